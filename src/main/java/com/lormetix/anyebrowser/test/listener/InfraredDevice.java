package com.lormetix.anyebrowser.test.listener;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * The IInfraredDevice that InfraredSender creates in its constructor and sends through. Without
 * an IR emitter on the phone, sendIr does nothing.
 */
public class InfraredDevice implements IInfraredDevice {
    ConsumerIrManager mIrManager;

    public InfraredDevice(Context context) {
        super();
        mIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public void sendIr(int freq, int[] data) {
        if (mIrManager != null && mIrManager.hasIrEmitter()) {
            mIrManager.transmit(freq, data);
        }
    }
}
