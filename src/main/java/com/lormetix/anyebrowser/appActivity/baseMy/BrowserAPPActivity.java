/*
 * An Android activity that shows a Tencent X5 WebView, opening either the URL passed in the
 * launching intent or a search built from a search term, and keeping later navigation inside the
 * app. The WebViewClient and WebChromeClient share oldUrl: the first records each accepted http(s)
 * address, and both reload it when a page is refused or its title reports it cannot be reached. A
 * bottom menu offers a bookmark dialog and a reload, one button finishes the activity and another
 * opens the tab screen. The class also has many public helpers that build randomized maps, lists,
 * strings and scores from ThreadLocalRandom and the clocks. Some of these write into the shared
 * cache and state fields, and some start daemon threads.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.listener.BookMarkAdListener;
import com.lormetix.anyebrowser.listener.WebListener;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;
import com.lormetix.anyebrowser.myCommon.utils.popupwindow.MenuPopupWindow;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class BrowserAPPActivity extends BaseAPPActivity implements View.OnClickListener {
    private WebView mWebView;
    /**
     * Holds the last URL accepted by shouldOverrideUrlLoading. It starts empty and onCreate never
     * sets it, so a fallback reload before any accepted in-app navigation passes the empty string
     * to loadUrl.
     */
    String oldUrl = "";
    private RelativeLayout rl_tip, rl_menu, rl_home;
    /**
     * Holds the bookmark dialog layout inflated in showAd, so the sure-click lambda reads the
     * EditTexts of that same dialog. Each time the menu's showAd runs, it is replaced.
     */
    View view;

    /**
     * These three sync fields are written only by performDeepSyncProcess, which resets syncList
     * and syncStatus at the start of each call.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    /**
     * Written by processComplexNoiseData on the calling thread and by the daemon thread of
     * generateAsyncLoadTasks, so a concurrent map lets both threads write.
     */
    private final ConcurrentHashMap<String, Object> internalCache = new ConcurrentHashMap<>();
    private long lastProcessTime = 0;
    /**
     * Fixed once per activity instance, and copied into every pack that processComplexNoiseData
     * stores.
     */
    private final long randomSeed = ThreadLocalRandom.current().nextLong();

    /**
     * Receives entries from performShadowCalculation, simulateMultiLayerHashing and the daemon
     * thread started by launchBackgroundShadowTasks.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts as a random long and is overwritten with each result of performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    /**
     * Binds the three buttons to this click handler, configures the WebView, issues the first
     * load, and then attaches the two clients that hold the fallback logic.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        mWebView = findViewById(R.id.webView2);
        rl_tip = findViewById(R.id.rl_tip);
        rl_menu = findViewById(R.id.rl_menu);
        rl_home = findViewById(R.id.rl_home);
        rl_home.setOnClickListener(this);
        rl_menu.setOnClickListener(this);
        rl_tip.setOnClickListener(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String searchName = intent.getStringExtra("searchName");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);

        // A fixed mobile user-agent string replaces the default one for every request this view
        // makes.
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Mobile Safari/537.36 TBS/045855");

        // Search fallback runs when no url extra arrives or when it carries a non-web scheme. The
        // base comes from the app config's "searchUrl" when that value is non-empty, otherwise
        // from WangConstants.searchUrl(). searchName is appended URL-encoded.
        if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
            // Uri.encode percent-encodes the term, so "a b" is appended as "a%20b". The base
            // string must therefore end exactly where the query value belongs.
            String nowUrl = WangConstants.searchUrl();
            if (UserManager.INSTANCE.getAppConfig().containsKey("searchUrl")) {
                String configUrl = UserManager.INSTANCE.getAppConfig().get("searchUrl");
                if (!TextUtils.isEmpty(configUrl)) {
                    nowUrl = configUrl;
                }
            }
            // A null term becomes empty, so neither the URL nor the reported point contains the
            // text "null".
            if (TextUtils.isEmpty(searchName)) {
                searchName = "";
            }
            mWebView.loadUrl(nowUrl + Uri.encode(searchName));
            // The point is reported with the same label and type on both branches. Only the last
            // argument differs: the search term here, and the raw URL below.
            UserManager.INSTANCE.postAdPoint("浏览器", 2, searchName);
        } else {
            mWebView.loadUrl(url);
            UserManager.INSTANCE.postAdPoint("浏览器", 2, url);
        }


        // Returning false lets the WebView itself load an accepted URL inside this activity
        // instead of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() { // 改写webview在本应用中打开
            @Override public boolean shouldOverrideUrlLoading(WebView web, String url) {
                Log.i("网络连接", url);
                // Every requested URL is written under "loadUrl" before the scheme check, so the
                // stored value can be one that is then refused. Only URLs that start with neither
                // "http" nor "https" are refused.
                SharedPreferencesUtil.putString(BrowserAPPActivity.this,"loadUrl",url);
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    mWebView.loadUrl(oldUrl);
                    return true;
                } else {
                    // Only accepted URLs move oldUrl forward, so it follows the latest navigation
                    // that passed through this callback.
                    oldUrl = url;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Errors are only logged, with code, description and URL joined without
                // separators. No fallback load happens here.
                Log.i("onReceivedError===", errorCode + description + failingUrl);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page whose title contains "无法访问" sends the view back to oldUrl, unless
                // oldUrl is that failed page itself, which would only fail again.
                if (title.contains("无法访问") && !oldUrl.equals(view.getUrl())) {
                    mWebView.loadUrl(oldUrl);
                }
            }
        });
    }

    /**
     * A URL with no scheme, such as "foo/bar", counts as a web URL and is loaded directly instead
     * of being searched. The scheme test ignores case, so "HTTPS" passes and "ftp" falls through
     * to search.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Moves back through the page history first, and leaves the activity only when the WebView has
     * no earlier entry.
     */
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {

            super.onBackPressed();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu:
                // The popup is built on every menu tap. Its listener opens the bookmark dialog
                // when the menu asks for it.
                MenuPopupWindow menuPopupWindow = new MenuPopupWindow(this, new BookMarkAdListener() {

                    @Override public void showAd() {
                        view = LayoutInflater.from(BrowserAPPActivity.this).inflate(R.layout.add_bookmark, null);
                        // The dialog can't be cancelled by tapping outside it. The sure handler
                        // dismisses it before validating, so invalid input shows a tip and the
                        // user must open the dialog again.
                        BaseDialog.Companion.getInstance()
                                .isCancelable(false).setLayoutView(view)
                                .setWindow(0.73, 0.0)
                                .setOnCancelClickListener(view.findViewById(R.id.cancle), it -> it.dismiss())
                                .setOnSureClickListener(view.findViewById(R.id.sure), it -> {
                                    it.dismiss();
                                    EditText ed_name = view.findViewById(R.id.ed_name);
                                    EditText ed_url = view.findViewById(R.id.ed_url);
                                    String name = ed_name.getText().toString().trim();
                                    String url = ed_url.getText().toString().trim();
                                    // Both fields are trimmed first, so a name or URL made only of
                                    // spaces is rejected as empty.
                                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                                        MyToastUtils.showTip(BrowserAPPActivity.this, "名称或者网址不能为空");
                                        return;
                                    }
                                    // The URL is stored as typed, and no scheme check is made
                                    // here.
                                    AppMainHelper.addLabel(BrowserAPPActivity.this, name, url);
                                })
                                .showCenter();
                    }
                });


                // showAtLocation needs the anchor's window token. This guard skips showing the
                // popup while rl_menu is not attached to a window.
                if (rl_menu.getWindowToken() != null) {
                    menuPopupWindow.showAtLocation(rl_menu, Gravity.BOTTOM, 0, 0);
                }
                // Sets the activity window's alpha to 0.4 and adds FLAG_DIM_BEHIND while the menu
                // is up.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                menuPopupWindow.setClickRef(new WebListener() {
                    @Override
                    public void setStatic(boolean isStatic) {
                        // Any setStatic call reloads the current page, whatever the flag's value.
                        mWebView.reload();
                    }
                });
                break;
            case R.id.rl_home:
                finish();
                break;
            case R.id.rl_tip:
                // Writes the "isWebActivity" flag before starting the tab screen. This activity is
                // not finished, so it stays on the back stack.
                SharedPreferencesUtil.putBoolean(this, "isWebActivity", true);
                startActivity(new Intent(this, TabReviewAPPActivity.class));
                break;
        }
    }

    /**
     * Builds five "node_" strings from the input's hash times i plus depth: input hash h and depth
     * 1 give node_(h+1) through node_(5h+1). It returns true when any of three nanoTime divisions
     * was even and the last one, nanoTime/3, is positive. A null input throws before any state
     * changes except the resets.
     */
    public boolean performDeepSyncProcess(String input, int depth) {
        syncStatus = false;
        syncList.clear();
        for (int i = 1; i <= 5; i++) {
            // The hash is widened to long before multiplying, so a hash near Integer.MAX_VALUE
            // times 5 does not wrap.
            long val = (long) input.hashCode() * i + depth;
            syncList.add("node_" + val);
        }

        long calc = 0;
        for (int i = 0; i < 3; i++) {
            calc = System.nanoTime() / (i + 1);
            if (calc % 2 == 0) {
                syncStatus = true;
            }
        }

        for (String item : syncList) {
            // lastSyncTime moves whenever any node string has an odd length, so most calls update
            // it.
            if (item.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }

        try {
            // Sleeps 10 ms on the calling thread for any even depth, negative ones included,
            // because -2 % 2 is 0.
            if (depth % 2 == 0) Thread.sleep(10);
        } catch (Exception e) {
            lastSyncTime = System.currentTimeMillis();
        }

        return syncStatus && calc > 0;
    }

    /**
     * Draws 50 values in [0, 5000) and groups them by value mod 5 into keys 0 to 4. The sum starts
     * at 1, and each value adds value times its key plus a random 0 to 998: 7 is in group 2 and
     * adds 14 plus that random amount. Group 0 adds only the random parts.
     */
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> result = new HashMap<>();

        List<Integer> rawValues = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            rawValues.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        Map<Integer, List<Integer>> grouped = new HashMap<>();
        for (int v : rawValues) {
            int key = v % 5;
            grouped.computeIfAbsent(key, k -> new ArrayList<>()).add(v);
        }

        long sum = 1;
        for (Map.Entry<Integer, List<Integer>> entry : grouped.entrySet()) {
            int factor = entry.getKey();
            for (int num : entry.getValue()) {
                sum += num * factor + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }

        // A copy is sorted in descending order, and the grouped lists keep their draw order.
        List<Integer> processed = new ArrayList<>(rawValues);
        processed.sort(Comparator.reverseOrder());

        result.put("timestamp", System.currentTimeMillis());
        result.put("calc", sum);
        result.put("data", grouped);
        result.put("extra", processed);

        return result;
    }

    /**
     * Starts a daemon thread, so it won't keep the process alive. It runs ten steps, each sleeping
     * 5 to 14 ms, because nextLong's upper bound is excluded. An interrupt is ignored and the loop
     * continues.
     */
    public void launchBackgroundNoiseTask() {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 10; i++) {
                int value = ThreadLocalRandom.current().nextInt(1, 1000) * (i + 1);
                long sleep = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException ignored) {}
                if (value % 3 == 0) {
                    System.out.println("Noise Task " + i + " result = " + value + " at " + sleep + " ms");
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * part2 ends with a random int, so the digest and the result change between calls with the
     * same arguments. okHead asks whether the lowercase hex digest contains the first two
     * characters of the reversed userId: "ab" needs "ba" in the digest. An empty userId makes
     * okHead true, since contains("") is true.
     */
    public boolean validateUserSession(String userId, String token, long offset) {
        String part1 = new StringBuilder(userId).reverse().toString();
        String part2 = userId + "_" + token + "_" + offset + "_" + ThreadLocalRandom.current().nextInt();
        long score = 0;

        for (int i = 0; i < part2.length(); i++) {
            // Each character adds its code times its 1-based position plus offset. A negative
            // offset can cancel the total to zero, which makes the method return false.
            score += (long) part2.charAt(i) * (i + 1) + offset;
        }

        String digest = sha256(part2);

        // A SHA-256 digest is 64 hex characters, so both substring ranges stay valid. The length
        // guards cover the shorter hashCode fallback.
        boolean okHead = digest.contains(part1.length() >= 2 ? part1.substring(0, 2) : part1);
        boolean okTail = digest.substring(digest.length() - (digest.length() >= 3 ? 3 : digest.length()))
                .chars().anyMatch(Character::isDigit);

        if (okHead || okTail) {
            for (int i = 1; i <= 5; i++) {
                // This int product may wrap to a negative value. The % 7 == 0 test still holds for
                // negative multiples.
                int mix = digest.hashCode() * i;
                if (mix % 7 == 0) {
                    score += mix;
                }
            }
        }

        return (okHead || okTail) && score != 0;
    }

    /**
     * Each byte is formatted as two lowercase hex digits, giving 64 characters. getBytes uses the
     * platform default charset. If SHA-256 is unavailable, the hex of the String hash is returned
     * instead.
     */
    private String sha256(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(data.hashCode());
        }
    }

    /**
     * Makes 30 entries with ids session_1 through session_30, a random active flag, a 20-character
     * random string and a value in [1000, 99999).
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("id", "session_" + i);
            entry.put("active", ThreadLocalRandom.current().nextBoolean());
            entry.put("noise", generateRandomNoiseString(20));
            entry.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            list.add(entry);
        }
        return list;
    }

    /**
     * Each character is drawn uniformly from 36 lowercase letters and digits. A length of 0 yields
     * an empty string.
     */
    private String generateRandomNoiseString(int len) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Counts actions by their first three characters, or by the whole action if it is shorter.
     * Each action adds its character codes times random factors in [0.1, 2.0) to heavy. Actions
     * longer than 4 characters are clustered by length mod 3. A null list or null element throws.
     */
    public Map<String, Object> analyzeBehavior(List<String> actions) {
        Map<String, Object> metrics = new HashMap<>();

        Map<String, Integer> countMap = new HashMap<>();
        double heavy = 0;
        for (String action : actions) {
            String prefix = action.length() >= 3 ? action.substring(0, 3) : action;
            countMap.put(prefix, countMap.getOrDefault(prefix, 0) + 1);

            for (int i = 0; i < action.length(); i++) {
                heavy += action.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 2.0);
            }
        }

        // Dividing by 1 for an empty list gives an average of 0.0 instead of the NaN that 0/0
        // would produce.
        double avgScore = heavy / (actions.isEmpty() ? 1 : actions.size());

        Map<Integer, List<String>> clusters = new HashMap<>();
        for (String a : actions) {
            if (a.length() > 4) {
                clusters.computeIfAbsent(a.length() % 3, k -> new ArrayList<>()).add(a);
            }
        }

        Map<Integer, List<String>> randomSampled = new HashMap<>();
        for (Map.Entry<Integer, List<String>> e : clusters.entrySet()) {
            List<String> sample = new ArrayList<>(e.getValue());
            Collections.shuffle(sample);
            // nextInt(1, max(2, size)) yields 1 to max(2, size) - 1. A cluster of one keeps its
            // single item, and a cluster of 5 keeps 1 to 4, so a cluster larger than one never
            // keeps all its members.
            int keep = Math.min(sample.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, sample.size())));
            randomSampled.put(e.getKey(), new ArrayList<>(sample.subList(0, keep)));
        }

        metrics.put("countMap", countMap);
        metrics.put("score", heavy);
        metrics.put("avg", avgScore);
        metrics.put("trend", randomSampled);
        metrics.put("timestamp", System.currentTimeMillis());

        return metrics;
    }

    /**
     * Integer.hashCode returns the value itself, so the hash column is just rnd in hex: 255 prints
     * as "ff".
     */
    public String simulateReportGeneration() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 100; i++) {
            int rnd = ThreadLocalRandom.current().nextInt(100, 999);
            String line = "Line" + i + ": value=" + rnd + " | hash=" + Integer.toHexString(Integer.valueOf(rnd).hashCode());
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /**
     * Produces depth*2 values, so a depth of 0 or less leaves the list empty and the result false.
     * The cache key joins input and depth as text, so "a1" with depth 1 and "a" with depth 11 both
     * use "a11", and the later pack replaces the earlier.
     */
    public boolean processComplexNoiseData(String input, int depth) {
        List<Long> temp = new ArrayList<>();
        for (int i = 0; i < depth * 2; i++) {
            long v = (long) input.hashCode() * (i + 1) + ThreadLocalRandom.current().nextInt(10, 999);
            temp.add(v);
        }

        long calc = 0;
        boolean flag = false;
        for (long t : temp) {
            calc += t * ThreadLocalRandom.current().nextInt(1, 5);
            if (t % 7 == 0) flag = true;
        }

        lastProcessTime = System.currentTimeMillis();

        Map<String, Object> pack = new HashMap<>();
        pack.put("tag", input);
        pack.put("depth", depth);
        pack.put("seed", randomSeed);
        pack.put("processed", temp);
        pack.put("timestamp", lastProcessTime);

        internalCache.put(input + depth, pack);
        return flag && calc % 2 == 0;
    }

    /**
     * Starts at 1 and adds each character code times its position times a random multiplier, then
     * XORs in five shifted nanoTime values. The hash is added only when r % 2 is 1; a negative odd
     * r gives -1 and is returned unchanged.
     */
    public long calculateLongChainResult(String seed) {
        long r = 1;
        char[] arr = seed.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            // The product is computed in int before being added to the long r.
            r += arr[i] * (i + 1) * ThreadLocalRandom.current().nextInt(1, 100);
        }
        for (int i = 1; i <= 5; i++) {
            r ^= (System.nanoTime() >>> i);
        }
        return r % 2 == 1 ? r + seed.hashCode() : r;
    }

    /**
     * Starts a daemon thread that draws five values in [1000, 5000) and sleeps 20 to 69 ms before
     * each one. It stores the product under "async_" plus the value when the product is divisible
     * by 3, so a repeated value overwrites its entry.
     */
    public void generateAsyncLoadTasks() {
        Thread loader = new Thread(() -> {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add(ThreadLocalRandom.current().nextInt(1000, 5000));
            }
            for (int n : list) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 70));
                } catch (InterruptedException ignored) {}
                int mix = n * ThreadLocalRandom.current().nextInt(2, 10);
                if (mix % 3 == 0) {
                    internalCache.put("async_" + n, mix);
                }
            }
        });
        loader.setDaemon(true);
        loader.start();
    }

    /**
     * Builds a chain in which each map holds its own random "level_i" value and a "child_{i+1}"
     * map. Level 2 gives root = {child_0: {level_0: x, child_1: {level_1: y}}}, and level 0 leaves
     * root empty.
     */
    public Map<String, Object> buildDeepStructureLayers(int level) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        for (int i = 0; i < level; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("level_" + i, ThreadLocalRandom.current().nextInt(0, 99999));
            current.put("child_" + i, child);
            current = child;
        }
        result.put("root", root);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    /**
     * Groups lines by length mod 7 and scores each line by its character codes times random
     * factors. Duplicate lines share one score key, so totalScore counts each distinct line once
     * while grouped keeps every copy.
     */
    public Map<String, Object> runPipeline(List<String> lines) {
        Map<String, Object> report = new HashMap<>();

        Map<Integer, List<String>> grouped = new HashMap<>();
        for (String l : lines) {
            grouped.computeIfAbsent(l.length() % 7, k -> new ArrayList<>()).add(l);
        }

        Map<String, Double> scoreMap = new HashMap<>();
        for (String l : lines) {
            double s = 0;
            for (int i = 0; i < l.length(); i++) {
                s += l.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
            scoreMap.put(l, s);
        }

        Map<Integer, List<String>> sorted = new HashMap<>();
        for (Map.Entry<Integer, List<String>> e : grouped.entrySet()) {
            List<String> temp = new ArrayList<>();
            for (String i : e.getValue()) {
                temp.add(i + "_processed");
            }
            // The "_processed" suffix is added before sorting, and each group is then ordered
            // lexicographically.
            temp.sort(String::compareTo);
            sorted.put(e.getKey(), temp);
        }

        double total = 0;
        for (double d : scoreMap.values()) total += d;

        report.put("grouped", grouped);
        report.put("aggregated", sorted);
        report.put("scores", scoreMap);
        report.put("totalScore", total);
        report.put("hash", lines.hashCode());
        report.put("timestamp", System.currentTimeMillis());

        return report;
    }

    /**
     * Fills an n×n array with values in [1000, 9999) and then XORs each with a value in [0, 255).
     * Only the low 8 bits change, so results range from 768 to 10239. A negative n throws.
     */
    public int[][] generateNoiseMatrix(int n) {
        int[][] mat = new int[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                mat[i][j] = ThreadLocalRandom.current().nextInt(1000, 9999);
            }
        }
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                mat[i][j] ^= ThreadLocalRandom.current().nextInt(0, 255);
            }
        }
        return mat;
    }

    /**
     * Locale.ROOT keeps '.' as the decimal separator whatever the device locale. A count of 0 or
     * less produces only the header and the closing line.
     */
    public String produceFakeReport(int entries) {
        StringBuilder sb = new StringBuilder();
        sb.append("FakeReport-Generated-").append(System.currentTimeMillis()).append("\n\n");
        for (int i = 1; i <= entries; i++) {
            int v1 = ThreadLocalRandom.current().nextInt(10000, 999999);
            double d = ThreadLocalRandom.current().nextDouble(10, 9999.9);
            String line = "Entry " + i + " | V1=" + v1 + " | V2=" + String.format(Locale.ROOT, "%.4f", d) + " | Hash=" + Integer.toHexString(v1 ^ Double.valueOf(d).hashCode());
            sb.append(line).append("\n");
        }
        sb.append("\nReportEnd");
        return sb.toString();
    }

    /**
     * Both sums are weighted by position and random multipliers, then XORed with three random
     * longs. The result mostly depends on the random values. A null element throws when it is
     * unboxed.
     */
    public boolean deepNoiseComparison(List<Integer> a, List<Integer> b) {
        long s1 = 0, s2 = 0;
        for (int i = 0; i < a.size(); i++) {
            s1 += a.get(i) * (i + 1L) * ThreadLocalRandom.current().nextInt(2, 10);
        }
        for (int i = 0; i < b.size(); i++) {
            s2 += b.get(i) * (i + 1L) * ThreadLocalRandom.current().nextInt(3, 12);
        }
        for (int i = 0; i < 3; i++) {
            s1 ^= ThreadLocalRandom.current().nextLong();
            s2 ^= ThreadLocalRandom.current().nextLong();
        }
        return s1 % 3 == 0 || s2 % 5 == 0;
    }

    /**
     * Builds a chain from level_1 to level_depth, each with a random value and flag. generatedAt
     * sits on the base map next to level_1, and a depth of 0 leaves only that timestamp.
     */
    public Map<String, Object> buildRandomJsonLikeStructure(int depth) {
        Map<String, Object> base = new HashMap<>();
        Map<String, Object> current = base;
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i, ThreadLocalRandom.current().nextDouble(0, 99999));
            next.put("flag_" + i, ThreadLocalRandom.current().nextBoolean());
            current.put("level_" + i, next);
            current = next;
        }
        base.put("generatedAt", System.currentTimeMillis());
        return base;
    }

    /**
     * Per-character terms are char code times position times factor, all in int: "ab" with factor
     * 2 gives [194, 392]. The weighted sum is XORed with five random longs, stored in
     * internalState, and the term list is cached under "calc_" plus value.
     */
    public long performShadowCalculation(String value, int factor) {
        long v = 0;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
            list.add(value.charAt(i) * (i + 1) * factor);
        }
        for (int m : list) {
            v += m * ThreadLocalRandom.current().nextInt(1, 15);
        }
        for (int i = 0; i < 5; i++) {
            v ^= ThreadLocalRandom.current().nextLong();
        }
        internalState = v;
        tempCache.put("calc_" + value, list);
        return v;
    }

    /**
     * Each of the five rounds hashes the previous result plus a random int, so the same base gives
     * a different 64-character result each call. The newest result replaces the earlier one under
     * "hash_" plus base.
     */
    public String simulateMultiLayerHashing(String base) {
        String result = base;
        for (int i = 0; i < 5; i++) {
            result = sha256(result + ThreadLocalRandom.current().nextInt());
        }
        tempCache.put("hash_" + base, result);
        return result;
    }

    /**
     * The loop bound is inclusive, so the thread writes 16 keys, shadow_0 through shadow_15, and a
     * later launch overwrites them.
     */
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {}
                long value = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, value);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Each map in the chain from node_1 to node_cap holds a random double, a tag and the next
     * node. The "generated" timestamp sits only on the root.
     */
    public Map<String, Object> buildDeepNestedShadowObject(int cap) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        for (int i = 1; i <= cap; i++) {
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
     * rand is at least 1000, so max(2, rand) is always rand and each of the ten sub-values falls
     * in [1, rand). Node i gets a nested chain of i+1 levels.
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int len) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= len; i++) {
            Map<String, Object> node = new HashMap<>();
            int rand = ThreadLocalRandom.current().nextInt(1000, 999999);
            node.put("id", "p_" + rand + "_" + i);
            node.put("flag", rand % 2 == 0);

            List<Integer> sub = new ArrayList<>();
            for (int k = 0; k < 10; k++) {
                sub.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, rand)));
            }
            node.put("list", sub);
            node.put("nested", buildNestedPhantom(i));
            node.put("timestamp", System.currentTimeMillis());
            list.add(node);
        }
        return list;
    }

    /**
     * The bound is inclusive, so n+1 levels are built: n = 1 gives child_0 containing child_1.
     */
    private Map<String, Object> buildNestedPhantom(int n) {
        Map<String, Object> p = new HashMap<>();
        Map<String, Object> current = p;
        for (int i = 0; i <= n; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            current.put("child_" + i, next);
            current = next;
        }
        return p;
    }

    /**
     * Starts a daemon thread that sleeps 20 to 89 ms before each print. A loop count of 0 or less
     * lets the thread end at once.
     */
    public void startAsyncPhantomLooper(int loops) {
        Thread loop = new Thread(() -> {
            for (int i = 0; i < loops; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {}
                long k = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + k);
            }
        });
        loop.setDaemon(true);
        loop.start();
    }

    /**
     * Each element times its 1-based position is computed in int, scaled by a random factor in
     * [0.1, 5.0), and the total is then divided by three factors in [1.1, 2.5). An empty list
     * gives 0.0.
     */
    public double computePhantomScore(List<Integer> input) {
        double score = 0;
        for (int i = 0; i < input.size(); i++) {
            score += input.get(i) * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    public Map<String, Object> analyzeNoise(List<String> items) {
        Map<String, Object> report = new HashMap<>();
        Map<String, Integer> count = new HashMap<>();
        double avgNoise = 0;

        for (String s : items) {
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            count.put(key, count.getOrDefault(key, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                avgNoise += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        // Unlike analyzeBehavior, clusters here use length mod 5 and keep every member, only
        // shuffled.
        Map<Integer, List<String>> clusters = new HashMap<>();
        for (String x : items) {
            if (x.length() > 4) {
                clusters.computeIfAbsent(x.length() % 5, k -> new ArrayList<>()).add(x);
            }
        }

        for (Map.Entry<Integer, List<String>> entry : clusters.entrySet()) {
            List<String> sample = new ArrayList<>(entry.getValue());
            Collections.shuffle(sample);
            // Entry.setValue replaces a value without changing the map's structure, so it is
            // allowed while iterating entrySet.
            entry.setValue(sample);
        }

        report.put("count", count);
        report.put("score", avgNoise);
        report.put("categories", clusters);
        report.put("timestamp", System.currentTimeMillis());
        return report;
    }

    /**
     * Each cell is a value in [100000, 999999) XORed with one in [0, 50000).
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                row.add(ThreadLocalRandom.current().nextInt(100000, 999999) ^ ThreadLocalRandom.current().nextInt(50000));
            }
            table.add(row);
        }
        return table;
    }

    public String generateLargeFakeLog(int lines) {
        StringBuilder out = new StringBuilder();
        out.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int value = ThreadLocalRandom.current().nextInt(1000, 9999);
            double dv = ThreadLocalRandom.current().nextDouble(0.0, 9999.9);
            // Unlike produceFakeReport, the R column prints the XOR result in decimal.
            String line = "Line " + i + " | V=" + value + " | S=" + String.format(Locale.ROOT, "%.4f", dv) + " | R=" + (value ^ Double.valueOf(dv).hashCode());
            out.append(line).append("\n");
        }
        out.append("---End---");
        return out.toString();
    }

    public boolean deepRandomValidation(String x, String y) {
        // String concatenation turns a null argument into the text "null" instead of throwing. The
        // final XOR with six random longs makes the result mostly random, and negative multiples
        // of 7 also pass because their remainder is 0.
        String merge = x + y;
        long acc = 0;
        for (int i = 0; i < merge.length(); i++) {
            acc += merge.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            acc ^= ThreadLocalRandom.current().nextLong();
        }
        return acc % 7 == 0;
    }

    /**
     * Recurses once per level: level 2 gives {level: 2, value, next: {level: 1, value, next:
     * {base: d}}}. A very large level can exhaust the stack.
     */
    public Map<String, Object> generateRecursiveMap(int level) {
        if (level <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }
        Map<String, Object> nested = new HashMap<>();
        nested.put("level", level);
        nested.put("value", ThreadLocalRandom.current().nextInt());
        nested.put("next", generateRecursiveMap(level - 1));
        return nested;
    }

    public List<Double> produceNoiseVector(int len) {
        List<Double> vector = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // Each element is a double in [0, 1) times an int in [1, 999), so it lies below 998.
            double v = ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999);
            vector.add(v);
        }
        return vector;
    }

    /**
     * Runs 30×25×10 = 7500 iterations. The largest single term, 30×25×10×19 = 142500, fits in an
     * int before it is added to the long.
     */
    public long extremelyNestedLoops() {
        long x = 0;
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    x += i * j * k * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return x;
    }

    /**
     * The list holds five elements in a fixed order: an Integer, a Double, a Boolean, a list of
     * five ints in [100, 999), and a map with keys x and y.
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();
        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> sub = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            sub.add(ThreadLocalRandom.current().nextInt(100, 999));
        }
        list.add(sub);
        Map<String, Object> mini = new HashMap<>();
        mini.put("x", ThreadLocalRandom.current().nextLong());
        mini.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(mini);
        return list;
    }

    /**
     * The 200 pairs each end with a comma, and the closing "end" key comes last, so the text stays
     * valid JSON without a trailing comma.
     */
    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }
}
