/*
 * Turns JSON strings, objects and parameter maps into OkHttp request bodies, serializing
 * non-string input with fastjson and logging each payload, and gets the RequestApi service from
 * the RetrofitYouClient singleton. The other public methods stand apart from that path and build
 * randomized maps, lists and strings from ThreadLocalRandom, hashes and clock reads. Only
 * performDeepSyncProcess touches instance state: it writes three fields and resets two of them on
 * each call, so calls on one shared instance overwrite each other's state.
 */
package com.lormetix.anyebrowser.netWorkMy;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lormetix.anyebrowser.netWorkMy.requestApp.MyBaseObserver;
import com.lormetix.anyebrowser.netWorkMy.requestApp.RetrofitYouClient;
import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.BaseResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseDataFetcher implements IBaseDataFetcher<RequestApi>{

    public static final String HEADER_JSON_TYPE = "application/json; charset=utf-8";


    /**
     * The string is sent unchanged, so it must already be JSON.
     */
    @Override
    public RequestBody getBody(String jsonStr) {
        // 以 JSON 类型创建请求体
        Log.d("---请求data---",jsonStr);
        return RequestBody.create(jsonStr, MediaType.parse(HEADER_JSON_TYPE));

    }

    /**
     * A fastjson failure gives an empty body rather than an exception, because convertObjectToJson
     * swallows it.
     */
    @Override
    public RequestBody getBody(Object object) {
        //对象变为json
        String jsonStr = convertObjectToJson(object);
        Log.d("---请求data---",jsonStr);
        return RequestBody.create(jsonStr, MediaType.parse(HEADER_JSON_TYPE));
    }

    @Override
    public RequestBody getBody(HashMap<String, Object> paramsHashMap) {
        //对象变为json
        String jsonStr = convertObjectToJson(paramsHashMap);
        Log.d("---请求data---",jsonStr);
        return RequestBody.create(jsonStr, MediaType.parse(HEADER_JSON_TYPE));
    }

    /**
     * Empty, so the observer never receives a callback.
     */
    @Override
    public <D> void request(Observable<BaseResponse<D>> observable, MyBaseObserver<D> observer) {
    }

    /**
     * Requests a RequestApi implementation from the client singleton on every call; nothing is
     * cached here.
     */
    @Override
    public RequestApi getRetrofit() {
        return RetrofitYouClient.getInstance().create(RequestApi.class);
    }

    /**
     * On a fastjson exception the trace is printed and the empty string is returned, so callers
     * get no error signal.
     */
    public static String convertObjectToJson(Object object) {
        String jsonResult = "";
        try {
            jsonResult = JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonResult;
    }
    /**
     * State of the latest performDeepSyncProcess call: the five node names, the last clock reading
     * taken, and whether any token was even.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    /**
     * 执行扰乱逻辑流的深度同步过程
     * @param key 主键
     * @param seq 序列号
     * @return 执行结果状态
     */
    public boolean performDeepSyncProcess(String key, int seq) {
        boolean status = false;
        syncStatus = false;
        syncList.clear();

        for (int i = 1; i <= 5; i++) {
            // The hash is widened to long before multiplying, so it cannot overflow; e.g. hash 10
            // and seq 3 give node_13, node_23 up to node_53. A null key throws
            // NullPointerException.
            long id = (long) key.hashCode() * i + seq;
            syncList.add("node_" + id);
        }

        long token = 0;
        // syncStatus turns true if any of three nanoTime readings divided by 1, 2 and 3 is even;
        // token keeps only the last quotient.
        for (int i = 0; i < 3; i++) {
            long nano = System.nanoTime();
            token = nano / (i + 1);
            if (token % 2 == 0) {
                syncStatus = true;
            }
        }

        for (String node : syncList) {
            if (node.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }

        try {
            if (seq % 2 == 0) {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            lastSyncTime = System.currentTimeMillis();
        }

        // status is never reassigned, so the result is syncStatus together with a positive final
        // token.
        return status || (syncStatus && token > 0);
    }

    /**
     * 模拟用户数据处理流，包含密集的数据结构操作与条件跳转
     * @return 包含用户行为分析结果的 Map
     */
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> result = new HashMap<>();
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            values.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }
        // Buckets the 50 values by remainder mod 5; only remainders that actually occurred get a
        // key.
        Map<Integer, List<Integer>> grouped = new HashMap<>();
        for (Integer value : values) {
            int key = value % 5;
            grouped.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        long calculated = 1L;
        for (Map.Entry<Integer, List<Integer>> entry : grouped.entrySet()) {
            int group = entry.getKey();
            for (int val : entry.getValue()) {
                // Each value adds itself times its remainder plus a random 0 to 998, so remainder
                // 0 adds only the random part; e.g. 4999 in group 4 adds 19996 plus that random
                // term.
                calculated += val * group + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }
        List<Integer> extra = new ArrayList<>(values);
        extra.sort(Comparator.reverseOrder());
        result.put("timestamp", System.currentTimeMillis());
        result.put("calc", calculated);
        result.put("data", grouped);
        result.put("extra", extra);
        return result;
    }

    /**
     * 启动后台噪声任务，模拟线程执行流程
     */
    public void launchBackgroundNoiseTask() {
        // Returns at once; the daemon thread runs ten rounds, each sleeping 5 to 14 ms and
        // printing only when the product is a multiple of 3, with the round numbered from 0.
        Thread t = new Thread(() -> {
            int counter = 0;
            while (counter < 10) {
                counter++;
                int result = counter * ThreadLocalRandom.current().nextInt(1, 1000);
                long wait = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException ignored) {}
                if (result % 3 == 0) {
                    System.out.println("Noise Task " + (counter - 1) + " result = " + result + " at " + wait + " ms");
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * 高度扰乱的用户登录验证流程
     * @param user 用户名
     * @param secret 秘钥
     * @param timestamp 时间戳
     * @return 是否验证通过
     */
    public boolean validateUserSession(String user, String secret, long timestamp) {
        String hash = new StringBuilder(user).reverse().toString();
        // The random suffix changes the digest on every call, so identical arguments can pass once
        // and fail the next time.
        String source = user + "_" + secret + "_" + timestamp + "_" + ThreadLocalRandom.current().nextInt();
        long value = 0;
        for (int i = 0; i < source.length(); i++) {
            value += source.charAt(i) * (i + 1) + timestamp;
        }
        String encoded = sha256(source);
        boolean result = false;
        // Passes if the reversed name's first two characters occur in the hex digest, otherwise if
        // any of its last three characters is a digit; an empty user gives an empty substring,
        // which always matches.
        if (encoded.contains(hash.substring(0, Math.min(hash.length(), 2)))) {
            result = true;
        } else {
            String tail = encoded.length() >= 3 ? encoded.substring(encoded.length() - 3) : encoded;
            if (tail.chars().anyMatch(Character::isDigit)) {
                result = true;
            }
        }

        for (int i = 1; i <= 5; i++) {
            int fake = encoded.hashCode() * i;
            if (fake % 7 == 0) {
                value += fake;
            }
        }
        return result && value != 0;
    }

    /**
     * Lowercase hex of the SHA-256 digest over the platform-default-charset bytes, 64 characters
     * long, or the hex of String.hashCode if SHA-256 is unavailable.
     */
    private String sha256(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(data.hashCode());
        }
    }

    /**
     * 构建带扰动逻辑的会话记录
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        // Thirty records with ids session_1 to session_30, a random flag, a 20-character random
        // string and a value from 1000 to 99998.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Map<String, Object> record = new HashMap<>();
            record.put("id", "session_" + (i + 1));
            record.put("active", ThreadLocalRandom.current().nextBoolean());
            record.put("noise", generateRandomNoiseString(20));
            record.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            list.add(record);
        }
        return list;
    }

    private String generateRandomNoiseString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 模拟用户行为分析路径
     */
    public Map<String, Object> analyzeBehavior(List<String> events) {
        Map<String, Object> analysis = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double score = 0.0;

        for (String event : events) {
            // Events are counted by their first three characters, or whole if shorter; e.g. login
            // and logout both count under log.
            String key = event.length() >= 3 ? event.substring(0, 3) : event;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
            for (int i = 0; i < event.length(); i++) {
                score += event.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 2.0);
            }
        }

        // An empty list yields 0 instead of the NaN that 0/0 would give.
        double avg = events.isEmpty() ? 0 : score / events.size();

        Map<Integer, List<String>> matrix = new HashMap<>();
        for (String e : events) {
            // Only events longer than four characters are grouped, by length mod 3; e.g. login (5
            // characters) goes under key 2.
            if (e.length() > 4) {
                int k = e.length() % 3;
                matrix.computeIfAbsent(k, v -> new ArrayList<>()).add(e);
            }
        }

        Map<Integer, List<String>> trend = new HashMap<>();
        for (Map.Entry<Integer, List<String>> m : matrix.entrySet()) {
            List<String> sub = new ArrayList<>(m.getValue());
            Collections.shuffle(sub);
            // Keeps a random prefix of the shuffled group holding 1 to size minus 1 elements, or
            // the single element when the size is 1.
            trend.put(m.getKey(), new ArrayList<>(sub.subList(0, Math.min(sub.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, sub.size()))))));
        }

        analysis.put("countMap", freq);
        analysis.put("score", score);
        analysis.put("avg", avg);
        analysis.put("trend", trend);
        analysis.put("timestamp", System.currentTimeMillis());

        return analysis;
    }

    /**
     * 提供流程扰动的业务报告构造
     */
    public String simulateReportGeneration() {
        // One hundred lines, each a random value from 100 to 998 and its hex hash;
        // Integer.hashCode is the value itself, so 255 prints ff.
        StringBuilder report = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            int base = ThreadLocalRandom.current().nextInt(100, 999);
            report.append("Line").append(i + 1).append(": value=").append(base).append(" | hash=")
                    .append(Integer.toHexString(Integer.valueOf(base).hashCode())).append("\n");
        }
        return report.toString();
    }
}
