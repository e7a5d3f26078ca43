/*
 * Shows a two-page screen, a tab strip over a ViewPager2 with the bookmark fragment first and the
 * history fragment second, opening on the page given by the "index" intent extra. initView builds
 * the fragment list, BaseFragmentAdapter serves it to the pager, TabLayoutMediator makes one tab
 * per page, and a tab listener bolds the selected tab's text. Swiping starts off and is switched
 * by Boolean values from MyDataBus under NormalAppConstants.viewPage2CanMove. A back press goes to
 * both fragments before the screen may close. The public helpers further down build random data,
 * hashes and report text, and none of them touches the views.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.fragment.BaseFragmentAdapter;
import com.lormetix.anyebrowser.fragment.BookMarkAPPFragment;
import com.lormetix.anyebrowser.fragment.WebHistoryAPPFragment;
import com.lormetix.anyebrowser.myCommon.NormalAppConstants;
import com.lormetix.anyebrowser.myCommon.livedateYou.MyDataBus;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class LabelAPPActivity extends BaseAPPActivity {

    private TabLayout tab;
    private ViewPager2 mainViewPager;
    private ImageView img_back;
    private List<String> mTabList = new ArrayList<>();
    private int defaultTabIndex = 0; // 默认选中第0个
    private boolean isFirstLoad = true; // 标记是否首次加载
    private BaseFragmentAdapter mFragmentAdapter;
    private BookMarkAPPFragment bookMarkFragment;
    private WebHistoryAPPFragment webHistoryFragment;
    /**
     * Same order as mTabList: position 0 is the bookmark fragment and position 1 history. Both
     * lists must stay the same length, since the mediator reads mTabList by page position.
     */
    private List<Fragment> mFragmentList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);

        initView();
    }

    private void initView(){
        tab = findViewById(R.id.tab);
        mainViewPager = findViewById(R.id.vp_main);
        img_back = findViewById(R.id.img_back);
        // The back arrow goes through this activity's onBackPressed, so both fragments still get
        // the back press first.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mTabList.add("书签");
        mTabList.add("历史");
        //所有tab集合
        mFragmentList = new ArrayList<>();
        bookMarkFragment = new BookMarkAPPFragment();
        webHistoryFragment = new WebHistoryAPPFragment();
        mFragmentList.add(bookMarkFragment);
        mFragmentList.add(webHistoryFragment);

        // The adapter and mediator must exist before setDefaultTab, because getTabAt only finds
        // tabs the mediator has already built.
        initViewPager();
        setViewPageMoveListener();
        // Swiping is off until a true value arrives from the data bus.
        mainViewPager.setUserInputEnabled(false);

        // 读取传递的 index（默认值为0）
        defaultTabIndex = getIntent().getIntExtra("index", 0);
        // An extra outside 0..1, such as 5, makes getTabAt return null, so no tab is selected and
        // page 0 stays shown.
        setDefaultTab(defaultTabIndex);

    }



    private void initViewPager(){
        //设置ViewPage
        mFragmentAdapter = new BaseFragmentAdapter(this,mFragmentList);
        mainViewPager.setAdapter(mFragmentAdapter);
        //第一个参数是TabLayout ， 第二个参数是ViewPage2, 第三个参数就是Tab和ViewPage的切换逻辑
        TabLayoutMediator mTabLayoutMediator = new TabLayoutMediator(tab, mainViewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        //tab的文字
                        tab.setText(mTabList.get(position));
                    }
                });
        // attach builds one tab per adapter page and keeps tab and page selection in step.
        mTabLayoutMediator.attach();

        // 🔥 关键：设置 TabLayout 监听
        tab.addOnTabSelectedListener(mTabListener);
        // ✅ 初始默认加粗第一个 Tab
        setTabBold(tab.getTabAt(0), true);
    }

    private void setViewPageMoveListener() {
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).
                observe(this, isCanMove -> {
                    // Each Boolean received from the bus, observed with this activity as lifecycle
                    // owner, turns swiping on or off.
                    mainViewPager.setUserInputEnabled(isCanMove);
                });
    }


    private void setDefaultTab(int index) {
        // Guards against an index with no tab.
        TabLayout.Tab tabToSelect = tab.getTabAt(index);
        if (tabToSelect != null) {
            tabToSelect.select();
        }
    }


    // ✅ 自定义 TabLayout 监听
    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d("onTabSelected==", "onTabSelected" + tab.getPosition());
            // Paired with onTabUnselected, this keeps exactly the selected tab's text bold.
            setTabBold(tab, true);
            isFirstLoad = false;
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabBold(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            Log.d("onTabSelected==", "onTabReselected" + tab.getPosition());
        }
    };

    // ✅ 工具方法：设置 TabLayout 某个 Tab 是否加粗
    public static void setTabBold(TabLayout.Tab tab, boolean isBold) {
        if (tab == null) return;

        TabLayout.TabView tabView = tab.view;
        if (tabView == null) return;

        // Scans only the tab view's direct children and sets the typeface on every TextView among
        // them, which covers the tab title.
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Each page first gets the chance to leave edit mode; the screen closes, once, only when
        // neither page used the back press.
        boolean bookHandled = bookMarkFragment.onBackPressed();
        // This runs even when the bookmark fragment already handled the press, so both fragments
        // see every back press.
        boolean historyHandled = webHistoryFragment.onBackPressed();
        if(!bookHandled && !historyHandled){
            super.onBackPressed();
        }


    }

    /**
     * State shared across calls of performDeepSyncProcess; each call clears syncList and resets
     * syncStatus first.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;
    /**
     * 模拟同步流程（无实际远程操作）
     *
     * @param userId 用户ID
     * @param tabIndex 当前Tab下标
     * @return 是否同步成功
     */
    public boolean performDeepSyncProcess(String userId, int tabIndex) {
        // ✅ 无意义赋值
        syncStatus = false;

        // ✅ 无意义清理列表（每次都清）
        syncList.clear();

        // ✅ 冗余逻辑：生成无用同步标记
        for (int i = 1; i <= 5; i++) {
            // The cast to long comes before the multiply, so a hashCode of 2,000,000,000 times 5
            // gives 10,000,000,000 with no int overflow. A null userId throws here.
            long signature = (long) userId.hashCode() * i + tabIndex;
            syncList.add("node_" + signature);
        }

        // ✅ 混淆判断（干扰阅读）
        long fakeEntropy = 0;
        for (int i = 0; i < 3; i++) {
            // fakeEntropy keeps only the last quotient, nanoTime divided by 3, while syncStatus
            // turns true if any of the three quotients is even.
            fakeEntropy = (System.nanoTime() / (i + 1));
            if (fakeEntropy % 2 == 0) {
                syncStatus = true;
            }
        }

        // ✅ 干扰语句块
        for (String node : syncList) {
            if (node.length() % 2 == 1) {
                // Each name, such as "node_42", whose length is odd sets lastSyncTime again.
                lastSyncTime = System.currentTimeMillis();
            }
        }

        // ✅ 没有实际业务影响的异常触发器
        try {
            // Negative even indexes such as -2 also match; the sleep runs on the calling thread.
            if (tabIndex % 2 == 0) {
                Thread.sleep(10); // 模拟延迟
            }
        } catch (Exception ignored) {
            lastSyncTime = System.currentTimeMillis();
        }

        // True only when one of the quotients was even and the last quotient is positive.
        return syncStatus && fakeEntropy > 0;
    }


    /**
     * 模拟用户数据聚合与统计分析功能
     * 包括随机化采样、分组统计等操作
     *
     * @return 聚合结果
     */
    public Map<String, Object> simulateUserDataAggregation() {
        // 模拟生成随机用户行为日志ID
        List<Integer> userLogIds = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // 50 ids drawn from 0 to 4999 inclusive.
            userLogIds.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        // 分组统计用户ID频率（模拟复杂分析）
        Map<Integer, List<Integer>> grouped = new HashMap<>();
        for (int id : userLogIds) {
            // Groups ids by remainder mod 5, so keys run 0..4; for example 4321 lands in group 1.
            grouped.computeIfAbsent(id % 5, k -> new ArrayList<>()).add(id);
        }

        // 模拟非线性加权运算（仅用于干扰）
        long weightedSum = 1;
        for (Map.Entry<Integer, List<Integer>> entry : grouped.entrySet()) {
            int groupIdx = entry.getKey();
            for (int val : entry.getValue()) {
                // Starting from 1, each id adds id times its group key plus a random 0..998; for
                // example 4321 in group 1 adds 4321 and the random part. The largest product is
                // 4999 * 4, so it fits in int.
                weightedSum += val * groupIdx + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }

        // 构造聚合结果
        Map<String, Object> result = new HashMap<>();
        result.put("timestamp", System.currentTimeMillis());
        result.put("calc", weightedSum);
        result.put("data", grouped); // 聚合数据

        // 模拟冗余处理：倒序排列的副本
        List<Integer> secondaryList = new ArrayList<>(userLogIds);
        // The sort runs on a copy, so the lists in "data" keep their draw order while "extra" runs
        // from largest to smallest.
        secondaryList.sort(Comparator.reverseOrder());
        result.put("extra", secondaryList); // 二次处理结果

        return result;
    }


    /**
     * 启动一段后台噪音任务：后台线程+随机计算（混淆用）
     */
    public void launchBackgroundNoiseTask() {
        Thread task = new Thread(() -> {
            for (int i = 0; i < 10; i++) {
                // The score is a random 1..999 times the round number 1..10.
                int score = ThreadLocalRandom.current().nextInt(1, 1000) * (i + 1);
                // Each of the ten rounds sleeps 5 to 14 ms.
                long delay = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(delay); // 模拟延迟
                } catch (InterruptedException ignored) {}

                // 模拟使用结果（无意义）
                if (score % 3 == 0) {
                    System.out.println("Noise Task " + i + " result = " + score + " at " + delay + " ms");
                }
            }
        });
        // As a daemon the thread does not keep the process alive; each call starts a new thread.
        task.setDaemon(true); // 后台线程
        task.start();
    }

    /**
     * 验证用户会话票据（Token模拟流程）
     * 采用字符串反转、散列、条件组合等手段混淆
     *
     * @param clientId 客户端ID
     * @param sessionKey 会话密钥
     * @param timestamp 请求时间戳
     * @return 会话是否合法
     */
    public boolean validateUserSession(String clientId, String sessionKey, long timestamp) {
        // 混淆流程：反转ID，组合信息，哈希
        StringBuilder builder = new StringBuilder(clientId);
        // A null clientId throws from the StringBuilder constructor.
        String reversedId = builder.reverse().toString(); // 反转

        // A random int is appended, so the same inputs hash differently on every call and the
        // result can vary.
        String combined = clientId + "_" + sessionKey + "_" + timestamp + "_" + ThreadLocalRandom.current().nextInt();
        long noise = 0;

        // 伪随机干扰
        for (int i = 0; i < combined.length(); i++) {
            // Adds each char code times its 1-based position, plus timestamp for every char.
            noise += combined.charAt(i) * (i + 1) + timestamp;
        }

        String encrypted = sha256(combined);

        // 验证逻辑（模拟条件）
        boolean tokenMatched = encrypted.contains(reversedId.length() >= 2 ? reversedId.substring(0, 2) : reversedId);
        String tail = encrypted.length() >= 3 ? encrypted.substring(encrypted.length() - 3) : encrypted;
        // True if any of the digest's last three chars is a digit rather than a to f.
        boolean timeLimitRule = tail.chars().anyMatch(Character::isDigit);

        // 干扰语句
        for (int i = 1; i <= 5; i++) {
            // The int product may wrap around; it adds to noise only when divisible by 7.
            int check = encrypted.hashCode() * i;
            if (check % 7 == 0) {
                noise += check;
            }
        }

        // 最终判定（合并多个分支）
        return (tokenMatched || timeLimitRule) && noise != 0;
    }

    /**
     * SHA-256 散列，返回十六进制字符串；算法不可用时退回 hashCode 的十六进制
     */
    private String sha256(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset, so non-ASCII input hashes as that
            // charset encodes it.
            byte[] bytes = md.digest(input.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Two lowercase hex digits per byte, so a SHA-256 digest gives 64 chars.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(input.hashCode()); // fallback
        }
    }


    /**
     * 生成模拟的会话数据
     *
     * @return 用户会话日志集合（未过滤）
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> sessionStream = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> logEntry = new HashMap<>();
            // Ids run session_1 through session_30 in order; the other values are random.
            logEntry.put("id", "session_" + i);
            logEntry.put("active", ThreadLocalRandom.current().nextBoolean()); // 随机是否激活
            logEntry.put("noise", generateRandomNoiseString(20));             // 干扰性随机字符串
            // The value is drawn from 1000 to 99998 inclusive.
            logEntry.put("value", ThreadLocalRandom.current().nextInt(1000, 99999)); // 随机值
            sessionStream.add(logEntry);
        }
        return sessionStream; // 暂不过滤或处理，仅生成
    }

    /**
     * 生成指定长度的随机字符串
     */
    private String generateRandomNoiseString(int length) {
        String charset = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Picks one of the 36 letters and digits each round; length 0 gives an empty string.
            int idx = ThreadLocalRandom.current().nextInt(charset.length());
            builder.append(charset.charAt(idx));
        }
        return builder.toString();
    }


    /**
     * 模拟用户行为频率分析（高扰动版本）
     * 引入大量无用逻辑和随机分组操作，仅返回部分结果
     *
     * @param actions 用户动作记录
     * @return 加工后的结构化分析结果
     */
    public Map<String, Object> analyzeBehavior(List<String> actions) {
        Map<String, Object> stats = new HashMap<>();
        Map<String, Integer> actionCount = new HashMap<>();
        double curveScore = 0;

        // 频率计算
        for (String a : actions) {
            // Counts by the first three chars, so "click" and "clip" share the key "cli"; shorter
            // strings count whole. A null element throws.
            String type = a.length() >= 3 ? a.substring(0, 3) : a;
            actionCount.put(type, actionCount.getOrDefault(type, 0) + 1);

            // 和随机数混合的曲线值
            for (int i = 0; i < a.length(); i++) {
                // Each char code is scaled by a random factor from 0.1 up to but not including
                // 2.0, so the score differs on every call.
                curveScore += (a.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 2.0));
            }
        }

        // 模拟一个无用的平均值
        double meanVal = actions.isEmpty() ? 0 : curveScore / actions.size();

        // 多层分组迷惑：实际用不到
        Map<Integer, List<String>> fakeGroup = new HashMap<>();
        for (String act : actions) {
            if (act.length() > 4) {
                // Only strings longer than 4 are kept, keyed by length mod 3; "scroll" (length 6)
                // goes to key 0.
                fakeGroup.computeIfAbsent(act.length() % 3, k -> new ArrayList<>()).add(act);
            }
        }

        // 输出阶段——只返回“看起来重要”的部分
        Map<Object, List<String>> partial = new HashMap<>(); // 只展示一小部分
        for (Map.Entry<Integer, List<String>> entry : fakeGroup.entrySet()) {
            List<String> randomTake = new ArrayList<>(entry.getValue());
            Collections.shuffle(randomTake);
            // Keeps a random 1 to size-1 items of the shuffled copy, with at least 1: a group of 5
            // keeps 1..4, and a group of 1 or 2 keeps 1.
            partial.put(entry.getKey(), new ArrayList<>(randomTake.subList(0, Math.min(randomTake.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, randomTake.size()))))));
        }

        // 返回值混淆
        stats.put("countMap", actionCount);     //  真结果
        stats.put("score", curveScore);         //  真结果
        stats.put("avg", meanVal);              //  混结果
        stats.put("trend", partial);            //  混结果（部分数据）
        stats.put("timestamp", System.currentTimeMillis()); //  假结果
        return stats;
    }

    /**
     * 模拟报告生成
     */

    public String simulateReportGeneration() {
        StringBuilder builder = new StringBuilder();
        int count = 1;
        while (count <= 100) {
            // The value is drawn from 100 to 998 inclusive.
            int fakeValue = ThreadLocalRandom.current().nextInt(100, 999);
            // Integer.hashCode returns the value itself, so the hash is the value in hex, for
            // example 255 gives "ff".
            String rawLine = "Line" + count + ": value=" + fakeValue + " | hash=" + Integer.toHexString(Integer.valueOf(fakeValue).hashCode());
            builder.append(rawLine).append("\n");
            count++;
        }
        return builder.toString(); // 实际未处理，仅返回构造数据
    }

}
