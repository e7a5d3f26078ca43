/*
 * Keeps a search-history list in SharedPreferences as one JSON array. Every change reads the whole
 * array through getStoredList, edits it in memory and writes it all back, so each call costs a
 * full parse and write.
 */
package com.lormetix.anyebrowser.myCommon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.beanApp.AppHistoryBean;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.lormetix.anyebrowser.myCommon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search history, stored oldest first as JSON under its own key.
 */
public class HistoryHelperMy {

    public static final String SEARCH_HISTORY = "search_history";

    /**
     * Appends without checking for duplicates, so the same name added twice gives two entries, and
     * the newest is always last.
     */
    public static void addHistory(Context context, String name, String url) {
        List<AppHistoryBean> list = getStoredList(context);
        AppHistoryBean historyBean = new AppHistoryBean();
        historyBean.setUrlName(name);
        historyBean.setUrl(url);
        list.add(historyBean);
        SharedPreferencesUtil.putString(context, SEARCH_HISTORY, new Gson().toJson(list));
    }

    /**
     * Returns entries newest first, in a new list on every call.
     */
    public static List<AppHistoryBean> getHistoryList(Context context) {
        List<AppHistoryBean> list = getStoredList(context);
        // Reversing the freshly parsed list puts the newest first without touching what is stored.
        Collections.reverse(list);
        return list;
    }

    /**
     * Removes every entry with that name.
     */
    public static void delHistory(Context context, String name) {
        List<AppHistoryBean> list = getStoredList(context);
        for (int i = 0; i < list.size(); i++) {
            // name must not be null, or equals throws.
            if (name.equals(list.get(i).getUrlName())) {
                list.remove(i);
                // Steps back so the entry that slid into slot i is checked too; for example, [a,
                // a, b] deleting a leaves [b].
                i--;
            }
        }
        SharedPreferencesUtil.putString(context, SEARCH_HISTORY, new Gson().toJson(list));
    }

    public static void delAllData(Context context) {
        // An empty string, which getStoredList reads as an empty list.
        SharedPreferencesUtil.putString(context, SEARCH_HISTORY, "");
    }

    private static List<AppHistoryBean> getStoredList(Context context) {
        String json = SharedPreferencesUtil.getString(context, SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return Utils.parseList(json, AppHistoryBean.class);
    }
}
