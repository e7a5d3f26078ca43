// Replacement for the IR-code SDK: the remote-matching client.
package com.ixtetro.client;

import com.ixtetro.remote.entity.Page;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface IRemoteClient {

    /**
     * errcode 0 with the matched remotes, or 1 (and an empty list) when none match.
     */
    interface CallbackOnAutoMatchDone {
        void onAutoMatchDone(int errcode, List<Remote> lstRemotes);
    }

    /**
     * Answers later on the main thread with the remotes of the page's appliance type, and of its
     * brand when brand_id is not 0.
     */
    void autoMatchRemotes(Page page, CallbackOnAutoMatchDone callback);
}
