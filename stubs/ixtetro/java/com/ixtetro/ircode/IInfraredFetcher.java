// Replacement for the IR-code SDK: gives the IR frames of a remote's key.
package com.ixtetro.ircode;

import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Key;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface IInfraredFetcher {

    /**
     * The frames of the key as the library holds it for remote.getId(); null when the library has
     * no such remote or key.
     */
    List<Infrared> fetchInfrareds(Remote remote, Key key);

    /**
     * The frames of the key as given, for trying a remote out without looking it up.
     */
    List<Infrared> fetchTestInfrareds(Remote remote, Key key);
}
