/*
 * Immutable value holder where count defaults to zero if omitted and every other field is
 * required.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class AdViewShowModel(
    val count:Int=0,
    //显示id
    val showId: String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpm: String
)
