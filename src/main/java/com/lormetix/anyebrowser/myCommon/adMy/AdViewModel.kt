/*
 * Immutable data holder for one integer count, defaulting to zero.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class AdViewModel(
    val count:Int = 0
)
