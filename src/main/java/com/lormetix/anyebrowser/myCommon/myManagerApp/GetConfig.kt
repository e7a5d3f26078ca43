/*
 * Fetches the server configuration, turns its data payload back into JSON and parses it as a
 * ConfigModel for UserManager. A failed, non-200, null, array or unparsable response leaves the
 * stored config unchanged.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

/**
 * 获取配置
 */
internal suspend inline fun getConfig() {
    val response = AdUserApi.instance.getConfig()

    if (response.isSuccessful && response.body()?.status == 200) {
        val data = response.body()?.data ?: return
        // 数组形式的数据不作为配置解析
        if (data is Collection<*>) return

        val json = Gson().toJson(data)

        val configModel = try {
            Gson().fromJson(json, ConfigModel::class.java)
        } catch (e: Exception) {
            return
        }

        UserManager.setConfigModel(configModel)
    }
}
