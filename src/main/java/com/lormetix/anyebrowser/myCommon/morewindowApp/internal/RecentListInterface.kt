/*
 * Single-method callback that receives an Overview; as a fun interface, a lambda can implement it.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.internal

import com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.views.Overview

fun interface RecentListInterface {
    fun execute(layout: Overview)
}
