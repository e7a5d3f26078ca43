/*
 * Builds 300 ms translate animations for a view, one that rises into place from below and one that
 * sinks away and then dismisses the given dialog; both come from slide(), so only the vertical
 * start and end differ.
 */
package com.lormetix.anyebrowser.myCommon.utils.dialog.animator

import android.app.Dialog
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Slide animations of BaseDialog's bottom layout: up from below its own height when shown, and
 * back down when closed, the dialog being dismissed once the slide ends.
 */
object AnimatorUtil {

    private const val DURATION = 300L

    fun startVerticalUp(view: View?) {
        // A fromY of 1f is one full height of the view itself, so the view starts just under its
        // own bottom edge and ends at its laid-out place.
        view?.startAnimation(slide(1f, 0f))
    }

    fun startVerticalDown(view: View?, dialog: Dialog?) {
        val animation = slide(0f, 1f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                dialog?.dismiss()
            }
        })
        view?.startAnimation(animation)
    }

    private fun slide(fromY: Float, toY: Float): TranslateAnimation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        )
        animation.duration = DURATION
        return animation
    }
}
