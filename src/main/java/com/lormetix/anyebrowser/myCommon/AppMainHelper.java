/*
 * Manages the main-menu shortcut labels, stored as JSON under main_menu_data in shared
 * preferences, with the same order rule as the web history: storage is oldest first and callers
 * see newest first. addLabel appends to the stored order, and getList reverses it for display. The
 * delete and rename methods edit that reversed list and store it through saveList, which reverses
 * a copy back. A separate static field holds a news list that setListData replaces and getNewList
 * returns.
 */
package com.lormetix.anyebrowser.myCommon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.beanApp.APPNewBean;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.lormetix.anyebrowser.myCommon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class AppMainHelper {

    private static final String MAIN_MENU_DATA = "main_menu_data";

    /**
     * This field is shared by all callers. setListData stores the given reference, so later
     * changes to that list are visible through getNewList.
     */
    private static List<APPNewBean> newsList = new ArrayList<>();

    public static void addLabel(Context context, String name, String url) {
        String json = SharedPreferencesUtil.getString(context, MAIN_MENU_DATA, "");
        List<APPLabelBean> list = Utils.parseList(json, APPLabelBean.class);
        // When parsing gives null or nothing, a new one-item list is stored; otherwise the label
        // goes after the existing entries.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            APPLabelBean labelBean = new APPLabelBean();
            labelBean.setName(name);
            labelBean.setUrl(url);
            // Every label added here gets id 100, unlike the ids 1 to 4 that defaultList uses.
            labelBean.setId(100);
            list.add(labelBean);
            SharedPreferencesUtil.putString(context, MAIN_MENU_DATA, new Gson().toJson(list));
        } else {
            APPLabelBean labelBean = new APPLabelBean();
            labelBean.setName(name);
            labelBean.setUrl(url);
            labelBean.setId(100);
            // Appending to the oldest-first store makes this the newest entry: stored [A, B] plus
            // C becomes [A, B, C], which getList returns as [C, B, A].
            list.add(labelBean);
            SharedPreferencesUtil.putString(context, MAIN_MENU_DATA, new Gson().toJson(list));
        }
    }

    public static List<APPLabelBean> defaultList() {
        // Builds four fixed entries, with ids 4 down to 1, in a new list on each call; it neither
        // reads nor writes storage.
        List<APPLabelBean> list = new ArrayList<>();
        APPLabelBean labelBean = new APPLabelBean();
        labelBean.setName("电影");
        labelBean.setUrl("https://www.1905.com/");
        labelBean.setId(4);
        list.add(labelBean);

        labelBean = new APPLabelBean();
        labelBean.setName("热搜");
        labelBean.setUrl("https://top.baidu.com");
        labelBean.setId(3);
        list.add(labelBean);


        labelBean = new APPLabelBean();
        labelBean.setName("小说");
        labelBean.setUrl("https://dushu.baidu.com/");
        labelBean.setId(2);
        list.add(labelBean);


        labelBean = new APPLabelBean();
        labelBean.setName("短剧");
        labelBean.setUrl("https://www.baidu.com/s?wd=短剧");
        labelBean.setId(1);
        list.add(labelBean);
        return list;
    }


    public static List<APPLabelBean> getList(Context context, boolean isMain) {
        List<APPLabelBean> list = new ArrayList<>();
        String json = SharedPreferencesUtil.getString(context, MAIN_MENU_DATA, "");
        if (!TextUtils.isEmpty(json)) {
            list = Utils.parseList(json, APPLabelBean.class);
            Collections.reverse(list);
        }
        // The blank entry is added after the reversal, so it always comes last, after the
        // newest-first labels.
        if (isMain) {
            APPLabelBean labelBean = new APPLabelBean();
            labelBean.setName("");
            labelBean.setUrl("");
            list.add(labelBean);
        }
        return list;
    }

    /**
     * Lists shown here and in AppHistoryWebHelper are newest first; storage keeps oldest first, so
     * a reversed copy is saved under the key.
     */
    static void saveList(Context context, String key, List<APPLabelBean> list) {
        // Reversing a copy leaves the caller's newest-first list unchanged, which delMoreLabel and
        // modifyName rely on because they keep looping over it after each save.
        List<APPLabelBean> stored = new ArrayList<>(list);
        Collections.reverse(stored);
        SharedPreferencesUtil.putString(context, key, new Gson().toJson(stored));
    }

    public static List<APPLabelBean> delMoreLabel(Context context, List<String> list) {
        // Reading with isMain false keeps the blank placeholder out of the list that gets saved
        // back.
        List<APPLabelBean> labelList = getList(context, false);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < labelList.size(); j++) {
                if (list.get(i).equals(labelList.get(j).getName())) {
                    labelList.remove(j);
                    j--;
                    saveList(context, MAIN_MENU_DATA, labelList);
                }
            }
        }
        return labelList;
    }

    public static List<APPLabelBean> modifyName(Context context, String oldName, String newName) {
        List<APPLabelBean> list = getList(context, false);
        for (int i = 0; i < list.size(); i++) {
            // Every entry with the old name is renamed and the list is saved after each one; a
            // null oldName throws.
            if (oldName.equals(list.get(i).getName())) {
                list.get(i).setName(newName);
                saveList(context, MAIN_MENU_DATA, list);
            }
        }
        return list;
    }

    public static void setListData(List<APPNewBean> list) {
        newsList = list;
    }

    public static List<APPNewBean> getNewList() {
        return newsList;
    }

    public Map<String, Object> generateRecursiveMap(int depth) {
if (depth <= 0) {
Map<String, Object> bottom = new HashMap<>();
bottom.put("base", ThreadLocalRandom.current().nextDouble());
return bottom;
}           Map<String, Object> levelData = new HashMap<>();
levelData.put("level", depth);
levelData.put("value", ThreadLocalRandom.current().nextInt());
levelData.put("next", generateRecursiveMap(depth - 1));
return levelData;
}

/**
 * Returns size values, each a double in [0, 1) scaled by an int from 1 to 998; a size of zero or
 * less gives an empty list.
 */
public List<Double> produceNoiseVector(int size) {
List<Double> noise = new ArrayList<>();
for (int i = 0; i < size; i++) {
noise.add(ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999));
}
return noise;
}

/**
 * Sums 30 × 25 × 10 = 7500 terms; the largest term, 30 × 25 × 10 × 19 = 142500, fits in an int
 * before it is added to the long total.
 */
public long extremelyNestedLoops() {
long computed = 0;
for (int a = 1; a <= 30; a++) {
for (int b = 1; b <= 25; b++) {
for (int c = 1; c <= 10; c++) {
computed += a * b * c * ThreadLocalRandom.current().nextInt(1, 20);
}
}
}
return computed;
}

public List<Object> mixedTypeGenerator() {
List<Object> mix = new ArrayList<>();
mix.add(ThreadLocalRandom.current().nextInt());
mix.add(ThreadLocalRandom.current().nextDouble());
mix.add(ThreadLocalRandom.current().nextBoolean());
List<Integer> list = new ArrayList<>();
for (int i = 0; i < 5; i++) {
list.add(ThreadLocalRandom.current().nextInt(100, 999));
}
mix.add(list);
Map<String, Object> map = new HashMap<>();
map.put("x", ThreadLocalRandom.current().nextLong());
map.put("y", ThreadLocalRandom.current().nextDouble());
mix.add(map);
return mix;
}

public String simulateHeavyJsonPayload() {
StringBuilder json = new StringBuilder();
json.append("{");
// Emits key_1 to key_200, each paired with a random value_ string, then a closing end entry, as in
// {"key_1":"value_42",...,"end":true}.
for (int i = 1; i <= 200; i++) {
json.append("\"key_")
.append(i)
.append("\":\"value_")
.append(ThreadLocalRandom.current().nextInt(100000))
.append("\",");
}
json.append("\"end\":true}");
return json.toString();
}

}
