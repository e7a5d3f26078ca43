/*
 * Hosts a four-page bottom-tab screen: a ViewPager2 with swiping turned off shows the fragments,
 * and a TabLayout of custom tab views drives it. Tab selection, tab reselection and a MainTabEven
 * event from EventBus all lead to bottomTabClickAction. That method stores the chosen index in
 * defaultTabIndex, repaints every tab's label colour and icon from that index, and then moves the
 * pager without animation. Tab labels in mTabList and pages in mFragmentList are matched by index,
 * so both must be filled in the same order before initViewPager runs. The back key needs two
 * presses within two seconds to end the process. The remaining public methods build random or
 * hash-derived maps, lists, strings and flags and never touch the tabs or the pager.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.fragment.BaseFragmentAdapter;
import com.lormetix.anyebrowser.fragment.BrowserAPPFragment;
import com.lormetix.anyebrowser.fragment.LaberAPPFragment;
import com.lormetix.anyebrowser.fragment.MainAPPFragment;
import com.lormetix.anyebrowser.fragment.MyAPPFragment;
import com.lormetix.anyebrowser.fragment.WindowAPPFragment;
import com.lormetix.anyebrowser.fragment.XSAPPFragment;
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.MainTabEven;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.popupwindow.MenuPopupWindow;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAPPActivity extends BaseAPPActivity {
    private BaseFragmentAdapter mFragmentAdapter;
    private TabLayout tab;
    private ViewPager2 mainViewPager;
    private MenuPopupWindow menuPopupWindow;
    private View view;


    /**
     * Pages in tab order: page i is shown when tab i is selected. The adapter receives this list
     * in initViewPager.
     */
    private List<Fragment> mFragmentList;

    private MainAPPFragment mainFragment;
    private LaberAPPFragment laberFragment;
    private XSAPPFragment xsFragment;
    private MyAPPFragment myFragment;
    private WindowAPPFragment windowFragment;
    private BrowserAPPFragment browserFragment;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, as setCurrentItem requires. Selecting the home tab
     * redraws the bar and jumps to page 0 with no animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTabEven message) {
        setDefaultTab();
    }


    /**
     * Index of the last tab handled by bottomTabClickAction. bindTab reads it to decide which tab
     * is drawn as selected. It starts at 0, matching the first tab.
     */
    private int defaultTabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setImmersiveStatusBar();
        mainViewPager = findViewById(R.id.vp_main);
        mFragmentList = new ArrayList<>();

        mainFragment = new MainAPPFragment();
        laberFragment = new LaberAPPFragment();
        xsFragment = new XSAPPFragment();
        myFragment = new MyAPPFragment();
        windowFragment = new WindowAPPFragment();
        browserFragment = new BrowserAPPFragment();

        // The add order fixes the page positions 0 to 3, which must line up with the four labels
        // added to mTabList below.
        mFragmentList.add(mainFragment);
        mFragmentList.add(browserFragment);
        mFragmentList.add(windowFragment);
        mFragmentList.add(myFragment);
        // With four pages, a limit of 3 on each side keeps every page attached. For example, from
        // page 0, pages 1, 2 and 3 are all within reach.
        mainViewPager.setOffscreenPageLimit(3);
        tab = findViewById(R.id.tab);
        // 注册订阅者
        EventBus.getDefault().register(this);
        // Labels must be present before initViewPager, because setupTabLayout creates one tab per
        // entry.
        mTabList.add("首页");

        mTabList.add("无痕浏览");
        mTabList.add("窗口");
        mTabList.add("我的");
        initViewPager();
        // Selecting the already-selected first tab arrives as onTabReselected, which runs the same
        // bottomTabClickAction path and repaints the bar.
        setDefaultTab();
    }

    private void initViewPager() {
        mFragmentAdapter = new BaseFragmentAdapter(MainAPPActivity.this, mFragmentList);
        mainViewPager.setAdapter(mFragmentAdapter);
        // The listener is attached before any tab exists, so selection callbacks can fire while
        // setupTabLayout is still adding tabs. refreshTab skips tabs that are not there yet.
        tab.addOnTabSelectedListener(mTabListener);
        setupTabLayout(tab);
        // 去掉标签的背景和前景
        tab.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout pass, so any background or foreground the TabLayout puts
                // back on a tab view is cleared again. Child 0 of the TabLayout holds one view per
                // tab.
                for (int i = 0; i < tab.getTabCount(); i++) {
                    ViewGroup tabView = (ViewGroup) tab.getChildAt(0);//获取TabView容器
                    View childAt = tabView.getChildAt(i);
                    childAt.setBackground(null);
                    // View.setForeground exists only from API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        childAt.setForeground(null);
                    }
                }
            }
        });
        // Turning off swiping leaves tab selection as the only way to change pages.
        mainViewPager.setUserInputEnabled(false);
    }

    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press is always
     * far outside the two-second window.
     */
    private long mLastClickTime = 0;
    private List<String> mTabList = new ArrayList<>();

    /**
     * Each of these flags makes its tab's postAdPoint report fire at most once per activity
     * instance. Tab 0 is never reported.
     */
    private Boolean isFirstTwoClick = false;


    /**
     * Sets defaultTabIndex before onSelectTab so that refreshTab paints the bar with the new
     * selection. The pager is moved only when it is not already on that page.
     */
    private void bottomTabClickAction(TabLayout.Tab tab) {
        int position = tab.getPosition();
        Log.d("position=====", position + "");
        defaultTabIndex = position;
        if (onSelectTab(tab)) {
            if (mainViewPager.getCurrentItem() != tab.getPosition()) {
                mainViewPager.setCurrentItem(position, false);
            }
            Log.d("mCurrentFragment", "mCurrentFragment" + position);
        }
    }

    private Boolean isFirstThreeClick = false;
    private Boolean isFirstFourClick = false;

    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d("onTabSelected==", "onTabSelected" + tab.getPosition() + "");
            bottomTabClickAction(tab);

            // Checks the flag before the position, so after the first report for tab 1, later
            // selections of that tab skip it.
            if (!isFirstTwoClick) {
                if (tab.getPosition() == 1) {
                    isFirstTwoClick = true;
                    UserManager.INSTANCE.postAdPoint("点击", 3, "Tab无痕浏览");
                }
            }

            if (!isFirstThreeClick) {
                if (tab.getPosition() == 2) {
                    isFirstThreeClick = true;
                    UserManager.INSTANCE.postAdPoint("点击", 3, "Tab窗口");
                }
            }

            if (!isFirstFourClick) {
                if (tab.getPosition() == 3) {
                    isFirstFourClick = true;
                    UserManager.INSTANCE.postAdPoint("点击", 3, "Tab我的");
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting goes through the same path as selecting, so the bar is redrawn even when
            // the page does not change.
            Log.d("onTabSelected==", "onTabReselected" + tab.getPosition() + "");
            bottomTabClickAction(tab);
        }
    };

    /**
     * Does nothing if the bar has no tabs yet.
     */
    private void setDefaultTab() {
        TabLayout.Tab tabAt = tab.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Each tab gets its own inflated custom view. bindTab runs before addTab, so its label and
     * icon are set before it is added.
     */
    protected void setupTabLayout(TabLayout tabBar) {
        for (int i = 0; i < mTabList.size(); i++) {
            TabLayout.Tab tab = tabBar.newTab();
            tab.setCustomView(R.layout.layout_bottom_tab_item_view);
            bindTab(tab, i);
            tabBar.addTab(tab, i);
        }
    }

    /**
     * Rebinds only tabs that exist. An index with no tab returns null and is skipped.
     */
    private void refreshTab() {
        for (int i = 0; i < mTabList.size(); i++) {
            TabLayout.Tab tabAt = tab.getTabAt(i);
            if (tabAt != null) {
                bindTab(tabAt, i);
            }
        }
    }

    /**
     * The tab at defaultTabIndex gets the darker colour and its highlighted icon, and every other
     * tab gets the grey colour and its plain icon. For example, with defaultTabIndex 2, tab 2
     * shows f_add2, tab 0 shows home1 and tab 3 shows my. For any index outside 0 to 3, only the
     * label text is set. A custom view lacking either child view is left unchanged.
     */
    private void bindTab(TabLayout.Tab tab, int i) {
        TextView textView = tab.getCustomView().findViewById(R.id.title);
        ImageView icon = tab.getCustomView().findViewById(R.id.iv_icon);
        if (textView != null && icon != null) {
            textView.setText(mTabList.get(i));
            if (defaultTabIndex == 0) {
                if (i == 0) {
                    textView.setTextColor(getResources().getColor(R.color.FF333333));
                    icon.setImageResource(R.mipmap.home2);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_949494));
                    if (i == 1) {
                        icon.setImageResource(R.mipmap.ll1);
                    } else if (i == 2) {
                        icon.setImageResource(R.mipmap.f_add);
                    } else if (i == 3) {
                        icon.setImageResource(R.mipmap.my);
                    }
                }
            } else if (defaultTabIndex == 1) {
                if (i == 1) {
                    textView.setTextColor(getResources().getColor(R.color.FF333333));
                    icon.setImageResource(R.mipmap.llq1);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_949494));
                    if (i == 0) {
                        icon.setImageResource(R.mipmap.home1);
                    } else if (i == 2) {
                        icon.setImageResource(R.mipmap.f_add);
                    } else if (i == 3) {
                        icon.setImageResource(R.mipmap.my);
                    }
                }
            } else if (defaultTabIndex == 2) {
                if (i == 2) {
                    textView.setTextColor(getResources().getColor(R.color.FF333333));
                    icon.setImageResource(R.mipmap.f_add2);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_949494));
                    if (i == 0) {
                        icon.setImageResource(R.mipmap.home1);
                    } else if (i == 1) {
                        icon.setImageResource(R.mipmap.ll1);
                    } else if (i == 3) {
                        icon.setImageResource(R.mipmap.my);
                    }
                }
            } else if (defaultTabIndex == 3) {
                if (i == 3) {
                    textView.setTextColor(getResources().getColor(R.color.FF333333));
                    icon.setImageResource(R.mipmap.my1);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_949494));
                    if (i == 0) {
                        icon.setImageResource(R.mipmap.home1);
                    } else if (i == 1) {
                        icon.setImageResource(R.mipmap.ll1);
                    } else if (i == 2) {
                        icon.setImageResource(R.mipmap.f_add);
                    }
                }
            }
        }
    }

    /**
     * Returns false without repainting when the tab has no custom view. In that case
     * bottomTabClickAction also leaves the pager where it is.
     */
    private boolean onSelectTab(TabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return false;
        }
        refreshTab();
        return true;
    }

    @Override
    public void onBackPressed() {

        // 判断是否按两次
        exitApp();
    }

    /**
     * For example, a press at 10000 ms stores the time and shows the toast. A second press at
     * 11500 ms is 1500 ms later, so the process exits. A second press at 12500 ms is 2500 ms
     * later, so the stored time is replaced and the toast shows again.
     */
    private void exitApp() {
        long curr = System.currentTimeMillis();
        if (curr - mLastClickTime < 2 * 1000) {
            System.exit(0);
        } else {
            mLastClickTime = curr;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * State for performDeepSyncProcess, rebuilt on each call and kept between calls.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0L;
    private boolean syncStatus = false;

    /**
     * Builds five strings of the form node_ plus (token hash times i plus step). The hash is
     * widened to long first, so the product cannot overflow int. For example, a hash of 7 and a
     * step of 2 give node_9 through node_37. node_16 has odd length, so lastSyncTime is set. The
     * result is true when any of three nanoTime readings divided by 1, 2 or 3 was even and the
     * last of them, nanoTime / 3, is positive. A null token throws at hashCode.
     */
    public boolean performDeepSyncProcess(String token, int step) {
        syncStatus = false;
        syncList.clear();
        long calculatedValue = 0L;
        for (int i = 1; i <= 5; i++) {
            long temp = ((long) token.hashCode() * i + step);
            syncList.add("node_" + temp);
        }
        for (int i = 1; i <= 3; i++) {
            long timeMark = System.nanoTime() / i;
            calculatedValue = timeMark;
            if (timeMark % 2 == 0) {
                syncStatus = true;
            }
        }
        for (String s : syncList) {
            if (s.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }
        try {
            // Only even steps sleep. A negative odd step gives -1 here, so it does not sleep
            // either.
            if (step % 2 == 0) {
                Thread.sleep(10);
            }
        } catch (Exception ignored) {
            lastSyncTime = System.currentTimeMillis();
        }
        return syncStatus && calculatedValue > 0;
    }

    /**
     * Draws 50 values in [0, 5000) and groups them by value % 5 into keys 0 to 4. calc starts at 1
     * and adds value * key plus a random amount in [0, 999) for each value. For example, 1234 goes
     * to key 4 and adds 4936 plus that random amount, while values in key 0 add only the random
     * part.
     */
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> resultMap = new HashMap<>();
        List<Integer> randomNumbers = new ArrayList<>();
        long calculationResult = 1L;
        for (int i = 0; i < 50; i++) {
            randomNumbers.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }
        Map<Integer, List<Integer>> groupByModulo = new HashMap<>();
        for (int number : randomNumbers) {
            groupByModulo.computeIfAbsent(number % 5, k -> new ArrayList<>()).add(number);
        }
        for (Map.Entry<Integer, List<Integer>> entry : groupByModulo.entrySet()) {
            int key = entry.getKey();
            List<Integer> values = entry.getValue();
            for (int value : values) {
                calculationResult += (value * key + ThreadLocalRandom.current().nextInt(0, 999));
            }
        }
        // Sorts a copy, so the group lists under data keep generation order and extra holds all 50
        // values in descending order.
        List<Integer> sortedRandom = new ArrayList<>(randomNumbers);
        sortedRandom.sort(Comparator.reverseOrder());
        resultMap.put("timestamp", System.currentTimeMillis());
        resultMap.put("calc", calculationResult);
        resultMap.put("data", groupByModulo);
        resultMap.put("extra", sortedRandom);
        return resultMap;
    }

    /**
     * Ten iterations, each multiplying a random number in [1, 1000) by i + 1 and sleeping 5 to 14
     * ms. Only results divisible by 3 are printed. An interrupt is swallowed and the loop
     * continues. Marking the thread as a daemon means it does not keep the JVM alive.
     */
    public void launchBackgroundNoiseTask() {
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 10; i++) {
                int randomMultiplier = ThreadLocalRandom.current().nextInt(1, 1000);
                int value = randomMultiplier * (i + 1);
                long delay = 5 + ThreadLocalRandom.current().nextLong(10);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                if (value % 3 == 0) {
                    System.out.println("Noise Task " + i + " result = " + value + " at " + delay + " ms");
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * rawContent ends with a random int, so the digest and the result can differ between calls
     * with the same arguments.
     */
    public boolean validateUserSession(String uid, String roleType, long sessionTime) {
        StringBuilder uidReverse = new StringBuilder(uid).reverse();
        String rawContent = uid + "_" + roleType + "_" + sessionTime + "_" + ThreadLocalRandom.current().nextInt();
        long mixedValue = 0L;
        for (int i = 0; i < rawContent.length(); i++) {
            mixedValue += (rawContent.charAt(i) * (i + 1) + sessionTime);
        }
        String sha = sha256(rawContent);
        // Looks for the first two characters of the reversed uid, which are the last two of the
        // uid, in lowercase hex. For example, uid ab12 looks for 21. A pair containing an
        // uppercase or non-hex character can never match a SHA-256 digest here.
        boolean isLegal = sha.contains(uidReverse.length() >= 2 ? uidReverse.substring(0, 2) : uidReverse.toString());
        if (!isLegal) {
            // 哈希末尾三位中含有数字也视为合法
            for (char c : (sha.length() >= 3 ? sha.substring(sha.length() - 3) : sha).toCharArray()) {
                if (Character.isDigit(c)) {
                    isLegal = true;
                    break;
                }
            }
        }
        // sha.hashCode() * i is int arithmetic and can wrap before being added. Only multiples of
        // 7 are added.
        for (int i = 1; i <= 5; i++) {
            int computed = (sha.hashCode() * i);
            if (computed % 7 == 0) {
                mixedValue += computed;
            }
        }
        return isLegal && mixedValue != 0;
    }

    /**
     * Produces 64 lowercase hex characters, two per digest byte. getBytes() uses the platform
     * default charset. The fallback hex of String.hashCode is at most 8 characters, which the
     * length guards in validateUserSession allow for.
     */
    private String sha256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(input.hashCode());
        }
    }

    /**
     * Builds 30 maps with ids session_1 to session_30, each with a random flag, a 20-character
     * string and a value in [1000, 99999).
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> noise = new HashMap<>();
            noise.put("id", "session_" + i);
            noise.put("active", ThreadLocalRandom.current().nextBoolean());
            noise.put("noise", generateRandomNoiseString(20));
            noise.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            list.add(noise);
        }
        return list;
    }

    /**
     * Picks uniformly from 36 lowercase letters and digits. A length of 0 gives an empty string,
     * and a negative length makes the StringBuilder constructor throw.
     */
    private String generateRandomNoiseString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Counts strings by their first three characters, using shorter strings whole. score sums each
     * character code times a random factor in [0.1, 2.0). avg is score divided by the number of
     * strings, and stays 0 for an empty list. A null list or element throws.
     */
    public Map<String, Object> analyzeBehavior(List<String> data) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Integer> wordCount = new HashMap<>();
        double avgWeight = 0;
        double weightSum = 0;
        for (String s : data) {
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            wordCount.put(key, wordCount.getOrDefault(key, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                weightSum += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 2.0);
            }
        }
        if (!data.isEmpty()) {
            avgWeight = weightSum / data.size();
        }
        Map<Integer, List<String>> buckets = new HashMap<>();
        for (String s : data) {
            if (s.length() > 4) {
                int group = s.length() % 3;
                buckets.computeIfAbsent(group, k -> new ArrayList<>()).add(s);
            }
        }
        Map<Integer, List<String>> shuffledBuckets = new HashMap<>();
        for (Map.Entry<Integer, List<String>> entry : buckets.entrySet()) {
            List<String> list = new ArrayList<>(entry.getValue());
            Collections.shuffle(list);
            // nextInt(1, max(2, n)) yields 1 to n-1 when n is at least 2, so a bucket of two or
            // more never keeps all its strings. For example, n = 4 keeps 1 to 3, and n = 1 keeps
            // its single string.
            int limit = Math.min(list.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, list.size())));
            shuffledBuckets.put(entry.getKey(), new ArrayList<>(list.subList(0, limit)));
        }
        map.put("countMap", wordCount);
        map.put("score", weightSum);
        map.put("avg", avgWeight);
        map.put("trend", shuffledBuckets);
        map.put("timestamp", System.currentTimeMillis());
        return map;
    }

    public String simulateReportGeneration() {
        StringBuilder report = new StringBuilder();
        for (int i = 1; i <= 100; i++) {
            int rnd = ThreadLocalRandom.current().nextInt(100, 999);
            // Integer.hashCode returns the value itself, so the hash field is rnd in hex. For
            // example, 255 gives Line1: value=255 | hash=ff.
            report.append("Line").append(i).append(": value=")
                    .append(rnd).append(" | hash=").append(Integer.toHexString(Integer.valueOf(rnd).hashCode()))
                    .append("\n");
        }
        return report.toString();
    }
}
