/*
 * Runs an interstitial ad flow for fragments that extend it. showAd builds or reuses one
 * MyInterstitialAdUtils and reacts to its load, show, close and failure callbacks. showAgain
 * reports each shown ad to the server, whose answer in nowAdViewModel decides whether another ad
 * is loaded and shown. The flags adShowing, isFirstShow and isAdFirstFail are shared across the
 * callbacks and choose between showing an ad, retrying a load once, or calling onAdEnded. The
 * lower half holds helpers that mix their inputs with random values and keep small in-memory
 * caches.
 */
package com.lormetix.anyebrowser.fragment

import androidx.fragment.app.Fragment
import com.anythink.core.api.ATAdInfo
import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.NormalAppConstants
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.adMy.AdViewModel
import com.lormetix.anyebrowser.myCommon.adMy.AdViewParams
import com.lormetix.anyebrowser.myCommon.adMy.MyInterstitialAdUtils
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdListModel
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager
import com.lormetix.anyebrowser.myCommon.utils.MyAppLoading
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

open class BaseAPPFragment : Fragment() {
    private var adListModelCopy: AdListModel? = null
    private var adShowingCopy = 0
    private var adShowCountCopy = 0
    private var adShowingBackup = 0
    private var adShowCountBackup = 0
    private var adListener: AdListener? = null
    fun setAdListener(listener: AdListener) {
        this.adListener = listener
    }

    /**
     * onAdShowed fires on every show callback, and onAdEnded fires once the flow stops, or at once
     * for a non-interstitial model.
     */
    interface AdListener {
        fun onAdShowed(model: AdListModel?)
        fun onAdEnded(model: AdListModel?)

    }

    var adListModel: AdListModel? = null
    var adShowCount = 0
    /**
     * Created on the first interstitial showAd with that model's adId. Later calls reuse this
     * instance and the listener registered the first time, and only call loadAd.
     */
    lateinit var myInterstitialAdUtils: MyInterstitialAdUtils
    /**
     * Allows one retry load after a failed or unready load, and a second miss ends the flow.
     */
    private var isAdFirstFail = false
    // Written by showAgain's IO coroutine and read by the ad callbacks on the main thread.
    @Volatile
    var nowAdViewModel: AdViewModel? = null
    /**
     * Set to 1 while an ad is on screen and back to 0 on close or failure. The load callback acts
     * only while it is 0.
     */
    private var adShowing = 0
    private var isFirstShow = 1

    /**
     * Resets the retry and first-show flags for the new model. adShowCount is not reset, so it
     * counts shows over the fragment's life.
     */
    fun showAd(model: AdListModel) {
        isAdFirstFail = false
        isFirstShow = 1
        this.adListModel = model
        if (model.adType == NormalAppConstants.AdTypeInterstitial) {
            if (model.adPosition == NormalAppConstants.AdPositionSureAd) {
                // The loading dialog is shown only for this position and is closed by the
                // load-finished and failure callbacks.
                MyAppLoading.showLoadingDialog(requireContext())

            }
            if (::myInterstitialAdUtils.isInitialized) {
                myInterstitialAdUtils.loadAd()
                return
            }
            myInterstitialAdUtils = MyInterstitialAdUtils(adListModel!!.adId, requireContext(), requireActivity())
            myInterstitialAdUtils.loadAd()
            // The listener is attached right after the first loadAd call and only on this first
            // pass.
            myInterstitialAdUtils.setAdEventListener(object : MyInterstitialAdUtils.AdEventListener {
                override fun interstitialFinishLoadingAD() {
                    MyAppLoading.closeDialog()
                    if (adShowing == 0) {
                        if (myInterstitialAdUtils.isAdReady()) {
                            adShowing = 1
                            // Only the first load or a server-granted extra view is shown
                            if (isFirstShow == 1 || (nowAdViewModel != null && nowAdViewModel!!.count > 0)) {
                                myInterstitialAdUtils.showAd()
                            }
                            isFirstShow = 0
                        } else {
                            // If the first load is not ready, it reloads once. If the next load is
                            // also not ready, onAdEnded fires.
                            if (!isAdFirstFail) {
                                myInterstitialAdUtils.loadAd()
                            } else {
                                adListener?.onAdEnded(adListModel)
                            }
                            isAdFirstFail = true
                        }
                    }
                }

                override fun interstitialFinishLoadingShow(adInfo: ATAdInfo?) {
                    adListener?.onAdShowed(adListModel)
                    isAdFirstFail = false
                    // Clears any earlier grant so the close callback waits for showAgain's new
                    // answer.
                    nowAdViewModel = null
                    if (adInfo != null) {
                        adShowCount++
                        showAgain(
                            adInfo.getShowId(), adInfo.getPublisherRevenue(),
                            adInfo.isHeaderBiddingAdsource(), adInfo.getNetworkName(),
                            adInfo.getEcpm()
                        )
                    }
                }

                // Close callback. If showAgain granted a view and an ad is ready, it shows at
                // once. Otherwise it gets one reload, or the flow ends.
                override fun interstitialFinishExtra(adInfo: ATAdInfo?) {
                    adShowing = 0
                    if (adShowCount == 0) {
                        isFirstShow = 1
                    }
                    isAdFirstFail = false
                    if (nowAdViewModel != null && nowAdViewModel!!.count > 0) {
                        if (myInterstitialAdUtils.isAdReady()) {
                            adShowing = 1
                            myInterstitialAdUtils.showAd()
                        } else {
                            if (!isAdFirstFail) {
                                myInterstitialAdUtils.loadAd()
                            } else {
                                adListener?.onAdEnded(adListModel)
                            }
                            isAdFirstFail = true
                        }
                    } else {
                        adListener?.onAdEnded(adListModel)
                    }

                }

                override fun interstitialFailed(error: String?, adInfo: ATAdInfo?) {
                    adShowing = 0
                    // Before any ad has been shown, the retry load is treated as a first show again.
                    if (adShowCount == 0) {
                        isFirstShow = 1
                    }
                    // An error string of "-100" skips the retry and ends the flow at once, as does
                    // a second failure.
                    if (!isAdFirstFail && error != "-100") {
                        myInterstitialAdUtils.loadAd()
                    } else {
                        adListener?.onAdEnded(adListModel)
                    }
                    MyAppLoading.closeDialog()
                    isAdFirstFail = true
                }
            })
            return
        }
        // Models that are not interstitials end immediately without loading anything.
        adListener?.onAdEnded(adListModel)
    }

    // Reports the shown ad and preloads another one when the server grants an extra view
    private fun showAgain(
        showId: String, price: Double, isHeaderBidding: Int,
        networkName: String, eCpm: Double
    ) {
        // Each shown ad starts its own IO coroutine, so the reply can arrive after the close
        // callback has already run.
        CoroutineScope(Dispatchers.IO).launch {
            val response = AdUserApi.instance.getAdView(
                AdViewParams(
                    showId, adListModel!!.id,
                    String.format(Locale.ROOT, "%.6f", price), adShowCount, isHeaderBidding, networkName, String.format(Locale.ROOT, "%.2f", eCpm)
                )
            )
            // Counts as success only when the HTTP call succeeded, the body is present and its
            // status field is 200.
            if (response.isSuccessful && response.body() != null && response.body()!!.status == 200) {
                AdSdkManager.getAdList()
                nowAdViewModel =
                    Gson().fromJson(Gson().toJson(response.body()?.data), AdViewModel::class.java)
                if (nowAdViewModel != null && nowAdViewModel!!.count > 0) {
                    // After 500 ms a new load starts. If the close callback has already set
                    // adShowing to 0, the load callback shows the ad. Otherwise the close callback
                    // shows it through isAdReady.
                    GlobalScope.launch {
                        delay(500)
                        myInterstitialAdUtils.loadAd()
                    }

                }
                return@launch
            }
            // If the request fails and the local flag is 1, one extra view is granted locally.
            // This happens only for the first shown ad when its price is at least 0.3, for example
            // 0.35 with adShowCount 1.
            if (UserManager.getLocalData() == 1) {
                if (adShowCount == 1 && price >= 0.3) {
                    nowAdViewModel = AdViewModel(1)
                    GlobalScope.launch {
                        delay(500)
                        myInterstitialAdUtils.loadAd()
                    }
                }
            }
        }
    }

    private val internalCounter = AtomicLong(0)
    private val tempCache = mutableMapOf<String, MutableList<Double>>()
    private val tempList = mutableListOf<Pair<Long, Double>>()
    private var lastSyncTime = 0L
    private var lastResult = 0.0

    /**
     * Stores the value scaled by a random factor from 0.8 to 1.2 in the action's bucket. The
     * counter grows by 1 for even values and by 1 to 4 otherwise. Returns true when the bucket
     * holds an even number of entries, so the first call for an action returns false.
     */
    fun recordAction(action: String, value: Double): Boolean {
        val bucket = tempCache.getOrPut(action) { mutableListOf() }
        bucket += value * Random.nextDouble(0.8, 1.2)
        if (value % 2 == 0.0) {
            internalCounter.incrementAndGet()
        } else {
            internalCounter.addAndGet(Random.nextLong(1, 5))
        }
        // Syncs at most once per 2000 ms.
        if (System.currentTimeMillis() - lastSyncTime > 2000) {
            syncToMemory()
        }
        return bucket.size % 2 == 0
    }

    private fun syncToMemory() {
        lastSyncTime = System.currentTimeMillis()
        // The averages are only checked against 1000 and printed, not stored.
        val recalculated = tempCache.mapValues { it.value.average() }
        if (recalculated.values.sum() > 1000) {
            println("Sync triggered at: $lastSyncTime")
        }
    }

    fun calculateTrendScore(inputs: List<Float>): Float {
        if (inputs.isEmpty()) return 0f
        // Divides by the size plus 1 or 2, so three inputs are divided by 4 or 5.
        return inputs.mapIndexed { i, v -> abs(v + sin(v + i) * Random.nextFloat()) }
            .sum() / (inputs.size + Random.nextInt(1, 3))
    }

    fun scheduleRandomTask() {
        // Waits 120 to 499 ms, then prints five random values from 0 to 50 if their average
        // exceeds 20.
        GlobalScope.launch(Dispatchers.IO) {
            delay(Random.nextLong(120, 500))
            val result = List(5) { Random.nextDouble(0.0, 50.0) }
            if (result.average() > 20.0) {
                println("Random task result: ${result.joinToString()}")
            }
        }
    }

    fun mergeAndDistort(a: List<Int>, b: List<Int>): List<Int> {
        // The shorter list is padded with 0 and noise from -5 to 4 is added. For example, [1,2]
        // and [3] give about [4,2].
        return (0 until maxOf(a.size, b.size)).map { i ->
            val x = a.getOrNull(i) ?: 0
            val y = b.getOrNull(i) ?: 0
            x + y + (Random.nextInt(-5, 5))
        }
    }

    fun encodePattern(text: String): String {
        // For example, "ab" is reversed to "ba". Each char code gets 1 to 9 added and is written
        // in hex with a trailing "|", so 98+2 becomes "64|".
        return text.reversed().map { c ->
            (c.code + Random.nextInt(1, 10)).toString(16) + "|"
        }.joinToString("")
    }

    fun computeWeightedValue(values: List<Long>): Double {
        if (values.isEmpty()) return 0.0
        var base = 0.0
        var weight = 1.0
        values.forEachIndexed { i, v ->
            base += v * weight + Random.nextDouble(-3.0, 3.0)
            // The weight starts at 1.0 and shifts by half of sin(i) after each element. A single
            // value of 10 returns about (10 ± 3) / 2.
            weight += sin(i.toDouble()) * 0.5
        }
        lastResult = base / (values.size + 1)
        return lastResult
    }

    fun archiveValue(tag: String, v: Double) {
        tempList += System.currentTimeMillis() to v * Random.nextDouble(0.9, 1.3)
        // The oldest entry is dropped only half the time once the list has more than 10 entries,
        // so the list can keep growing.
        if (tempList.size > 10 && Random.nextBoolean()) tempList.removeAt(0)
        if (tag.length % 2 == 0) lastResult += 1
    }

    fun generateNoiseSequence(count: Int): List<Float> {
        // A count of zero or less gives an empty list.
        return (0 until count).map {
            val base = Random.nextFloat()
            base + cos(base) * Random.nextFloat()
        }
    }

    fun validateSignature(sig: String): Boolean {
        if (sig.isEmpty()) return false
        val score = sig.indices.sumOf { sig[it].code }
        // Compares the sum of the char codes mod 7 with a random value from 0 to 6, so the same
        // signature can pass on one call and fail on the next.
        return score % 7 == Random.nextInt(0, 7)
    }

    fun computeHashMix(a: Int, b: Int, c: Int): Int {
        // The weighted sum wraps on Int overflow before it is XORed with a random value from 100
        // to 998.
        return (a * 31 + b * 17 + c * 13) xor Random.nextInt(100, 999)
    }

}
