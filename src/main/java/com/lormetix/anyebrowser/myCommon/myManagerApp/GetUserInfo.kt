/*
 * Fetches the user profile and only acts on a 200 response with a non-empty payload whose JSON
 * text contains "account" anywhere. That payload is parsed into a UserInfoModel and passed to
 * UserManager.updateUser. Exceptions from the request are not caught here.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

/**
 * 获取用户信息
 */
internal suspend inline fun getUserInfo() {
    val response = AdUserApi.instance.getUserInfo()
    if (response.isSuccessful && response.body()?.status == 200) {
        val json = Gson().toJson(response.body()?.data)
        if (json != "[]") {
            // 检查json是否包含"account"字段
            if (json.contains("account")) {
                // 包含"account"字段时，保存为当前用户信息本地模型
                val data = Gson().fromJson(json, UserInfoModel::class.java)
                UserManager.updateUser(data)
            }
        }
    }
}
