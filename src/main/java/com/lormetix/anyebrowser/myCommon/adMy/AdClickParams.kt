/*
 * Data holder with one field, the show id string.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class AdClickParams(
    val showId: String
)
