/*
 * Runs a countdown that passes each tick and the final callback to one listener. The two factories
 * pick the duration and the tick interval, and nothing runs until the inherited start() is called.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

/**
 * 将回调转发给 OnCountDownListener 的倒计时器
 */
public class CustomCountDownTimer extends CountDownTimer {

    /**
     * 每隔1S回调一次
     */
    private static final long TICK_INTERVAL_MILLIS = DateUtils.SECOND_IN_MILLIS;
    private static final int HOUR_IN_MILLIS = 3600000;
    private static final int MINUTE_IN_MILLIS = 60000;

    /**
     * Must be non-null, because onTick and onFinish call it without a check.
     */
    private final OnCountDownListener mListener;

    public interface OnCountDownListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }


    public CustomCountDownTimer(long durationInMillis, long intervalInMillis,
                                OnCountDownListener listener) {
        super(durationInMillis, intervalInMillis);
        mListener = listener;
    }

    public static CustomCountDownTimer create(int minutes,
                                              OnCountDownListener listener) {
        // For create(5, l), the duration is 300000 / 60 = 5000 ms, with a tick every 1000 ms.
        return new CustomCountDownTimer(TimeUnit.MINUTES.toMillis(minutes) / 60, TICK_INTERVAL_MILLIS, listener);
    }

    public static CustomCountDownTimer create(int hour, int minute,
                                              OnCountDownListener listener) {
        long durationInMillis = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);
        // The interval is one hundredth of the duration. For create(1, 30), the duration is
        // 5400000 ms and the interval is 54000 ms. A zero duration gives a zero interval.
        long intervalInMillis = durationInMillis / 100;
        return new CustomCountDownTimer(durationInMillis, intervalInMillis, listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mListener.onFinish();
    }
}
