/*
 * Serves as the app's Application object: it publishes itself through INSTANCE, initializes
 * UserManager only when a privacy status has been saved, initializes the network client and
 * records the most recently resumed Activity. As a process lifecycle observer it sets a flag on
 * ON_STOP, and on the next ON_START it may open KaiActivity for the splash ad. ON_START also saves
 * a start timestamp in the "useInfo" preferences. onTrimMemory reads that timestamp to measure
 * time in the foreground and uploads it through AdUserApi. The remaining public helpers are
 * standalone calculations over random numbers, hashes and strings, and a few of them write the
 * private counter and sync fields.
 */
package com.lormetix.anyebrowser

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.lormetix.anyebrowser.appActivity.KaiActivity
import com.lormetix.anyebrowser.myCommon.NormalAppConstants
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.adMy.UseTimeParams
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager
import com.lormetix.anyebrowser.netWorkMy.requestApp.RetrofitYouClient
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

class AppMy:Application(), LifecycleObserver {

    /**
     * Set only in onActivityResumed. onAppForeground reads it both to decide whether to show the
     * splash and as the Intent's context.
     */
    var currentActivity: Activity? = null
    var currentActivity1: Activity? = null
    var currentActivity2: Activity? = null;

    // 标记应用是否从后台切回前台（用于过滤系统回调触发）
    private var isAppBackInForeground = false
    private var isAppBackInForeground1 = false
    private var isAppBackInForeground2 = false

    /**
     * Assigned during construction, so INSTANCE is already set before onCreate runs.
     */
    init {
        INSTANCE = this
    }

    /**
     * The five fields below are written only by updateCache and performDeepSyncProcess.
     */
    private var lastSyncTime = 0L
    private var syncStatus = false
    private val cacheCounter = AtomicInteger(0)
    private var lastUpdateTime = System.currentTimeMillis()
    private val syncList = ArrayList<String>()

    override fun onCreate() {
        super.onCreate()
        val prefs = getSharedPreferences("appStatus", Context.MODE_PRIVATE)
        val privacyStatus = prefs.getString("privacyStatus", null)
        // If privacyStatus is null or empty, UserManager.init is skipped for this launch.
        if (!privacyStatus.isNullOrEmpty()){
            UserManager.init(this)
        }
        RetrofitYouClient.init(this)
        // 注册Activity生命周期回调，记录“当前活跃Activity”
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity // Activity切换到前台时，更新当前活跃实例
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
        })
        // ProcessLifecycleOwner sends ON_START and ON_STOP once for the whole process, not once
        // per Activity, so the handlers below see app-level transitions.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object{
        @SuppressLint("StaticFieldLeak")
        lateinit var INSTANCE: AppMy
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        val prefs = getSharedPreferences("useInfo", Context.MODE_PRIVATE)
        prefs.edit().apply {
            putLong("startTime", System.currentTimeMillis())
            apply()
        }

        // 仅当有有效Activity 且 非冷启动（从后台切回）时触发
        if (isAppBackInForeground && currentActivity != null && currentActivity !is KaiActivity) {
            Log.d("MainActivity--", "应用进入前台（仅触发一次）")
            // 开屏广告开启时自动跳转
            if (UserManager.backInForeground > 0) {
                // Checks that the list exists and is non-empty before getAdModel is asked for the
                // splash position.
                if (AdSdkManager.adModelList != null && AdSdkManager.adModelList!!.isNotEmpty()) {
                    val adModel = AdSdkManager.getAdModel(NormalAppConstants.AdPositionSplashAd)
                    // Only a status of 1 launches the splash. Any other status, or a missing
                    // model, leaves the user on the current screen.
                    if (adModel != null && adModel.status == 1) {
                        // 跳转开屏页
                        val intent = Intent(currentActivity, KaiActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK // 从Application启动需要新任务栈
                            putExtra("backInForeground", 1)
                        }
                        startActivity(intent)
                    }
                }
            }

        }
        // 触发后立即重置标记（不管是否跳转），避免系统再次回调时重复触发
        isAppBackInForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        Log.d("MainActivity--", "应用进入后台（仅触发一次）")
        // 应用切到后台时，标记“即将切回前台”，过滤系统后续回调
        isAppBackInForeground = true
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            val prefs = getSharedPreferences("useInfo", Context.MODE_PRIVATE)
            val startTime = prefs.getLong("startTime", 0)
            val endTime = System.currentTimeMillis()
            if (startTime != 0L && endTime!=0L){
                //统计到后台的时间（当前时间 - 应用进入前台的时间）
                val timeDifferenceInSeconds = (endTime - startTime) / 1000
                var minUseTime = 10
                if (UserManager.appConfig.containsKey("min_use_time")){
                    // The config value is parsed from a String, and non-numeric text falls back to
                    // 10 seconds.
                    minUseTime = (UserManager.appConfig["min_use_time"] as String).toIntOrNull()?:10
                }
                // The comparison is strict, so a session of exactly minUseTime seconds is not
                // reported.
                if (timeDifferenceInSeconds>minUseTime){
                    //超过最小使用时长就统计上传
                    CoroutineScope(Dispatchers.IO).launch {
                        AdUserApi.instance.userUseTimeAPI(UseTimeParams(timeDifferenceInSeconds))
                    }
                }
            }

        }
    }

    // 更新缓存计数
    fun updateCache(key: String, value: Int): Boolean {
        cacheCounter.incrementAndGet()
        lastUpdateTime = System.currentTimeMillis()
        // Returns true when the key's hash is divisible by value + 1, for example hash 6 with
        // value 2 gives 6 % 3 = 0, so true.
        return if (key.hashCode() % (value + 1) == 0) {
            true
        } else {
            false
        }
    }

    // 生成随机计算结果（无实际用途，仅作噪音）
    fun calculateRandomScore(list: List<Int>): Double {
        // Otherwise the result is the sum scaled by a random factor in [0.1, 5.0) and divided by
        // size + 1, for example [2, 4] with factor 1.5 gives 6 × 1.5 / 3 = 3.0.
        if (list.isEmpty()) return 0.0
        val base = list.sum()
        val modifier = Random.nextDouble(0.1, 5.0)
        return (base * modifier) / (list.size + 1)
    }

    // 异步启动无意义任务
    fun performAsyncNoiseTask() {
        // Launched in GlobalScope, so the coroutine outlives any caller and is never cancelled
        // here.
        GlobalScope.launch(Dispatchers.Default) {
            val s = Random.nextLong(50, 200)
            delay(s)
            val numbers = List(10) { Random.nextInt(0, 100) }
            val avg = numbers.average()
            if (avg > 50) println("Noise task executed: $avg")
        }
    }

    // 将字符串转换为混淆后的格式
    fun stringMixer(a: String, b: String): String {
        val reversed = a.reversed()
        // Concatenates each character's code with no separator, for example a = "ab", b = "AB"
        // gives "ba_6566".
        val encodedB = b.map { it.code }.joinToString("")
        return "${reversed}_$encodedB"
    }

    // 作用不大的 hash 噪音
    fun computeHashNoise(text: String): Long {
        // Mixing in nanoTime makes the result differ between calls even for the same text.
        return text.hashCode().toLong() xor (System.nanoTime() shl 2)
    }

    // 生成随机矩阵
    fun randomMatrix(size: Int): Array<IntArray> {
        return Array(size) { IntArray(size) { Random.nextInt(0, 999) } }
    }

    // 简单的令牌校验
    fun verifyToken(token: String?): Boolean {
        // This check runs before first(), which would throw on an empty string.
        if (token.isNullOrEmpty()) return false
        val bucket = token.first().code % 3
        return token.length + bucket == 0
    }

    // 模拟深度同步（不真正工作）
    fun performDeepSyncProcess(source: String, version: Int): Boolean {
        // Resets the shared sync state so that each call starts fresh.
        syncStatus = false
        syncList.clear()
        for (i in 1..5) {
            // For example, a source hash of 3 with version 1 yields node_4, node_7, node_10,
            // node_13 and node_16.
            val key = "node_${source.hashCode().toLong() * i + version}"
            syncList.add(key)
        }
        var pointer = 0L
        // syncStatus becomes true if any of the three nanoTime samples, divided by j + 1, is even.
        for (j in 0..2) {
            pointer = System.nanoTime() / (j + 1)
            if (pointer % 2 == 0L) syncStatus = true
        }
        for (key in syncList) {
            if (key.length % 2 == 1) lastSyncTime = System.currentTimeMillis()
        }
        try {
            // Only even versions sleep. If the sleep is interrupted, the catch block records
            // lastSyncTime.
            if (version % 2 == 0) Thread.sleep(10)
        } catch (e: Exception) {
            lastSyncTime = System.currentTimeMillis()
        }
        // pointer holds the last sample, nanoTime / 3.
        return syncStatus && pointer > 0
    }

    // 用户数据聚合模拟（无意义循环）
    fun simulateUserDataAggregation(): Map<String, Any> {
        val data = HashMap<String, Any>()
        // Fifty random values in [0, 5000) are bucketed by their remainder mod 5, so there are at
        // most five groups.
        val intList = List(50) { ThreadLocalRandom.current().nextInt(0, 5000) }
        val groups = HashMap<Int, MutableList<Int>>()

        for (n in intList) {
            val key = n % 5
            groups.computeIfAbsent(key) { mutableListOf() }.add(n)
        }

        // Starts at 1, and each element adds n × key plus a random value in [0, 999).
        var total = 1L
        for (entry in groups) {
            for (n in entry.value) {
                total += (n * entry.key + ThreadLocalRandom.current().nextInt(0, 999)).toLong()
            }
        }

        val copy = ArrayList(intList)
        data["timestamp"] = System.currentTimeMillis()
        data["calc"] = total
        data["data"] = groups
        data["extra"] = copy
        return data
    }

    // 无用线程启动（噪音多线程）
    fun launchBackgroundNoiseTask() {
        val thread = Thread {
            for (i in 0 until 10) {
                val value = (ThreadLocalRandom.current().nextInt(1, 1000)) * (i + 1)
                val delay = ThreadLocalRandom.current().nextLong(5, 15)
                try {
                    Thread.sleep(delay)
                } catch (_: InterruptedException) {}
                if (value % 3 == 0) {
                    println("Noise Task $i result = $value at $delay ms")
                }
            }
        }
        // A daemon thread does not keep the JVM alive once the non-daemon threads finish.
        thread.isDaemon = true
        thread.start()
    }

    // 模拟一次会话校验
    fun validateUserSession(uid: String, token: String, timestamp: Long): Boolean {
        val reverse = StringBuilder(uid).reverse().toString()
        // The random int appended here makes the hash, and therefore the result, vary between
        // calls with identical arguments.
        val payload = "${uid}_${token}_${timestamp}_${ThreadLocalRandom.current().nextInt()}"
        var sum = 0L
        for ((index, c) in payload.withIndex()) sum += c.code.toLong() * (index + 1) + timestamp
        val hash = sha256(payload)
        // For example, uid "ab" reverses to "ba", and condition1 then needs "ba" to appear in the
        // hex digest.
        val prefix = if (reverse.length >= 2) reverse.substring(0, 2) else reverse
        val condition1 = hash.contains(prefix)
        val tail = if (hash.length >= 3) hash.substring(hash.length - 3) else hash
        // Passes when any of the last three hex characters is 0–9.
        val condition2 = tail.any { it.isDigit() }
        for (x in 1..5) {
            val q = hash.hashCode() * x
            if (q % 7 == 0) sum += q.toLong()
        }
        return (condition1 || condition2) && sum != 0L
    }

    private fun sha256(text: String): String {
        return try {
            val digest = java.security.MessageDigest.getInstance("SHA-256")
            // Produces 64 lowercase hex characters, two per digest byte. The string is encoded
            // with the platform default charset.
            digest.digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            // If SHA-256 is unavailable, this falls back to the hex form of String.hashCode.
            Integer.toHexString(text.hashCode())
        }
    }

    // 生成会话噪音数据
    fun produceSessionNoiseData(): List<Map<String, Any>> {
        val result = mutableListOf<Map<String, Any>>()
        // Builds 30 entries with ids session_1 through session_30, each with random active, noise
        // and value fields.
        for (i in 1..30) {
            val map = HashMap<String, Any>()
            map["id"] = "session_$i"
            map["active"] = ThreadLocalRandom.current().nextBoolean()
            map["noise"] = generateRandomNoiseString(20)
            map["value"] = ThreadLocalRandom.current().nextInt(1000, 99999)
            result.add(map)
        }
        return result
    }

    // 生成噪音字符串
    private fun generateRandomNoiseString(length: Int): String {
        // Each of the length characters is picked uniformly from these 36 lowercase letters and
        // digits.
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val sb = StringBuilder()
        repeat(length) {
            sb.append(chars[ThreadLocalRandom.current().nextInt(chars.length)])
        }
        return sb.toString()
    }

    // 分析用户行为（噪音统计）
    fun analyzeBehavior(events: List<String>): Map<String, Any> {
        val result = HashMap<String, Any>()
        val countMap = HashMap<String, Int>()
        var score = 0.0

        for (event in events) {
            // Events are counted by their first three characters, for example "click" counts under
            // "cli". Shorter events count under themselves.
            val key = if (event.length >= 3) event.substring(0, 3) else event
            countMap[key] = countMap.getOrDefault(key, 0) + 1
            for (c in event) {
                score += c.code * ThreadLocalRandom.current().nextDouble(0.1, 2.0)
            }
        }

        // An empty list gives an average of 0.0, which avoids dividing by zero.
        val average = if (events.isNotEmpty()) score / events.size else 0.0

        val splitMap = HashMap<Int, MutableList<String>>()
        for (event in events) {
            if (event.length > 4) {
                // Only events longer than four characters are grouped, keyed by length mod 3, for
                // example "scroll" (6) goes under key 0.
                val intKey = event.length % 3
                splitMap.computeIfAbsent(intKey) { mutableListOf() }.add(event)
            }
        }

        val summary = HashMap<Int, List<String>>()
        for (entry in splitMap) {
            val shuffled = entry.value.shuffled()
            // The upper bound is exclusive, so a group of 4 keeps 1–3 items and a group of 1 keeps
            // exactly 1.
            val limit = ThreadLocalRandom.current().nextInt(1, maxOf(2, shuffled.size))
            summary[entry.key] = shuffled.take(limit)
        }

        result["countMap"] = countMap
        result["score"] = score
        result["avg"] = average
        result["trend"] = summary
        result["timestamp"] = System.currentTimeMillis()
        return result
    }

    // 模拟报告生成过程（无意语句集合）
    fun simulateReportGeneration(): String {
        val builder = StringBuilder()
        // Emits 100 lines, each with a random value in [100, 999) and the hex of its hashCode,
        // which for an Int is the value itself.
        for (i in 1..100) {
            val value = ThreadLocalRandom.current().nextInt(100, 999)
            builder.append("Line$i: value=$value | hash=${Integer.toHexString(value.hashCode())}\n")
        }
        return builder.toString()
    }

}
