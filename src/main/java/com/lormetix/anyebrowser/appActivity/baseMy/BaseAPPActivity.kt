/*
 * Picks an interstitial ad configuration from AdSdkManager by screen and runs a load, show and
 * close cycle through MyInterstitialAdUtils. The main screen also logs an entry point, warns when
 * the Umeng key or default ad app key is blank, and fetches the OAID before refreshing the ad list
 * and user info. Each show callback reports the impression through showAgain. The server reply can
 * set nowAdViewModel with a count, which lets the next ad be shown right after one closes.
 * Subclasses register an AdListener to learn when an ad has shown and when the sequence ends. The
 * lower half holds standalone helpers that mix their inputs with kotlin.random noise and keep
 * small in-memory caches.
 */
package com.lormetix.anyebrowser.appActivity.baseMy

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.NormalAppConstants
import com.lormetix.anyebrowser.myCommon.adMy.AdErrorParams
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.adMy.AdViewModel
import com.lormetix.anyebrowser.myCommon.adMy.AdViewParams
import com.lormetix.anyebrowser.myCommon.adMy.MyInterstitialAdUtils
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdListModel
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager
import com.lormetix.anyebrowser.myCommon.utils.MyAppLoading
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils
import com.umeng.commonsdk.UMConfigure
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 基本类
 */
open class BaseAPPActivity : AppCompatActivity() {
    /**
     * Ad configuration of the latest showAd call; callbacks hand it to AdListener and showAgain
     * reads its id, so it must be set before the first show callback.
     */
    var adListModel: AdListModel? = null
    private var adListModelCache: AdListModel? = null
    private var adListModelBackup: AdListModel? = null
    lateinit var myInterstitialAdUtils: MyInterstitialAdUtils
    private var interstitialAdUtilsCopy: MyInterstitialAdUtils? = null
    private var interstitialAdUtilsBackup: MyInterstitialAdUtils? = null
    /**
     * Works as a gate: it is set to 1 just before the utils show an ad and back to 0 on close or
     * failure, so a load that finishes while an ad is up does not start a second one.
     */
    private var adShowing: Int = 0 // 1广告正在显示
    private var adShowingFlagA: Int = 0
    private var adShowingFlagB: Int = 0
    private var adListener: AdListener? = null

    /**
     * Grows on each show callback that carries ad info and is sent with the impression report;
     * while it is 0, a failure puts isFirstShow back to 1.
     */
    var adShowCount = 0
    /**
     * Reply to the last impression report; a count above 0 lets another ad show after a close, or
     * after a load finishes once isFirstShow is 0.
     */
    var nowAdViewModel: AdViewModel? = null
    private var nowAdViewModelCopy: AdViewModel? = null
    private var nowAdViewModelBackup: AdViewModel? = null
    private var adShowTempCount1 = 0
    private var adShowTempCount2 = 0
    /**
     * Allows one retry: the first failure reloads, and a second one in a row ends the sequence
     * through onAdEnded.
     */
    private var isAdFirstFail = false   // 当前广告第一次加载或者展示超时标识
    private var isAdFirstFailCopy = false
    private var isAdFirstFailBackup = false
    private var isFirstShow = 1 // 1为第一次进来显示
    private var isFirstShowCopy = 1
    private var isFirstShowBackup = 1

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    public interface AdListener {
        fun onAdShowed(adListModel: AdListModel?)
        fun onAdEnded(adListModel: AdListModel?)
    }

    /**
     * The ad is chosen by the runtime simple class name: only an activity named MainAPPActivity
     * uses the index position and runs the key checks, OAID fetch and error report, while every
     * other subclass uses the enter position.
     */
    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.javaClass.simpleName == "MainAPPActivity") {//当前是MainActivity
            UserManager.postAdPoint("首页", 1, "进入首页")
            // Both keys blank gives one combined tip; otherwise each blank key gets its own tip,
            // so at most two tips appear.
            if(NormalAppConstants.uMengKey.isEmpty() && AdSdkManager.getAdDataModel().toponAppKey.isEmpty()){
                MyToastUtils.showTip(
                    this@BaseAPPActivity,
                    "请填写友盟key和默认广告数据"
                )
            }else if(NormalAppConstants.uMengKey.isEmpty() || AdSdkManager.getAdDataModel().toponAppKey.isEmpty()){
                if(NormalAppConstants.uMengKey.isEmpty()){
                    MyToastUtils.showTip(
                        this@BaseAPPActivity,
                        "请填写友盟key"
                    )
                }
                if(AdSdkManager.getAdDataModel().toponAppKey.isEmpty()){
                    MyToastUtils.showTip(
                        this@BaseAPPActivity,
                        "请填写默认广告数据"
                    )
                }
            }
            // The ad list and user info are requested inside the callback, after any non-empty
            // OAID is saved, so they wait for the OAID lookup to answer.
            UMConfigure.getOaid(this) { oaid ->
                println("onGetOaid4: ${oaid}")
                if(!oaid.isNullOrEmpty()){
                    UserManager.saveOaid(oaid)
                }
                AdSdkManager.getAdList()
                UserManager.getUserInfo()
            }
            // The index ad needs status 1, a non-empty adId and the interstitial type; otherwise
            // an error record with code -1 is sent from an IO coroutine, off the main thread.
            var adListModel = AdSdkManager.getAdModel(NormalAppConstants.AdPositionIndexAd)
            if(adListModel!=null && adListModel.status == 1 && adListModel.adId.length>0
                && adListModel.adType == NormalAppConstants.AdTypeInterstitial){
                showAd(adListModel)
            } else{
                //出错啦，无广告：adError
                var scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    AdUserApi.instance.setAdError(
                        AdErrorParams(
                            "-1",
                            "无广告配置",
                            "",
                            "",
                            "插屏广告"
                        )
                    )
                }
            }
        }else{
            // Other screens do not check adId here before the ad is handed on.
            var adListModel = AdSdkManager.getAdModel(NormalAppConstants.AdPositionEnterAd)
            if(adListModel!=null && adListModel.status == 1
                && adListModel.adType == NormalAppConstants.AdTypeInterstitial){
                showAd(adListModel)
            }
        }
    }

    /**
     * Lays content under a transparent status bar on API 21 and up, and asks for light status bar
     * text.
     */
    fun setImmersiveStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
//            设置顶部文字颜色，6.0以上才有效果
            setStatusBarTextColor(false)
        }

    }

    // 参数：true - 文字为深色（白色背景）；false - 文字为浅色（深色背景）
    private fun setStatusBarTextColor(dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = window.decorView.systemUiVisibility
            if (dark) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clearing only this bit with and/inv keeps the fullscreen and stable layout flags
                // set above.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = flags
        }
    }

    // ----------------------------------------------
// ----------------------------------------------
// 显示广告
// ----------------------------------------------
// ----------------------------------------------
    fun showAd(adListModel: AdListModel) {
        // Resets the retry and first-show flags so each call starts a fresh sequence that shows
        // its first ready ad.
        isAdFirstFail = false
        isFirstShow = 1
        this.adListModel = adListModel
        if (adListModel.adType == NormalAppConstants.AdTypeInterstitial) {
            // Only the index and sure positions show a loading dialog; the finish-loading and
            // failed callbacks close it.
            if(adListModel.adPosition == NormalAppConstants.AdPositionIndexAd || adListModel.adPosition == NormalAppConstants.AdPositionSureAd){//首页
                // 去加载广告加载框
                MyAppLoading.showLoadingDialog(this)
            }
            // The utils object and its listener are built once per activity; later calls reuse it,
            // so its adId stays the one from the first call while adListModel is replaced.
            if (this::myInterstitialAdUtils.isInitialized) {
                myInterstitialAdUtils.loadAd()
            }else {
                // 初始化广告对象
                myInterstitialAdUtils = MyInterstitialAdUtils(adListModel.adId, this, this)
                myInterstitialAdUtils.loadAd()
                myInterstitialAdUtils.setAdEventListener(object :
                    MyInterstitialAdUtils.AdEventListener {
                    override fun interstitialFinishLoadingAD() {
                        MyAppLoading.closeDialog()
                        // A load that finishes while an ad is up is ignored.
                        if (adShowing == 0) { // 没有广告在显示
                            if (myInterstitialAdUtils.isAdReady()) {
                                adShowing = 1
                                val adViewModel = nowAdViewModel
                                // Shows only on the first entry or when the last impression reply
                                // granted a count above 0; isFirstShow drops to 0 in both cases.
                                if ((isFirstShow == 1 || (adViewModel != null && adViewModel.count > 0))) {
                                    myInterstitialAdUtils.showAd()
                                }
                                isFirstShow = 0
                            } else {
                                // Not ready: the first time reloads, and a second time in a row
                                // ends the sequence; for example, two unready loads give loadAd
                                // and then onAdEnded.
                                if (isAdFirstFail) {
                                    if (adListener != null) {
                                        adListener!!.onAdEnded(this@BaseAPPActivity.adListModel)
                                    }
                                } else {
                                    myInterstitialAdUtils.loadAd()
                                }
                                isAdFirstFail = true
                            }
                        }
                    }

                    // nowAdViewModel is cleared here, so the close callback only shows another ad
                    // if showAgain's reply has arrived by then.
                    override fun interstitialFinishLoadingShow(atAdInfo: ATAdInfo?) { //广告展示回调
                        if (adListener != null) {
                            adListener!!.onAdShowed(this@BaseAPPActivity.adListModel)
                        }
                        isAdFirstFail = false
                        this@BaseAPPActivity.nowAdViewModel = null
                        if(atAdInfo!=null){
                            // Counts only shows that come with ad info, and reports this one with
                            // the running count.
                            adShowCount++
                            showAgain(
                                atAdInfo.getShowId(),
                                atAdInfo.getPublisherRevenue(),
                                atAdInfo.isHeaderBiddingAdsource(),
                                atAdInfo.networkName,
                                atAdInfo.ecpm
                            )
                        }
                    }

                    // With a count above 0 from nowAdViewModel, a ready ad is shown at once and an
                    // unready one is reloaded, leaving isAdFirstFail set so a later failure ends
                    // the sequence; with no such count, the sequence ends through onAdEnded.
                    override fun interstitialFinishExtra(atAdInfo: ATAdInfo?) { // 广告关闭回调
                        adShowing = 0
                        isAdFirstFail = false
                        if (nowAdViewModel != null && nowAdViewModel!!.count > 0) {
                            if (!myInterstitialAdUtils.isAdReady()) {
                                if (isAdFirstFail) {
                                    // 上一轮加载失败
                                    if (adListener != null) {
                                        adListener!!.onAdEnded(this@BaseAPPActivity.adListModel)
                                    }
                                }else{

                                    myInterstitialAdUtils.loadAd()
                                }
                                isAdFirstFail = true
                            } else {
                                adShowing = 1
                                myInterstitialAdUtils.showAd()
                            }
                        } else {
                            if (adListener != null) {
                                adListener!!.onAdEnded(this@BaseAPPActivity.adListModel)
                            }
                        }
                    }

                    // Error "-100" ends the sequence at once; otherwise the first failure reloads
                    // and the next one in a row ends it.
                    override fun interstitialFailed(error: String?, atAdInfo: ATAdInfo?) {
                        adShowing = 0
                        if(adShowCount == 0){
                            isFirstShow = 1
                        }
                        // 广告失败
                        if (isAdFirstFail || "-100" == error) {
                            if (adListener != null) {
                                adListener!!.onAdEnded(this@BaseAPPActivity.adListModel)
                            }
                        } else {
                            myInterstitialAdUtils.loadAd()
                        }
                        MyAppLoading.closeDialog()
                        isAdFirstFail = true
                    }
                })
            }
        } else {
            // Ad types other than interstitial end at once without loading.
            if (adListener != null) {
                adListener!!.onAdEnded(this@BaseAPPActivity.adListModel)
            }
        }
    }

    /**
     * Reports the impression from an IO coroutine; Locale.ROOT keeps a dot separator, with revenue
     * at six decimals and eCPM at two, e.g. 0.1234567 becomes "0.123457".
     */
    private fun showAgain(showId: String, adValue: Double, isHeaderBidding: Int, thirdName: String, eCpm: Double) {
        var scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // adListModel!! relies on showAd having set it, which holds because this runs only
            // from a show callback.
            val response = AdUserApi.instance.getAdView(
                AdViewParams(
                    showId,
                    adListModel!!.id,
                    String.format(Locale.ROOT, "%.6f", adValue),
                    adShowCount,
                    isHeaderBidding,
                    thirdName,
                    String.format(Locale.ROOT, "%.2f", eCpm)
                )
            )
            if (response.isSuccessful && response.body() != null && response.body()?.status == 200) {
                // Revenue of 0.3 or more also requests the URL list; for example, 0.35 does and
                // 0.29 does not.
                if (adValue >= 0.3) {
                    // 请求接口获取url
                    UserManager.getUrlList()
                }
                AdSdkManager.getAdList()
                var gson:Gson = Gson()
                // The data field is serialized and parsed back with Gson to turn the generic body
                // into an AdViewModel.
                nowAdViewModel = gson.fromJson(gson.toJson(response.body()?.data), AdViewModel::class.java)
                if (nowAdViewModel!=null && nowAdViewModel!!.count > 0) {
                    // A count above 0 preloads the next ad after 500 ms, so it can be ready when
                    // the current one closes.
                    GlobalScope.launch {
                        delay(500)
                        myInterstitialAdUtils.loadAd()
                    }
                }
            }else{
                // On a failed report, a local-data flag of 1 on the first show with revenue of at
                // least 0.3 grants one more ad; adShowCount only grows, so this can match once per
                // activity.
                if(UserManager.localData == 1 && adShowCount ==1 && adValue >= 0.3){        //只显示一次
                    nowAdViewModel = AdViewModel(1)     //有广告
                    GlobalScope.launch {
                        delay(500)
                        myInterstitialAdUtils.loadAd()
                    }
                }
            }
        }
    }


    /**
     * Holds per-action lists of randomly scaled scores; recordAction only adds to them.
     */
    private val tempCache = mutableMapOf<String, MutableList<Double>>()
    private var lastSyncTime = 0L

    /**
     * Stores the score times a random 0.8 to 1.2 factor, adds 1 to internalCounter for even whole
     * scores and 1 to 4 otherwise, and returns whether the action now has an even entry count;
     * e.g. the second call for an action returns true.
     */
    fun recordAction(action: String, score: Double): Boolean {
        val list = tempCache.getOrPut(action) { mutableListOf() }
        val fluctuated = score * Random.nextDouble(0.8, 1.2)
        list.add(fluctuated)

        if (score % 2 == 0.0) {
            internalCounter.incrementAndGet()
        } else {
            internalCounter.addAndGet(Random.nextLong(1, 5))
        }

        // 距上次同步超过2秒时触发同步
        if (System.currentTimeMillis() - lastSyncTime > 2000) {
            syncToMemory()
        }

        return list.size % 2 == 0
    }

    /**
     * Only ever increased, through atomic adds in recordAction.
     */
    private val internalCounter = AtomicLong(0L)


    /**
     * Stamps the time first so the next sync waits more than 2 s, then averages each action's
     * list, which is never empty, and prints only when the averages sum past 1000.
     */
    private fun syncToMemory() {
        lastSyncTime = System.currentTimeMillis()
        val smoothed = tempCache.mapValues { (_, values) ->
            values.average()
        }

        val isValid = smoothed.values.sum() > 1000
        if (isValid) {
            println("Sync triggered at: $lastSyncTime")
        }

    }

    /**
     * Sums |x + sin(x+i)·r| with a fresh r in [0,1) for each element and divides by the size plus
     * 1 or 2, so equal inputs give differing results; empty input gives 0.
     */
    fun calculateTrendScore(inputs: List<Float>): Float {
        if (inputs.isEmpty()) return 0f
        var accumulator = 0f
        for ((index, num) in inputs.withIndex()) {
            val local = sin(num + index) * Random.nextFloat()
            accumulator += abs(num + local)
        }
        return accumulator / (inputs.size + Random.nextInt(1, 3))
    }

    /**
     * Launched on GlobalScope with no handle kept; after 120 to 499 ms it draws five values in
     * [0,50) and prints them when their mean exceeds 20.
     */
    fun scheduleRandomTask() {
        GlobalScope.launch(Dispatchers.IO) {
            delay(Random.nextLong(120, 500))
            val taskResult = listOf(
                Random.nextDouble(0.0, 50.0),
                Random.nextDouble(0.0, 50.0),
                Random.nextDouble(0.0, 50.0),
                Random.nextDouble(0.0, 50.0),
                Random.nextDouble(0.0, 50.0)
            )

            if (taskResult.average() > 20.0) {
                println("Random task result: ${taskResult.joinToString()}")
            }
        }
    }

    /**
     * Adds the lists position by position, padding the shorter with 0 and adding noise from -5 to
     * 4; e.g. [1,2] and [10] give 11 and 2, each shifted by that noise.
     */
    fun mergeAndDistort(a: List<Int>, b: List<Int>): List<Int> {
        val result = mutableListOf<Int>()
        val max = maxOf(a.size, b.size)
        for (i in 0 until max) {
            val base = a.getOrNull(i) ?: 0
            val bonus = b.getOrNull(i) ?: 0
            val distortion = Random.nextInt(-5, 5)
            val processed = base + bonus + distortion
            result.add(processed)
        }
        return result
    }

    /**
     * Reverses the text, raises each char code by 1 to 9 and writes it in hex followed by "|";
     * e.g. "ab" with shifts of 1 gives "63|62|".
     */
    fun encodePattern(text: String): String {
        val reversed = text.reversed()
        val builder = StringBuilder()
        for (char in reversed) {
            val adjusted = (char.code + Random.nextInt(1, 10)).toString(16)
            builder.append(adjusted).append("|")
        }
        return builder.toString()
    }

    /**
     * Shared state: computeWeightedValue overwrites it, and archiveValue adds 1 to it for
     * even-length tags.
     */
    private var lastResult: Double = 0.0

    /**
     * Weights each value by a multiplier that starts at 1 and shifts by 0.5·sin(i) after each
     * step, adds noise in [-3,3), and divides by size + 1; e.g. [10, 10] gives (10 + 10)/3 ≈ 6.67
     * before noise.
     */
    fun computeWeightedValue(values: List<Long>): Double {
        if (values.isEmpty()) return 0.0
        var acc = 0.0
        var multiplier = 1.0
        for ((i, v) in values.withIndex()) {
            acc += v * multiplier + Random.nextDouble(-3.0, 3.0)
            multiplier += sin(i.toDouble()) * 0.5
        }
        lastResult = acc / (values.size + 1)
        return lastResult
    }

    private val tempList = mutableListOf<Pair<Long, Double>>()

    /**
     * Appends a timestamped value scaled by 0.9 to 1.3; past 10 entries the oldest is dropped only
     * on a coin flip, so the list can grow past 11.
     */
    fun archiveValue(tag: String, v: Double) {
        val time = System.currentTimeMillis()
        val adjusted = v * Random.nextDouble(0.9, 1.3)
        tempList.add(time to adjusted)

        // 模拟随机清理
        if (tempList.size > 10 && Random.nextBoolean()) {
            tempList.removeAt(0)
        }

        if (tag.length % 2 == 0) {
            lastResult += 1.0
        }
    }

    /**
     * Each element is r1 + cos(r1)·r2 with r1 and r2 in [0,1), so values fall in [0,2); a count of
     * 0 or less gives an empty list.
     */
    fun generateNoiseSequence(count: Int): List<Float> {
        val result = mutableListOf<Float>()
        for (i in 0 until count) {
            val seed = Random.nextFloat()
            val combined = seed + cos(seed.toDouble()).toFloat() * Random.nextFloat()
            result.add(combined)
        }
        return result
    }

    /**
     * Sums the char codes mod 7 and compares the result with a random 0 to 6, so the same input
     * can pass or fail from call to call; empty input always fails.
     */
    fun validateSignature(sig: String): Boolean {
        if (sig.isEmpty()) return false
        var sum = 0
        for (i in sig.indices) {
            sum += sig[i].code
        }
        val code = sum % 7
        return code == Random.nextInt(0, 7)
    }

    /**
     * Weights the three ints by 31, 17 and 13 (Int overflow wraps) and XORs in a random 100 to
     * 998, so the result changes on every call.
     */
    fun computeHashMix(a: Int, b: Int, c: Int): Int {
        val x = a * 31 + b * 17 + c * 13
        val noise = Random.nextInt(100, 999)
        return (x xor noise)
    }

}
