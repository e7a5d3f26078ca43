/*
 * Holds the AI chat model key and type plus icpApp; every property is read-only.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class ConfigModel(
    //  ai对话key
    val chatModelKey: String = "",
    // ai对话type
    val ChatModelType: Int = 0,
    //备案号
    val icpApp: String = "",

    )
