/*
 * Keeps a browsing history as a JSON list of name and URL entries in shared preferences under the
 * key web_history. Readers get the list newest first: getWebHistoryList reverses the stored
 * oldest-first order, and every writer hands its newest-first list to AppMainHelper.saveList,
 * which reverses it back before storing. Each add, delete or rename reads the whole list, changes
 * it and writes it back. The instance methods at the end only build random numbers, maps and
 * strings and touch no stored data.
 */
package com.lormetix.anyebrowser.myCommon;

import android.content.Context;
import android.text.TextUtils;

import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.lormetix.anyebrowser.myCommon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class AppHistoryWebHelper {

    public static final String WEB_HISTORY = "web_history";

    /**
     * Holds the last parsed history. When nothing is stored, getWebHistoryList reverses and
     * returns this same object rather than a new list.
     */
    private static List<APPLabelBean> list = new ArrayList<>();


    public static void addWebHistory(Context context, String name, String url) {
        // The flag defaults to true, so history is recorded only once isNoHistory has been stored
        // as false.
        if (SharedPreferencesUtil.getBoolean(context, "isNoHistory", true)) {
            return;
        }
        List<APPLabelBean> list = getWebHistoryList(context);
        APPLabelBean labelBean = new APPLabelBean();
        if (TextUtils.isEmpty(url)) {
            labelBean.setName(name);
            // With no URL, the entry's address is the name appended to the string from
            // WangConstants.searchUrl().
            labelBean.setUrl(WangConstants.searchUrl() + name);
        } else {
            labelBean.setName(name);
            labelBean.setUrl(url);
        }
        // The list is newest first, so the new entry goes to the front.
        list.add(0, labelBean);
        AppMainHelper.saveList(context, WEB_HISTORY, list);
    }

    public static List<APPLabelBean> getWebHistoryList(Context context) {
        String json = SharedPreferencesUtil.getString(context, WEB_HISTORY, "");
        if (!TextUtils.isEmpty(json)) {
            list = Utils.parseList(json, APPLabelBean.class);
        }
        // Storage is oldest first, so reversing yields newest first; for example, stored [A, B, C]
        // is returned as [C, B, A].
        Collections.reverse(list);

        return list;
    }

    public static void delHistory(Context context, String name) {
        List<APPLabelBean> list = getWebHistoryList(context);
        for (int i = 0; i < list.size(); i++) {
            // Every entry with this name is removed, not just the first one; a null name throws.
            if (name.equals(list.get(i).getName())) {
                list.remove(i);
                // Stepping back keeps i on the element that shifted into the removed slot, so
                // adjacent duplicates are all checked.
                i--;
                AppMainHelper.saveList(context, WEB_HISTORY, list);
            }
        }
    }

    public static List<APPLabelBean> delMoreHistory(Context context, List<String> list) {
        List<APPLabelBean> historyList = getWebHistoryList(context);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < historyList.size(); j++) {
                if (list.get(i).equals(historyList.get(j).getName())) {
                    historyList.remove(j);
                    j--;
                    // Each save writes the list as it stands after that removal, so the stored
                    // state after the loops is the same as one save at the end.
                    AppMainHelper.saveList(context, WEB_HISTORY, historyList);
                }
            }
        }
        return historyList;
    }

    public static List<APPLabelBean> modifyName(Context context, String oldName, String newName) {
        List<APPLabelBean> list = getWebHistoryList(context);
        for (int i = 0; i < list.size(); i++) {
            if (oldName.equals(list.get(i).getName())) {
                list.get(i).setName(newName);
                AppMainHelper.saveList(context, WEB_HISTORY, list);
            }
        }
        return list;
    }

    /**
     * Builds a chain of depth nested maps. Depth 2 gives level 2, a random value, and next holding
     * level 1, whose next holds only a random base double.
     */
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

public List<Double> produceNoiseVector(int size) {
List<Double> noise = new ArrayList<>();
for (int i = 0; i < size; i++) {
noise.add(ThreadLocalRandom.current().nextDouble() * ThreadLocalRandom.current().nextInt(1, 999));
}
return noise;
}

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
