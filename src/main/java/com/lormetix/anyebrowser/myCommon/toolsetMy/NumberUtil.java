/*
 * Performs division, subtraction and addition on doubles through BigDecimal, rounding each result
 * half-up to two places or to a caller-given number of places, then converting back to double.
 * Operands go through BigDecimal.valueOf, which uses the shortest decimal string of the double, so
 * 0.1 is treated as exactly 0.1. NaN or infinite operands make valueOf throw
 * NumberFormatException, a subclass of IllegalArgumentException, which each method catches.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * 保留两位小数
     * 四舍五入：    HALF_UP
     */
    public static double divNum(double d1, double d2) {
        BigDecimal bigDecimal1;
        BigDecimal bigDecimal2;
        try {
            // Only an exact zero operand returns 0, so divNum(0.4, 2) gives 0.2.
            if (0 != d1 && 0 != d2) {
                bigDecimal1 = BigDecimal.valueOf(d1);
                bigDecimal2 = BigDecimal.valueOf(d2);
                // Scale 2 with HALF_UP: 2 / 3 gives 0.67 and 1 / 3 gives 0.33.
                return bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                return 0;
            }
        } catch (IllegalArgumentException e) {
            // Reached for NaN or infinite operands, which therefore also produce 0.
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 除法
     * 四舍五入：    HALF_UP
     *
     * @param accuracy    小数点位数
     */
    public static double divNum(double d1, double d2, int accuracy) {
        BigDecimal bigDecimal1;
        BigDecimal bigDecimal2;
        // Zero on either side skips the division and falls through to return 0, as does a caught
        // exception.
        if (0 != d1 && 0 != d2) {
            try {
                bigDecimal1 = BigDecimal.valueOf(d1);
                bigDecimal2 = BigDecimal.valueOf(d2);
                return bigDecimal1.divide(bigDecimal2, accuracy, BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            }
        }
        return 0;
    }

    /**
     * 减法
     * 四舍五入：    HALF_UP
     */
    public static double subtractNum(double d1, double d2, int accuracy) {
        BigDecimal bigDecimal1;
        BigDecimal bigDecimal2;

        try {
            bigDecimal1 = BigDecimal.valueOf(d1);
            bigDecimal2 = BigDecimal.valueOf(d2);
            // Rounding is applied once to the exact difference: subtractNum(1.006, 0.001, 2)
            // computes 1.005 and rounds it to 1.01.
            return bigDecimal1.subtract(bigDecimal2).setScale(accuracy, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // The fallback is plain unrounded double arithmetic, so a NaN or infinite operand
            // carries into the result.
            return d1 - d2;
        }
    }

    /**
     * 加法
     * 四舍五入：    HALF_UP
     */
    public static double addNum(double d1, double d2, int accuracy) {
        BigDecimal bigDecimal1;
        BigDecimal bigDecimal2;

        try {
            bigDecimal1 = BigDecimal.valueOf(d1);
            bigDecimal2 = BigDecimal.valueOf(d2);
            return bigDecimal1.add(bigDecimal2).setScale(accuracy, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Same fallback as subtraction: unrounded, and NaN or infinity carries through.
            return d1 + d2;
        }

    }
}
