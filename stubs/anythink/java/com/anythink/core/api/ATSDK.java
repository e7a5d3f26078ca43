// Stand-in for the AnyThink ad SDK: set-up calls do nothing; it holds the values every fill carries.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    // The fill every load gets; tests set these before loading.
    public static double adEcpm = 10.0;
    public static double adPublisherRevenue = 0.01;
    public static String adNetworkName = "StandInNetwork";
    public static int adHeaderBidding = 0;
    // How many of the coming interstitial shows fail with a video error instead of showing.
    public static int adShowErrors = 0;

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static String getSDKVersionName() {
        // Fixed text here; the SDK returns its own version name.
        return "stand-in";
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }
}
