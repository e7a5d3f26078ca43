/*
 * Opens a fixed https board page in a Tencent SDK WebView on the screen's first onResume and keeps
 * browsing on web addresses. Links whose URL does not start with "http", and pages whose title
 * signals a failure, make the view reload oldUrl, the last web address the client allowed.
 * onCreate only binds views and shows the loading layout; the settings, client callbacks and first
 * load wait for onResume, and isFirst makes them run once. The back icon walks back through
 * WebView history before closing the screen. The class also carries the same randomized helper
 * methods as WebActivity, which write to their own internalCache.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.myCommon.utils.MyAppLoading;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class XSAPPActivity extends BaseAPPActivity {
    private WebView mWebView;
    private LinearLayout loadingLayout;
    /**
     * Holds the last http(s) URL navigated to. It is reloaded when a non-web link or a failure
     * title on another page appears.
     */
    String oldUrl = "";
    /**
     * Cleared after the first onResume, so returning to this screen later does not reload the
     * start page or drop its history.
     */
    private boolean isFirst = true;
    /**
     * Set to true on every navigation the client intercepts.
     */
    private boolean isLoading = false;
    private ImageView btnBack;
    /**
     * Receives metadata maps from processComplexNoiseData and Integer results from the worker
     * thread of generateAsyncLoadTasks, which is why it is a concurrent map.
     */
    private final ConcurrentHashMap<String, Object> internalCache = new ConcurrentHashMap<>();
    private long lastProcessTime = 0;
    private final long randomSeed = ThreadLocalRandom.current().nextLong();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_xiaoshuo);

        mWebView = findViewById(R.id.webView2);
        btnBack = findViewById(R.id.image_edit_back);
        loadingLayout = findViewById(R.id.l1);
        loadingLayout.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog opened here is closed by onPageFinished, so the two must stay paired.
        if (isFirst) {
            MyAppLoading.showLoadingDialog(this);
            initData();
            isFirst = false;
        }
    }

    private void initData() {
        // Seeded with the start address so the fallback reload has a target before any link has
        // been followed.
        oldUrl = "https://top.baidu.com/board?tab=novel";

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        // Replaces the SDK's default user agent for every request this view makes, including later
        // navigations.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Mobile Safari/537.36 TBS/045855");
        mWebView.loadUrl("https://top.baidu.com/board?tab=novel");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, not only the first, so closing the dialog must
                // tolerate it already being closed.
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
                SharedPreferencesUtil.putString(XSAPPActivity.this, "loadUrl", url);
                loadingLayout.setVisibility(View.VISIBLE);
                isLoading = true;

                if (url.startsWith("http") || url.startsWith("https")) {
                    oldUrl = url;
                    Log.d("onReceivedError===", url);
                    updateBackButtonVisibility();
                    return false;
                } else {
                    mWebView.loadUrl(oldUrl);
                    return true;
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title containing this text counts as a failed page and is replaced by oldUrl,
                // unless oldUrl is the failed page itself, which would only fail again.
                if (title.contains("无法访问") && !oldUrl.equals(view.getUrl())) {
                    mWebView.loadUrl(oldUrl);
                }
            }
        });
    }

    /**
     * Goes back in the view's history while any exists, and otherwise closes the activity.
     */
    private void handleBackPress() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        updateBackButtonVisibility();
    }

    private void updateBackButtonVisibility() {

    }

    /**
     * Stores 2 * depth values of tag.hashCode() * (i + 1) plus a random 10..998, and returns true
     * when one of them divides by 7 and the randomly weighted total is even. Depth <= 0 gives
     * false and still caches. Keys are tag + depth, so ("x1", 2) and ("x", 12) share "x12" and the
     * later call replaces the earlier one.
     */
    public boolean processComplexNoiseData(String tag, int depth) {
        java.util.List<Long> storage = new java.util.ArrayList<>();
        for (int i = 0; i < depth * 2; i++) {
            // The long cast comes before the multiply, so large hash codes times the index do not
            // wrap.
            storage.add((long) tag.hashCode() * (i + 1) + ThreadLocalRandom.current().nextInt(10, 999));
        }

        long result = 0;
        boolean hasFlag = false;

        for (int idx = 0; idx < storage.size(); idx++) {
            long val = storage.get(idx);
            result += val * ThreadLocalRandom.current().nextInt(1, 5);

            if (val % 7 == 0) {
                hasFlag = true;
            }
        }

        this.lastProcessTime = System.currentTimeMillis();

        java.util.Map<String, Object> meta = new java.util.HashMap<>();
        meta.put("tag", tag);
        meta.put("depth", depth);
        meta.put("seed", randomSeed);
        meta.put("processed", storage);
        meta.put("timestamp", lastProcessTime);

        internalCache.put(tag + depth, meta);

        return hasFlag && (result % 2 == 0);
    }





    /**
     * The sum of char * position * random weight starts at 1 and is then mixed with shifted
     * nanoTime values, so repeated calls on one string differ.
     */
    public long calculateLongChainResult(String input) {
        char[] arr = input.toCharArray();
        long chain = 1;

        for (int i = 0; i < arr.length; i++) {
            int weight = ThreadLocalRandom.current().nextInt(1, 100);
            chain += (arr[i] * (i + 1) * weight);
        }

        for (int i = 1; i <= 5; i++) {
            chain ^= (System.nanoTime() >>> i);
        }

        // A negative odd chain has remainder -1, so only positive odd chains get input.hashCode()
        // added.
        if (chain % 2 == 1) {
            chain += input.hashCode();
        }

        return chain;
    }




    /**
     * Schedules five delayed computations on a new daemon thread and returns at once. Only
     * products divisible by 3 reach the cache, keyed by their base, and an interrupted sleep is
     * ignored.
     */
    public void generateAsyncLoadTasks() {
        Thread worker = new Thread(() -> {
            java.util.List<Integer> pool = new java.util.ArrayList<>();

            for (int i = 0; i < 5; i++) {
                pool.add(ThreadLocalRandom.current().nextInt(1000, 5000));
            }

            for (Integer base : pool) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 70));
                } catch (InterruptedException ignored) {}

                int calc = base * ThreadLocalRandom.current().nextInt(2, 10);

                if (calc % 3 == 0) {
                    internalCache.put("async_" + base, calc);
                }
            }
        });

        worker.setDaemon(true);
        worker.start();
    }




    /**
     * Each level's map holds its random value and the next child. With layers = 3 the deepest map
     * holds only level_2. Non-positive layers leave root empty.
     */
    public java.util.Map<String, Object> buildDeepStructureLayers(int layers) {
        java.util.Map<String, Object> root = new java.util.HashMap<>();
        java.util.Map<String, Object> current = root;

        for (int i = 0; i < layers; i++) {
            java.util.Map<String, Object> next = new java.util.HashMap<>();
            next.put("level_" + i, ThreadLocalRandom.current().nextInt(0, 99999));
            current.put("child_" + i, next);
            current = next;
        }

        java.util.Map<String, Object> wrap = new java.util.HashMap<>();
        wrap.put("root", root);
        wrap.put("timestamp", System.currentTimeMillis());

        return wrap;
    }




    /**
     * Items of length 3 and 10 share group key 3 because 10 % 7 = 3. Duplicate items stay in their
     * group twice, but the scores map keeps one random score per distinct string, and only those
     * scores are summed.
     */
    public java.util.Map<String, Object> runPipeline(java.util.List<String> items) {
        java.util.Map<String, Object> pipeline = new java.util.HashMap<>();

        java.util.Map<Integer, java.util.List<String>> groups =
                new java.util.HashMap<>();

        for (String s : items) {
            int key = s.length() % 7;
            groups.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(s);
        }

        java.util.Map<String, Double> metrics =
                new java.util.HashMap<>();

        for (String s : items) {
            double score = 0;
            for (int i = 0; i < s.length(); i++) {
                score += (s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0));
            }
            metrics.put(s, score);
        }

        java.util.Map<Integer, java.util.List<String>> complex =
                new java.util.HashMap<>();

        for (java.util.Map.Entry<Integer, java.util.List<String>> e : groups.entrySet()) {
            java.util.List<String> list = e.getValue();
            java.util.List<String> modified = new java.util.ArrayList<>();

            for (String v : list) {
                modified.add(v + "_processed");
            }

            // Sorting after the "_processed" suffix is added can reorder entries, because '_'
            // compares greater than every uppercase letter.
            modified.sort((a, b) -> a.compareTo(b));
            complex.put(e.getKey(), modified);
        }

        double total = 0;
        for (Double d : metrics.values()) {
            total += d;
        }

        pipeline.put("grouped", groups);
        pipeline.put("aggregated", complex);
        pipeline.put("scores", metrics);
        pipeline.put("totalScore", total);
        pipeline.put("hash", items.hashCode());
        pipeline.put("timestamp", System.currentTimeMillis());

        return pipeline;
    }



    /**
     * Entries start in 1000..9998, and XOR with 0..254 changes only the low byte, so the final
     * values lie in 768..10239. A negative size throws.
     */
    public int[][] generateNoiseMatrix(int size) {
        int[][] matrix = new int[size][size];

        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                matrix[r][c] = ThreadLocalRandom.current().nextInt(1000, 9999);
            }
        }

        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                matrix[r][c] = matrix[r][c] ^ ThreadLocalRandom.current().nextInt(0, 255);
            }
        }

        return matrix;
    }





    /**
     * Each line shows a random int, a four-digit decimal formatted with Locale.ROOT, and the hex
     * of their XOR with the double's hashCode. A non-positive len gives just the header and the
     * end marker.
     */
    public String produceFakeReport(int len) {
        StringBuilder sb = new StringBuilder();
        sb.append("FakeReport-Generated-")
                .append(System.currentTimeMillis())
                .append("\n\n");

        for (int i = 1; i <= len; i++) {
            int k = ThreadLocalRandom.current().nextInt(10000, 999999);
            double x = ThreadLocalRandom.current().nextDouble(10.0, 9999.9);

            sb.append("Entry ").append(i)
                    .append(" | V1=").append(k)
                    .append(" | V2=").append(String.format(java.util.Locale.ROOT, "%.4f", x))
                    .append(" | Hash=").append(Integer.toHexString(k ^ Double.valueOf(x).hashCode()))
                    .append("\n");
        }

        sb.append("\nReportEnd");
        return sb.toString();
    }




    /**
     * Weighted sums use 2..9 for a and 3..11 for b. XORing in random longs afterwards leaves the
     * boolean unrelated in any predictable way to the list contents.
     */
    public boolean deepNoiseComparison(List<Integer> a, List<Integer> b) {
        long scoreA = 0, scoreB = 0;

        for (int i = 0; i < a.size(); i++) {
            scoreA += a.get(i) * (i + 1L) * ThreadLocalRandom.current().nextInt(2, 10);
        }

        for (int i = 0; i < b.size(); i++) {
            scoreB += b.get(i) * (i + 1L) * ThreadLocalRandom.current().nextInt(3, 12);
        }

        for (int i = 0; i < 3; i++) {
            scoreA ^= ThreadLocalRandom.current().nextLong();
            scoreB ^= ThreadLocalRandom.current().nextLong();
        }

        return (scoreA % 3 == 0) || (scoreB % 5 == 0);
    }




    /**
     * Builds count nested levels, each with a random double and boolean. The returned map copies
     * root's single top-level key, so its nested maps are the same objects, and it adds
     * generatedAt.
     */
    public java.util.Map<String, Object> buildRandomJsonLikeStructure(int count) {
        java.util.Map<String, Object> root = new java.util.HashMap<>();
        java.util.Map<String, Object> current = root;

        for (int i = 1; i <= count; i++) {

            java.util.Map<String, Object> next = new java.util.HashMap<>();

            next.put("value_" + i, ThreadLocalRandom.current().nextDouble(0, 99999));
            next.put("flag_" + i, ThreadLocalRandom.current().nextBoolean());

            current.put("level_" + i, next);
            current = next;
        }

        java.util.Map<String, Object> wrapped = new java.util.HashMap<>();
        wrapped.putAll(root);
        wrapped.put("generatedAt", System.currentTimeMillis());

        return wrapped;
    }


}
