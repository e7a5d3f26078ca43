/*
 * Sends an ad-point report built from the four arguments, then stamps startTime in the given
 * preferences with the current time.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import android.content.SharedPreferences
import com.lormetix.anyebrowser.myCommon.adMy.AdPointParams
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

// 上报广告点位，成功后重置使用计时的起点
internal suspend inline fun postAdPoint(
    title: String,
    type : Int,
    content : String,
    usageTime: Long,
    usageTimePrefs: SharedPreferences
){
    try {
        AdUserApi.instance.setAdPoint(AdPointParams(title, type, content, usageTime))
        // Reached only if setAdPoint returns without throwing; a thrown error skips the reset and
        // is only printed.
        usageTimePrefs.edit().putLong(
            "startTime", System.currentTimeMillis()
        ).apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
