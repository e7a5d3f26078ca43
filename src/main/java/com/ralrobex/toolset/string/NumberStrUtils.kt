/*
 * Formats numeric strings for display, scaling values above 9999 to 万 and above 1E08 to 亿 with one
 * half-up decimal, through one shared lazily created instance.
 */
package com.ralrobex.toolset.string

import java.math.BigDecimal

class NumberStrUtils {

    companion object{
        val INSTANCE: NumberStrUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            NumberStrUtils()
        }
    }

    fun handlerNumber(number : String?) : String{
        var number = number
        // Null input becomes "0", which is returned unchanged.
        if (number == null){
            number = "0"
        }
        var returnStr : String = number
        try {
            if (isNullOrEmpty(returnStr)){
                return returnStr
            }
            // Bounds are compared as Double, so input of 9999 or less comes back unchanged; 12345
            // gives 1.2345, rounded half up to "1.2万".
            if (returnStr.toDouble() > 9999.0 && returnStr.toDouble() <= 1E08) {
                // 如果大于九千九百九十九，那么就以 万为单位，并且保留一位小数点（double 类型）
                var origin: Double  = returnStr.toDouble() / 10000
                val bg =
                    BigDecimal.valueOf(origin).setScale(1, BigDecimal.ROUND_HALF_UP)
                returnStr = bg.toDouble().toString() + "万"

            } else if (returnStr.toDouble() > 1E08) {
                // 如果大于一亿，那么就以 亿为单位，并且保留一位小数点（double 类型）
                val origin: Double = returnStr.toDouble() / 100000000
                // Exactly 1E08 takes the 万 branch instead, giving "10000.0万".
                val bg =
                    BigDecimal.valueOf(origin).setScale(1, BigDecimal.ROUND_HALF_UP)
                returnStr = bg.toDouble().toString() + "亿"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  returnStr
    }

    /**
     * Removes every ".0" occurrence, so "1.0万" becomes "1万".
     */
    fun checkZero(inputNum : String)= if (inputNum.contains(".0")) inputNum.replace(".0","") else inputNum

    /**
     * Whitespace-only strings count as empty.
     */
    fun isNullOrEmpty(str : String?) = str == null || str.trim().length == 0
}
