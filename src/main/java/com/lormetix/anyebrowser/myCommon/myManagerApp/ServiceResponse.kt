/*
 * Reply envelope holding a status code, a message and an untyped payload that may be null.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class ServiceResponse(
    val status: Int,
    val msg: String,
    val data: Any?
)
