/*
 * Fetches WINDOW_SERVICE from the given context and returns that window manager's default display.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.system;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * Device helpers.
 */
public class DeviceUtil {

    /**
     * The default display of the context's window manager.
     */
    public static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }
}
