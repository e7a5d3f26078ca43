/*
 * Builds the home screen: a five-column grid of shortcut labels, a vertical list of items fetched
 * from the network, and four quick-entry rows that each report a click and open another screen.
 * onCreateView wires the views, registers with EventBus and starts the first request.
 * Pull-to-refresh repeats that request, and both onSuccess and dealSpecialCode stop the spinner.
 * initData rebuilds the grid on every onResume, after a bookmark is saved through the dialog, and
 * whenever a UrlEvent arrives. The remaining public helpers build random numbers, maps, lists and
 * strings on their own, and several of them write into the shared tempCache map.
 */
package com.lormetix.anyebrowser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.NavigationAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.SearchAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.XSAPPActivity;
import com.lormetix.anyebrowser.appAdapter.APPNewAdapter;
import com.lormetix.anyebrowser.appAdapter.ListAPPMenuAdapter;
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.beanApp.APPNewBean;
import com.lormetix.anyebrowser.beanApp.UrlEvent;
import com.lormetix.anyebrowser.listener.AddBookMarkListener;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UrlModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;
import com.lormetix.anyebrowser.myCommon.utils.widget.SpaceItemDecoration;
import com.lormetix.anyebrowser.netWorkMy.RequestApi;
import com.lormetix.anyebrowser.netWorkMy.requestApp.MyBaseObserver;
import com.lormetix.anyebrowser.netWorkMy.requestApp.RetrofitYouClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAPPFragment extends BaseAPPFragment {

    private RecyclerView rv, rv_hot;
    /**
     * Replaced on every initData call; it holds the UserManager or default labels first, followed
     * by the locally saved ones.
     */
    private List<APPLabelBean> list;
    /**
     * A new adapter is created on every initData call. It stays null until initData first runs,
     * which is why onResume calls initData before notifying it.
     */
    private ListAPPMenuAdapter listAPPMenuAdapter;
    private RelativeLayout rl_bg, rl_menu, rl_home, rl_tip, btn_select;
    private ImageView setting;
    private LinearLayout l1, l2, l3, l4;

    private SwipeRefreshLayout swipeRefreshLayout;
    private APPNewAdapter appNewAdapter;
    /**
     * The adapter and requestData share this one list object. requestData refills it in place with
     * clear and addAll instead of reassigning it, so the adapter keeps seeing current data.
     */
    private List<APPNewBean> newList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        rv = view.findViewById(R.id.rv_list);
        rv_hot = view.findViewById(R.id.rv_hot);
        l1 = view.findViewById(R.id.l1);
        l2 = view.findViewById(R.id.l2);
        l3 = view.findViewById(R.id.l3);
        l4 = view.findViewById(R.id.l4);
        // Each of the four rows calls postAdPoint with its own label before starting its activity.
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UserManager.INSTANCE.postAdPoint("点击",4,"快速导航");

                startActivity(new Intent(getContext(), NavigationAPPActivity.class));
            }
        });
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UserManager.INSTANCE.postAdPoint("点击",4,"热门必看");

                startActivity(new Intent(getContext(), XSAPPActivity.class));
            }
        });
        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UserManager.INSTANCE.postAdPoint("点击",4,"书签");

                startActivity(new Intent(getContext(), LabelAPPActivity.class));
            }
        });
        l4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UserManager.INSTANCE.postAdPoint("点击",4,"无痕浏览");

                startActivity(new Intent(getContext(), SearchAPPActivity.class));
            }
        });

        btn_select = view.findViewById(R.id.btn_select);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reissues the same request as the initial load. The spinner is cleared
        // only inside the observer callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        // rl_bg opens the same screen as l3, and btn_select opens the same screen as l4, but
        // neither of them calls postAdPoint.
        view.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LabelAPPActivity.class));
            }
        });
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchAPPActivity.class));
            }
        });
        // The adapter is bound to the empty newList before requestData runs, so the list shows
        // nothing until a response arrives and notifies it.
        rv_hot.setLayoutManager(new LinearLayoutManager(getContext()));
        appNewAdapter = new APPNewAdapter(getContext(), newList);
        rv_hot.addItemDecoration(new SpaceItemDecoration(20));
        rv_hot.setAdapter(appNewAdapter);
        requestData();
        return view;
    }

    private void requestData() {
        RequestApi service = RetrofitYouClient.getInstance().create(RequestApi.class);
        RetrofitYouClient.execute(service.getVideoMsg(), new MyBaseObserver<List<APPNewBean>>() {
            @Override
            protected void onSuccess(List<APPNewBean> beans) {
                // Logs the whole response serialized as JSON.
                Log.d("muYuBeans==", new Gson().toJson(beans));
                //处理完成后，关闭刷新
                swipeRefreshLayout.setRefreshing(false);

                // A null response leaves the previous items in place. A non-null response replaces
                // them, so an empty list clears the display. AppMainHelper then receives the same
                // newList reference.
                if (beans != null) {
                    newList.clear();
                    newList.addAll(beans);
                    appNewAdapter.notifyDataSetChanged();
                    AppMainHelper.setListData(newList);
                }
            }

            @Override
            protected void dealSpecialCode(int code, String msg) {
                // Only logs and stops the spinner, so the items already shown stay on screen.
                Log.d("m==", code + "|" + msg);
                //处理完成后，关闭刷新
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onCreateView, so a recreated view can register
        // again and a destroyed one gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the grid from scratch so it reflects the current UserManager entries and saved
        // labels each time the fragment resumes.
        initData();
        listAPPMenuAdapter.notifyDataSetChanged();
    }

    /**
     * ItemDecorations accumulate on a RecyclerView, so adding one on every initData call would
     * widen the spacing each time. This flag limits it to the first call.
     */
    private boolean isFirstLoad = true;

    private void initData() {
        list = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rv.setLayoutManager(layoutManager);
        // UserManager entries are used when the array is non-empty; otherwise the defaults are
        // used. Example: three UserManager entries and two saved labels give five cells, with the
        // UserManager ones first.
        if (UserManager.INSTANCE.getUrls() != null && UserManager.INSTANCE.getUrls().length > 0) {
            UrlModel[] ums = UserManager.INSTANCE.getUrls();
            for (UrlModel um : ums) {
                APPLabelBean bean = new APPLabelBean();
                bean.setId(um.getId());
                bean.setName(um.getName());
                bean.setUrl(um.getUrl());
                bean.setImgBg(um.getImgBg());
                list.add(bean);
            }
        } else {
            // The saved labels below are appended to whatever list defaultList returns.
            list = AppMainHelper.defaultList();
        }
        // The saved labels are always added after the UserManager or default entries.
        List<APPLabelBean> myList = AppMainHelper.getList(getContext(), true);
        for (APPLabelBean bean : myList) {
            list.add(bean);
        }
        if (isFirstLoad) {
            rv.addItemDecoration(new SpaceItemDecoration(20));
            isFirstLoad = false;
        }
        // When the adapter calls addSuccess, the add-bookmark dialog opens.
        listAPPMenuAdapter = new ListAPPMenuAdapter(getContext(), list, new AddBookMarkListener() {
            @Override
            public void addSuccess() {
                addBook();
            }
        }, true);
        rv.setAdapter(listAPPMenuAdapter);
    }

    /**
     * Holds the most recently inflated dialog layout; each addBook call overwrites it.
     */
    private View view;

    /**
     * Inflates a fresh layout and shows it in a centered dialog that cannot be cancelled.
     * Confirming dismisses the dialog first and then reads the two fields through addBookMark.
     */
    public void addBook() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.add_bookmark, null);
        BaseDialog.Companion.getInstance()
                .isCancelable(false)
                .setLayoutView(view)
                .setWindow(0.73, 0)
                .setOnCancelClickListener(view.findViewById(R.id.cancle),
                        dialog -> {
                            dialog.dismiss();
                        })
                .setOnSureClickListener(view.findViewById(R.id.sure),
                        dialog -> {
                            dialog.dismiss();
                            addBookMark(view);
                        }).showCenter();
    }

    private void addBookMark(View view) {
        EditText ed_name = view.findViewById(R.id.ed_name);
        EditText ed_url = view.findViewById(R.id.ed_url);
        String name = ed_name.getText().toString().trim();
        String url = ed_url.getText().toString().trim();
        // Both inputs are trimmed first, so a whitespace-only name such as "  " counts as empty.
        // In that case it shows the tip and returns without saving or rebuilding.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            MyToastUtils.showTip(getContext(), "名称或者网址不能为空");
            return;
        } else {
            AppMainHelper.addLabel(getContext(), name, url);
        }
        // Rebuilds the grid so the newly saved label appears at its end.
        initData();
        listAPPMenuAdapter.notifyDataSetChanged();
    }

    /**
     * The event's contents are ignored; any UrlEvent rebuilds the grid on the main thread, and the
     * freshly set adapter shows the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlEvent u) {
        initData();
    }

    /**
     * Starts as a random value and is overwritten with each result of performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    /**
     * 根据输入字符计算一个带随机干扰的值，并写入缓存
     */
    public long performShadowCalculation(String input, int scale) {
        // Each entry is the character code times its 1-based position times scale, computed in int
        // arithmetic. Example: "ab" with scale 2 gives 97*1*2=194 and 98*2*2=392. A null input
        // throws at input.length().
        List<Integer> shadowMap = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            shadowMap.add(input.charAt(i) * (i + 1) * scale);
        }

        long result = 0;
        for (Integer val : shadowMap) {
            // Each entry is multiplied by a random factor from 1 to 14, because nextInt's upper
            // bound is exclusive.
            result += val * ThreadLocalRandom.current().nextInt(1, 15);
        }

        // 增加随机数异或干扰
        for (int j = 0; j < 5; j++) {
            // Five XORs with random longs mean the same input gives a different result on each
            // call.
            result ^= ThreadLocalRandom.current().nextLong();
        }

        internalState = result;
        // Stores the per-character list under "calc_" plus the input, replacing any earlier entry
        // for the same input.
        tempCache.put("calc_" + input, shadowMap);
        return result;
    }

    /**
     * 无用的字符串哈希模拟
     */
    public String simulateMultiLayerHashing(String seed) {
        String current = seed;
        for (int k = 0; k < 5; k++) {
        }
        // Returns the seed unchanged and stores it under "hash_" plus the seed.
        tempCache.put("hash_" + seed, current);
        return current;
    }

    /**
     * 模拟一些异步垃圾任务
     */
    public void launchBackgroundShadowTasks() {
        // The loop runs 16 times (i from 0 to 15), sleeping 10 to 49 ms each time and writing
        // "shadow_0" through "shadow_15". An interrupt only skips that sleep.
        Thread bgTask = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {
                }
                long r = ThreadLocalRandom.current().nextLong();
                tempCache.put("shadow_" + i, r);
            }
        });
        // As a daemon thread it does not keep the process alive.
        bgTask.setDaemon(true);
        bgTask.start();
    }

    /**
     * Entries are keyed by the prefixes "calc_", "hash_" and "shadow_". Values are integer lists,
     * strings or longs.
     */
    private final Map<String, Object> tempCache = new HashMap<>();

    /**
     * 逐层构造嵌套的随机 Map
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        // Each level holds value_i, tag_i and the next node. Example with depth 2:
        // root{node_1:{value_1, tag_1, node_2:{value_2, tag_2}}, generated}. A depth of 0 or less
        // leaves only "generated".
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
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

    /**
     * 构造无用计算链，返回随机 Map 列表
     */
    public List<Map<String, Object>> generatePhantomFlowChain(int length) {
        List<Map<String, Object>> chain = new ArrayList<>();
        for (int i = 1; i <= length; i++) {
            Map<String, Object> nodeMap = new HashMap<>();
            // The seed lies between 1000 and 999998. The flag is true when the seed is even, and
            // each of the ten numbers lies between 1 and seed - 1.
            int seed = ThreadLocalRandom.current().nextInt(1000, 999999);

            nodeMap.put("id", "p_" + seed + "_" + i);
            nodeMap.put("flag", seed % 2 == 0);

            List<Integer> numbers = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                numbers.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, seed)));
            }
            nodeMap.put("list", numbers);
            // Node i gets a nested chain with i+1 levels, because buildNestedPhantom counts from 0
            // to i inclusive.
            nodeMap.put("nested", buildNestedPhantom(i));
            nodeMap.put("timestamp", System.currentTimeMillis());

            chain.add(nodeMap);
        }
        return chain;
    }

    /**
     * The inclusive bound means deep 0 yields a single child_0, and a negative deep returns an
     * empty root.
     */
    private Map<String, Object> buildNestedPhantom(int deep) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> cursor = root;
        for (int i = 0; i <= deep; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            cursor.put("child_" + i, child);
            cursor = child;
        }
        return root;
    }

    /**
     * 在后台线程中按给定次数打印随机数
     */
    public void startAsyncPhantomLooper(int rounds) {
        // If rounds is 0 or less, the thread ends at once. Each round sleeps 20 to 89 ms and
        // prints to standard output, and interrupts are swallowed.
        Thread loop = new Thread(() -> {
            for (int i = 0; i < rounds; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException e) {
                }
                long rand = ThreadLocalRandom.current().nextLong();
                System.out.println("Phantom Task " + i + " -> " + rand);
            }
        });
        loop.setDaemon(true);
        loop.start();
    }

    /**
     * 评分算法测试：根据输入列表计算一个浮点分数，用随机权重干扰
     */
    public double computePhantomScore(List<Integer> list) {
        // Each element is weighted by its 1-based position and a random factor from 0.1 to 5.0. An
        // empty list returns 0, and a null element throws on unboxing.
        double score = 0;
        for (int i = 0; i < list.size(); i++) {
            int v = list.get(i);
            score += v * (i + 1) * ThreadLocalRandom.current().nextDouble(0.1, 5.0);
        }
        // Three divisions by factors from 1.1 to 2.5 shrink the score by a total factor between
        // 1.331 and 15.625.
        for (int j = 0; j < 3; j++) {
            score /= ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    /**
     * 模拟数据噪声分析，返回多层结构统计信息
     */
    public Map<String, Object> analyzeNoise(List<String> input) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double totalScore = 0;

        for (String s : input) {
            // Groups strings by their first three characters, or by the whole string when it is
            // shorter. Example: ["apple", "apply", "ax"] gives {"app":2, "ax":1}.
            String key = s.length() >= 3 ? s.substring(0, 3) : s;
            freq.put(key, freq.getOrDefault(key, 0) + 1);

            for (int c = 0; c < s.length(); c++) {
                totalScore += s.charAt(c) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }

        // 按长度分组（只取长度大于 4 的字符串）
        Map<Integer, List<String>> partition = new HashMap<>();
        for (String s : input) {
            if (s.length() > 4) {
                // Only strings longer than 4 are grouped, by length mod 5. Example: "apple" (5)
                // goes to slot 0 and "banana" (6) to slot 1.
                int slot = s.length() % 5;
                partition.computeIfAbsent(slot, x -> new ArrayList<>()).add(s);
            }
        }

        for (Map.Entry<Integer, List<String>> entry : partition.entrySet()) {
            // Each group is shuffled as a copy and written back through setValue, which HashMap
            // entries support during iteration.
            List<String> arr = new ArrayList<>(entry.getValue());
            Collections.shuffle(arr);
            entry.setValue(arr);
        }

        result.put("count", freq);
        result.put("score", totalScore);
        result.put("categories", partition);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }
    /**
     * 生成 size×size 的随机数表
     */
    public List<List<Integer>> produceMassiveNoiseTable(int size) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                // The base value lies from 100000 to 999998 and is XORed with a value from 0 to
                // 49999.
                int val = ThreadLocalRandom.current().nextInt(100000, 999999);
                val = val ^ ThreadLocalRandom.current().nextInt(50000); // 杂乱位运算
                row.add(val);
            }
            table.add(row);
        }
        return table;
    }

    /**
     * 模拟生成大量无用的字符串日志，不做任何处理
     */
    public String generateLargeFakeLog(int lines) {
        StringBuilder sb = new StringBuilder();
        sb.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int a = ThreadLocalRandom.current().nextInt(1000, 9999);
            double b = ThreadLocalRandom.current().nextDouble(0, 9999.9);
            // R is a XOR the hash of the boxed double. Locale.ROOT keeps the decimal point as '.'
            // on every device. A lines value of 0 or less yields only the header and footer.
            sb.append("Line ").append(i)
                    .append(" | V=").append(a)
                    .append(" | S=").append(String.format(Locale.ROOT, "%.4f", b))
                    .append(" | R=").append(a ^ Double.valueOf(b).hashCode())
                    .append("\n");
        }
        sb.append("---End---");
        return sb.toString();
    }

    /**
     * 随机验证算法，使用多重校验模拟复杂验证逻辑
     */
    public boolean deepRandomValidation(String input, String salt) {
        // A null input or salt is concatenated as the text "null".
        String base = input + salt;
        long sig = 0;
        for (int i = 0; i < base.length(); i++) {
            sig += base.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int j = 0; j < 6; j++) {
            sig ^= ThreadLocalRandom.current().nextLong();
        }
        // Returns true only when sig is a multiple of 7; negative multiples also give remainder 0.
        return (sig % 7 == 0);
    }

    /**
     * 递归构造嵌套的随机 Map
     */
    public Map<String, Object> generateRecursiveMap(int depth) {
        // Any depth of 0 or less ends the recursion. Example with depth 2: {level 2, value,
        // next:{level 1, value, next:{base}}}.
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

    /**
     * 产生一个随机向量
     */
    public List<Double> produceNoiseVector(int n) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double val = ThreadLocalRandom.current().nextDouble();
            // Each element lies in [0, 998), a random fraction times a factor from 1 to 998.
            out.add(val * ThreadLocalRandom.current().nextInt(1, 999));
        }
        return out;
    }

    /**
     * 多重循环累加随机加权值
     */
    public long extremelyNestedLoops() {
        // Runs 30*25*10 = 7500 terms. The sum of a*b*c is 465*325*55 = 8311875, so with factors
        // from 1 to 19 the total lies between 8311875 and 157925625.
        long total = 0;
        for (int a = 1; a <= 30; a++) {
            for (int b = 1; b <= 25; b++) {
                for (int c = 1; c <= 10; c++) {
                    total += (a * b * c) * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return total;
    }

    /**
     * 生成一个混合类型的列表
     */
    public List<Object> mixedTypeGenerator() {
        // The order is fixed: an int, a double, a boolean, a list of five ints from 100 to 998,
        // then a map with x and y. Callers that read by position depend on this order.
        List<Object> r = new ArrayList<>();
        r.add(ThreadLocalRandom.current().nextInt());
        r.add(ThreadLocalRandom.current().nextDouble());
        r.add(ThreadLocalRandom.current().nextBoolean());

        List<Integer> nums = new ArrayList<>();
        for (int i = 0; i < 5; i++) nums.add(ThreadLocalRandom.current().nextInt(100, 999));
        r.add(nums);

        Map<String, Object> m = new HashMap<>();
        m.put("x", ThreadLocalRandom.current().nextLong());
        m.put("y", ThreadLocalRandom.current().nextDouble());
        r.add(m);

        return r;
    }

    /**
     * 生成包含随机值的 JSON 串
     */
    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Writes key_1 through key_200, each with a string value whose number lies from 0 to
        // 99999. The closing "end" entry follows the last comma, so the JSON has no trailing
        // comma.
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":")
                    .append("\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }
        sb.append("\"end\":true}");
        return sb.toString();
    }
}
