package com.lormetix.anyebrowser.myCommon.myManagerApp

import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

/**
 * 获取配置
 */
internal suspend inline fun getConfig() {
    val response = AdUserApi.instance.getConfig()

    if (response.isSuccessful && response.body()?.status == 200) {
        val list = response.body()?.data ?: return
        // 数组形式的数据不作为配置解析
        if (list is Collection<*>) return

        // Data is re-serialized so Gson can map the untyped body onto ConfigModel; a parse failure
        // leaves the stored config unchanged.
        val toJson = Gson().toJson(list)

        val configModel = try {
            Gson().fromJson(toJson, ConfigModel::class.java)
        } catch (e: Exception) {
            return
        }

        UserManager.setConfigModel(configModel)
    }
}
