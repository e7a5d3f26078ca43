// Replacement for the IR-code SDK: one IR frame of a key, its carrier frequency (Hz) and code bytes.
package com.ixtetro.remote.entity;

public class Infrared {

    int freq;
    byte[] data;

    public Infrared(int freq, byte[] data) {
        this.freq = freq;
        this.data = data;
    }

    public int getFreq() {
        return freq;
    }

    public byte[] getData() {
        return data;
    }
}
