/*
 * Builds and shows the consent dialog from the DialogTipBinding layout. show() sets the title, a
 * content text with two clickable spans, and both buttons. Each span or button forwards to the
 * optional listener, and the buttons dismiss the dialog first.
 */
package com.lormetix.anyebrowser.myCommon.utils.dialog

import android.app.Activity
import android.app.AlertDialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.lormetix.anyebrowser.databinding.DialogTipBinding

/**
 * First-run consent dialog (layout dialog_tip). It cannot be cancelled; only the two buttons
 * close it. The two links in the content leave it open.
 */
class PrivacyDialog(private val activity: Activity) {
    /**
     * Null until set; every call goes through ?., so a missing listener only skips the callback.
     */
    private var listener: OnPrivacyActionListener? = null

    interface OnPrivacyActionListener {
        fun onUserAgreementClicked()
        fun onPrivacyPolicyClicked()
        fun onExitClicked()
        fun onEnterClicked()
    }

    fun setOnPrivacyActionListener(listener: OnPrivacyActionListener) {
        this.listener = listener
    }

    private fun link(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }

    fun show() {
        // Each show() inflates a new view and dialog, so calling it twice opens two dialogs.
        val binding = DialogTipBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).setCancelable(false).create()
        binding.tvTitle.text = "用户协议和隐私政策"
        binding.tvContent.text = SpannableStringBuilder("欢迎使用！请您仔细阅读")
            .append("《用户协议》", link { listener?.onUserAgreementClicked() }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("和")
            .append("《隐私政策》", link { listener?.onPrivacyPolicyClicked() }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("。点击“同意”即表示您已阅读并同意上述协议。")
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgree.text = "同意"
        binding.tvDisagree.text = "不同意并退出"
        binding.tvDisagree.setOnClickListener {
            // The dialog is closed before the listener runs.
            dialog.dismiss()
            listener?.onExitClicked()
        }
        binding.tvAgree.setOnClickListener {
            dialog.dismiss()
            listener?.onEnterClicked()
        }
        dialog.show()
    }
}
