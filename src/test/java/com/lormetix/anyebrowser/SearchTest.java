/*
 * Checks search and its history in two places: the standalone SearchAPPActivity and the search box
 * on the main screen's browser tab. A search, from the keyboard action or the tv_select button,
 * starts BrowserAPPActivity with the keyword in the "searchName" extra and adds an entry to
 * AppHistoryWebHelper's list. An empty box gives a toast and starts nothing. Recorded entries
 * appear in hst_list only after a pause and resume, so each check of the list follows one. setUp
 * turns the "isNoHistory" preference off so that searches are recorded at all.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.SearchAPPActivity;
import com.lormetix.anyebrowser.fragment.BrowserAPPFragment;
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Harness {
    private Context app;

    @Before
    public void setUp() {
        app = agreed();
        AdSdkManager.INSTANCE.setAdModelList(null);
        SharedPreferencesUtil.putBoolean(app, "isNoHistory", false);
    }

    @Test
    public void searchScreenRecordsListsAndClearsHistory() {
        ActivityController<SearchAPPActivity> c = Robolectric.buildActivity(SearchAPPActivity.class).setup();
        SearchAPPActivity a = c.get();
        // A fresh run has no history, so the empty view shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
        EditText ed = a.findViewById(R.id.ed_select);
        ed.setText("dog");
        a.findViewById(R.id.img_close).performClick();
        assertEquals("", ed.getText().toString());

        // The box was just cleared, so this search action has nothing to search for.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ed.setText("cat");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertBrowser(a, "cat");
        // The stored entry keeps the results address built from the keyword, not the bare keyword,
        // and it is the first item in the list.
        assertEquals("https://cn.bing.com/search?q=cat", AppHistoryWebHelper.getWebHistoryList(app).get(0).getUrl());

        // The pause and resume are what reload the history list; the row is read only after them.
        c.pause().resume();
        RecyclerView list = a.findViewById(R.id.hst_list);
        assertEquals("cat", firstRow(list).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
        ((View) firstRow(list).getParent()).performClick();
        assertBrowser(a, "cat");

        // l_del clears the whole history, so the list empties and the empty view comes back.
        a.findViewById(R.id.l_del).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void browserTabSearchesFromTheButton() {
        ActivityController<MainAPPActivity> c = Robolectric.buildActivity(MainAPPActivity.class).setup();
        MainAPPActivity main = c.get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrowserAPPFragment).findFirst().get().requireView();
        // Here the button, not the keyboard action, starts the search, and it gives the same
        // empty-box toast.
        page.findViewById(R.id.tv_select).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.ed_select)).setText("moon");
        page.findViewById(R.id.tv_select).performClick();
        assertBrowser(main, "moon");
        c.pause().resume();
        assertEquals("moon", firstRow(page.findViewById(R.id.hst_list)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
    }

    private static TextView firstRow(RecyclerView list) {
        // Both specs of 0 are unspecified. The layout into 1000 by 1000 binds the rows, so
        // getChildAt(0) is the first row shown; with one entry, that row is the entry.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0).findViewById(R.id.history_name);
    }

    private static void assertBrowser(Activity from, String keyword) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row check two
        // separate launches.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BrowserAPPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("searchName"));
    }
}
