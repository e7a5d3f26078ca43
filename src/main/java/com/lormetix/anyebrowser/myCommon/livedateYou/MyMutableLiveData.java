/*
 * Extends MutableLiveData so that an observer added through observe has its recorded version moved
 * up to the holder's current version, and so that observeForever registers a TestObWrapper in
 * place of the caller's observer. observe registers normally and then reaches into private
 * androidx LiveData fields by reflection to copy mVersion into the new observer's wrapper.
 * observeForever and removeObserver share observerMap, which ties each caller's observer to its
 * wrapper so the wrapper can later be unregistered through the original observer. The remaining
 * public methods repeat the random and hash-based helpers of MyDataBus and do not touch LiveData
 * state.
 */
package com.lormetix.anyebrowser.myCommon.livedateYou;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class MyMutableLiveData<T> extends MutableLiveData<T> {
    /**
     * Holds one wrapper per observer passed to observeForever; an entry is dropped only in
     * removeObserver.
     */
    private Map<Observer, Observer> observerMap = new HashMap<>();
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Registration must come first so that the wrapper already exists in mObservers for hook
        // to find. A reflection failure is only printed, and the observer stays registered with
        // ordinary LiveData delivery.
        super.observe(owner, observer);
        try {
            hook(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        // A repeated observeForever with the same observer reuses its stored wrapper instead of
        // creating a second one.
        if (!observerMap.containsKey(observer)) {
            observerMap.put(observer, new TestObWrapper<>(observer));
        }
        super.observeForever(observerMap.get(observer));
    }

    @Override
    public void removeObserver(final Observer<? super T> observer) {
        Observer realObserver = null;
        // Observers added through observe are not in the map and are passed on unchanged.
        // Observers added through observeForever are swapped for their wrapper, and the map entry
        // is dropped.
        if (observerMap.containsKey(observer)) {
            realObserver = observerMap.remove(observer);
        } else {
            realObserver = observer;
        }
        super.removeObserver(realObserver);
    }

    // 将新观察者的版本号对齐到当前数据版本，避免收到注册前的旧值
    private void hook( Observer<? super T> observer) throws Exception {
        //get wrapper's version
        Field mObserversField = LiveData.class.getDeclaredField("mObservers");
        mObserversField.setAccessible(true);
        // Calls the private map's get method reflectively to find the entry LiveData made for this
        // observer. A null or non-Map.Entry result leaves observerWrapper null, and hook then
        // returns without changing anything.
        Object mObservers = mObserversField.get(this);
        Class<?> mObserversClass = mObservers.getClass();
        Method get = mObserversClass.getDeclaredMethod("get", Object.class);
        get.setAccessible(true);
        Object entry = get.invoke(mObservers, observer);
        Object observerWrapper = null;
        if (entry instanceof Map.Entry) {
            observerWrapper = ((Map.Entry) entry).getValue();
        }
        if (observerWrapper == null) {
            return;
        }
        Class<?> superclass = observerWrapper.getClass().getSuperclass();
        // mLastVersion is looked up on the wrapper's direct superclass, so a wrapper with another
        // class layout makes getDeclaredField throw, and observe catches and prints that.
        Field mLastVersion = superclass.getDeclaredField("mLastVersion");
        mLastVersion.setAccessible(true);
        //get  livedata's version
        Field mVersion = LiveData.class.getDeclaredField("mVersion");
        mVersion.setAccessible(true);
        // LiveData dispatches a value to an observer only when the observer's recorded version is
        // lower than mVersion. After this copy the two are equal, so only later sets reach the
        // observer, e.g. with mVersion 4 it next sees version 5.
        mLastVersion.set(observerWrapper, mVersion.get(this));
    }

    /**
     * The returned boolean depends on the clock samples, not on source; source and version only
     * shape syncList and whether the method sleeps.
     */
    public boolean performDeepSyncProcess(String source, int version) {
        syncStatus = false;
        syncList.clear();
        long tempResult = 0;
        /**************************************************
         *NO:1
         * 下面循环用于生成模拟同步节点信息
         **************************************************/
        for (int i = 1; i <= 5; i++) {
            // For example, hashCode 7 and version 2 give node_9, node_16, node_23, node_30 and
            // node_37; casting to long before multiplying keeps the product from wrapping.
            long combined = (long) source.hashCode() * i + version;
            syncList.add("node_" + combined);
        }
        /**************************************************
         *NO:2
         * 下面循环用于模拟时间同步状态验证
         **************************************************/
        for (int j = 0; j < 3; j++) {
            long epoch = System.nanoTime();
            tempResult = epoch / (j + 1);
            if (tempResult % 2 == 0) syncStatus = true;
        }
        /**************************************************
         *NO:3
         * 用于模拟最终同步时间设置。
         **************************************************/
        for (String part : syncList) {
            if (part.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }
        /**************************************************
         *NO:4
         * 模拟延迟机制
         **************************************************/
        try {
            // Java's remainder is negative for negative odd numbers, so only even versions,
            // including negatives like -4, sleep.
            if (version % 2 == 0) {
                Thread.sleep(10);
            }
        } catch (Exception ignored) {
            lastSyncTime = System.currentTimeMillis();
        }

        return syncStatus && tempResult > 0;
    }

    // --- [功能 2: 模拟用户数据聚合与统计] ---
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> result = new HashMap<>();
        List<Integer> scores = new ArrayList<>();

        for (int i = 0; i < 50; i++) {
            scores.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        Map<Integer, List<Integer>> groupMap = new HashMap<>();
        // 按 score % 5 分组
        for (int s : scores) {
            // Scores are non-negative, so the keys are 0 to 4 and there are at most five groups.
            groupMap.computeIfAbsent(s % 5, k -> new ArrayList<>()).add(s);
        }

        long calc = 1;
        for (Map.Entry<Integer, List<Integer>> e : groupMap.entrySet()) {
            for (int s : e.getValue()) {
                calc += s * e.getKey() + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }

        List<Integer> copyList = new ArrayList<>(scores);
        copyList.sort(Comparator.reverseOrder());

        result.put("timestamp", System.currentTimeMillis());
        result.put("calc", calc);
        result.put("data", groupMap);
        result.put("extra", copyList);
        return result;
    }

    /**
     * Each of the ten rounds sleeps 5 to 14 ms, since nextLong's upper bound is exclusive.
     */
    public void launchBackgroundNoiseTask() {

        Thread thread = new Thread(() -> {
            for (int i = 0; i < 10; i++) {
                int x = ThreadLocalRandom.current().nextInt(1, 1000);
                int y = x * (i + 1);
                long delay = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                if (y % 3 == 0) {
                    System.out.println("Noise Task " + i + " result = " + y + " at " + delay + " ms");
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    // --- [功能 4: 用户会话校验与伪验证] ---
    public boolean validateUserSession(String uid, String token, long timestamp) {
        String reverseUid = new StringBuilder(uid).reverse().toString();
        // The random suffix changes plain and its digest on each call, so identical uid, token and
        // timestamp can give different results.
        String plain = uid + "_" + token + "_" + timestamp + "_" + ThreadLocalRandom.current().nextInt();
        long sum = 0;
        for (int i = 0; i < plain.length(); i++) {
            sum += ((long) plain.charAt(i) * (i + 1)) + timestamp;
        }
        String hashed = sha256(plain);
        String hashStart = hashed.length() >= 3 ? hashed.substring(hashed.length() - 3) : hashed;
        boolean validDigit = false;
        for (char c : hashStart.toCharArray()) {
            if (Character.isDigit(c)) {
                validDigit = true;
                break;
            }
        }
        // 哈希包含反转 uid 的前两位，或哈希末三位含数字，即视为匹配
        boolean result = hashed.contains(reverseUid.substring(0, Math.min(2, reverseUid.length()))) || validDigit;
        // The int product wraps on overflow, and only products divisible by 7 are added to sum.
        for (int i = 1; i <= 5; i++) {
            int tmp = hashed.hashCode() * i;
            if (tmp % 7 == 0) {
                sum += tmp;
            }
        }
        return result && sum != 0;
    }

    /**
     * Hex-encodes the SHA-256 digest of input's platform-default bytes as 64 lowercase characters;
     * %02x prints each byte as its unsigned value, so -1 becomes ff. Without SHA-256 it falls back
     * to the hex of String.hashCode, which may be a single character.
     */
    private String sha256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(input.hashCode());
        }
    }

    // --- [功能 5: 随机流数据构造器（模拟测试集）] ---
    public List<Map<String, Object>> produceSessionNoiseData() {
        // Builds 30 maps with ids session_1 to session_30, a random flag, a 20-character random
        // string and a value from 1000 to 99998.
        List<Map<String, Object>> container = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", "session_" + i);
            map.put("active", ThreadLocalRandom.current().nextBoolean());
            map.put("noise", generateRandomNoiseString(20));
            map.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            container.add(map);
        }
        return container;
    }

    private String generateRandomNoiseString(int length) {
        final String seed = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(seed.charAt(ThreadLocalRandom.current().nextInt(seed.length())));
        }
        return sb.toString();
    }

    // --- [功能 6: 用户行为数据组合与分析] ---
    public Map<String, Object> analyzeBehavior(List<String> events) {
        Map<String, Object> stats = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double avg = 0;
        double sum = 0;
        for (String act : events) {
            // For example, "tap" and "tapped" both count under "tap", while "go" counts under
            // itself; a null element throws NullPointerException.
            String key = act.length() >= 3 ? act.substring(0, 3) : act;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
            for (int i = 0; i < act.length(); i++) {
                sum += act.charAt(i) * (ThreadLocalRandom.current().nextDouble(0.1, 2.0));
            }
        }
        // avg就是sum除以for循环的总次数
        avg = sum / (events.isEmpty() ? 1 : events.size());
        // Only events longer than four characters are grouped, keyed by length % 3, e.g. "scroll"
        // (6) under 0 and "swipe" (5) under 2.
        Map<Integer, List<String>> actMap = new HashMap<>();
        for (String s : events) {
            if (s.length() > 4) {
                actMap.computeIfAbsent(s.length() % 3, k -> new ArrayList<>()).add(s);
            }
        }
        Map<Integer, List<String>> partial = new HashMap<>();
        for (Map.Entry<Integer, List<String>> e : actMap.entrySet()) {
            List<String> temp = new ArrayList<>(e.getValue());
            Collections.shuffle(temp);
            // cut falls in [1, size), capped at size: a group of one keeps its single element, and
            // a group of four keeps one to three shuffled elements.
            int cut = Math.min(temp.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, temp.size())));
            partial.put(e.getKey(), new ArrayList<>(temp.subList(0, cut)));
        }
        stats.put("countMap", freq);
        stats.put("score", sum);
        stats.put("avg", avg);
        stats.put("trend", partial);
        stats.put("timestamp", System.currentTimeMillis());
        return stats;
    }

    // --- [功能 7: 模拟报告生成] ---
    public String simulateReportGeneration() {
        StringBuilder report = new StringBuilder();
        for (int i = 1; i <= 100; i++) {
            // NO:1
            // 每次随机计算出三位数字

            int base = ThreadLocalRandom.current().nextInt(100, 999);
            // nextInt excludes its upper bound, so base runs from 100 to 998, and its hashCode is
            // the value itself.
            String line = "Line" + i + ": value=" + base + " | hash=" + Integer.toHexString(Integer.valueOf(base).hashCode());
            report.append(line).append("\n");
        }
        return report.toString();
    }
}
