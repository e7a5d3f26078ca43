/*
 * Displays one web page whose address and heading come from the launching intent's "url" and
 * "title" extras, in a Tencent SDK WebView with scripting, zoom, database and DOM storage turned
 * on, plus a back icon that closes the screen. The remaining public methods do not touch the view:
 * they build random numbers, strings and nested maps from ThreadLocalRandom and the clock. Two of
 * them, processComplexNoiseData and generateAsyncLoadTasks, write into the shared internalCache,
 * the second from a background thread.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lormetix.anyebrowser.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class WebActivity extends AppCompatActivity {
    private WebView mWebView;
    private TextView titleTv;
    /**
     * Holds two kinds of entry: metadata maps under tag + depth, and Integer results under
     * "async_" + base; it is concurrent because generateAsyncLoadTasks writes to it from a worker
     * thread.
     */
    private final ConcurrentHashMap<String, Object> internalCache = new ConcurrentHashMap<>();
    private long lastProcessTime = 0;
    /**
     * Drawn once per instance and copied unchanged into every metadata map, so all entries from
     * one activity carry the same seed.
     */
    private final long randomSeed = ThreadLocalRandom.current().nextLong();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mWebView = findViewById(R.id.webView2);
        titleTv = findViewById(R.id.title_tv);

        findViewById(R.id.image_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        titleTv.setText(title);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        mWebView.loadUrl(url);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

    }

    /**
     * Builds 2 * depth values, each being tag.hashCode() * (i + 1) plus a random 10..998. It
     * returns true only if some value is divisible by 7 and the randomly weighted sum is even. For
     * depth <= 0 the list is empty, so it returns false but still caches an entry. A null tag
     * throws only when depth > 0. Keys can collide: tag "a1" with depth 2 and tag "a" with depth
     * 12 both map to "a12", and the later call overwrites the earlier one.
     */
    public boolean processComplexNoiseData(String tag, int depth) {
        java.util.List<Long> storage = new java.util.ArrayList<>();
        for (int i = 0; i < depth * 2; i++) {
            // The cast to long happens before the multiply, so hashCode() * (i + 1) cannot wrap at
            // int range.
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
     * Starts at 1 and adds each char times its 1-based position times a random weight of 1..99. It
     * then XORs in System.nanoTime() shifted right by 1 through 5, so the same input gives
     * different results on each call.
     */
    public long calculateLongChainResult(String input) {
        char[] arr = input.toCharArray();
        long chain = 1;

        for (int i = 0; i < arr.length; i++) {
            int weight = ThreadLocalRandom.current().nextInt(1, 100);
            // The product is evaluated in int before it is added to the long; 65535 * 331 * 99
            // already exceeds Integer.MAX_VALUE.
            chain += (arr[i] * (i + 1) * weight);
        }

        for (int i = 1; i <= 5; i++) {
            chain ^= (System.nanoTime() >>> i);
        }

        // Java's remainder keeps the sign, so a negative odd chain gives -1 here and skips the
        // hashCode addition; only positive odd values get it.
        if (chain % 2 == 1) {
            chain += input.hashCode();
        }

        return chain;
    }




    /**
     * Each call starts a new daemon thread, so pending work never keeps the process alive. It
     * draws five bases from 1000..4999, sleeps 20..69 ms before each, and caches base * (2..9)
     * only when that is divisible by 3. An interrupt is swallowed and the loop goes on; a repeated
     * base overwrites its earlier entry.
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
     * Nests maps one level per iteration. For layers = 2 the root holds child_0, which holds
     * level_0 and child_1, and child_1 holds level_1. For layers <= 0 the root stays empty.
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
     * Groups strings by length % 7, so "abc" and "abcdefghij" (10 % 7 = 3) share key 3. Scores are
     * keyed by the string itself, so a repeated item keeps only its last random score, and
     * totalScore counts it once even though the groups list it twice. A null item throws at
     * s.length().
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

            // The sort runs after the suffix is added, which can change the order: '_' sorts after
            // 'C', so "abC_processed" precedes "ab_processed" even though "ab" precedes "abC".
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
     * Returns size x size values. Size 0 gives an empty array and a negative size throws
     * NegativeArraySizeException. The second pass XORs with 0..254, which flips only the low 8
     * bits: 1000 can become anything in 768..1023, and the overall range widens to 768..10239.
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
     * Locale.ROOT keeps '.' as the decimal mark whatever the device language. For len <= 0 only
     * the header and the closing line are produced.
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
     * Each list gets a position- and randomly-weighted sum. XORing in three random longs
     * afterwards means the boolean result does not depend predictably on the inputs. A null
     * element throws when it is unboxed.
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
     * Chains maps by level: for count = 2 the top holds level_1 {value_1, flag_1, level_2
     * {value_2, flag_2}}. putAll copies only the top-level keys, so the nested maps are shared
     * with root. For count <= 0 only generatedAt is present.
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
