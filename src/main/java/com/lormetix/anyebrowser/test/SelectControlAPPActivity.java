/*
 * Screen where the user picks an air-conditioner or TV brand from a hot grid, a full list, or a
 * keyword search. Two tab views switch the type: showListControl restyles the tabs and rebuilds
 * both adapters from OperateControlHelper catalogs, while controlType remembers the type for
 * searches and navigation. A search swaps the scroll view for a result list or an empty panel, and
 * tv_back restores it. Every pick goes through jumpPage, which saves the bean with addShowControl,
 * opens the matching control screen with the bean, and finishes this activity.
 */
package com.lormetix.anyebrowser.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BaseAPPActivity;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.test.listener.SelectControlListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择控制界面（支持搜索）
 * */

public class SelectControlAPPActivity extends BaseAPPActivity implements View.OnClickListener {

    private RecyclerView hot_rv;

    private RecyclerView allRv;

    private RelativeLayout empty;

    private RecyclerView select_rv;

    List<ControlBean> hotControlBeanList = new ArrayList<>();

    List<ControlBean> allControlBeanList = new ArrayList<>();

    private RelativeLayout rl1;
    private RelativeLayout rl2;

    private NestedScrollView nv;

    private ControlBean selectedBean;

    private ImageView kt_img;
    private ImageView ds_img;

    private TextView tv_back;
    private TextView control_kt;
    private TextView control_ds;
    private TextView tv_search;

    private EditText edit_select;

    /**
     * Current tab, 1 for air conditioner and 2 for TV; it starts at 1 to match initData and is
     * read by showSelectData and jumpPage.
     */
    private int controlType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_control);

        initView();
        initData();
    }

    private void initView() {
        // Field rl1 holds view R.id.rl2 and rl2 holds R.id.rl3; onClick compares view ids, so
        // R.id.rl2 selects type 1 and R.id.rl3 selects type 2.
        rl1 = findViewById(R.id.rl2);
        rl2 = findViewById(R.id.rl3);
        hot_rv = findViewById(R.id.hot_rv);
        allRv = findViewById(R.id.all_rv);
        empty = findViewById(R.id.empty);
        select_rv = findViewById(R.id.select_rv);
        nv = findViewById(R.id.nv);
        kt_img = findViewById(R.id.kt_img);
        ds_img = findViewById(R.id.ds_img);
        tv_back = findViewById(R.id.tv_back);
        control_kt = findViewById(R.id.control_kt);
        control_ds = findViewById(R.id.control_ds);
        tv_search = findViewById(R.id.tv_search);
        edit_select = findViewById(R.id.edit_select);
        rl2.setOnClickListener(this);
        rl1.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        findViewById(R.id.image_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

        // Opens on the air-conditioner tab, matching the initial value of controlType.
        showListControl(1);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl2) {
            // showListControl takes the type as an argument, so updating controlType afterwards is
            // fine; controlType only matters for later searches and jumpPage.
            showListControl(1);
            controlType = 1;
        } else if (id == R.id.rl3) {
            showListControl(2);
            controlType = 2;
        } else if (id == R.id.tv_back) {
            // Returns from search results or the empty view to the browse lists, the same as
            // showSearchResults(false).
            noData();
        } else if (id == R.id.tv_search) {
            showSelectData();
        }

    }

    private void noData() {
        nv.setVisibility(View.VISIBLE);
        select_rv.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    private void showSearchResults(boolean show){
        if (show) {
            nv.setVisibility(View.GONE);
            select_rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            nv.setVisibility(View.VISIBLE);
            select_rv.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
        }
    }

    private void showSelectData() {
        String theBrandName = edit_select.getText().toString();
        // Only an empty string is rejected, with a toast and no view change; input such as " "
        // passes and is searched as a space.
        if(TextUtils.isEmpty(theBrandName)){
            MyToastUtils.showTip(this,"请输入品牌");
            return;
        }
        // Searches the full catalog of the current tab; each search creates a new adapter and
        // layout manager for the result list.
        List<ControlBean> indexList = OperateControlHelper.getSelectData(theBrandName,controlType);
        if (!indexList.isEmpty()) {
            showSearchResults(true);
            final AllControlAdapter allControlAdapter = new AllControlAdapter(this, indexList, new SelectControlListener() {
                @Override
                public void onClickItem(ControlBean bean) {
                    jumpPage(bean);
                }
            });
            LinearLayoutManager allLay = new LinearLayoutManager(this);

            select_rv.setLayoutManager(allLay);

            select_rv.setAdapter(allControlAdapter);
        } else {
            // No match hides both the lists and the results and shows the empty panel until
            // tv_back is tapped.
            nv.setVisibility(View.GONE);
            select_rv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    private void showListControl(final int showControlType) {
        LinearLayoutManager allLay = new LinearLayoutManager(this);
        // Hot brands are shown three per row in a grid, and the full catalog as a vertical list.
        GridLayoutManager hotLay = new GridLayoutManager(this, 3);
        if (showControlType == 1) {
            rl1.setBackgroundResource(R.drawable.select_control_bg);
            rl2.setBackgroundResource(R.drawable.item_tv_bg);
            kt_img.setImageResource(R.mipmap.icon22);
            ds_img.setImageResource(R.mipmap.television22);
            control_kt.setTextColor(getResources().getColor(R.color.color_ffffff));
            control_ds.setTextColor(getResources().getColor(R.color._18191b));
            hot_rv.setLayoutManager(hotLay);
            allRv.setLayoutManager(allLay);
            // clear empties the list previously shown before the field is pointed at a new list;
            // the helper builds new lists on every call, so its catalogs are unaffected.
            hotControlBeanList.clear();
            hotControlBeanList = OperateControlHelper.getKTDataList();
            allControlBeanList = OperateControlHelper.getAllKTDataList();
            HotControlAdapter hotAdapter = new HotControlAdapter(this, hotControlBeanList, new SelectControlListener() {
                @Override
                public void onClickItem(ControlBean bean) {
                    // selectedBean records the last tapped bean, while jumpPage receives the bean
                    // directly.
                    selectedBean = bean;
                    jumpPage(bean);
                }
            });
            final AllControlAdapter allControlAdapter = new AllControlAdapter(this, allControlBeanList, new SelectControlListener() {
                @Override
                public void onClickItem(ControlBean bean) {
                    selectedBean = bean;
                    jumpPage(bean);
                }
            });

            hot_rv.setAdapter(hotAdapter);

            allRv.setAdapter(allControlAdapter);
        } else {
            rl1.setBackgroundResource(R.drawable.item_tv_bg);
            rl2.setBackgroundResource(R.drawable.select_control_bg);
            kt_img.setImageResource(R.mipmap.icon2);
            ds_img.setImageResource(R.mipmap.television21);
            control_kt.setTextColor(getResources().getColor(R.color._18191b));
            control_ds.setTextColor(getResources().getColor(R.color.color_ffffff));

            allRv.setLayoutManager(allLay);
            hot_rv.setLayoutManager(hotLay);
            hotControlBeanList.clear();
            allControlBeanList.clear();
            hotControlBeanList = OperateControlHelper.getTVDataList();
            allControlBeanList = OperateControlHelper.getAllTVDataList();
            HotControlAdapter hotAdapter = new HotControlAdapter(this, hotControlBeanList, new SelectControlListener() {
                @Override
                public void onClickItem(ControlBean bean) {
                    selectedBean = bean;
                    jumpPage(bean);
                }
            });
            final AllControlAdapter allControlAdapter = new AllControlAdapter(this, allControlBeanList, new SelectControlListener() {
                @Override
                public void onClickItem(ControlBean bean) {
                    selectedBean = bean;
                    jumpPage(bean);
                }
            });
            hot_rv.setAdapter(hotAdapter);

            allRv.setAdapter(allControlAdapter);
        }
    }

    private void jumpPage(ControlBean bean){
        // Saved before navigating, so the choice persists after this activity finishes.
        OperateControlHelper.addShowControl(this,bean);
        // The destination follows controlType, the tab that was active when the list or search
        // result was built.
        if (controlType == 1) {
            Intent intent = new Intent(SelectControlAPPActivity.this, ConditioningAPPActivity.class);
            Bundle bundle = new Bundle();
            // The bean travels as a Serializable extra under "brandMsg".
            bundle.putSerializable("brandMsg", bean);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish removes the selection screen from the back stack, so pressing back on the
            // control screen does not return here.
            finish();
        } else {
            Intent intent = new Intent(SelectControlAPPActivity.this, TVAPPActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("brandMsg", bean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

    }
}
