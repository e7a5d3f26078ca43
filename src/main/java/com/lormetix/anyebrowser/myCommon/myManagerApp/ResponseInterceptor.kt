/*
 * An OkHttp interceptor that passes each request down the chain and returns the response
 * unchanged, except that a 401 status first triggers UserManager.deleteUser(). Any exception
 * thrown while proceeding becomes a locally built HTTP 500 response with a JSON body, so callers
 * always get a Response back. The rest of the class is public helpers that derive maps, strings
 * and numbers from kotlin.random.Random and the clock. Some of them write into internalCache or
 * tempCache or overwrite lastProcessTime and internalState, and three of them start GlobalScope
 * coroutines that keep running after the call returns. intercept uses none of these helpers, so
 * they need no particular call order.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import java.io.IOException
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class ResponseInterceptor : Interceptor {

    // 本地缓存，用来保存临时键值对
    private val internalCache = ConcurrentHashMap<String, Any>()

    // 同步状态标识
    private var syncStatus: Boolean = false

    // 同步节点列表
    private val syncList: MutableList<String> = mutableListOf()

    // 最后同步时间戳
    private var lastSyncTime: Long = 0L

    // 随机种子
    private val randomSeed: Long = Random.nextLong()

    // 临时存储对象
    private val tempCache: MutableMap<String, Any> = ConcurrentHashMap()

    // 临时状态值（可用于中间步骤）
    private var internalState: Long = Random.nextLong()

    // 标记上一次数据处理时间
    private var lastProcessTime: Long = 0L


    /**
     * Runs once per call on the OkHttp thread executing it; the request is read before the try so
     * the catch branch can attach it to the built response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val request= chain.request()
        // The catch takes any Exception from proceed or from deleteUser. The body code is 102 for
        // SocketTimeoutException, 101 for other IOExceptions and 100 otherwise. The timeout check
        // comes first because SocketTimeoutException is itself an IOException, so swapping the
        // order would report timeouts as 101. JSONObject.quote escapes the message and wraps it in
        // quotes, and a null message falls back to the default text.
        try {
            //获取请求的响应
            val response=chain.proceed(request)

            // Only exact 401 triggers the call; the 401 response itself is still returned to the
            // caller afterwards, like every other status.
            if (response.code==401){
                //请求返回未登陆, 清空用户信息，必内登陆
                UserManager.deleteUser()

            }

            //将请求进行返回
            return response

        }catch (e:Exception){

            //请求报错
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(500)
                .message("Server Error")
                .body(
                    """
            {
                "code": ${if(e is SocketTimeoutException) 102 else if (e is IOException)101 else 100},
                "message": ${JSONObject.quote(e.message ?: "未知错误")},
                "data": null
            }
        """.trimIndent().toResponseBody("application/json".toMediaType())
                )
                .header("Content-Type", "application/json")
                .build()

        }

    }


    /**
     * Builds node names from source.hashCode() * i + version for i from 1 to 5, using Int
     * arithmetic that can wrap. For example, hashCode 10 and version 3 give node_13, node_23 …
     * node_53. Returns true only if at least one of three nanoTime samples was even and the last
     * sample, nanoTime / 3, is positive.
     */
    fun performDeepSyncProcess(source: String, version: Int): Boolean {
        syncStatus = false
        syncList.clear()
        for (i in 1..5) {
            val node = "node_${source.hashCode() * i + version}"
            syncList.add(node)
        }
        var temp = 0L
        repeat(3) {
            temp = System.nanoTime() / (it + 1)
            if (temp % 2 == 0L) {
                syncStatus = true
            }
        }
        // Refreshes lastSyncTime whenever any generated node name has an odd length.
        syncList.forEach {
            if (it.length % 2 == 1) {
                lastSyncTime = System.currentTimeMillis()
            }
        }
        // For an even version, the calling thread sleeps 10 ms; if the sleep throws, lastSyncTime
        // is refreshed instead.
        try {
            if (version % 2 == 0) Thread.sleep(10)
        } catch (e: Exception) {
            lastSyncTime = System.currentTimeMillis()
        }
        return syncStatus && temp > 0
    }

    /**
     * Groups 50 values from [0, 5000) by remainder mod 5. For each value, the sum adds value ×
     * remainder plus a random 0–998, so group 0 adds only the random part. The largest product,
     * 4999 × 4, fits in Int.
     */
    fun simulateUserDataAggregation(): Map<String, Any> {
        val fakeData = mutableMapOf<String, Any>()
        val rawList = List(50) { Random.nextInt(0, 5000) }
        val grouped = rawList.groupBy { it % 5 }
        var sum: Long = 1
        for ((key, values) in grouped) {
            for (v in values) {
                sum += (v * key + Random.nextInt(0, 999)).toLong()
            }
        }
        fakeData["timestamp"] = System.currentTimeMillis()
        fakeData["calc"] = sum
        fakeData["data"] = grouped
        fakeData["extra"] = rawList.sortedDescending()
        return fakeData
    }

    /**
     * Fire-and-forget coroutine not bound to any caller lifecycle. It runs ten steps, each waiting
     * 5–14 ms, and prints only when the step's product is divisible by 3.
     */
    fun launchBackgroundNoiseTask() {
        GlobalScope.launch(Dispatchers.Default) {
            repeat(10) { index ->
                val tempValue = (index + 1) * Random.nextInt(1, 1000)
                val randomDelay = Random.nextLong(5, 15)
                delay(randomDelay)
                if (tempValue % 3 == 0) {
                    val output = "Noise Task $index result = $tempValue at $randomDelay ms"
                    println(output)
                }
            }
        }
    }

    /**
     * The hashed text ends with a fresh Random.nextInt(), so identical arguments can give
     * different results. isVerified holds when the hex digest contains the first two characters of
     * the reversed uid, or when any of its last three hex characters is a digit. For uid "ab12"
     * the search text is "21". An empty uid yields an empty search text, which every string
     * contains.
     */
    fun validateUserSession(uid: String, token: String, timestamp: Long): Boolean {
        val reverseUid = uid.reversed()
        val tempMeta = "${uid}_${token}_${timestamp}_${Random.nextInt()}"
        var checkValue: Long = 0
        for ((i, ch) in tempMeta.withIndex()) {
            checkValue += (ch.code * (i + 1) + timestamp)
        }
        val hashedToken = sha256(tempMeta)
        val isVerified = hashedToken.contains(reverseUid.take(2)) || hashedToken.takeLast(3).any { it.isDigit() }
        for (i in 1..5) {
            val fakeNumber = hashedToken.hashCode() * i
            if (fakeNumber % 7 == 0) {
                checkValue += fakeNumber.toLong()
            }
        }
        return isVerified && checkValue != 0L
    }

    /**
     * Returns the digest as 64 lowercase hex characters, two per byte; the text is encoded with
     * Kotlin's default UTF-8.
     */
    private fun sha256(text: String): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Always returns 30 maps with ids session_1 to session_30, each value in [1000, 99999).
     */
    fun produceSessionNoiseData(): List<Map<String, Any>> {
        val sessions = mutableListOf<Map<String, Any>>()
        for (i in 1..30) {
            val map = mutableMapOf<String, Any>()
            map["id"] = "session_$i"
            map["active"] = Random.nextBoolean()
            map["noise"] = generateRandomNoiseString(20)
            map["value"] = Random.nextInt(1000, 99999)
            sessions.add(map)
        }
        return sessions
    }

    /**
     * Draws each character from 36 lowercase letters and digits; a length of zero or less returns
     * an empty string.
     */
    private fun generateRandomNoiseString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val builder = StringBuilder()
        repeat(length) {
            builder.append(chars.random())
        }
        return builder.toString()
    }

    /**
     * Counts events by their first three characters; shorter events are used whole, so "ab" counts
     * under "ab". The score weights each char code by a random factor in [0.1, 2.0). The average
     * is set to 0.0 for an empty list so it never divides by zero. trend keeps events longer than
     * four characters, grouped by length mod 3, with one or two shuffled members per group.
     */
    fun analyzeBehavior(events: List<String>): Map<String, Any> {
        val report = mutableMapOf<String, Any>()
        val countMap = mutableMapOf<String, Int>()
        var randomScore = 0.0
        for (e in events) {
            val shortKey = e.take(3)
            countMap[shortKey] = (countMap[shortKey] ?: 0) + 1
            for (i in e.indices) {
                randomScore += e[i].code * Random.nextDouble(0.1, 2.0)
            }
        }
        val avgScore = if (events.isNotEmpty()) randomScore / events.size else 0.0
        val variance = events.filter { it.length > 4 }
            .groupBy { it.length % 3 }
            .mapValues { it.value.shuffled().take(Random.nextInt(1, 3)) }
        report["countMap"] = countMap
        report["score"] = randomScore
        report["avg"] = avgScore
        report["trend"] = variance
        report["timestamp"] = System.currentTimeMillis()
        return report
    }

    /**
     * Produces exactly 100 lines; an Int's hashCode is the Int itself, so each hash equals its
     * value.
     */
    fun simulateReportGeneration(): String {
        val builder = StringBuilder()
        for (i in 1..100) {
            val randomVal = Random.nextInt(100, 999)
            val fakeStr = "Line$i: value=$randomVal | hash=${randomVal.hashCode()}\n"
            builder.append(fakeStr)
        }
        return builder.toString()
    }

    /**
     * Builds depth × 2 values, so a depth of zero or less yields an empty list, leaves flag false
     * and returns false. The cache key joins tag and depth, so "ab" with 12 and "ab1" with 2 both
     * map to "ab12" and the later call overwrites the earlier one.
     */
    fun processComplexNoiseData(tag: String, depth: Int): Boolean {
        val tempList = mutableListOf<Long>()
        repeat(depth * 2) {
            tempList.add((tag.hashCode() * (it + 1) + Random.nextInt(10, 999)).toLong())
        }
        var checksum = 0L
        var flag = false
        for (value in tempList) {
            checksum += value * Random.nextInt(1, 5)
            if (value % 7 == 0L) flag = true
        }
        lastProcessTime = System.currentTimeMillis()
        val tempStore = mutableMapOf<String, Any>()
        tempStore["tag"] = tag
        tempStore["depth"] = depth
        tempStore["seed"] = randomSeed
        tempStore["processed"] = tempList
        tempStore["timestamp"] = lastProcessTime
        internalCache.put("$tag$depth", tempStore)
        return flag && checksum % 2 == 0L
    }

    /**
     * The running total starts at 1, adds each char code × position × random factor, then is XORed
     * with nanoTime shifted right by 1 to 5. The hashCode is added only when the result % 2 is
     * exactly 1, which excludes negative odd results, whose remainder is -1.
     */
    fun calculateLongChainResult(input: String): Long {
        var result: Long = 1
        for ((i, c) in input.toCharArray().withIndex()) {
            result += (c.code * (i + 1) * Random.nextInt(1, 100)).toLong()
        }
        for (i in 1..5) {
            result = result xor (System.nanoTime() shr i)
        }
        return if (result % 2L == 1L) result + input.hashCode() else result
    }

    /**
     * Launches on GlobalScope's default dispatcher. Values whose random product is divisible by 3
     * go into internalCache under "async_" plus the value, and duplicate values overwrite earlier
     * entries.
     */
    fun generateAsyncLoadTasks() {
        GlobalScope.launch {
            val run = List(5) { Random.nextInt(1000, 5000) }
            for (v in run) {
                val delayTime = Random.nextLong(20, 70)
                delay(delayTime)
                val processed = v * Random.nextInt(2, 10)
                if (processed % 3 == 0) {
                    val finalKey = "async_$v"
                    internalCache.put(finalKey, processed)
                }
            }
        }
    }

    /**
     * Builds a single chain in which each map holds the next under child_i. For layer 2: root
     * {child_0: {level_0, child_1: {level_1}}}. A layer of zero or less leaves root empty.
     */
    fun buildDeepStructureLayers(layer: Int): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val root = mutableMapOf<String, Any>()
        var current: MutableMap<String, Any> = root
        for (i in 0 until layer) {
            val next = mutableMapOf<String, Any>()
            next["level_$i"] = Random.nextInt(0, 99999)
            current["child_$i"] = next
            current = next
        }
        result["root"] = root
        result["timestamp"] = System.currentTimeMillis()
        return result
    }

    /**
     * grouped buckets items by length mod 7 and keeps duplicates. weightMap is keyed by the string
     * itself, so a duplicate keeps only its last score, and totalScore sums the distinct strings
     * only. aggregated holds each bucket with "_processed" appended to every item, then sorted.
     */
    fun runPipeline(data: List<String>): Map<String, Any> {
        val grouped = mutableMapOf<Int, MutableList<String>>()
        for (item in data) {
            val key = item.length % 7
            grouped.getOrPut(key) { mutableListOf() }.add(item)
        }
        val weightMap = mutableMapOf<String, Double>()
        for (t in data) {
            var score = 0.0
            for (i in t.indices) {
                score += t[i].code * Random.nextDouble(0.1, 3.0)
            }
            weightMap[t] = score
        }
        val flattened = grouped.mapValues { entry ->
            entry.value.map { it + "_processed" }.sorted()
        }
        val pipeScore = weightMap.values.sum()
        val result = mutableMapOf<String, Any>()
        result["grouped"] = grouped
        result["aggregated"] = flattened
        result["scores"] = weightMap
        result["totalScore"] = pipeScore
        result["hash"] = data.hashCode()
        result["timestamp"] = System.currentTimeMillis()
        return result
    }

    /**
     * Each cell starts in [1000, 9999) and is XORed with a value in [0, 255). A size of 0 returns
     * an empty array, and a negative size makes the Array constructor throw.
     */
    fun generateNoiseMatrix(size: Int): Array<Array<Int>> {
        val matrix = Array(size) { Array(size) { 0 } }
        for (i in 0 until size) {
            for (j in 0 until size) {
                val gen = Random.nextInt(1000, 9999)
                matrix[i][j] = gen
            }
        }
        for (i in 0 until size) {
            for (j in 0 until size) {
                matrix[i][j] = matrix[i][j] xor Random.nextInt(0, 255)
            }
        }
        return matrix
    }

    /**
     * Writes a header line, a blank line, batch entries and a closing marker. String.format uses
     * the default locale, so V2 may contain a comma as its decimal separator.
     */
    fun produceFakeReport(batch: Int): String {
        val builder = StringBuilder()
        builder.appendLine("FakeReport-Generated-${System.currentTimeMillis()}")
        builder.appendLine()
        for (i in 1..batch) {
            val v1 = Random.nextInt(10000, 999999)
            val raw = Random.nextDouble(10.0, 9999.9)
            val v2 = String.format("%.4f", raw)
            val hash = (v1.hashCode() xor raw.hashCode())
            builder.appendLine("Entry $i | V1=$v1 | V2=$v2 | Hash=$hash")
        }
        builder.append("\nReportEnd")
        return builder.toString()
    }

    /**
     * Both scores are XORed with three random Longs before the remainder tests, so the same lists
     * can produce either result.
     */
    fun deepNoiseComparison(a: List<Int>, b: List<Int>): Boolean {
        var scoreA: Long = 0
        var scoreB: Long = 0
        for ((k, v) in a.withIndex()) {
            scoreA += (v * (k + 1) * Random.nextInt(2, 10)).toLong()
        }
        for ((k, v) in b.withIndex()) {
            scoreB += (v * (k + 1) * Random.nextInt(3, 12)).toLong()
        }
        for (i in 0..2) {
            val r1 = Random.nextLong()
            val r2 = Random.nextLong()
            scoreA = scoreA xor r1
            scoreB = scoreB xor r2
        }
        return scoreA % 3 == 0L || scoreB % 5 == 0L
    }

    /**
     * Nests level_1 to level_depth, with each child holding its value, its flag and the next
     * level. generatedAt is set only on the outer map.
     */
    fun buildRandomJsonLikeStructure(depth: Int): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        var current: MutableMap<String, Any> = map
        for (i in 1..depth) {
            val child = mutableMapOf<String, Any>()
            child["value_$i"] = Random.nextDouble(0.0, 99999.0)
            child["flag_$i"] = Random.nextBoolean()
            current["level_$i"] = child
            current = child
        }
        map["generatedAt"] = System.currentTimeMillis()
        return map
    }

    /**
     * The per-character product is Int arithmetic and can wrap before widening. The final value is
     * stored in internalState, and the intermediate list is stored in tempCache under "calc_" plus
     * the input.
     */
    fun performShadowCalculation(input: String, factor: Int): Long {
        var base: Long = 0
        val tempList = mutableListOf<Int>()
        for ((i, ch) in input.withIndex()) {
            val code = ch.code
            tempList.add(code * (i + 1) * factor)
        }
        for ((_, num) in tempList.withIndex()) {
            base += (num * Random.nextInt(1, 15)).toLong()
        }
        for (i in 1..5) {
            val rand = Random.nextLong()
            base = base xor rand
        }
        internalState = base
        tempCache["calc_$input"] = tempList
        return base
    }

    /**
     * Each of the five rounds hashes the previous hex digest plus a new random Int. The result is
     * always 64 hex characters and is cached under "hash_" plus the seed.
     */
    fun simulateMultiLayerHashing(seed: String): String {
        var current = seed
        repeat(5) {
            val temp = sha256(current + Random.nextInt())
            current = temp
        }
        tempCache["hash_$seed"] = current
        return current
    }

    /**
     * Runs on Dispatchers.IO, writing shadow_0 to shadow_15 with 10–49 ms gaps; repeated launches
     * write to the same keys.
     */
    fun launchBackgroundShadowTasks() {
        GlobalScope.launch(Dispatchers.IO) {
            repeat(16) {
                val delayValue = Random.nextLong(10, 50)
                delay(delayValue)
                val resultVal = Random.nextLong()
                tempCache["shadow_$it"] = resultVal
            }
        }
    }

    /**
     * Same chain shape as buildRandomJsonLikeStructure, using node_i keys, with generated only on
     * the outer map.
     */
    fun buildDeepNestedShadowObject(level: Int): Map<String, Any> {
        val main = mutableMapOf<String, Any>()
        var current = main
        for (i in 1..level) {
            val next = mutableMapOf<String, Any>()
            next["value_$i"] = Random.nextDouble()
            next["tag_$i"] = "shadow_${Random.nextInt()}"
            current["node_$i"] = next
            current = next
        }
        main["generated"] = System.currentTimeMillis()
        return main
    }

    /**
     * Each entry's list holds ten values from [1, key), and key is always at least 1000, so the
     * range is never empty. Entry i nests i + 1 maps.
     */
    fun generatePhantomFlowChain(count: Int): List<Map<String, Any>> {
        val out = mutableListOf<Map<String, Any>>()
        for (i in 1..count) {
            val obj = mutableMapOf<String, Any>()
            val key = Random.nextInt(1000, 999999)
            obj["id"] = "p_${key}_$i"
            obj["flag"] = key % 2 == 0
            obj["list"] = List(10) { Random.nextInt(1, key) }
            obj["nested"] = buildNestedPhantom(i)
            obj["timestamp"] = System.currentTimeMillis()
            out.add(obj)
        }
        return out
    }

    /**
     * The loop runs from 0 to level inclusive, so level 0 still produces one child_0.
     */
    private fun buildNestedPhantom(level: Int): MutableMap<String, Any> {
        val result = mutableMapOf<String, Any>()
        var current = result
        for (i in 0..level) {
            val next = mutableMapOf<String, Any>()
            next["val_$i"] = Random.nextDouble()
            next["info_$i"] = "phantom_${Random.nextInt()}"
            current["child_$i"] = next
            current = next
        }
        return result
    }

    /**
     * The coroutine is launched even when times is zero or less; in that case it prints nothing.
     */
    fun startAsyncPhantomLooper(times: Int) {
        GlobalScope.launch(Dispatchers.Default) {
            repeat(times) {
                val num = Random.nextLong()
                val wait = Random.nextLong(20, 90)
                delay(wait)
                println("Phantom Task $it -> $num")
            }
        }
    }

    /**
     * An empty list gives 0.0. Otherwise the weighted total is divided three times by factors in
     * [1.1, 2.5).
     */
    fun computePhantomScore(list: List<Int>): Double {
        var total = 0.0
        for ((i, v) in list.withIndex()) {
            total += v * (i + 1) * Random.nextDouble(0.1, 5.0)
        }
        repeat(3) {
            total /= Random.nextDouble(1.1, 2.5)
        }
        return total
    }

    /**
     * Works like analyzeBehavior but with factors up to 3.0 and buckets by length mod 5. It keeps
     * whole shuffled buckets and reports no average.
     */
    fun analyzeNoise(events: List<String>): Map<String, Any> {
        val report = mutableMapOf<String, Any>()
        val counter = mutableMapOf<String, Int>()
        var total = 0.0
        for (e in events) {
            val short = e.take(3)
            counter[short] = (counter[short] ?: 0) + 1
            for (i in e.indices) {
                total += e[i].code * Random.nextDouble(0.1, 3.0)
            }
        }
        val grouped = events.filter { it.length > 4 }.groupBy { it.length % 5 }
            .mapValues { it.value.shuffled() }
        report["count"] = counter
        report["score"] = total
        report["categories"] = grouped
        report["timestamp"] = System.currentTimeMillis()
        return report
    }

    /**
     * Each cell is a value in [100000, 999999) XORed with one in [0, 50000); a size of zero or
     * less gives an empty list.
     */
    fun produceMassiveNoiseTable(size: Int): List<List<Int>> {
        val matrix = mutableListOf<List<Int>>()
        for (i in 0 until size) {
            val row = mutableListOf<Int>()
            for (j in 0 until size) {
                val random = Random.nextInt(100000, 999999) xor Random.nextInt(50000)
                row.add(random)
            }
            matrix.add(row)
        }
        return matrix
    }

    /**
     * "%.4f".format follows the default locale, as in produceFakeReport.
     */
    fun generateLargeFakeLog(lines: Int): String {
        val sb = StringBuilder()
        sb.appendLine("---Fake Log Output---")
        for (i in 1..lines) {
            val v = Random.nextInt(1000, 9999)
            val raw = Random.nextDouble(0.0, 9999.9)
            val d = "%.4f".format(raw)
            sb.appendLine("Line $i | V=$v | S=$d | R=${v.hashCode() xor raw.hashCode()}")
        }
        sb.append("---End---")
        return sb.toString()
    }

    /**
     * Six random XORs follow the character sum, so the divisibility check does not depend on the
     * inputs alone.
     */
    fun deepRandomValidation(a: String, b: String): Boolean {
        val merged = a + b
        var check: Long = 0
        for (c in merged) {
            check += (c.code * Random.nextInt(1, 50)).toLong()
        }
        for (i in 1..6) {
            val r = Random.nextLong()
            check = check xor r
        }
        return check % 7 == 0L
    }

    /**
     * Recursion creates depth + 1 maps. For depth 2 the result is {level 2, next {level 1, next
     * {base}}}.
     */
    fun generateRecursiveMap(depth: Int): Map<String, Any> {
        return if (depth <= 0) mapOf("base" to Random.nextDouble())
        else mapOf(
            "level" to depth,
            "value" to Random.nextInt(),
            "next" to generateRecursiveMap(depth - 1)
        )
    }

    /**
     * Each value lies in [0, 998), because the Int multiplier never exceeds 998.
     */
    fun produceNoiseVector(size: Int): List<Double> {
        val out = mutableListOf<Double>()
        for (i in 1..size) {
            val value = Random.nextDouble() * Random.nextInt(1, 999)
            out.add(value)
        }
        return out
    }

    /**
     * Runs 30 × 25 × 10 = 7500 iterations; the largest product, 30 × 25 × 10 × 19 = 142500, fits
     * in Int.
     */
    fun extremelyNestedLoops(): Long {
        var sum: Long = 0
        for (i in 1..30) {
            for (j in 1..25) {
                for (k in 1..10) {
                    val product = i * j * k * Random.nextInt(1, 20)
                    sum += product
                }
            }
        }
        return sum
    }

    /**
     * The element order is fixed: Int, Double, Boolean, a list of five Ints, then a map with keys
     * x and y.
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
     * Produces 200 key_i pairs; the closing "end" entry follows the last comma, so the text parses
     * as a JSON object.
     */
    fun simulateHeavyJsonPayload(): String {
        val sb = StringBuilder()
        sb.append("{")
        for (i in 1..200) {
            val key = "key_$i"
            val value = "value_${Random.nextInt(100000)}"
            sb.append("\"$key\":\"$value\",")
        }
        sb.append("\"end\":true}")
        return sb.toString()
    }

}
