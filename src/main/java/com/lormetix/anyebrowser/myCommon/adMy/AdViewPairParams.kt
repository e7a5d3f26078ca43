package com.lormetix.anyebrowser.myCommon.adMy

/**
 * Contains every AdViewParams field under its original name, plus a second set under altered
 * names starting with "other".
 */
data class AdViewPairParams(
    val showId: String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val otherECpm: String,
    val otherShowId: String,
    val otherId: Int,
    val otherPrice: String,
    val otherShowCount: Int,
    val otherIsHeaderBidding: Int,
    val otherNetworkName: String,
    val eCpm: String
)
