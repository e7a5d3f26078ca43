/*
 * An empty account_id makes RequestInterceptor leave out the accountId header.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class UserInfoModel(
    val uid: Long = 0,
    val adid: String = "",
    val isShenhe: Int = 0,
    val account_id: String = ""
)
