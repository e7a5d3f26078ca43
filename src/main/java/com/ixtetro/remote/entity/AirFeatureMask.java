/*
 * Air-conditioner feature flags, each paired with an int returned by value().
 */
package com.ixtetro.remote.entity;

public enum AirFeatureMask {
    /**
     * Values 1, 2 and 4 are separate bits, so 1|4 gives 5.
     */
    Normal(0),  //正常
    DecimalTemperature(1), //小数温度
    FiveLevelWindAmount(2),//五档风量
    PowerSame(4);  //开关同码

    AirFeatureMask(int value) {

        this.value = value;
    }

    public int value() {
        return value;
    }


    int value;
}
