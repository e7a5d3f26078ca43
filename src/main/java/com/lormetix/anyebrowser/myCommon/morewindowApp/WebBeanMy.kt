/*
 * A data class for one tab entry: its id, the BrowserAPPActivity page, a changeable title and two
 * nullable drawables.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp

import android.graphics.drawable.Drawable
import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity

data class WebBeanMy(
    val id: Int,
    val page: BrowserAPPActivity,
    var tabTitle: String,
    var tabIcon: Drawable?,
    var picture: Drawable?,
)
