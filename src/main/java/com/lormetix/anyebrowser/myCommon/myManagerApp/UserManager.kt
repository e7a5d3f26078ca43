/*
 * Singleton holding app-wide state in the user_prefs SharedPreferences. init keeps the application
 * context, restores cached ad data and config, then starts a config request. Some values live in
 * fields loaded from prefs (ad data, config, url list); others are read from prefs on every call
 * (user, oaid). Network calls start on new IO coroutine scopes and return at once, without waiting
 * for a result.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.BatteryUtils
import com.lormetix.anyebrowser.myCommon.myManagerApp.getConfig as requestConfig
import com.lormetix.anyebrowser.myCommon.myManagerApp.getUrlList as requestUrlList
import com.lormetix.anyebrowser.myCommon.myManagerApp.getUserInfo as requestUserInfo
import com.lormetix.anyebrowser.myCommon.myManagerApp.postAdPoint as requestAdPoint
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * App-wide state: user, OAID, ad settings, url list and config, kept in the "user_prefs"
 * SharedPreferences. init must run before any other member that reads the context.
 */
object UserManager {
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    /**
     * A getter, so the prefs are looked up on each use.
     */
    private val prefs get() = appContext.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    /**
     * Defaults until init or saveAdToPrefs replaces them.
     */
    private var adData = AdDataModel()
    private var configModel = ConfigModel()

    // 切换后台返回前台显示开屏广告控制 (AdDataModel.backInForeground)
    var backInForeground = 0
    @JvmField var localData = 0
    var appConfig: Map<String, String> = mapOf()
    /**
     * Filled once by getUrls; saveUrlListArr writes only the prefs.
     */
    @JvmField var urlList: Array<UrlModel>? = null
    val internalCache = ConcurrentHashMap<String, Any>()
    val tempCache = ConcurrentHashMap<String, Any>()

    fun init(context: Context) {
        appContext = context.applicationContext
        // Gson returns null for a null string, so with nothing saved the ad fields keep their
        // defaults.
        Gson().fromJson(prefs.getString("ad_data", null), AdDataModel::class.java)?.let { useAdData(it) }
        configModel = Gson().fromJson(prefs.getString("config", null), ConfigModel::class.java) ?: ConfigModel()
        getConfig()
    }

    fun getAppContext(): Context = appContext

    /**
     * Reads the CHANNEL meta-data string; missing meta-data or a missing key gives an empty
     * string.
     */
    fun getChanelType(): String = appContext.packageManager.getApplicationInfo(
        appContext.packageName, PackageManager.GET_META_DATA
    ).metaData?.getString("CHANNEL") ?: ""

    fun saveOaid(oaid: String) = prefs.edit().putString("oaid", oaid).apply()

    fun getOaid(): String = prefs.getString("oaid", "") ?: ""

    /**
     * Parses on every call, so each call returns a new object; with nothing saved it returns a
     * default UserInfoModel.
     */
    fun getCurrentUser(): UserInfoModel =
        Gson().fromJson(prefs.getString("user", null), UserInfoModel::class.java) ?: UserInfoModel()

    fun updateUser(user: UserInfoModel) = prefs.edit().putString("user", Gson().toJson(user)).apply()

    fun deleteUser() = prefs.edit().remove("user").apply()

    fun saveAdToPrefs(adDataModel: AdDataModel) {
        // In-memory fields are updated first, so readers see the new values before the
        // asynchronous write finishes.
        useAdData(adDataModel)
        prefs.edit().putString("ad_data", Gson().toJson(adDataModel)).apply()
    }

    private fun useAdData(adDataModel: AdDataModel) {
        adData = adDataModel
        // backInForeground and localData are copied into vars that other code can change until the
        // next useAdData.
        backInForeground = adDataModel.backInForeground
        localData = adDataModel.localData
        appConfig = adDataModel.appConfig
    }

    fun getTopOnAppId(): String = adData.toponAppid

    fun getTopOnKey(): String = adData.toponAppKey

    fun getSplashEcpm(): Int = adData.splashEcpm

    fun getLocalData(): Int = localData

    fun saveUrlListArr(urls: Array<UrlModel>) = prefs.edit().putString("url_list", Gson().toJson(urls)).apply()

    fun getUrls(): Array<UrlModel>? {
        // Stays null while nothing is saved, so each call retries the read.
        if (urlList == null) urlList = Gson().fromJson(prefs.getString("url_list", null), UrlListTypeToken().type)
        return urlList
    }

    fun getConfigModel(): ConfigModel = configModel

    fun setConfigModel(model: ConfigModel) {
        configModel = model
        prefs.edit().putString("config", Gson().toJson(model)).apply()
    }

    fun getPackageName(): String = appContext.packageName

    private fun packageInfo() = appContext.packageManager.getPackageInfo(appContext.packageName, 0)

    /**
     * A null versionName becomes an empty string.
     */
    fun getVersionName(): String = packageInfo().versionName ?: ""

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = packageInfo().versionCode

    @Suppress("DEPRECATION")
    fun getNetworkName(): String =
        (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.typeName ?: ""

    // USB debugging switched on is the one risk reported.
    fun getDeviceRiskStr(): String =
        if (Settings.Global.getInt(appContext.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1) "adb" else ""

    fun getBatteryInfo(): BatteryUtils.BatteryInfo = BatteryUtils.getBatteryInfo(appContext)

    fun getAppNamesModel(): AppNamesModel = AppNamesModel()

    // ---------------- 接口请求（不挂起，后台执行） ----------------
    fun postAdPoint(title: String, type: Int, content: String) {
        // A missing startTime defaults to the current time, which makes usageTime 0.
        val usageTimePrefs = appContext.getSharedPreferences("useInfo", Context.MODE_PRIVATE)
        // Seconds since the app came to the foreground or since the last point was sent.
        val usageTime = (System.currentTimeMillis() - usageTimePrefs.getLong("startTime", System.currentTimeMillis())) / 1000
        // usageTime is fixed on the calling thread before the request runs.
        CoroutineScope(Dispatchers.IO).launch { requestAdPoint(title, type, content, usageTime, usageTimePrefs) }
    }

    fun postFeedBack(feedback: String, phone: String) {
        CoroutineScope(Dispatchers.IO).launch { sendFeedBack(feedback, phone) }
    }

    fun getUserInfo() {
        CoroutineScope(Dispatchers.IO).launch { requestUserInfo() }
    }

    fun getUrlList() {
        CoroutineScope(Dispatchers.IO).launch { requestUrlList() }
    }

    fun getConfig() {
        // Fire-and-forget: the caller gets no result or completion signal.
        CoroutineScope(Dispatchers.IO).launch { requestConfig() }
    }
}
