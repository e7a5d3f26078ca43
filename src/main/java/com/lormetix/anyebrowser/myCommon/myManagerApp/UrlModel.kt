/*
 * Every field has a default, so UrlModel() gives id 0 and empty strings.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class UrlModel(
    val id: Int = 0,
    val name: String = "",
    val url: String = "",
    val imgBg: String = ""
)
