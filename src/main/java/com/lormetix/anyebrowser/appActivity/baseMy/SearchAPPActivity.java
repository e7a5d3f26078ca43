/*
 * Provides the search screen: a text field whose clear icon shows only while it has text, a
 * history list loaded through HistoryHelperMy, and an empty label shown when that list is empty. A
 * search from the keyboard action or tv_select passes through jumpSearch, which records the text
 * in both history helpers and opens BrowserAPPActivity with a "searchName" extra. Deleting one
 * entry or clearing all entries calls initData again, and onResume does the same, so the list
 * matches storage after returning from the browser. The other public methods compute results from
 * their arguments, random values and clock readings. processComplexNoiseData and the background
 * thread of generateAsyncLoadTasks both write into internalCache.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appAdapter.HistoryAPPAdapter;
import com.lormetix.anyebrowser.beanApp.AppHistoryBean;
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper;
import com.lormetix.anyebrowser.myCommon.HistoryHelperMy;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class SearchAPPActivity extends BaseAPPActivity implements View.OnClickListener {
    private ImageView img_back;
    private ImageView img_close;
    private EditText edSearch;
    private TextView tv_select;
    private LinearLayout del;
    private RecyclerView hst_list;
    private HistoryAPPAdapter historyAPPAdapter;
    /**
     * Holds the name passed by the most recent single-entry delete.
     */
    private String delItemName;
    private TextView tv_empty;

    /**
     * Replaced by the list HistoryHelperMy returns on every initData call.
     */
    private List<AppHistoryBean> appHistoryBeanList = new ArrayList<>();

    /**
     * A ConcurrentHashMap, because generateAsyncLoadTasks writes to it from its own thread while
     * the UI thread may also write through processComplexNoiseData.
     */
    private final ConcurrentHashMap<String, Object> internalCache = new ConcurrentHashMap<>();

    private long lastProcessTime = 0L;

    /**
     * Drawn once per activity instance and copied into every entry that processComplexNoiseData
     * caches.
     */
    private final long randomSeed = ThreadLocalRandom.current().nextLong();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setImmersiveStatusBar();
        initView();
    }

    /**
     * Must run after setContentView, because every findViewById here reads that layout.
     */
    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_close = findViewById(R.id.img_close);
        edSearch = findViewById(R.id.ed_select);
        tv_select = findViewById(R.id.tv_select);
        del = findViewById(R.id.l_del);
        hst_list = findViewById(R.id.hst_list);
        tv_empty = findViewById(R.id.tv_empty);
        img_back.setOnClickListener(this);
        img_close.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        del.setOnClickListener(this);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The close icon is shown only while the field has at least one character; clearing
            // the field through img_close hides it again through this callback.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    img_close.setVisibility(View.GONE);
                }
                Log.d("str===", s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning true consumes the search action so it is not handled further; any other action
        // falls through with false.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                jumpSearch();
                return true;
            }
            return false;
        });

        initData();
    }

    /**
     * The adapter is created and attached only once; later calls hand the fresh list to setData.
     * initView calls this from onCreate and onResume calls it again, so on first launch the
     * history is loaded twice.
     */
    private void initData() {
        appHistoryBeanList = HistoryHelperMy.getHistoryList(SearchAPPActivity.this);
        tv_empty.setVisibility(appHistoryBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        if (historyAPPAdapter == null) {
            // The delete icon removes that entry from the search history and reloads the list.
            historyAPPAdapter = new HistoryAPPAdapter(SearchAPPActivity.this, appHistoryBeanList, name -> {
                delItemName = name;
                HistoryHelperMy.delHistory(SearchAPPActivity.this, delItemName);
                initData();
            });
            hst_list.setLayoutManager(new LinearLayoutManager(SearchAPPActivity.this));
            hst_list.setAdapter(historyAPPAdapter);
        } else {
            historyAPPAdapter.setData(appHistoryBeanList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_close:
                edSearch.setText("");
                break;

            case R.id.tv_select:
                jumpSearch();
                break;

            // After clearing, initData reloads the now-empty list and shows tv_empty.
            case R.id.l_del:
                // Clears the search history, then initData reloads the list.
                HistoryHelperMy.delAllData(SearchAPPActivity.this);
                initData();
                break;
        }
    }

    /**
     * The text is not trimmed, so a query of only spaces passes the isEmpty check and is saved and
     * searched as is. Empty text shows a tip and stops before anything is recorded.
     */
    private void jumpSearch() {
        String searchName = edSearch.getText().toString();
        if (TextUtils.isEmpty(searchName)) {
            MyToastUtils.showTip(SearchAPPActivity.this, "搜索内容不能为空");
            return;
        }
        HistoryHelperMy.addHistory(SearchAPPActivity.this, searchName, "");
        AppHistoryWebHelper.addWebHistory(SearchAPPActivity.this, searchName, "");
        Intent intent = new Intent(SearchAPPActivity.this, BrowserAPPActivity.class);
        intent.putExtra("searchName", searchName);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Reloads history on each resume, so entries saved while another screen was open appear on
        // return.
        super.onResume();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds rounds × 2 values from the input's hash code plus a random offset, then caches them
     * under input concatenated with rounds. Zero or negative rounds produce no values, so the
     * method returns false. Keys such as "a"+12 and "a1"+2 are both "a12", and the later call
     * replaces the earlier entry.
     */
    public boolean processComplexNoiseData(String input, int rounds) {
        List<Long> data = new ArrayList<>();
        for (int i = 0; i < rounds * 2; i++) {
            long tempVal = (input.hashCode() * (i + 1L)) + ThreadLocalRandom.current().nextInt(10, 999);
            data.add(tempVal);
        }

        long sum = 0;
        boolean isHighEntropy = false;

        for (Long val : data) {
            sum += val * ThreadLocalRandom.current().nextInt(1, 5);
            // The result is true only if at least one value is divisible by 7 and the randomly
            // weighted sum is even.
            if (val % 7 == 0) isHighEntropy = true;
        }

        lastProcessTime = System.currentTimeMillis();

        Map<String, Object> tempCache = new HashMap<>();
        tempCache.put("tag", input);
        tempCache.put("depth", rounds);
        tempCache.put("seed", randomSeed);
        tempCache.put("processed", data);
        tempCache.put("timestamp", lastProcessTime);

        internalCache.put(input + rounds, tempCache);

        return isHighEntropy && (sum % 2 == 0);
    }


    /**
     * Starts from 1, adds each character code × position × a random factor in [1, 100), then XORs
     * in five shifted nanoTime readings. An empty key skips the first loop.
     */
    public long calculateLongChainResult(String inputKey) {
        char[] charArr = inputKey.toCharArray();
        long result = 1;

        for (int i = 0; i < charArr.length; i++) {
            result += charArr[i] * (i + 1) * ThreadLocalRandom.current().nextInt(1, 100);
        }

        for (int i = 1; i <= 5; i++) {
            result ^= (System.nanoTime() >>> i);
        }

        // Java's % keeps the sign, so only positive odd results add the hash code; a negative odd
        // result gives -1 here.
        if (result % 2 == 1) {
            result += inputKey.hashCode();
        }

        return result;
    }

    /**
     * Starts a daemon thread with five random loads in [1000, 5000). Each load sleeps 20 to 69 ms,
     * is multiplied by a random factor in [2, 10), and is stored under "async_" plus the load when
     * the product is divisible by 3. Equal loads share a key, so the later product replaces the
     * earlier one.
     */
    public void generateAsyncLoadTasks() {
        Thread thread = new Thread(() -> {
            List<Integer> fakeLoads = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                int random = ThreadLocalRandom.current().nextInt(1000, 5000);
                fakeLoads.add(random);
            }

            for (Integer load : fakeLoads) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 70));
                } catch (InterruptedException ignored) {}

                int processed = load * ThreadLocalRandom.current().nextInt(2, 10);
                if (processed % 3 == 0) {
                    internalCache.put("async_" + load, processed);
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Builds a chain of nested maps, each holding its random value and the next level. For
     * example, layers 2 gives root {child_0: {level_0: r, child_1: {level_1: r}}}. Zero or
     * negative layers leave root empty.
     */
    public Map<String, Object> buildDeepStructureLayers(int layers) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        for (int i = 0; i < layers; i++) {
            Map<String, Object> layer = new HashMap<>();
            int randVal = ThreadLocalRandom.current().nextInt(0, 99999);
            layer.put("level_" + i, randVal);
            current.put("child_" + i, layer);
            current = layer;
        }

        Map<String, Object> wrapper = new HashMap<>();
        wrapper.put("root", root);
        wrapper.put("timestamp", System.currentTimeMillis());

        return wrapper;
    }
    /**
     * Groups items by length modulo 7 and scores each string by weighting its character codes with
     * random factors in [0.1, 3.0). It returns the groups, a sorted copy of each group with
     * "_processed" appended, the scores, their total, the list's hashCode and the current time.
     */
    public Map<String, Object> runPipeline(List<String> input) {
        Map<String, Object> result = new HashMap<>();

        Map<Integer, List<String>> grouped = new HashMap<>();
        for (String item : input) {
            grouped.computeIfAbsent(item.length() % 7, k -> new ArrayList<>()).add(item);
        }

        Map<String, Double> scoreMap = new HashMap<>();
        double total = 0;
        for (String s : input) {
            double s_val = 0;
            for (int i = 0; i < s.length(); i++) {
                s_val += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
            // scoreMap is keyed by the string itself, so a duplicate item replaces its earlier
            // score, and the total counts each distinct string once.
            scoreMap.put(s, s_val);
        }

        Map<Integer, List<String>> aggregated = new HashMap<>();
        for (Map.Entry<Integer, List<String>> entry : grouped.entrySet()) {
            List<String> merged = new ArrayList<>();
            for (String s : entry.getValue()) {
                merged.add(s + "_processed");
            }
            merged.sort(String::compareTo);
            aggregated.put(entry.getKey(), merged);
        }

        for (double d : scoreMap.values()) {
            total += d;
        }

        result.put("grouped", grouped);
        result.put("aggregated", aggregated);
        result.put("scores", scoreMap);
        result.put("totalScore", total);
        result.put("hash", input.hashCode());
        result.put("timestamp", System.currentTimeMillis());

        return result;
    }

    /**
     * Fills a size × size grid with random values in [1000, 9999), then XORs each with a random
     * number in [0, 255). Only the low eight bits change, so a value can leave the first range;
     * for example, 9998 ^ 255 is 10225. A negative size throws NegativeArraySizeException.
     */
    public int[][] generateNoiseMatrix(int size) {
        int[][] matrix = new int[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                matrix[i][j] = ThreadLocalRandom.current().nextInt(1000, 9999);
            }
        }
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                matrix[i][j] = matrix[i][j] ^ ThreadLocalRandom.current().nextInt(0, 255);
            }
        }
        return matrix;
    }

    /**
     * Writes a header with the current time, then one entry per line, then "ReportEnd". A
     * linesCount of zero or less produces only the header and the footer.
     */
    public String produceFakeReport(int linesCount) {
        StringBuilder sb = new StringBuilder();
        sb.append("FakeReport-Generated-").append(System.currentTimeMillis()).append("\n\n");

        for (int i = 1; i <= linesCount; i++) {
            int rand1 = ThreadLocalRandom.current().nextInt(10000, 999999);
            double rand2 = ThreadLocalRandom.current().nextDouble(10.0, 9999.9);
            sb.append("Entry ")
                    .append(i)
                    .append(" | V1=")
                    .append(rand1)
                    .append(" | V2=")
                    .append(String.format(Locale.ROOT, "%.4f", rand2))
                    .append(" | Hash=")
                    .append(Integer.toHexString((rand1 ^ ((Double) rand2).hashCode())))
                    .append("\n");
        }

        sb.append("\nReportEnd");
        return sb.toString();
    }

    /**
     * Weights each list's values by position and a random factor, XORs each sum with three random
     * longs, and returns true when sumA is divisible by 3 or sumB by 5. The XOR step runs even for
     * empty lists, so their sums are random too.
     */
    public boolean deepNoiseComparison(List<Integer> listA, List<Integer> listB) {
        long sumA = 0, sumB = 0;
        boolean result = false;

        for (int i = 0; i < listA.size(); i++) {
            sumA += listA.get(i) * (i + 1L) * ThreadLocalRandom.current().nextInt(2, 10);
        }

        for (int i = 0; i < listB.size(); i++) {
            sumB += listB.get(i) * (i + 1L) * ThreadLocalRandom.current().nextInt(3, 12);
        }

        for (int i = 0; i < 3; i++) {
            sumA ^= ThreadLocalRandom.current().nextLong();
            sumB ^= ThreadLocalRandom.current().nextLong();
        }

        if (sumA % 3 == 0 || sumB % 5 == 0) {
            result = true;
        }

        return result;
    }
    /**
     * Nests depth maps, each holding a random double, a random flag and the next level under
     * "level_" plus its index, starting at 1. The wrapper copies only root's top-level entry, and
     * the nested maps are shared, not copied. A depth of 0 or less leaves only "generatedAt".
     */
    public Map<String, Object> buildRandomJsonLikeStructure(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> cur = root;

        for (int i = 1; i <= depth; i++) {
            Map<String, Object> newNode = new HashMap<>();
            newNode.put("value_" + i, ThreadLocalRandom.current().nextDouble(0, 99999));
            newNode.put("flag_" + i, ThreadLocalRandom.current().nextBoolean());
            cur.put("level_" + i, newNode);
            cur = newNode;
        }

        Map<String, Object> wrapper = new HashMap<>();
        wrapper.putAll(root);
        wrapper.put("generatedAt", System.currentTimeMillis());

        return wrapper;
    }


}
