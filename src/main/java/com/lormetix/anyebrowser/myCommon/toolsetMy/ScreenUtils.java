/*
 * Reads the height from the system Resources, so it needs no Context and ignores app-level
 * configuration.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy;

import android.content.res.Resources;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    /**
     * Screen height in px.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
