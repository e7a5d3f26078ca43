package com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class MyFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // Always intercept, so child views never receive touch events
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
