/*
 * Holds web addresses of agreement and rule pages plus fixed title strings as public static
 * fields, read directly by other code with no logic here.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy;

/**
 *协议
 *  常量
 */
public class ProtocolConstant {

    /**
     * These four fields are not final, so any code can reassign them at runtime and every later
     * reader sees the new value; the fields from LIVE_BROADCAST_RULES on are final constants.
     */
    public static String terms_of_use_local = "https://h5.peopleapp.com/rmrb-app-agreement/user_agreement.html";
    public static String private_policy_local = "https://h5.peopleapp.com/rmrb-app-agreement/privacy_agreement.html";
    /**
     * Points at an HTML page packaged in the app's assets rather than at a remote server.
     */
    public static String about_us = "file:///android_asset/protocol//html/AboutUs.html";
    public static String LOGOUT_AGREEMENT_H5 = "https://cdnfront.aikan.pdnews.cn/rmrb/rmrb-protocol-web/0.0.1/app/103/protocol-1004.html";
    public static final String LIVE_BROADCAST_RULES = "https://cdnfront.aikan.pdnews.cn/rmrb/rmrb-protocol-web/0.0.1/app/103/protocol-1005.html";
    public static final String LIVE_PTOTOCAL_RULES = "https://cdnfront.aikan.pdnews.cn/rmrb/rmrb-protocol-web/0.0.1/app/103/protocol-1006.html";
    /**
     * 使用认证规则
     */
    public static final String USE_CERTIFICATION_RULES = "https://cdnfront.aikan.pdnews.cn/rmrb/rmrb-protocol-web/0.0.1/app/103/protocol-1008.html";
    /**
     * 使用个人规则
     */
    public static final String USE_PER_RULES = "https://cdnfront.aikan.pdnews.cn/rmrb/rmrb-protocol-web/0.0.1/app/103/protocol-1010.html";
    /**
     * Fixed display titles: the first three are Chinese text, while TYPE_ABOUT_US is English.
     */
    public static final String TYPE_LOGOUT_OF_SERVICE = "人民日报客户端账号注销须知";
    public static final String TYPE_TERMS_OF_SERVICE = "人民日报客户端网络服务使用协议";
    public static final String TYPE_PRIVACY_POLICY = "人民日报客户端用户隐私协议";
    public static final String TYPE_ABOUT_US = "About Us";
}
