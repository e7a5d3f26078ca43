/*
 * Builds and shows a custom AlertDialog around a caller's layout view, either centred and sized as
 * a fraction of the screen, or full width at the bottom with AnimatorUtil motion. A caller takes a
 * new builder from instance and chains setters that store size, cancelability and listeners. It
 * then calls setLayoutView, which also supplies the context, and then showCenter or showBottom,
 * which create the AlertDialog. Several setters return mDialog, the builder that instance made
 * last, rather than this.
 */
package com.lormetix.anyebrowser.myCommon.utils.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.myCommon.utils.dialog.animator.AnimatorUtil

/**
 * Keeps one dialog's settings from the setter calls until a show call; each show replaces the
 * dialog field, so one builder drives one AlertDialog at a time.
 */
class  BaseDialog {
    private var dialog: AlertDialog? = null
    private var onDismissListener: OnDismissListener? = null

    private var mLayoutView: View? = null
    private var mContext: Context? = null
    /**
     * Fraction of the screen width that showCenter uses; the default 0.0 means wrap content.
     */
    private var width = 0.0
    /**
     * Fraction of the screen height that showCenter uses; 0.0 means wrap content, so the default
     * gives 40% of the screen.
     */
    private var height = 0.4
    private var onSureClickListener: OnSureClickListener? = null
    private var onCancelClickListener: OnCancelClickListener? = null
    private var isCancelable: Boolean = true
    /**
     * Height given to the layout view inside the dialog; its width is always MATCH_PARENT.
     */
    private var dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setDismissListener(onDismissListener: OnDismissListener): BaseDialog {
        this.onDismissListener = onDismissListener
        return this
    }

    fun setDialogHeight(dialogHeight: Int): BaseDialog {
        this.dialogHeight = dialogHeight
        return this
    }

    fun isCancelable(isCancelable: Boolean): BaseDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * @param view 设置点击事件的控件
     * @param onClickListener 点击事件
     */
    fun setOnClickListener(  view: View, onClickListener: OnClickListener?): BaseDialog? {
        // The dialog field is read at tap time, so the listener gets null if the view is tapped
        // before a show call.
        view.setOnClickListener {
            if (onClickListener != null) {
                onClickListener.onClick(view, dialog)
            }
        }
        return mDialog
    }

    fun setOnCancelClickListener(view: View): BaseDialog? {
        view.setOnClickListener {
            // Throws if the view is tapped before showCenter or showBottom has set dialog.
            dialog!!.dismiss()
        }
        return mDialog
    }


    fun setOnCancelClickListener(view: View, onCancelClickListener: OnCancelClickListener?): BaseDialog? {
        view.setOnClickListener {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(dialog)
            }
        }
        return mDialog
    }

    fun setOnSureClickListener(view: View, onSureClickListener: OnSureClickListener?): BaseDialog? {
        view.setOnClickListener {
            if (onSureClickListener != null) {
                onSureClickListener.onClick(dialog)
            }
        }
        return mDialog
    }




    /**
     * 设置对话框显示的大小 0-1
     * @param width 设置Dialog的宽度(0-1)
     * @param height 设置Dialog的高度(0-1)
     */
    fun setWindow(width: Double, height: Double): BaseDialog {
        this.width = width
        this.height = height
        return this
    }

    /**
     * @param layoutView dialog布局文件
     */
    fun setLayoutView(layoutView: View?): BaseDialog? {
        mLayoutView = layoutView
        // The context comes from the view, so passing null also clears the context, and showCenter
        // then does nothing.
        mContext = layoutView?.context
        return mDialog
    }

    /**
     * 居中展示
     */
    fun showCenter(): BaseDialog? {
        if (mContext != null) {
            // A view can't be added while it still has a parent, so it is first taken out of its
            // previous container.
            if (mLayoutView?.parent != null) {
                (mLayoutView?.parent as ViewGroup).removeAllViews()
            }
            dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
            dialog?.setCancelable(isCancelable)
            // show comes first because AlertDialog installs its own content when first shown;
            // setting the view afterwards keeps it from being replaced.
            dialog?.show()
            dialog?.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
            val window: Window? = dialog?.window
            window?.setGravity(Gravity.CENTER)
            val attributes: WindowManager.LayoutParams? = window?.attributes
            val metrics: DisplayMetrics? = mContext?.resources?.displayMetrics
            if (width == 0.0) {
                attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // For example, width 0.8 on a screen 1080 pixels wide gives 864 pixels.
                attributes?.width = (metrics!!.widthPixels * width).toInt()
            }
            if (height == 0.0) {
                attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                attributes?.height = (metrics!!.heightPixels * height).toInt()
            }
            // Dismissing runs the caller's listener, and release then clears mContext, so a later
            // show needs setLayoutView again or showCenter skips its body.
            dialog?.setOnDismissListener { v: DialogInterface? ->
                if (onDismissListener != null) {
                    onDismissListener?.onDismiss()
                }
                dialog?.dismiss()
                release()
            }
            dialog?.setOnCancelListener { v: DialogInterface? ->
                dialog?.dismiss()
                release()
            }
            // AlertDialog sets this flag when it has no editable views, and clearing it lets the
            // soft keyboard open for inputs in the custom layout.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // Writes the size back; without this, the width and height changes don't reach the
            // window.
            window?.attributes = attributes

        }
        return mDialog
    }

    /**
     * 底部展示
     */
    fun showBottom(): BaseDialog? {
        // mContext and mLayoutView must be set, otherwise the !! here throws.
        // As in showCenter, a view still in an earlier dialog is taken out of it first.
        if (mLayoutView?.parent != null) {
            (mLayoutView?.parent as ViewGroup).removeAllViews()
        }
        dialog = AlertDialog.Builder(mContext!!, R.style.custom_dialog2).create()
        dialog?.setCancelable(isCancelable)
        dialog?.show()
        dialog?.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
        val window: Window? = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        val params: WindowManager.LayoutParams? = window?.attributes
        // showBottom ignores width and height; the dialog spans the screen width with no vertical
        // offset.
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.y = 0
        //设置对话框布局
        window?.attributes = params
        dialog?.setOnDismissListener { AnimatorUtil.startVerticalDown(mLayoutView, dialog) }
        dialog?.setOnCancelListener { AnimatorUtil.startVerticalDown(mLayoutView, dialog) }
        AnimatorUtil.startVerticalUp(mLayoutView)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog?.setOnDismissListener { if (onDismissListener != null) {
            onDismissListener?.onDismiss()}
        }
        return mDialog
    }

    /**
     * 关闭
     */
    fun dismiss(): BaseDialog? {
        // Dismisses only when the context is an Activity that is neither destroyed nor finishing;
        // with any other context, this call leaves the dialog showing.
        if (mDialog != null && dialog != null && dialog!!.isShowing) {
            if (mContext is Activity) {
                val activity: Activity = mContext as Activity
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        dialog?.dismiss()
                    }
                }
            }
        }
        return mDialog
    }




    /**
     * 获取AlertDialog
     */
    fun getDialog(): AlertDialog? {
        return dialog
    }

    /**
     * 释放
     */
    fun release() {
        // Only mContext is cleared; dialog and mLayoutView keep their references.
        if (mContext != null) {
            mContext = null
        }
    }

    /**
     * 点击事件
     */
    interface OnClickListener {
        fun onClick(view: View, dialog: Dialog?)
    }

    /**
     * 适配器实体类点击事件
     */
    interface OnAdapterChangeListener {
        fun onClick(position: Int, `object`: Any, alertDialog: Dialog)
    }

    /**
     * 关闭监听
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnCancelClickListener{
        fun onClick(alertDialog: Dialog?)
    }

    interface OnSureClickListener{
        fun onClick(alertDialog: Dialog?)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var mDialog: BaseDialog? = null
        /**
         * Each read makes a new BaseDialog and overwrites mDialog, so read it once per dialog and
         * finish chaining before reading it again.
         */
        val instance: BaseDialog
            get() {
                mDialog = BaseDialog()
                return mDialog!!
            }
    }
}
