/*
 * Declares the Retrofit suspend endpoints for user setup, usage time, feedback, config, ad lists,
 * URL lists and ad view, click, point and error reporting. Each returns a raw Response wrapping
 * ServiceResponse, so callers check the HTTP status themselves. Most methods have an "Again" twin
 * with the same verb and path that differs only by name. One implementation is created lazily from
 * NetworkManager.retrofit and shared through instance.
 */
package com.lormetix.anyebrowser.myCommon.adMy

import com.lormetix.anyebrowser.myCommon.myManagerApp.NetworkManager
import com.lormetix.anyebrowser.myCommon.myManagerApp.ServiceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AdUserApi {

    @POST("/api/Index/setUser")
    suspend fun createUserAPI(): Response<ServiceResponse>
    @POST("/api/Index/setUser")
    suspend fun createUserAgainAPI(): Response<ServiceResponse>

    @GET("/api/Index/getUserInfo")
    suspend fun getUserInfo(): Response<ServiceResponse>

    /**
     * getUserInfo and userUseTimeAPI are the only endpoints without an "Again" twin.
     */
    @POST("/api/userUseTime")
    suspend fun userUseTimeAPI(@Body fb: UseTimeParams): Response<ServiceResponse>

    @POST("/api/feedback")
    suspend fun feedbackAPI(@Body fb: FeedbackParams): Response<ServiceResponse>
    @POST("/api/feedback")
    suspend fun feedbackAgainAPI(@Body fb: FeedbackParams): Response<ServiceResponse>

    @GET("/api/getConfig")
    suspend fun getConfig(): Response<ServiceResponse>

    @GET("/api/getConfig")
    suspend fun getConfigAgain(): Response<ServiceResponse>

    @GET("/api/ad_list_app")
    suspend fun getAdList(): Response<ServiceResponse>

    @GET("/api/ad_list_app")
    suspend fun getAdListAgain(): Response<ServiceResponse>

    @GET("/api/urlList")
    suspend fun getUrlList(): Response<ServiceResponse>

    @GET("/api/urlList")
    suspend fun getUrlListAgain(): Response<ServiceResponse>

    @POST("/api/ad_view")
    suspend fun getAdView(@Body adView:AdViewParams): Response<ServiceResponse>

    @POST("/api/ad_view")
    suspend fun getAdViewAgain(@Body adView:AdViewParams): Response<ServiceResponse>

    @POST("/api/adClick")
    suspend fun getAdClick(@Body adClick:AdClickParams): Response<ServiceResponse>

    @POST("/api/adClick")
    suspend fun getAdClickAgain(@Body adClick:AdClickParams): Response<ServiceResponse>

    @POST("/api/adPoint")
    suspend fun setAdPoint(@Body adPoint:AdPointParams): Response<ServiceResponse>

    @POST("/api/adPoint")
    suspend fun setAdPointAgain(@Body adPoint:AdPointParams): Response<ServiceResponse>

    @POST("/api/adError")
    suspend fun setAdError(@Body adError:AdErrorParams): Response<ServiceResponse>

    @POST("/api/adError")
    suspend fun setAdErrorAgain(@Body adError:AdErrorParams): Response<ServiceResponse>
    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first accesses build one proxy;
        // NetworkManager.retrofit must be ready by then.
        val instance: AdUserApi by lazy {
            NetworkManager.retrofit.create(AdUserApi::class.java)
        }
    }
}
