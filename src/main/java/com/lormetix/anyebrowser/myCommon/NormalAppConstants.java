/*
 * Shared constants: ad position and type names, a data-bus key, two configuration keys, and a
 * description of the device taken from android.os.Build.
 */
package com.lormetix.anyebrowser.myCommon;

import android.os.Build;

public class NormalAppConstants {
    // 广告位置与类型，与后台广告列表 (AdListModel.adPosition / adType) 一致
    public static final String AdPositionSplashAd = "splash_ad";
    public static final String AdPositionIndexAd = "index_ad";
    public static final String AdPositionEnterAd = "enter_ad";
    public static final String AdPositionSureAd = "sure_ad";
    public static final String AdTypeInterstitial = "interstitial";

    // MyDataBus 键：书签/历史编辑时锁定 ViewPager2 滑动
    public static final String viewPage2CanMove = "viewPage2CanMove";

    // Settings: fill in your own keys. Empty means not configured.
    public static final String uMengKey = "";
    public static final String signKey = "";

    /**
     * A fixed literal, unlike the Build-derived fields below it.
     */
    public static final String deviceType = "android";
    /**
     * The Build values are read once, when the class is first used, and stay fixed for the
     * process.
     */
    public static final String deviceModel = Build.MODEL;
    public static final String deviceBrand = Build.BRAND;
    public static final String deviceManufacturer = Build.MANUFACTURER;
    public static final int SDKVersion = Build.VERSION.SDK_INT;
    public static final String OSVersion = Build.VERSION.RELEASE;
}
