package com.lormetix.anyebrowser.myCommon.adMy

/**
 * Same error fields as AdErrorParams, then the show fields of AdClickShowParams.
 */
data class AdErrorShowParams(
    val code: String,
    val desc: String,
    val platformCode: String,
    val platformMSG: String,
    val adName:String,

    val showId: String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpm: String
)
