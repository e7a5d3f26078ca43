/*
 * Holds app names and package names as two reassignable strings.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

data class AppNamesModel(
    var appNames: String = "",
    var packageNames: String = ""
)
