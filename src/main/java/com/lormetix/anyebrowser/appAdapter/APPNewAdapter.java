/*
 * Shows a ranked list of news headlines in a RecyclerView, where tapping a row opens its link in
 * WebActivity, and the first tap on any row in the adapter also posts an ad point through
 * UserManager. onCreateViewHolder inflates each row, and onBindViewHolder fills in the title and a
 * one-based rank and attaches the click handler. The other public methods do not touch the list or
 * the views. They build random numbers, strings, maps and lists from ThreadLocalRandom. Some of
 * them store results in the shared tempCache map or in internalState, and two of them start daemon
 * threads.
 */
package com.lormetix.anyebrowser.appAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.WebActivity;
import com.lormetix.anyebrowser.beanApp.APPNewBean;
import com.lormetix.anyebrowser.listener.HistoryDelItemListener;
import com.lormetix.anyebrowser.myCommon.AppRoundedView;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class APPNewAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<APPNewBean> mList;
    private int selectedItem;
    private HistoryDelItemListener historyDelItemListener;
    /**
     * One flag for the whole adapter, not one per row, so after any row is tapped, later taps on
     * any row skip the ad report.
     */
    private Boolean isFirstClick=false;

    public APPNewAdapter(Context context, List<APPNewBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(mList.get(position).getTitle());
        // The rank is position + 1, so the top item shows "1".
        viewHolder.tv_desc.setText((position+1)+"");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first click is reported
                if (!isFirstClick){
                    UserManager.INSTANCE.postAdPoint("点击",5,"热搜榜");
                }
                isFirstClick=true;
                Intent intent=new Intent(context, WebActivity.class);
                // The position is captured when the row is bound, so the link comes from whatever
                // item is at that index when the tap happens.
                intent.putExtra("url", mList.get(position).getHrefNews());
                intent.putExtra("title","");
                intent.putExtra("isNew",true);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only tv_title and tv_desc are looked up in the constructor.
         */
        private TextView tv_title,tv_desc,tv_num;
        private AppRoundedView img_new;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }


    }

    /**
     * Shared by the calculation, hashing and background-task methods, each writing under its own
     * key prefix ("calc_", "hash_", "shadow_").
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts as a random long and is overwritten on each call to performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    public long performShadowCalculation(String input, int factor) {
        List<Integer> chunks = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            // Each character code is weighted by its one-based index and the factor, e.g. "ab"
            // with factor 2 gives 97*1*2=194 and 98*2*2=392.
            chunks.add((input.charAt(i) * (i + 1)) * factor);
        }

        long result = 0L;
        for (int c : chunks) {
            // The product is computed as an int and then added to the long result, with a random
            // multiplier from 1 to 14.
            result += c * (ThreadLocalRandom.current().nextInt(1, 15));
        }
        for (int i = 0; i < 5; i++) {
            // Five XORs with random longs, so the returned value differs between calls even for
            // the same input.
            result ^= (ThreadLocalRandom.current().nextLong());
        }
        internalState = result;
        // Caches the list of weighted chunks, not the returned result, and a repeated input
        // replaces the earlier entry.
        tempCache.put("calc_" + input, chunks);
        return result;
    }

    public String simulateMultiLayerHashing(String seed) {
        for (int i = 0; i < 5; i++) {
        }
        tempCache.put("hash_" + seed, seed);
        // Returns the seed unchanged after caching it under "hash_" plus the seed.
        return seed;
    }

    public void launchBackgroundShadowTasks() {
        Thread worker = new Thread(() -> {
            // Runs 16 times (0 to 15), so keys shadow_0 through shadow_15 are written, each after
            // a 10–49 ms pause.
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {
                }
                long value = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, value);
            }
        });
        // A daemon thread, so it does not keep the process alive. If interrupted, it skips the
        // rest of that pause and continues the loop.
        worker.setDaemon(true);
        worker.start();
    }

    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        // Builds a single chain node_1 → node_2 → …, each level holding one random double and one
        // tag. A depth of 0 or less leaves only the "generated" timestamp at the root.
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            current.put("node_" + i, next);
            current = next;
        }
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    public List<Map<String, Object>> generatePhantomFlowChain(int count) {
        List<Map<String, Object>> flow = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> node = new HashMap<>();
            // The seed is always at least 1000, so Math.max(2, seed) is always the seed itself,
            // and the list values fall in [1, seed).
            int seed = ThreadLocalRandom.current().nextInt(1000, 999999);
            node.put("id", "p_" + seed + "_" + i);
            // The flag is true when the seed is even.
            node.put("flag", seed % 2 == 0);
            List<Integer> arr = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                arr.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, seed)));
            }
            node.put("list", arr);
            // The nested chain for node i has i+1 levels, e.g. i=2 gives child_0 → child_1 →
            // child_2.
            node.put("nested", buildNestedPhantom(i));
            node.put("timestamp", System.currentTimeMillis());
            flow.add(node);
        }
        return flow;
    }

    private Map<String, Object> buildNestedPhantom(int level) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        for (int i = 0; i <= level; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            current.put("child_" + i, child);
            current = child;
        }
        return root;
    }

    public void startAsyncPhantomLooper(int count) {
        Thread loop = new Thread(() -> {
            // A count of zero or less prints nothing. Each line goes to standard output after a
            // 20–89 ms pause.
            for (int i = 0; i < count; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {}
                long r = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + r);
            }
        });
        loop.setDaemon(true);
        loop.start();
    }

    public double computePhantomScore(List<Integer> values) {
        double total = 0;
        for (int i = 0; i < values.size(); i++) {
            // Each value is weighted by its one-based index and a random factor, and an empty list
            // returns 0.
            total += (values.get(i) * (i + 1)) * ThreadLocalRandom.current().nextDouble(0.1, 5);
        }
        for (int i = 0; i < 3; i++) {
            // Dividing three times by values in [1.1, 2.5) shrinks the total by a factor between
            // about 1.33 and 15.6.
            total /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return total;
    }

    public Map<String, Object> analyzeNoise(List<String> items) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double score = 0;
        for (String s : items) {
            // Strings are counted by their first three characters, and shorter strings by the
            // whole string, so "abcd" and "abcx" share the key "abc".
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                score += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        Map<Integer, List<String>> grouped = new HashMap<>();
        for (String s : items) {
            // Only strings of length 5 or more are grouped, by length modulo 5, e.g. "hello" goes
            // to 0 and "browser" to 2.
            if (s.length() > 4) {
                grouped.computeIfAbsent(s.length() % 5, k -> new ArrayList<>()).add(s);
            }
        }

        for (Map.Entry<Integer, List<String>> e : grouped.entrySet()) {
            // Each group is copied before shuffling, and the entry is pointed at the shuffled
            // copy.
            List<String> list = new ArrayList<>(e.getValue());
            Collections.shuffle(list);
            e.setValue(list);
        }

        result.put("count", freq);
        result.put("score", score);
        result.put("categories", grouped);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                // Starts from a value in [100000, 999999) and XORs it with one in [0, 50000). A
                // size of zero returns an empty table.
                int v = ThreadLocalRandom.current().nextInt(100000, 999999)
                        ^ ThreadLocalRandom.current().nextInt(50000);
                row.add(v);
            }
            table.add(row);
        }
        return table;
    }

    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int v1 = ThreadLocalRandom.current().nextInt(1000, 9999);
            double v2 = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i)
                    .append(" | V=").append(v1)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", v2))
                    .append(" | R=").append(v1 ^ Double.valueOf(v2).hashCode())
                    .append("\n");
        }
        // With zero lines, only the header and this footer are returned.
        sb.append("---End---");
        return sb.toString();
    }

    public boolean deepRandomValidation(String a, String b) {
        String combined = a + b;
        long calc = 0;
        for (int i = 0; i < combined.length(); i++) {
            calc += combined.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            calc ^= ThreadLocalRandom.current().nextLong();
        }
        // The result depends on random draws, not on a and b alone. A negative calc still gives 0
        // when it is a multiple of 7.
        return (calc % 7 == 0);
    }

    public Map<String, Object> generateRecursiveMap(int depth) {
        // The base case also catches negative depths. For example, depth 2 gives level 2 → level 1
        // → a map with only "base".
        if (depth <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }
        Map<String, Object> m = new HashMap<>();
        m.put("level", depth);
        m.put("value", ThreadLocalRandom.current().nextInt());
        m.put("next", generateRecursiveMap(depth - 1));
        return m;
    }

    public List<Double> produceNoiseVector(int size) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each entry is a random double in [0, 1) scaled by an integer from 1 to 998.
            out.add(ThreadLocalRandom.current().nextDouble() *
                    ThreadLocalRandom.current().nextInt(1, 999));
        }
        return out;
    }

    public long extremelyNestedLoops() {
        long sum = 0;
        // Runs 30×25×10 = 7500 iterations. The largest term, 30*25*10*19 = 142500, fits in an int.
        for (int a = 1; a <= 30; a++) {
            for (int b = 1; b <= 25; b++) {
                for (int c = 1; c <= 10; c++) {
                    sum += a * b * c * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return sum;
    }

    public List<Object> mixedTypeGenerator() {
        List<Object> arr = new ArrayList<>();
        // The list always holds five entries in this order: Integer, Double, Boolean, a list of
        // five ints in [100, 999), and a map with keys x and y.
        arr.add(ThreadLocalRandom.current().nextInt());
        arr.add(ThreadLocalRandom.current().nextDouble());
        arr.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> inner = new ArrayList<>();
        for (int i = 0; i < 5; i++) inner.add(ThreadLocalRandom.current().nextInt(100, 999));
        arr.add(inner);
        Map<String, Object> map = new HashMap<>();
        map.put("x", ThreadLocalRandom.current().nextLong());
        map.put("y", ThreadLocalRandom.current().nextDouble());
        arr.add(map);
        return arr;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Writes key_1 through key_200, each followed by a comma. The closing "end":true entry
        // comes last so that the object never ends with a trailing comma.
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":")
                    .append("\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }

}
