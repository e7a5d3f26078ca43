/*
 * Turns a remote/key pair into infrared transmissions. A fetcher looks up the stored Infrared
 * records, IrDnaSdkHelper converts each record's frequency and data into an int pattern, and the
 * device emits that pattern. send also passes each converted pattern, with the remote id, to
 * decodeAirRemoteState. sendAirTest instead reads the fetcher's test records and shows each
 * pattern's length in a toast. Both methods skip null records and null patterns, and both pause 50
 * ms after each emission, which blocks the calling thread.
 */
package com.lormetix.anyebrowser.test.listener;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixtetro.ircode.IInfraredFetcher;
import com.ixtetro.ircode.impl.InfraredFetcher;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Key;
import com.ixtetro.remote.entity.Remote;

import java.util.Arrays;
import java.util.List;

public class InfraredSender implements IInfraredSender {
    /**
     * Only sendAirTest uses this shared fetcher; send builds new InfraredFetcher instances from ct
     * on each call.
     */
    IInfraredFetcher mFetcher;
    IInfraredDevice mDevice;
    /**
     * Kept for the fetchers created in send and for the toast in sendAirTest.
     */
    Context ct;

    public InfraredSender(Context mContext) {
        super();
        mFetcher = new InfraredFetcher(mContext);
        mDevice = new InfraredDevice(mContext);
        ct = mContext;
    }

    public void send(Remote remote, Key key) {

        // A null remote, null id or null key returns silently without sending anything.
        if (remote == null || remote.getId() == null || key == null)
            return;
        InfraredFetcher infraredFetcher = new InfraredFetcher(ct);
        List<Infrared> infrareds = infraredFetcher.fetchInfrareds(remote, key);
        if (infrareds != null) {
            for (Infrared infrared : infrareds) {
                if (infrared == null || infrared.getData() == null)
                    continue;

                int freq = infrared.getFreq();
                // ConsumerIrManager.transmit reads this array as alternating on/off durations in
                // microseconds, so the helper's output must already be in that form.
                int[] data = IrDnaSdkHelper.getIrCode(infrared.getFreq(), infrared.getData());
                new InfraredFetcher(ct).decodeAirRemoteState(remote.getId(), data);
                Log.w(IInfraredSender.TAG, "send....###..解析出的红外数据..data = " + Arrays.toString(data));
                if (data != null) {
                    mDevice.sendIr(freq, data);
                    try {
                        // Leaves a gap between consecutive records so that keys with several
                        // frames go out as separate bursts. An interrupt is printed and the loop
                        // carries on.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //发送空调遥控指令测试
    public void sendAirTest(Remote remote, Key key) {
        if (remote == null || remote.getId() == null || key == null)
            return;

        List<Infrared> infrareds = mFetcher.fetchTestInfrareds(remote, key);
        if (infrareds != null) {
            for (Infrared infrared : infrareds) {
                if (infrared == null || infrared.getData() == null)
                    continue;

                int freq = infrared.getFreq();

                int[] data = IrDnaSdkHelper.getIrCode(infrared.getFreq(), infrared.getData());
                Log.w(IInfraredSender.TAG, "send....###..解析出的红外数据..data = " + JSON.toJSONString(data));
                if (data != null) {
                    // Creating a Toast needs a thread with a Looper, so sendAirTest has to be
                    // called from one, such as the main thread.
                    Toast.makeText(ct, "发送信号数据长度为：" + data.length, Toast.LENGTH_LONG).show();
                    mDevice.sendIr(freq, data);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
