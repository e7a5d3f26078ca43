/*
 * Supplies fixed brand catalogs for air conditioners (control type 1) and TVs (control type 2). It
 * also keeps the user's chosen controls as a JSON list in SharedPreferences under TVSAVEDATA.
 * Every catalog getter builds a new ArrayList on each call, so callers can change a result without
 * touching later calls. addShowControl, delControl and getMainData each read the stored string and
 * parse it with Utils.parseList, and the first two write back a Gson serialization. getSelectData
 * filters one type's full catalog by substring, and the preference value is the only state shared
 * between calls.
 */
package com.lormetix.anyebrowser.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.lormetix.anyebrowser.myCommon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OperateControlHelper {

    /**
     * Preference key for the saved control list, used for both air-conditioner and TV entries;
     * add, delete and main-data reads all go through this one value.
     */
    public static final String TVSAVEDATA = "tv_save_msg";

    /**
     * 空调 可能进入首页的列表数据
     */
    public static List<ControlBean> getKTDataList() {

        // Hot air-conditioner list of eight entries with ids "1" to "8", identical in name and id
        // to the first eight entries of getAllKTDataList, so a brand picked from either list
        // carries the same data.
        List<ControlBean> showList = new ArrayList<>();

        ControlBean controlBean = new ControlBean();
        controlBean.setName("格力(GREE)");
        controlBean.setId("1");
        // Type 1 marks an air-conditioner control; getSelectData and the selection screen branch
        // on this value.
        controlBean.setControlType(1);
        showList.add(controlBean);

        ControlBean controlBean1 = new ControlBean();
        controlBean1.setName("美的(Midea)");
        controlBean1.setId("2");
        controlBean1.setControlType(1);
        showList.add(controlBean1);

        ControlBean controlBean2 = new ControlBean();
        controlBean2.setName("小米(MI)");
        controlBean2.setId("3");
        controlBean2.setControlType(1);
        showList.add(controlBean2);

        ControlBean controlBean3 = new ControlBean();
        controlBean3.setName("华凌TCL");
        controlBean3.setId("4");
        controlBean3.setControlType(1);
        showList.add(controlBean3);

        ControlBean controlBean4 = new ControlBean();
        controlBean4.setName("海尔(Haier)");
        controlBean4.setId("5");
        controlBean4.setControlType(1);
        showList.add(controlBean4);

        ControlBean controlBean5 = new ControlBean();
        controlBean5.setName("奥克斯(AUX)");
        controlBean5.setId("6");
        controlBean5.setControlType(1);
        showList.add(controlBean5);

        ControlBean controlBean6 = new ControlBean();
        controlBean6.setName("统帅(Leader)");
        controlBean6.setId("7");
        controlBean6.setControlType(1);
        showList.add(controlBean6);

        ControlBean controlBean7 = new ControlBean();
        controlBean7.setName("海信(Hisense)");
        controlBean7.setId("8");
        controlBean7.setControlType(1);
        showList.add(controlBean7);



        return showList;
    }

    /**
     * 空调 全部品牌的列表数据
     */
    public static List<ControlBean> getAllKTDataList() {

        // Full air-conditioner catalog with ids "1" to "15" in order, all of type 1; getSelectData
        // searches this list when controlType is 1.
        List<ControlBean> showList = new ArrayList<>();

        ControlBean controlBean = new ControlBean();
        controlBean.setName("格力(GREE)");
        controlBean.setId("1");
        controlBean.setControlType(1);
        showList.add(controlBean);

        ControlBean controlBean1 = new ControlBean();
        controlBean1.setName("美的(Midea)");
        controlBean1.setId("2");
        controlBean1.setControlType(1);
        showList.add(controlBean1);

        ControlBean controlBean2 = new ControlBean();
        controlBean2.setName("小米(MI)");
        controlBean2.setId("3");
        controlBean2.setControlType(1);
        showList.add(controlBean2);

        ControlBean controlBean3 = new ControlBean();
        controlBean3.setName("华凌TCL");
        controlBean3.setId("4");
        controlBean3.setControlType(1);
        showList.add(controlBean3);

        ControlBean controlBean4 = new ControlBean();
        controlBean4.setName("海尔(Haier)");
        controlBean4.setId("5");
        controlBean4.setControlType(1);
        showList.add(controlBean4);

        ControlBean controlBean5 = new ControlBean();
        controlBean5.setName("奥克斯(AUX)");
        controlBean5.setId("6");
        controlBean5.setControlType(1);
        showList.add(controlBean5);

        ControlBean controlBean6 = new ControlBean();
        controlBean6.setName("统帅(Leader)");
        controlBean6.setId("7");
        controlBean6.setControlType(1);
        showList.add(controlBean6);

        ControlBean controlBean7 = new ControlBean();
        controlBean7.setName("海信(Hisense)");
        controlBean7.setId("8");
        controlBean7.setControlType(1);
        showList.add(controlBean7);


        ControlBean controlBean8 = new ControlBean();
        controlBean8.setName("长虹(CHANGHONG)");
        controlBean8.setId("9");
        controlBean8.setControlType(1);
        showList.add(controlBean8);

        ControlBean controlBean9 = new ControlBean();
        controlBean9.setName("康佳(KONKA)");
        controlBean9.setId("10");
        controlBean9.setControlType(1);
        showList.add(controlBean9);

        ControlBean controlBean10 = new ControlBean();
        controlBean10.setName("科龙(KELON)");
        controlBean10.setId("11");
        controlBean10.setControlType(1);
        showList.add(controlBean10);

        ControlBean controlBean11 = new ControlBean();
        controlBean11.setName("申花(SHENHUA)");
        controlBean11.setId("12");
        controlBean11.setControlType(1);
        showList.add(controlBean11);

        ControlBean controlBean12 = new ControlBean();
        controlBean12.setName("创维(Skyworth)");
        controlBean12.setId("13");
        controlBean12.setControlType(1);
        showList.add(controlBean12);

        ControlBean controlBean13 = new ControlBean();
        controlBean13.setName("松下(Panasonic)");
        controlBean13.setId("14");
        controlBean13.setControlType(1);
        showList.add(controlBean13);

        ControlBean controlBean14 = new ControlBean();
        controlBean14.setName("云米(VIOMI)");
        controlBean14.setId("15");
        controlBean14.setControlType(1);
        showList.add(controlBean14);

        return showList;
    }

    /**
     * 电视 可能进入首页的列表数据
     */
    public static List<ControlBean> getTVDataList() {

        // Hot TV list of seven entries with ids "101" to "107"; the ids match the first seven
        // entries of getAllTVDataList, but the names lack the bracketed English part, e.g. "小米"
        // here against "小米(MI)" there.
        List<ControlBean> showList = new ArrayList<>();

        ControlBean controlBean = new ControlBean();
        controlBean.setName("小米");
        controlBean.setId("101");
        // Type 2 marks a TV control.
        controlBean.setControlType(2);
        showList.add(controlBean);

        ControlBean controlBean1 = new ControlBean();
        controlBean1.setName("海信");
        controlBean1.setId("102");
        controlBean1.setControlType(2);
        showList.add(controlBean1);

        ControlBean controlBean2 = new ControlBean();
        controlBean2.setName("TCL创维");
        controlBean2.setId("103");
        controlBean2.setControlType(2);
        showList.add(controlBean2);

        ControlBean controlBean3 = new ControlBean();
        controlBean3.setName("华为");
        controlBean3.setId("104");
        controlBean3.setControlType(2);
        showList.add(controlBean3);

        ControlBean controlBean4 = new ControlBean();
        controlBean4.setName("长虹");
        controlBean4.setId("105");
        controlBean4.setControlType(2);
        showList.add(controlBean4);

        ControlBean controlBean5 = new ControlBean();
        controlBean5.setName("康佳");
        controlBean5.setId("106");
        controlBean5.setControlType(2);
        showList.add(controlBean5);

        ControlBean controlBean6 = new ControlBean();
        controlBean6.setName("飞利浦");
        controlBean6.setId("107");
        controlBean6.setControlType(2);
        showList.add(controlBean6);

        return showList;
    }

    /**
     * 电视 全部品牌的列表数据
     */
    public static List<ControlBean> getAllTVDataList() {

        // Full TV catalog with ids "101" to "115", which do not overlap the air-conditioner ids
        // "1" to "15", so a stored id points to one brand across both types.
        List<ControlBean> showList = new ArrayList<>();

        ControlBean controlBean = new ControlBean();
        controlBean.setName("小米(MI)");
        controlBean.setId("101");
        controlBean.setControlType(2);
        showList.add(controlBean);

        ControlBean controlBean1 = new ControlBean();
        controlBean1.setName("海信(Hisense)");
        controlBean1.setId("102");
        controlBean1.setControlType(2);
        showList.add(controlBean1);

        ControlBean controlBean2 = new ControlBean();
        controlBean2.setName("TCL创维(Skyworth)");
        controlBean2.setId("103");
        controlBean2.setControlType(2);
        showList.add(controlBean2);

        ControlBean controlBean3 = new ControlBean();
        controlBean3.setName("华为(HUAWEI)");
        controlBean3.setId("104");
        controlBean3.setControlType(2);
        showList.add(controlBean3);

        ControlBean controlBean4 = new ControlBean();
        controlBean4.setName("长虹(CHANGHONG)");
        controlBean4.setId("105");
        controlBean4.setControlType(2);
        showList.add(controlBean4);

        ControlBean controlBean5 = new ControlBean();
        controlBean5.setName("康佳(KONKA)");
        controlBean5.setId("106");
        controlBean5.setControlType(2);
        showList.add(controlBean5);

        ControlBean controlBean6 = new ControlBean();
        controlBean6.setName("飞利浦(PHILIPS)");
        controlBean6.setId("107");
        controlBean6.setControlType(2);
        showList.add(controlBean6);

        ControlBean controlBean7 = new ControlBean();
        controlBean7.setName("4KK王牌");
        controlBean7.setId("108");
        controlBean7.setControlType(2);
        showList.add(controlBean7);

        ControlBean controlBean8 = new ControlBean();
        controlBean8.setName("海尔(Haier)");
        controlBean8.setId("109");
        controlBean8.setControlType(2);
        showList.add(controlBean8);

        ControlBean controlBean9 = new ControlBean();
        controlBean9.setName("索尼(SONY)");
        controlBean9.setId("110");
        controlBean9.setControlType(2);
        showList.add(controlBean9);

        ControlBean controlBean10 = new ControlBean();
        controlBean10.setName("三星(SAMSUNG)");
        controlBean10.setId("111");
        controlBean10.setControlType(2);
        showList.add(controlBean10);

        ControlBean controlBean11 = new ControlBean();
        controlBean11.setName("雷鸟");
        controlBean11.setId("112");
        controlBean11.setControlType(2);
        showList.add(controlBean11);

        ControlBean controlBean12 = new ControlBean();
        controlBean12.setName("乐视TV");
        controlBean12.setId("113");
        controlBean12.setControlType(2);
        showList.add(controlBean12);

        ControlBean controlBean13 = new ControlBean();
        controlBean13.setName("KMTV");
        // Setters are called in a different order here, but each sets an independent field, so the
        // resulting bean is the same.
        controlBean13.setControlType(2);
        controlBean13.setId("114");
        showList.add(controlBean13);

        ControlBean controlBean14 = new ControlBean();
        controlBean14.setName("东芝TOSHIBA");
        controlBean14.setId("115");
        controlBean14.setControlType(2);
        showList.add(controlBean14);


        return showList;
    }

    /*
     * 存储所添加的控制，每个设备仅存在一个
     * */
    public static void addShowControl(Context mContext, ControlBean bean) {
        // The empty default means nothing has been saved yet; an absent key and an empty stored
        // string both take the first branch.
        String savedJson = SharedPreferencesUtil.getString(mContext, TVSAVEDATA, "");
        if (TextUtils.isEmpty(savedJson)) {
            // First save stores a one-element JSON array holding just this bean.
            List<ControlBean> newList = new ArrayList<>();
            newList.add(bean);
            Log.d("添加成功==", new Gson().toJson(newList));
            SharedPreferencesUtil.putString(mContext, TVSAVEDATA, new Gson().toJson(newList));
        } else {
            // Existing entries are rebuilt from JSON, so they are new objects and not the
            // instances the caller originally passed in.
            List<ControlBean> newList = Utils.parseList(savedJson, ControlBean.class);
            // The duplicate check goes through List.contains and so depends on how ControlBean
            // defines equals; the list is written back even when nothing was added.
            if (!newList.contains(bean)) {
                newList.add(bean);
            }
            Log.d("添加成功==", new Gson().toJson(newList));
            SharedPreferencesUtil.putString(mContext, TVSAVEDATA, new Gson().toJson(newList));
        }

    }

    /*
     * 删除指定id的控制
     * */
    public static void delControl(Context mContext, String id) {
        // Reads the same key that addShowControl writes.
        String savedJson = SharedPreferencesUtil.getString(mContext, TVSAVEDATA, "");
        Log.d("删除前==", savedJson);
        if (!TextUtils.isEmpty(savedJson)) {
            List<ControlBean> newList = Utils.parseList(savedJson, ControlBean.class);
            if (newList != null && !newList.isEmpty()) {
                for (int i = 0; i < newList.size(); i++) {
                    // id must be non-null because equals is called on it; every match is removed
                    // and the preference is rewritten immediately, once per removal.
                    if (id.equals(newList.get(i).getId())) {
                        newList.remove(i);
                        SharedPreferencesUtil.putString(mContext, TVSAVEDATA, new Gson().toJson(newList));
                    }
                }
                // Logged even when no id matched; in that case nothing is written.
                Log.d("删除成功==", new Gson().toJson(newList));
            }

        }

    }

    /*
     * 获取首页数据
     * */
    public static List<ControlBean> getMainData(Context mContext) {
        // Starts as an empty list, so a missing or empty preference returns an empty list rather
        // than going through the parser.
        List<ControlBean> newList = new ArrayList<>();
        String savedJson = SharedPreferencesUtil.getString(mContext, TVSAVEDATA, "");
        if (!TextUtils.isEmpty(savedJson)) {
            newList = Utils.parseList(savedJson, ControlBean.class);
        }
        return newList;
    }

    /*
     * 获取当前查询到品牌的数据
     * */
    public static List<ControlBean> getSelectData(String name, int controlType) {
        List<ControlBean> listMsg = new ArrayList<>();
        // Any controlType other than 1 searches the TV catalog.
        if (controlType == 1) {
            List<ControlBean> allDataList = getAllKTDataList();
            for (ControlBean bean : allDataList
            ) {
                // Case-sensitive substring match against the full catalog names: "GREE" matches
                // "格力(GREE)", "gree" matches nothing, and an empty name matches every entry; name
                // must be non-null.
                if(bean.getName().contains(name)){
                    listMsg.add(bean);
                }
            }
        } else {
            List<ControlBean> allDataList = getAllTVDataList();
            for (ControlBean bean : allDataList
            ) {
                if(bean.getName().contains(name)){
                    listMsg.add(bean);
                }
            }
        }
        return listMsg;
    }

}
