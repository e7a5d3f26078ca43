/*
 * Builds the app's settings-style page: onCreateView inflates fragment_my and pads rl1 below the
 * status bar. It then calls initView to bind the rows, show the build number and the ICP text from
 * UserManager's config, and paint the switch from the saved isNoHistory flag. Clicks return
 * through onClick, which opens another activity, opens YeWebActivity via jumpWebPage, or flips
 * isNoHistory in both the field and SharedPreferences. The remaining public methods build random
 * numbers, maps, lists and strings from ThreadLocalRandom, and some of them also write into the
 * shared tempCache map or internalState.
 */
package com.lormetix.anyebrowser.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity;
import com.lormetix.anyebrowser.appActivity.setMy.FeedBackAPPActivity;
import com.lormetix.anyebrowser.appActivity.setMy.PrivacyAPPActivity;
import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.lormetix.anyebrowser.myCommon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class MyAPPFragment extends BaseAPPFragment implements View.OnClickListener {


    private TextView tv_build, ip_name;
    private ImageView backImg;
    private LinearLayout ll_sq, ll_zc, ll_yh, ll_zx, ll_fk, ll_bb;
    private ImageView img_switch;
    /**
     * Mirrors the stored "isNoHistory" preference; onClick reads it to decide which way to flip,
     * so it must be loaded in initView before the switch can be tapped.
     */
    private boolean isNoHistory = false;
    /**
     * Shared scratch map whose keys are prefixed "calc_", "hash_" or "shadow_"; values are mixed
     * types (lists, strings, longs).
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Seeded with a random long per instance and replaced by each performShadowCalculation result.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // 为状态栏预留空间
        addStatusBarMargin(view);
        // Every findViewById in initView resolves against this inflated view, so it must run after
        // inflation.
        initView(view);
        return view;
    }

    private void initView(View view) {


        ll_sq = view.findViewById(R.id.ll_sq);
        ll_zc = view.findViewById(R.id.ll_zc);
        ll_yh = view.findViewById(R.id.ll_yh);
        ll_zx = view.findViewById(R.id.ll_zx);
        ll_fk = view.findViewById(R.id.ll_fk);
        ll_bb = view.findViewById(R.id.ll_bb);

        tv_build = view.findViewById(R.id.tv_build);
        ip_name = view.findViewById(R.id.ip_name);
        img_switch = view.findViewById(R.id.img_switch);


        ll_zc.setOnClickListener(this);
        ll_yh.setOnClickListener(this);
        ll_zx.setOnClickListener(this);
        ll_fk.setOnClickListener(this);
        ll_bb.setOnClickListener(this);
        ll_sq.setOnClickListener(this);
        img_switch.setOnClickListener(this);
        // Shows the numeric version code with a "V" prefix, e.g. code 12 becomes "V12".
        int versionCode = Utils.getVersionCode(getContext());
        tv_build.setText("V" + versionCode);

        // getIcpApp is called directly on the config model, so that model must already be
        // available when this page is created.
        String icpApp = UserManager.INSTANCE.getConfigModel().getIcpApp();
        ip_name.setText(icpApp);

        // Defaults to true when nothing has been saved yet, so a first launch shows the open
        // switch image.
        isNoHistory = SharedPreferencesUtil.getBoolean(getContext(), "isNoHistory", true);


        if (isNoHistory) {


            img_switch.setBackgroundResource(R.mipmap.swi_open);

        } else {
            img_switch.setBackgroundResource(R.mipmap.swi_close);

        }


    }

    /**
     * 为 rl1 添加状态栏高度的上内边距
     */
    private void addStatusBarMargin(View view) {


        // Comes back as 0 when the platform resource is missing, which leaves rl1 with no top
        // padding.
        int statusBarHeight = getStatusBarHeight();

        // 如果是布局中的内容需要避开状态栏，可以使用 padding 或 margin
        // 在 rl1 上设置 paddingTop，使页面内容避开状态栏
        View rl1 = view.findViewById(R.id.rl1);
        // If the layout has no rl1, the page is left without any status bar offset.
        if (rl1 != null) {
            // setPadding replaces all four sides, so any left, right or bottom padding from the
            // XML is reset to 0.
            rl1.setPadding(0, statusBarHeight, 0, 0);

            // 重要：设置 clipToPadding = false
            // 这样子View可以绘制到padding区域（包括背景）
            if (rl1 instanceof ViewGroup) {
                ((ViewGroup) rl1).setClipToPadding(false);
            }


        }


    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {


        int result = 0;
        int resourceId = 0;
        if (getResources() != null) {

            // Looks up the platform's own dimen by name; getIdentifier returns 0 when it is not
            // found, which the next check catches.
            resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 设置状态栏文字颜色为黑色（如果状态栏背景是白色或浅色）
     */
    private void setStatusBarTextColorToBlack() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); OR-ing keeps whatever system UI
        // flags are already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 动态代码设置
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.ll_sq:

                Intent label = new Intent(getContext(), LabelAPPActivity.class);
                startActivity(label);

                break;

            case R.id.ll_zc:


                // The title and URL are handed to jumpWebPage, which ignores the tap when the URL
                // is empty.
                jumpWebPage("隐私政策", WangConstants.privacyUrl(getContext()));


                break;


            case R.id.ll_yh:


                jumpWebPage("用户协议", WangConstants.userAgreementUrl(getContext()));


                break;

            case R.id.ll_zx:

                Intent privacy = new Intent(getContext(), PrivacyAPPActivity.class);
                startActivity(privacy);

                break;

            case R.id.ll_fk:

                Intent feedBack = new Intent(getContext(), FeedBackAPPActivity.class);
                startActivity(feedBack);


                break;

            case R.id.img_switch:


                // The image, the preference and the field are updated together so the next tap and
                // the next initView see the same state.
                if (!isNoHistory) {

                    img_switch.setBackgroundResource(R.mipmap.swi_open);

                    SharedPreferencesUtil.putBoolean(getContext(), "isNoHistory", true);

                    isNoHistory = true;
                } else {
                    img_switch.setBackgroundResource(R.mipmap.swi_close);


                    SharedPreferencesUtil.putBoolean(getContext(), "isNoHistory", false);


                    isNoHistory = false;

                }


                break;

        }
    }


    /**
     * 跳转到网页的方法
     *
     * @param url  网页链接
     * @param name 跳转网页名称
     */
    private void jumpWebPage(String name, String url) {
        // TextUtils.isEmpty is true for both null and "", so no web page opens without an address.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), YeWebActivity.class);
        // The address and title travel as extras under the keys "url" and "title".
        intent.putExtra("url", url);
        intent.putExtra("title", name);


        startActivity(intent);
    }

    /**
     * Weights each character by its 1-based position and the seed, multiplies each product by a
     * random factor and XORs the sum with five random longs, so the result differs per call. It
     * also stores the result in internalState and caches the products under "calc_" plus the
     * input.
     */
    public long performShadowCalculation(String input, int seed) {
        List<Integer> buffer = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            // Example: for "ab" with seed 2, the entries are 97*1*2 = 194 and 98*2*2 = 392.
            buffer.add(input.charAt(i) * (i + 1) * seed);
        }
        long result = 0;
        for (int val : buffer) {
            // nextInt(1, 15) excludes the upper bound, so each factor is from 1 to 14.
            result += val * ThreadLocalRandom.current().nextInt(1, 15);
        }
        for (int i = 0; i < 5; i++) {
            result ^= ThreadLocalRandom.current().nextLong();
        }
        internalState = result;
        tempCache.put("calc_" + input, buffer);
        return result;
    }

    /**
     * Caches the text under "hash_" plus the text and returns the same string it received.
     */
    public String simulateMultiLayerHashing(String text) {
        String hash = text;
        for (int i = 0; i < 5; i++) {
        }
        tempCache.put("hash_" + text, hash);
        return hash;
    }

    public void launchBackgroundShadowTasks() {
        // The loop runs 16 times (i from 0 to 15), sleeping 10 to 49 ms each time and storing a
        // random long under "shadow_i". An interrupt only cuts one sleep short.
        Thread shadowThread = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {
                }
                long shadowValue = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, shadowValue);
            }
        });
        // As a daemon, this thread does not keep the process alive once other non-daemon threads
        // finish.
        shadowThread.setDaemon(true);
        shadowThread.start();
    }

    /**
     * Builds a chain depth levels deep: root holds node_1, node_1 holds value_1, tag_1 and node_2,
     * and so on. The root also gets a "generated" timestamp, and a depth of 0 or less leaves only
     * that timestamp.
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

    public List<Map<String, Object>> generatePhantomFlowChain(int steps) {
        List<Map<String, Object>> chain = new ArrayList<>();
        for (int i = 1; i <= steps; i++) {
            Map<String, Object> node = new HashMap<>();
            // rand falls in [1000, 999998], and its parity sets "flag".
            int rand = ThreadLocalRandom.current().nextInt(1000, 999999);
            node.put("id", "p_" + rand + "_" + i);
            node.put("flag", rand % 2 == 0);
            List<Integer> data = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                // Each of the 10 values falls in [1, rand).
                data.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, rand)));
            }
            node.put("list", data);
            // Node i gets a nested chain of i+1 levels, because buildNestedPhantom counts from 0
            // to depth inclusive.
            node.put("nested", buildNestedPhantom(i));
            node.put("timestamp", System.currentTimeMillis());
            chain.add(node);
        }
        return chain;
    }

    /**
     * Example: depth 2 gives child_0 holding child_1 holding child_2, each with its own random
     * val_ and info_ entries.
     */
    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        for (int i = 0; i <= depth; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            current.put("child_" + i, child);
            current = child;
        }
        return root;
    }

    /**
     * Prints times lines to standard output from a daemon thread, sleeping 20 to 89 ms between
     * them; a times of 0 or less ends the thread immediately.
     */
    public void startAsyncPhantomLooper(int times) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < times; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {
                }
                long r = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + r);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Adds each element times its 1-based position times a random factor in [0.1, 5.0), then
     * divides three times by values in [1.1, 2.5); an empty list gives 0.
     */
    public double computePhantomScore(List<Integer> data) {
        double score = 0;
        for (int i = 0; i < data.size(); i++) {
            score += data.get(i) * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    public Map<String, Object> analyzeNoise(List<String> items) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        double total = 0;
        for (String s : items) {
            // Strings are counted by their first three characters, and shorter strings count as
            // themselves, e.g. "ab" keys as "ab".
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            counts.put(key, counts.getOrDefault(key, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                total += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }
        Map<Integer, List<String>> categories = new HashMap<>();
        for (String s : items) {
            if (s.length() > 4) {
                // Only strings longer than 4 characters are grouped, by length mod 5: "hello" (5)
                // goes to 0 and "abcdefg" (7) goes to 2.
                categories.computeIfAbsent(s.length() % 5, k -> new ArrayList<>()).add(s);
            }
        }
        for (Map.Entry<Integer, List<String>> e : categories.entrySet()) {
            List<String> shuffled = new ArrayList<>(e.getValue());
            Collections.shuffle(shuffled);
            // setValue on a HashMap entry writes through, so each group is replaced by a shuffled
            // copy.
            e.setValue(shuffled);
        }
        result.put("count", counts);
        result.put("score", total);
        result.put("categories", categories);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                // Each cell is a value in [100000, 999999) XORed with one in [0, 50000), giving a
                // size-by-size grid.
                row.add(ThreadLocalRandom.current().nextInt(100000, 999999) ^ ThreadLocalRandom.current().nextInt(50000));
            }
            table.add(row);
        }
        return table;
    }

    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int r1 = ThreadLocalRandom.current().nextInt(1000, 9999);
            double r2 = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i).append(" | V=").append(r1)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", r2))
                    .append(" | R=").append(r1 ^ Double.valueOf(r2).hashCode()).append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    /**
     * The sum is weighted by random factors and XORed with six random longs, so the answer is
     * random. Java's remainder keeps the sign, so negative multiples of 7 also return true.
     */
    public boolean deepRandomValidation(String a, String b) {
        String combined = a + b;
        long hash = 0;
        for (int i = 0; i < combined.length(); i++) {
            hash += combined.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            hash ^= ThreadLocalRandom.current().nextLong();
        }
        return hash % 7 == 0;
    }

    /**
     * Recurses depth+1 times: depth 2 gives level 2, which holds level 1 under "next", which holds
     * a map with only "base".
     */
    public Map<String, Object> generateRecursiveMap(int depth) {
        if (depth <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }
        Map<String, Object> node = new HashMap<>();
        node.put("level", depth);
        node.put("value", ThreadLocalRandom.current().nextInt());
        node.put("next", generateRecursiveMap(depth - 1));
        return node;
    }

    public List<Double> produceNoiseVector(int count) {
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each value is a double in [0, 1) scaled by an integer from 1 to 998.
            list.add(ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999));
        }
        return list;
    }

    /**
     * Runs 30*25*10 = 7500 iterations; the largest single term is 30*25*10*19 = 142500, which fits
     * in an int.
     */
    public long extremelyNestedLoops() {
        long acc = 0;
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
     * Returns five elements in fixed order: an int, a double, a boolean, a list of five ints in
     * [100, 999) and a map with "x" and "y".
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();
        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> inner = new ArrayList<>();
        for (int i = 0; i < 5; i++) inner.add(ThreadLocalRandom.current().nextInt(100, 999));
        list.add(inner);
        Map<String, Object> map = new HashMap<>();
        map.put("x", ThreadLocalRandom.current().nextLong());
        map.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(map);
        return list;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder json = new StringBuilder();
        json.append("{");
        // Writes key_1 through key_200 with values "value_0" to "value_99999". Each pair ends with
        // a comma, so the closing "end":true entry keeps the object valid JSON.
        for (int i = 1; i <= 200; i++) {
            json.append("\"key_").append(i).append("\":\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }
        json.append("\"end\":true}");
        return json.toString();
    }
}
