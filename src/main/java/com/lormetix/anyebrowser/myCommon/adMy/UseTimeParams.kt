/*
 * Wraps one non-null Long useTime in an immutable data class.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class UseTimeParams(
    val useTime:Long
)
