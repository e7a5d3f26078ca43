package com.lormetix.anyebrowser.myCommon.adMy

/**
 * Holds feedback and phone plus every AdViewShowModel field except count.
 */
data class FeedbackShowParams(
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
