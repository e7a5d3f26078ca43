// Replacement for the IR-code SDK: the IR frames of keys from the library in ixtetro/remotes.json.
package com.ixtetro.ircode.impl;

import android.content.Context;

import com.ixtetro.ircode.IInfraredFetcher;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.remote.RemoteLibrary;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Key;
import com.ixtetro.remote.entity.KeyIrInfo;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InfraredFetcher implements IInfraredFetcher {

    public InfraredFetcher(Context context) {
        super();
    }

    @Override
    public List<Infrared> fetchInfrareds(Remote remote, Key key) {
        Remote stored = RemoteLibrary.getRemote(remote.getId());
        if (stored == null)
            return null;
        for (Key storedKey : stored.getKeys()) {
            if (storedKey.getType() == key.getType())
                return frames(stored, storedKey);
        }
        return null;
    }

    @Override
    public List<Infrared> fetchTestInfrareds(Remote remote, Key key) {
        return frames(remote, key);
    }

    /**
     * The key of remote remoteId whose code the pattern carries, with the pattern; null when the
     * pattern is not NEC or no key of that remote has its code.
     */
    public KeyIrInfo decodeAirRemoteState(String remoteId, int[] pattern) {
        byte[] data = IrDnaSdkHelper.decodeIrCode(pattern);
        Remote remote = RemoteLibrary.getRemote(remoteId);
        if (data == null || remote == null)
            return null;
        for (Key key : remote.getKeys()) {
            if (Arrays.equals(toBytes(key.getCode()), data)) {
                KeyIrInfo info = new KeyIrInfo();
                info.setKeyType(key.getType());
                info.setInfrared(pattern);
                return info;
            }
        }
        return null;
    }

    static List<Infrared> frames(Remote remote, Key key) {
        List<Infrared> infrareds = new ArrayList<>();
        infrareds.add(new Infrared(remote.getFreq(), toBytes(key.getCode())));
        return infrareds;
    }

    static byte[] toBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return data;
    }
}
