/*
 * Describes one ad entry; status, sessionId and rewardStatus are var, so they can change after
 * construction.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class AdListModel(
    val id: Int = 0,
    var status: Int = 0,
    val adPosition: String = "",
    val adType: String = "",
    val adId: String = "",
    val isShowClose: Int = 0,
    var sessionId: String = "",
    var  rewardStatus: Boolean = false,
)
