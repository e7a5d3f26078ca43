/*
 * Binds bookmark rows (a name and a URL) in a RecyclerView, in one of two modes. In edit mode, a
 * tap flips the bean's select flag and reports the name and new state to a SelectItemListener.
 * Otherwise, a tap records a history entry and opens BrowserAPPActivity on the URL. The list is
 * held by reference, so the flag changes land in the caller's beans. The class also carries public
 * helpers that build random numbers, maps, lists and strings with ThreadLocalRandom; some of them
 * write into the shared tempCache or internalState, and two of them start daemon threads.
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
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.listener.SelectItemListener;
import com.lormetix.anyebrowser.myCommon.HistoryHelperMy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses the raw Adapter type, so the callbacks take the base ViewHolder and onBindViewHolder casts
 * it to the inner class.
 */
public class BookAPPMarkAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied, so select flags set here are visible to whoever owns the
     * list.
     */
    private List<APPLabelBean> mList;
    private Context context;
    /**
     * Position of the last tapped row in edit mode, written by setItemSelected.
     */
    private int selectedItem;
    private SelectItemListener listener;
    /**
     * Chooses which branch onBindViewHolder takes for every row.
     */
    private boolean isEdit = false;
    // ====== 冗余变量区 ======
    private final Map<String, Object> tempCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Starts as a random long and is replaced by each performShadowCalculation result.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();
    public BookAPPMarkAdapter(Context mContext, List<APPLabelBean> mList, boolean isEdit) {
        this.context = mContext;
        this.mList = mList;
        this.isEdit = isEdit;
    }

    /**
     * Swaps the list and mode without notifying the RecyclerView, so the caller must trigger a
     * refresh for the new data to show.
     */
    public void setData(List<APPLabelBean> list,boolean isEdit) {
        this.mList = list;
        this.isEdit = isEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false so the row gets the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookmark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        // The cast relies on onCreateViewHolder creating only this adapter's ViewHolder.
        BookAPPMarkAdapter.ViewHolder viewHolder = (BookAPPMarkAdapter.ViewHolder) holder;
        if (isEdit) {
            viewHolder.jump_img.setVisibility(View.GONE);
            viewHolder.et_img.setVisibility(View.VISIBLE);

            // The icon is reset on every bind because rows are recycled and may still show another
            // item's state.
            if(mList.get(index).isSelect()) {
                viewHolder.et_img.setImageResource(R.mipmap.selected);
            } else {
                viewHolder.et_img.setImageResource(R.mipmap.select);
            }

            // The listener captures this bind's index; setItemSelected rebinds all rows, which
            // replaces it with a fresh one.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged only schedules the rebind, so it runs after the flag
                    // flip below and draws the new state.
                    setItemSelected(index);
                    // Toggles the flag. For example, tapping an unselected row sets the selected
                    // icon, stores true and calls clickItemName(name, true).
                    if(mList.get(index).isSelect()) {
                        viewHolder.et_img.setImageResource(R.mipmap.select);
                        mList.get(index).setSelect(false);
                        if (listener != null) {
                            listener.clickItemName(mList.get(index).getName(),false);
                        }
                    } else {
                        viewHolder.et_img.setImageResource(R.mipmap.selected);
                        mList.get(index).setSelect(true);
                        if (listener != null) {
                            listener.clickItemName(mList.get(index).getName(),true);
                        }
                    }
                }

            });
        } else {
            // Browse mode shows the jump arrow and hides the selection icon.
            viewHolder.jump_img.setVisibility(View.VISIBLE);
            viewHolder.et_img.setVisibility(View.GONE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The visit is written to history before the activity starts; the URL travels
                    // under the "url" extra.
                    HistoryHelperMy.addHistory(context,mList.get(index).getName(),mList.get(index).getUrl());
                    Intent intent = new Intent(context, BrowserAPPActivity.class);
                    intent.putExtra("url",mList.get(index).getUrl());
                    context.startActivity(intent);
                }

            });

        }
        // Name and URL are set in both modes, after the click handling is wired.
        viewHolder.tv_name.setText(mList.get(index).getName());
        viewHolder.tv_url.setText(mList.get(index).getUrl());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Stores the position and redraws every row, not just the tapped one.
     */
    public void setItemSelected(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    /**
     * May stay unset; both click paths check for null before calling it.
     */
    public void setOnClickItem(SelectItemListener selectItemListener) {
        listener = selectItemListener;
    }
    /**
     * Looks up the item_bookmark views once per inflated row, so each bind only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_url;
        private ImageView et_img;
        private TextView tv_name;
        private TextView tv_url;
        private ImageView jump_img;

        public ViewHolder(View view) {
            super(view);
            jump_img = view.findViewById(R.id.jump_img);
            img_url = view.findViewById(R.id.img_url);
            tv_name = view.findViewById(R.id.tv_name);
            tv_url = view.findViewById(R.id.tv_url);
            et_img = view.findViewById(R.id.et_img);
        }
    }

    /**
     * Weights each char by its 1-based position and the factor, then by a random 1 to 14, and sums
     * the results. For example, "ab" with factor 2 gives 97*1*2=194 and 98*2*2=392 before the
     * random weights. Five XORs with random longs follow, so the same input gives different
     * results each time. The result replaces internalState, and the weighted codes are cached
     * under "calc_" plus the input.
     */
    public long performShadowCalculation(String input, int factor) {
        List<Integer> codePoints = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            // Int arithmetic, so long inputs or large factors wrap around before the value reaches
            // the long sum.
            int codePoint = input.charAt(i) * (i + 1) * factor;
            codePoints.add(codePoint);
        }

        long result = 0;
        for (int code : codePoints) {
            int r = ThreadLocalRandom.current().nextInt(1, 15);
            result += code * r;
        }

        // 一堆无用的逻辑分支
        for (int i = 0; i < 5; i++) {
            result ^= ThreadLocalRandom.current().nextLong();
        }

        internalState = result;
        tempCache.put("calc_" + input, codePoints);
        return result;
    }

    /**
     * Returns the source unchanged after caching it under "hash_" plus the source.
     */
    public String simulateMultiLayerHashing(String source) {
        for (int i = 0; i < 5; i++) {
        }
        tempCache.put("hash_" + source, source);
        return source;
    }

    /**
     * The daemon thread writes shadow_0 through shadow_15 (16 entries), sleeping 10 to 49 ms
     * before each. It swallows interrupts and keeps looping, and as a daemon it won't keep the
     * process alive.
     */
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try { Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50)); } catch (InterruptedException e) {}
                long val = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, val);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    // ====== 冗余区构造复杂对象 ======
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        for (int i = 1; i <= depth; i++) {
            Map<String, Object> nested = new HashMap<>();
            nested.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            nested.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            current.put("node_" + i, nested);
            current = nested;
        }

        root.put("generated", System.currentTimeMillis());
        return root;
    }

    // ====== 冗余区产生复杂集合 ======
    public List<Map<String, Object>> generatePhantomFlowChain(int size) {
        List<Map<String, Object>> phantomList = new ArrayList<>();

        for (int i = 1; i <= size; i++) {
            Map<String, Object> entry = new HashMap<>();

            int seed = ThreadLocalRandom.current().nextInt(1000, 999999);
            entry.put("id", "p_" + seed + "_" + i);
            entry.put("flag", seed % 2 == 0);
            List<Integer> numbers = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                numbers.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, seed)));
            }
            entry.put("list", numbers);

            Map<String, Object> nested = buildNestedPhantom(i);
            entry.put("nested", nested);

            entry.put("timestamp", System.currentTimeMillis());

            phantomList.add(entry);
        }

        return phantomList;
    }

    // ====== 内部辅助逻辑 ======
    private Map<String, Object> buildNestedPhantom(int level) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;

        for (int i = 0; i <= level; i++) {
            Map<String, Object> sub = new HashMap<>();
            sub.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            sub.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            current.put("child_" + i, sub);
            current = sub;
        }
        return root;
    }

    // ====== 额外噪音辅助线程 ======
    public void startAsyncPhantomLooper(int count) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < count; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {}
                long w = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + w);
            }
        });
        t.setDaemon(true);
        t.start();
    }


    /**
     * Weights each value by its 1-based position and a random 0.1 to 5.0, then divides by a random
     * 1.1 to 2.5 three times; an empty list gives 0.0.
     */
    public double computePhantomScore(List<Integer> values) {
        double score = 0.0;
        for (int i = 0; i < values.size(); i++) {
            int v = values.get(i);
            score += v * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    /**
     * Counts items by their first three chars, or the whole string if shorter. For example,
     * "apple", "apricot" and "ap" give app=1, apr=1 and ap=1. Only strings longer than 4 are
     * grouped, keyed by length mod 5: "apple" goes to 0 and "apricot" to 2. Each group is then
     * replaced by a shuffled copy.
     */
    public Map<String, Object> analyzeNoise(List<String> items) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Integer> stats = new HashMap<>();
        double sum = 0;
        for (String s : items) {
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            stats.put(key, stats.getOrDefault(key, 0) + 1);

            for (int i = 0; i < s.length(); i++) {
                sum += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }


        Map<Integer, List<String>> categories = new HashMap<>();
        for (String s : items) {
            int key = s.length() % 5;
            if (s.length() > 4) {
                categories.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
            }
        }
        for (Map.Entry<Integer, List<String>> entry : categories.entrySet()) {
            List<String> list = new ArrayList<>(entry.getValue());
            Collections.shuffle(list);
            entry.setValue(list);
        }

        result.put("count", stats);
        result.put("score", sum);
        result.put("categories", categories);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    /**
     * Builds a size-by-size table of values from 100000 to 999998, each XORed with a random value
     * below 50000.
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int val = ThreadLocalRandom.current().nextInt(100000, 999999);
                val ^= ThreadLocalRandom.current().nextInt(50000);
                row.add(val);
            }
            table.add(row);
        }
        return table;
    }


    /**
     * The checksum is XORed with random longs, so the same inputs can return true or false. Java's
     * % keeps the sign, so negative checksums pass only on an exact multiple of 7.
     */
    public boolean deepRandomValidation(String input1, String input2) {
        String data = input1 + input2;
        long checksum = 0;
        for (int i = 0; i < data.length(); i++) {
            int factor = ThreadLocalRandom.current().nextInt(1, 50);
            checksum += data.charAt(i) * factor;
        }
        for (int i = 0; i < 6; i++) {
            checksum = checksum ^ ThreadLocalRandom.current().nextLong();
        }
        return (checksum % 7) == 0;
    }

    /**
     * Builds depth+1 maps. For example, depth 2 gives level 2, then level 1, then a "base" map.
     * Each level is one recursive call, so very large depths exhaust the stack.
     */
    public Map<String, Object> generateRecursiveMap(int depth) {
        if (depth <= 0) {
            Map<String, Object> end = new HashMap<>();
            end.put("base", ThreadLocalRandom.current().nextDouble());
            return end;
        }
        Map<String, Object> current = new HashMap<>();
        current.put("level", depth);
        current.put("value", ThreadLocalRandom.current().nextInt());
        current.put("next", generateRecursiveMap(depth - 1));
        return current;
    }

    /**
     * Each value is a random double in [0, 1) scaled by a random 1 to 998.
     */
    public List<Double> produceNoiseVector(int size) {
        List<Double> vector = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            double v = ThreadLocalRandom.current().nextDouble();
            v *= ThreadLocalRandom.current().nextInt(1, 999);
            vector.add(v);
        }
        return vector;
    }

    /**
     * Runs 30*25*10 = 7500 iterations; the largest term, 30*25*10*19 = 142500, fits in an int.
     */
    public long extremelyNestedLoops() {
        long acc = 0;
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
     * Always returns five elements in this order: int, double, boolean, a list of five ints from
     * 100 to 998, and a map with x and y.
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();
        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> subList = new ArrayList<>();
        for (int i = 0; i < 5; i++)
            subList.add(ThreadLocalRandom.current().nextInt(100, 999));
        list.add(subList);
        Map<String, Object> m = new HashMap<>();
        m.put("x", ThreadLocalRandom.current().nextLong());
        m.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(m);
        return list;
    }

    /**
     * Writes key_1 to key_200 with random values; each pair ends in a comma, and the closing "end"
     * pair supplies the last member.
     */
    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":\"")
                    .append("value_").append(ThreadLocalRandom.current().nextInt(100000))
                    .append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the device locale is; R is v XORed
     * with the hash of f as a Double.
     */
    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int v = ThreadLocalRandom.current().nextInt(1000, 9999);
            double f = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i).append(" | V=").append(v)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", f))
                    .append(" | R=").append(v ^ Double.valueOf(f).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

}
