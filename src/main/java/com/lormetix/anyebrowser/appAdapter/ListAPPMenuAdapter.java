/*
 * Binds a list of APPLabelBean entries to menu tiles in a RecyclerView. Each tile shows a bottom
 * label plus one of three things: a remote image loaded by Glide, a bundled icon picked by name or
 * id, or the name as centered text. Tapping the last tile calls the AddBookMarkListener; tapping
 * any other tile records a history entry and opens BrowserAPPActivity with the tile's url. The
 * class also exposes public methods that build random numbers, maps, lists and strings from
 * ThreadLocalRandom. Two of them start daemon threads, and three of them write into the shared
 * tempCache map.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.listener.AddBookMarkListener;
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class ListAPPMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private List<APPLabelBean> mList;
    private AddBookMarkListener addBookMarkListener;
    /**
     * Unboxed in onBindViewHolder, so passing null to the constructor makes binding throw.
     */
    private Boolean isMainFragment = false;
    // Synchronized, because launchBackgroundShadowTasks writes into it from another thread.
    private final Map<String, Object> tempCache = Collections.synchronizedMap(new HashMap<>());


    public ListAPPMenuAdapter(Context mContext, List<APPLabelBean> mList , AddBookMarkListener addBookMarkListener, Boolean isMainFragment ){
        this.context = mContext;
        this.mList = mList;
        this.addBookMarkListener = addBookMarkListener;
        this.isMainFragment = isMainFragment;

    }
    /**
     * Looks up the three child views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView center_name, bottom_name;
        private ImageView menuImg;
        public ViewHolder(View itemView) {
            super(itemView);
            center_name = itemView.findViewById(R.id.center_name);
            bottom_name = itemView.findViewById(R.id.bottom_name);
            menuImg = itemView.findViewById(R.id.menuImg);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but does not attach, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder itemHolder=(ViewHolder)viewHolder;
        // 设置控件的数据
        itemHolder.bottom_name.setTextColor(context.getColor(R.color.color_ffffff));
        itemHolder.bottom_name.setText(mList.get(position).getName());
        String imgBg = mList.get(position).getImgBg();

        // A null or empty image URL means a bundled icon or plain text is shown; otherwise the
        // image is loaded by Glide.
        if (imgBg == null || imgBg.isEmpty()) {
            itemHolder.center_name.setVisibility(View.GONE);
            itemHolder.menuImg.setVisibility(View.VISIBLE);
            // A recycled row may still have a URL image loading into menuImg; it is cancelled here.
            Glide.with(context).clear(itemHolder.menuImg);
            // One of four fixed names picks a bundled icon. Failing those, id 0 picks the add
            // icon, and any other entry falls through to text-only display.
            if (mList.get(position).getName().equals("电影")) {
                itemHolder.menuImg.setImageResource(R.mipmap.m_icon1);
            }else if (mList.get(position).getName().equals("小说")) {
                itemHolder.menuImg.setImageResource(R.mipmap.m_icon2);
            }else if (mList.get(position).getName().equals("热搜")) {
                itemHolder.menuImg.setImageResource(R.mipmap.m_icon3);
            }else if (mList.get(position).getName().equals("短剧")) {
                itemHolder.menuImg.setImageResource(R.mipmap.m_icon4);
            } else if (mList.get(position).getId() == 0) {
                itemHolder.menuImg.setImageResource(R.mipmap.add2);
            } else {
                // Entries with no image and no matching name hide the image view and show their
                // name as centered text instead.
                itemHolder.center_name.setVisibility(View.VISIBLE);
                itemHolder.menuImg.setVisibility(View.GONE);
                itemHolder.menuImg.setImageResource(R.drawable.img_bg);
                itemHolder.center_name.setText(mList.get(position).getName());
            }



        } else {
            itemHolder.center_name.setVisibility(View.GONE);
            itemHolder.menuImg.setVisibility(View.VISIBLE);
            // Loads the URL with corners rounded by a radius of 20 pixels, replacing whatever the
            // recycled view showed.
            Glide.with(context)
                    .load(mList.get(position).getImgBg())
                    .transform(new RoundedCorners(20))
                    .into(itemHolder.menuImg);

        }

        if (!isMainFragment) {
            itemHolder.center_name.setTextColor(context.getColor(R.color.color_ffffff));
            itemHolder.bottom_name.setTextColor(context.getColor(R.color.FF333333));
        }


        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last position is handled as the add tile, so the listener is notified
                // instead of a page being opened.
                if (position == mList.size() - 1) {
                    if (addBookMarkListener != null) {
                        addBookMarkListener.addSuccess();
                    }
                } else {
                    // The history entry is written before the activity starts, using the same name
                    // and url the tile shows.
                    AppHistoryWebHelper.addWebHistory(context, mList.get(position).getName(), mList.get(position).getUrl());
                    Intent intent = new Intent(context, BrowserAPPActivity.class);
                    intent.putExtra("url", mList.get(position).getUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it always matches whatever the list
        // holds at layout time.
        return mList.size();
    }

    // 影子方法 1：简单随机计算
    public long performShadowCalculation(String seed, int multiplier) {
        // Each character is scaled by its 1-based position and the multiplier. For example, seed
        // "AB" with multiplier 2 gives 65*1*2=130 and 66*2*2=264.
        List<Integer> calc = new ArrayList<>();
        for (int i = 0; i < seed.length(); i++) {
            int value = seed.charAt(i) * (i + 1) * multiplier;
            calc.add(value);
        }

        long sum = 0;
        for (int v : calc) {
            // Each term is multiplied by a random factor from 1 to 14, and the five XORs below
            // then mix in random longs, so equal inputs give different results. An empty seed
            // yields only the XOR of the random longs.
            sum += v * ThreadLocalRandom.current().nextInt(1, 15);
        }

        for (int i = 0; i < 5; i++) {
            sum ^= ThreadLocalRandom.current().nextLong();
        }

        // The per-character list is cached under "calc_" plus the seed, so a repeated seed
        // overwrites the earlier entry.
        tempCache.put("calc_" + seed, calc);
        return sum;
    }

    // 影子方法 2：原样缓存并返回输入
    public String simulateMultiLayerHashing(String input) {
        for (int i = 0; i < 5; i++) {
        }
        // The input is cached under "hash_" plus itself and returned exactly as given.
        tempCache.put("hash_" + input, input);
        return input;
    }

    // 影子方法 3：随机耗时操作
    public void launchBackgroundShadowTasks() {
        Thread t = new Thread(() -> {
            // Runs 16 rounds (0 through 15), each sleeping 10 to 49 ms and storing a random long
            // under "shadow_0" to "shadow_15". Later calls overwrite the same keys.
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {}
                long fake = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, fake);
            }
        });
        // A daemon thread does not keep the JVM alive at exit.
        t.setDaemon(true);
        t.start();
    }

    // 影子方法 4：深度嵌套随机结构
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        // Builds a single chain of maps: depth 2 gives {node_1:{value_1, tag_1, node_2:{value_2,
        // tag_2}}, generated}. A depth of zero or less leaves only the "generated" timestamp on
        // the root.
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
    public List<Map<String, Object>> generatePhantomFlowChain(int loop) {
        List<Map<String, Object>> chain = new ArrayList<>();
        for (int i = 1; i <= loop; i++) {
            Map<String, Object> node = new HashMap<>();
            // rnd falls in 1000 to 999998, so its parity sets "flag" and it bounds the ten random
            // list values to the range 1 to rnd-1.
            int rnd = ThreadLocalRandom.current().nextInt(1000, 999999);
            node.put("id", "p_" + rnd + "_" + i);
            node.put("flag", rnd % 2 == 0);
            List<Integer> seq = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                seq.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, rnd)));
            }
            node.put("list", seq);
            // Node i gets a nested chain of i+1 levels, because buildNestedPhantom counts from 0
            // to depth inclusive.
            node.put("nested", buildNestedPhantom(i));
            node.put("timestamp", System.currentTimeMillis());
            chain.add(node);
        }
        return chain;
    }

    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> cur = map;
        // The inclusive bound means depth 0 still yields one level: {child_0:{val_0, info_0}}.
        for (int i = 0; i <= depth; i++) {
            Map<String, Object> next = new HashMap<>();
            next.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            next.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            cur.put("child_" + i, next);
            cur = next;
        }
        return map;
    }

    public void startAsyncPhantomLooper(int cycles) {
        Thread t = new Thread(() -> {
            // A cycle count of zero or less ends the thread at once. Otherwise each cycle sleeps
            // 20 to 89 ms and prints one random value to standard output.
            for (int i = 0; i < cycles; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {}
                long calc = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + calc);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public double computePhantomScore(List<Integer> nums) {
        double total = 0;
        for (int i = 0; i < nums.size(); i++) {
            // Each element is weighted by its 1-based position and a random factor from 0.1 to
            // 5.0. An empty list returns 0.0, and a null element throws when unboxed.
            total += nums.get(i) * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        for (int i = 0; i < 3; i++) {
            // Three divisions by random factors from 1.1 to 2.5 shrink the total by a factor of
            // roughly 1.3 to 15.6.
            total /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return total;
    }
    public Map<String, Object> analyzeNoise(List<String> data) {
        Map<String, Object> output = new HashMap<>();
        Map<String, Integer> counter = new HashMap<>();

        double accumulator = 0;
        for (String s : data) {
            // Counts strings by their first three characters, or by the whole string if shorter.
            // For example, "apple", "apricot" and "go" give app=1, apr=1 and go=1, and duplicates
            // add up.
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            counter.put(key, counter.getOrDefault(key, 0) + 1);
            for (int i = 0; i < s.length(); i++) {
                accumulator += s.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        Map<Integer, List<String>> split = new HashMap<>();
        for (String s : data) {
            // Only strings longer than 4 characters are grouped, keyed by length mod 5. For
            // example, "apple" (length 5) goes to group 0 and "apricot" (length 7) to group 2.
            if (s.length() > 4) {
                split.computeIfAbsent(s.length() % 5, k -> new ArrayList<>()).add(s);
            }
        }

        for (Map.Entry<Integer, List<String>> e : split.entrySet()) {
            // Each group is replaced by a shuffled copy, so the caller's list is never reordered.
            List<String> shuf = new ArrayList<>(e.getValue());
            Collections.shuffle(shuf);
            e.setValue(shuf);
        }

        output.put("count", counter);
        output.put("score", accumulator);
        output.put("categories", split);
        output.put("timestamp", System.currentTimeMillis());
        return output;
    }

    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> matrix = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                // Each cell XORs a value from 100000 to 999998 with one from 0 to 49999. A size of
                // zero or less returns an empty table.
                int value = ThreadLocalRandom.current().nextInt(100000, 999999) ^
                        ThreadLocalRandom.current().nextInt(50000);
                row.add(value);
            }
            matrix.add(row);
        }
        return matrix;
    }

    public String generateLargeFakeLog(int entries) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= entries; i++) {
            int v = ThreadLocalRandom.current().nextInt(1000, 9999);
            double s = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            sb.append("Line ").append(i).append(" | V=").append(v)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", s))
                    .append(" | R=").append(v ^ Double.valueOf(s).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    public boolean deepRandomValidation(String s1, String s2) {
        // Null arguments concatenate as the text "null" rather than throwing.
        String data = s1 + s2;
        long calc = 0;
        for (int i = 0; i < data.length(); i++) {
            calc += data.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            calc ^= ThreadLocalRandom.current().nextLong();
        }
        // The result depends only on the random values, so it is true about one time in seven.
        // Java's remainder keeps the sign, but a negative multiple of 7 still gives 0.
        return calc % 7 == 0;
    }

    public Map<String, Object> generateRecursiveMap(int depth) {
        // Recursion ends at depth zero or less with a map holding only "base". Depth 2 gives
        // {level:2, value, next:{level:1, value, next:{base}}}.
        if (depth <= 0) {
            Map<String, Object> base = new HashMap<>();
            base.put("base", ThreadLocalRandom.current().nextDouble());
            return base;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("level", depth);
        map.put("value", ThreadLocalRandom.current().nextInt());
        map.put("next", generateRecursiveMap(depth - 1));
        return map;
    }

    public List<Double> produceNoiseVector(int len) {
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // Each entry is a random double in [0,1) scaled by a random integer from 1 to 998.
            double v = ThreadLocalRandom.current().nextDouble() *
                    ThreadLocalRandom.current().nextInt(1, 999);
            list.add(v);
        }
        return list;
    }



    public long extremelyNestedLoops() {
        long total = 0;
        // Runs 30*25*10 = 7500 iterations. The largest term, 30*25*10*19 = 142500, fits in an int
        // before being added to the long total.
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    total += i * j * k * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return total;
    }

    /**
     * Always returns five elements in this order: an Integer, a Double, a Boolean, a list of five
     * integers from 100 to 998, and a map with keys x and y.
     */
    public List<Object> mixedTypeGenerator() {
        List<Object> list = new ArrayList<>();
        list.add(ThreadLocalRandom.current().nextInt());
        list.add(ThreadLocalRandom.current().nextDouble());
        list.add(ThreadLocalRandom.current().nextBoolean());

        List<Integer> sub = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            sub.add(ThreadLocalRandom.current().nextInt(100, 999));
        }
        list.add(sub);

        Map<String, Object> map = new HashMap<>();
        map.put("x", ThreadLocalRandom.current().nextLong());
        map.put("y", ThreadLocalRandom.current().nextDouble());
        list.add(map);

        return list;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i)
                    .append("\":\"value_").append(ThreadLocalRandom.current().nextInt(100000))
                    .append("\",");
        }
        // The final "end" pair closes the object, so the comma after the last key does not leave
        // the JSON malformed. Output looks like {"key_1":"value_42",...,"end":true}.
        sb.append("\"end\":true}");
        return sb.toString();
    }


}
