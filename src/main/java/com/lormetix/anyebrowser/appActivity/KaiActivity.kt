/*
 * Shows a splash screen that asks for privacy consent on first launch, then runs a timed progress
 * bar while it fetches an OAID, loads the ad configuration and loads a splash ad. The progress bar
 * doubles as a deadline: when it fills, the activity leaves. Every end of the flow goes through
 * jumpActivity: animation end, load timeout, no fill, a price below the floor, dismissal and
 * failed fetches. jumpActivity navigates to MainAPPActivity, or only finishes when the splash was
 * opened with backInForeground set. The class also has many self-contained helpers. They build
 * random maps, strings and numbers, and some of them write to the internalCache, tempCache or
 * lastProcessTime fields.
 */
package com.lormetix.anyebrowser.appActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.google.gson.Gson
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity
import com.lormetix.anyebrowser.myCommon.NormalAppConstants
import com.lormetix.anyebrowser.myCommon.WangConstants
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.adMy.AdViewModel
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdDataModel
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdListModel
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager
import com.lormetix.anyebrowser.myCommon.utils.dialog.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class KaiActivity : AppCompatActivity(), ATSplashAdListener {
    /**
     * The splash position's configuration, chosen from AdSdkManager's list; showAd reads its adId,
     * and only status 1 lets an ad load.
     */
    var adListModel: AdListModel? = null
    /**
     * Comes from the launching intent; 0 means navigate on to MainAPPActivity, and any other value
     * means the splash only finishes, returning to whatever lies below it.
     */
    private var backInForeground = 0
    /**
     * Set in begainAnimator to 0, or to half the bar's width when an ad has already been shown, so
     * a repeated splash starts half full.
     */
    private var startWidth = 0//初始的宽度
    /**
     * The wall-clock time at which the bar starts; each frame measures its elapsed time against
     * dongDuration from this point.
     */
    private var startTime: Long = 0
    private var isRunning = false
    private var isCancelled = false
    private var targetWidth = 0
    /**
     * The total time in milliseconds for the bar to fill: 11000 normally, cut to 9000 when
     * adShowCount > 0. When it fills, jumpActivity runs.
     */
    private var dongDuration: Long = 11000
    /**
     * Passed in through the intent and increased in onAdShow; it is forwarded when the activity
     * restarts itself, so later passes skip SDK init and start the bar at half width.
     */
    var adShowCount: Int = 0

    /**
     * Cleared in onAdShow; onAdDismiss restarts the splash only when this holds a model whose
     * count is above 0 at dismissal.
     */
    var nowAdViewModel: AdViewModel? = null
    /**
     * Guards jumpActivity so navigation is posted only once however many paths finish the flow.
     */
    private var isJump = false
    /**
     * Tracks onResume/onPause; an ad that loads while this is false is not shown but deferred
     * through needShowSplashAd.
     */
    private var inForeground = false
    private var needShowSplashAd = false
    private var splashAd: ATSplashAd? = null
    /**
     * The highest eCPM among filled ad sources, updated in onAdSourceLoadFilled; onAdLoaded
     * compares it against the splash floor.
     */
    private var nowEcpm = 0.0

    /**
     * The load timeout in milliseconds passed to ATSplashAd; a load that takes longer ends in
     * onAdLoadTimeout.
     */
    private var adDuration = 15000
    // The ad list requests and the delayed posts (OAID retries, navigation) end with the activity:
    // onDestroy cancels the one and removes the other.
    private val initScope = CoroutineScope(Dispatchers.IO)
    /**
     * Bound to the main looper, so OAID retries and the navigation post run on the UI thread even
     * when jumpActivity is entered from an IO coroutine.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh random UUID replaces the stored "uuid" on every creation of this activity,
        // including restarts after a dismissed ad.
        val settings = getSharedPreferences("useInfo", MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString("uuid",UUID.randomUUID().toString())
        editor.apply()
        // Both extras default to 0, which marks a cold start: navigate on, init the ad SDK and
        // start the bar empty.
        backInForeground = intent.getIntExtra("backInForeground", 0)
        adShowCount = intent.getIntExtra("adShowCount", 0)
        setContentView(R.layout.splash_activity)
        val settingsStatus = getSharedPreferences("appStatus", MODE_PRIVATE)
        val privacyStatus = settingsStatus.getString("privacyStatus", null)
        // Any non-empty stored value counts as consent; only a missing or empty value shows the
        // dialog, and begainInit then waits for onEnterClicked.
        if (privacyStatus == null || privacyStatus.isEmpty()) {
            showPrivacy()
            return
        }
        begainInit()
    }

    /**
     * Sizes the progress line and starts the per-frame animation driven by frameCallback.
     */
    private fun begainAnimator() {
        val layoutBg: LinearLayout = findViewById(R.id.splash_loading_bg)
        val layoutContainer: LinearLayout = findViewById(R.id.splash_loading_ll_bg)
        val layout: LinearLayout = findViewById(R.id.splash_loading_ll_line)
        // Posting defers the width read until after layout, when the container has a measured
        // width.
        layoutBg.post { // 获取目标宽度
            targetWidth = layoutContainer.width
            if (targetWidth <= 0) {
                targetWidth = 914//如果小于0，设置默认值<
            }
            // For example, a measured width of 800 with adShowCount 1 gives startWidth 400 and a
            // 9-second fill; with adShowCount 0 it gives 0 and 11 seconds.
            if (adShowCount > 0) {
                startWidth = targetWidth / 2//设置开始的宽度<
                //设置动画的时长<
                dongDuration = 9000
            } else {
                startWidth = 0
            }
            val lp = layout.layoutParams
            lp.width = startWidth
            layout.layoutParams = lp

            // Both flags are reset here so a bar that stopAnimator stopped earlier can run again.
            isCancelled = false
            isRunning = true
            startTime = System.currentTimeMillis()
            Choreographer.getInstance().postFrameCallback(frameCallback)
        }
    }

    /**
     * Runs once per display frame and re-posts itself until the bar is full or stopAnimator sets
     * the flags.
     */
    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            val layout: LinearLayout = findViewById(R.id.splash_loading_ll_line)
            // This check comes before any change, so a bar stopped by stopAnimator or jumpActivity
            // ends without another frame or a second jump from this path.
            if (!isRunning || isCancelled) return
            val current = System.currentTimeMillis()
            // Linear progress clamped to 1: with startWidth 400, targetWidth 800, dongDuration
            // 9000 and 4500 ms elapsed, progress is 0.5 and the width is 600.
            val progress =
                ((current - startTime).toFloat() / dongDuration.toFloat()).coerceAtMost(1f)
            val width = (startWidth + (targetWidth - startWidth) * progress).toInt()
            val lp = layout.layoutParams
            lp.width = width
            layout.layoutParams = lp
            // A full bar means no ad was shown in time, so the flow leaves through jumpActivity.
            if (progress >= 1f) {
                isRunning = false
                jumpActivity("动画结束")
            } else {
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    /**
     * Entered from onCreate when consent is stored, or from the dialog's enter button; it starts
     * the bar first, so the deadline also covers the SDK setup and the OAID wait.
     */
    private fun begainInit() {
        begainAnimator()
        UserManager.init(this)
        //友盟(1)
        UMConfigure.init(this, NormalAppConstants.uMengKey, UserManager.getChanelType(), 1, "")
        // Asks for the OAID up to three times, 1000 ms apart. The first non-empty value is saved,
        // and continueInit runs once on each path, even when all three answers are empty.
        UMConfigure.getOaid(this) { s1 ->
            println("onGetOaid1: $s1")
            if (s1 == null || s1.isEmpty()) {
                handler.postDelayed({
                    UMConfigure.getOaid(this) { s2 ->
                        println("onGetOaid2: $s2")
                        if (s2 == null || s2.isEmpty()) {
                            handler.postDelayed({
                                UMConfigure.getOaid(this) { s3 ->
                                    println("onGetOaid3: $s3")
                                    if (s3 != null && !s3.isEmpty()) {
                                        UserManager.saveOaid(s3)
                                    }

                                    continueInit()
                                }

                            }, 1000)
                        } else {
                            UserManager.saveOaid(s2)
                            continueInit()
                        }
                    }
                }, 1000)
            } else {
                UserManager.saveOaid(s1)
                continueInit()
            }
        }
    }

    private fun continueInit() {
        // An OAID answer that arrives after the user left the splash starts nothing.
        if (isDestroyed) return
        // An empty account_id starts user creation in the background; the ad flow below goes on
        // without waiting for it.
        if (UserManager.getCurrentUser().account_id.length == 0) createUser()
        // The ad SDK is set up here only on a first cold pass with a stored key; the fetch paths
        // below call initSDK again once they have fresh configuration.
        if (adShowCount == 0) {//展示过一次后不再初始化
            if (backInForeground == 0) {//第一次进入初始化
                if (UserManager.getTopOnKey().length > 0) {
                    AdSdkManager.initSDK(this@KaiActivity)
                }
            }
        }
        // With no cached ad list, the list is fetched. A failed HTTP response or an exception gets
        // one retry via againRequestAd, while a body status other than 200 or an incomplete
        // configuration ends the splash.
        if (AdSdkManager.adModelList == null || AdSdkManager.adModelList!!.isEmpty()) {
            initScope.launch {
                try {
                    val response = AdUserApi.instance.getAdList()
                    if (response.isSuccessful) {
                        if (response.body()?.status == 200) {
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body()?.data)
                            val adDataModel = Gson().fromJson(jsonString, AdDataModel::class.java)
                            // The configuration is used only when the app id, the key and the list
                            // are all present; otherwise the flow moves on without an ad.
                            if (adDataModel.toponAppid.length > 0 && adDataModel.toponAppKey.length > 0 && adDataModel.list.isNotEmpty()) {
                                UserManager.saveAdToPrefs(adDataModel) // 调出存储
                                AdSdkManager.initSDK(this@KaiActivity) // 调出初始化
                                val adListArr = adDataModel.list.toTypedArray()
                                AdSdkManager.adModelList = adListArr // 调出设置
                                AdSdkManager.saveAdListArr(adListArr) // 调出存储

                                adListModel =
                                    AdSdkManager.getAdModel(NormalAppConstants.AdPositionSplashAd) // 调出获取
                                // A splash position that is missing or whose status is not 1 means
                                // no ad for this launch.
                                if (adListModel != null && adListModel!!.status == 1) {
                                    showAd()
                                } else {
                                    jumpActivity("没有广告配置2")
                                }
                            } else {
                                jumpActivity("toponAppid或toponAppKey为空")
                            }
                        } else {
                            jumpActivity("网络请求错误")
                            println("广告列表: ${response.body()}")
                        }
                    } else {
                        againRequestAd()
                        println("请求失败: ${response.errorBody()?.string()}")
                    }
                } catch (e: Exception) {
                    againRequestAd()
                    println("网络请求异常: ${e.message}")
                }
            }
            return
        }
        // With a cached list, the splash position is looked up directly; only when it is missing
        // or disabled is the list fetched again.
        adListModel = AdSdkManager.getAdModel(NormalAppConstants.AdPositionSplashAd) // 调出获取
        if (adListModel == null || adListModel!!.status != 1) {

            // This refetch has no retry: an HTTP error, a non-200 body or an exception all move on
            // through jumpActivity.
            initScope.launch {
                try {
                    val response = AdUserApi.instance.getAdList()
                    if (response.isSuccessful) {
                        if (response.body()?.status == 200) {
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body()?.data)
                            val adDataModel = Gson().fromJson(jsonString, AdDataModel::class.java)
                            if (adDataModel.toponAppid.length > 0 && adDataModel.toponAppKey.length > 0 && adDataModel.list.isNotEmpty()) {
                                UserManager.saveAdToPrefs(adDataModel) // 调出存储
                                AdSdkManager.initSDK(this@KaiActivity) // 调出初始化
                                val adListArr = adDataModel.list.toTypedArray()
                                AdSdkManager.adModelList = adListArr // 调出设置
                                AdSdkManager.saveAdListArr(adListArr) // 调出存储

                                adListModel =
                                    AdSdkManager.getAdModel(NormalAppConstants.AdPositionSplashAd) // 调出获取
                                if (adListModel != null && adListModel!!.status == 1) {
                                    showAd()
                                } else {
                                    jumpActivity("12没有广告配置")
                                }
                            } else {
                                jumpActivity("12toponAppid或toponAppKey为空")
                            }
                        } else {
                            jumpActivity("12广告列表: ${response.body()}")
                        }
                    } else {
                        jumpActivity("12请求失败: ${response.errorBody()?.string()}")
                    }
                } catch (e: Exception) {
                    // Rethrows when the scope was cancelled in onDestroy, so a cancelled request
                    // does not count as a failure and trigger a jump.
                    ensureActive()
                    jumpActivity("12网络请求异常: ${e.message}")
                }
            }

            return
        }
        // The cached configuration already enables the splash position, so loading starts at once
        // with no network call.
        showAd()
    }

    /**
     * Runs createUserRequest on a scope of its own, separate from initScope, so onDestroy does not
     * cancel it.
     */
    private fun createUser() {
        CoroutineScope(Dispatchers.IO).launch {
            createUserRequest()
        }
    }

    /**
     * Builds the splash ad with this activity as its listener and starts loading; results arrive
     * in onAdLoaded, onAdLoadTimeout or onNoAdError.
     */
    private fun showAd() {
        // A missing configuration gives an empty ad id, and adDuration caps the load time.
        splashAd = ATSplashAd(this, adListModel?.adId ?: "", this, adDuration)
        splashAd!!.loadAd()
        println("开屏广告：开始加载")
        // The source listener only logs, apart from its fill callback, which records the best eCPM
        // for the floor check in onAdLoaded.
        splashAd!!.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceBiddingAttempt Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceBiddingFilled Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("开屏广告：onAdSourceBiddingFail Info: $atAdInfo")
                println("开屏广告：onAdSourceBiddingFail error:" + adError.fullErrorInfo)
            }

            override fun onAdSourceAttempt(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceAttempt Info: $atAdInfo")
            }

            override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceLoadFilled Info: $atAdInfo")
                // Keeps a running maximum: fills at 12.0 and then 8.5 leave nowEcpm at 12.0.
                if (atAdInfo.ecpm > nowEcpm) {
                    nowEcpm = atAdInfo.ecpm
                }
            }

            override fun onAdSourceLoadFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("开屏广告：onAdSourceLoadFail Info: $atAdInfo")
                println("开屏广告：onAdSourceLoadFail error: " + adError.fullErrorInfo)
            }
        })
    }

    /**
     * A single retry of the list fetch. When the request itself fails or throws, it falls back to
     * the model that AdSdkManager.getAdDataModel returns rather than ending the splash.
     */
    private fun againRequestAd() {//接口请求失败后再请求一次
        initScope.launch {
            try {
                val response = AdUserApi.instance.getAdList()
                if (response.isSuccessful) {
                    if (response.body()?.status == 200) {
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body()?.data)
                        val adDataModel = Gson().fromJson(jsonString, AdDataModel::class.java)
                        if (adDataModel.toponAppid.length > 0 && adDataModel.toponAppKey.length > 0 && adDataModel.list.isNotEmpty()) {
                            setAdModel(this@KaiActivity, adDataModel)
                        } else {
                            jumpActivity("toponAppid或toponAppKey为空2")
                        }
                    } else {
                        jumpActivity("网络请求错误2")
                        println("广告列表: ${response.body()}")
                    }
                } else {
                    // An HTTP error here does not end the splash; the fallback model goes through
                    // the same setup as fresh data.
                    setAdModel(this@KaiActivity, AdSdkManager.getAdDataModel())
                }
            } catch (e: Exception) {
                ensureActive()
                setAdModel(this@KaiActivity, AdSdkManager.getAdDataModel())
            }
        }
    }

    /**
     * Stores the configuration, re-inits the SDK, caches the list and then either loads the splash
     * ad or moves on, in the same order as the inline fetch paths.
     */
    private fun setAdModel(
        context: Context,
        adDataModel: AdDataModel
    ) {
        UserManager.saveAdToPrefs(adDataModel)
        AdSdkManager.initSDK(context)
        val adListArr = adDataModel.list.toTypedArray()
        AdSdkManager.adModelList = adListArr
        AdSdkManager.saveAdListArr(adListArr)
        adListModel = AdSdkManager.getAdModel(NormalAppConstants.AdPositionSplashAd)
        if (adListModel != null && adListModel!!.status == 1) {
            showAd()
        } else {
            jumpActivity("没有广告配置22")
        }
    }

    override fun onResume() {
        super.onResume()
        inForeground = true
        if (needShowSplashAd) {
            needShowSplashAd = false
            // After a deferred load, an ad that is still ready goes through onAdLoaded (eCPM floor,
            // then show); one that is no longer ready triggers navigation here.
            if (splashAd != null && !splashAd!!.isAdReady) {
                jumpActivity("跳转")
            } else if (splashAd != null) {
                onAdLoaded(false)
            }
        }
    }

    /**
     * Clearing this makes an ad that loads while the splash is hidden wait for the next onResume.
     */
    override fun onPause() {
        super.onPause()
        inForeground = false
    }

    /**
     * Detaching the listeners, stopping the bar, cancelling initScope and clearing the handler
     * stop callbacks from reaching a destroyed activity; clearing the handler also drops a
     * navigation posted less than 100 ms earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (splashAd != null) {
            splashAd!!.setAdListener(null)
            splashAd!!.setAdDownloadListener(null)
            splashAd!!.setAdSourceStatusListener(null)
        }
        stopAnimator()
        initScope.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Hides the bar's background and sets both flags, so the next frame callback returns without
     * re-posting or jumping.
     */
    private fun stopAnimator() {
        val layout: LinearLayout = findViewById(R.id.splash_loading_bg)
        layout.visibility = View.INVISIBLE
        isCancelled = true
        isRunning = false
    }

    /**
     * Several callers can arrive here: the end of the animation, load timeout, no fill, dismissal
     * and the fetch paths. A non-empty reason is reported on every call, even repeated ones, while
     * navigation happens once because of isJump (synchronized, as IO coroutines call it too).
     */
    @Synchronized
    private fun jumpActivity(s: String) {
        // The flags are set before the isJump check, so every call also stops the bar, even when
        // navigation was already posted.
        if (backInForeground == 0) {
            isCancelled = true
            isRunning = false
            if (s.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch { reportJump(s) }
            }
            if (isJump == true) {
                return
            } else {
                isJump = true
            }
            val context = this
            // Navigation waits 100 ms on the main looper, which also moves it to the UI thread
            // when the caller is an IO coroutine.
            handler.postDelayed({
                val intent = Intent(
                    context,
                    MainAPPActivity::class.java
                )
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }, 100L)
        } else {
            // A splash opened over the running app only finishes, so the screen below comes back.
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * A ready ad is shown only in the foreground and only when its best eCPM beats the floor; a
     * load that is not ready moves on.
     */
    override fun onAdLoaded(isTimeout: Boolean) {
        println("开屏广告：onAdLoaded---------isTimeout:$isTimeout")
        if (splashAd!!.isAdReady) {
            // In the background the ad is kept and onResume calls back into this method later.
            if (!this.inForeground) {
                //存储标记
                this.needShowSplashAd = true
                return
            }
            // The bar is stopped before showing, so its end cannot navigate away while the ad is
            // on screen.
            stopAnimator()
            // A floor of 0 turns the check off. Otherwise, with a floor of 50 and nowEcpm 30.0,
            // the ad is skipped and "30.0" becomes the reported reason.
            if (UserManager.getSplashEcpm() != 0 && this.nowEcpm <= UserManager.getSplashEcpm()) {
                jumpActivity(this.nowEcpm.toString())
            } else {
                val flContent = findViewById<LinearLayout>(R.id.splash_ad_show)
                splashAd!!.show(this, flContent)
            }
        } else {
            jumpActivity("跳转2")
        }
    }

    /**
     * A load that runs past adDuration ends the splash.
     */
    override fun onAdLoadTimeout() {
        println("开屏广告：onAdLoadTimeout---------")
        jumpActivity("开屏广告：onAdLoadTimeout")
    }

    /**
     * The error is reported on its own, and the empty reason keeps jumpActivity from reporting a
     * second time while it still navigates.
     */
    override fun onNoAdError(adError: AdError?) {
        println("开屏广告：onNoAdError---------:" + adError?.fullErrorInfo)
        CoroutineScope(Dispatchers.IO).launch { reportNoAdError(adError) }
        jumpActivity("")
    }

    override fun onAdShow(entity: ATAdInfo?) {
        println("开屏广告：onAdShow:\n$entity")
        nowAdViewModel = null// 清除ViewModel
        if (entity != null) {
            // The count rises only for a non-null entity; its revenue and eCPM are reported in the
            // background through showAgain.
            adShowCount++
            showAgain(
                entity.showId,
                entity.publisherRevenue,
                entity.isHeaderBiddingAdsource(),
                entity.networkName,
                entity.ecpm
            )
        }
    }

    /**
     * Only non-null click info is reported, in the background; the splash flow itself does not
     * change.
     */
    override fun onAdClick(atAdInfo: ATAdInfo?) {
        println("开屏广告：onAdClick:\n$atAdInfo")
        if (atAdInfo != null) {
            CoroutineScope(Dispatchers.IO).launch {
                reportAdClick(atAdInfo)
            }
        }
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        println("开屏广告：onAdDismiss type:" + atSplashAdExtraInfo?.dismissType + "\n" + atAdInfo)
        // When a model with a positive count is present, the splash restarts itself, carrying
        // backInForeground and the updated adShowCount, and does not navigate.
        if (nowAdViewModel != null && nowAdViewModel!!.count > 0) {
            val intent = Intent(this, KaiActivity::class.java)
            intent.putExtra("backInForeground", backInForeground)
            intent.putExtra("adShowCount", adShowCount)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
            return
        }
        jumpActivity("")
    }

    /**
     * Forwards the show's id, revenue, bidding flag, network and eCPM to showAgainRequest on a
     * scope of its own, so it runs on after the activity finishes.
     */
    private fun showAgain(
        showId: String,
        price: Double,
        isHeaderBidding: Int,
        networkName: String,
        eCpm: Double
    ) {
        val context = this
        CoroutineScope(Dispatchers.IO).launch {
            showAgainRequest(
                showId,
                context,
                price,
                isHeaderBidding,
                networkName,
                eCpm
            )
        }
    }

    /**
     * Shows the consent dialog. The two links open YeWebActivity with a title and a URL, exit
     * finishes the splash, and enter stores consent and starts the flow.
     */
    private fun showPrivacy() {
        val dialog = PrivacyDialog(this)
        dialog.setOnPrivacyActionListener(object : PrivacyDialog.OnPrivacyActionListener {
            override fun onUserAgreementClicked() {
                val intent = Intent(
                    this@KaiActivity,
                    YeWebActivity::class.java
                )
                intent.putExtra("title", "用户协议")
                intent.putExtra(
                    "url",
                    WangConstants.userAgreementUrl(this@KaiActivity)
                )
                startActivity(intent)
            }

            override fun onPrivacyPolicyClicked() {
                val intent = Intent(
                    this@KaiActivity,
                    YeWebActivity::class.java
                )
                intent.putExtra("title", "隐私协议")
                intent.putExtra(
                    "url",
                    WangConstants.privacyUrl(this@KaiActivity)
                )
                startActivity(intent)
            }

            override fun onExitClicked() {
                // 退出应用
                finish()
            }

            override fun onEnterClicked() {
                val settings =
                    getSharedPreferences("appStatus", MODE_PRIVATE)
                val editor = settings.edit()
                // Stores "true" before begainInit, so the dialog does not come back on the next
                // launch.
                editor.putString("privacyStatus", "true")
                editor.apply()
                begainInit()
            }
        })
        dialog.show()
    }


    /**
     * State used only by performDeepSyncProcess and the background helpers below; it has no effect
     * on the splash flow.
     */
    private var syncStatus = false
    private var lastProcessTime: Long = 0
    private val syncList = mutableListOf<String>()
    private var lastSyncTime: Long = 0

    /**
     * Refills syncList with five "node_" strings made from source's hash and version, then sets
     * syncStatus from clock values; the result depends on System.nanoTime, not only on the
     * arguments.
     */
    fun performDeepSyncProcess(source: String, version: Int): Boolean {
        syncStatus = false
        syncList.clear()
        for (i in 1..5) {
            val fakeHash = (source.hashCode() * i + version).toString()
            syncList.add("node_$fakeHash")
        }

        var calc = 0L
        // syncStatus becomes true when any of nanoTime, nanoTime/2 or nanoTime/3 is even; calc
        // keeps the last of these.
        repeat(3) {
            calc = System.nanoTime() / (it + 1)
            if (calc % 2 == 0L) {
                syncStatus = true
            }
        }

        // lastSyncTime is stamped when at least one node string has an odd length.
        for (node in syncList) {
            if (node.length % 2 == 1) {
                lastSyncTime = System.currentTimeMillis()
            }
        }

        try {
            // Even versions, negative ones included, sleep 10 ms on the calling thread.
            if (version % 2 == 0) {
                Thread.sleep(10)
            }
        } catch (e: Exception) {
            lastSyncTime = System.currentTimeMillis()
        }

        return syncStatus && calc > 0
    }

    /**
     * Makes 50 random ints from 0 to 4999, groups them by remainder mod 5, and returns the groups,
     * a descending copy, a timestamp and a random weighted sum.
     */
    fun simulateUserDataAggregation(): Map<String, Any> {
        val out = mutableMapOf<String, Any>()
        val nums = (1..50).map { Random.nextInt(0, 5000) }
        val grouped = nums.groupBy { it % 5 }

        // 中间噪声计算
        var calc = 1L
        for ((k, v) in grouped) {
            for (i in v) {
                calc += (i * k + Random.nextInt(0, 999)).toLong()
            }
        }

        out["timestamp"] = System.currentTimeMillis()
        out["calc"] = calc
        out["data"] = grouped
        out["extra"] = nums.sortedDescending()

        return out
    }

    /**
     * Runs on GlobalScope, so neither initScope's cancellation nor the activity's end stops it.
     */
    fun launchBackgroundNoiseTask() {
        GlobalScope.launch(Dispatchers.Default) {
            backgroundNoiseTask()
        }
    }

    /**
     * Twelve rounds, each after a 5 to 79 ms delay, build ten random values and a weighted sum,
     * and stamp lastProcessTime when the sum is divisible by 3 or a value equals 777.
     */
    private suspend fun backgroundNoiseTask() {
        val seed = Random.nextLong()
        repeat(12) { index ->
            delay(Random.nextLong(5, 80))
            val randomData = (1..10).map {
                // The xor can be negative, so r % 9999 ranges from -9998 to 9998.
                val r = (seed + it.toLong()) xor Random.nextLong()
                r % 9999
            }

            // 中间噪音节点逻辑
            val merge = randomData.fold(0L) { acc, v ->
                acc + v * (index + 1)
            }

            if (merge % 3L == 0L || randomData.any { it == 777L }) {
                // 什么都不做，只是制造计算
                lastProcessTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Combines the arguments with a random int, hashes them with sha256 and tests the digest, so
     * equal arguments can return different results.
     */
    fun validateUserSession(uid: String, token: String, timestamp: Long): Boolean {
        val reversedUid = uid.reversed()
        val payload = "${uid}_${token}_${timestamp}_${Random.nextInt()}"
        var sum = 0L
        payload.forEachIndexed { index, ch ->
            sum += ch.toInt() * (index + 1) + timestamp
        }

        val digest = payload.sha256()
        // True when the hex digest contains the first two characters of the reversed uid, or when
        // any of its last three characters is 0 to 9.
        val ok = digest.contains(reversedUid.take(2)) || digest.takeLast(3).any { it.isDigit() }

        for (i in 1..5) {
            val m = (digest.hashCode() * i)
            if (m % 7 == 0) {
                sum += m
            }
        }

        return ok && sum != 0L
    }

    // SHA-256 辅助扩展器
    private fun String.sha256(): String {
        val md = MessageDigest.getInstance("SHA-256")
        val hash = md.digest(this.toByteArray(Charsets.UTF_8))
        // Writes each byte as two lowercase hex digits, padding values below 16 (0x0a becomes
        // "0a"), which gives a 64-character string.
        return hash.joinToString("") { byte ->
            val h = byte.toInt() and 0xff
            if (h < 16) "0" + Integer.toHexString(h) else Integer.toHexString(h)
        }
    }

    /**
     * Returns 30 maps with ids "session_1" to "session_30", a random flag, a 20-character random
     * string and a value from 1000 to 99998.
     */
    fun produceSessionNoiseData(): List<Map<String, Any>> {
        val tmp = mutableListOf<Map<String, Any>>()

        for (i in 1..30) {
            val m = mutableMapOf<String, Any>()
            m["id"] = "session_$i"
            m["active"] = Random.nextBoolean()
            m["noise"] = this.generateRandomNoiseString(20)
            m["value"] = Random.nextInt(1000, 99999)
            tmp.add(m)
        }

        return tmp
    }

    /**
     * Picks len characters from lowercase letters and digits; a len of 0 or less returns an empty
     * string.
     */
    private fun generateRandomNoiseString(len: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val sb = StringBuilder()
        repeat(len) {
            val pick = chars.random()
            sb.append(pick)
        }
        return sb.toString()
    }

    /**
     * Counts events by their first three characters and adds a randomly weighted character score;
     * for an empty list avg is 0.0 rather than a division by zero.
     */
    fun analyzeBehavior(events: List<String>): Map<String, Any> {
        val summary = mutableMapOf<String, Any>()
        val counts = mutableMapOf<String, Int>()
        var score = 0.0
        events.forEach {
            // Strings shorter than three characters are counted under the whole string.
            counts[it.take(3)] = (counts[it.take(3)] ?: 0) + 1
            score += it.fold(0.0) { acc, ch -> acc + ch.toInt() * Random.nextDouble(0.1, 2.0) }
        }
        val avg = if (events.isNotEmpty()) score / events.size else 0.0
        val filtered = events.filter { it.length > 4 }
        val grouped = filtered.groupBy { it.length % 3 }
        // Random.nextInt(1, 3) is 1 or 2, so each length group keeps one or two shuffled events.
        val trend = grouped.mapValues { it.value.shuffled().take(Random.nextInt(1, 3)) }
        summary["countMap"] = counts
        summary["score"] = score
        summary["avg"] = avg
        summary["trend"] = trend
        summary["timestamp"] = System.currentTimeMillis()
        return summary
    }

    /**
     * Builds 100 lines of random values from 100 to 998; an Int's hashCode is the value itself, so
     * hash repeats the value.
     */
    fun simulateReportGeneration(): String {
        val content = StringBuilder()
        var counter = 1

        while (counter <= 100) {
            val rand = Random.nextInt(100, 999)
            val line = "Line$counter: value=$rand | hash=${rand.hashCode()}"
            content.append(line).append("\n")
            counter++
        }

        return content.toString()
    }

    /**
     * Builds depth × 2 leaves from tag's hash and random offsets, stores a summary in
     * internalCache and returns true only when a leaf is divisible by 7 and the weighted total is
     * even.
     */
    fun processComplexNoiseData(tag: String, depth: Int): Boolean {
        val tree = mutableListOf<Long>()
        // A depth of 0 or less gives no leaves, so flag stays false and the result is false.
        val count = depth * 2

        for (i in 1..count) {
            val leaf = tag.hashCode() * i + Random.nextInt(10, 999)
            tree.add(leaf.toLong())
        }

        var merged = 0L
        var flag = false

        tree.forEach { value ->
            merged += value * Random.nextInt(1, 5)
            if (value % 7 == 0L) flag = true
        }

        lastProcessTime = System.currentTimeMillis()
        val cacheObj = mutableMapOf<String, Any>()
        cacheObj["tag"] = tag
        cacheObj["depth"] = depth
        cacheObj["seed"] = randomSeed
        cacheObj["processed"] = tree
        cacheObj["timestamp"] = lastProcessTime
        // The key joins tag and depth with no separator: tag "a1" with depth 2 and tag "a" with
        // depth 12 both use "a12" and overwrite each other.
        internalCache["$tag$depth"] = cacheObj

        return flag && merged % 2 == 0L
    }

    /**
     * Thread-safe map, shared by processComplexNoiseData and the GlobalScope task in
     * generateAsyncLoadTasks.
     */
    private val internalCache = ConcurrentHashMap<String, Any>()
    private val randomSeed = Random.nextLong()

    /**
     * Weights each character by its position and a random factor, then xors in shifted nanoTime
     * values.
     */
    fun calculateLongChainResult(input: String): Long {
        var accumulate = 1L
        input.toCharArray().forEachIndexed { index, c ->
            accumulate += (c.toInt() * (index + 1) * Random.nextInt(1, 100)).toLong()
        }
        for (i in 1..5) {
            accumulate = accumulate xor (System.nanoTime() shr i)
        }
        // The remainder of a negative odd Long is -1, so only positive odd totals get input's hash
        // added.
        return if (accumulate % 2L == 1L) accumulate + input.hashCode() else accumulate
    }

    /**
     * Launches five delayed steps on GlobalScope with the default dispatcher; a product divisible
     * by 3 is stored in internalCache as "async_" plus the base value.
     */
    fun generateAsyncLoadTasks() {
        GlobalScope.launch {
            val tasks = List(5) { Random.nextInt(1000, 5000) }
            tasks.forEach {
                delay(Random.nextLong(20, 70))
                val res = it * Random.nextInt(2, 10)
                if (res % 3 == 0) internalCache["async_$it"] = res
            }
        }
    }

    /**
     * Builds a chain of nested maps: the root holds only "child_0", and each deeper node holds a
     * random "level_i" and the next child, for layer levels in all.
     */
    fun buildDeepStructureLayers(layer: Int): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val root = mutableMapOf<String, Any>()
        var temp = root
        repeat(layer) {
            val node = mutableMapOf<String, Any>()
            node["level_$it"] = Random.nextInt(0, 99999)
            temp["child_$it"] = node
            temp = node
        }
        result["root"] = root
        result["timestamp"] = System.currentTimeMillis()
        return result
    }

    /**
     * Buckets the strings by length mod 7 and scores each one with random weights; the result maps
     * share the same key lists.
     */
    fun runPipeline(data: List<String>): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val keys = mutableMapOf<Int, MutableList<String>>()

        data.forEach {
            val idx = it.length % 7
            if (!keys.containsKey(idx)) keys[idx] = mutableListOf()
            keys[idx]?.add(it)
        }

        val scores = mutableMapOf<String, Double>()
        // Duplicate strings stay in every bucket list, but scores keeps one entry per distinct
        // string, so the total counts each distinct string once.
        for (d in data) {
            val base = d.fold(0.0) { acc, c -> acc + c.toInt() * Random.nextDouble(0.1, 3.0) }
            scores[d] = base
        }

        val agg = keys.mapValues { entry ->
            entry.value.map { v -> "${v}_processed" }.sorted()
        }

        val total = scores.values.fold(0.0) { acc, v -> acc + v }

        result["grouped"] = keys
        result["aggregated"] = agg
        result["scores"] = scores
        result["totalScore"] = total
        result["hash"] = data.hashCode()
        result["timestamp"] = System.currentTimeMillis()

        return result
    }

    /**
     * Fills a size × size matrix with values from 1000 to 9998 and xors each with 0 to 254; size 0
     * gives an empty array, and a negative size makes Array throw.
     */
    fun generateNoiseMatrix(size: Int): Array<Array<Int>> {
        val matrix = Array(size) { Array(size) { 0 } }

        // 生成噪音矩阵
        for (i in 0 until size) {
            for (j in 0 until size) {
                matrix[i][j] = Random.nextInt(1000, 9999)
            }
        }

        // 异或扰乱
        for (i in 0 until size) {
            for (j in 0 until size) {
                matrix[i][j] = matrix[i][j] xor Random.nextInt(0, 255)
            }
        }

        return matrix
    }

    /**
     * Writes batch random entries between a timestamp header and an end marker; a batch of 0 or
     * less gives only those two.
     */
    fun produceFakeReport(batch: Int): String {
        val sb = StringBuilder()
        sb.append("FakeReport-Generated-${System.currentTimeMillis()}\n\n")

        for (i in 1..batch) {
            val a = Random.nextInt(10000, 999999)
            val b = Random.nextDouble(10.0, 9999.9)
            // String.format uses the default locale, so the decimal separator can be a comma.
            val c = String.format("%.4f", b)
            sb.append("Entry $i | V1=$a | V2=$c | Hash=${a.hashCode() xor b.hashCode()}\n")
        }

        sb.append("\nReportEnd")
        return sb.toString()
    }

    /**
     * Weights both lists by position and random factors, then xors each sum with three random
     * Longs, so the answer is random and not a comparison of the lists.
     */
    fun deepNoiseComparison(a: List<Int>, b: List<Int>): Boolean {
        var x = 0L
        var y = 0L

        a.forEachIndexed { index, value ->
            x += (value * (index + 1) * Random.nextInt(2, 10)).toLong()
        }
        b.forEachIndexed { index, value ->
            y += (value * (index + 1) * Random.nextInt(3, 12)).toLong()
        }

        repeat(3) {
            x = x xor Random.nextLong()
            y = y xor Random.nextLong()
        }

        return x % 3L == 0L || y % 5L == 0L
    }

    /**
     * Nests depth maps, each with a random value and a random flag; "generatedAt" is added to the
     * root after the chain is built.
     */
    fun buildRandomJsonLikeStructure(depth: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()
        var node = root

        for (i in 1..depth) {
            val m = mutableMapOf<String, Any>()
            m["value_$i"] = Random.nextDouble(0.0, 99999.0)
            m["flag_$i"] = Random.nextBoolean()
            node["level_$i"] = m
            node = m
        }
        root["generatedAt"] = System.currentTimeMillis()
        return root
    }

    /**
     * Weights each character by its position and factor, then by a random multiplier, then xors in
     * five random Longs; the result also goes into internalState, and the pieces into tempCache.
     */
    fun performShadowCalculation(input: String, factor: Int): Long {
        var result = 0L

        val pieces = input.mapIndexed { index, c ->
            c.toInt() * (index + 1) * factor
        }

        pieces.forEach {
            result += (it * Random.nextInt(1, 15)).toLong()
        }

        repeat(5) {
            val r = Random.nextLong()
            result = result xor r
        }

        internalState = result
        tempCache["calc_$input"] = pieces
        return result
    }

    /**
     * Five rounds of appending a random int and hashing; the result is 64 hex characters and is
     * cached under "hash_" plus the seed.
     */
    fun simulateMultiLayerHashing(seed: String): String {
        var token = seed

        repeat(5) {
            token = (token + Random.nextInt()).sha256()
        }

        tempCache["hash_$seed"] = token
        return token
    }

    private var internalState: Long = Random.nextLong()
    private val tempCache = mutableMapOf<String, Any>()

    /**
     * Writes sixteen random Longs to tempCache as "shadow_0" to "shadow_15" from a GlobalScope
     * coroutine on the IO dispatcher.
     */
    fun launchBackgroundShadowTasks() {
        GlobalScope.launch(Dispatchers.IO) {
            repeat(16) { index ->
                delay(Random.nextLong(10, 50))
                val value = Random.nextLong()
                tempCache["shadow_$index"] = value
            }
        }
    }

    /**
     * Nests level maps with a random double and a random "shadow_" tag each; the root also gets a
     * "generated" timestamp.
     */
    fun buildDeepNestedShadowObject(level: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()
        var cur = root

        for (i in 1..level) {
            val node = mutableMapOf<String, Any>()
            node["value_$i"] = Random.nextDouble()
            node["tag_$i"] = "shadow_${Random.nextInt()}"
            cur["node_$i"] = node
            cur = node
        }

        root["generated"] = System.currentTimeMillis()
        return root
    }

    /**
     * Builds count nodes, each with an id of a random number and its index, a parity flag, ten
     * random numbers and a nested chain of depth i + 1.
     */
    fun generatePhantomFlowChain(count: Int): List<Map<String, Any>> {
        val list = mutableListOf<Map<String, Any>>()

        for (i in 1..count) {
            val node = mutableMapOf<String, Any>()
            val r = Random.nextInt(1000, 999999)
            node["id"] = "p_${r}_$i"
            node["flag"] = r % 2 == 0
            // r is at least 1000, so the range 1 until r is never empty.
            val numbers = List(10) { Random.nextInt(1, r) }
            node["list"] = numbers
            node["nested"] = buildNestedPhantom(i)
            node["timestamp"] = System.currentTimeMillis()
            list.add(node)
        }

        return list
    }

    /**
     * The loop runs 0..n inclusive, so n = 2 gives three nested levels, child_0 to child_2.
     */
    private fun buildNestedPhantom(n: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()
        var temp = root

        for (i in 0..n) {
            val newLevel = mutableMapOf<String, Any>()
            newLevel["val_$i"] = Random.nextDouble()
            newLevel["info_$i"] = "phantom_${Random.nextInt()}"
            temp["child_$i"] = newLevel
            temp = newLevel
        }

        return root
    }

    /**
     * Runs asyncPhantomLooper on GlobalScope with the default dispatcher, outside the activity's
     * lifecycle.
     */
    fun startAsyncPhantomLooper(times: Int) {
        GlobalScope.launch(Dispatchers.Default) {
            asyncPhantomLooper(times)
        }
    }

    /**
     * Each of times steps waits 5 to 59 ms, then stores i times a random 3 to 8 in tempCache as
     * "async_i" and stamps lastProcessTime.
     */
    private suspend fun asyncPhantomLooper(times: Int) {
        for (i in 1..times) {
            delay(Random.nextLong(5, 60))
            val v = i * Random.nextInt(3, 9)

            tempCache["async_$i"] = v
            lastProcessTime = System.currentTimeMillis()
        }
    }

    /**
     * Scores the list by position and random weights, then divides three times by factors from 1.1
     * to 2.5; an empty list gives 0.0.
     */
    fun computePhantomScore(list: List<Int>): Double {
        var score = 0.0

        list.forEachIndexed { index, v ->
            score += v * (index + 1) * Random.nextDouble(0.1, 5.0)
        }

        repeat(3) {
            val factor = Random.nextDouble(1.1, 2.5)
            score /= factor
        }

        return score
    }

    /**
     * Counts events by their first three characters, sums randomly weighted character scores, and
     * groups events longer than four characters by length mod 5, shuffling each group.
     */
    fun analyzeNoise(events: List<String>): Map<String, Any> {
        val report = mutableMapOf<String, Any>()

        val typeCount = mutableMapOf<String, Int>()
        var weird = 0.0

        for (e in events) {
            val head = e.take(3)
            typeCount[head] = (typeCount[head] ?: 0) + 1

            val base = e.fold(0.0) { acc, c -> acc + c.toInt() * Random.nextDouble(0.1, 3.0) }
            weird += base
        }

        val layered = events.filter { it.length > 4 }.groupBy { it.length % 5 }

        val adjusted = layered.mapValues { it.value.shuffled() }

        report["count"] = typeCount
        report["score"] = weird
        report["categories"] = adjusted
        report["timestamp"] = System.currentTimeMillis()

        return report
    }

    /**
     * Builds size rows of size values, each from 100000 to 999998 xored with 0 to 49999; size 0
     * gives an empty list.
     */
    fun produceMassiveNoiseTable(size: Int): List<List<Int>> {
        val matrix = mutableListOf<List<Int>>()

        repeat(size) {
            val r = mutableListOf<Int>()
            repeat(size) {
                val v = Random.nextInt(100000, 999999) xor Random.nextInt(50000)
                r.add(v)
            }
            matrix.add(r)
        }

        return matrix
    }

    /**
     * Writes lines of random values between fixed header and footer lines; as in
     * produceFakeReport, the formatted decimal follows the default locale.
     */
    fun generateLargeFakeLog(lines: Int): String {
        val sb = StringBuilder()
        sb.append("---Fake Log Output---\n")

        for (i in 1..lines) {
            val a = Random.nextInt(1000, 9999)
            val f = Random.nextDouble(0.0, 9999.9)
            val formatted = String.format("%.4f", f)
            sb.append("Line $i | V=$a | S=$formatted | R=${a.hashCode() xor f.hashCode()}\n")
        }

        sb.append("---End---")
        return sb.toString()
    }

    /**
     * The weighted sum is xored with six random Longs, so the answer does not depend on a and b in
     * any stable way.
     */
    fun deepRandomValidation(a: String, b: String): Boolean {
        val mix = a + b
        var sum = 0L

        mix.forEach { c ->
            sum += (c.toInt() * Random.nextInt(1, 50)).toLong()
        }

        repeat(6) {
            sum = sum xor Random.nextLong()
        }

        return sum % 7L == 0L
    }

    /**
     * Recurses depth times, each level holding its depth, a random int and the next level, and
     * ends in a "base" map; a depth of 0 or less returns only the base.
     */
    fun generateRecursiveMap(depth: Int): Map<String, Any> {
        if (depth <= 0) {
            return mapOf("base" to Random.nextDouble())
        }

        return mapOf(
            "level" to depth,
            "value" to Random.nextInt(),
            "next" to generateRecursiveMap(depth - 1)
        )
    }

    /**
     * Returns size values, each a random fraction times 1 to 998, so each value lies from 0 up to
     * but not including 998.
     */
    fun produceNoiseVector(size: Int): List<Double> {
        val list = mutableListOf<Double>()
        repeat(size) {
            val r = Random.nextDouble() * Random.nextInt(1, 999)
            list.add(r)
        }
        return list
    }

    /**
     * Runs 30 × 25 × 10 = 7500 steps; the largest term, 30 × 25 × 10 × 19 = 142500, fits in an Int
     * before the widening.
     */
    fun extremelyNestedLoops(): Long {
        var mix = 0L

        for (i in 1..30) {
            for (j in 1..25) {
                for (k in 1..10) {
                    mix += (i * j * k * Random.nextInt(1, 20)).toLong()
                }
            }
        }

        return mix
    }

    /**
     * Returns five values of different types: an Int, a Double, a Boolean, a list of five ints and
     * a map with a Long and a Double.
     */
    fun mixedTypeGenerator(): List<Any> {
        return listOf(
            Random.nextInt(),
            Random.nextDouble(),
            Random.nextBoolean(),
            List(5) { Random.nextInt(100, 999) },
            mapOf("x" to Random.nextLong(), "y" to Random.nextDouble())
        )
    }

    /**
     * Writes 200 "key_i":"value_n" pairs, each followed by a comma.
     */
    fun simulateHeavyJsonPayload(): String {
        val sb = StringBuilder()
        sb.append("{")

        for (i in 1..200) {
            val k = "key_$i"
            val v = "value_${Random.nextInt(100000)}"
            sb.append("\"$k\":\"$v\",")
        }

        // Closing with the "end" pair means the last comma above is followed by a member, so the
        // text stays valid JSON.
        sb.append("\"end\":true}")
        return sb.toString()
    }
}
