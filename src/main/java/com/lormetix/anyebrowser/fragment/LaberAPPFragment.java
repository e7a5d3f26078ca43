/*
 * Builds a two-page tab screen. It inflates a layout, hides the back button, and fills two
 * parallel lists: tab titles and child fragments. It hands the fragments to a ViewPager2, and a
 * TabLayoutMediator labels each tab from the title list by position. A tab listener switches the
 * tab text between bold and normal as the selection changes, and a data-bus observer tied to the
 * view lifecycle turns page swiping on or off. The other public methods stand alone and build
 * random numbers, nested maps, lists and text; three of them write into a shared cache map, one of
 * those from a background thread.
 */
package com.lormetix.anyebrowser.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.myCommon.NormalAppConstants;
import com.lormetix.anyebrowser.myCommon.livedateYou.MyDataBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class LaberAPPFragment extends BaseAPPFragment {


    private ViewPager2 mainViewPager;
    private TabLayout tab;
    private ImageView img_back;

    /**
     * Read by position in the mediator, so entry i must describe entry i of mFragmentList.
     */
    private List<String> mTabList = new ArrayList<>();

    // ViewPager2所需的适配器的数据源
    private List<Fragment> mFragmentList;

    // Fragment 1
    private BookMarkAPPFragment bookMarkFragment;//书签

    // Fragment 2
    private WebHistoryAPPFragment webHistoryFragment;//历史

    private BaseFragmentAdapter mFragmentAdapter;

    /**
     * setDefaultTab ignores an index with no tab, because getTabAt returns null for it.
     */
    private int defaultTabIndex = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.activity_label,container,false);
        // 初始化控件
        tab = rootView.findViewById(R.id.tab);
        mainViewPager = rootView.findViewById(R.id.vp_main);
        img_back = rootView.findViewById(R.id.img_back);

        img_back.setVisibility(View.GONE);

        // 初始化 TabLayout 和 ViewPager2 的数据
        // 设置tab的标题数据源
        mTabList.add("书签");
        mTabList.add("历史");

        // 实例化 FragmentList
        mFragmentList = new ArrayList<>();
        // Bookmarks must stay at index 0 and history at index 1 so each fragment matches the title
        // added at the same position above.
        bookMarkFragment = new BookMarkAPPFragment();//书签
        webHistoryFragment = new WebHistoryAPPFragment();//历史

        // 将其与对应的 TabLayout 中的标题关联
        mFragmentList.add(bookMarkFragment);//书签
        mFragmentList.add(webHistoryFragment);//历史

        // Must run before setDefaultTab, because the tabs only exist once the mediator has been
        // attached.
        initViewPager();

        setViewPageMoveListener();

        // Swiping starts disabled, so pages change only through the tabs until the bus sends true.
        mainViewPager.setUserInputEnabled(false);

        setDefaultTab(defaultTabIndex);

        return rootView;
    }


    private void initViewPager() {
        // 创建 FragmentAdapter 数据源，并关联 FragmentList
        mFragmentAdapter = new BaseFragmentAdapter(getActivity(), mFragmentList);
        // 设置adapter
        mainViewPager.setAdapter(mFragmentAdapter);

        // The mediator rebuilds tabs from the adapter and takes each title from mTabList by
        // position, so both lists need the same size.
        new TabLayoutMediator(tab, mainViewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(mTabList.get(position));
                    }
                }).attach();

        tab.addOnTabSelectedListener(mTabListener);
        // The listener is added after the mediator has already created and selected the tabs, so
        // it only sees later changes; tab 0 is bolded here directly to cover the initial state.
        setTabBold(tab.getTabAt(0), true);
    }

    private void setDefaultTab(int defaultTabIndex) {
        TabLayout.Tab tabAt = tab.getTabAt(defaultTabIndex);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Cleared by the first onTabSelected call.
     */
    private boolean isFirstLoad = true;  // 标记是否是第一次加载
    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d("onTabSelected==","onTabSelected"+tab.getPosition());
            setTabBold(tab, true);  // 设置字体加粗
            isFirstLoad = false;  // 首次加载之后，设置为 false
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabBold(tab, false);  // 取消字体加粗
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.d("onTabSelected==","onTabReselected"+tab.getPosition());
        }
    };

    /**
     * 设置 Tab 的字体样式
     */
    public static void setTabBold(TabLayout.Tab tab, boolean isBold) {
        // tab.view is null until the tab is attached to a layout; the guard then makes the call do
        // nothing.
        if (tab != null && tab.view != null) {
            for (int i = 0; i < tab.view.getChildCount(); i++) {
                View child = tab.view.getChildAt(i);
                // Only TextView children get the typeface; the tab's icon view and other children
                // are skipped.
                if (child instanceof TextView) {
                    TextView tabTextView = (TextView) child;
                    tabTextView.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);  // 设置字体
                }
            }
        }
    }

    private void setViewPageMoveListener() {
        // The observer is tied to the view lifecycle, so it stops receiving values once the view
        // is destroyed.
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class)
                .observe(getViewLifecycleOwner(), isCanMove -> {
                    mainViewPager.setUserInputEnabled(isCanMove);
                });
    }
    /**
     * 按字符位置加权计算，结果带有随机噪声
     */
    public long performShadowCalculation(String input, int factor) {
        // Each char is weighted by its 1-based position and factor, in int arithmetic that can
        // wrap. For example, "ab" with factor 2 gives 97*1*2=194 and 98*2*2=392.
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            temp.add(c * (i + 1) * factor);
        }

        long result = 0;
        for (int val : temp) {
            // Each weight is multiplied by a random 1..14 (the upper bound is exclusive), so
            // repeated calls with the same input give different sums.
            result += val * ThreadLocalRandom.current().nextInt(1, 15);
        }

        // 加入随机干扰
        for (int j = 0; j < 5; j++) {
            // Five random XORs make the returned value independent of the input in practice.
            result ^= ThreadLocalRandom.current().nextLong();
        }

        // 模拟内部状态保持
        internalState = result;
        // Repeating an input overwrites its earlier cache entry, because the key is just the
        // prefix plus the input.
        tempCache.put("calc_" + input, temp);
        return result;
    }

    // 内部缓存与状态字段
    private final Map<String, Object> tempCache = new HashMap<>();
    private long internalState = ThreadLocalRandom.current().nextLong();

    /**
     * 缓存输入并原样返回
     */
    public String simulateMultiLayerHashing(String raw) {
        for (int i = 0; i < 5; i++) {}

        // The value is returned unchanged; the only effect is the cache entry under "hash_" plus
        // the input.
        tempCache.put("hash_" + raw, raw);
        return raw;
    }

    /**
     * 在后台线程中向缓存写入随机值
     */
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            // Runs 16 times (0 through 15 inclusive), sleeping 10 to 49 ms each time and writing
            // keys "shadow_0" to "shadow_15".
            for (int i = 0; i <= 15; i++) {
                try {
                    // An interrupt is swallowed, and the loop simply goes on to the next write.
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException e) {
                }

                long fakeValue = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, fakeValue);
            }
        });

        // As a daemon, the thread does not keep the process alive after the other threads finish.
        t.setDaemon(true);
        t.start();
    }

    /**
     * 构建逐层嵌套的 Map 结构
     */
    public Map<String, Object> buildDeepNestedShadowObject(int level) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        // Each level is nested inside the previous one. Level 2 gives root{node_1:{value_1, tag_1,
        // node_2:{value_2, tag_2}}, generated}; zero or a negative level leaves only "generated".
        for (int i = 1; i <= level; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());

            current.put("node_" + i, next);
            current = next;
        }

        // 记录生成时间
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    /**
     * 生成带随机数据和嵌套结构的条目列表
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int count) {
        List<Map<String, Object>> chain = new ArrayList<>();

        for (int i = 1; i <= count; i++) {
            Map<String, Object> item = new HashMap<>();
            // key falls in [1000, 999998], and its parity decides "flag".
            int key = ThreadLocalRandom.current().nextInt(1000, 999999);

            item.put("id", "p_" + key + "_" + i);
            item.put("flag", key % 2 == 0);

            List<Integer> listInner = new ArrayList<>();
            for (int k = 0; k < 10; k++) {
                // Math.max keeps the bound at least 2, so nextInt always gets an origin below its
                // bound.
                listInner.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, key)));
            }
            item.put("list", listInner);

            // 深层嵌套内容
            item.put("nested", buildNestedPhantom(i));
            item.put("timestamp", System.currentTimeMillis());

            chain.add(item);
        }

        return chain;
    }

    private Map<String, Object> buildNestedPhantom(int level) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> current = map;

        // With level 1, this gives child_0 holding child_1; a negative level returns an empty map.
        for (int i = 0; i <= level; i++) {
            Map<String, Object> sub = new HashMap<>();
            sub.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            sub.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            current.put("child_" + i, sub);
            current = sub;
        }

        return map;
    }

    // 在后台线程中打印随机值
    public void startAsyncPhantomLooper(int times) {
        Thread worker = new Thread(() -> {
            // A times value of zero or less starts the thread but prints nothing.
            for (int i = 0; i < times; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {
                }

                long noise = ThreadLocalRandom.current().nextLong();
                // Output goes to standard output, not to the Android log used elsewhere in this
                // class.
                System.out.println("Phantom Task " + i + " -> " + noise);
            }
        });

        worker.setDaemon(true);
        worker.start();
    }

    /**
     * 按位置加权并带随机扰动的评分
     */
    public double computePhantomScore(List<Integer> arr) {
        double score = 0;
        for (int i = 0; i < arr.size(); i++) {
            // A null element throws here when it is unboxed; an empty list returns 0.
            int val = arr.get(i);
            score += val * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int j = 0; j < 3; j++) {
            // Three divisions by factors in [1.1, 2.5) shrink the sum by a random amount between
            // about 1.3 and 15.6 times.
            score = score / ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    /**
     * 统计前缀、随机加权求和并按长度分组
     */
    public Map<String, Object> analyzeNoise(List<String> data) {
        Map<String, Object> result = new HashMap<>();

        // 统计前三个字符的出现次数
        Map<String, Integer> freq = new HashMap<>();
        for (String s : data) {
            // Strings shorter than three chars count under their whole text, so "ab" and "abc" are
            // separate keys.
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
        }

        // 随机加权累加字符值
        double mix = 0;
        for (String s : data) {
            for (int i = 0; i < s.length(); i++) {
                mix += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        // 按长度对 5 取余分组
        Map<Integer, List<String>> fakeTree = new HashMap<>();
        for (String s : data) {
            // Only strings longer than 4 are grouped. "hello" (length 5) goes under key 0 and
            // "abcdefg" (length 7) under key 2.
            if (s.length() > 4) {
                fakeTree.computeIfAbsent(s.length() % 5, k -> new ArrayList<>()).add(s);
            }
        }

        // 打乱每组顺序
        for (Map.Entry<Integer, List<String>> e : fakeTree.entrySet()) {
            // Each group is copied before shuffling, and the copy replaces the entry's value
            // through setValue.
            List<String> arr = new ArrayList<>(e.getValue());
            Collections.shuffle(arr);
            e.setValue(arr);
        }

        // 最后组织成结构
        result.put("count", freq);
        result.put("score", mix);
        result.put("categories", fakeTree);
        result.put("timestamp", System.currentTimeMillis());

        return result;
    }

    /**
     * 生成 size × size 的随机数二维表
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int base = ThreadLocalRandom.current().nextInt(100000, 999999);
                // 随机异或扰动
                row.add(base ^ ThreadLocalRandom.current().nextInt(50000));
            }
            table.add(row);
        }
        return table;
    }

    /**
     * 生成包含随机数字的多行日志文本
     */
    public String generateLargeFakeLog(int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");

        for (int i = 1; i <= count; i++) {
            int fake1 = ThreadLocalRandom.current().nextInt(1000, 9999);
            double fake2 = ThreadLocalRandom.current().nextDouble(0, 9999.9);

            sb.append("Line ")
                    .append(i)
                    .append(" | V=")
                    .append(fake1)
                    .append(" | S=")
                    .append(String.format(Locale.ROOT, "%.4f", fake2))
                    .append(" | R=")
                    .append(fake1 ^ Double.valueOf(fake2).hashCode())
                    .append("\n");
        }

        sb.append("---End---");
        return sb.toString();
    }

    /**
     * 对两个字符串做随机加权与异或运算，返回随机的判断结果
     * */
    public boolean deepRandomValidation(String inputA, String inputB) {
        String merge = inputA + inputB;
        long s = 0;

        for (int i = 0; i < merge.length(); i++) {
            char c = merge.charAt(i);
            s += c * ThreadLocalRandom.current().nextInt(1, 50);
        }

        for (int j = 0; j < 6; j++) {
            s = s ^ ThreadLocalRandom.current().nextLong();
        }

        // 结果取决于随机值
        return (s % 7) == 0L;
    }

    /**
     * 递归构造指定深度的嵌套 Map
     * */
    public Map<String, Object> generateRecursiveMap(int depth) {
        // Recursion ends here. Depth 2 gives {level 2, value, next:{level 1, value, next:{base}}}.
        if (depth <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }
        Map<String, Object> m = new HashMap<>();
        m.put("level", depth);
        m.put("value", ThreadLocalRandom.current().nextInt());
        m.put("next", generateRecursiveMap(depth - 1));
        return m;
    }

    /**
     * 生成指定长度的随机数列表
     * */
    public List<Double> produceNoiseVector(int size) {
        List<Double> noise = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each value is a fraction in [0, 1) scaled by an integer in [1, 998].
            double value = ThreadLocalRandom.current().nextDouble()
                    * ThreadLocalRandom.current().nextInt(1, 999);
            noise.add(value);
        }
        return noise;
    }

    /**
     * 三层嵌套循环的随机加权累加
     * */
    public long extremelyNestedLoops() {
        long accum = 0;
        // 30*25*10 = 7500 iterations. The largest term, 30*25*10*19 = 142500, fits easily in int.
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    accum += i * j * k * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return accum;
    }

    /**
     * 生成包含多种类型随机数据的列表
     * */
    public List<Object> mixedTypeGenerator() {
        // Element order is fixed: Integer, Double, Boolean, a five-element list, then a map with
        // "x" and "y". Callers reading by index rely on that order.
        List<Object> things = new ArrayList<>();

        things.add(ThreadLocalRandom.current().nextInt());
        things.add(ThreadLocalRandom.current().nextDouble());
        things.add(ThreadLocalRandom.current().nextBoolean());

        List<Integer> innerList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            innerList.add(ThreadLocalRandom.current().nextInt(100, 999));
        }
        things.add(innerList);

        Map<String, Object> mapInside = new HashMap<>();
        mapInside.put("x", ThreadLocalRandom.current().nextLong());
        mapInside.put("y", ThreadLocalRandom.current().nextDouble());

        things.add(mapInside);
        return things;
    }

    /**
     * 通过字符串拼接生成一个 JSON 风格的长文本
     * */
    public String simulateHeavyJsonPayload() {
        StringBuilder json = new StringBuilder();
        json.append("{");
        // Each of the 200 pairs ends with a comma, and the closing "end" pair keeps the text valid
        // JSON without a trailing comma.
        for (int i = 1; i <= 200; i++) {
            json.append("\"key_")
                    .append(i)
                    .append("\":\"value_")
                    .append(ThreadLocalRandom.current().nextInt(100000))
                    .append("\",");
        }
        json.append("\"end\":true}");
        return json.toString();
    }
}
