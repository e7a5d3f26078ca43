/*
 * Adds headers describing the app, the device, the user and a time-based signature to each
 * outgoing request, then passes the rebuilt request down the chain. The fixed headers are always
 * added. The account, uuid, risk, battery and package-name headers are added only when their
 * values are present.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import android.content.Context
import com.lormetix.anyebrowser.myCommon.NormalAppConstants
import com.lormetix.anyebrowser.myCommon.toolsetMy.Md5Util
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : okhttp3.Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Seconds since the epoch. The same string feeds both the timeStamp header and the signKey
        // hash, so the two must come from this one value.
        val utcTime = (System.currentTimeMillis() / 1000).toString()
        // Read from the useInfo preferences on every request. It is empty when no uuid has been
        // stored.
        val uuid = UserManager.getAppContext().getSharedPreferences("useInfo", Context.MODE_PRIVATE)
            .getString("uuid", "")

        val newRequest = originalRequest.newBuilder()
            .addHeader("timeStamp", utcTime)
            .addHeader("signKey", Md5Util.md5CodeCommon(utcTime + NormalAppConstants.signKey))
            .addHeader("oaId", UserManager.getOaid())
            .addHeader("chanelType", UserManager.getChanelType())
            .addHeader("packageName", UserManager.getPackageName())
            .addHeader("versionName", UserManager.getVersionName())
            .addHeader("versionBuild", UserManager.getVersionCode().toString())
            .addHeader("network", UserManager.getNetworkName())
            .addHeader("terminal", URLEncoder.encode(NormalAppConstants.deviceType, "UTF-8"))
            .addHeader("channel", URLEncoder.encode(NormalAppConstants.deviceModel, "UTF-8"))
            .addHeader("deviceBrand", URLEncoder.encode(NormalAppConstants.deviceBrand, "UTF-8"))
            .addHeader("deviceManufacturer", URLEncoder.encode(NormalAppConstants.deviceManufacturer, "UTF-8"))
            .addHeader("SDKVersion", NormalAppConstants.SDKVersion.toString())
            .addHeader("OSVersion", NormalAppConstants.OSVersion)

        val accountId = UserManager.getCurrentUser().account_id
        if (accountId.isNotEmpty()) {
            newRequest.addHeader("accountId", accountId)
        }
        if (!uuid.isNullOrEmpty()) {
            newRequest.addHeader("uuid", uuid)
        }
        if (UserManager.getDeviceRiskStr().isNotEmpty()) {
            newRequest.addHeader("deviceRisk", UserManager.getDeviceRiskStr())
        }
        val batteryInfo = UserManager.getBatteryInfo()
        // When no battery reading is available, both battery headers are left out.
        if (batteryInfo != null) {
            newRequest.addHeader("batteryLevel", batteryInfo.batteryLevel.toString())
            newRequest.addHeader("isCharging", batteryInfo.isCharging.toString())
        }
        val reviewNames = UserManager.getAppNamesModel().packageNames
        if(reviewNames.isNotEmpty()){
            newRequest.addHeader("reviewNames", reviewNames)
        }

        return chain.proceed(newRequest.build())
    }
}
