/*
 * Single shared tab list for the browser. New tabs get increasing ids and an unstarted
 * BrowserAPPActivity as their page. joinWebTabToLast reorders the list to pick the current tab,
 * and divideAllWebView detaches each started page's web view from its parent.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.internal

import android.view.View
import android.view.ViewGroup
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity
import com.lormetix.anyebrowser.myCommon.morewindowApp.WebBeanMy

/**
 * Holds the open tabs in order. The last entry of cacheWebTab is the current tab.
 */
class WebTabManager private constructor() {

    companion object Instance {
        private val manager = WebTabManager()

        fun getInstance(): WebTabManager = manager
    }

    val cacheWebTab = ArrayList<WebBeanMy>()

    /**
     * Ids only grow, even across delList, so an id is never handed out twice in one process.
     */
    private var nextId = 0

    // A new tab is a home page: its page is a BrowserAPPActivity that has not been started.
    fun addNewTab() {
        cacheWebTab.add(WebBeanMy(nextId++, BrowserAPPActivity(), "首页", null, null))
    }

    // Takes each tab's web view (webView2 of its page) out of the layout that shows it. A page
    // that was never started has no base context and no window, so there is nothing to take out.
    fun divideAllWebView() {
        for (tab in cacheWebTab) {
            // Any null along the chain, including a decor view not yet made, skips that tab.
            val web = tab.page.takeIf { it.baseContext != null }?.window?.peekDecorView()?.findViewById<View>(R.id.webView2) ?: continue
            (web.parent as? ViewGroup)?.removeView(web)
        }
    }

    // Moves the tab with this id to the end, making it the current tab. An unknown id changes nothing.
    fun joinWebTabToLast(id: Int) {
        val tab = cacheWebTab.firstOrNull { it.id == id } ?: return
        // For example, ids [0, 1, 2] with id 0 become [1, 2, 0].
        cacheWebTab.remove(tab)
        cacheWebTab.add(tab)
    }

    fun delList() {
        cacheWebTab.clear()
    }
}
