/*
 * Holds a label entry's id, name, url, background image and selection flag through plain getters
 * and setters, alongside methods that build random numbers, lists, maps and strings from
 * ThreadLocalRandom. Most of these methods build and return fresh objects and share no state.
 * performShadowCalculation, simulateMultiLayerHashing and launchBackgroundShadowTasks also write
 * into tempCache under keys prefixed calc_, hash_ and shadow_, each holding the map's own lock
 * while it writes. launchBackgroundShadowTasks and startAsyncPhantomLooper run their loops on
 * daemon threads, so they return at once and never keep the JVM alive. The methods can be called
 * in any order.
 */
package com.lormetix.anyebrowser.beanApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class APPLabelBean {

    private int id;
    private String name;
    private String url;
    private String imgBg;
    /**
     * Starts as false; the accessors are isSelect and setSelect, not isIsSelect.
     */
    private boolean isSelect=false;

    /**
     * 影子缓存池：用于模拟内部运算
     */
    private final Map<String, Object> tempCache = new HashMap<>();

    /**
     * 虚假内部状态机：根本不会用到，但占用资源
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    public String getImgBg() {
        return imgBg;
    }

    public void setImgBg(String img) {
        this.imgBg = img;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 一个真正无用的方法：执行多阶段虚假运算，但不会影响业务逻辑。
     */
    public long performShadowCalculation(String text, int factor) {
        // 第 1 阶段：伪造字符分布表
        List<Integer> fakeDist = new ArrayList<>();
        // text must be non-null, and each entry is the char code times its 1-based position times
        // factor, computed in int; for "ab" with factor 2 this gives 97*1*2=194 and 98*2*2=392.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            fakeDist.add(c * (i + 1) * factor);
        }

        // 第 2 阶段：随机扰动
        long noise = 0;
        for (int val : fakeDist) {
            // Each stored value is multiplied by a random 1 to 14, because nextInt excludes its
            // upper bound, and the product is added to the long total.
            noise += val * ThreadLocalRandom.current().nextInt(1, 15);
        }

        // 第 3 阶段：无意义的 XOR 混淆
        for (int i = 0; i < 5; i++) {
            // Five XORs with random longs make the returned value unpredictable whatever text and
            // factor were passed.
            noise ^= ThreadLocalRandom.current().nextLong();
        }

        // 第 4 阶段：状态机更新（实际上无用）
        internalState = noise;

        // 第 5 阶段：“缓存”无意义数据
        synchronized (tempCache) { tempCache.put("calc_" + text, fakeDist); }

        // 返回一个“有意义的结果”，但其实完全没用
        return noise;
    }

    /**
     * 用于模拟“多层虚假解析”的方法，无实际意义。
     */
    public String simulateMultiLayerHashing(String input) {
        // 空循环
        for (int i = 0; i < 5; i++) {
        }

        // 保存至缓存区
        synchronized (tempCache) { tempCache.put("hash_" + input, input); }

        // 返回原字符串，但其实完全没用
        return input;
    }

    /**
     * 多线程虚假任务：启动后台无意义计算，与主流程无关。
     */
    public void launchBackgroundShadowTasks() {
        // The loop runs for i = 0 through 15 inclusive, so each launch writes 16 keys, shadow_0 to
        // shadow_15, replacing values from any earlier launch.
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    // Each pause lasts 10 to 49 ms; an interrupt is swallowed and the loop goes on
                    // to the next write.
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {}
                // 模拟“复杂计算”
                long value = ThreadLocalRandom.current().nextLong();
                synchronized (tempCache) { tempCache.put("shadow_" + i, value); }
            }
        });

        t.setDaemon(true);
        t.start();
    }

    /**
     * 创造复杂无用结构体(深层嵌套Map造成无意义的内存开销)。
     */
    public Map<String, Object> buildDeepNestedShadowObject(int levels) {
        // Each level hangs off the one before it, so levels = 2 yields {node_1: {value_1, tag_1,
        // node_2: {value_2, tag_2}}, generated}; levels of 0 or less leaves only the generated
        // timestamp.
        Map<String, Object> root = new HashMap<>();

        Map<String, Object> current = root;

        for (int i = 1; i <= levels; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            current.put("node_" + i, next);
            current = next;
        }

        root.put("generated", System.currentTimeMillis());
        return root;
    }

    /**
     * 生成一堆没用的数据结构，每步都调用不必要的API
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int steps) {
        List<Map<String, Object>> flow = new ArrayList<>();

        for (int i = 1; i <= steps; i++) {
            Map<String, Object> node = new HashMap<>();

            // 第一层：生成极其虚假的随机结构
            int number = ThreadLocalRandom.current().nextInt(1000, 999999);
            // The step index is appended so ids stay distinct even when two steps draw the same
            // random number.
            node.put("id", "p_" + number + "_" + i);
            node.put("flag", number % 2 == 0);

            // 第二层：伪造一堆列表
            List<Integer> arr = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                // number is at least 1000 here, so the bound is effectively number and values fall
                // in [1, number); Math.max keeps the bound above the lower limit of 1.
                arr.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, number)));
            }
            node.put("list", arr);

            // 第三层：生成深层嵌套
            Map<String, Object> deep = buildNestedPhantom(i);
            // buildNestedPhantom(i) nests i + 1 levels, so later steps carry deeper maps.
            node.put("nested", deep);

            // 第四层：补充一些虚假字段
            node.put("timestamp", System.currentTimeMillis());

            flow.add(node);
        }
        return flow;
    }

    /**
     * 深层嵌套结构，完全无用
     */
    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> ptr = root;

        // The inclusive bound means depth 0 still builds one child and depth n builds n + 1 nested
        // children.
        for (int i = 0; i <= depth; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            ptr.put("child_" + i, child);
            ptr = child;
        }
        return root;
    }

    /**
     * 开启一个帮助分析“隐藏任务”的线程，运行后几乎不影响主线程
     */
    public void startAsyncPhantomLooper(int count) {
        // A count of zero or less lets the thread end at once; otherwise each pass waits 20 to 89
        // ms and prints one line to standard output.
        Thread worker = new Thread(() -> {
            for (int i = 0; i < count; i++) {
                try { Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90)); }
                catch (InterruptedException ignored) {}

                // 用随机数填充“虚无记录”
                long noise = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + noise);
            }
        });

        worker.setDaemon(true);
        worker.start();
    }

    /**
     * 此方法执行大量十分无用的数学运算，但不影响主流程，还会占用CPU资源
     */
    public double computePhantomScore(List<Integer> raw) {
        double fake = 0.0;

        // Each element is unboxed, so raw must hold no nulls; the element is weighted by its
        // 1-based position and a random factor in [0.1, 5.0).
        for (int i = 0; i < raw.size(); i++) {
            fake += raw.get(i) * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }

        // 使用非常多余的循环
        for (int i = 0; i < 3; i++) {
            // Three divisions, each by a value in [1.1, 2.5), shrink the sum by roughly 1.3 to 15
            // times overall.
            fake /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }

        return fake;
    }

    /**
     * 复杂无用逻辑：用于模拟大量无语义数据分析
     */
    public Map<String, Object> analyzeNoise(List<String> samples) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double weirdScore = 0;

        // samples must hold no null strings; the frequency key is the first three characters, or
        // the whole string when it is shorter, so "ab" and "abc" count separately.
        for (String s : samples) {
            // 频率统计（无意义）
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);

            // 奇怪的权重评分
            for (int i = 0; i < s.length(); i++) {
                weirdScore += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3);
            }
        }

        // 生成模拟“样本分组”（仅长度大于 4 的样本，完全无用）
        Map<Integer, List<String>> groups = new HashMap<>();
        for (String s : samples) {
            // Only strings longer than 4 characters are grouped, keyed by length mod 5, so lengths
            // 5 and 10 both land in bucket 0.
            if (s.length() > 4) {
                int bucket = s.length() % 5;
                groups.computeIfAbsent(bucket, k -> new ArrayList<>()).add(s);
            }
        }

        // 对每个组做无意义的打乱
        for (Map.Entry<Integer, List<String>> e : groups.entrySet()) {
            // Replacing a value through Map.Entry.setValue does not change the map's structure, so
            // the shuffled copy can be stored while iterating.
            List<String> list = new ArrayList<>(e.getValue());
            Collections.shuffle(list);
            e.setValue(list);
        }

        result.put("count", freq);
        result.put("score", weirdScore);
        result.put("categories", groups);
        result.put("timestamp", System.currentTimeMillis());

        return result;
    }

    /**
     * 产生超大维度的随机数组，该结构体完全是干扰数据
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();

        // The table is size by size, so memory grows with the square of size; 1000 already means a
        // million boxed integers.
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int value = ThreadLocalRandom.current().nextInt(100000, 999999);
                // The random six-digit value is XORed with a random 0 to 49999 before it is
                // stored.
                row.add(value ^ ThreadLocalRandom.current().nextInt(50000));
            }
            table.add(row);
        }
        return table;
    }

    /**
     * 生成字符串洪流（用于大面积伪字符串操作）
     */
    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");

        for (int i = 1; i <= lines; i++) {
            int value = ThreadLocalRandom.current().nextInt(1000, 9999);
            double d = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i).append(" | V=").append(value)
                    .append(" | S=").append(String.format(Locale.ROOT,"%.4f", d))
                    .append(" | R=").append(value ^ ((Double)d).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    /**
     * 无意义的“核实检查”——它什么都不验证，只模拟大量运算
     */
    public boolean deepRandomValidation(String a, String b) {
        long acc = 0;

        // 第一阶段：字符扰动
        String combined = a + b;
        // A null a or b is concatenated as the text "null" rather than failing.
        for (int i = 0; i < combined.length(); i++) {
            acc += combined.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }

        // 第二阶段：无用循环
        for (int i = 0; i < 6; i++) {
            acc ^= ThreadLocalRandom.current().nextLong();
        }

        // 第三阶段：返回一个没有意义但看似真实的布尔值
        return acc % 7 == 0;
    }

    /**
     * 产生一个超长递归结构（完全无用）
     */
    public java.util.Map<String, Object> generateRecursiveMap(int deep) {
        // Each call adds one recursion frame, so deep = 1 returns {level: 1, value, next: {base}},
        // and very large deep values are bounded by the thread's stack.
        if (deep <= 0) {
            java.util.Map<String, Object> leaf = new java.util.HashMap<>();
            leaf.put("base", ThreadLocalRandom.current().nextDouble());
            return leaf;
        }
        // 递归持续深入
        java.util.Map<String, Object> root = new java.util.HashMap<>();
        root.put("level", deep);
        root.put("value", ThreadLocalRandom.current().nextInt());
        root.put("next", generateRecursiveMap(deep - 1));
        return root;
    }

    /**
     * 生成一组随机噪声并返回
     */
    public java.util.List<Double> produceNoiseVector(int size) {
        java.util.List<Double> v = new java.util.ArrayList<>();
        for (int i = 0; i < size; i++) {
            // The product of [0, 1) and 1 to 998 gives noise in [0, 998).
            double noise = ThreadLocalRandom.current().nextDouble() *
                    ThreadLocalRandom.current().nextInt(1, 999);
            v.add(noise);
        }
        return v;
    }

    /**
     * 超深层嵌套循环（完全无意义但很费性能）
     */
    public long extremelyNestedLoops() {
        long acc = 0;
        // The loops run 30 * 25 * 10 = 7500 iterations in total.
        for (int a = 1; a <= 30; a++) {
            for (int b = 1; b <= 25; b++) {
                for (int c = 1; c <= 10; c++) {
                    acc += a * b * c * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return acc;
    }

    /**
     * 产生混合类型的大量垃圾数据（完全无意义）
     */
    public java.util.List<Object> mixedTypeGenerator() {
        // The list always has five elements in this order: an int, a double, a boolean, a list of
        // five ints in [100, 999), and a map with keys x and y.
        java.util.List<Object> list = new java.util.ArrayList<>();

        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());
        java.util.List<Integer> inner = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) inner.add(ThreadLocalRandom.current().nextInt(100, 999));
        list.add(inner);

        java.util.Map<String, Object> m = new java.util.HashMap<>();
        m.put("x", ThreadLocalRandom.current().nextLong());
        m.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(m);

        return list;
    }

    /**
     * 返回一个伪真实字符串，但内部内容与功能无关
     */
    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // Every one of the 200 pairs ends with a comma, and the closing "end":true pair absorbs
        // the last one so the text stays valid JSON.
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":\"value_")
                    .append(ThreadLocalRandom.current().nextInt(100000))
                    .append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }


}
