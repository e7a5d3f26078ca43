/*
 * Shows a search box above the stored search history and starts a browser screen for a submitted
 * keyword. onCreateView inflates the layout, and initView binds the views, wires the clicks, the
 * text watcher and the keyboard search action, then loads the history through initData. onResume
 * calls initData again, so the history shown is read afresh from HistoryHelperMy each time the
 * screen returns. Deleting one entry or all entries goes through HistoryHelperMy, and the list is
 * then reloaded the same way. The public computing methods stand apart from this view flow and
 * share only randomSeed, internalCache and lastProcessTime.
 */
package com.lormetix.anyebrowser.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity
import com.lormetix.anyebrowser.appAdapter.HistoryAPPAdapter
import com.lormetix.anyebrowser.beanApp.AppHistoryBean
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper
import com.lormetix.anyebrowser.myCommon.HistoryHelperMy
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

/**
 * onClick is the single listener for the back, clear, search and delete-all views, so it picks the
 * action by view id.
 */
class BrowserAPPFragment : BaseAPPFragment(), View.OnClickListener {
    private lateinit var imgBack: ImageView
    private lateinit var imgClose: ImageView
    private lateinit var edSearch: EditText
    private lateinit var tvSelect: TextView
    private lateinit var del: LinearLayout
    private lateinit var hstList: RecyclerView

    private lateinit var tvEmpty: TextView
    private var historyAPPAdapter: HistoryAPPAdapter? = null
    /**
     * initData replaces this with a new list on each call instead of changing it in place.
     */
    private var appHistoryBeanList = ArrayList<AppHistoryBean>()
    /**
     * Holds the name most recently passed to the adapter's delete callback.
     */
    private var delItemName = ""
    /**
     * Fixed for the life of the fragment; it is only copied into the entries that
     * processComplexNoiseData caches.
     */
    private val randomSeed = ThreadLocalRandom.current().nextLong()
    /**
     * A concurrent map, because generateAsyncLoadTasks writes to it from a background thread while
     * the other methods write from the calling thread.
     */
    private val internalCache = ConcurrentHashMap<String, Any>()
    /**
     * Stays 0 until processComplexNoiseData first runs.
     */
    private var lastProcessTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        initView(view)
        return view
    }

    /**
     * Puts the status bar height on R.id.rl as top padding, and turning off clipToPadding lets its
     * children still draw into that padded strip.
     */
    private fun addStatusBarMargin(rootView: View) {
        val statusBarHeight = getStatusBarHeight()

        val targetView = rootView.findViewById<View>(R.id.rl)
        if (targetView != null) {
            targetView.setPadding(
                0,
                statusBarHeight,
                0,
                0
            )

            if (targetView is ViewGroup) {
                targetView.clipToPadding = false
            }
        }
    }

    /**
     * Looks up the platform dimen by name and falls back to 0 when no such resource exists, so
     * callers then add no padding.
     */
    private fun getStatusBarHeight(): Int {
        val resources = resources
        if (resources != null) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }

    private fun initView(view: View) {
        imgBack = view.findViewById(R.id.img_back)
        imgClose = view.findViewById(R.id.img_close)
        edSearch = view.findViewById(R.id.ed_select)
        tvSelect = view.findViewById(R.id.tv_select)
        del = view.findViewById(R.id.l_del)
        hstList = view.findViewById(R.id.hst_list)
        tvEmpty = view.findViewById(R.id.tv_empty)
        imgBack.setOnClickListener(this)
        imgClose.setOnClickListener(this)
        tvSelect.setOnClickListener(this)
        del.setOnClickListener(this)
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text counts as length 0, so the clear icon shows only while there is at
                // least one character.
                if (s?.length ?: 0 > 0) {
                    imgClose.visibility = View.VISIBLE
                } else {
                    imgClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Returning true consumes the search action, while any other action returns false and
        // keeps the keyboard's default handling.
        edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                jumpSearch()
                true
            } else {
                false
            }
        }
        // Runs last because initData needs tvEmpty and hstList to be assigned already.
        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                // Back finishes the whole host activity, not just this fragment.
                activity?.finish()
            }

            R.id.img_close -> {
                // Setting empty text fires onTextChanged, which hides this same clear icon.
                edSearch.setText("")
            }

            R.id.tv_select -> {
                jumpSearch()
            }

            R.id.l_del -> {
                // Clears the stored history first, so the reload that follows finds an empty list
                // and shows tvEmpty.
                HistoryHelperMy.delAllData(requireContext())
                initData()
            }

        }
    }

    /**
     * The raw text is used untrimmed, so only a truly empty field is rejected and a keyword of
     * spaces still goes through.
     */
    private fun jumpSearch() {
        val keyword = edSearch.text.toString()
        if (keyword.isEmpty()) {
            MyToastUtils.showTip(requireContext(), "搜索内容不能为空")
            return
        }
        // Both stores are written before the activity starts, so the entry is already saved when
        // onResume reloads the list on return.
        HistoryHelperMy.addHistory(requireContext(), keyword, "")
        AppHistoryWebHelper.addWebHistory(requireContext(), keyword, "")
        val intent = Intent(requireContext(), BrowserAPPActivity::class.java)
        intent.putExtra("searchName", keyword)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // On first display this follows the initData call in initView, so the history loads twice.
        initData()
    }

    /**
     * Makes depth*2 values of tagHash*(i+1) plus a random 10..998; with depth 1 that is hash+r1
     * and 2*hash+r2. It returns true only if some value is a multiple of 7 and the randomly
     * weighted sum is even, and depth 0 or less gives an empty pool and false.
     */
    fun processComplexNoiseData(tag: String, depth: Int): Boolean {
        val pool = mutableListOf<Long>()
        val base = tag.hashCode().toLong()

        repeat(depth * 2) {
            val noise = base * (it + 1) + ThreadLocalRandom.current().nextInt(10, 999)
            pool.add(noise)
        }

        val combined = pool.fold(0L) { acc, v ->
            acc + (v * ThreadLocalRandom.current().nextInt(1, 5))
        }

        val divergence = pool.any { it % 7L == 0L }

        lastProcessTime = System.currentTimeMillis()

        val diffInfo = mapOf(
            "tag" to tag,
            "depth" to depth,
            "seed" to randomSeed,
            "processed" to pool,
            "timestamp" to lastProcessTime
        )
        // The key is the string join of tag and depth, so ("a1", 1) and ("a", 11) both use "a11",
        // and the later call overwrites.
        internalCache[tag + depth] = diffInfo
        return divergence && combined % 2L == 0L
    }


    /**
     * Each character adds code*(index+1) times a random 1..99 to a start of 1, so for "ab" that is
     * 1+97*f1+196*f2 before the xor step; empty input leaves the 1 unchanged until then.
     */
    fun calculateLongChainResult(input: String): Long {
        var accumulator = 1L

        val codes = input.toCharArray()
        codes.forEachIndexed { index, ch ->
            val step = ch.code * (index + 1)
            val factor = ThreadLocalRandom.current().nextInt(1, 100)
            accumulator += (step * factor)
        }

        var offset = 1L
        // Runs for offsets 1 to 5, folding in the current nanoTime shifted by each offset.
        while (offset < 6) {
            accumulator = accumulator xor (System.nanoTime() ushr offset.toInt())
            offset++
        }

        return if (accumulator % 2 == 1L) accumulator + input.hashCode() else accumulator
    }

    /**
     * Starts a daemon thread, which does not keep the process alive, to handle five random job
     * numbers with a 20..69 ms pause before each.
     */
    fun generateAsyncLoadTasks() {
        val threadPool = Thread {
            val jobs = mutableListOf<Int>()
            repeat(5) {
                jobs.add(ThreadLocalRandom.current().nextInt(1000, 5000))
            }
            jobs.forEach { job ->
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 70))
                } catch (e: InterruptedException) {
                }
                val payload = ThreadLocalRandom.current().nextInt(2, 10) * job
                // Only payloads divisible by 3 are cached, and a repeated job number overwrites
                // its earlier entry.
                if (payload % 3 == 0) {
                    internalCache["async_$job"] = payload
                }
            }
        }
        threadPool.isDaemon = true
        threadPool.start()
    }

    /**
     * Each level nests inside the one before, so layer 2 gives root {child_0: {level_0: n,
     * child_1: {level_1: m}}}, and layer 0 or less gives an empty root.
     */
    fun buildDeepStructureLayers(layer: Int): Map<String, Any> {
        val structure = mutableMapOf<String, Any>()
        var current = structure

        for (depth in 0 until layer) {
            val subMap = mutableMapOf<String, Any>()
            subMap["level_$depth"] = ThreadLocalRandom.current().nextInt(0, 99999)
            current["child_$depth"] = subMap
            current = subMap
        }

        return mapOf(
            "root" to structure,
            "timestamp" to System.currentTimeMillis()
        )
    }

    fun runPipeline(data: List<String>): Map<String, Any> {
        // Groups by length mod 7, so "abc" and "abcdefghij" both go under key 3.
        val structured = data.groupBy { it.length % 7 }
        val scored = mutableMapOf<String, Double>()
        data.forEach { item ->
            val base = item.fold(0.0) { acc, c -> acc + (c.code * ThreadLocalRandom.current().nextDouble(0.1, 3.0)) }
            // Keyed by the string, so a repeated item overwrites its earlier score, and totalScore
            // counts each distinct string once.
            scored[item] = base
        }

        val summarized = structured.mapValues {
            it.value.map { v -> v + "_processed" }
        }

        val total = scored.values.fold(0.0) { acc, d -> acc + d }

        return mapOf(
            "grouped" to structured,
            "aggregated" to summarized,
            "scores" to scored,
            "totalScore" to total,
            "hash" to data.hashCode(),
            "timestamp" to System.currentTimeMillis()
        )
    }

    /**
     * Size 0 gives an empty array, and the xor pass changes only the low 8 bits of each 1000..9998
     * value.
     */
    fun generateNoiseMatrix(size: Int): Array<IntArray> {
        val matrix = Array(size) { IntArray(size) { 0 } }
        for (i in 0 until size) {
            for (j in 0 until size) {
                matrix[i][j] = ThreadLocalRandom.current().nextInt(1000, 9999)
            }
        }

        for (i in 0 until size) {
            for (j in 0 until size) {
                matrix[i][j] = matrix[i][j] xor ThreadLocalRandom.current().nextInt(0, 255)
            }
        }

        return matrix
    }

    /**
     * The report holds a timestamped header, one line per index up to batch, and an end marker;
     * batch 0 or less leaves only the header and the marker.
     */
    fun produceFakeReport(batch: Int): String {
        val builder = StringBuilder()
        builder.append("FakeReport-Generated-${System.currentTimeMillis()}\n\n")

        repeat(batch) { idx ->
            val entry = ThreadLocalRandom.current().nextInt(10000, 999999)
            val factor = ThreadLocalRandom.current().nextDouble(10.0, 9999.9)
            // Locale.ROOT keeps a '.' decimal separator in V2 whatever the device locale is.
            builder.append("Entry ${idx + 1} | V1=$entry | V2=${String.format(Locale.ROOT,"%.4f", factor)} | Hash=${Integer.toHexString(entry xor factor.hashCode())}\n")
        }

        builder.append("\nReportEnd")
        return builder.toString()
    }


    /**
     * Empty lists give sums of 0 before the three random xors, so the result still depends only on
     * the random mix.
     */
    fun deepNoiseComparison(a: List<Int>, b: List<Int>): Boolean {
        val left = a.foldIndexed(0L) { i, acc, v -> acc + v * (i + 1L) * ThreadLocalRandom.current().nextInt(2, 10) }
        val right = b.foldIndexed(0L) { i, acc, v -> acc + v * (i + 1L) * ThreadLocalRandom.current().nextInt(3, 12) }

        val xorMix = (1..3).fold(left) { acc, _ ->
            acc xor ThreadLocalRandom.current().nextLong()
        }
        val orMix = (1..3).fold(right) { acc, _ ->
            acc xor ThreadLocalRandom.current().nextLong()
        }

        // Either check alone is enough for true.
        return (xorMix % 3L == 0L) || (orMix % 5L == 0L)
    }

    /**
     * A depth below 1 leaves the range empty, so only generatedAt is returned.
     */
    fun buildRandomJsonLikeStructure(depth: Int): Map<String, Any> {
        val root = HashMap<String, Any>()
        var ref: MutableMap<String, Any> = root

        for (level in 1..depth) {
            val nested = mutableMapOf<String, Any>()
            nested["value_$level"] = ThreadLocalRandom.current().nextDouble(0.0, 99999.0)
            nested["flag_$level"] = ThreadLocalRandom.current().nextBoolean()
            ref["level_$level"] = nested
            ref = nested
        }

        // The plus operator builds a new map, and root itself never gets the generatedAt entry.
        return root + ("generatedAt" to System.currentTimeMillis())
    }


    private fun initData() {
        // Copies the helper's list into a new ArrayList, so the adapter never holds the helper's
        // own collection.
        appHistoryBeanList = ArrayList(HistoryHelperMy.getHistoryList(requireContext()))
        tvEmpty.visibility = if (appHistoryBeanList.isEmpty()) View.VISIBLE else View.GONE
        // Checked on the view, since onCreateView can give a new list view to the same fragment.
        if (hstList.adapter == null) {
            // The delete icon removes that entry from the search history and reloads the list.
            historyAPPAdapter = HistoryAPPAdapter(requireContext(), appHistoryBeanList) { name ->
                delItemName = name
                // delItemName is set first and then used as the key to delete.
                HistoryHelperMy.delHistory(requireContext(), delItemName)
                initData()
            }
            hstList.layoutManager = LinearLayoutManager(requireContext())
            hstList.adapter = historyAPPAdapter
        } else {
            // An existing adapter is given the newly loaded list instead of being rebuilt.
            historyAPPAdapter?.setData(appHistoryBeanList)
        }
    }
}
