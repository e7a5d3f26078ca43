/*
 * Immutable pair of feedback and phone strings, both required and non-null.
 */
package com.lormetix.anyebrowser.myCommon.adMy

data class FeedbackParams(
    val feedback: String,
    val phone: String
)
