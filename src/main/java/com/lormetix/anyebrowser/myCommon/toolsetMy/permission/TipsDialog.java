/*
 * Fluent holder for a confirm-style dialog with up to two buttons. Each setter returns the same
 * instance so calls chain, and show() turns the recorded button choices into view visibility just
 * before the dialog appears. The showLeftBtn and showRightBtn flags are read only in setLayout, so
 * button setters must be called before show() for their buttons to appear.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.anyebrowser.myCommon.toolsetMy.system.DeviceUtil;

public class TipsDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout;
    private TextView titleTv;
    private TextView contentTv;
    private TextView disagreeTv, agreeTv;
    private Display display;
    private boolean showLeftBtn = false;
    private boolean showRightBtn = false;
    private boolean unshadow; //Remove shadow layer
    private View centerLine;
    private String title;

    public TipsDialog(Context context) {
        this.context = context;
        display = DeviceUtil.getDisplay(context);
    }

    public TipsDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public TipsDialog setMsg(String msg) {
        contentTv.setText(msg);
        return this;
    }

    public TipsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Left button, close popup.
     *
     * @param text     Button Text
     * @param listener Callback function
     */
    public TipsDialog setLeftButton(String text,
                                    final View.OnClickListener listener) {
        showLeftBtn = true;
        // The caller's listener runs first, and the dialog is dismissed after it returns, on every
        // click.
        disagreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public TipsDialog setRightButton(String text,
                                     final View.OnClickListener listener) {
        showRightBtn = true;
        return this;
    }

    /**
     * Only ever makes views visible. With both buttons the divider line shows too, with one button
     * only that button shows, and with neither nothing changes.
     */
    private void setLayout() {
        if (showLeftBtn && showRightBtn) {
            disagreeTv.setVisibility(View.VISIBLE);
            agreeTv.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.VISIBLE);
        }

        if (showLeftBtn && !showRightBtn) {
            disagreeTv.setVisibility(View.VISIBLE);
        }

        if (!showLeftBtn && showRightBtn) {
            agreeTv.setVisibility(View.VISIBLE);
        }
    }

    public TipsDialog builder() {
        return this;
    }

    public void show() {
        // Visibility must be settled before display, so setLayout runs ahead of dialog.show().
        setLayout();
        dialog.show();
    }
    public TipsDialog setUnshadow(boolean unshadow) {
        this.unshadow = unshadow;
        return this;
    }

}
