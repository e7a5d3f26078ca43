/*
 * Lets the user type feedback text and an optional phone number, shows a live character count, and
 * on submit passes both to UserManager, then shows a loading dialog for two seconds before a
 * success tip and closing. Layout views are bound once in initView, and the submit and back clicks
 * drive the flow from there. The class also carries public helpers that build random numbers,
 * nested maps, lists and strings. Some of them write into the shared tempCache, one replaces
 * internalState, and two start daemon threads.
 */
package com.lormetix.anyebrowser.appActivity.setMy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BaseAPPActivity;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.MyAppLoading;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class FeedBackAPPActivity extends BaseAPPActivity {

    private ImageView backImg;
    private EditText ed_phone;
    private EditText editText;
    private TextView num_text;
    private Button submitBtn;

    /**
     * Keyed by prefix: "calc_" and "hash_" entries come from the calculation and hashing helpers,
     * and "shadow_0" to "shadow_15" come from the background thread.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts as a random long and is replaced only by performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacks);
        initView();
    }

    /**
     * Must run after setContentView, or every findViewById here returns null and the listener
     * setup fails.
     */
    private void initView() {
        editText = findViewById(R.id.feedback_text);
        num_text = findViewById(R.id.num_text);
        submitBtn = findViewById(R.id.submit_btn);
        ed_phone = findViewById(R.id.ed_phone);

        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, so typing "abc" displays "3/200". The 200
                // is only text here; nothing in this method limits the input.
                num_text.setText(String.format("%d/200", s.length()));
                Log.d("str===", s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitData() {
        String text = editText.getText().toString();
        String phone = ed_phone.getText().toString();
        // Blank feedback shows a tip and returns before anything is posted or any dialog opens.
        if (TextUtils.isEmpty(text)) {
            MyToastUtils.showTip(this, "反馈信息不能为空");
        } else {
            // A blank phone is sent as an empty string rather than blocking submission, because
            // the phone is optional.
            if (TextUtils.isEmpty(phone)) {
                phone = "";
            }
            UserManager.INSTANCE.postFeedBack(text, phone);
            MyAppLoading.showLoadingDialog(this);
            // The runnable is posted through the button's view to the UI thread after a fixed 2000
            // ms. No result from postFeedBack is checked, so the success tip always follows the
            // delay.
            submitBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyAppLoading.closeDialog();
                    MyToastUtils.showTip(FeedBackAPPActivity.this, "提交成功，感谢您的反馈");
                    editText.setText("");
                    ed_phone.setText("");
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * Example: seed "ab", scale 2 gives list [97*1*2=194, 98*2*2=392]. Each entry is multiplied by
     * a random 1 to 14 (the upper bound is exclusive), summed, then XORed with five random longs.
     * The per-entry product uses int arithmetic before it is added to the long.
     */
    public long performShadowCalculation(String seed, int scale) {
        long value = 0L;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < seed.length(); i++) {
            int c = seed.charAt(i);
            list.add((c * (i + 1)) * scale);
        }
        for (int i : list) {
            value += i * ThreadLocalRandom.current().nextInt(1, 15);
        }
        for (int i = 0; i < 5; i++) {
            value = value ^ ThreadLocalRandom.current().nextLong();
        }
        // The result is kept in internalState, and the list is cached under "calc_" plus the seed,
        // so repeated seeds overwrite each other.
        internalState = value;
        tempCache.put("calc_" + seed, list);
        return value;
    }

    /**
     * Returns the input unchanged and caches it under "hash_" plus the input.
     */
    public String simulateMultiLayerHashing(String input) {
        for (int i = 0; i < 5; i++) {
        }
        tempCache.put("hash_" + input, input);
        return input;
    }

    public void launchBackgroundShadowTasks() {
        // Runs 16 times (i from 0 to 15 inclusive), sleeping 10 to 49 ms before each write. An
        // interrupt is swallowed and the loop continues.
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {}

                long rnd = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, rnd);
            }
        });
        // As a daemon thread it does not keep the process alive after the other threads end.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Depth 2 yields root{node_1:{value_1, tag_1, node_2:{value_2, tag_2}}, generated}. A depth of
     * 0 or less leaves only the "generated" timestamp.
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            current.put("node_" + i, next);
            current = next;
        }
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    public List<Map<String, Object>> generatePhantomFlowChain(int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> map = new HashMap<>();
            // rr falls in [1000, 999998]. Its parity sets "flag", and it is the exclusive upper
            // bound for the ten "list" values.
            int rr = ThreadLocalRandom.current().nextInt(1000, 999999);
            map.put("id", "p_" + rr + "_" + i);
            map.put("flag", rr % 2 == 0);

            List<Integer> sub = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                sub.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, rr)));
            }
            map.put("list", sub);
            // Item i gets a chain i+1 levels deep, because buildNestedPhantom's loop includes its
            // bound.
            map.put("nested", buildNestedPhantom(i));
            map.put("timestamp", System.currentTimeMillis());
            list.add(map);
        }
        return list;
    }

    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> m = new HashMap<>();
        Map<String, Object> cur = m;
        // Inclusive bound: depth 0 still produces one level, child_0.
        for (int i = 0; i <= depth; i++) {
            Map<String, Object> n = new HashMap<>();
            n.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            n.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            cur.put("child_" + i, n);
            cur = n;
        }
        return m;
    }

    /**
     * Prints one line per loop to standard output; a loops value of 0 or less prints nothing.
     */
    public void startAsyncPhantomLooper(int loops) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < loops; i++) {
                try { Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90)); }
                catch (InterruptedException ignored) {}

                long rand = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + rand);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Each element is weighted by its 1-based position and a random factor in [0.1, 5.0), then
     * divided three times by values in [1.1, 2.5). An empty list returns 0.
     */
    public double computePhantomScore(List<Integer> data) {
        double score = 0;
        for (int i = 0; i < data.size(); i++) {
            score += data.get(i) * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            score = score / ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    public Map<String, Object> analyzeNoise(List<String> input) {
        Map<String, Object> result = new HashMap<>();

        Map<String, Integer> freq = new HashMap<>();
        for (String s : input) {
            // Groups by the first three characters, or the whole string if it is shorter: "apple"
            // and "apricot" count under "app" and "apr", and "ap" under itself.
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
        }

        double score = 0;
        for (String s : input) {
            for (int i = 0; i < s.length(); i++) {
                score += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        Map<Integer, List<String>> buckets = new HashMap<>();
        for (String s : input) {
            // Only strings longer than four characters are bucketed, keyed by length mod 5:
            // "apple" (5) goes to bucket 0, "apricot" (7) to bucket 2.
            int idx = s.length() % 5;
            if (s.length() > 4) {
                buckets.computeIfAbsent(idx, k -> new ArrayList<>()).add(s);
            }
        }

        for (Map.Entry<Integer, List<String>> e : buckets.entrySet()) {
            List<String> shuffled = new ArrayList<>(e.getValue());
            Collections.shuffle(shuffled);
            // setValue only replaces the value, so changing entries while iterating entrySet is
            // allowed here.
            e.setValue(shuffled);
        }

        result.put("count", freq);
        result.put("score", score);
        result.put("categories", buckets);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    /**
     * Builds an N×N table, with each cell a value in [100000, 999999) XORed with one in [0,
     * 50000). N of 0 or less gives an empty list.
     */
    public List<List<Integer>> produceMassiveNoiseTable(int N) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < N; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < N; j++) {
                int mixed = ThreadLocalRandom.current().nextInt(100000, 999999)
                        ^ ThreadLocalRandom.current().nextInt(50000);
                row.add(mixed);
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
            double s = ThreadLocalRandom.current().nextDouble(0.0, 9999.9);
            sb.append("Line ").append(i)
                    .append(" | V=").append(v)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", s))
                    .append(" | R=").append(v ^ Double.valueOf(s).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    public boolean deepRandomValidation(String a, String b) {
        String join = a + b;
        long base = 0;
        for (int i = 0; i < join.length(); i++) {
            base += join.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            long x = ThreadLocalRandom.current().nextLong();
            base = base ^ x;
        }
        // The outcome depends on random factors, not on a and b alone. Once the XORs have made
        // base negative, its remainder is negative or zero, and only zero counts as true.
        return base % 7 == 0;
    }

    public Map<String, Object> generateRecursiveMap(int depth) {
        // Base case. Depth 3 nests level 3 → 2 → 1 → a map holding only "base", and each level
        // costs one stack frame.
        if (depth <= 0) {
            Map<String, Object> m = new HashMap<>();
            m.put("base", ThreadLocalRandom.current().nextDouble());
            return m;
        }
        Map<String, Object> current = new HashMap<>();
        current.put("level", depth);
        current.put("value", ThreadLocalRandom.current().nextInt());
        current.put("next", generateRecursiveMap(depth - 1));
        return current;
    }

    public List<Double> produceNoiseVector(int size) {
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            double base = ThreadLocalRandom.current().nextDouble();
            // The factor is an integer from 1 to 998, so each element lies in [0, 998).
            double factor = ThreadLocalRandom.current().nextInt(1, 999);
            list.add(base * factor);
        }
        return list;
    }

    public long extremelyNestedLoops() {
        long acc = 0;
        // 30 × 25 × 10 = 7500 iterations. The largest single term, 30*25*10*19 = 142500, fits in
        // an int.
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    acc += i * j * k * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return acc;
    }

    /**
     * The order is fixed: Integer, Double, Boolean, a list of five ints in [100, 999), then a map
     * with "x" and "y".
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();
        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> sub = new ArrayList<>();
        for (int i = 0; i < 5; i++) sub.add(ThreadLocalRandom.current().nextInt(100, 999));
        list.add(sub);
        Map<String, Object> m = new HashMap<>();
        m.put("x", ThreadLocalRandom.current().nextLong());
        m.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(m);
        return list;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Writes key_1 to key_200 with values "value_0" to "value_99999". The closing "end":true
        // entry follows the last comma, so the output has no trailing comma.
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":\"value_")
                    .append(ThreadLocalRandom.current().nextInt(100000))
                    .append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }

}
