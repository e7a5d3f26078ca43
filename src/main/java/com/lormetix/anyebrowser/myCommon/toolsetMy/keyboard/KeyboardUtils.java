/*
 * Detects the soft keyboard opening and closing by watching layout changes of a given view, and
 * shows or hides the keyboard through InputMethodManager. The listener compares the view's new
 * bottom edge with its previous one against a third of the screen height: a shrink beyond that
 * reports a show with the shrink as height, a growth beyond it reports a hide with 0. The hide
 * helpers act on the activity's currently focused view, so they do nothing when no view has focus.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lormetix.anyebrowser.myCommon.toolsetMy.ScreenUtils;

/**
 * 键盘的显示、隐藏与监听
 */
public class KeyboardUtils {

    /**
     * 键盘的改变监听器
     */
    public interface SoftKeyboardListener {
        /**
         * 显示键盘时的回调
         *
         * @param softKeyboardHeight
         */
        void onSoftKeyboardShow(int softKeyboardHeight);

        /**
         * 隐藏键盘时的回调
         *
         * @param softKeyboardHeight
         */
        void onSoftKeyboardHide(int softKeyboardHeight);
    }

    /**
     * 设置键盘的监听和回调
     */
    public static void setKeyboardListener(View parentLayout, final SoftKeyboardListener softKeyboardListener) {
        // With a null listener or view, no listener is attached and no callback will ever fire.
        if (softKeyboardListener == null || parentLayout == null) {
            return;
        }
        // A one-element array lets the anonymous listener change this flag; it starts at 0 and
        // becomes -1 on the first layout change, which is dropped as a baseline.
        final int[] skipFlag = {0};
        parentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                int screenHeight = ScreenUtils.getScreenHeight();
                if (skipFlag[0] != -1) {
                    //跳过第一次回调
                    skipFlag[0] = -1;
                    return;
                }
                // Example: on a 1920-pixel screen keyHeight is 640, so bottom falling from 1920 to
                // 1100 reports show(820), while a 300-pixel change reports nothing.
                int keyHeight = screenHeight / 3;
                //bottom 或 oldBottom 为零时不作判断
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    softKeyboardListener.onSoftKeyboardShow(oldBottom - bottom);
                    return;
                }
                // Growth past the same threshold reports a hide, always with height 0 rather than
                // the measured change.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    softKeyboardListener.onSoftKeyboardHide(0);
                }
            }
        });
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View v) {
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null manager skips the request; SHOW_IMPLICIT asks for the keyboard without
            // forcing it.
            if (inputManager != null)
                inputManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT); // 显示输入法
        }
    }

    /**
     * 收起键盘
     */
    public static void hideKeyboard(Activity mActivity) {
        if (mActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide is skipped when the window's softInputMode equals SOFT_INPUT_STATE_HIDDEN
            // or when no view has focus, because the window token comes from the focused view.
            if (inputMethodManager != null
                    && mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (mActivity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }
    }

    /**
     * Acts only on ACTION_UP events and only when a focused view with a window token exists; ev is
     * dereferenced whenever the activity is non-null.
     */
    public static void hiddenKeyboard(Activity mActivity, MotionEvent ev) throws Exception {
        if (mActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (mActivity.getCurrentFocus() != null
                        && mActivity.getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager != null) {
                        inputMethodManager
                                .hideSoftInputFromWindow(mActivity
                                                .getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }

        }
    }


}
