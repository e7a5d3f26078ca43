/*
 * Fixed addresses: the backend base URL, a production-server flag, four bundled asset pages and
 * the search-engine prefix. Each method returns a constant string.
 */
package com.lormetix.anyebrowser.myCommon;

import android.content.Context;

public class WangConstants {
    // Setting: the app backend (here the local backend replacement).
    public static final String Base_Url = "http://127.0.0.1:8787/";
    // false: not the production server, so the ad SDK logs and checks its integration.
    public static final boolean PRO_SERVER = false;

    // Pages shipped in src/main/assets. YeWebActivity appends "?packageName=..." to them.
    public static String userAgreementUrl(Context context) {
        return "file:///android_asset/agreement.html";
    }

    public static String privacyUrl(Context context) {
        return "file:///android_asset/privacy.html";
    }

    public static String personalInformation(Context context) {
        return "file:///android_asset/personal_information.html";
    }

    public static String SDKShareUrl(Context context) {
        return "file:///android_asset/sdk_share.html";
    }

    // 搜索引擎前缀，关键词直接拼接在后面
    public static String searchUrl() {
        // The query is joined to this prefix as is, so any URL encoding has to happen before
        // joining.
        return "https://cn.bing.com/search?q=";
    }
}
