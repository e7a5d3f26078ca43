/*
 * Holds one shared Retrofit instance whose OkHttp client runs RequestInterceptor, then
 * ResponseInterceptor, on every call, with 15-second connect and read timeouts.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import com.lormetix.anyebrowser.myCommon.WangConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkManager {
    private val client = OkHttpClient.Builder()
        .addInterceptor(RequestInterceptor()) // 注册自定义拦截器
        .addInterceptor(ResponseInterceptor())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(WangConstants.Base_Url)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client).build()
}
