/*
 * Holds a brand, a device type, a version number and a list of per-key infrared code arrays.
 * addKey wraps each code array in a KeyIrInfo and appends it, creating the list on first use.
 */
package com.ixtetro.remote.entity;

import java.util.ArrayList;
import java.util.List;

public class IrMatchInfo {

    String brand;   //品牌
    int machineType; //apk设备类型
    List<KeyIrInfo> keyIrInfos;

    int sdk_version;


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    /**
     * Stays null until addKey keeps a code or setKeyIrInfos runs.
     */
    public List<KeyIrInfo> getKeyIrInfos() {
        return keyIrInfos;
    }

    public void setKeyIrInfos(List<KeyIrInfo> keyIrInfos) {
        this.keyIrInfos = keyIrInfos;
    }

    public int getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(int sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void addKey(int keyType, int[] Infrared) {
        // A null or empty code array is ignored, so no key entry is added.
        if (Infrared == null || Infrared.length == 0)
            return;
        KeyIrInfo keyIr = new KeyIrInfo();
        keyIr.setKeyType(keyType);
        // The caller's array is stored as is, not copied.
        keyIr.setInfrared(Infrared);
        if (keyIrInfos == null)
            keyIrInfos = new ArrayList<>();
        keyIrInfos.add(keyIr);
    }
}
