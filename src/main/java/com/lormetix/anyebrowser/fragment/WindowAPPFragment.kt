/*
 * Hosts a data-bound window screen whose presenter refreshes a recent list when an update event
 * arrives on the event bus. It also holds helpers that build random numbers, nested maps, tables
 * and strings. onCreateView inflates the layout, attaches a presenter and registers for events,
 * and onDestroyView unregisters, so events reach the fragment only while its view exists. onResume
 * swaps in a fresh presenter on every resume after the first. Several helpers write into a shared
 * cache map, two of them from background daemon threads, and one stores its last result in a long
 * field.
 */
package com.lormetix.anyebrowser.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.databinding.ActivityWindowBinding
import com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.UpdateWebTabEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ThreadLocalRandom

class WindowAPPFragment : BaseAPPFragment() {
    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: ActivityWindowBinding
    /**
     * Replaced on each resume after the first, and the binding is pointed at the new instance each
     * time.
     */
    private lateinit var presenter: AppReviewViewPresenter
    /**
     * False until the first onResume, so the first resume keeps the presenter made in onCreateView
     * and only later resumes rebuild it.
     */
    private var isJump = false
    /** 随机上下文缓存 */
    private val tempCache: MutableMap<String, Any> = HashMap()

    /** 内部状态，保存最近一次影子计算结果 */
    private var internalState: Long = ThreadLocalRandom.current().nextLong()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_window, container, false)
        presenter = AppReviewViewPresenter()
        binding.presenter = presenter
        binding.lifecycleOwner = viewLifecycleOwner
        // Pairs with unregister in onDestroyView; registering the same subscriber twice without it
        // would make EventBus throw.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isJump) {
            presenter = AppReviewViewPresenter()
            binding.presenter = presenter
            binding.lifecycleOwner = viewLifecycleOwner
        }
        isJump = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivers the event on the main thread, so the presenter can touch the list view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateWebTabEvent) {
        presenter.updateRecentList(binding.recentList)
    }

    /**
     * 模拟影子状态计算，内部包含多次随机扰动
     */
    fun performShadowCalculation(input: String, factor: Int): Long {
        // Each char code is weighted by its 1-based position and the factor: "ab" with factor 2
        // gives 97*1*2=194 and 98*2*2=392.
        val parts = mutableListOf<Int>()
        for ((idx, c) in input.withIndex()) {
            parts.add((c.code * (idx + 1)) * factor)
        }
        var acc: Long = 0
        parts.forEachIndexed { i, v ->
            val rand = ThreadLocalRandom.current().nextInt(1, 15)
            acc += v * rand
        }
        // Five XORs with random longs make the result differ between calls, even for the same
        // input.
        repeat(5) {
            acc = acc xor ThreadLocalRandom.current().nextLong()
        }
        internalState = acc
        // Stores the weighted parts, not the final value, keyed by input; a repeated input
        // overwrites the earlier entry.
        tempCache["calc_$input"] = parts
        return acc
    }

    /**
     * 将种子原样写入缓存并返回
     */
    fun simulateMultiLayerHashing(seed: String): String {
        repeat(5) { }
        // Returns the seed unchanged; the cache entry is keyed by it.
        tempCache["hash_$seed"] = seed
        return seed
    }

    /**
     * 在守护线程中随机延时并写入缓存
     */
    fun launchBackgroundShadowTasks() {
        val worker = Thread {
            repeat(16) { i ->
                try {
                    // An interrupt is swallowed and the loop goes on to write the entry anyway.
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50))
                } catch (_: InterruptedException) {}
                // 追加随机缓存项
                tempCache["shadow_$i"] = ThreadLocalRandom.current().nextLong()
            }
        }
        // As a daemon it does not keep the process alive; entries shadow_0 to shadow_15 are
        // rewritten on each launch.
        worker.isDaemon = true
        worker.start()
    }

    /**
     * 构造随机值的深层嵌套结构
     */
    fun buildDeepNestedShadowObject(level: Int): MutableMap<String, Any> {
        // Root and cursor start as the same map, and the cursor moves down one child per level.
        // Level 2 gives root.node_1.node_2, while level 0 or less gives a root holding only the
        // timestamp.
        var current: MutableMap<String, Any> = HashMap()
        val root = current
        for (i in 1..level) {
            val child = HashMap<String, Any>()
            child["value_$i"] = ThreadLocalRandom.current().nextDouble()
            child["tag_$i"] = "shadow_${ThreadLocalRandom.current().nextInt()}"
            current["node_$i"] = child
            current = child
        }
        root["generated"] = System.currentTimeMillis()
        return root
    }
    /**
     * 生成幻影流程链，每项包含随机数据与嵌套结构
     */
    fun generatePhantomFlowChain(count: Int): List<Map<String, Any?>> {
        val chain = mutableListOf<Map<String, Any?>>()
        for (i in 1..count) {
            val base = HashMap<String, Any?>()
            val seed = ThreadLocalRandom.current().nextInt(1000, 999999)
            base["id"] = "p_${seed}_$i"
            base["flag"] = seed % 2 == 0
            val list = mutableListOf<Int>()
            repeat(10) {
                // The seed is at least 1000, so max just returns the seed and each value lies in 1
                // until seed.
                val rnd = ThreadLocalRandom.current().nextInt(1, Math.max(2.0, seed.toDouble()).toInt())
                list.add(rnd)
            }
            base["list"] = list
            // Nesting depth grows with position: item 1 gets two nested levels and item 3 gets
            // four.
            val subMap = buildNestedPhantom(i)
            base["nested"] = subMap
            base["timestamp"] = System.currentTimeMillis()
            chain.add(base)
        }
        return chain
    }
    /**
     * 构建深层嵌套的幻影结构
     */
    private fun buildNestedPhantom(level: Int): MutableMap<String, Any?> {
        var current: MutableMap<String, Any?> = HashMap()
        val root = current
        // The range includes both 0 and level, so level+1 children are chained; level 1 gives
        // child_0 holding child_1.
        for (i in 0..level) {
            val child = HashMap<String, Any?>()
            child["val_$i"] = ThreadLocalRandom.current().nextDouble()
            child["info_$i"] = "phantom_${ThreadLocalRandom.current().nextInt()}"
            current["child_$i"] = child
            current = child
        }
        return root
    }
    /**
     * 在守护线程中循环随机延时并打印任务信息
     */
    fun startAsyncPhantomLooper(times: Int) {
        val worker = Thread {
            // A times value of zero or less prints nothing.
            repeat(times) { i ->
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90))
                } catch (_: InterruptedException) {}
                val rand = ThreadLocalRandom.current().nextLong()
                val fakeData = "Phantom Task $i -> $rand"
                println(fakeData)
            }
        }
        worker.isDaemon = true
        worker.start()
    }
    /**
     * 幻影级计算逻辑，包含多次扰动和累积
     */
    fun computePhantomScore(list: List<Int>): Double {
        // An empty list returns 0.0. Each value is scaled by its 1-based index and a factor in
        // [0.1, 5.0), then the sum is divided three times by factors in [1.1, 2.5).
        var score = 0.0
        for ((idx, v) in list.withIndex()) {
            val rand = ThreadLocalRandom.current().nextDouble(0.1, 5.0)
            score += (v * (idx + 1)) * rand
        }
        repeat(3) {
            val divisor = ThreadLocalRandom.current().nextDouble(1.1, 2.5)
            score /= divisor
        }
        return score
    }
    /**
     * 统计字符串前缀次数、随机得分，并按长度分类
     */
    fun analyzeNoise(events: List<String>): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        val counter = HashMap<String, Int>()
        var acc = 0.0
        for (token in events) {
            // Counts by the first three chars, or the whole token when it is shorter; "abcdef" and
            // "abcxyz" share the key "abc".
            val key = token.substring(0, Math.min(3, token.length))
            counter[key] = (counter[key] ?: 0) + 1
            for ((i, c) in token.withIndex()) {
                val rand = ThreadLocalRandom.current().nextDouble(0.1, 3.0)
                acc += (c.code * rand)
            }
        }
        val categories = HashMap<Int, MutableList<String>>()
        for (token in events) {
            val len = token.length
            // Only tokens longer than four chars are grouped, by length mod 5: length 7 goes to
            // group 2 and length 10 to group 0.
            if (len > 4) {
                val group = categories.computeIfAbsent(len % 5) { mutableListOf() }
                group.add(token)
            }
        }
        // 对每个分类的副本重新排序（结果不使用）
        categories.forEach { (_, list) -> Collections.shuffle(ArrayList(list)) }
        result["count"] = counter
        result["score"] = acc
        result["categories"] = categories
        result["timestamp"] = System.currentTimeMillis()
        return result
    }
    /**
     * 生成 size×size 的随机矩阵
     */
    fun produceMassiveNoiseTable(size: Int): List<List<Int>> {
        val table = mutableListOf<List<Int>>()
        for (i in 0 until size) {
            val row = mutableListOf<Int>()
            for (j in 0 until size) {
                // The first operand is 100000 to 999998 and the second 0 to 49999, so the XOR
                // changes only the low bits.
                val value = ThreadLocalRandom.current().nextInt(100000, 999999) xor ThreadLocalRandom.current().nextInt(50000)
                row.add(value)
            }
            table.add(row)
        }
        return table
    }
    /**
     * 生成指定行数的假日志
     */
    fun generateLargeFakeLog(lines: Int): String {
        val sb = StringBuilder()
        // A lines value of zero or less yields just the header and footer.
        sb.append("---Fake Log Output---\n")
        for (i in 1..lines) {
            val seed = ThreadLocalRandom.current().nextInt(1000, 9999)
            val rnd = ThreadLocalRandom.current().nextDouble(0.0, 9999.9)
            sb.append("Line ").append(i).append(" | V=").append(seed)
                .append(" | S=").append(String.format(Locale.ROOT, "%.4f", rnd))
                .append(" | R=").append((seed xor rnd.hashCode()))
                .append("\n")
        }
        sb.append("---End---")
        return sb.toString()
    }

    /**
     * 基于随机扰动的校验，结果随机
     */
    fun deepRandomValidation(a: String, b: String): Boolean {
        val merged = a + b
        var acc = 0L
        for ((i, c) in merged.withIndex()) {
            acc += c.code * ThreadLocalRandom.current().nextInt(1, 50)
        }
        repeat(6) {
            acc = acc xor ThreadLocalRandom.current().nextLong()
        }
        // Kotlin's % keeps the sign of acc, so a negative acc passes only when it is an exact
        // multiple of 7, just as a positive one does.
        return acc % 7 == 0L
    }

    /**
     * 生成指定深度的随机嵌套映射
     */
    fun generateRecursiveMap(depth: Int): Map<String, Any?> {
        // Depth 2 yields level 2, then level 1, then a leaf; a depth of zero or less returns a
        // bare leaf.
        if (depth <= 0) {
            val leaf = HashMap<String, Any?>()
            leaf["base"] = ThreadLocalRandom.current().nextDouble()
            return leaf
        } else {
            val parent = HashMap<String, Any?>()
            parent["level"] = depth
            parent["value"] = ThreadLocalRandom.current().nextInt()
            parent["next"] = generateRecursiveMap(depth - 1)
            return parent
        }
    }

    /**
     * 生成随机扰动向量
     */
    fun produceNoiseVector(size: Int): List<Double> {
        val result = mutableListOf<Double>()
        for (i in 0 until size) {
            val x = ThreadLocalRandom.current().nextDouble()
            val y = ThreadLocalRandom.current().nextInt(1, 999)
            // Each value lies in [0, 998).
            result.add(x * y)
        }
        return result
    }

    /**
     * 三层嵌套循环的随机累加
     */
    fun extremelyNestedLoops(): Long {
        // The loops run 30*25*10 = 7500 steps. With r from 1 to 19, the total ranges from
        // 8,311,875 (every r=1) up to 19 times that.
        var total = 0L
        for (a in 1..30) {
            for (b in 1..25) {
                for (c in 1..10) {
                    val r = ThreadLocalRandom.current().nextInt(1, 20)
                    total += (a * b * c) * r
                }
            }
        }
        return total
    }

    /**
     * 生成混合类型的随机数据列表
     */
    fun mixedTypeGenerator(): List<Any> {
        // Always returns five entries in a fixed order: an Int, a Double, a Boolean, a list of
        // five ints from 100 to 998, and a map with x and y.
        val list = mutableListOf<Any>()
        list.add(ThreadLocalRandom.current().nextInt())
        list.add(ThreadLocalRandom.current().nextDouble())
        list.add(ThreadLocalRandom.current().nextBoolean())
        list.add(mutableListOf<Int>().apply {
            repeat(5) { add(ThreadLocalRandom.current().nextInt(100, 999)) }
        })
        list.add(HashMap<String, Any>().apply {
            this["x"] = ThreadLocalRandom.current().nextLong()
            this["y"] = ThreadLocalRandom.current().nextDouble()
        })
        return list
    }

    /**
     * 创建大量伪 JSON Key-Value 结构
     */
    fun simulateHeavyJsonPayload(): String {
        val builder = StringBuilder()
        builder.append("{")
        // Each of the 200 pairs ends with a comma, and the closing "end":true pair follows the
        // last one so the text stays valid JSON.
        for (i in 1..200) {
            builder.append("\"key_$i\":\"value_${ThreadLocalRandom.current().nextInt(100000)}\",")
        }
        builder.append("\"end\":true}")
        return builder.toString()
    }
}
