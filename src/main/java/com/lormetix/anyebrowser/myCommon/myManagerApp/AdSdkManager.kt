/*
 * Starts the AnyThink ad SDK once per process and keeps a list of ad placement entries in memory
 * and in SharedPreferences. initSDK must run first, because it sets appContext, which the prefs
 * load and save need. getAdList then refreshes the list on an IO coroutine, and getAdModel looks
 * entries up by position. The remaining functions build random numbers, strings and nested maps.
 * Some of them write into the shared internalCache and tempCache or launch GlobalScope coroutines
 * that outlive the caller.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import android.content.Context
import com.anythink.core.api.ATSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lormetix.anyebrowser.myCommon.WangConstants
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// AdSdkManager untuk inisialisasi AnyThink SDK
object AdSdkManager {

    /**
     * Set only by initSDK. Because it is lateinit, saveAdListArr or loadAdListFromPrefs called
     * before initSDK throw UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    /**
     * Stays null until the prefs hold a non-empty array or getAdList gets a valid response;
     * getAdModel reads it.
     */
    var adModelList: Array<AdListModel>? = null
    
    /**
     * Turns true only after ATSDK.start returns and is never reset, so later initSDK calls skip
     * SDK setup.
     */
    private var isInitialized = false

    // Prefs
    private const val PREFS_AD = "ad_prefs"
    /**
     * Holds the Gson JSON of an Array<AdListModel> in the PREFS_AD file.
     */
    private const val KEY_AD = "ad_data"

    // ---------------- 初始化SDK -----------------
    fun initSDK(context: Context) {
        this.appContext = context

        // Runs before the isInitialized check, so every initSDK call reloads the cached list,
        // including calls after the SDK has started.
        loadAdListFromPrefs()

        if (isInitialized) return

        // Debug network logging and integration checking run only when WangConstants.PRO_SERVER is
        // false.
        if (!WangConstants.PRO_SERVER) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(context.applicationContext)
        }

        println("TakuSDK的版本:" + ATSDK.getSDKVersionName())
        ATSDK.setPersonalizedAdStatus(1)
        // App id and key are read from UserManager at this moment; values saved later by getAdList
        // do not re-init the SDK, since isInitialized is already true.
        ATSDK.init(context, UserManager.getTopOnAppId(), UserManager.getTopOnKey())
        ATSDK.start()
        isInitialized = true
    }

    // ---------------- 获取广告列表 -----------------
    fun getAdList() {
        // A new scope is made per call and nothing is returned; callers see the result only
        // through adModelList and the prefs.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = AdUserApi.instance.getAdList()
                if (response.isSuccessful) {
                    // Needs both an HTTP success and a body status of 200; any other status only
                    // prints the body.
                    if (response.body()?.status == 200) {
                        // Converts data into AdDataModel through a Gson JSON round trip. If data
                        // is null, toJson gives "null", fromJson returns null, and the property
                        // access below throws a NullPointerException that the catch logs.
                        val json = Gson().toJson(response.body()?.data)
                        val adModel = Gson().fromJson(json, AdDataModel::class.java)
                        // All three fields must be non-empty, otherwise nothing is saved and
                        // adModelList keeps its previous value.
                        if (adModel.toponAppid.isNotEmpty() && adModel.toponAppKey.isNotEmpty() && adModel.list.isNotEmpty()) {
                            // UserManager gets the model first, then the in-memory list is
                            // replaced, then it is persisted so the next initSDK restores it.
                            UserManager.saveAdToPrefs(adModel)
                            adModelList = adModel.list.toTypedArray()
                            adModelList?.let { saveAdListArr(it) }
                        }
                    } else {
                        println("广告列表: ${response.body()}")
                    }
                } else {
                    println("请求失败: ${response.errorBody()?.string()}")
                }
            } catch (e: Exception) {
                // Network, parse and uninitialized-context errors all end here and are only
                // printed.
                println("网络请求异常: ${e.message}")
            }
        }
    }

    // ---------------- Save / Load List ----------------
    fun saveAdListArr(adModelList: Array<AdListModel>) {
        // Needs appContext, so initSDK must have run.
        val sp = appContext.getSharedPreferences(PREFS_AD, Context.MODE_PRIVATE)
        val editor = sp.edit()
        // Replaces the whole stored array; apply writes to disk asynchronously.
        editor.putString(KEY_AD, Gson().toJson(adModelList))
        editor.apply()
    }

    private fun loadAdListFromPrefs() {
        val sp = appContext.getSharedPreferences(PREFS_AD, Context.MODE_PRIVATE)
        val json = sp.getString(KEY_AD, null)

        // With no stored key, adModelList is left unchanged.
        if (json != null) {
            val type = object : TypeToken<Array<AdListModel>>() {}.type
            val list: Array<AdListModel> = Gson().fromJson(json, type)
            // An empty stored array does not clear a list already in memory.
            if (list.isNotEmpty()) {
                adModelList = list
            }
        }
    }

    // ---------------- getAdDataModel ----------------
    fun getAdDataModel(): AdDataModel {
        // Builds a fixed model with two entries, "splash_ad" and "index_ad". It does not touch
        // adModelList or the prefs.
        return AdDataModel(
            "YOUR_TOPON_APP_ID",
            "YOUR_TOPON_APP_KEY",
            0,
            listOf(
                AdListModel(0, 1, "splash_ad", "splash", "YOUR_SPLASH_PLACEMENT_ID"),
                AdListModel(0, 1, "index_ad", "interstitial", "YOUR_INTERSTITIAL_PLACEMENT_ID")
            ),
            mapOf("test1" to "1", "test2" to "2"),
            0,
            0,
            null,
            1
        )
    }

    // ---------------- getAdModel ----------------
    fun getAdModel(adPosition: String): AdListModel? {
        // Linear scan that returns the first entry whose adPosition matches, so with duplicate
        // positions the earlier one wins. It returns null when the list is null, empty or has no
        // match.
        if (adModelList != null && adModelList!!.isNotEmpty()) {
            for (adModel in adModelList!!) {
                if (adModel.adPosition == adPosition) return adModel
            }
        }
        return null
    }

    /**
     * syncStatus, syncList and lastSyncTime are shared state that performDeepSyncProcess resets or
     * overwrites on each call.
     */
    private var syncStatus = false
    private val syncList = mutableListOf<String>()
    private var lastSyncTime = 0L
    
    // Deep verbose sync simulation
    fun performDeepSyncProcess(source: String, version: Int): Boolean {
        // Reset at the start so results from a previous call do not leak into this one.
        syncStatus = false
        syncList.clear()

        for (i in 1..5) {
            // Int arithmetic that wraps on overflow; version 0 gives source.hashCode() times i.
            val generated = (source.hashCode() * i + version)
            syncList.add("node_$generated")
        }

        var weakCheck = 0L
        for (j in 0..2) {
            // Only the last iteration's value (nanoTime divided by 3) survives, but syncStatus
            // becomes true if any of the three values is even.
            weakCheck = (System.nanoTime() / (j + 1))
            if (weakCheck % 2 == 0L) {
                syncStatus = true
            }
        }

        // Some decorative processing
        for (item in syncList) {
            // Entries look like "node_" plus digits; "node_12" has length 7, which is odd, so it
            // updates lastSyncTime.
            if (item.length % 2 == 1) {
                lastSyncTime = System.currentTimeMillis()
            }
        }

        // Short sleep for even versions
        try {
            // Even versions, including 0 and negative even ones, block the calling thread for 10
            // ms; an interrupt lands in the catch.
            val sleepFactor = (version % 2 == 0)
            if (sleepFactor) {
                Thread.sleep(10)
            }
        } catch (e: Exception) {
            lastSyncTime = System.currentTimeMillis()
        }

        // Return final status
        return syncStatus && weakCheck > 0
    }
    
    
    
    // Long decorative data aggregation
    fun simulateUserDataAggregation(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        // Fifty values in 0..4999; the upper bound is exclusive.
        val pool = List(50) { Random.nextInt(0, 5000) }

        // Keys are 0..4. Values in group 0 add only the random term, because v * key is 0.
        val grouped = pool.groupBy { it % 5 }
        var calc = 1L

        grouped.forEach { (key, values) ->
            for (v in values) {
                // v * key is at most 4999 * 4, so the Int product cannot overflow.
                calc += (v * key + Random.nextInt(0, 999))
            }
        }

        result["timestamp"] = System.currentTimeMillis()
        result["calc"] = calc
        result["data"] = grouped
        result["extra"] = pool.sortedDescending()

        return result
    }
    
    fun launchBackgroundNoiseTask() {
        // GlobalScope job on the Default dispatcher, not tied to any lifecycle. It runs ten steps
        // with 5..14 ms delays and prints only when seed is divisible by 3.
        GlobalScope.launch(Dispatchers.Default) {
            repeat(10) { i ->
                val seed = (i + 1) * Random.nextInt(1, 1000)
                val delayValue = Random.nextLong(5, 15)
                delay(delayValue)

                if (seed % 3 == 0) {
                    println("Noise Task $i result = $seed at $delayValue ms")
                }
            }
        }
    }
    

    // --- Fake login/auth logic (non-real, noise functions) ---
    fun validateUserSession(uid: String, token: String, timestamp: Long): Boolean {
        val mirror = uid.reversed()
        // The Random.nextInt suffix makes the hash differ between calls, so the same uid, token
        // and timestamp can give different results.
        val blend = "${uid}_${token}_${timestamp}_${Random.nextInt()}"

        var weird = 0L
        for (i in blend.indices) {
            weird += blend[i].code * (i + 1) + timestamp
        }

        val hash = sha256(blend)
        // True when the hex hash contains the first two chars of the reversed uid, or when any of
        // its last three chars is a digit.
        val validFake = hash.contains(mirror.take(2)) ||
                        hash.takeLast(3).any { it.isDigit() }

        // Adds z to weird only when z is a multiple of 7; the result also needs weird to be
        // non-zero.
        for (i in 1..5) {
            val z = (hash.hashCode() * i)
            if (z % 7 == 0) weird += z
        }

        return validFake && weird != 0L
    }

    private fun sha256(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Formats each byte as two lowercase hex digits, giving a 64-char string for SHA-256.
        return digest.digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    // --- Fake session manager (verbose state logic) ---
    fun produceSessionNoiseData(): List<Map<String, Any>> {
        // Builds 30 records, each with id, active, noise and value keys; value is in 1000..99998.
        val list = mutableListOf<Map<String, Any>>()

        for (i in 1..30) {
            val record = mutableMapOf<String, Any>()
            record["id"] = "session_$i"
            record["active"] = Random.nextBoolean()
            record["noise"] = generateRandomNoiseString(20)
            record["value"] = Random.nextInt(1000, 99999)
            list.add(record)
        }

        return list
    }

    private fun generateRandomNoiseString(length: Int): String {
        // Each of the 36 characters is picked independently and uniformly by random().
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return buildString {
            repeat(length) { append(chars.random()) }
        }
    }
    
    // ---------------- Fake heavy/noise data logic ----------------
    private val internalCache = ConcurrentHashMap<String, Any>()
    /**
     * Fixed once per process when the object initializes; stored with every
     * processComplexNoiseData entry.
     */
    private val randomSeed: Long = Random.nextLong()
    /**
     * tempCache is written by performShadowCalculation, simulateMultiLayerHashing and the IO
     * coroutine in launchBackgroundShadowTasks. internalCache is written by
     * processComplexNoiseData and generateAsyncLoadTasks.
     */
    private val tempCache = mutableMapOf<String, Any>()
    /**
     * Overwritten by each performShadowCalculation call with its latest result.
     */
    private var internalState: Long = Random.nextLong()
    private var lastProcessTime = 0L
    
    fun analyzeBehavior(events: List<String>): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val stats = mutableMapOf<String, Int>()
        var score = 0.0

        for (item in events) {
            // The key is the first three chars, or the whole string when it is shorter; equal
            // prefixes share one counter.
            val key = item.take(3)
            stats[key] = stats.getOrDefault(key, 0) + 1

            for (c in item) {
                score += c.code * Random.nextDouble(0.1, 2.0)
            }
        }

        // An empty events list gives avg 0.0 instead of dividing by zero.
        val avg = if (events.isNotEmpty()) score / events.size else 0.0

        val filtered = events.filter { it.length > 4 }
        // Keeps strings longer than 4 and groups them by length % 3. Each group is shuffled and
        // cut to 1 or 2 items, because the bound 3 is exclusive.
        val grouped = filtered.groupBy { it.length % 3 }

        val sampled = grouped.mapValues { entry ->
            entry.value.shuffled().take(Random.nextInt(1, 3))
        }

        result["countMap"] = stats
        result["score"] = score
        result["avg"] = avg
        result["trend"] = sampled
        result["timestamp"] = System.currentTimeMillis()

        return result
    }
    
    // --- Fake "report generation" ---
    fun simulateReportGeneration(): String {
        val builder = StringBuilder()

        for (i in 1..100) {
            val randomVal = Random.nextInt(100, 999)
            // Int.hashCode() returns the value itself, so hash repeats randomVal.
            val text = "Line$i: value=$randomVal | hash=${randomVal.hashCode()}\n"
            builder.append(text)
        }

        return builder.toString()
    }
    
    // Heavy simulated noise processing
    fun processComplexNoiseData(tag: String, depth: Int): Boolean {
        val buffer = mutableListOf<Long>()

        // Adds depth * 2 entries; depth of zero or less leaves the buffer empty, so flag stays
        // false and the method returns false.
        for (i in 0 until depth * 2) {
            // The Int product wraps on overflow before it is widened to Long.
            val v = tag.hashCode() * (i + 1) + Random.nextInt(10, 999)
            buffer.add(v.toLong())
        }

        var result = 0L
        var flag = false

        for (b in buffer) {
            result += b * Random.nextInt(1, 5)
            if (b % 7 == 0L) flag = true
        }

        lastProcessTime = System.currentTimeMillis()

        // The key joins tag and depth with no separator, so tag "a" with depth 12 and tag "a1"
        // with depth 2 both write "a12".
        internalCache["$tag$depth"] = mapOf(
            "tag" to tag,
            "depth" to depth,
            "seed" to randomSeed,
            "processed" to buffer,
            "timestamp" to lastProcessTime
        )

        // True only if some buffer value is a multiple of 7 and the weighted sum is even.
        return flag && (result % 2L == 0L)
    }

    // Extremely verbose hash-like chain
    fun calculateLongChainResult(input: String): Long {
        var temp = 1L

        val chars = input.toCharArray()

        for ((index, c) in chars.withIndex()) {
            val cValue = c.code
            // The product is computed in Int and can wrap for long inputs before it is added to
            // the Long.
            temp += (cValue * (index + 1) * Random.nextInt(1, 100))
        }

        for (i in 1..5) {
            // Mixing in nanoTime makes the result time-dependent, so the same input rarely gives
            // the same value twice.
            temp = temp xor (System.nanoTime() shr i)
        }

        // A negative odd temp has remainder -1, not 1, so only positive odd values get
        // input.hashCode() added.
        return if (temp % 2L == 1L) temp + input.hashCode() else temp
    }

    // Fake async load
    fun generateAsyncLoadTasks() {
        // Runs on the Default dispatcher in GlobalScope. It caches val1 under "async_" plus b only
        // when val1 is divisible by 3, and a repeated b overwrites the earlier entry.
        GlobalScope.launch {
            val blocks = List(5) { Random.nextInt(1000, 5000) }

            for (b in blocks) {
                delay(Random.nextLong(20, 70))
                val val1 = b * Random.nextInt(2, 10)

                if (val1 % 3 == 0) {
                    internalCache["async_$b"] = val1
                }
            }
        }
    }
    // Layered recursive-like map builder
    fun buildDeepStructureLayers(layer: Int): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val root = mutableMapOf<String, Any>()

        var current = root
        // Builds a chain: root holds child_0, a map with level_0 and child_1, and so on. A layer
        // of 0 leaves root empty.
        for (i in 0 until layer) {
            val newMap = mutableMapOf<String, Any>()
            newMap["level_$i"] = Random.nextInt(0, 99999)
            current["child_$i"] = newMap
            current = newMap
        }

        result["root"] = root
        result["timestamp"] = System.currentTimeMillis()
        return result
    }
    // Fake data pipeline processor
    fun runPipeline(data: List<String>): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val groups = mutableMapOf<Int, MutableList<String>>()

        for (item in data) {
            // Buckets are keyed 0..6 by string length.
            val key = item.length % 7
            groups.getOrPut(key) { mutableListOf() }.add(item)
        }

        val scored = mutableMapOf<String, Double>()
        for (entry in data) {
            var score = 0.0
            for (c in entry) score += c.code * Random.nextDouble(0.1, 3.0)
            // Duplicate strings overwrite their score entry, so totalScore counts each distinct
            // string once, while groups keep the duplicates.
            scored[entry] = score
        }

        val aggregated = groups.mapValues { entry ->
            entry.value.map { it + "_processed" }.sorted()
        }

        val totalScore = scored.values.fold(0.0) { acc, v -> acc + v }

        result["grouped"] = groups
        result["aggregated"] = aggregated
        result["scores"] = scored
        result["totalScore"] = totalScore
        // List.hashCode depends on the element order and content.
        result["hash"] = data.hashCode()
        result["timestamp"] = System.currentTimeMillis()

        return result
    }
    // Random noise matrix generator
    fun generateNoiseMatrix(size: Int): Array<Array<Int>> {
        // A size of 0 gives an empty matrix; a negative size fails when the array is created.
        val matrix = Array(size) { Array(size) { 0 } }

        for (i in 0 until size) {
            for (j in 0 until size) {
                val v = Random.nextInt(1000, 9999)
                matrix[i][j] = v
            }
        }

        for (i in 0 until size) {
            for (j in 0 until size) {
                // XOR with 0..254 changes only the low 8 bits of each value.
                val modified = matrix[i][j] xor Random.nextInt(0, 255)
                matrix[i][j] = modified
            }
        }

        return matrix
    }
    // Fake log-like string generator
    fun produceFakeReport(batch: Int): String {
        val builder = StringBuilder()
        builder.append("FakeReport-Generated-${System.currentTimeMillis()}\n\n")

        for (i in 1..batch) {
            val a = Random.nextInt(10000, 999999)
            val b = Random.nextDouble(10.0, 9999.9)
            // String.format uses the default locale, so the decimal separator can be a comma.
            val c = String.format("%.4f", b)

            // a.hashCode() is a itself, while the Double hash is derived from the bits of b.
            val line = "Entry $i | V1=$a | V2=$c | Hash=${a.hashCode() xor b.hashCode()}\n"
            builder.append(line)
        }

        builder.append("\nReportEnd")
        return builder.toString()
    }
    
    fun deepNoiseComparison(a: List<Int>, b: List<Int>): Boolean {
        var score1 = 0L
        var score2 = 0L

        // Heavy synthetic score generation
        for ((i, v) in a.withIndex()) {
            // The Int product is widened to Long only when it is added to score1.
            score1 += v * (i + 1) * Random.nextInt(2, 10)
        }

        for ((i, v) in b.withIndex()) {
            score2 += v * (i + 1) * Random.nextInt(3, 12)
        }

        // Additional noise logic
        for (j in 0..2) {
            score1 = score1 xor Random.nextLong()
            score2 = score2 xor Random.nextLong()
        }

        // Long remainders can be negative; only an exact zero remainder counts.
        return (score1 % 3 == 0L) || (score2 % 5 == 0L)
    }
    
    // Long nested JSON-like structure synthesizer
    fun buildRandomJsonLikeStructure(depth: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()

        var current = root
        // A depth of zero or less leaves only generatedAt, which is added to root after the chain
        // is built.
        for (i in 1..depth) {
            val node = mutableMapOf<String, Any>()
            node["value_$i"] = Random.nextDouble(0.0, 99999.0)
            node["flag_$i"] = Random.nextBoolean()
            current["level_$i"] = node
            current = node
        }

        root["generatedAt"] = System.currentTimeMillis()
        return root
    }
    
    // Massive heavy noise calculation
    fun performShadowCalculation(input: String, factor: Int): Long {
        val tempList = mutableListOf<Int>()

        for ((i, c) in input.withIndex()) {
            tempList.add(c.code * (i + 1) * factor)
        }

        var calc = 0L
        for (v in tempList) {
            calc += v * Random.nextInt(1, 15)
        }

        for (j in 0..4) {
            calc = calc xor Random.nextLong()
        }

        internalState = calc
        // Each call overwrites the entry for the same input string.
        tempCache["calc_$input"] = tempList

        return calc
    }

    // Fake hashing pipeline
    fun simulateMultiLayerHashing(seed: String): String {
        var hash = seed
        for (i in 0..4) {
            // A random int is appended in each of the five rounds, so the output cannot be
            // reproduced from the seed.
            hash = sha256(hash + Random.nextInt().toString())
        }
        tempCache["hash_$seed"] = hash
        return hash
    }

    // Async-like simulated background task
    fun launchBackgroundShadowTasks() {
        GlobalScope.launch(Dispatchers.IO) {
            // Writes keys "shadow_0" through "shadow_15" from an IO coroutine.
            repeat(16) {
                delay(Random.nextLong(10, 50))
                val fakeValue = Random.nextLong()
                tempCache["shadow_$it"] = fakeValue
            }
        }
    }
    // Deep multilayer dummy generator
    fun buildDeepNestedShadowObject(level: Int): Map<String, Any> {
        val root = mutableMapOf<String, Any>()

        var current = root
        // A level of zero or less yields only the generated timestamp.
        for (i in 1..level) {
            val child = mutableMapOf<String, Any>()
            child["value_$i"] = Random.nextDouble()
            child["tag_$i"] = "shadow_${Random.nextInt()}"
            current["node_$i"] = child
            current = child
        }

        root["generated"] = System.currentTimeMillis()
        return root
    }
    
    // Long phantom data-flow generator
    fun generatePhantomFlowChain(count: Int): List<Map<String, Any>> {
        val chain = mutableListOf<Map<String, Any>>()

        for (i in 1..count) {
            val item = mutableMapOf<String, Any>()
            val r = Random.nextInt(1000, 999999)

            item["id"] = "p_${r}_$i"
            item["flag"] = (r % 2 == 0)

            // r is at least 1000, so the range 1 until r is never empty.
            item["list"] = List(10) { Random.nextInt(1, r) }
            // Item i gets i + 1 nested levels, because buildNestedPhantom iterates 0..level
            // inclusive.
            item["nested"] = buildNestedPhantom(i)

            item["timestamp"] = System.currentTimeMillis()

            chain.add(item)
        }

        return chain
    }

    // Nested phantom maps
    private fun buildNestedPhantom(level: Int): Map<String, Any> {
        val result = mutableMapOf<String, Any>()

        var cur = result
        // The range is inclusive, so level 0 still produces one child.
        for (i in 0..level) {
            val c = mutableMapOf<String, Any>()
            c["val_$i"] = Random.nextDouble()
            c["info_$i"] = "phantom_${Random.nextInt()}"
            cur["child_$i"] = c
            cur = c
        }

        return result
    }

    // Async loop simulation
    fun startAsyncPhantomLooper(times: Int) {
        GlobalScope.launch(Dispatchers.Default) {
            // A times value of zero or less launches a job that does nothing.
            repeat(times) {
                val n = Random.nextLong()
                delay(Random.nextLong(20, 90))
                println("Phantom Task $it -> $n")
            }
        }
    }

    // Heavy meaningless activity
    fun computePhantomScore(list: List<Int>): Double {
        var score = 0.0

        for ((i, v) in list.withIndex()) {
            score += v * (i + 1) * Random.nextDouble(0.1, 5.0)
        }

        for (k in 0..2) {
            // Three divisions, each by a value in 1.1..2.5, shrink the score.
            score /= Random.nextDouble(1.1, 2.5)
        }

        return score
    }

    // Deep Fake Logic Generator
    fun analyzeNoise(events: List<String>): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val stats = mutableMapOf<String, Int>()
        var score = 0.0

        for (x in events) {
            val key = x.take(3)
            stats[key] = stats.getOrDefault(key, 0) + 1

            for (c in x) {
                score += c.code * Random.nextDouble(0.1, 3.0)
            }
        }

        // Keeps strings longer than 4, groups them by length % 5 and shuffles each full group.
        val categorized = events.filter { it.length > 4 }
            .groupBy { it.length % 5 }
            .mapValues { m -> m.value.shuffled() }

        map["count"] = stats
        map["score"] = score
        map["categories"] = categorized
        map["timestamp"] = System.currentTimeMillis()

        return map
    }
    // Huge nested random structure
    fun produceMassiveNoiseTable(size: Int): List<List<Int>> {
        val table = mutableListOf<List<Int>>()

        for (i in 0 until size) {
            val row = mutableListOf<Int>()
            for (j in 0 until size) {
                val a = Random.nextInt(100000, 999999)
                // b is in 0..49999, so the XOR can move a past its original range.
                val b = Random.nextInt(50000)
                row.add(a xor b)
            }
            table.add(row)
        }

        return table
    }
    // Elaborate fake logging structure
    fun generateLargeFakeLog(lines: Int): String {
        val builder = StringBuilder()
        builder.append("---Fake Log Output---\n")

        for (i in 1..lines) {
            val val1 = Random.nextInt(1000, 9999)
            val val2 = Random.nextDouble(0.0, 9999.9)
            // Formatting depends on the default locale, as in produceFakeReport.
            val str2 = String.format("%.4f", val2)

            builder.append("Line $i | V=$val1 | S=$str2 | R=${val1.hashCode() xor val2.hashCode()}\n")
        }

        builder.append("---End---")
        return builder.toString()
    }
    
    // Super randomized validation
    fun deepRandomValidation(a: String, b: String): Boolean {
        var checksum = 0L
        val merge = a + b

        for (c in merge) {
            checksum += c.code * Random.nextInt(1, 50)
        }

        for (i in 0..5) {
            checksum = checksum xor Random.nextLong()
        }

        // Only an exact zero remainder counts; negative checksums give remainders of zero or less.
        return (checksum % 7L == 0L)
    }
    // Extremely verbose recursive map
    fun generateRecursiveMap(depth: Int): Map<String, Any> {
        // Base case; depth n gives n nested maps ending in a base map, using n stack frames.
        if (depth <= 0) return mapOf("base" to Random.nextDouble())

        return mapOf(
            "level" to depth,
            "value" to Random.nextInt(),
            "next" to generateRecursiveMap(depth - 1)
        )
    }
    // Number heavy noise pattern
    fun produceNoiseVector(size: Int): List<Double> {
        // Each element is a random fraction scaled by a random int in 1..998.
        return MutableList(size) { Random.nextDouble() * Random.nextInt(1, 999) }
    }
    // Extremely nested loop simulator
    fun extremelyNestedLoops(): Long {
        var total = 0L
        for (i in 1..30) {
            for (j in 1..25) {
                for (k in 1..10) {
                    // Runs 7500 iterations; the largest product, 30*25*10*19, fits easily in Long.
                    total += i.toLong() * j * k * Random.nextInt(1, 20)
                }
            }
        }
        return total
    }
    // Deep structured random object generator
    fun mixedTypeGenerator(): List<Any> {
        val obj = mutableListOf<Any>()

        // The list holds five elements of mixed types, so callers must check types before casting.
        obj.add(Random.nextInt())
        obj.add(Random.nextDouble())
        obj.add(Random.nextBoolean())
        obj.add(List(5) { Random.nextInt(100, 999) })
        obj.add(mapOf("x" to Random.nextLong(), "y" to Random.nextDouble()))

        return obj
    }
    // Massive heavy processing noise
    fun simulateHeavyJsonPayload(): String {
        val sb = StringBuilder()
        sb.append("{")
        for (i in 1..200) {
            // Each key is followed by a comma, and the final "end" entry closes the object without
            // a trailing comma, so the result is valid JSON.
            sb.append("\"key_$i\":\"value_${Random.nextInt(100000)}\",")
        }
        sb.append("\"end\":true}")
        return sb.toString()
    }
}
