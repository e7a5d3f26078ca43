/*
 * Handles a close action: calls divideAllWebView on WebTabManager, finishes the current activity
 * and posts UpdateWebTabEvent.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter

import android.content.Context
import android.view.View
import com.lormetix.anyebrowser.AppMy
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.UpdateWebTabEvent
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.WebTabManager
import org.greenrobot.eventbus.EventBus

class WangViewPresenter
{
    fun onClick(view: View) {
        WebTabManager.Instance.getInstance().divideAllWebView()
        // Throws if AppMy holds no current activity; the event below is posted only after finish
        // is requested.
        AppMy.INSTANCE.currentActivity!!.finish()
        EventBus.getDefault().post(UpdateWebTabEvent())
    }

    fun catchWebView(context: Context) {
        // 访问最后一个页面
        WebTabManager.Instance.getInstance().cacheWebTab.last().page
    }
}
