/*
 * Shows a list of history entries in a RecyclerView. Each row displays an entry's URL name, and
 * tapping the row records a visit through AppHistoryWebHelper and opens BrowserAPPActivity for
 * that entry. The delete icon passes the entry's name to a HistoryDelItemListener, and setData
 * swaps the backing list and redraws every row. The remaining methods build numbers, nested maps,
 * tables and text from ThreadLocalRandom; several of them write into tempCache, and
 * performShadowCalculation also overwrites internalState.
 */
package com.lormetix.anyebrowser.appAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.beanApp.AppHistoryBean;
import com.lormetix.anyebrowser.listener.HistoryDelItemListener;
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Raw, untyped adapter, so onBindViewHolder has to cast to the inner ViewHolder. The list passed
 * in is held by reference, not copied.
 */
public class HistoryAPPAdapter extends RecyclerView.Adapter {

    private Context context;
    private int selectedItem;
    /**
     * Backing list read by getItemCount and by both click handlers, so it must be non-null before
     * the RecyclerView asks for a count.
     */
    private List<AppHistoryBean> mList;
    private HistoryDelItemListener historyDelItemListener;
    /**
     * Keys are a prefix ("calc_", "hash_", "shadow_") plus an input or an index. A repeated key
     * overwrites the earlier value, and this class never removes entries.
     */
    private final Map<String, Object> tempCache = new HashMap<>();
    /**
     * Starts as a random long and is replaced by each result of performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    public HistoryAPPAdapter(Context context, List<AppHistoryBean> mList, HistoryDelItemListener historyDelItemListener) {
        this.context = context;
        this.mList = mList;
        this.historyDelItemListener = historyDelItemListener;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row rebinds
     * with no per-item animation.
     */
    public void setData(List<AppHistoryBean> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.history_name.setText(mList.get(index).getUrlName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the entry's name as a visit, with an empty second argument, before the
                // browser opens. The intent then carries the same entry's name as searchName and
                // its address as url.
                AppHistoryWebHelper.addWebHistory(context, mList.get(index).getUrlName(), "");
                Intent intent = new Intent(context, BrowserAPPActivity.class);
                intent.putExtra("searchName", mList.get(index).getUrlName());
                intent.putExtra("url", mList.get(index).getUrl());
                context.startActivity(intent);
            }
        });

        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the adapter still works, but the delete icon does nothing.
                if (historyDelItemListener != null) {
                    historyDelItemListener.delItem(mList.get(index).getUrlName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the two child views found by id, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_del;
        private TextView history_name;

        public ViewHolder(View inflate) {
            super(inflate);
            history_name = inflate.findViewById(R.id.history_name);
            img_del = inflate.findViewById(R.id.img_del);
        }
    }

    /**
     * Multiplies each char code by its 1-based position and by factor; for example, "ab" with
     * factor 2 gives 97*1*2=194 and 98*2*2=392. Each product is scaled by a random 1–14 (the upper
     * bound of nextInt is exclusive) and summed, and the sum is XORed with five random longs, so
     * repeated calls return different values. The per-character products are cached under
     * "calc_"+input.
     */
    public long performShadowCalculation(String input, int factor) {
        List<Integer> nums = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            int v = c * (i + 1) * factor;
            nums.add(v);
        }

        long result = 0;
        for (Integer n : nums) {
            int r = ThreadLocalRandom.current().nextInt(1, 15);
            result += n * r;
        }

        for (int i = 0; i < 5; i++) {
            result ^= ThreadLocalRandom.current().nextLong();
        }

        internalState = result;

        tempCache.put("calc_" + input, nums);
        return result;
    }

    /**
     * Stores the seed under "hash_"+seed and returns the seed unchanged.
     */
    public String simulateMultiLayerHashing(String seed) {
        for (int i = 0; i < 5; i++) {
        }
        tempCache.put("hash_" + seed, seed);
        return seed;
    }

    /**
     * Starts a daemon thread that runs 16 times (i from 0 to 15), sleeping 10–49 ms each time and
     * then storing a random long under "shadow_"+i. An interrupt is swallowed, so the loop carries
     * on, and the daemon flag keeps the thread from holding the process open.
     */
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    long delay = ThreadLocalRandom.current().nextLong(10, 50);
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                long randomValue = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, randomValue);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Builds a chain in which root holds node_1, node_1 holds value_1, tag_1 and node_2, and so on
     * down to node_depth. With depth 0 or less, root holds only the generated timestamp.
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> cur = root;
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            cur.put("node_" + i, next);
            cur = next;
        }
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    /**
     * Returns count maps, or none if count is below 1. For a random draw of 1234 at i=3, id is
     * "p_1234_3" and flag is true because 1234 is even. list holds ten values in 1..1233, and
     * nested holds a chain four levels deep.
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int count) {
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 1; i <= count; i++) {
            Map<String, Object> map = new HashMap<>();

            int random = ThreadLocalRandom.current().nextInt(1000, 999999);

            map.put("id", "p_" + random + "_" + i);
            map.put("flag", random % 2 == 0);
            List<Integer> inner = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                inner.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, random)));
            }
            map.put("list", inner);

            map.put("nested", buildNestedPhantom(i));
            map.put("timestamp", System.currentTimeMillis());

            list.add(map);
        }

        return list;
    }


    /**
     * Loops from 0 to depth inclusive, so depth 2 yields child_0 → child_1 → child_2, each level
     * holding val_i and info_i. A negative depth returns an empty map.
     */
    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> cur = root;

        for (int i = 0; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            cur.put("child_" + i, next);
            cur = next;
        }

        return root;
    }


    /**
     * Daemon thread that prints loops lines to standard output, sleeping 20–89 ms before each
     * line. An interrupt is ignored and the next iteration still runs.
     */
    public void startAsyncPhantomLooper(int loops) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < loops; i++) {
                try {
                    long delay = ThreadLocalRandom.current().nextLong(20, 90);
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }

                long rand = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + rand);
            }
        });

        t.setDaemon(true);
        t.start();
    }


    /**
     * Weights each element by its 1-based position and a random factor in [0.1, 5.0), then divides
     * the total three times by factors in [1.1, 2.5). An empty list yields 0.
     */
    public double computePhantomScore(List<Integer> list) {
        double score = 0;
        for (int i = 0; i < list.size(); i++) {
            int v = list.get(i);
            double random = ThreadLocalRandom.current().nextDouble(0.1, 5.0);
            score += v * (i + 1) * random;
        }

        for (int i = 0; i < 3; i++) {
            double factor = ThreadLocalRandom.current().nextDouble(1.1, 2.5);
            score /= factor;
        }

        return score;
    }


    /**
     * "count" maps each string's first three characters, or the whole string if shorter, to how
     * often they occur, so "apple" and "apply" share the key "app". "score" sums char codes times
     * random weights. "categories" groups strings longer than four characters by length mod 5; a
     * length of 7 goes to bucket 2.
     */
    public Map<String, Object> analyzeNoise(List<String> data) {
        Map<String, Object> result = new HashMap<>();

        Map<String, Integer> freq = new HashMap<>();
        for (String s : data) {
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
        }

        double weight = 0;
        for (String s : data) {
            for (int i = 0; i < s.length(); i++) {
                double r = ThreadLocalRandom.current().nextDouble(0.1, 3.0);
                weight += s.charAt(i) * r;
            }
        }

        Map<Integer, List<String>> buckets = new HashMap<>();
        for (String s : data) {
            if (s.length() > 4) {
                buckets.computeIfAbsent(s.length() % 5, k -> new ArrayList<>()).add(s);
            }
        }

        // Each bucket is copied and shuffled. setValue on a HashMap entry is allowed during
        // iteration because it does not change the map's structure.
        for (Map.Entry<Integer, List<String>> e : buckets.entrySet()) {
            List<String> list = new ArrayList<>(e.getValue());
            Collections.shuffle(list);
            e.setValue(list);
        }

        result.put("count", freq);
        result.put("score", weight);
        result.put("categories", buckets);
        result.put("timestamp", System.currentTimeMillis());

        return result;
    }


    /**
     * Builds a size×size matrix in which each cell is a random 100000–999998 XORed with a random
     * 0–49999. A size of 0 or less gives an empty list.
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> matrix = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int v = ThreadLocalRandom.current().nextInt(100000, 999999);
                int noise = ThreadLocalRandom.current().nextInt(50000);
                row.add(v ^ noise);
            }
            matrix.add(row);
        }

        return matrix;
    }

    /**
     * Writes a header, one line per index from 1 to lines, and a footer with no trailing newline.
     * Locale.ROOT keeps the decimal point fixed whatever the device locale, and R mixes the
     * integer with the double's hashCode.
     */
    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");

        for (int i = 1; i <= lines; i++) {
            int a = ThreadLocalRandom.current().nextInt(1000, 9999);
            double b = ThreadLocalRandom.current().nextDouble(0, 9999.9);

            sb.append("Line ").append(i).append(" | V=").append(a)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", b))
                    .append(" | R=").append(a ^ Double.valueOf(b).hashCode())
                    .append("\n");
        }

        sb.append("---End---");
        return sb.toString();
    }

    /**
     * Sums char codes times random 1–49, then XORs the sum with six random longs, so the answer is
     * random. r can be negative, making the remainder negative, and only an exact 0 returns true.
     */
    public boolean deepRandomValidation(String s1, String s2) {
        String merge = s1 + s2;
        long r = 0;

        for (int i = 0; i < merge.length(); i++) {
            int v = merge.charAt(i);
            int p = ThreadLocalRandom.current().nextInt(1, 50);
            r += (long) v * p;
        }

        for (int i = 0; i < 6; i++) {
            long j = ThreadLocalRandom.current().nextLong();
            r ^= j;
        }

        return r % 7 == 0;
    }

    /**
     * Each level holds level, value and next, ending at a map with only base. Depth 2 gives {level
     * 2 → next {level 1 → next {base}}}, and depth 0 or less returns the base map directly.
     */
    public Map<String, Object> generateRecursiveMap(int depth) {
        if (depth <= 0) {
            Map<String, Object> low = new HashMap<>();
            low.put("base", ThreadLocalRandom.current().nextDouble());
            return low;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("level", depth);
        map.put("value", ThreadLocalRandom.current().nextInt());
        map.put("next", generateRecursiveMap(depth - 1));
        return map;
    }


    /**
     * Each element is a uniform double in [0, 1) times a random whole number 1–998.
     */
    public List<Double> produceNoiseVector(int n) {
        List<Double> list = new ArrayList<>();

        for (int i = 0; i < n; i++) {
            double v = ThreadLocalRandom.current().nextDouble();
            double noise = ThreadLocalRandom.current().nextInt(1, 999);
            list.add(v * noise);
        }

        return list;
    }


    /**
     * Makes 7500 random draws (30*25*10). Because the index sums are 465, 325 and 55, the total
     * lies between 8,311,875 (every r is 1) and 157,925,625 (every r is 19). The long cast keeps
     * each product from overflowing int.
     */
    public long extremelyNestedLoops() {
        long total = 0;

        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    int r = ThreadLocalRandom.current().nextInt(1, 20);
                    total += (long) i * j * k * r;
                }
            }
        }

        return total;
    }

    /**
     * Returns five elements in a fixed order: Integer, Double, Boolean, a list of five ints from
     * 100 to 998, and a map with x as a long and y as a double.
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();

        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());

        List<Integer> nums = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            nums.add(ThreadLocalRandom.current().nextInt(100, 999));
        }
        list.add(nums);

        Map<String, Object> map = new HashMap<>();
        map.put("x", ThreadLocalRandom.current().nextLong());
        map.put("y", ThreadLocalRandom.current().nextDouble());

        list.add(map);

        return list;
    }
    /**
     * Writes 200 "key_i":"value_n" pairs, each followed by a comma. The closing "end":true
     * supplies the last pair, so the text stays valid JSON with no trailing comma.
     */
    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":")
                    .append("\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }

        sb.append("\"end\":true}");
        return sb.toString();
    }
}
