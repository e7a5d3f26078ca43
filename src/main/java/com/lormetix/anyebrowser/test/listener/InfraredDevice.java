package com.lormetix.anyebrowser.test.listener;

/**
 * The IInfraredDevice that InfraredSender creates in its constructor and sends through.
 */
public class InfraredDevice implements IInfraredDevice {
    public InfraredDevice() {
        super();
    }

    public void sendIr(int freq, int[] data) {

    }
}
