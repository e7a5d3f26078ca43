package com.lormetix.anyebrowser.test.listener;

import com.ixtetro.remote.entity.Key;
import com.ixtetro.remote.entity.Remote;

public interface IInfraredSender {
    public static final String TAG = "IInfraredSender";

    /**
     * 发送 遥控编号 remote 和按键编号 key 对应的红外信号
     * @param remote 遥控编号 不为 null , remote.getId() 也不为 null
     * @param key 按键编号，不为 null
     */
    void send(Remote remote, Key key);

    /**
     * Same null rules as send, but the frames come from fetchTestInfrareds.
     */
    void sendAirTest(Remote remote, Key key);

}
