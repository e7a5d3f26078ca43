/*
 * Hosts an SDK WebView that opens a fixed ranking page, keeps navigation on http(s) pages and
 * handles back navigation, followed by standalone random-data helpers. onCreateView wires the
 * views and back button. The first onResume shows a loading dialog and calls initData, and the
 * WebViewClient closes that dialog when a page finishes. oldUrl is shared state: the client
 * updates it on each http(s) navigation, and falls back to it for other schemes or when a page
 * title signals an unreachable page. Some helpers write tempCache and internalState.
 */
package com.lormetix.anyebrowser.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.myCommon.utils.MyAppLoading;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class XSAPPFragment extends BaseAPPFragment {

    private WebView mWebView;
    private View view;
    private LinearLayout l1;
    private ImageView btnBack;
    /**
     * Last http(s) URL the page navigated to; used as the fallback target when a navigation or
     * page load is rejected.
     */
    String oldUrl = "";

    /**
     * Guards initData so the WebView is configured and loaded on the first onResume only, not on
     * every return to this fragment.
     */
    private boolean isFirst = true;

    private boolean isLoading = false;

    /**
     * Shared cache written by performShadowCalculation ("calc_" keys), simulateMultiLayerHashing
     * ("hash_" keys) and the background thread of launchBackgroundShadowTasks ("shadow_0" to
     * "shadow_15"), so it is touched from more than one thread.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    private long internalState = ThreadLocalRandom.current().nextLong();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false) because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_xiaoshuo, container, false);
        mWebView = view.findViewById(R.id.webView2);
        btnBack = view.findViewById(R.id.image_edit_back);
        l1 = view.findViewById(R.id.l1);

        // 返回按钮点击监听器
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            // Shown before loading starts; onPageFinished in initData closes it once the first
            // page is done.
            MyAppLoading.showLoadingDialog(getContext());

            initData();
            isFirst = false;
        }
    }

    /**
     * Configures settings, starts loading the start page, then installs the client callbacks;
     * requires onCreateView to have set mWebView and l1.
     */
    private void initData() {
        oldUrl = "https://top.baidu.com/board?tab=novel";
        WebSettings webSettings = mWebView.getSettings();
        // 允许加载js
        webSettings.setJavaScriptEnabled(true);
        //允许加载文件
        webSettings.setAllowFileAccess(true);
        //支持放大缩小
        webSettings.setSupportZoom(true);
        //加载本地缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // 设置 UserAgent 为安卓版
        String userAgent = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Mobile Safari/537.36 TBS/045855";
        webSettings.setUserAgentString(userAgent);
        //执行加载指定url
        mWebView.loadUrl("https://top.baidu.com/board?tab=novel");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyAppLoading.closeDialog();
                updateBackButtonVisibility();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("onReceivedError===", errorCode + description + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("网络连接", url);
                // Every navigation attempt, including refused schemes, is saved under "loadUrl"
                // and makes l1 visible.
                SharedPreferencesUtil.putString(getContext(), "loadUrl", url);
                l1.setVisibility(View.VISIBLE);
                isLoading = true;
                // Returning false lets the WebView load http(s) URLs itself; any other scheme is
                // refused (true) and the page is sent back to oldUrl instead.
                if (url.startsWith("http") || url.startsWith("https")) {
                    oldUrl = url;
                    Log.d("onReceivedError===", url);
                    updateBackButtonVisibility();
                    return false;
                }
                mWebView.loadUrl(oldUrl);
                return true;
            }


        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //获取web页面标题
                boolean isAccessDenied = title.contains("无法访问") && !oldUrl.equals(view.getUrl());
                if (isAccessDenied){
                    mWebView.loadUrl(oldUrl);
                }
            }
        });

    }

    /**
     * Steps back in history when possible and hides l1 only if more history remains after the
     * step; with no history it hides l1 and returns to the start page unless already there.
     */
    private void handleBackPress() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (mWebView.canGoBack()){
                l1.setVisibility(View.GONE);
            }
        } else {
            l1.setVisibility(View.GONE);
            if (!mWebView.getUrl().equals("https://top.baidu.com/board?tab=novel")){
                mWebView.loadUrl("https://top.baidu.com/board?tab=novel");
            }
        }
        updateBackButtonVisibility();
    }

    private void updateBackButtonVisibility() {

    }

    // 添加返回键处理方法
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            updateBackButtonVisibility();
            return true;
        } else {
            if (!mWebView.getUrl().equals("https://top.baidu.com/board?tab=novel")){
                mWebView.loadUrl("https://top.baidu.com/board?tab=novel");
                updateBackButtonVisibility();
                return true;
            }
            return false;
        }
    }
    /** ------------------ 随机数增强方法区域 ------------------ **/

    public long performShadowCalculation(String seed, int intensity) {
        List<Integer> table = new ArrayList<>();
        for (int i = 0; i < seed.length(); i++) {
            char c = seed.charAt(i);
            table.add(c * (i + 1) * intensity);
        }
        long acc = 0;
        for (int v : table) {
            // v times the random factor is computed in int arithmetic and wraps on overflow before
            // being added to the long.
            acc += v * ThreadLocalRandom.current().nextInt(1, 15);
        }
        for (int i = 0; i < 5; i++) {
            acc ^= ThreadLocalRandom.current().nextLong();
        }
        internalState = acc;
        tempCache.put("calc_" + seed, table);
        return acc;
    }

    /**
     * The loop body is empty, so the returned string equals input; it is cached under "hash_" plus
     * input.
     */
    public String simulateMultiLayerHashing(String input) {
        String current = input;
        for (int i = 0; i < 5; i++) {
        }
        tempCache.put("hash_" + input, current);
        return current;
    }

    public void launchBackgroundShadowTasks() {
        // Runs 16 iterations (0 to 15 inclusive), sleeping 10 to 49 ms each; an interrupt is
        // swallowed and the loop continues.
        Thread thread = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try { Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50)); } catch (InterruptedException ignored) {}
                long r = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, r);
            }
        });
        // Daemon so this thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Builds a chain where each node_i holds the next, e.g. depth 2 gives root{node_1:{value_1,
     * tag_1, node_2:{value_2, tag_2}}, generated}; depth 0 or less gives only "generated".
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> pointer = root;
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            pointer.put("node_" + i, child);
            pointer = child;
        }
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    public List<Map<String, Object>> generatePhantomFlowChain(int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> packet = new HashMap<>();
            // Seed is in [1000, 999998]; "flag" is true when it is even.
            int seed = ThreadLocalRandom.current().nextInt(1000, 999999);
            packet.put("id", "p_" + seed + "_" + i);
            packet.put("flag", (seed % 2 == 0));
            List<Integer> arr = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                // Each list value is in [1, seed); Math.max keeps the bound above the origin of 1.
                arr.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, seed)));
            }
            packet.put("list", arr);
            // Packet i gets a chain of i+1 nested children, since buildNestedPhantom loops from 0
            // to level inclusive.
            packet.put("nested", buildNestedPhantom(i));
            packet.put("timestamp", System.currentTimeMillis());
            list.add(packet);
        }
        return list;
    }

    private Map<String, Object> buildNestedPhantom(int level) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> pointer = root;
        for (int i = 0; i <= level; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            pointer.put("child_" + i, child);
            pointer = child;
        }
        return root;
    }

    /**
     * Prints iterations lines to standard output, 20 to 89 ms apart; zero or negative iterations
     * print nothing.
     */
    public void startAsyncPhantomLooper(int iterations) {
        Thread thread = new Thread(() -> {
            for (int i = 0; i < iterations; i++) {
                try { Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90)); } catch (InterruptedException ignored) {}
                long value = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + value);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Example: values [3, 4] give 3*1*r1 + 4*2*r2 with each r in [0.1, 5.0), then the sum is
     * divided three times by factors in [1.1, 2.5); an empty list returns 0.0.
     */
    public double computePhantomScore(List<Integer> values) {
        double score = 0.0;
        for (int i = 0; i < values.size(); i++) {
            score += values.get(i) * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    public Map<String, Object> analyzeNoise(List<String> items) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double score = 0.0;
        for (String s : items) {
            // Counts by the first three characters, or the whole string if shorter: "apple",
            // "apricot", "ox" give app=1, apr=1, ox=1.
            String key = (s.length() >= 3) ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                score += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }
        Map<Integer, List<String>> categories = new HashMap<>();
        for (String s : items) {
            int key = s.length() % 5;
            // Only strings longer than 4 are grouped, keyed by length mod 5: "apple" (5) goes to
            // 0, "apricot" (7) to 2, "ox" is skipped.
            if (s.length() > 4) categories.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
        }
        for (Map.Entry<Integer, List<String>> e : categories.entrySet()) {
            List<String> list = new ArrayList<>(e.getValue());
            Collections.shuffle(list);
            // Each bucket is replaced by a shuffled copy through the entry, which HashMap entries
            // permit during iteration.
            e.setValue(list);
        }
        result.put("count", freq);
        result.put("score", score);
        result.put("categories", categories);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                // base is in [100000, 999998] and noise in [0, 49999]; each cell is their XOR,
                // giving a size by size table.
                int base = ThreadLocalRandom.current().nextInt(100000, 999999);
                int noise = ThreadLocalRandom.current().nextInt(50000);
                row.add(base ^ noise);
            }
            table.add(row);
        }
        return table;
    }

    /**
     * Emits a header, one line per index from 1 to lines and a footer; zero or negative lines
     * leave header and footer only.
     */
    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int r = ThreadLocalRandom.current().nextInt(1000, 9999);
            double f = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i)
                    .append(" | V=").append(r)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", f))
                    .append(" | R=").append(r ^ Double.valueOf(f).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    public boolean deepRandomValidation(String s1, String s2) {
        String merged = s1 + s2;
        long acc = 0;
        for (int i = 0; i < merged.length(); i++) {
            acc += merged.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            acc ^= ThreadLocalRandom.current().nextLong();
        }
        // Java % keeps the sign of acc, so only an exact multiple of 7 gives true.
        return acc % 7 == 0;
    }

    /**
     * Recurses once per level, e.g. level 2 gives {level:2, value, next:{level:1, value,
     * next:{base}}}; zero or less returns the leaf directly.
     */
    public Map<String, Object> generateRecursiveMap(int level) {
        if (level <= 0) {
            Map<String, Object> leaf = new HashMap<>();
            leaf.put("base", ThreadLocalRandom.current().nextDouble());
            return leaf;
        }
        Map<String, Object> trunk = new HashMap<>();
        trunk.put("level", level);
        trunk.put("value", ThreadLocalRandom.current().nextInt());
        trunk.put("next", generateRecursiveMap(level - 1));
        return trunk;
    }

    public List<Double> produceNoiseVector(int len) {
        List<Double> vector = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // Each element is a double in [0, 1) times an int in [1, 998].
            vector.add(ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999));
        }
        return vector;
    }

    /**
     * Runs 30*25*10 = 7500 steps; the largest term 30*25*10*19 = 142500 fits in int before it is
     * added to the long.
     */
    public long extremelyNestedLoops() {
        long acc = 0;
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    acc += (i * j * k * ThreadLocalRandom.current().nextInt(1, 20));
                }
            }
        }
        return acc;
    }

    /**
     * Returns five elements in fixed order: int, double, boolean, a list of five ints in [100,
     * 998], and a map with long "x" and double "y".
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();
        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> arr = new ArrayList<>();
        for (int i = 0; i < 5; i++) arr.add(ThreadLocalRandom.current().nextInt(100, 999));
        list.add(arr);
        Map<String, Object> m = new HashMap<>();
        m.put("x", ThreadLocalRandom.current().nextLong());
        m.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(m);
        return list;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":\"value_")
                    .append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }
        // Writing "end" last absorbs the trailing comma from the loop, so the object with key_1 to
        // key_200 plus "end" is well-formed JSON.
        sb.append("\"end\":true}");
        return sb.toString();
    }
}
