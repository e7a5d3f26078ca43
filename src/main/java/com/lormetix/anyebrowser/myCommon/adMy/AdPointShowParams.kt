package com.lormetix.anyebrowser.myCommon.adMy

/**
 * title, type and content come before the same show fields as AdClickShowParams.
 */
data class AdPointShowParams(
    val title:String,
    val type:Int,
    val content:String,
    val showId:String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpm: String

)
