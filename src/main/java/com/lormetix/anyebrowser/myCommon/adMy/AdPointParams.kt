package com.lormetix.anyebrowser.myCommon.adMy

/**
 * Request body for setAdPoint and setAdPointAgain.
 */
data class AdPointParams(
    val title: String,
    val type: Int,
    val content: String,
    val useTime: Long
)
