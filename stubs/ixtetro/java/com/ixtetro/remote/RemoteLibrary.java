// Replacement for the IR-code SDK: the remote library, read once from ixtetro/remotes.json on the class path.
package com.ixtetro.remote;

import com.google.gson.Gson;
import com.ixtetro.remote.entity.Remote;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class RemoteLibrary {

    static final String DATA = "ixtetro/remotes.json";

    static List<Remote> remotes;

    public static synchronized List<Remote> getRemotes() {
        if (remotes == null) {
            try (Reader reader = new InputStreamReader(
                    RemoteLibrary.class.getClassLoader().getResourceAsStream(DATA), StandardCharsets.UTF_8)) {
                remotes = Arrays.asList(new Gson().fromJson(reader, Remote[].class));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + DATA, e);
            }
        }
        return remotes;
    }

    public static Remote getRemote(String id) {
        for (Remote remote : getRemotes()) {
            if (remote.getId().equals(id))
                return remote;
        }
        return null;
    }
}
