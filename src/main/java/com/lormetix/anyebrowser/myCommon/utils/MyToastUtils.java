/*
 * Shows a short toast with the given text on the given context.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtils {

    public static void showTip(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
