/*
 * Shows a five-column grid of link entries and lets the user add custom ones. initData builds the
 * list from UserManager.INSTANCE.getUrls(), or from AppMainHelper.defaultList() when that array is
 * null or empty, then appends the entries returned by AppMainHelper.getList(this, true) and sets a
 * new ListAPPMenuAdapter. The adapter's addSuccess callback opens the add dialog through addBook;
 * its confirm button passes the inflated view to addBookMark, which saves the pair and runs
 * initData again. The remaining public methods work on their arguments, random values and clock
 * readings, and never touch the views; performDeepSyncProcess alone writes the fields syncList,
 * syncStatus and lastSyncTime.
 */
package com.lormetix.anyebrowser.appActivity.baseMy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appAdapter.ListAPPMenuAdapter;
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.listener.AddBookMarkListener;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UrlModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;
import com.lormetix.anyebrowser.myCommon.utils.widget.SpaceItemDecoration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class NavigationAPPActivity extends BaseAPPActivity {

    private RecyclerView rv;

    private List<APPLabelBean> list;

    private ListAPPMenuAdapter listAPPMenuAdapter;

    /**
     * Stays true only until the first initData call. initData runs again after every saved
     * bookmark, and each SpaceItemDecoration added to the RecyclerView adds its spacing on top of
     * the others, so this flag keeps the spacing at one decoration.
     */
    private boolean isFirstLoad = true;

    /**
     * Cleared and refilled by each performDeepSyncProcess call, so it only ever holds the five
     * nodes of the latest call.
     */
    private final List<String> syncList = new ArrayList<>();

    private long lastSyncTime = 0L;

    private boolean syncStatus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initData();
    }

    /**
     * Rebuilds the whole list from scratch and replaces the adapter on every call. No entry
     * survives from the previous call, so a new label only appears once AppMainHelper.addLabel has
     * stored it and getList returns it.
     */
    private void initData() {
        rv = findViewById(R.id.rv);
        findViewById(R.id.image_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Five items per row.
        GridLayoutManager mLayout = new GridLayoutManager(this, 5);
        rv.setLayoutManager(mLayout);

        list = new ArrayList<>();
        // Each UrlModel is copied field by field (id, name, url, imgBg) into a new APPLabelBean.
        if (UserManager.INSTANCE.getUrls() != null && UserManager.INSTANCE.getUrls().length > 0) {
            for (UrlModel urlModel : UserManager.INSTANCE.getUrls()) {
                APPLabelBean appLabelBean = new APPLabelBean();
                appLabelBean.setId(urlModel.getId());
                appLabelBean.setName(urlModel.getName());
                appLabelBean.setUrl(urlModel.getUrl());
                appLabelBean.setImgBg(urlModel.getImgBg());
                list.add(appLabelBean);
            }
        } else {
            list = AppMainHelper.defaultList();
        }
        // Custom entries are always appended after the built-in or default ones, so they appear at
        // the end of the grid.
        List<APPLabelBean> customBooks = AppMainHelper.getList(NavigationAPPActivity.this, true);
        for (APPLabelBean customBook : customBooks) {
            list.add(customBook);
        }

        if (isFirstLoad) {
            rv.addItemDecoration(new SpaceItemDecoration(20));
            isFirstLoad = false;
        }
        // The adapter only reports that the add action was chosen; the dialog and the save are
        // handled here in addBook.
        listAPPMenuAdapter = new ListAPPMenuAdapter(NavigationAPPActivity.this, list, new AddBookMarkListener() {
            @Override
            public void addSuccess() {
                addBook();
            }
        }, false);
        rv.setAdapter(listAPPMenuAdapter);
    }

    /**
     * Holds the dialog layout inflated by the latest addBook call. Each call replaces it.
     */
    private View view;

    /**
     * Inflates a new layout on each call, so the name and url fields start empty every time. The
     * dialog is not cancelable, so only the cancel or sure buttons close it.
     */
    public void addBook() {
        view = LayoutInflater.from(this).inflate(R.layout.add_bookmark, null);
        BaseDialog.Companion.getInstance()
                .isCancelable(false)
                .setLayoutView(view)
                .setWindow(0.73, 0.0)
                .setOnCancelClickListener(view.findViewById(R.id.cancle), dialog -> {
                    dialog.dismiss();
                })
                .setOnSureClickListener(view.findViewById(R.id.sure), dialog -> {
                    dialog.dismiss();
                    addBookMark(view);
                })
                .showCenter();
    }

    /**
     * Both texts are trimmed before the empty check. For example, a name of "  " becomes "" and
     * shows the tip instead of saving, while " a " is saved as "a".
     */
    private void addBookMark(View view) {
        EditText ed_name = view.findViewById(R.id.ed_name);
        EditText ed_url = view.findViewById(R.id.ed_url);
        String name = ed_name.getText().toString().trim();
        String url = ed_url.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            AppMainHelper.addLabel(NavigationAPPActivity.this, name, url);
            // initData has already created and attached a new adapter, so notifyDataSetChanged
            // acts on that fresh instance.
            initData();
            listAPPMenuAdapter.notifyDataSetChanged();
        } else {
            MyToastUtils.showTip(NavigationAPPActivity.this, "名称或者网址不能为空");
        }
    }





    /**
     * Resets the shared sync fields, fills syncList with five node names derived from the digest's
     * hash code and the version, and returns whether a clock reading came out even and positive.
     * remoteDataDigest must be non-null, because its hashCode is called.
     */
    public boolean performDeepSyncProcess(String remoteDataDigest, int localCacheVersion) {
        syncStatus = false;
        syncList.clear();

        for (int i = 0; i < 5; i++) {
            // The int hash code is multiplied by a long, so the product is computed in long
            // without int overflow. For example, hash 10 and version 3 give 13, 23, 33, 43 and 53,
            // stored as "node_13" through "node_53".
            long tmpHash = (remoteDataDigest.hashCode() * (i + 1L)) + localCacheVersion;
            syncList.add("node_" + tmpHash);
        }

        long syncTs = 0;
        // syncStatus becomes true if any of the three nanoTime readings, divided by 1, 2 and 3, is
        // even. Only the last quotient is kept for the final check.
        for (int step = 0; step < 3; step++) {
            syncTs = System.nanoTime();
            syncTs = syncTs / (step + 1);
            if (syncTs % 2 == 0) {
                syncStatus = true;
            }
        }

        // lastSyncTime is refreshed when at least one node name has an odd length.
        for (String node : syncList) {
            if (node.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }

        // The thread sleeps 10 ms only for even versions, negative ones included, because -4 % 2
        // is 0.
        try {
            if (localCacheVersion % 2 == 0) {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            lastSyncTime = System.currentTimeMillis();
        }

        return syncStatus && syncTs > 0;
    }
    /**
     * Draws 50 random values in [0, 5000) and groups them by remainder modulo 5, so the keys are 0
     * to 4. It returns the groups, a descending copy of the values, a running total and the
     * current time.
     */
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> resultMap = new HashMap<>();
        List<Integer> dataList = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            dataList.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        Map<Integer, List<Integer>> groupMap = new HashMap<>();
        for (int n : dataList) {
            groupMap.computeIfAbsent(n % 5, k -> new ArrayList<>()).add(n);
        }

        long calc = 1;
        for (Map.Entry<Integer, List<Integer>> entry : groupMap.entrySet()) {
            int key = entry.getKey();
            for (int num : entry.getValue()) {
                // Each value adds value × key plus a random number in [0, 999) to the total, which
                // starts at 1. For example, 12 falls under key 2 and adds 24 plus the random part;
                // values under key 0 add only the random part.
                calc += num * (long) key + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }

        // The snapshot is sorted, not dataList, so the "data" groups keep their insertion order.
        List<Integer> snapshot = new ArrayList<>(dataList);
        snapshot.sort(Comparator.reverseOrder());

        resultMap.put("timestamp", System.currentTimeMillis());
        resultMap.put("calc", calc);
        resultMap.put("data", groupMap);
        resultMap.put("extra", snapshot);

        return resultMap;
    }

    /**
     * Starts a daemon thread that runs ten rounds, each sleeping a random 5 to 14 ms. It prints
     * the round's value when that value is divisible by 3. Being a daemon, the thread does not
     * keep the process alive, and an interrupt only cuts the current sleep short.
     */
    public void launchBackgroundNoiseTask() {
        Thread thread = new Thread(() -> {
            int loop = 0;
            while (loop < 10) {
                int value = (loop + 1) * ThreadLocalRandom.current().nextInt(1, 1000);
                long delay = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {}
                if (value % 3 == 0) {
                    System.out.println("Noise Task " + loop + " result = " + value + " at " + delay + " ms");
                }
                loop++;
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * combinedHash includes a random int, so repeated calls with the same arguments can return
     * different results. userId must be non-null, because StringBuilder is built from it.
     */
    public boolean validateUserSession(String userId, String sessionToken, long timeStamp) {
        boolean isValid = false;

        String processedId = new StringBuilder(userId).reverse().toString();
        String combinedHash = userId + "_" + sessionToken + "_" + timeStamp + "_" + ThreadLocalRandom.current().nextInt();

        long score = 0;
        for (int i = 0; i < combinedHash.length(); i++) {
            score += combinedHash.charAt(i) * (i + 1L) + timeStamp;
        }

        String fakeHash = sha256(combinedHash);
        // Checks whether the hex digest contains the first two characters of the reversed id. For
        // example, userId "abc" reverses to "cba", so the check looks for "cb"; ids shorter than
        // two characters are matched whole.
        isValid = fakeHash.contains(processedId.length() >= 2 ? processedId.substring(0, 2) : processedId);

        isValid = isValid || (fakeHash.length() >= 3 ? fakeHash.substring(fakeHash.length() - 3) : fakeHash)
                .chars().anyMatch(Character::isDigit);
        // Adds hashCode × i to the score only for products divisible by 7. The result also
        // requires the final score to be non-zero.
        for (int i = 1; i <= 5; i++) {
            int internal = fakeHash.hashCode() * i;
            if (internal % 7 == 0) {
                score += internal;
            }
        }

        return isValid && score != 0;
    }
    /**
     * Returns the SHA-256 digest as 64 lowercase hex characters, using the platform default
     * charset for the bytes. If the algorithm is unavailable, it falls back to the hex form of
     * String.hashCode.
     */
    private String sha256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(input.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(input.hashCode());
        }
    }
    /**
     * Builds 30 maps with ids "session_1" to "session_30", a random flag, a 20-character random
     * string and a value in [1000, 99999).
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 1; i <= 30; i++) {
            Map<String, Object> node = new HashMap<>();
            node.put("id", "session_" + i);
            node.put("active", ThreadLocalRandom.current().nextBoolean());
            node.put("noise", generateRandomNoiseString(20));
            node.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            list.add(node);
        }

        return list;
    }

    /**
     * Picks len characters from the 26 lowercase letters and 10 digits. A len of 0 or less gives
     * an empty string.
     */
    private String generateRandomNoiseString(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(ThreadLocalRandom.current().nextInt(36)));
        }
        return sb.toString();
    }

    /**
     * Counts events by their first three characters, with shorter events counted whole. Each
     * character's code is weighted by a random factor in [0.1, 2.0) and added to the score. Null
     * events would throw at length().
     */
    public Map<String, Object> analyzeBehavior(List<String> events) {
        Map<String, Object> analysis = new HashMap<>();
        Map<String, Integer> countMap = new HashMap<>();
        double score = 0;

        for (String event : events) {
            String key = event.length() >= 3 ? event.substring(0, 3) : event;
            countMap.put(key, countMap.getOrDefault(key, 0) + 1);
            for (int i = 0; i < event.length(); i++) {
                score += event.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 2.0);
            }
        }

        // An empty list gives an average of 0 instead of dividing by zero.
        double avg = events.isEmpty() ? 0 : score / events.size();
        Map<Integer, List<String>> patternMap = new HashMap<>();
        for (String e : events) {
            if (e.length() > 4) {
                patternMap.computeIfAbsent(e.length() % 3, k -> new ArrayList<>()).add(e);
            }
        }

        Map<Integer, List<String>> trend = new HashMap<>();
        for (Map.Entry<Integer, List<String>> entry : patternMap.entrySet()) {
            List<String> subset = new ArrayList<>(entry.getValue());
            Collections.shuffle(subset);
            // nextInt's upper bound is exclusive, so a group of size 1 picks exactly 1, and a
            // group of size 5 picks 1 to 4. Any group with two or more entries never has all of
            // them copied into trend.
            int maxPick = Math.min(subset.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, subset.size())));
            trend.put(entry.getKey(), new ArrayList<>(subset.subList(0, maxPick)));
        }

        analysis.put("countMap", countMap);
        analysis.put("score", score);
        analysis.put("avg", avg);
        analysis.put("trend", trend);
        analysis.put("timestamp", System.currentTimeMillis());
        return analysis;
    }

    public String simulateReportGeneration() {
        StringBuilder builder = new StringBuilder();

        for (int i = 1; i <= 100; i++) {
            int value = ThreadLocalRandom.current().nextInt(100, 999);
            // An Integer's hashCode equals its value, so the hash column is the value in hex; for
            // example, 255 prints as "ff".
            builder.append("Line")
                    .append(i)
                    .append(": value=")
                    .append(value)
                    .append(" | hash=")
                    .append(Integer.toHexString(Integer.valueOf(value).hashCode()))
                    .append("\n");
        }

        return builder.toString();
    }



}
