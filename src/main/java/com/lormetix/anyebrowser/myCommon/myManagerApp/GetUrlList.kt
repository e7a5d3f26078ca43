/*
 * Requests the URL list and mirrors it locally. A non-empty payload replaces UserManager.urlList,
 * is saved and is announced with a UrlEvent. An empty array instead removes the url_list
 * preference. Failed responses and thrown exceptions are only printed, so callers never see them.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import android.content.Context
import com.google.gson.Gson
import com.lormetix.anyebrowser.beanApp.UrlEvent
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import org.greenrobot.eventbus.EventBus

/**
 * 向服务器请求url列表
 */
internal suspend inline fun getUrlList() {
    try {
        val response = AdUserApi.instance.getUrlList()
        if (response.isSuccessful) {
            if (response.body()?.status == 200) {
                val json = Gson().toJson(response.body()?.data)

                if (json != "[]") {
                    UserManager.urlList = Gson().fromJson(json, Array<UrlModel>::class.java)
                    // The list is saved first and UrlEvent is posted after, so listeners are
                    // notified only once the list is stored.
                    UserManager.saveUrlListArr(UserManager.urlList!!) // 更新缓存
                    EventBus.getDefault().post(UrlEvent()) // 广播 Event
                } else {
                    // 💡 处理「空数组 []」的情况：彻底清空本地缓存！
                    val context = UserManager.getAppContext()
                    val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                    // apply() commits the removal in the background without blocking the
                    // coroutine.
                    prefs.edit().apply {
                        remove("url_list")
                        apply() // 删除指定的 key
                    }
                }
            } else {
                println("列表: ${response}.body()")
            }
        } else {
            println("请求失败: ${response.errorBody()?.string()}")
        }
    } catch (e: Exception) {
        println("网络请求异常: ${e.message}")
    }
}
