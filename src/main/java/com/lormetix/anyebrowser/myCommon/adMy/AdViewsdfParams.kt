package com.lormetix.anyebrowser.myCommon.adMy

/**
 * Contains every AdViewParams field under its original name, plus a second set under altered
 * names.
 */
data class AdViewsdfParams(
    val showId: String,
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpdfm: String,
    val shdfowId: String,
    val idfd: Int,
    val prifdce: String,
    val shofdwCount: Int,
    val isHeaderdfBidding: Int,
    val networkNadfme: String,
    val eCpm: String
)
