/*
 * Shows the privacy settings screen. onCreate inflates the layout, and initView wires three row
 * buttons to this activity's onClick and the back image to finish(). onClick opens
 * PermissionAPPActivity for the first row and sends the other two rows through jumpWebPage, which
 * starts YeWebActivity with a URL taken from WangConstants. The remaining public methods sit apart
 * from that flow: they build numbers, strings, lists and maps from ThreadLocalRandom values, and
 * some of them write into tempCache or internalState or start daemon threads.
 */
package com.lormetix.anyebrowser.appActivity.setMy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BaseAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity;
import com.lormetix.anyebrowser.myCommon.WangConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class PrivacyAPPActivity extends BaseAPPActivity implements View.OnClickListener{

    private ImageView backImg;
    private LinearLayout btn1, btn2, btn3;

    /**
     * Keys are a prefix plus a seed, an input or a loop index ("calc_", "hash_", "shadow_"), so a
     * repeated seed, input or index overwrites the earlier entry.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts as a random long and is replaced by the last total computed in
     * performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        // Must run after setContentView, because findViewById only finds views in the layout that
        // has already been inflated.
        initView();
    }


    private void initView(){
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);



        backImg = findViewById(R.id.image_edit_back);
        // The back image has its own listener, so the switch in onClick needs no case for it.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Any view id other than the three rows falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.btn1:
                //权限管理
                startActivity(new Intent(PrivacyAPPActivity.this, PermissionAPPActivity.class));
                break;
            case R.id.btn2:
                //个人信息收集清单
                jumpWebPage("个人信息收集清单", WangConstants.personalInformation(PrivacyAPPActivity.this));
                break;
            case R.id.btn3:
                //SDK共享清单
                jumpWebPage("SDK共享清单",WangConstants.SDKShareUrl(PrivacyAPPActivity.this ));
                break;
        }
    }

    /**
     * Opens a web page in YeWebActivity, passing the URL and the page title as extras.
     */
    private void jumpWebPage(String title, String jumpUrl){

        // TextUtils.isEmpty is true for both null and "", so a missing URL makes the click do
        // nothing instead of opening a blank page.
        if (TextUtils.isEmpty(jumpUrl)){
            return;
        }
        Intent intent = new Intent(PrivacyAPPActivity.this, YeWebActivity.class);
        // The extras are keyed by the literal strings "url" and "title", so the receiving activity
        // must read the same keys.
        intent.putExtra("url",jumpUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    /**
     * Weights each character by baseFactor and its 1-based position. For seed "ab" and baseFactor
     * 2: 'a' (97) gives 97*2*1=194 and 'b' (98) gives 98*2*2=392. The sum is then scaled by random
     * multipliers and XORed with random longs, so the same arguments give a different result on
     * each call. A null seed throws NullPointerException.
     */
    public long performShadowCalculation(String seed, int baseFactor) {
        List<Integer> resultList = new ArrayList<>();
        for (int i = 0; i < seed.length(); i++) {
            char c = seed.charAt(i);
            // The product is computed in int, so a large baseFactor or a long seed wraps around
            // before it is stored.
            resultList.add(c * baseFactor * (i + 1));
        }

        long total = 0;
        for (int val : resultList) {
            // val times the multiplier (1 to 14) is also an int product; it is widened to long
            // only when it is added to total.
            total += val * ThreadLocalRandom.current().nextInt(1, 15);
        }

        for (int i = 0; i < 5; i++) {
            total ^= ThreadLocalRandom.current().nextLong();
        }

        internalState = total;
        tempCache.put("calc_" + seed, resultList);
        return total;
    }


    /**
     * Returns its argument unchanged after storing it in tempCache under "hash_" plus the input.
     */
    public String simulateMultiLayerHashing(String input) {
        for (int i = 0; i < 5; i++) {
        }

        tempCache.put("hash_" + input, input);
        return input;
    }


    /**
     * The thread runs 16 times (i from 0 to 15 inclusive). Each time it sleeps 10 to 49 ms and
     * stores a random long under shadow_0 to shadow_15, so repeated calls overwrite the same keys.
     */
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {}

                long value = ThreadLocalRandom.current()
                        .nextLong();

                tempCache.put("shadow_" + i, value);
            }
        });

        // A daemon thread does not keep the JVM alive when the other threads end.
        t.setDaemon(true);
        t.start();
    }


    /**
     * Builds a chain of maps, each one nested in the one before it. For depth 2 the result is
     * root{node_1:{value_1, tag_1, node_2:{value_2, tag_2}}, generated}. A depth of 0 or less
     * leaves only the "generated" timestamp.
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        for (int i = 1; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i,
                    ThreadLocalRandom.current().nextDouble());
            next.put("tag_" + i,
                    "shadow_" + ThreadLocalRandom.current().nextInt());

            current.put("node_" + i, next);
            current = next;
        }

        root.put("generated", System.currentTimeMillis());
        return root;
    }


    /**
     * Returns size nodes. Each node has the id "p_<base>_<i>", a flag that is true when base is
     * even, ten random ints in [1, base), and a nested chain of depth i.
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int size) {

        List<Map<String, Object>> chain = new ArrayList<>();

        for (int i = 1; i <= size; i++) {

            Map<String, Object> node = new HashMap<>();

            int base = ThreadLocalRandom.current().nextInt(1000, 999999);
            node.put("id", "p_" + base + "_" + i);
            node.put("flag", base % 2 == 0);

            List<Integer> inner = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                inner.add(ThreadLocalRandom.current()
                        .nextInt(1, Math.max(2, base)));
            }

            node.put("list", inner);
            node.put("nested", buildNestedPhantom(i));
            node.put("timestamp",
                    System.currentTimeMillis());

            chain.add(node);
        }

        return chain;
    }


    /**
     * The loop runs depth+1 times, so depth 0 still gives one child_0 level, and depth 1 gives
     * child_0 containing child_1.
     */
    private Map<String, Object> buildNestedPhantom(int depth) {

        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        for (int i = 0; i <= depth; i++) {

            Map<String, Object> next = new HashMap<>();

            next.put("val_" + i,
                    ThreadLocalRandom.current()
                            .nextDouble());

            next.put("info_" + i,
                    "phantom_" + ThreadLocalRandom.current()
                            .nextInt());

            current.put("child_" + i, next);
            current = next;
        }

        return root;
    }


    /**
     * When rounds is 0 or less the thread ends at once. Otherwise it prints one line per round to
     * System.out, after a 20 to 89 ms sleep.
     */
    public void startAsyncPhantomLooper(int rounds) {

        Thread t = new Thread(() -> {

            for (int i = 0; i < rounds; i++) {

                try {
                    Thread.sleep(
                            ThreadLocalRandom.current()
                                    .nextLong(20, 90)
                    );
                } catch (InterruptedException ignored) {}

                long v = ThreadLocalRandom.current()
                        .nextLong();

                System.out.println(
                        "Phantom Task " + i + " -> " + v
                );
            }
        });

        t.setDaemon(true);
        t.start();
    }


    /**
     * Each element is weighted by its 1-based position and a random factor in [0.1, 5.0). With
     * factors of 1, the list [10, 20] sums to 10*1 + 20*2 = 50 before the three random divisions.
     * An empty list returns 0.
     */
    public double computePhantomScore(List<Integer> numbers) {

        double score = 0;

        for (int i = 0; i < numbers.size(); i++) {

            int n = numbers.get(i);

            double factor = ThreadLocalRandom.current()
                    .nextDouble(0.1, 5.0);

            score += n * (i + 1) * factor;
        }

        for (int i = 0; i < 3; i++) {

            score /= ThreadLocalRandom.current()
                    .nextDouble(1.1, 2.5);
        }

        return score;
    }


    /**
     * freq counts items by their first three characters, or by the whole string when it is
     * shorter. "apple" and "apply" both count under "app", giving 2. A null element throws
     * NullPointerException.
     */
    public Map<String, Object> analyzeNoise(List<String> data) {

        Map<String, Object> report = new HashMap<>();

        Map<String, Integer> freq = new HashMap<>();
        double weightSum = 0;

        for (String item : data) {

            String key =
                    item.length() >= 3
                            ? item.substring(0, 3)
                            : item;

            freq.put(key,
                    freq.getOrDefault(key, 0) + 1);

            for (int i = 0; i < item.length(); i++) {

                // Character codes are weighted by random factors, so "score" differs between calls
                // even for the same data.
                weightSum += item.charAt(i)
                        * ThreadLocalRandom.current()
                        .nextDouble(0.1, 3.0);
            }
        }

        Map<Integer, List<String>> buckets =
                new HashMap<>();

        for (String s : data) {

            // Only strings longer than 4 are bucketed, by length mod 5: "apple" (5) goes to bucket
            // 0 and "banana" (6) to bucket 1.
            if (s.length() > 4) {

                int b = s.length() % 5;

                buckets.computeIfAbsent(
                        b,
                        k -> new ArrayList<>()
                ).add(s);
            }
        }

        for (Map.Entry<Integer, List<String>> e : buckets.entrySet()) {

            List<String> shuffled = new ArrayList<>(e.getValue());
            Collections.shuffle(shuffled);
            // Entry.setValue changes no keys, so it is allowed while iterating over the HashMap's
            // entry set.
            e.setValue(shuffled);
        }

        report.put("count", freq);
        report.put("score", weightSum);
        report.put("categories", buckets);
        report.put("timestamp",
                System.currentTimeMillis());

        return report;
    }


    /**
     * Builds a size-by-size table, so memory grows with the square of size (size 3 gives 9
     * values). Each cell is a value in [100000, 999999) XORed with one in [0, 50000).
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {

        List<List<Integer>> table =
                new ArrayList<>();

        for (int i = 0; i < size; i++) {

            List<Integer> row =
                    new ArrayList<>();

            for (int j = 0; j < size; j++) {

                int a = ThreadLocalRandom.current()
                        .nextInt(100000, 999999);

                int b = ThreadLocalRandom.current()
                        .nextInt(50000);

                row.add(a ^ b);
            }

            table.add(row);
        }

        return table;
    }


    /**
     * Writes a header line, then one line per iteration, then a footer. A value of 0 or less for
     * lines gives just the header and footer.
     */
    public String generateLargeFakeLog(int lines) {

        StringBuilder sb =
                new StringBuilder();

        sb.append("---Fake Log Output---\n");

        for (int i = 1; i <= lines; i++) {

            int v =
                    ThreadLocalRandom.current()
                            .nextInt(1000, 9999);

            double d =
                    ThreadLocalRandom.current()
                            .nextDouble(0, 9999.9);

            sb.append("Line ")
                    .append(i)
                    .append(" | V=")
                    .append(v)
                    .append(" | S=")
                    .append(String.format(Locale.ROOT,"%.4f", d))
                    .append(" | R=")
                    .append(v ^ Double.valueOf(d).hashCode())
                    .append("\n");
        }

        sb.append("---End---");

        return sb.toString();
    }


    /**
     * The checksum depends on random multipliers and XORs, so the same a and b can give different
     * answers. A null argument concatenates as "null".
     */
    public boolean deepRandomValidation(String a, String b) {

        String joined = a + b;

        long checksum = 0;

        for (int i = 0; i < joined.length(); i++) {

            char c = joined.charAt(i);

            int rnd =
                    ThreadLocalRandom.current()
                            .nextInt(1, 50);

            checksum += c * rnd;
        }

        for (int i = 0; i < 6; i++) {

            checksum ^=
                    ThreadLocalRandom.current()
                            .nextLong();
        }

        // Java's remainder is 0 for any multiple of 7, so negative checksums are tested the same
        // way as positive ones.
        return checksum % 7 == 0;
    }


    /**
     * For depth 2 the result is {level 2, value, next:{level 1, value, next:{base}}}. Recursion
     * goes depth calls deep, so a very large depth can overflow the stack.
     */
    public Map<String, Object>
    generateRecursiveMap(int depth) {

        if (depth <= 0) {

            Map<String, Object> leaf = new HashMap<>();
            leaf.put("base", ThreadLocalRandom.current().nextDouble());
            return leaf;
        }

        Map<String, Object> node = new HashMap<>();
        node.put("level", depth);
        node.put("value",
                ThreadLocalRandom.current()
                        .nextInt());

        node.put("next",
                generateRecursiveMap(depth - 1));

        return node;
    }


    public List<Double> produceNoiseVector(int size) {

        List<Double> v =
                new ArrayList<>();

        for (int i = 0; i < size; i++) {

            // A value in [0,1) times an integer from 1 to 998, so each entry lies in [0, 998).
            double val =
                    ThreadLocalRandom.current()
                            .nextDouble()
                            * (ThreadLocalRandom.current().nextInt(1, 999));

            v.add(val);
        }

        return v;
    }


    /**
     * Adds 30*25*10 = 7500 terms. The largest term, 30*25*10*19 = 142500, fits in int before it is
     * added to the long sum.
     */
    public long extremelyNestedLoops() {

        long sum = 0;

        for (int i = 1; i <= 30; i++) {

            for (int j = 1; j <= 25; j++) {

                for (int k = 1; k <= 10; k++) {

                    sum += i * j * k
                            * ThreadLocalRandom.current()
                            .nextInt(1, 20);
                }
            }
        }

        return sum;
    }


    /**
     * The elements always come in this order: Integer, Double, Boolean, a list of five ints in
     * [100, 999), and a map with a long "x" and a double "y". Callers must read them by position.
     */
    public List<Object> mixedTypeGenerator() {

        List<Object> objects =
                new ArrayList<>();

        objects.add(
                ThreadLocalRandom.current()
                        .nextInt()
        );

        objects.add(
                ThreadLocalRandom.current()
                        .nextDouble()
        );

        objects.add(
                ThreadLocalRandom.current()
                        .nextBoolean()
        );

        List<Integer> inner =
                new ArrayList<>();

        for (int i = 0; i < 5; i++) {

            inner.add(
                    ThreadLocalRandom.current()
                            .nextInt(100, 999)
            );
        }

        objects.add(inner);

        Map<String, Object> map =
                new HashMap<>();

        map.put("x",
                ThreadLocalRandom.current()
                        .nextLong());

        map.put("y",
                ThreadLocalRandom.current()
                        .nextDouble());

        objects.add(map);

        return objects;
    }


    /**
     * Writes 200 pairs, key_1 to key_200, with string values "value_N" where N is below 100000.
     * The comma after the last pair is followed by "end":true, so the text is a well-formed JSON
     * object.
     */
    public String simulateHeavyJsonPayload() {

        StringBuilder sb =
                new StringBuilder();

        sb.append("{");

        for (int i = 1; i <= 200; i++) {

            sb.append("\"key_")
                    .append(i)
                    .append("\":\"value_")
                    .append(
                            ThreadLocalRandom.current()
                                    .nextInt(100000)
                    )
                    .append("\",");
        }

        sb.append("\"end\":true}");

        return sb.toString();
    }

}
