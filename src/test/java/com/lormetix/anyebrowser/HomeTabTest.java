/*
 * Drives the home tab of MainAPPActivity from start to finish. The link grid starts with the
 * built-in links, is rebuilt from the backend's URL list, and takes a user-added link through the
 * dialog. It also covers link and hot-news clicks, the shortcut buttons, and removal from the
 * event bus on destroy. Shared singletons are reset first so that the grid's starting contents are
 * known. names() reads the visible text of attached rows, and addLink() drives the add dialog.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.NavigationAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.SearchAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.WebActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.XSAPPActivity;
import com.lormetix.anyebrowser.fragment.MainAPPFragment;
import com.lormetix.anyebrowser.myCommon.AppHistoryWebHelper;
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.WebTabManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends Harness {

    @Test
    public void gridNewsAndShortcuts() {
        // Must run before the activity is built, so the stored agreement is already present when
        // the screen starts.
        Context app = agreed();
        WebTabManager.Instance.getInstance().delList();
        AdSdkManager.INSTANCE.setAdModelList(null);
        UserManager.INSTANCE.urlList = null;
        // isNoHistory is false so that the link click below is written to web history.
        SharedPreferencesUtil.putBoolean(app, "isNoHistory", false);
        // setup() takes the activity through create, start and resume, so the home fragment and
        // its lists are attached.
        ActivityController<MainAPPActivity> screen = Robolectric.buildActivity(MainAPPActivity.class).setup();
        MainAPPActivity activity = screen.get();
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        RecyclerView news = activity.findViewById(R.id.rv_hot);
        // No url list yet: the built-in links, then the add tile.
        assertEquals(Arrays.asList("电影", "热搜", "小说", "短剧", ""), names(grid, R.id.bottom_name));

        // The backend's list arrives (as after an ad report) and the grid follows its UrlEvent.
        UserManager.INSTANCE.getUrlList();
        // Six rows means the five backend links plus the add tile.
        idleUntil(() -> names(grid, R.id.bottom_name).size() == 6);
        assertEquals(Arrays.asList("短剧", "小说", "热搜", "电影", "百度", ""), names(grid, R.id.bottom_name));

        // The add tile: an empty URL is refused, a full entry is saved and shown before the add tile.
        addLink(grid, "我的站", "");
        assertEquals("名称或者网址不能为空", ShadowToast.getTextOfLatestToast());
        addLink(grid, "我的站", "https://my.example/");
        // Seven rows: the new link is added at index 5, just before the add tile at index 6.
        idleUntil(() -> names(grid, R.id.bottom_name).size() == 7);
        assertEquals("我的站", names(grid, R.id.bottom_name).get(5));

        // A link opens the browser and is recorded in web history.
        grid.getChildAt(4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserAPPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.baidu.com/", next.getStringExtra("url"));
        assertEquals("百度", AppHistoryWebHelper.getWebHistoryList(app).get(0).getName());

        // Hot news from the backend; an item opens its page.
        idleUntil(() -> news.getChildCount() == 5);
        assertEquals("今日热点：全国多地迎来降温天气", names(news, R.id.tv_title).get(0));
        // The second news row opens its search URL in WebActivity.
        news.getChildAt(1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.baidu.com/s?wd=手机续航测试", next.getStringExtra("url"));

        // The two arrays are paired by index: each view id must start the activity at the same
        // position in targets.
        int[] ids = {R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.rl_bg, R.id.btn_select};
        Class<?>[] targets = {NavigationAPPActivity.class, XSAPPActivity.class, LabelAPPActivity.class,
                SearchAPPActivity.class, LabelAPPActivity.class, SearchAPPActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Closing the screen takes the home tab off the event bus.
        MainAPPFragment home = FragmentManager.findFragment(grid);
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
        // The URL list lives on a singleton that outlives the test, so it is cleared for later
        // tests.
        UserManager.INSTANCE.urlList = null;
    }

    private static void addLink(RecyclerView grid, String name, String url) {
        // The add tile is always the last attached child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.ed_url)).setText(url);
        dialog.findViewById(R.id.sure).performClick();
        // A condition that is always true gives exactly one 20 ms pump, letting the dialog's save
        // run.
        idleUntil(() -> true);
    }

    private static List<String> names(RecyclerView list, int textId) {
        // Only attached children are read, so rows that have not been laid out are left out.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }
}
