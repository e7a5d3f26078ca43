/*
 * Shows the app's settings screen: it binds five clickable rows, a version label and an ICP text,
 * then sends taps to a web page viewer, the privacy or feedback activities, or closes the screen.
 * The rest of the class is public helpers that build maps, lists, strings and numbers from
 * ThreadLocalRandom, so repeated calls give different results. performShadowCalculation and
 * simulateMultiLayerHashing store what they produce in tempCache, and launchBackgroundShadowTasks
 * writes there from a daemon thread. performShadowCalculation also overwrites internalState.
 */
package com.lormetix.anyebrowser.appActivity.setMy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BaseAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity;
import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class SettingAPPActivity extends BaseAPPActivity implements View.OnClickListener{


    private LinearLayout ll_zc,ll_yh,ll_zx,ll_fk,ll_bb;

    private ImageView backImg;
    private TextView tv_build, ip_name;

    /**
     * Keys are prefixed with calc_, hash_ or shadow_ by the methods that write here.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts at a random long and is replaced by each performShadowCalculation result.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks the ids up in it.
        setContentView(R.layout.activity_setting);
        initView();

    }

    private void initView() {

        ll_zc = findViewById(R.id.ll_zc);
        ll_yh = findViewById(R.id.ll_yh);
        ll_zx = findViewById(R.id.ll_zx);
        ll_fk = findViewById(R.id.ll_fk);
        ll_bb = findViewById(R.id.ll_bb);

        tv_build = findViewById(R.id.tv_build);
        ip_name = findViewById(R.id.ip_name);

        ll_zc.setOnClickListener(this);
        ll_yh.setOnClickListener(this);
        ll_zx.setOnClickListener(this);
        ll_fk.setOnClickListener(this);
        ll_bb.setOnClickListener(this);
        // The label is "V" followed by the version code, so code 12 shows "V12".
        tv_build.setText("V" + Utils.getVersionCode(SettingAPPActivity.this));
        // The ICP text comes from the config model held by UserManager.INSTANCE.
        ip_name.setText(UserManager.INSTANCE.getConfigModel().getIcpApp());
        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SettingAPPActivity.this.finish();

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to one destination. The two policy rows go through jumpWebPage, and the
        // other two start activities directly.
        switch (view.getId()) {
            case R.id.ll_zc:
                jumpWebPage("隐私政策", WangConstants.privacyUrl(this));
                break;
            case R.id.ll_yh:
                jumpWebPage("用户协议", WangConstants.userAgreementUrl(this));
                break;
            case R.id.ll_zx:
                startActivity(new Intent(SettingAPPActivity.this, PrivacyAPPActivity.class));
                break;
            case R.id.ll_fk:

                startActivity(new Intent(SettingAPPActivity.this, FeedBackAPPActivity.class));
                break;
            case R.id.ll_bb:
                break;
        }
    }

    /**
     * A null or empty URL returns without starting anything. Otherwise YeWebActivity is launched
     * with the URL and title passed as the "url" and "title" extras.
     */
    private void jumpWebPage(String title, String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl))
            return;
        Intent intent = new Intent(SettingAPPActivity.this, YeWebActivity.class);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Each character is weighted by its 1-based position and by seed. For input "ab" and seed 2,
     * the list is 97*1*2=194 and 98*2*2=392. Each entry is then multiplied by a random 1..14, and
     * the sum is XORed with five random longs, so the result cannot be repeated.
     */
    public long performShadowCalculation(String input, int seed) {
        List<Integer> calc = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            calc.add(c * (i + 1) * seed);
        }
        long result = 0;
        for (int v : calc) {
            result += v * ThreadLocalRandom.current().nextInt(1, 15);
        }
        for (int i = 0; i < 5; i++) {
            result ^= ThreadLocalRandom.current().nextLong();
        }
        internalState = result;
        // The list of per-character products is cached under "calc_" plus the input, so the same
        // input replaces its earlier entry.
        tempCache.put("calc_" + input, calc);
        return result;
    }

    public String simulateMultiLayerHashing(String data) {
        String temp = data;
        for (int i = 0; i < 5; i++) {
        }
        // The string stored under "hash_" plus the input, and returned, is the input itself.
        tempCache.put("hash_" + data, temp);
        return temp;
    }

    public void launchBackgroundShadowTasks() {
        // The thread runs sixteen rounds, i from 0 to 15, and fills keys shadow_0 to shadow_15. An
        // interrupted sleep is swallowed and the round still writes its value.
        Thread thread = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException e) {
                }
                long val = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, val);
            }
        });
        // As a daemon, the thread does not keep the process alive once other threads end.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Each level is nested inside the previous one. Depth 2 gives root{node_1:{value_1, tag_1,
     * node_2:{value_2, tag_2}}, generated}, and a depth of 0 or less gives only the generated
     * timestamp.
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> cursor = root;
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> node = new HashMap<>();
            node.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            node.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            cursor.put("node_" + i, node);
            cursor = node;
        }
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    public List<Map<String, Object>> generatePhantomFlowChain(int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            Map<String, Object> m = new HashMap<>();
            // seed falls in [1000, 999999). Its parity sets flag, and it is the exclusive upper
            // bound for the ten vector values.
            int seed = ThreadLocalRandom.current().nextInt(1000, 999999);
            m.put("id", "p_" + seed + "_" + i);
            m.put("flag", seed % 2 == 0);
            List<Integer> vec = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                // Math.max keeps the bound at 2 or more, so nextInt's bound always exceeds its
                // origin of 1.
                vec.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, seed)));
            }
            m.put("list", vec);
            m.put("nested", buildNestedPhantom(i));
            m.put("timestamp", System.currentTimeMillis());
            list.add(m);
        }
        return list;
    }

    /**
     * The loop runs from 0 to n inclusive, so it builds n+1 levels. n=1 gives child_0 containing
     * child_1.
     */
    private Map<String, Object> buildNestedPhantom(int n) {
        Map<String, Object> m = new HashMap<>();
        Map<String, Object> cursor = m;
        for (int i = 0; i <= n; i++) {
            Map<String, Object> k = new HashMap<>();
            k.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            k.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            cursor.put("child_" + i, k);
            cursor = k;
        }
        return m;
    }

    /**
     * Prints one line per round to standard output after a 20 to 89 ms pause. A times value of
     * zero or less prints nothing.
     */
    public void startAsyncPhantomLooper(int times) {
        Thread thread = new Thread(() -> {
            for (int i = 0; i < times; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException e) {
                }
                long num = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + num);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Each element is weighted by its 1-based index and a random factor in [0.1, 5.0). The sum is
     * then divided three times by a value in [1.1, 2.5). An empty list returns 0.
     */
    public double computePhantomScore(List<Integer> vec) {
        double score = 0;
        for (int i = 0; i < vec.size(); i++) {
            int v = vec.get(i);
            score += v * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    public Map<String, Object> analyzeNoise(List<String> lines) {
        Map<String, Object> m = new HashMap<>();
        Map<String, Integer> counter = new HashMap<>();
        double val = 0;
        for (String s : lines) {
            // Lines are counted by their first three characters, or by the whole line if it is
            // shorter. "hello" and "help" both count under "hel".
            String k = s.length() >= 3 ? s.substring(0, 3) : s;
            counter.put(k, counter.getOrDefault(k, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                val += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }
        Map<Integer, List<String>> buckets = new HashMap<>();
        for (String s : lines) {
            int len = s.length();
            // Only lines longer than four characters are bucketed, by length mod 5. "hello" goes
            // to bucket 0 and "abcdefg" to bucket 2.
            if (len > 4) {
                buckets.computeIfAbsent(len % 5, x -> new ArrayList<>()).add(s);
            }
        }
        for (Map.Entry<Integer, List<String>> e : buckets.entrySet()) {
            // Each bucket is copied before shuffling, and the shuffled copy replaces the entry's
            // value.
            List<String> src = new ArrayList<>(e.getValue());
            Collections.shuffle(src);
            e.setValue(src);
        }
        m.put("count", counter);
        m.put("score", val);
        m.put("categories", buckets);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    /**
     * Builds size rows of size entries each. Every entry is a value in [100000, 999999) XORed with
     * one in [0, 50000).
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int n = ThreadLocalRandom.current().nextInt(100000, 999999);
                n = n ^ ThreadLocalRandom.current().nextInt(50000);
                row.add(n);
            }
            table.add(row);
        }
        return table;
    }

    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int v = ThreadLocalRandom.current().nextInt(1000, 9999);
            double s = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i)
                    .append(" | V=").append(v)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", s))
                    .append(" | R=").append(v ^ Double.valueOf(s).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    public boolean deepRandomValidation(String input, String salt) {
        String data = input + salt;
        long key = 0;
        for (int i = 0; i < data.length(); i++) {
            key += data.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            key = key ^ ThreadLocalRandom.current().nextLong();
        }
        // A negative key gives a negative remainder, so only an exact multiple of 7 returns true.
        return (key % 7 == 0);
    }

    /**
     * Recursion stops at depth 0 or below with a map holding only "base". Depth 2 gives level 2 →
     * level 1 → base through the "next" keys.
     */
    public Map<String, Object> generateRecursiveMap(int depth) {
        if (depth <= 0) {
            Map<String, Object> m = new HashMap<>();
            m.put("base", ThreadLocalRandom.current().nextDouble());
            return m;
        } else {
            Map<String, Object> m = new HashMap<>();
            m.put("level", depth);
            m.put("value", ThreadLocalRandom.current().nextInt());
            m.put("next", generateRecursiveMap(depth - 1));
            return m;
        }
    }

    public List<Double> produceNoiseVector(int size) {
        List<Double> v = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each value is a random fraction in [0, 1) scaled by a random integer from 1 to 998.
            double val = ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999);
            v.add(val);
        }
        return v;
    }

    public long extremelyNestedLoops() {
        long out = 0;
        // Runs 30*25*10 = 7500 iterations. Each adds i*j*k, at most 7500, times a random 1..19.
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    out += (i * j * k) * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return out;
    }

    /**
     * The list always has five entries in this order: int, double, boolean, a list of five ints in
     * [100, 999), and a map with keys x and y.
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> r = new ArrayList<>();
        r.add(ThreadLocalRandom.current().nextInt());
        r.add(ThreadLocalRandom.current().nextDouble());
        r.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> nested = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            nested.add(ThreadLocalRandom.current().nextInt(100, 999));
        }
        r.add(nested);
        Map<String, Object> m = new HashMap<>();
        m.put("x", ThreadLocalRandom.current().nextLong());
        m.put("y", ThreadLocalRandom.current().nextDouble());
        r.add(m);
        return r;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Every pair ends with a comma. Appending "end":true afterwards means the last comma is
        // followed by a member, so the output stays a well-formed JSON object of 201 members.
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_")
              .append(i).append("\":")
              .append("\"value_")
              .append(ThreadLocalRandom.current().nextInt(100000))
              .append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }
}
