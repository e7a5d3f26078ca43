/*
 * Groups the ad setup into one value: app id and key, ad entries, a string map of app settings and
 * optional user info; every property has a default.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class AdDataModel(
    // 广告id
    val toponAppid: String = "",
    // 广告key
    val toponAppKey: String = "",
    // 切换后台返回前台显示广告控制数量
    val backInForeground: Int = 0,
    val list: List<AdListModel> = listOf(),
    var appConfig: Map<String, String> = mapOf(),
    val splashEcpm: Int = 0,
    val chaEcpm: Int = 0,
    val userModel: UserInfoModel? = null,
    val localData: Int = 0,
)
