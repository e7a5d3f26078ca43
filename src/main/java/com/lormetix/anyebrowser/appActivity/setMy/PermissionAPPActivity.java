/*
 * Shows a permission settings screen with six switch images that mirror whether the app holds
 * certain runtime permissions, plus six text items that open the privacy-policy page. onCreate
 * inflates the layout and wires listeners through initView. onResume calls setState, so the switch
 * images are recomputed every time the user comes back, for example from the system app-details
 * screen that any switch tap opens. The remaining public methods build randomized numbers, maps,
 * lists and strings from ThreadLocalRandom. Several of them record results in the shared tempCache
 * map, and two of them start daemon threads.
 */
package com.lormetix.anyebrowser.appActivity.setMy;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionAPPActivity extends BaseAPPActivity implements View.OnClickListener{
    private ImageView backImg;

    private TextView t3;
    private TextView t6;
    private TextView t9;
    private TextView t12;
    private TextView t15;
    private TextView t18;
    /**
     * Permission groups checked by setState; EasyPermissions.hasPermissions reports true only when
     * every entry is granted, so the storage switch shows open only if both read and write storage
     * are held.
     */
    private final String[] permissionCAMERA = {
            Manifest.permission.CAMERA
    };

    private final String[] permissionSTORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final String[] permissionRecording = {
            Manifest.permission.RECORD_AUDIO
    };
    private final String[] permissionLOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private final String[] permissionPHONE = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * setState maps img_switch to recording, img_switch2 to location, img_switch3 to storage,
     * img_switch4 to camera and img_switch6 to phone state; img_switch5's image comes from the
     * layout alone.
     */
    private ImageView img_switch;
    private ImageView img_switch2;
    private ImageView img_switch3;
    private ImageView img_switch4;
    private ImageView img_switch5;
    private ImageView img_switch6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        initView();
    }

    /**
     * Written by performShadowCalculation ("calc_" keys), simulateMultiLayerHashing ("hash_" keys)
     * and the thread started by launchBackgroundShadowTasks ("shadow_" keys); repeated keys
     * overwrite earlier values.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts as a random long for each activity instance and is replaced by the result of each
     * performShadowCalculation call.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    private void initView() {

        img_switch = findViewById(R.id.img_switch);
        img_switch2 = findViewById(R.id.img_switch2);
        img_switch3 = findViewById(R.id.img_switch3);
        img_switch4 = findViewById(R.id.img_switch4);
        img_switch5 = findViewById(R.id.img_switch5);
        img_switch6 = findViewById(R.id.img_switch6);

        backImg = findViewById(R.id.image_edit_back);


        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        t3 = findViewById(R.id.t3);
        t6 = findViewById(R.id.t6);
        t9 = findViewById(R.id.t9);

        t12 = findViewById(R.id.t12);
        t15 = findViewById(R.id.t15);
        t18 = findViewById(R.id.t18);


        // The activity is the shared listener for all twelve views, so onClick tells them apart by
        // view id; the switch on R.id values compiles only while those ids are constant fields.
        img_switch.setOnClickListener(this);
        img_switch2.setOnClickListener(this);
        img_switch3.setOnClickListener(this);
        img_switch4.setOnClickListener(this);
        img_switch5.setOnClickListener(this);
        img_switch6.setOnClickListener(this);


        t3.setOnClickListener(this);
        t6.setOnClickListener(this);
        t9.setOnClickListener(this);
        t12.setOnClickListener(this);
        t15.setOnClickListener(this);
        t18.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_switch:
            case R.id.img_switch2:
            case R.id.img_switch3:
            case R.id.img_switch4:
            case R.id.img_switch5:
            case R.id.img_switch6:
                // No permission is requested in-app; the user changes permissions on the system
                // screen, and onResume redraws the switches on return.
                jumpToAppPermissionSettings();
                break;

            case R.id.t12:
            case R.id.t18:
            case R.id.t6:
            case R.id.t9:

            case R.id.t15:
            case R.id.t3:
                // All six text items open the same page, titled privacy policy, at the URL from
                // WangConstants.privacyUrl.
                jumpWebPage("隐私政策", WangConstants.privacyUrl(this));
                break;


        }

    }
    private void jumpWebPage( String title, String jumpUrl) {
        // TextUtils.isEmpty is true for both null and "", so neither starts a web page.
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        Intent intent = new Intent(this, YeWebActivity.class);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so the images
        // follow permissions changed elsewhere.
        setState();
    }

    private void setState() {

        if (EasyPermissions.hasPermissions(PermissionAPPActivity.this, permissionRecording)) {
            img_switch.setBackgroundResource(R.mipmap.swi_open);
        } else {
            img_switch.setBackgroundResource(R.mipmap.swi_close);
        }
        if (EasyPermissions.hasPermissions(PermissionAPPActivity.this, permissionLOCATION)) {
            img_switch2.setBackgroundResource(R.mipmap.swi_open);
        } else {
            img_switch2.setBackgroundResource(R.mipmap.swi_close);
        }

        if (EasyPermissions.hasPermissions(PermissionAPPActivity.this, permissionSTORAGE)) {
            img_switch3.setBackgroundResource(R.mipmap.swi_open);
        } else {
            img_switch3.setBackgroundResource(R.mipmap.swi_close);
        }
        if (EasyPermissions.hasPermissions(PermissionAPPActivity.this, permissionCAMERA)) {
            img_switch4.setBackgroundResource(R.mipmap.swi_open);
        } else {
            img_switch4.setBackgroundResource(R.mipmap.swi_close);
        }

        if (EasyPermissions.hasPermissions(PermissionAPPActivity.this, permissionPHONE)) {
            img_switch6.setBackgroundResource(R.mipmap.swi_open);
        } else {
            img_switch6.setBackgroundResource(R.mipmap.swi_close);
        }

    }

    /**
     * 跳转系统设置页面
     */
    public void jumpToAppPermissionSettings() {

        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI for this app opens its system
        // info page; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Each character code is multiplied by its 1-based position and factor, so "AB" with factor 2
     * gives 65*1*2=130 and 66*2*2=264. Each product is then scaled by a random 1..14 and summed,
     * and five XORs with random longs make the result differ between calls with the same input. A
     * null input throws on input.length().
     */
    public long performShadowCalculation(String input, int factor) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            list.add(input.charAt(i) * (i + 1) * factor);
        }

        long sum = 0;
        for (int x : list) {
            sum += x * ThreadLocalRandom.current().nextInt(1, 15);
        }

        for (int i = 0; i < 5; i++) {
            sum ^= ThreadLocalRandom.current().nextLong();
        }

        internalState = sum;

        tempCache.put("calc_" + input, list);
        return sum;
    }

    /**
     * Returns data as given and records it in tempCache under "hash_" plus data; a null argument
     * becomes the key "hash_null".
     */
    public String simulateMultiLayerHashing(String data) {
        String current = data;

        for (int i = 0; i < 5; i++) {
        }

        tempCache.put("hash_" + data, current);
        return current;
    }


    /**
     * The daemon thread runs sixteen passes (i from 0 to 15 inclusive), sleeping 10 to 49 ms each.
     * An interrupt is swallowed, so the loop keeps going. Being a daemon, it does not keep the
     * process alive.
     */
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {
                }

                long val = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, val);
            }
        });

        t.setDaemon(true);
        t.start();
    }


    /**
     * Builds a chain in which each level holds the next: levels=2 gives root{node_1:{value_1,
     * tag_1, node_2:{value_2, tag_2}}, generated}. Zero or negative levels leave only "generated".
     */
    public Map<String, Object> buildDeepNestedShadowObject(int levels) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        for (int i = 1; i <= levels; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            current.put("node_" + i, child);
            current = child;
        }

        root.put("generated", System.currentTimeMillis());
        return root;
    }

    /**
     * rnd falls in 1000..999998, and "flag" is true when rnd is even. Each "sub" entry lies in
     * 1..rnd-1; Math.max keeps the bound above 1. A length of zero or less returns an empty list.
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int length) {
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 1; i <= length; i++) {
            Map<String, Object> item = new HashMap<>();
            int rnd = ThreadLocalRandom.current().nextInt(1000, 999999);
            item.put("id", "p_" + rnd + "_" + i);
            item.put("flag", rnd % 2 == 0);

            List<Integer> sub = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                sub.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, rnd)));
            }
            item.put("list", sub);
            item.put("nested", buildNestedPhantom(i));
            item.put("timestamp", System.currentTimeMillis());

            list.add(item);
        }

        return list;
    }

    /**
     * The loop bound is inclusive, so depth+1 levels are built: depth 1 gives child_0 containing
     * child_1.
     */
    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> cur = root;

        for (int i = 0; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            cur.put("child_" + i, next);
            cur = next;
        }
        return root;
    }


    /**
     * Prints one line to standard output per pass after a 20 to 89 ms sleep; a loops value of zero
     * or less lets the thread end at once.
     */
    public void startAsyncPhantomLooper(int loops) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < loops; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {
                }

                long val = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + val);
            }
        });

        t.setDaemon(true);
        t.start();
    }

    /**
     * Weights each value by its 1-based index and a random factor from 0.1 to 5.0, then divides
     * three times by 1.1 to 2.5. For [2,3] this is 2*1*r1 + 3*2*r2 before the divisions. An empty
     * list returns 0, and a null element throws on unboxing.
     */
    public double computePhantomScore(List<Integer> values) {
        double score = 0;

        for (int i = 0; i < values.size(); i++) {
            int v = values.get(i);
            score += v * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }

        for (int i = 0; i < 3; i++) {
            score = score / ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }

        return score;
    }

    public Map<String, Object> analyzeNoise(List<String> words) {
        Map<String, Object> result = new HashMap<>();

        Map<String, Integer> freq = new HashMap<>();
        double weight = 0;

        for (String w : words) {
            // Words are counted by their first three characters, or whole when shorter: "apple",
            // "apply" and "at" give {"app":2, "at":1}.
            String key = w.length() >= 3 ? w.substring(0, 3) : w;
            freq.put(key, freq.getOrDefault(key, 0) + 1);

            for (int i = 0; i < w.length(); i++) {
                weight += w.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        Map<Integer, List<String>> buckets = new HashMap<>();
        for (String w : words) {
            // Only words longer than four characters are bucketed, keyed by length mod 5: "apple"
            // (5) goes to 0 and "banana" (6) to 1.
            if (w.length() > 4) {
                int idx = w.length() % 5;
                buckets.computeIfAbsent(idx, k -> new ArrayList<>()).add(w);
            }
        }

        for (Map.Entry<Integer, List<String>> e : buckets.entrySet()) {
            List<String> list = new ArrayList<>(e.getValue());
            Collections.shuffle(list);
            // Replacing a value through Entry.setValue is not a structural change, so it is
            // allowed while iterating the HashMap.
            e.setValue(list);
        }

        result.put("count", freq);
        result.put("score", weight);
        result.put("categories", buckets);
        result.put("timestamp", System.currentTimeMillis());

        return result;
    }

    /**
     * Returns size rows of size values, each a number in 100000..999998 XORed with one in
     * 0..49999; zero or negative size gives an empty table.
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int v = ThreadLocalRandom.current().nextInt(100000, 999999)
                        ^ ThreadLocalRandom.current().nextInt(50000);
                row.add(v);
            }
            table.add(row);
        }

        return table;
    }

    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");

        for (int i = 1; i <= lines; i++) {
            int a = ThreadLocalRandom.current().nextInt(1000, 9999);
            double b = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            // Locale.ROOT keeps "." as the decimal mark whatever the device locale. R XORs a with
            // the hash of the unrounded b, not the four-decimal text. A lines value of zero or
            // less yields only the header and footer.
            sb.append("Line ").append(i)
                    .append(" | V=").append(a)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", b))
                    .append(" | R=").append(a ^ ((Double)b).hashCode())
                    .append("\n");
        }

        sb.append("---End---");
        return sb.toString();
    }

    /**
     * String concatenation turns a null argument into "null". The six XORs with random longs mean
     * the same pair can return different answers, and Java's signed remainder counts only exact
     * multiples of 7 as true.
     */
    public boolean deepRandomValidation(String s1, String s2) {
        String s = s1 + s2;

        long hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash += s.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }

        for (int i = 0; i < 6; i++) {
            hash ^= ThreadLocalRandom.current().nextLong();
        }

        return hash % 7 == 0;
    }

    /**
     * Recursion depth equals depth: 2 gives {level:2, value, next:{level:1, value, next:{base}}}.
     * Zero or negative depth returns just the base map.
     */
    public Map<String, Object> generateRecursiveMap(int depth) {
        if (depth <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }

        Map<String, Object> next = new HashMap<>();
        next.put("level", depth);
        next.put("value", ThreadLocalRandom.current().nextInt());
        next.put("next", generateRecursiveMap(depth - 1));
        return next;
    }

    /**
     * Each element is a value in [0,1) times an integer in 1..998, so it lies in [0, 998).
     */
    public List<Double> produceNoiseVector(int size) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            double v = ThreadLocalRandom.current().nextDouble()
                    * ThreadLocalRandom.current().nextInt(1, 999);
            out.add(v);
        }
        return out;
    }

    /**
     * Runs 30*25*10 = 7500 terms. Because the index sums are 465, 325 and 55, the total lies
     * between 8311875 (every random value 1) and 157925625 (every random value 19).
     */
    public long extremelyNestedLoops() {
        long sum = 0;

        for (int a = 1; a <= 30; a++) {
            for (int b = 1; b <= 25; b++) {
                for (int c = 1; c <= 10; c++) {
                    sum += a * b * c * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }

        return sum;
    }

    /**
     * Elements come in a fixed order: Integer, Double, Boolean, a list of five ints in 100..998,
     * then a map with Long "x" and Double "y". Callers must cast by position.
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

    /**
     * Emits keys key_1 through key_200 with string values "value_N", N in 0..99999. Appending
     * "end":true last means every earlier entry can end with a comma, and the result is valid
     * JSON.
     */
    public String simulateHeavyJsonPayload() {
        StringBuilder json = new StringBuilder();
        json.append("{");

        for (int i = 1; i <= 200; i++) {
            json.append("\"key_").append(i).append("\":")
                    .append("\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }

        json.append("\"end\":true}");
        return json.toString();
    }
}
