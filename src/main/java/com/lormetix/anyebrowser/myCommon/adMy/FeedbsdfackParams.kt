package com.lormetix.anyebrowser.myCommon.adMy

/**
 * Holds feedback and phone plus every AdVsdfiewModel field except count.
 */
data class FeedbsdfackParams(
    val feedback: String,
    val phone: String,
    val showId: String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpm: String
)
