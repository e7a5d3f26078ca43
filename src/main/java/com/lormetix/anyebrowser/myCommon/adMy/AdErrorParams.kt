/*
 * Immutable ad error record holding its own code and text plus the platform's.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class AdErrorParams(
    val code:String,
    val desc: String,
    val platformCode: String,
    val platformMSG: String,
    val adName:String,
)
