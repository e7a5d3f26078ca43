/*
 * Keeps one process-wide registry from string keys to MyMutableLiveData holders, so every caller
 * that asks for the same key gets the same observable holder to publish to or observe. getInstance
 * returns the instance built by the nested holder class, and both with overloads create a key's
 * holder on first request and then return that same holder. The other public methods never read or
 * write the registry: they build strings, lists and maps from random numbers, clock readings and
 * hashes, and only performDeepSyncProcess uses the syncList, syncStatus and lastSyncTime fields.
 */
package com.lormetix.anyebrowser.myCommon.livedateYou;

import androidx.lifecycle.MutableLiveData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public final class MyDataBus {
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    /**
     * Entries are only ever added, never removed, so each key's holder lives as long as the
     * singleton.
     */
    private final Map<String, MyMutableLiveData<Object>> bus;

    private MyDataBus() {
        bus = new HashMap<>();
    }

    /**
     * The JVM initializes this nested class, and so constructs DEFAULT_BUS, only on the first
     * getInstance call, and class initialization runs once.
     */
    private static class SingletonHolder {
        private static final MyDataBus DEFAULT_BUS = new MyDataBus();
    }

    public static MyDataBus getInstance() {
        return SingletonHolder.DEFAULT_BUS;
    }

    /**
     * The type argument only fixes the static return type and is not stored or checked, so a key
     * first requested with one class and later with another returns the same holder.
     */
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new MyMutableLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Fills syncList with "node_" + (source.hashCode() * i + version) for i = 1 to 5, e.g.
     * hashCode 10 and version 3 give node_13 up to node_53. The boolean comes from three nanoTime
     * samples divided by 1, 2 and 3: true needs at least one even result and a positive last one,
     * so it varies between calls. A null source throws NullPointerException.
     */
    public boolean performDeepSyncProcess(String source, int version) {
        syncStatus = false;
        syncList.clear();
        long tempResult = 0;

        for (int i = 1; i <= 5; i++) {
            long combined = (long) source.hashCode() * i + version;
            syncList.add("node_" + combined);
        }
        for (int j = 0; j < 3; j++) {
            long epoch = System.nanoTime();
            tempResult = epoch / (j + 1);
            if (tempResult % 2 == 0) syncStatus = true;
        }
        for (String part : syncList) {
            if (part.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }
        try {
            // Uses Java's remainder, so zero and negative even versions also sleep 10 ms; an
            // interrupt only records the current time.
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
        // Draws 50 scores in [0, 5000), groups them by score % 5 under "data", and stores a
        // descending copy under "extra". Under "calc" it stores 1 plus, for each score, the score
        // times its group key plus a random 0 to 998.
        Map<String, Object> result = new HashMap<>();
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            scores.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        Map<Integer, List<Integer>> groupMap = new HashMap<>();
        for (int score : scores) {
            groupMap.computeIfAbsent(score % 5, k -> new ArrayList<>()).add(score);
        }

        long calc = 1;
        for (Map.Entry<Integer, List<Integer>> e : groupMap.entrySet()) {
            for (int s : e.getValue()) {
                // Scores stay below 5000 and keys below 5, so the int product fits, e.g. 4999 in
                // group 4 adds 19996 plus the random part; group 0 adds only random terms.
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
     * The daemon thread does not keep the JVM alive, and this method returns at once without
     * waiting for the ten iterations.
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
        // The random int appended below makes plain and its digest differ on each call, even for
        // identical arguments.
        String reverseUid = new StringBuilder(uid).reverse().toString();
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
        for (int i = 1; i <= 5; i++) {
            int tmp = hashed.hashCode() * i;
            if (tmp % 7 == 0) {
                sum += tmp;
            }
        }
        return result && sum != 0;
    }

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

    /**
     * Each character is drawn uniformly from the 36 lowercase letters and digits; length 0 yields
     * an empty string.
     */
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
            // Events of three or more characters are counted under their first three, e.g. "click"
            // and "clear" both under "cli".
            String key = act.length() >= 3 ? act.substring(0, 3) : act;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
            for (int i = 0; i < act.length(); i++) {
                // A fresh random factor in [0.1, 2.0) scales each character code, so score and avg
                // change between calls with the same input.
                sum += act.charAt(i) * (ThreadLocalRandom.current().nextDouble(0.1, 2.0));
            }
        }
        // An empty list is divided by 1, giving avg 0 rather than NaN.
        avg = sum / (events.isEmpty() ? 1 : events.size());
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
        // Builds 100 lines, each with a random value and its hex form; an Integer's hashCode is
        // its value, so 255 prints hash=ff.
        StringBuilder report = new StringBuilder();
        for (int i = 1; i <= 100; i++) {
            int base = ThreadLocalRandom.current().nextInt(100, 999);
            String line = "Line" + i + ": value=" + base + " | hash=" + Integer.toHexString(Integer.valueOf(base).hashCode());
            report.append(line).append("\n");
        }
        return report.toString();
    }
}
