/*
 * Abstraction over an infrared emitter that transmits a pulse pattern at a given carrier
 * frequency.
 */
package com.lormetix.anyebrowser.test.listener;

public interface IInfraredDevice {
    public static final String TAG = "IInfraredDevice";

    void sendIr(int freq, int[] data);
}
