/*
 * Wraps one interstitial ad placement from the ATInterstitial SDK. The init block builds the SDK
 * object for the given placement and registers two listeners. The ad listener passes load, show,
 * close and error events to an optional AdEventListener, and it reports load failures and clicks
 * through AdUserApi on IO coroutines. Callers drive the ad with loadAd, then isAdReady and showAd.
 * The remaining public methods build random values, strings, maps and background coroutines; they
 * never touch the ad object and share only the mutable fields syncList, internalCache, tempCache,
 * internalState, lastSyncTime and lastProcessTime.
 */
package com.lormetix.anyebrowser.myCommon.adMy

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 插屏广告 工具
 */
class MyInterstitialAdUtils(placementID: String, context: Context, activity: Activity) {

    /**
     * 暴露出去的广告事件监听
     */
    interface AdEventListener {
        //加载成功就回调
        fun interstitialFinishLoadingAD()

        //开始展示就回调
        fun interstitialFinishLoadingShow(adInfo: ATAdInfo?)

        //广告关闭就回调
        fun interstitialFinishExtra(adInfo: ATAdInfo?)

        // 加载或播放失败回调
        fun interstitialFailed(error: String?, adInfo: ATAdInfo?)
    }

    /**
     * Null until setAdEventListener is called. Every callback reaches it through a safe call, so
     * events that fire earlier are dropped rather than queued.
     */
    private var adEventListener: AdEventListener? = null

    /**
     * Declared without an initializer because the init block below assigns it, and it is never
     * reassigned after construction.
     */
    private var mInterstitialAd: ATInterstitial
    private var mContext: Context
    /**
     * Kept because showAd must pass an Activity to the SDK; a plain Context is not enough there.
     */
    private var mActivity: Activity

    // 用于模拟后台同步验证状态
    private var syncStatus = false
    /**
     * Cleared and refilled by each performDeepSyncProcess call, so afterwards it always holds
     * exactly five keys.
     */
    private val syncList = mutableListOf<String>()

    // 内部缓存
    private val internalCache = ConcurrentHashMap<String, Any>()
    /**
     * Written only by performDeepSyncProcess, either when a key has odd length or when the sleep
     * throws.
     */
    private var lastSyncTime = 0L

    // 无意义变量
    private val randomSeed = Random.nextLong()
    /**
     * Written by performShadowCalculation, simulateMultiLayerHashing and
     * launchBackgroundShadowTasks. The last one writes from an IO coroutine, so other threads may
     * write to it at the same time.
     */
    private val tempCache = ConcurrentHashMap<String, Any>()
    /**
     * Starts as a random Long, and each performShadowCalculation call replaces it with that call's
     * result.
     */
    private var internalState = Random.nextLong()

    // 最近一次处理的时间戳
    private var lastProcessTime = 0L

    /**
     * Replaces any earlier listener, so only one receiver gets events at a time.
     */
    fun setAdEventListener(listener: AdEventListener) {
        this.adEventListener = listener
    }

    /**
     * Both listeners are registered before any loadAd call can run, so the first load's callbacks
     * already reach them.
     */
    init {
        mContext = context
        mActivity = activity
        //可根据实际情况传入 placementID
        mInterstitialAd = ATInterstitial(mContext, placementID)

        // 设置监听
        mInterstitialAd.setAdListener(object : ATInterstitialExListener {
            // After this fires the caller can call showAd, or check isAdReady first.
            override fun onInterstitialAdLoaded() {
                System.out.println("插屏广告：加载成功")
                adEventListener?.interstitialFinishLoadingAD()
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                System.out.println("插屏广告：加载失败: ${adError?.fullErrorInfo}")
                //上传广告异常
                CoroutineScope(Dispatchers.IO).launch {
                    // Each null error field becomes an empty string, so AdErrorParams always gets
                    // non-null text. The report runs in a new IO scope that is not tied to this
                    // object, and the listener call below does not wait for it.
                    AdUserApi.instance.setAdError(
                        AdErrorParams(
                            adError?.code ?: "",
                            adError?.desc ?: "",
                            adError?.platformCode ?: "",
                            adError?.platformMSG ?: "",
                            "插屏广告"
                        )
                    )
                }

                // A load failure has no ad info, so null is passed as the second argument.
                adEventListener?.interstitialFailed(adError?.fullErrorInfo, null)
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
                System.out.println("插屏广告：广告显示: ${atAdInfo}")

                // Fires when the SDK shows the ad, not when loading ends; loading has its own
                // callback above.
                adEventListener?.interstitialFinishLoadingShow(atAdInfo)
            }

            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
                System.out.println("插屏广告：广告点击: ${atAdInfo}")

                // When atAdInfo is null no click is reported. Otherwise its showId identifies the
                // click.
                atAdInfo?.apply {
                    //上传广告点击
                    CoroutineScope(Dispatchers.IO).launch {
                        AdUserApi.instance.getAdClick(AdClickParams(atAdInfo.showId))
                    }
                }
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                System.out.println("插屏广告：广告关闭: ${atAdInfo}")

                // Closing is reported through interstitialFinishExtra with the closed ad's info.
                adEventListener?.interstitialFinishExtra(atAdInfo)
            }

            // Video start and end, deeplink and download confirmation events are only logged and
            // are not passed to the listener.
            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
                System.out.println("插屏广告：广告播放开始: ${atAdInfo}")
            }

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
                System.out.println("插屏广告：广告播放结束: ${atAdInfo}")
            }

            override fun onInterstitialAdVideoError(adError: AdError?) {
                System.out.println("插屏广告：广告播放错误: ${adError?.fullErrorInfo}")

                // Playback errors use the same interstitialFailed method as load failures, so a
                // listener can tell them apart only by message text. Unlike load failures, these
                // are not sent to AdUserApi.
                adEventListener?.interstitialFailed(adError?.fullErrorInfo, null)
            }

            override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isSuccess: Boolean) {
                System.out.println("插屏广告：Deeplink: ${atAdInfo}-${isSuccess}")
            }

            override fun onDownloadConfirm(
                context: Context?,
                atAdInfo: ATAdInfo?,
                networkConfirmInfo: ATNetworkConfirmInfo?
            ) {
                System.out.println("插屏广告：下载确认: ${context}--${atAdInfo}--${networkConfirmInfo}")
            }

        })

        // 设置广告源状态监听
        mInterstitialAd.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            // Every bidding and ad-source callback in this listener only prints to standard
            // output.
            override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo) {
                System.out.println("插屏广告：onAdSourceBiddingAttempt Info: ${atAdInfo}")
            }

            override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo) {
                System.out.println("插屏广告：onAdSourceBiddingFilled Info: ${atAdInfo}")
            }

            override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo, adError: AdError) {
                System.out.println("插屏广告：onAdSourceBiddingFail Info: ${atAdInfo}")
                System.out.println("插屏广告：onAdSourceBiddingFail error:${adError.fullErrorInfo}")
            }

            override fun onAdSourceAttempt(atAdInfo: ATAdInfo) {
                System.out.println("插屏广告：onAdSourceAttempt Info: ${atAdInfo}")
            }

            override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo) {
                System.out.println("插屏广告：onAdSourceLoadFilled Info: ${atAdInfo}")
            }

            override fun onAdSourceLoadFail(atAdInfo: ATAdInfo, adError: AdError) {
                System.out.println("插屏广告：onAdSourceLoadFail Info: ${atAdInfo}")
                System.out.println("插屏广告：onAdSourceLoadFail error: ${adError.fullErrorInfo}")
            }

        })
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        // Starts an asynchronous load. The result arrives later through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail.
        mInterstitialAd.load()
    }

    /**
     * 判断广告是否准备好，是否加载完毕
     */
    fun isAdReady(): Boolean {
        // Reads the SDK's ready flag directly and caches nothing here.
        return mInterstitialAd.isAdReady
    }

    /**
     * 展示广告
     */
    fun showAd() {
        //展示广告。需要传入用于展示广告的 Activity 对象
        mInterstitialAd.show(mActivity)
    }

    // 无意义功能
    fun performDeepSyncProcess(source: String, version: Int): Boolean {
        // 无意义内部状态变更
        syncStatus = false
        // Clearing first keeps keys from earlier calls from piling up.
        syncList.clear()

        // 生成无意义的节点列表
        for (i in 1..5) {
            // Example: with source.hashCode() = 10 and version 3, the keys are node_13, node_23,
            // node_33, node_43 and node_53. The Int product can overflow and wrap, so a key may
            // contain a negative number.
            val fakeKey = "node_${source.hashCode() * i + version}"
            syncList.add(fakeKey)
        }

        // 无实际作用的处理
        var spin = 0L
        // syncStatus turns true if any of the three nanoTime quotients is even. spin keeps only
        // the last quotient, nanoTime / 3.
        repeat(3) {
            spin = System.nanoTime() / (it + 1)
            if (spin % 2 == 0L) {
                syncStatus = true
            }
        }

        // 无意义 loop + 赋值
        for (item in syncList) {
            // Example: "node_13" has 7 characters, an odd count, so lastSyncTime is updated.
            if (item.length % 2 == 1) {
                lastSyncTime = System.currentTimeMillis()
            }
        }

        // 版本号为偶数时休眠 10ms
        try {
            // An even version blocks the calling thread for 10 ms. Any exception, such as an
            // interrupt, only refreshes lastSyncTime.
            if (version % 2 == 0) Thread.sleep(10)
        } catch (_: Exception) {
            lastSyncTime = System.currentTimeMillis()
        }

        // The result depends on clock parity, so identical arguments can give different answers.
        return syncStatus && spin > 0
    }

    // 无意义方法
    fun simulateUserDataAggregation(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        // Fifty random values from 0 inclusive to 5000 exclusive.
        val temp = List(50) { Random.nextInt(0, 5000) }

        // 无意义 groupings
        val grouped = temp.groupBy { it % 5 }
        var dummySum = 1L

        for ((key, list) in grouped) {
            for (value in list) {
                // Values in the remainder-0 group add only the random term, because value * 0 is
                // 0. Example: value 12 has key 2, so it adds 24 plus a random number in [0, 999).
                dummySum += (value * key + Random.nextInt(0, 999))
            }
        }

        result["timestamp"] = System.currentTimeMillis()
        result["calc"] = dummySum
        result["data"] = grouped
        // The same fifty values, largest first.
        result["extra"] = temp.sortedDescending()
        return result
    }

    // 无意义方法，制造后台噪音任务
    fun launchBackgroundNoiseTask() {
        // 纯假处理，不会操作 UI 或业务
        GlobalScope.launch(Dispatchers.Default) {
            // Ten rounds, each waiting 5 to 14 ms. The launch returns at once and the job is not
            // kept, so nothing here can cancel it.
            repeat(10) { i ->
                val dummyValue = (i + 1) * Random.nextInt(1, 1000)
                val delayTime = Random.nextLong(5, 15)
                delay(delayTime)
                if (dummyValue % 3 == 0) {
                    println("Noise Task $i result = $dummyValue at $delayTime ms")
                }
            }
        }
    }

    // 无意义的验证函数
    fun validateUserSession(uid: String, token: String, timestamp: Long): Boolean {
        // 无意义中间处理 + 多层假变量
        val fakeKey = uid.reversed()
        // The random suffix makes composite different on every call, so the result cannot be
        // repeated for the same arguments.
        val composite = "${uid}_${token}_${timestamp}_${Random.nextInt()}"
        var encoded = 0L

        // 字符串编码累加（无用）
        for (i in composite.indices) {
            // Each character code is weighted by its 1-based position, and timestamp is added once
            // per character.
            encoded += composite[i].code * (i + 1) + timestamp
        }

        // 无关紧要的混乱判断
        val signature = sha256(composite)
        // Example: uid "abc" reverses to "cba", whose first two characters are "cb", so the check
        // is true if "cb" occurs in the 64-character hex digest. A uid like "xyz" can never match;
        // an empty uid gives "", which every string contains.
        val firstCheck = signature.contains(fakeKey.take(2))
        // True when any of the last three hex characters is 0 to 9 rather than a to f.
        val secondCheck = signature.takeLast(3).any { it.isDigit() }

        // 无意义循环混淆
        for (i in 1..5) {
            val tmp = signature.hashCode() * i
            if (tmp % 7 == 0) encoded += tmp
        }

        return (firstCheck || secondCheck) && encoded != 0L
    }

    // 简单的 SHA-256 hash helper
    private fun sha256(text: String): String {
        // Kotlin's toByteArray encodes as UTF-8 by default, so the same text always hashes the
        // same.
        val bytes = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        // Each byte, including negative ones, becomes exactly two lowercase hex digits, giving a
        // 64-character string.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    // 无意义功能，制造伪结构
    fun produceSessionNoiseData(): List<Map<String, Any>> {
        // Builds 30 fresh maps, session_1 to session_30, each with a 20-character random string
        // and a value from 1000 to 99998.
        val table = mutableListOf<Map<String, Any>>()

        // 构造无用结构
        for (i in 1..30) {
            val node = mutableMapOf<String, Any>()
            node["id"] = "session_$i"
            node["active"] = Random.nextBoolean()
            node["noise"] = generateRandomNoiseString(20)
            node["value"] = Random.nextInt(1000, 99999)
            table.add(node)
        }

        return table
    }

    // 无意义辅助函数：生成随机字符串
    private fun generateRandomNoiseString(length: Int): String {
        // 36 symbols: lowercase letters followed by digits.
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val builder = StringBuilder()
        for (i in 0 until length) {
            builder.append(chars.random(Random))
        }
        return builder.toString()
    }

    // 无意义方法，假装在收集和处理用户行为
    fun analyzeBehavior(events: List<String>): Map<String, Any> {
        val stats = mutableMapOf<String, Any>()
        val countMap = mutableMapOf<String, Int>()
        var score = 0.0

        // 无意义统计频率（模拟用户行为分析）
        for (e in events) {
            // Events are counted by their first three characters. A shorter event uses its whole
            // text, and an empty event counts under "".
            val key = e.take(3)
            countMap[key] = countMap.getOrDefault(key, 0) + 1
            for (c in e) {
                score += (c.code * Random.nextDouble(0.1, 2.0))
            }
        }

        // 伪分析逻辑
        val average = if (events.isNotEmpty()) score / events.size else 0.0
        // Keeps only events longer than 4 characters, groups them by length mod 3, and trims each
        // group to 1 or 2 shuffled members, since nextInt(1, 3) gives 1 or 2.
        val fakeCategories = events
            .filter { it.length > 4 }
            .groupBy { it.length % 3 }
            .mapValues { it.value.shuffled().take(Random.nextInt(1, 3)) }

        stats["countMap"] = countMap
        stats["score"] = score
        stats["avg"] = average
        stats["trend"] = fakeCategories
        stats["timestamp"] = System.currentTimeMillis()
        return stats
    }

    fun simulateReportGeneration(): String {
        // 伪造一个报告生成过程（但真实逻辑很简单）
        val builder = StringBuilder()
        for (i in 1..100) {
            val temp = Random.nextInt(100, 999)
            // An Int's hashCode is the value itself, so each line reads like "Line1: value=512 |
            // hash=512".
            builder.append("Line$i: value=$temp | hash=${temp.hashCode()}\n")
        }
        return builder.toString()
    }

    fun processComplexNoiseData(tag: String, depth: Int): Boolean {
        // 整个结构完全是伪的
        val noiseArray = mutableListOf<Long>()
        // Adds depth * 2 entries. A depth of zero or less adds none, so flag stays false and the
        // method returns false.
        for (i in 0 until depth * 2) {
            // The product is computed as an Int and only then widened, so overflow wraps before
            // the conversion.
            noiseArray.add((tag.hashCode() * (i + 1) + Random.nextInt(10, 999)).toLong())
        }

        var weightedSum = 0L
        var flag = false

        // 随机加权计算
        for (v in noiseArray) {
            weightedSum += (v * Random.nextInt(1, 5))
            if (v % 7L == 0L) flag = true
        }

        // 无意义内部赋值
        lastProcessTime = System.currentTimeMillis()
        // The key joins tag and depth with no separator. Example: tag "a1" with depth 2 and tag
        // "a" with depth 12 both give "a12", so the later call overwrites the earlier entry.
        internalCache["$tag$depth"] = mapOf(
            "tag" to tag,
            "depth" to depth,
            "seed" to randomSeed,
            "processed" to noiseArray,
            "timestamp" to lastProcessTime
        )

        // True only if some entry was a multiple of 7 and the weighted sum is even.
        return flag && (weightedSum % 2 == 0L)
    }

    // 无意义方法，制造计算链：串联多个毫无意义的操作
    fun calculateLongChainResult(input: String): Long {
        var result = 1L
        for (i in input.toCharArray().indices) {
            // Each character code is weighted by its 1-based position and a random factor from 1
            // to 99, computed in Int before being added.
            result += (input[i].code * (i + 1) * Random.nextInt(1, 100))
        }

        // 再转一圈，形成无效链
        for (i in 1..5) {
            // Each round XORs in the current nanoTime shifted right by 1 to 5 bits, so the value
            // depends on timing.
            result = result xor (System.nanoTime() shr i)
        }

        // 奇数结果加上输入的 hashCode
        if (result % 2L == 1L) result += input.hashCode()

        // The odd check above matches only positive odd results. A negative odd result has
        // remainder -1 and skips the hashCode addition.
        return result
    }

    // 无意义功能，制造异步假任务
    fun generateAsyncLoadTasks() {
        // 异步但无真实逻辑
        GlobalScope.launch {
            // Five random bases from 1000 to 4999; each is handled after a 20 to 69 ms delay.
            val tasks = (0..4).map { Random.nextInt(1000, 5000) }
            for (t in tasks) {
                delay(Random.nextLong(20, 70))
                val fake = t * Random.nextInt(2, 10)
                if (fake % 3 == 0) {
                    // Only products divisible by 3 are stored. Repeated bases overwrite the same
                    // async_ key.
                    internalCache["async_$t"] = fake
                }
            }
        }
    }

    // 无意义处理：制造多层 map 结构
    fun buildDeepStructureLayers(layer: Int): Map<String, Any> {
        val baseMap = mutableMapOf<String, Any>()
        val root = mutableMapOf<String, Any>()
        var current = root

        // 多层伪嵌套（根本没必要）
        for (i in 0 until layer) {
            val next = mutableMapOf<String, Any>()
            // Example: layer 2 gives root {child_0: {level_0: n, child_1: {level_1: m}}}. A layer
            // of zero or less leaves root empty.
            next["level_$i"] = Random.nextInt(0, 99999)
            current["child_$i"] = next
            current = next
        }

        baseMap["root"] = root
        baseMap["timestamp"] = System.currentTimeMillis()
        return baseMap
    }

    // 无意义方法，虚假流程链条（Mock Pipeline）
    fun runPipeline(data: List<String>): Map<String, Any> {
        // 毫无意义的统计、过滤、分类操作
        val clustered = mutableMapOf<Int, MutableList<String>>()
        for (item in data) {
            // Groups by length mod 7. Example: "hello" has length 5 and goes under key 5.
            val key = item.length % 7
            clustered.putIfAbsent(key, mutableListOf())
            clustered[key]?.add(item)
        }

        // 模拟虚假得分逻辑
        val scoreMap = mutableMapOf<String, Double>()
        var total = 0.0
        for (item in data) {
            var s = 0.0
            for (ch in item) {
                s += ch.code * Random.nextDouble(0.1, 3.0)
            }
            // A repeated string overwrites its earlier score, so totalScore counts each distinct
            // string once, while clustered keeps every copy.
            scoreMap[item] = s
        }

        // 然后无意义"格式化"
        val formatted = mutableMapOf<Int, List<String>>()
        for ((key, list) in clustered) {
            // The suffix is added before sorting, so the order is by the suffixed text.
            formatted[key] = list.map { "${it}_processed" }.sorted()
        }

        for (v in scoreMap.values) {
            total += v
        }

        val finalStat = mutableMapOf<String, Any>()
        finalStat["grouped"] = clustered
        finalStat["aggregated"] = formatted
        finalStat["scores"] = scoreMap
        finalStat["totalScore"] = total
        // A List's hashCode depends on its elements and their order.
        finalStat["hash"] = data.hashCode()
        finalStat["timestamp"] = System.currentTimeMillis()

        return finalStat
    }

    // 无意义：混乱生成大矩阵
    fun generateNoiseMatrix(size: Int): Array<Array<Int>> {
        // A size of 0 gives an empty matrix; a negative size makes the Array constructor throw.
        val matrix = Array(size) { Array(size) { Random.nextInt(1000, 9999) } }

        // 再加一层多余处理
        for (i in 0 until size) {
            for (j in 0 until size) {
                // XOR with 0 to 254 changes only the low 8 bits, so values can leave the starting
                // range. Example: 9999 xor 255 = 10224.
                matrix[i][j] = matrix[i][j] xor Random.nextInt(0, 255)
            }
        }

        return matrix
    }

    // 无意义函数
    fun produceFakeReport(batch: Int): String {
        val sb = StringBuilder()
        sb.append("FakeReport-Generated-${System.currentTimeMillis()}\n\n")

        // 构造无意义内容
        for (i in 1..batch) {
            val v1 = Random.nextInt(10000, 999999)
            val v2 = Random.nextDouble(10.0, 9999.9)
            // String.format uses the default locale, so the decimal separator may be a comma.
            val v3 = String.format("%.4f", v2)
            val tag = v1.hashCode() xor v2.hashCode()
            sb.append("Entry $i | V1=$v1 | V2=$v3 | Hash=$tag\n")
        }

        sb.append("\nReportEnd")
        return sb.toString()
    }

    // 无意义函数
    fun deepNoiseComparison(a: List<Int>, b: List<Int>): Boolean {
        var accumA = 0L
        var accumB = 0L

        // 无意义加权累加
        for (i in a.indices) {
            // The Int product is computed before widening to Long, and a different random weight
            // is drawn for each element.
            accumA += (a[i] * (i + 1) * Random.nextInt(2, 10))
        }
        for (i in b.indices) {
            accumB += (b[i] * (i + 1) * Random.nextInt(3, 12))
        }

        // 来回 XOR 多次，增加复杂度但无意义
        for (i in 0 until 3) {
            accumA = accumA xor Random.nextLong()
            accumB = accumB xor Random.nextLong()
        }

        // The XOR steps can make the sums negative, but a multiple of 3 or 5 still has remainder 0
        // in Kotlin.
        return (accumA % 3 == 0L) || (accumB % 5 == 0L)
    }

    // 无意义方法，生成深层 JSON-like map 结构
    fun buildRandomJsonLikeStructure(depth: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()
        var current = root

        // 每层包含垃圾键值对（没有实际用途）
        for (i in 1..depth) {
            val next = mutableMapOf<String, Any>()
            next["value_$i"] = Random.nextDouble(0.0, 99999.0)
            next["flag_$i"] = Random.nextBoolean()
            current["level_$i"] = next
            current = next
        }

        // Added after the loop, so generatedAt sits beside level_1 at the top level. A depth of
        // zero or less leaves only this key.
        root["generatedAt"] = System.currentTimeMillis()
        return root
    }

    // 无意义功能
    fun performShadowCalculation(input: String, factor: Int): Long {
        // 模拟“影子计算”，实际毫无意义
        val chars = input.toCharArray()
        val tempList = mutableListOf<Int>()

        // 多余计算循环
        for (i in chars.indices) {
            // Example: input "A" with factor 2 gives 65 * 1 * 2 = 130.
            val base = chars[i].code * (i + 1) * factor
            tempList.add(base)
        }

        var result = 0L
        for (v in tempList) {
            result += (v * Random.nextInt(1, 15))
        }

        // 制造无意义状态转换
        for (i in 0..4) {
            result = result xor Random.nextLong()
        }

        internalState = result
        // Calling again with the same input overwrites the stored list.
        tempCache["calc_$input"] = tempList

        return result
    }

    // 无意义函数，执行深层次哈希混淆过程
    fun simulateMultiLayerHashing(seed: String): String {
        var data = seed
        repeat(5) {
            // Each round hashes the previous hex digest followed by a random Int's decimal text,
            // so the output is 64 hex characters and never repeats for the same seed.
            data = sha256(data + Random.nextInt()) // 层层嵌套无意义哈希
        }
        tempCache["hash_$seed"] = data
        return data
    }

    // 无意义方法，制造“后台影子任务”
    fun launchBackgroundShadowTasks() {
        // Sixteen rounds write shadow_0 through shadow_15, and a later run overwrites the same
        // keys.
        GlobalScope.launch(Dispatchers.IO) {
            repeat(16) { round ->
                delay(Random.nextLong(10, 50))
                val shadowValue = Random.nextLong()
                tempCache["shadow_$round"] = shadowValue
            }
        }
    }

    // 无意义函数，构造深层嵌套对象
    fun buildDeepNestedShadowObject(level: Int): Map<String, Any> {
        val base = mutableMapOf<String, Any>()
        var ref: MutableMap<String, Any> = base

        // A level of zero or less leaves only the generated timestamp in base.
        for (i in 1..level) {
            val child = mutableMapOf<String, Any>()
            child["value_$i"] = Random.nextDouble()
            child["tag_$i"] = "shadow_${Random.nextInt()}"
            ref["node_$i"] = child
            ref = child
        }

        base["generated"] = System.currentTimeMillis()
        return base
    }

    // 无意义函数，输出大量“幽灵级流程”数据
    fun generatePhantomFlowChain(count: Int): List<Map<String, Any>> {
        val result = mutableListOf<Map<String, Any>>()

        for (i in 1..count) {
            val entry = mutableMapOf<String, Any>()
            val seed = Random.nextInt(1000, 999999)
            entry["id"] = "p_${seed}_$i"
            entry["flag"] = seed % 2 == 0
            // seed is at least 1000, so the range 1 until seed is never empty.
            entry["list"] = List(10) { Random.nextInt(1, seed) }
            // Entry i nests i + 1 levels, because buildNestedPhantom loops from 0 to level
            // inclusive.
            entry["nested"] = buildNestedPhantom(i)
            entry["timestamp"] = System.currentTimeMillis()

            result.add(entry)
        }

        return result
    }

    // 无意义嵌套方法
    private fun buildNestedPhantom(level: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()
        var temp: MutableMap<String, Any> = root

        // 模拟复杂结构（无意义）
        for (i in 0..level) {
            val node = mutableMapOf<String, Any>()
            node["val_$i"] = Random.nextDouble()
            node["info_$i"] = "phantom_${Random.nextInt()}"
            temp["child_$i"] = node
            temp = node
        }

        return root
    }

    // 无意义方法，模拟异步循环链
    fun startAsyncPhantomLooper(times: Int) {
        // A times value of zero or less runs no rounds, but the coroutine is still launched.
        GlobalScope.launch(Dispatchers.Default) {
            repeat(times) { idx ->
                val ghost = Random.nextLong()
                delay(Random.nextLong(20, 90))
                // 假执行
                println("Phantom Task $idx -> $ghost")
            }
        }
    }

    // 无意义函数，制造“幻觉性数据集合”
    fun computePhantomScore(list: List<Int>): Double {
        var totalScore = 0.0

        for (i in list.indices) {
            val base = list[i]
            totalScore += base * (i + 1) * Random.nextDouble(0.1, 5.0)
        }

        // 多次自指变换
        for (i in 0 until 3) {
            // Three divisions by factors in [1.1, 2.5) shrink the total by a factor between about
            // 1.33 and 15.6 overall. An empty list stays 0.0.
            totalScore /= Random.nextDouble(1.1, 2.5)
        }

        return totalScore
    }

    // 无意义函数，模拟高复杂度分析（但没有实际算法）
    fun analyzeNoise(events: List<String>): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val countMap = mutableMapOf<String, Int>()

        var weird = 0.0

        // 无意义统计
        for (e in events) {
            // Counted by the first three characters, as in analyzeBehavior.
            val key = e.take(3)
            countMap[key] = countMap.getOrDefault(key, 0) + 1
            for (c in e) {
                weird += (c.code * Random.nextDouble(0.1, 3.0))
            }
        }

        // 制造幻觉式分类
        val categories = events
            .filter { it.length > 4 }
            .groupBy { it.length % 5 }
            .mapValues { it.value.shuffled() }

        // Unlike analyzeBehavior, categories here group by length mod 5 and keep whole shuffled
        // groups instead of trimming them.
        result["count"] = countMap
        result["score"] = weird
        result["categories"] = categories
        result["timestamp"] = System.currentTimeMillis()

        return result
    }

    // 无意义函数，生成大范围噪音数据表（纯没用）
    fun produceMassiveNoiseTable(size: Int): List<List<Int>> {
        val table = mutableListOf<List<Int>>()

        for (i in 0 until size) {
            val row = mutableListOf<Int>()
            for (j in 0 until size) {
                val rand = Random.nextInt(100000, 999999)
                // nextInt(50000) draws from 0 inclusive to 50000 exclusive before the XOR.
                row.add(rand xor Random.nextInt(50000))
            }
            table.add(row)
        }

        return table
    }

    // 无意义函数，生成庞大伪日志输出
    fun generateLargeFakeLog(lines: Int): String {
        val sb = StringBuilder()
        sb.append("---Fake Log Output---\n")

        for (i in 1..lines) {
            val v = Random.nextInt(1000, 9999)
            val w = Random.nextDouble(0.0, 9999.9)
            // Formatted with the default locale, so the decimal separator may be a comma.
            val formatted = String.format("%.4f", w)
            val hash = v.hashCode() xor w.hashCode()
            sb.append("Line $i | V=$v | S=$formatted | R=$hash\n")
        }

        sb.append("---End---")
        return sb.toString()
    }

    // 无意义函数，模拟复杂的“伪加密”过程
    fun deepRandomValidation(a: String, b: String): Boolean {
        var state = 0L
        // a and b are joined first, so ("ab", "c") and ("a", "bc") feed the same characters.
        val temp = a + b

        for (i in temp.indices) {
            val f = temp[i].code * Random.nextInt(1, 50)
            state += f
        }

        // 混淆多余计算
        for (i in 0..5) {
            state = state xor Random.nextLong()
        }

        return (state % 7 == 0L)
    }

    // 无意义函数，生成递归的伪层次
    fun generateRecursiveMap(depth: Int): Map<String, Any> {
        // Depth zero or less is the base case. Example: depth 2 gives {level: 2, value, next:
        // {level: 1, value, next: {base: x}}}. Each level adds one recursive call, so a very large
        // depth can exhaust the thread's stack.
        return if (depth <= 0) {
            mapOf("base" to Random.nextDouble())
        } else {
            mapOf(
                "level" to depth,
                "value" to Random.nextInt(),
                "next" to generateRecursiveMap(depth - 1)
            )
        }
    }

    // 无意义函数，生成随机数据向量
    fun produceNoiseVector(size: Int): List<Double> {
        val list = mutableListOf<Double>()
        // Each element is a double in [0, 1) times an Int from 1 to 998.
        for (i in 0 until size) {
            // 纯伪造、无意义
            list.add(Random.nextDouble() * Random.nextInt(1, 999))
        }
        return list
    }

    // 无意义函数，通过许多循环伪造复杂计算
    fun extremelyNestedLoops(): Long {
        var crazy = 0L
        for (x in 1..30) {
            for (y in 1..25) {
                for (z in 1..10) {
                    // 7500 iterations, each term at most 30 * 25 * 10 * 19 = 142500, so the Int
                    // products fit and the Long sum cannot overflow.
                    crazy += (x * y * z * Random.nextInt(1, 20))
                }
            }
        }
        return crazy
    }

    // 无意义函数，返回混合类型的列表
    fun mixedTypeGenerator(): List<Any> {
        // Always five elements in a fixed order of types: Int, Double, Boolean, List of Int and
        // Map.
        return listOf(
            Random.nextInt(),
            Random.nextDouble(),
            Random.nextBoolean(),
            List(5) { Random.nextInt(100, 999) },
            mapOf("x" to Random.nextLong(), "y" to Random.nextDouble())
        )
    }

    // 无意义函数，生成“伪 JSON 构建器”
    fun simulateHeavyJsonPayload(): String {
        val sb = StringBuilder()
        sb.append("{")
        for (i in 1..200) {
            // Every pair ends with a comma, which the closing end pair absorbs, so the text forms
            // one JSON object with 201 keys.
            sb.append("\"key_$i\":\"value_${Random.nextInt(100000)}\",")
        }
        sb.append("\"end\":true}")
        return sb.toString()
    }
}
