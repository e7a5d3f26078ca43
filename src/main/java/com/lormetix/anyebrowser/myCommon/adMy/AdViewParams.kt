/*
 * Request body sent by getAdView and getAdViewAgain, describing one shown ad.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class AdViewParams(
    val showId: String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpm: String
)
