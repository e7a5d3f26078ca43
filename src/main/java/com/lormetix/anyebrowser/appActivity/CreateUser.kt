/*
 * Registers a user through AdUserApi and stores the returned account. A non-2xx response or a
 * thrown exception triggers one more call, whose result is saved only if it succeeds with body
 * status 200. An exception from that retry inside the catch block propagates to the caller.
 */
package com.lormetix.anyebrowser.appActivity

import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.myManagerApp.ServiceResponse
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserInfoModel
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager
import retrofit2.Response

internal suspend fun KaiActivity.createUserRequest() {
    try {
        val response = AdUserApi.instance.createUserAPI() // 调用挂起函数
        if (response.isSuccessful) {
            // A 2xx reply with any other body status is only logged and not retried.
            if (response.body()?.status == 200) {
                saveUserInfo(response) // 提取保存逻辑
            } else {
                println(" 创建账号: ${response.body()}")
            }
        } else {
            println("请求失败: ${response.errorBody()?.string()}")
            val response1 = AdUserApi.instance.createUserAPI() // 调用挂起函数
            if (response1.isSuccessful) {
                if (response1.body()?.status == 200) {
                    saveUserInfo(response1) // 提取保存逻辑
                }
            }
        }
    } catch (e: Exception) {
        println("网络请求异常: ${e.message}")
        val response = AdUserApi.instance.createUserAPI() // 调用挂起函数
        if (response.isSuccessful) {
            if (response.body()?.status == 200) {
                saveUserInfo(response) // 提取保存逻辑
            }
        }
    }
}

// 保存用户信息的逻辑
private fun saveUserInfo(response: Response<ServiceResponse>) {
    val gson = Gson()
    val data = gson.toJson(response.body()?.data)
    // The data is re-serialized to JSON. "[]" means an empty list and is skipped, and a null data
    // becomes "null", which lacks "account". Only text containing "account" is parsed into
    // UserInfoModel.
    if (data != "[]") {
        if (data.contains("account")) {
            val user = Gson().fromJson(data, UserInfoModel::class.java)
            UserManager.updateUser(user)
        }
    }
}
