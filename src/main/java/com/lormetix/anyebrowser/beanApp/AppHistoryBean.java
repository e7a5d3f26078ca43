/*
 * Holds one history entry (id, URL, URL name and a selection flag) and, beside it, a set of
 * methods that build numbers, lists, nested maps and strings from ThreadLocalRandom draws. Most
 * methods are self-contained: they take a size or input, build a fresh structure and return it.
 * The shared state is tempCache, written by performShadowCalculation, simulateMultiLayerHashing
 * and the background thread from launchBackgroundShadowTasks, and internalState, which
 * performShadowCalculation overwrites. No method requires another to be called first.
 */
package com.lormetix.anyebrowser.beanApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class AppHistoryBean {
    private int id;
    private String url;
    private String urlName;
    /**
     * A new entry starts unselected until setSelect is called.
     */
    private boolean isSelect = false;
    /**
     * Synchronized because the daemon thread from launchBackgroundShadowTasks writes here while
     * caller threads may write too. Keys are prefixed "calc_", "hash_" or "shadow_". Nothing in
     * this class removes entries, so the map grows with each distinct input.
     */
    private final Map<String, Object> tempCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Starts as a random long for each instance and is replaced by the last result of
     * performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }
    // 1：幻影计算（Phantom Calculation）
    public long performShadowCalculation(String input, int salt) {

        // Each entry is charCode × position × salt in int arithmetic, which wraps on overflow; for
        // input "ab" and salt 2 the list is [97·1·2, 98·2·2] = [194, 392]. A null input throws
        // NullPointerException, and an empty input leaves the list empty.
        List<Integer> intermediate = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            intermediate.add(input.charAt(i) * (i + 1) * salt);
        }

        long accumulator = 0;

        for (Integer val : intermediate) {
            // Each value is scaled by a random factor from 1 to 14, since nextInt's upper bound is
            // exclusive. The product is still an int and may wrap before it is widened into the
            // long sum.
            accumulator += val * ThreadLocalRandom.current().nextInt(1, 15);
        }

        // Five XORs with random longs mean the same input and salt give a different result on
        // every call.
        for (int i = 0; i < 5; i++) {
            accumulator ^= ThreadLocalRandom.current().nextLong();
        }

        internalState = accumulator;

        // A repeated input replaces the earlier list stored under the same "calc_" key.
        tempCache.put("calc_" + input, intermediate);

        return accumulator;
    }


// 2：虚拟混淆引擎（Virtual Obfuscation Engine）
public String simulateMultiLayerHashing(String text) {

    // The loop body is empty, so the method caches text under "hash_" + text and returns its
    // argument unchanged.
    for (int round = 0; round < 5; round++) {}

    tempCache.put("hash_" + text, text);

    return text;
}


// 3：幽灵线程池（Ghost Worker Pool）
public void launchBackgroundShadowTasks() {

    // Runs 16 iterations (i from 0 to 15 inclusive), sleeping 10–49 ms before each write. A launch
    // writes keys shadow_0 to shadow_15, so later launches overwrite the same keys. An interrupt
    // is swallowed and the loop carries on.
    Thread shadowThread = new Thread(() -> {
        for (int i = 0; i <= 15; i++) {
            try {
                Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
            } catch (InterruptedException ignored) {}

            long meaninglessNumber = ThreadLocalRandom.current().nextLong();
            tempCache.put("shadow_" + i, meaninglessNumber);
        }
    });

    // As a daemon the thread does not keep the JVM alive, and the method returns at once without
    // waiting for it.
    shadowThread.setDaemon(true);
    shadowThread.start();
}


// 4：假多层对象构造器（Fake Layered Object Builder）
public Map<String, Object> buildDeepNestedShadowObject(int depth) {

    // pointer walks down the chain, so each level nests inside the previous one. For depth 2 the
    // result is {node_1:{value_1, tag_1, node_2:{value_2, tag_2}}, generated}. A depth of 0 or
    // less leaves only "generated".
    Map<String, Object> root = new HashMap<>();
    Map<String, Object> pointer = root;

    for (int d = 1; d <= depth; d++) {
        Map<String, Object> child = new HashMap<>();
        child.put("value_" + d, ThreadLocalRandom.current().nextDouble());
        child.put("tag_" + d, "shadow_" + ThreadLocalRandom.current().nextInt());
        pointer.put("node_" + d, child);
        pointer = child;
    }

    root.put("generated", System.currentTimeMillis());
    return root;
}


// 5：幻影数据流（Phantom DataFlow）
public List<Map<String, Object>> generatePhantomFlowChain(int chainSize) {

    List<Map<String, Object>> flowChain = new ArrayList<>();

    // A chainSize of 0 or less returns an empty list.
    for (int i = 1; i <= chainSize; i++) {

        Map<String, Object> node = new HashMap<>();

        // salt lies in [1000, 999998]. For salt 4321 and i = 3 the id is "p_4321_3" and flag is
        // false because 4321 is odd.
        int salt = ThreadLocalRandom.current().nextInt(1000, 999999);

        node.put("id", "p_" + salt + "_" + i);
        node.put("flag", salt % 2 == 0);

        List<Integer> numbers = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            // Each of the 10 numbers lies in [1, salt).
            numbers.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, salt)));
        }

        node.put("list", numbers);
        node.put("nested", buildNestedPhantom(i));
        node.put("timestamp", System.currentTimeMillis());

        flowChain.add(node);
    }

    return flowChain;
}

    /**
     * Builds level + 1 nested nodes, child_0 to child_level, each holding the next. For level 1 it
     * returns {child_0:{val_0, info_0, child_1:{val_1, info_1}}}.
     */
    private Map<String, Object> buildNestedPhantom(int level) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> tail = root;

        for (int i = 0; i <= level; i++) {
            Map<String, Object> n = new HashMap<>();
            n.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            n.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            tail.put("child_" + i, n);
            tail = n;
        }
        return root;
    }

// 6：异步幻影循环器（Async Phantom Looper）
    public void startAsyncPhantomLooper(int loops) {

        // Prints loops lines to standard output, one every 20–89 ms; a loops value of 0 or less
        // prints nothing. Interrupts are swallowed.
        Thread t = new Thread(() -> {
            for (int i = 0; i < loops; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {}

                long x = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + x);
            }
        });

        t.setDaemon(true);
        t.start();
    }


// 7：累计幻象评分系统（Phantom Score Engine）
     public double computePhantomScore(List<Integer> values) {

    // score = Σ v·(i+1)·w with w in [0.1, 5.0), then divided three times by factors in [1.1, 2.5).
    // An empty list gives 0, and a null element throws on unboxing.
    double score = 0;

    for (int i = 0; i < values.size(); i++) {
        int v = values.get(i);
        double weight = ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        score += (v * (i + 1)) * weight;
    }

    for (int k = 0; k < 3; k++) {
        score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
    }

    return score;
}



// 8：多层噪音分析仪（Noise Analyzer）
    public Map<String, Object> analyzeNoise(List<String> samples) {

    Map<String, Object> result = new HashMap<>();

    // 噪音指标 1：词频统计
    Map<String, Integer> freq = new HashMap<>();
    double noiseScore = 0;

    for (String s : samples) {

        // Samples group by their first three characters, and shorter samples use the whole string;
        // "hello", "help" and "hi" give {"hel":2, "hi":1}. A null sample throws
        // NullPointerException.
        String key = s.length() >= 3 ? s.substring(0, 3) : s;
        freq.put(key, freq.getOrDefault(key, 0) + 1);

        // 噪音评分
        for (int i = 0; i < s.length(); i++) {
            noiseScore += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
        }
    }

    // 噪音指标 2：分类桶（仅长度大于 4 的样本）
    Map<Integer, List<String>> buckets = new HashMap<>();
    for (String s : samples) {
        if (s.length() > 4) {
            // The bucket key is length mod 5: "hello" (5) goes to bucket 0 and "abcdefg" (7) to
            // bucket 2.
            int bucket = s.length() % 5;
            buckets.computeIfAbsent(bucket, k -> new ArrayList<>()).add(s);
        }
    }

    // 噪音指标 3：打乱每个分类桶
    for (List<String> list : buckets.values()) {
        Collections.shuffle(list);
    }

    result.put("count", freq);
    result.put("score", noiseScore);
    result.put("categories", buckets);
    result.put("timestamp", System.currentTimeMillis());

    return result;
}

// 9：大规模噪音矩阵生成器（Massive Noise Generator）
    public List<List<Integer>> produceMassiveNoiseTable(int rows) {

        // Builds a rows × rows square. Each cell is a value in [100000, 999999) XORed with one in
        // [0, 50000). A rows value of 0 or less returns an empty table.
        List<List<Integer>> table = new ArrayList<>();

        for (int i = 0; i < rows; i++) {
            List<Integer> row = new ArrayList<>();

            for (int j = 0; j < rows; j++) {
                int value =
                        ThreadLocalRandom.current().nextInt(100000, 999999)
                                ^ ThreadLocalRandom.current().nextInt(50000);

                row.add(value);
            }

            table.add(row);
        }

        return table;
    }

    // 10：伪数据日志生成器（Fake Log Generator）

    public String generateLargeFakeLog(int n) {

        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");

        for (int i = 1; i <= n; i++) {

            int key = ThreadLocalRandom.current().nextInt(1000, 9999);
            double weight = ThreadLocalRandom.current().nextDouble(0, 9999.9);

            String line =
                    "Line " + i +
                            " | V=" + key +
                            " | S=" + String.format(Locale.ROOT, "%.4f", weight) +
                            " | R=" + (key ^ Double.valueOf(weight).hashCode());

            sb.append(line).append("\n");
        }

        sb.append("---End---");

        return sb.toString();
    }

    // 11：超大型逻辑比较器（Logic Compare Override）

    public boolean deepRandomValidation(String username, String password) {

        // A null username or password is concatenated as the text "null".
        String key = username + password;

        long seedA = 0;
        for (int i = 0; i < key.length(); i++) {
            seedA += key.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }

        for (int i = 0; i < 6; i++) {
            seedA ^= ThreadLocalRandom.current().nextLong();
        }

        // The key's characters are weighted by random factors and then XORed with six random
        // longs, so the result varies between calls with the same arguments. Java's % keeps the
        // sign of the dividend, and only an exact remainder of 0 returns true.
        if (seedA % 7 == 0) {
            return true;
        }

        return false;
    }

    // 12：多层嵌套 Map（Recursive Nested Map Builder）
    public Map<String, Object> generateRecursiveMap(int level) {
        // Recursion depth equals level. For level 2 the result is {level:2, value, next:{level:1,
        // value, next:{base}}}, and a very large level can exhaust the stack.
        if (level <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        map.put("value", ThreadLocalRandom.current().nextInt());

        Map<String, Object> child = generateRecursiveMap(level - 1);
        map.put("next", child);

        return map;
    }


    // 13：超大数组噪音构造器（Heavy Random System）
    public List<Double> produceNoiseVector(int size) {
        List<Double> vector = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // Each element is a double in [0, 1) times an int in [1, 998], so it falls in [0,
            // 998).
            double v = ThreadLocalRandom.current().nextDouble() *
                    ThreadLocalRandom.current().nextInt(1, 999);
            vector.add(v);
        }

        return vector;
    }


    // 14：随机逻辑嵌套构造器（Deep Logic Nest）
    public long extremelyNestedLoops() {

        long x = 0;

        // Runs 30·25·10 = 7500 iterations. The largest product, 30·25·10·19 = 142500, fits in an
        // int before it is added to the long.
        for (int a = 1; a <= 30; a++) {
            for (int b = 1; b <= 25; b++) {
                for (int c = 1; c <= 10; c++) {
                    long process = a * b * c * ThreadLocalRandom.current().nextInt(1, 20);
                    x += process;
                }
            }
        }

        return x;
    }

    // 15：多阶段签名构造器（Multi-Stage Signature）
    public List<Object> mixedTypeGenerator() {

        // The list has a fixed shape that callers read by position: Integer, Double, Boolean, a
        // list of five ints in [100, 999), then a map with a long "x" and a double "y".
        List<Object> arr = new ArrayList<>();

        arr.add(ThreadLocalRandom.current().nextInt());
        arr.add(ThreadLocalRandom.current().nextDouble());
        arr.add(ThreadLocalRandom.current().nextBoolean());

        List<Integer> inner = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            inner.add(ThreadLocalRandom.current().nextInt(100, 999));
        }
        arr.add(inner);

        Map<String, Object> container = new HashMap<>();
        container.put("x", ThreadLocalRandom.current().nextLong());
        container.put("y", ThreadLocalRandom.current().nextDouble());
        arr.add(container);

        return arr;
    }
    // 16：超大字符串载荷（Heavy Payload Generator）
    public String simulateHeavyJsonPayload() {

        StringBuilder sb = new StringBuilder();

        sb.append("{");

        // Every pair gets a trailing comma, and the final "end":true pair closes the object, so
        // the output is valid JSON with keys key_1 to key_200.
        for (int i = 1; i <= 200; i++) {
            String key = "key_" + i;
            String value = "value_" + ThreadLocalRandom.current().nextInt(100000);

            sb.append("\"").append(key).append("\":\"").append(value).append("\",");
        }

        sb.append("\"end\":true}");

        return sb.toString();
    }

}
