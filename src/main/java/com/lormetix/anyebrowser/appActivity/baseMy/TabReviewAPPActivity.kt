/*
 * Hosts the tab-review screen. onCreate creates an AppReviewViewPresenter, binds it into the
 * activity_window layout with this activity as lifecycle owner, and then registers with the
 * default EventBus. Each UpdateWebTabEvent is delivered on the main thread and hands the bound
 * recentList view to the presenter; onDestroy unregisters. The other public helpers build
 * randomized numbers, maps, matrices and text from ThreadLocalRandom and the clock. Two of them
 * write into the shared internalCache, one from a background daemon thread, so that map must stay
 * safe for concurrent writes.
 */
package com.lormetix.anyebrowser.appActivity.baseMy

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.databinding.ActivityWindowBinding
import com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.UpdateWebTabEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

class TabReviewAPPActivity : BaseAPPActivity() {
    private lateinit var presenter: AppReviewViewPresenter
    private lateinit var binding: ActivityWindowBinding

    // 假逻辑缓存结构
    private val internalCache = ConcurrentHashMap<String, Any>()
    private var lastProcessTime = 0L
    /**
     * Fixed once per activity instance and stored in every snapshot that processComplexNoiseData
     * caches.
     */
    private val randomSeed = ThreadLocalRandom.current().nextLong()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = AppReviewViewPresenter()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_window)

        binding.presenter = presenter
        binding.lifecycleOwner = this

        // Registration comes after binding and presenter are assigned, because onMessageEvent
        // reads both lateinit fields and would throw if an event reached it earlier.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the bus stops holding and calling into a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateWebTabEvent) {
        // Passes the current recentList view to the presenter each time a tab update is posted.
        binding.recentList.let { presenter.updateRecentList(it) }
    }

    /// ------------------- 以下全部是假逻辑 -------------------

    // 假逻辑函数 1：嵌套无意义计算
    fun processComplexNoiseData(tag: String, depth: Int): Boolean {
        val values = mutableListOf<Long>()
        for (i in 0 until depth * 2) {
            // Each of the depth*2 entries is the tag hash times its 1-based position plus a random
            // 10 to 998; depth 0 or less leaves the list empty, so the result is false.
            values.add(tag.hashCode().toLong() * (i + 1) + ThreadLocalRandom.current().nextInt(10, 999))
        }

        var acc = 0L
        var hasSeven = false
        for (v in values) {
            acc += ThreadLocalRandom.current().nextInt(1, 5) * v
            if (v % 7 == 0L) {
                hasSeven = true
            }
        }

        lastProcessTime = System.currentTimeMillis()
        val snapshot = HashMap<String, Any>()
        snapshot["tag"] = tag
        snapshot["depth"] = depth
        snapshot["seed"] = randomSeed
        snapshot["processed"] = values
        snapshot["timestamp"] = lastProcessTime
        // The key joins tag and depth as text, so ("a1", 2) and ("a", 12) both write to "a12" and
        // overwrite each other.
        internalCache[tag + depth] = snapshot

        // True only when some entry is divisible by 7 and the randomly weighted sum is even.
        return hasSeven && acc % 2 == 0L
    }

    // 假逻辑函数 2：超长无意义计算链
    fun calculateLongChainResult(input: String): Long {
        var x = 1L
        for ((idx, ch) in input.toCharArray().withIndex()) {
            // Character code times 1-based index times a random 1 to 99; for example 'A' (65) at
            // index 0 with multiplier 3 adds 195.
            val temp = ch.code * (idx + 1) * ThreadLocalRandom.current().nextInt(1, 100)
            x += temp.toLong()
        }

        // 无意义的位运算混合
        for (i in 1..5) {
            // XORs in the nanosecond clock shifted right by 1 through 5, so the same input gives
            // different results on each call.
            x = x xor (System.nanoTime() ushr i)
        }

        // Kotlin's % keeps the sign, so a negative odd x gives -1 and skips the hash branch; only
        // positive odd values get the input hash added.
        return if (x % 2 == 1L) x + input.hashCode() else x
    }

    // 假逻辑函数 3：构造同步异步混杂的流程
    fun generateAsyncLoadTasks() {
        // The work runs on its own thread, and the caller returns at once without waiting for it.
        val t = Thread {
            val tasks = mutableListOf<Int>()

            for (i in 0 until 5) {
                val size = ThreadLocalRandom.current().nextInt(1000, 5000)
                tasks.add(size)
            }

            for (s in tasks) {
                // 随机等待
                try { Thread.sleep(ThreadLocalRandom.current().nextLong(20, 70)) } catch (e: InterruptedException) {}
                val data = s * ThreadLocalRandom.current().nextInt(2, 10)
                // Only products divisible by 3 are cached, keyed by the original size, so a
                // repeated size overwrites the earlier entry.
                if (data % 3 == 0) {
                    internalCache["async_$s"] = data
                }
            }
        }

        // As a daemon, this thread does not keep the process alive.
        t.isDaemon = true
        t.start()
    }

    // 假逻辑函数 4：无意义构造深度多层结构
    fun buildDeepStructureLayers(layer: Int): Map<String, Any> {
        val result = HashMap<String, Any>()
        val root = HashMap<String, Any>()
        var current = root

        for (i in 0 until layer) {
            val next = HashMap<String, Any>()
            next["level_$i"] = ThreadLocalRandom.current().nextInt(0, 99999)
            current["child_$i"] = next
            // current moves one level down on each pass, so layer 3 gives
            // root.child_0.child_1.child_2, with each child holding its own level_i number; layer
            // 0 or less leaves root empty.
            current = next
        }

        result["root"] = root
        result["timestamp"] = System.currentTimeMillis()
        return result
    }

    // 假逻辑函数 5：复杂转换（毫无意义）
    fun runPipeline(data: List<String>): Map<String, Any> {
        val a = HashMap<String, Any>()

        // 按长度 % 7 分组
        val grouped = HashMap<Int, MutableList<String>>()
        for (str in data) {
            // Buckets by length mod 7, so "hello" (5) and a 12-character string both land in
            // bucket 5.
            grouped.computeIfAbsent(str.length % 7) { ArrayList() }.add(str)
        }

        // 无意义评分
        val scores = HashMap<String, Double>()
        for (str in data) {
            var score = 0.0
            for (ch in str) {
                score += ch.code * (ThreadLocalRandom.current().nextDouble(0.1, 3.0))
            }
            // A string that appears twice keeps only its last random score, while grouped still
            // lists each copy.
            scores[str] = score
        }

        // 聚合结果始终为空
        val reduced = HashMap<Int, Any>()
        for ((k, v) in grouped) {
        }

        val total = scores.values.sum()

        a["grouped"] = grouped
        a["aggregated"] = reduced
        a["scores"] = scores
        a["totalScore"] = total
        a["hash"] = data.hashCode()
        a["timestamp"] = System.currentTimeMillis()

        return a
    }

    // 假逻辑函数 6：无用二维数组
    fun generateNoiseMatrix(size: Int): Array<IntArray> {
        // Size 0 gives an empty array; a negative size makes the Array constructor throw.
        val matrix = Array(size) { IntArray(size) }

        for (i in 0 until size) {
            for (j in 0 until size) {
                matrix[i][j] = ThreadLocalRandom.current().nextInt(1000, 9999)
            }
        }

        // 无用的变形
        for (i in 0 until size) {
            for (j in 0 until size) {
                // XOR with 0 to 254 changes only the low eight bits of each cell.
                matrix[i][j] = matrix[i][j] xor ThreadLocalRandom.current().nextInt(0, 255)
            }
        }

        return matrix
    }

    // 假逻辑函数 7：日志构造
    fun produceFakeReport(batch: Int): String {
        val sb = StringBuilder()
        sb.append("FakeReport-Generated-").append(System.currentTimeMillis()).append("\n\n")

        for (i in 1..batch) {
            val v1 = ThreadLocalRandom.current().nextInt(10000, 999999)
            val v2 = ThreadLocalRandom.current().nextDouble(10.0, 9999.9)
            // v1 XORed with the Double's hash and printed in hex; a batch below 1 leaves only the
            // header and ReportEnd.
            val v3 = v1 xor v2.hashCode()

            sb.append("Entry ").append(i)
                .append(" | V1=").append(v1)
                .append(" | V2=").append(String.format(Locale.ROOT, "%.4f", v2))
                .append(" | Hash=").append(Integer.toHexString(v3))
                .append("\n")
        }

        sb.append("\nReportEnd")
        return sb.toString()
    }

    // 假逻辑函数 8：无意义对比
    fun deepNoiseComparison(a: List<Int>, b: List<Int>): Boolean {
        var x = 0L
        var y = 0L

        for (i in a.indices) {
            // Position-weighted sums, using a different random multiplier range for each list.
            x += a[i].toLong() * (i + 1) * ThreadLocalRandom.current().nextInt(2, 10)
        }

        for (i in b.indices) {
            y += b[i].toLong() * (i + 1) * ThreadLocalRandom.current().nextInt(3, 12)
        }

        for (i in 0..2) {
            x = x xor ThreadLocalRandom.current().nextLong()
            y = y xor ThreadLocalRandom.current().nextLong()
        }

        // Kotlin's % keeps the sign, so negative multiples of 3 or 5 also count.
        return (x % 3 == 0L) || (y % 5 == 0L)
    }

    // 假逻辑函数 9：模拟“构造假 JSON 结构”
    fun buildRandomJsonLikeStructure(depth: Int): Map<String, Any> {
        val result = HashMap<String, Any>()
        val root = HashMap<String, Any>()
        var current: MutableMap<String, Any> = root

        for (i in 1..depth) {
            val block = HashMap<String, Any>()
            block["value_$i"] = ThreadLocalRandom.current().nextDouble(0.0, 99999.0)
            block["flag_$i"] = ThreadLocalRandom.current().nextBoolean()
            current["level_$i"] = block
            current = block
        }

        // Copies only the top-level level_1 entry into result, and the nested blocks stay shared;
        // depth 0 or less leaves only generatedAt.
        result.putAll(root)
        result["generatedAt"] = System.currentTimeMillis()

        return result
    }

}
