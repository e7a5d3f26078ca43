// Replacement for the IR-code SDK: a remote of one brand and appliance type, with its keys, from the data file.
package com.ixtetro.remote.entity;

import java.util.List;

public class Remote {

    String id;
    String name;
    int appliance_type;  //com.ixtetro.constant.ApplianceType
    long brand_id;
    int freq;            //载波频率 Hz
    List<Key> keys;

    public String getId() {
        return id;
    }

    public int getAppliance_type() {
        return appliance_type;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public int getFreq() {
        return freq;
    }

    public List<Key> getKeys() {
        return keys;
    }
}
