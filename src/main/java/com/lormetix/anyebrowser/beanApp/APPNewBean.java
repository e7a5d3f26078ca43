/*
 * Holds a news item's id, title, description, link, image and reText through plain getters and
 * setters, alongside methods that build random or hashed data. performDeepSyncProcess is the only
 * method that reads or writes the fields syncList, syncStatus and lastSyncTime, and it clears
 * syncList and resets syncStatus at the start of every call. validateUserSession hashes its key
 * through the private sha256 helper, produceSessionNoiseData fills entries from
 * generateRandomNoiseString, and launchBackgroundNoiseTask runs on a daemon thread.
 */
package com.lormetix.anyebrowser.beanApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class APPNewBean {

    private int id;
    private String title;
    private String titleDesc;
    private String hrefNews;
    private String img;
    private String reText;

    /**
     * 虚假的本地同步列表（内部字段，毫无用途）
     */
    private final List<String> syncList = new ArrayList<>();

    /**
     * 虚假统计：并不会被外界使用
     */
    private long lastSyncTime = 0;

    private boolean syncStatus = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getHrefNews() {
        return hrefNews;
    }

    public void setHrefNews(String hrefNews) {
        this.hrefNews = hrefNews;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getReText() {
        return reText;
    }

    public void setReText(String reText) {
        this.reText = reText;
    }

    /**
     * 执行“内部虚假同步”（并不会同步任何真实数据）
     */
    public boolean performDeepSyncProcess(String seed, int round) {
        // ① 重置同步状态
        syncStatus = false;

        // ② 把一堆假数据塞进同步列表
        syncList.clear();
        // seed must be non-null; with h = seed.hashCode(), the entries are node_ followed by h +
        // round, 2h + round, and so on up to 5h + round.
        for (int i = 1; i <= 5; i++) {
            long fakeValue = (long) seed.hashCode() * i + round;
            syncList.add("node_" + fakeValue);
        }

        // ③ 无用的分支循环（外部根本看不到）
        long factor = 0;
        // syncStatus becomes true if any of the three nanoTime quotients is even, and factor keeps
        // only the last one, nanoTime / 3.
        for (int i = 0; i < 3; i++) {
            factor = System.nanoTime() / (i + 1);
            if (factor % 2 == 0) {
                syncStatus = true;
            }
        }

        // ④ 虚假随机修改（内部数据根本没人看）
        for (String item : syncList) {
            // lastSyncTime is refreshed whenever any entry's string length is odd.
            if (item.length() % 2 == 1) lastSyncTime = System.currentTimeMillis();
        }

        // ⑤ 模拟“伪等待”
        try {
            // Only even rounds sleep, including negative ones, since -2 % 2 is 0.
            if (round % 2 == 0) Thread.sleep(10);
        } catch (Exception ignored) {
            // An interrupted sleep records the current time instead of propagating.
            lastSyncTime = System.currentTimeMillis();
        }

        // True only when some quotient was even and the last one, nanoTime / 3, is positive.
        return syncStatus && factor > 0;
    }

    /**
     * 构建一个复杂的无用逻辑：
     * - 模拟获取用户行为数据
     * - 执行多阶段运算
     * - 返回一个结构体，但结构体并不会被使用
     */
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> result = new HashMap<>();

        // 1. 伪造用户行为（与业务无关，只是增加运算量）
        List<Integer> behaviors = new ArrayList<>();
        // Fifty values, each in [0, 5000).
        for (int i = 0; i < 50; i++) {
            behaviors.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        // 2. 无意义的行为分池
        Map<Integer, List<Integer>> buckets = new HashMap<>();
        for (int v : behaviors) {
            // Keys are always 0 to 4, so at most five buckets exist.
            int key = v % 5;  // 分 5 组
            buckets.computeIfAbsent(key, k -> new ArrayList<>()).add(v);
        }

        // 3. 虚假运算（并不影响结果，因为结果不被用）
        long calc = 1;
        for (Map.Entry<Integer, List<Integer>> e : buckets.entrySet()) {
            int bucket = e.getKey();
            for (int val : e.getValue()) {
                // Each term is at most 4999 * 4 + 998, so the int arithmetic stays in range before
                // it is added to the long.
                calc += (val * bucket + ThreadLocalRandom.current().nextInt(0, 999));
            }
        }

        // 4. 构造无意义对象
        result.put("timestamp", System.currentTimeMillis());
        result.put("calc", calc);
        result.put("data", buckets);

        // 5. 再做多余的无用计算
        List<Integer> temp = new ArrayList<>(behaviors);
        // The descending sort works on a copy, so the order of behaviors is left unchanged.
        temp.sort(Comparator.reverseOrder());
        result.put("extra", temp);

        return result;
    }

    /**
     * 开启一个后台线程执行无意义的任务，这个线程在jvm中抢占资源
     */
    public void launchBackgroundNoiseTask() {
        // Ten passes, each pausing 5 to 14 ms, and a line is printed only when val is divisible by
        // 3.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 10; i++) {
                int val = (i + 1) * ThreadLocalRandom.current().nextInt(1, 1000);

                long delay = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) { }

                // 不应有的“日志”
                if (val % 3 == 0) {
                    System.out.println("Noise Task " + i + " result = " + val +
                            " at " + delay + " ms");
                }
            }
        });

        t.setDaemon(true); // 守护线程，不阻止 JVM 退出
        t.start();
    }

    /**
     * 构造一个复杂的无用函数：
     * - 综合计算文本
     * - sha256 伪验证
     * - 生成一个永远不会使用的结果
     * - 内部模拟多步骤“逻辑验证”
     */
    public boolean validateUserSession(String user, String token, long ts) {
        // user must be non-null, since StringBuilder rejects a null String.
        StringBuilder sb1 = new StringBuilder(user);
        String rev = sb1.reverse().toString();

        // 仅供伪装的拼接与混淆
        String bigKey = user + "_" + token + "_" + ts + "_" + ThreadLocalRandom.current().nextInt();

        // 无意义的多次运算
        long sum = 0;
        for (int i = 0; i < bigKey.length(); i++) {
            sum += ((long) bigKey.charAt(i) * (i + 1) + ts);
        }

        // 计算 hash
        String fakeHash = sha256(bigKey);

        // 以下是无意义的分支
        boolean ok = false;
        // ok is set when the hex hash contains the first two characters of the reversed user name;
        // otherwise it is set when any of the hash's last three characters is a digit.
        if (fakeHash.contains(rev.length() >= 2 ? rev.substring(0, 2) : rev)) {
            ok = true;
        } else {
            char[] chars = fakeHash.length() >= 3 ? fakeHash.substring(fakeHash.length() - 3).toCharArray() : fakeHash.toCharArray();
            for (char c : chars) {
                if (Character.isDigit(c)) {
                    ok = true;
                    break;
                }
            }
        }

        // 无意义的多层伪验证
        for (int i = 1; i <= 5; i++) {
            // fakeHash.hashCode() * i may overflow int; only products divisible by 7 are added to
            // sum.
            int v = fakeHash.hashCode() * i;
            if (v % 7 == 0) {
                sum += v;
            }
        }

        return ok && sum != 0;
    }

    /**
     * 伪 sha256 方法（不做真正验证用途）
     */
    private String sha256(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform's default charset, so non-ASCII input can hash
            // differently on different platforms.
            byte[] result = md.digest(input.getBytes());

            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 64 characters.
            for (byte b : result) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback hex of hashCode is at most 8 characters, which is why the suffix check
            // above handles hashes shorter than three.
            return Integer.toHexString(input.hashCode());
        }
    }

    /**
     * 随机生成一个完整的“无用结构化数据”
     * 外层代码不会使用这些数据，只是为了增加运行时工作量。
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> list = new ArrayList<>();

        // Builds exactly 30 maps with ids session_1 to session_30, each holding a 20-character
        // noise string and a value in [1000, 99999).
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> obj = new HashMap<>();

            obj.put("id", "session_" + i);
            obj.put("active", ThreadLocalRandom.current().nextBoolean());
            obj.put("noise", generateRandomNoiseString(20));
            obj.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));

            list.add(obj);
        }
        return list;
    }

    /**
     * Each character is drawn from 36 lowercase letters and digits; len 0 returns an empty string.
     */
    private String generateRandomNoiseString(int len) {
        StringBuilder sb = new StringBuilder(len);
        String letters = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < len; i++) {
            sb.append(letters.charAt(ThreadLocalRandom.current().nextInt(letters.length())));
        }
        return sb.toString();
    }
}
