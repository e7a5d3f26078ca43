/*
 * Returns the application's package name, read through the given context's application context.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.packageutils;

import android.content.Context;

public class PmsUtil {
    private PmsUtil() {

    }

    /**
     * 获取包名
     *
     * @return
     */
    public static String getPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
