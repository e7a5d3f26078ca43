/*
 * Pairs one key type with its infrared code array, both set through plain setters.
 */
package com.ixtetro.remote.entity;

public class KeyIrInfo {

    int keyType;  //按键类型

    int[] Infrared; //红外码值

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int[] getInfrared() {
        return Infrared;
    }

    /**
     * Keeps the passed array reference itself.
     */
    public void setInfrared(int[] infrared) {
        Infrared = infrared;
    }

}
