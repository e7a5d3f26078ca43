/*
 * Shows and hides one app-wide loading dialog with a spinning image and an optional caption, which
 * Back cannot cancel. The dialog lives in a single static field. Each show call first closes
 * whatever dialog is current, then stores the new one, and isShowing and closeDialog read and
 * reset that same field. Failures while building or showing the dialog are caught and printed.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.anyebrowser.R;

public class MyAppLoading {
    /**
     * Shared by every method here and by the key listeners. It holds at most one dialog, and
     * closeDialog resets it to null.
     */
    public static AlertDialog dialog;


    /**
     * 显示加载中
     */
    public static void showLoadingDialog(Context context) {

        if(context==null){
            return;
        }
        // Closing first stops a second call from stacking a new dialog over an old one that this
        // field could then no longer reach.
        closeDialog();
        try {
            dialog = new AlertDialog.Builder(context, R.style.LoadingDialog).create();
            Window window = dialog.getWindow();
            dialog.show();
            // Done after show() because AlertDialog installs its own layout when it is first
            // shown, which would replace content set earlier.
            window.setContentView(R.layout.loading_layout_new);
            dialog.setCancelable(false);
            // setCancelable(false) stops Back from cancelling, but this listener dismisses on any
            // key event and returns false so the event is not consumed. It reads the static field,
            // so it acts on whichever dialog is current at that moment.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if(dialog !=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            ImageView loadingShow = window.findViewById(R.id.loadingShow);
            Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
            loadingShow.startAnimation(rotateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showLoadingDialog(Context context,String txt) {

        if(context==null){
            return;
        }
        closeDialog();
        try {
            dialog = new AlertDialog.Builder(context, R.style.LoadingDialog).create();
            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.loading_layout_new);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if(dialog !=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            ImageView loadingShow = window.findViewById(R.id.loadingShow);
            Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
            loadingShow.startAnimation(rotateAnimation);
            TextView loadingText =  window.findViewById(R.id.loading_txt);
            // A null or empty caption sets the text view to GONE, so it takes no space under the
            // spinner.
            if(txt==null || "".equals(txt)){
                loadingText.setVisibility(View.GONE);
            }else{
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText(txt);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否显示加载中
     */
    public static boolean isShowing() {
        if(dialog==null){
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * 关闭对话框
     */
    public static void closeDialog() {
        try {
            // Both branches clear the field, so afterwards isShowing returns false and the next
            // show starts fresh. Exceptions from dismiss are ignored.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            } else {
                dialog = null;
            }
        } catch (Exception e) {
        }
    }
}
