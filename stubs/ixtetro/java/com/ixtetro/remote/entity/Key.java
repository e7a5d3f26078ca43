// Replacement for the IR-code SDK: a key of a remote, with its code (NEC frame bytes as hex) from the data file.
package com.ixtetro.remote.entity;

public class Key {

    int type;     //按键类型
    String name;
    String code;  //红外码值, e.g. "01FE00FF"

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
