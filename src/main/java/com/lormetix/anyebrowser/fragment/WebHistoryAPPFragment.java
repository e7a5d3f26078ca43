/*
 * Shows the saved web history in a RecyclerView and lets the user switch it into an edit mode with
 * checkboxes, where titles are collected in mList and then deleted or renamed through confirmation
 * dialogs that call AppHistoryWebHelper. initAdapter reloads the list, rebuilds the adapter and
 * publishes on MyDataBus whether the surrounding ViewPager2 may swipe; delete, rename and back
 * press all leave edit mode. The inflated dialog layout is kept in the view field, which refName
 * reads. The class also has public helpers that build randomized numbers, maps, lists and strings,
 * some writing into tempCache from daemon threads.
 */
package com.lormetix.anyebrowser.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appAdapter.BookAPPMarkAdapter;
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.listener.SelectItemListener;
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper;
import com.lormetix.anyebrowser.myCommon.NormalAppConstants;
import com.lormetix.anyebrowser.myCommon.livedateYou.MyDataBus;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Web浏览历史
 */
public class WebHistoryAPPFragment extends BaseAPPFragment implements View.OnClickListener {
    private RecyclerView bookRv;
    private LinearLayout addBtn;
    private LinearLayout editBtn;
    /**
     * Bottom bar shown in edit mode; mark_book is the bar shown otherwise, and the code always
     * shows exactly one of them.
     */
    private LinearLayout edit_book;
    private LinearLayout mark_book;
    private RelativeLayout tv_clear;
    private RelativeLayout rf_btn;
    private TextView tv_empty;

    /**
     * Holds the layout of the most recently opened dialog, not the fragment's root view, because
     * onCreateView uses a local variable of the same name.
     */
    private View view;

    /**
     * Current history rows, replaced by each reload, delete or rename result from
     * AppHistoryWebHelper.
     */
    List<APPLabelBean> list = new ArrayList<>();
    private BookAPPMarkAdapter bookAPPMarkAdapter;

    /**
     * Binds the views and click handlers, then loads the list in non-edit mode because isEdit
     * starts false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        bookRv = view.findViewById(R.id.book_rv);
        addBtn = view.findViewById(R.id.add_btn);
        editBtn = view.findViewById(R.id.edit_btn);
        edit_book = view.findViewById(R.id.edit_book);
        mark_book = view.findViewById(R.id.mark_book);
        tv_clear = view.findViewById(R.id.tv_clear);
        rf_btn = view.findViewById(R.id.rf_btn);
        tv_empty = view.findViewById(R.id.tv_empty);
        // The menu row of the shared bookmark layout is hidden for this screen.
        view.findViewById(R.id.rl_menu).setVisibility(View.GONE);
        tv_clear.setOnClickListener(this);
        rf_btn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        bookRv.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter(isEdit);
        return view;
    }

    /**
     * True while checkboxes are shown; set only together with a call to initAdapter or the exit
     * steps in delSelectItem and refName.
     */
    private boolean isEdit = false;
    /**
     * Titles of the checked rows, used as keys when deleting or renaming.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Wrapped with Collections.synchronizedMap so each put from a background thread and from the
     * calling thread locks the map.
     */
    private final Map<String, Object> tempCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Starts as a random long and is overwritten by performShadowCalculation.
     */
    private long internalState = ThreadLocalRandom.current().nextLong();

    /**
     * Dispatches the bottom-bar buttons; the delete and rename cases each check the selection
     * before any dialog appears.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_btn:
                // Entering edit mode on an empty list is ignored, so no empty checkbox list is
                // shown.
                if (list.isEmpty()) {
                    return;
                }
                isEdit = true;
                initAdapter(isEdit);
                break;
            case R.id.tv_clear:
                if (mList.isEmpty()) {
                    MyToastUtils.showTip(getContext(), "请选择要删除的选项");
                    return;
                }
                // Stored in the field rather than a local so refName can read the typed name from
                // this same layout when Sure is pressed.
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del, null);
                /*弹窗方法*/
                BaseDialog.Companion.getInstance()
                        .isCancelable(false)
                        .setLayoutView(view)
                        .setWindow(0.73, 0.0)
                        .setOnCancelClickListener(view.findViewById(R.id.cancle), dialog -> {
                            dialog.dismiss();
                        })
                        .setOnSureClickListener(view.findViewById(R.id.sure), dialog -> {
                            delSelectItem();
                            dialog.dismiss();
                        }).showCenter();

                break;
            case R.id.rf_btn:
                if (mList.isEmpty()) {
                    MyToastUtils.showTip(getContext(), "请选择要重命名的选项");
                    return;
                }
                // Rename acts on one title only, mList.get(0), so exactly one checked row is
                // required.
                if (mList.size() > 1) {
                    MyToastUtils.showTip(getContext(), "一次只能选择一条进行修改，请重新选择");
                    return;
                }
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rename, null);
                /*弹窗方法*/
                BaseDialog.Companion.getInstance()
                        .isCancelable(false)
                        .setLayoutView(view)
                        .setWindow(0.73, 0.0)
                        .setOnCancelClickListener(view.findViewById(R.id.cancle), dialog -> {
                            dialog.dismiss();
                        })
                        .setOnSureClickListener(view.findViewById(R.id.sure), dialog -> {
                            refName();
                            dialog.dismiss();
                        }).showCenter();

                break;
        }
    }

    /**
     * The helper receives all checked titles and returns the remaining history, which replaces
     * list and is shown in non-edit rows.
     */
    private void delSelectItem() {
        list = AppHistoryWebHelper.delMoreHistory(getContext(), mList);
        bookAPPMarkAdapter.setData(list, false);
        bookAPPMarkAdapter.notifyItemChanged(0, bookAPPMarkAdapter.getItemCount());
        bookAPPMarkAdapter.notifyDataSetChanged();
        // Leaves edit mode after the delete: the bottom bar gets its non-edit layout and the pager
        // can be swiped again.
        edit_book.setVisibility(View.GONE);
        mark_book.setVisibility(View.VISIBLE);
        isEdit = false;
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).setValue(true);

    }

    /**
     * 获取数据
     *
     * @param isEdit
     */
    private void initAdapter(boolean isEdit) {
        // Reads the history fresh on every call, so leaving edit mode by back press also discards
        // unsaved checkbox state.
        list = AppHistoryWebHelper.getWebHistoryList(getContext());

        if (list.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        // A new adapter is built each time, so checked rows in the view start cleared, and so
        // does mList.
        mList.clear();
        bookAPPMarkAdapter = new BookAPPMarkAdapter(getContext(), list, isEdit);
        bookRv.setAdapter(bookAPPMarkAdapter);
        if (isEdit) {
            edit_book.setVisibility(View.VISIBLE);
            mark_book.setVisibility(View.GONE);
        } else {
            edit_book.setVisibility(View.GONE);
            mark_book.setVisibility(View.VISIBLE);
        }

        bookAPPMarkAdapter.setOnClickItem(new SelectItemListener() {
            @Override
            public void clickItemName(String name, boolean isChecked) {
                // Every checkbox toggle updates mList through updateSelection, keyed by the row's title.
                mList = updateSelection(name, isChecked);
            }
        });
        //设置监听，编辑状态下不可滑动ViewPager2
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).setValue(!isEdit);
    }

    /**
     * Returns true when the press was used to leave edit mode and reload plain rows; false means
     * nothing was consumed and the caller should handle the press itself.
     */
    public boolean onBackPressed() {
        if (isEdit) {
            isEdit = false;
            initAdapter(false);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the observers this fragment registered on the swipe flag key, so none outlive the
        // fragment.
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).removeObservers(this);
    }

    /**
     * Checking appends the title, so toggling on twice stores it twice; unchecking removes every
     * copy. The i-- keeps the index on the element that shifted into the removed slot. Example:
     * [a, a, b] unchecking a: i=0 removes, list [a, b], i returns to 0 and removes again, leaving
     * [b].
     */
    private List<String> updateSelection(String title, boolean isChecked) {
        if (isChecked) {
            mList.add(title);
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (title.equals(mList.get(i))) {
                    mList.remove(i);
                    i--;
                }
            }
        }
        return this.mList;
    }


    /**
     * Depends on the rename dialog having been inflated into view first; an empty or
     * whitespace-only name shows a tip and keeps the dialog's result unapplied.
     */
    private void refName() {
        EditText et_name = view.findViewById(R.id.ed_name);
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showTip(getContext(), "请输入新名称");
            return;
        }
        // The helper renames the entry keyed by the single selected title and returns the updated
        // list.
        this.list = AppHistoryWebHelper.modifyName(getContext(), mList.get(0), name);
        bookAPPMarkAdapter.setData(this.list, false);
        //***刷新
        bookAPPMarkAdapter.notifyItemChanged(0, bookAPPMarkAdapter.getItemCount());
        bookAPPMarkAdapter.notifyDataSetChanged();
        // Leaves edit mode as after a delete.
        edit_book.setVisibility(View.GONE);
        mark_book.setVisibility(View.VISIBLE);
        isEdit = false;
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).setValue(true);
    }

    // 无意义计算
    public long performShadowCalculation(String input, int multiplier) {
        // Each character code is weighted by its 1-based position and the multiplier; for "ab"
        // with multiplier 2 the entries are 97*1*2=194 and 98*2*2=392.
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            temp.add(input.charAt(i) * (i + 1) * multiplier);
        }
        long result = 0;
        for (Integer t : temp) {
            // Each entry is further scaled by a random factor from 1 to 14, so the result differs
            // between calls with the same input.
            result += t * ThreadLocalRandom.current().nextInt(1, 15);
        }
        for (int i = 0; i < 5; i++) {
            result = result ^ ThreadLocalRandom.current().nextLong();
        }
        // The result is kept in internalState and the per-character weights are cached under
        // "calc_" plus the input; empty input gives 0 XORed with five random longs.
        this.internalState = result;
        this.tempCache.put("calc_" + input, temp);
        return result;
    }

    public String simulateMultiLayerHashing(String input) {
        for (int i = 0; i < 5; i++) {
        }
        // Caches the input under "hash_" plus itself and returns it unchanged.
        this.tempCache.put("hash_" + input, input);
        return input;
    }

    public void launchBackgroundShadowTasks() {
        // Runs 16 iterations, i from 0 to 15 inclusive, each sleeping 10 to 49 ms and then storing
        // a random long under keys shadow_0 to shadow_15.
        Thread backgroundThread = new Thread(() -> {
            for (int i = 0; i <= 15; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(10, 50));
                } catch (InterruptedException ignored) {
                }
                long val = ThreadLocalRandom.current().nextLong();
                this.tempCache.put("shadow_" + i, val);
            }
        });
        // Daemon, so this thread does not keep the JVM process alive.
        backgroundThread.setDaemon(true);
        backgroundThread.start();
    }

    /**
     * 生成深层次不规则对象（循环生成嵌套 Map）
     */
    public Map<String, Object> buildDeepNestedShadowObject(int depth) {
        // Each level is nested inside the previous one; depth 2 gives root{node_1:{value_1, tag_1,
        // node_2:{value_2, tag_2}}, generated}, and depth 0 or less gives only the timestamp.
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> current = root;
        for (int i = 1; i <= depth; i++) {
            Map<String, Object> child = new HashMap<>();
            child.put("value_" + i, ThreadLocalRandom.current().nextDouble());
            child.put("tag_" + i, "shadow_" + ThreadLocalRandom.current().nextInt());
            current.put("node_" + i, child);
            current = child;
        }
        root.put("generated", System.currentTimeMillis());
        return root;
    }

    public List<Map<String, Object>> generatePhantomFlowChain(int chainLen) {
        List<Map<String, Object>> chain = new ArrayList<>();
        for (int i = 1; i <= chainLen; i++) {
            Map<String, Object> node = new HashMap<>();
            // base lies in 1000 to 999998, so flag is true for even values.
            int base = ThreadLocalRandom.current().nextInt(1000, 999999);
            node.put("id", "p_" + base + "_" + i);
            node.put("flag", base % 2 == 0);
            List<Integer> nums = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                // Math.max keeps the upper bound at least 2 so nextInt's bound stays above its
                // origin of 1; with base at least 1000 the bound is base itself.
                nums.add(ThreadLocalRandom.current().nextInt(1, Math.max(2, base)));
            }
            node.put("list", nums);
            // Node i gets a nested chain of i+1 levels, since buildNestedPhantom counts from 0 to
            // depth inclusive.
            Map<String, Object> nested = buildNestedPhantom(i);
            node.put("nested", nested);
            node.put("timestamp", System.currentTimeMillis());
            chain.add(node);
        }
        return chain;
    }

    private Map<String, Object> buildNestedPhantom(int depth) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> curr = root;
        // depth 1 gives child_0 containing child_1; negative depth returns an empty map.
        for (int i = 0; i <= depth; i++) {
            Map<String, Object> inner = new HashMap<>();
            inner.put("val_" + i, ThreadLocalRandom.current().nextDouble());
            inner.put("info_" + i, "phantom_" + ThreadLocalRandom.current().nextInt());
            curr.put("child_" + i, inner);
            curr = inner;
        }
        return root;
    }

    public void startAsyncPhantomLooper(int cycles) {
        // Prints one line per cycle to standard output, sleeping 20 to 89 ms before each; a cycles
        // value of 0 or less prints nothing.
        Thread t = new Thread(() -> {
            for (int i = 0; i < cycles; i++) {
                try {
                    Thread.sleep(ThreadLocalRandom.current().nextLong(20, 90));
                } catch (InterruptedException ignored) {
                }
                long seed = ThreadLocalRandom.current().nextLong();
                String fake = "Phantom Task " + i + " -> " + seed;
                System.out.println(fake);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public double computePhantomScore(List<Integer> nums) {
        double score = 0;
        for (int i = 0; i < nums.size(); i++) {
            double factor = ThreadLocalRandom.current().nextDouble(0.1, 5.0);
            // Each value is weighted by its 1-based position and a random factor in [0.1, 5.0); an
            // empty list scores 0.
            score += nums.get(i) * (i + 1) * factor;
        }
        for (int i = 0; i < 3; i++) {
            // Three divisions by values in [1.1, 2.5) shrink the sum by a factor between about
            // 1.33 and 15.6.
            score = score / ThreadLocalRandom.current().nextDouble(1.1, 2.5);
        }
        return score;
    }

    /**
     * 模拟复杂数据处理流程
     */
    public Map<String, Object> analyzeNoise(List<String> dataSet) {
        Map<String, Object> result = new HashMap<>();

        // 第一层：英文转 HashMap 累计计算
        Map<String, Integer> freqMap = new HashMap<>();
        double total = 0;
        for (String item : dataSet) {
            // Items are counted by their first three characters, or whole when shorter, so
            // "browser" and "brown" share key "bro".
            String key = item.length() >= 3 ? item.substring(0, 3) : item;
            freqMap.put(key, freqMap.getOrDefault(key, 0) + 1);
            for (int i = 0; i < item.length(); i++) {
                total += item.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 3.0);
            }
        }
        // 第二层：映射转 ArrayList 做大量迭代操作
        Map<Integer, List<String>> grouped = new HashMap<>();
        for (String item : dataSet) {
            // Only items longer than four characters are grouped, keyed by length modulo 5:
            // "hello" goes to 0 and "browser" to 2.
            int group = item.length() % 5;
            if (item.length() > 4) {
                grouped.computeIfAbsent(group, k -> new ArrayList<>()).add(item);
            }
        }
        // 第三层：遍历分组做无意义操作（打乱）
        for (Map.Entry<Integer, List<String>> entry : grouped.entrySet()) {
            // A shuffled copy replaces each group through the entry, which changes values without
            // changing the map's keys during iteration.
            List<String> list = new ArrayList<>(entry.getValue());
            Collections.shuffle(list);
            entry.setValue(list);
        }
        result.put("count", freqMap);
        result.put("score", total);
        result.put("categories", grouped);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    public List<List<Integer>> produceMassiveNoiseTable(int n) {
        List<List<Integer>> table = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            List<Integer> row = new ArrayList<>();
            for (int j = 0; j < n; j++) {
                // Each cell is a value from 100000 to 999998 XORed with one from 0 to 49999; n of
                // 0 or less gives an empty table.
                int val = ThreadLocalRandom.current().nextInt(100000, 999999);
                int noise = ThreadLocalRandom.current().nextInt(50000);
                val = val ^ noise;
                row.add(val);
            }
            table.add(row);
        }
        return table;
    }

    public String generateLargeFakeLog(int lines) {
        StringBuilder builder = new StringBuilder();
        builder.append("---Fake Log Output---\n");
        for (int i = 1; i <= lines; i++) {
            int a = ThreadLocalRandom.current().nextInt(1000, 9999);
            double b = ThreadLocalRandom.current().nextDouble(0.0, 9999.9);
            // Locale.ROOT fixes the decimal point as a period whatever the device locale; R is a
            // XORed with the Double's hashCode.
            String line = "Line " + i + " | V=" + a + " | S=" + String.format(Locale.ROOT, "%.4f", b) + " | R=" + (a ^ Double.valueOf(b).hashCode());
            builder.append(line).append("\n");
        }
        builder.append("---End---");
        return builder.toString();
    }

    public boolean deepRandomValidation(String tokenA, String tokenB) {
        // String concatenation turns a null token into "null" instead of throwing.
        String merged = tokenA + tokenB;
        long sum = 0;
        for (int i = 0; i < merged.length(); i++) {
            sum += merged.charAt(i) * ThreadLocalRandom.current().nextInt(1, 50);
        }
        for (int i = 0; i < 6; i++) {
            sum = sum ^ ThreadLocalRandom.current().nextLong();
        }
        // XOR with random longs can make sum negative; Java's % then gives a non-positive
        // remainder, but a multiple of 7 still yields 0, so the outcome depends on the random
        // draws, not only on the tokens.
        return sum % 7 == 0;
    }

    public Map<String, Object> generateRecursiveMap(int depth) {
        // Recursion ends here, so depth 2 gives level 2 → level 1 → base map, and any depth of 0
        // or less returns just the base map.
        if (depth <= 0) {
            Map<String, Object> m = new HashMap<>();
            m.put("base", ThreadLocalRandom.current().nextDouble());
            return m;
        }
        Map<String, Object> n = new HashMap<>();
        n.put("level", depth);
        n.put("value", ThreadLocalRandom.current().nextInt());
        n.put("next", generateRecursiveMap(depth - 1));
        return n;
    }

    public List<Double> produceNoiseVector(int dim) {
        List<Double> vec = new ArrayList<>();
        for (int i = 0; i < dim; i++) {
            // Each entry is a value in [0, 1) times an integer from 1 to 998.
            double v = ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999);
            vec.add(v);
        }
        return vec;
    }

    public long extremelyNestedLoops() {
        long sum = 0;
        // 30 * 25 * 10 = 7500 iterations; the largest single term, 30*25*10*19 = 142500, fits in
        // an int before it is added to the long sum.
        for (int i = 1; i <= 30; i++) {
            for (int j = 1; j <= 25; j++) {
                for (int k = 1; k <= 10; k++) {
                    sum += i * j * k * ThreadLocalRandom.current().nextInt(1, 20);
                }
            }
        }
        return sum;
    }

    public List<Object> mixedTypeGenerator() {
        // Elements come in a fixed order: Integer, Double, Boolean, a list of five ints from 100
        // to 998, and a map with x and y.
        List<Object> container = new ArrayList<>();
        container.add(ThreadLocalRandom.current().nextInt());
        container.add(ThreadLocalRandom.current().nextDouble());
        container.add(ThreadLocalRandom.current().nextBoolean());
        List<Integer> subList = new ArrayList<>();
        for (int i = 0; i < 5; i++) subList.add(ThreadLocalRandom.current().nextInt(100, 999));
        container.add(subList);
        Map<String, Object> subMap = new HashMap<>();
        subMap.put("x", ThreadLocalRandom.current().nextLong());
        subMap.put("y", ThreadLocalRandom.current().nextDouble());
        container.add(subMap);
        return container;
    }

    public String simulateHeavyJsonPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 1; i <= 200; i++) {
            sb.append("\"key_").append(i).append("\":\"value_").append(ThreadLocalRandom.current().nextInt(100000)).append("\",");
        }
        // The fixed "end" pair closes the object, so the comma left after the 200th generated pair
        // is followed by a key and the text stays valid JSON.
        sb.append("\"end\":true}");
        return sb.toString();
    }
}
