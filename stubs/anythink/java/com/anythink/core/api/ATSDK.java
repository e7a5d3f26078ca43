// Stand-in for the AnyThink ad SDK: records what the app passes in, and holds the values every fill carries.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    // The fill every load gets; tests set these before loading.
    public static double adEcpm = 10.0;
    public static double adPublisherRevenue = 0.01;
    public static String adNetworkName = "StandInNetwork";
    public static int adHeaderBidding = 0;

    // What the app passed in.
    public static boolean networkLogDebug;
    public static boolean integrationChecked;
    public static int personalizedAdStatus;
    public static String initAppId;
    public static String initAppKey;
    public static int initCount;
    public static boolean started;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        integrationChecked = true;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void init(Context context, String appId, String appKey) {
        initAppId = appId;
        initAppKey = appKey;
        initCount++;
    }

    public static void start() {
        started = true;
    }
}
