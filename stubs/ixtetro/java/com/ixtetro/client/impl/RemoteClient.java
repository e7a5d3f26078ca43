// Replacement for the IR-code SDK: matches remotes from the library in ixtetro/remotes.json.
package com.ixtetro.client.impl;

import android.content.Context;
import android.os.Handler;

import com.ixtetro.client.IRemoteClient;
import com.ixtetro.remote.RemoteLibrary;
import com.ixtetro.remote.entity.Page;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

public class RemoteClient implements IRemoteClient {

    Handler mainHandler;

    public RemoteClient(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void autoMatchRemotes(Page page, CallbackOnAutoMatchDone callback) {
        final List<Remote> matched = new ArrayList<>();
        for (Remote remote : RemoteLibrary.getRemotes()) {
            if (remote.getAppliance_type() == page.getAppliance_type()
                    && (page.getBrand_id() == 0 || remote.getBrand_id() == page.getBrand_id())) {
                matched.add(remote);
            }
        }
        mainHandler.post(() -> callback.onAutoMatchDone(matched.isEmpty() ? 1 : 0, matched));
    }
}
