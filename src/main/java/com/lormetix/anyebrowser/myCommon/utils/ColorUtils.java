package com.lormetix.anyebrowser.myCommon.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.Random;

/**
 * 随机颜色工具
 */
public class ColorUtils {

    private static final int[] COLORS = new int[]{
            0xfff44336,
            0xff4CAF50,
            0xff2196F3,
            0xffFFC107,
            0xff9C27B0,
            0xffFF9800
    };

    /**
     * 随机获取一个颜色(适用构建随机颜色的标签)
     */
    public static int getRandomColor() {
        // The index is 0 to COLORS.length - 1, so one of the six colors is picked. A new Random is
        // made on each call.
        return COLORS[new Random().nextInt(COLORS.length)];
    }

    /**
     * 设置背景色为随机色
     */
    public static void setRandomCircleBackground(View view) {
        // A background that is not a GradientDrawable throws ClassCastException. A null background
        // is left unchanged. It is mutated first, so views whose backgrounds come from one drawable
        // resource keep their own colors.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        if (background != null) {
            ((GradientDrawable) background.mutate()).setColor(getRandomColor());
        }
    }

}
