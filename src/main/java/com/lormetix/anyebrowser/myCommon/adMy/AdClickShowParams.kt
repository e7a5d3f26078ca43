/*
 * Immutable ad show record, with price and eCpm kept as strings.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class AdClickShowParams(
    val showId:String,
    val id:Int,
    val  price:String,
    val showCount:Int,
    val isHeaderBidding:Int,
    val networkName:String,
    val eCpm:String
)
