/*
 * Registers a user through the backend's setUser endpoint and keeps only its account id, so
 * start-up must fetch the rest. It then opens MainAPPActivity. Tab clicks must move the ViewPager2
 * and recolour the tab titles. A MainTabEven event returns to home, and the adapter's item ids
 * must match its fragments. Finally the test waits for the start-up reports the backend records:
 * the missing-ad-config error, one point per screen or first tab visit, and the refreshed uid.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.fragment.BaseFragmentAdapter;
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.MainTabEven;
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.WebTabManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserInfoModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Harness {

    @Test
    public void tabsSwitchAndStartUpReports() throws Exception {
        agreed();
        // Calls the same local backend the app uses on port 8787, so the account really exists
        // there.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8787/api/Index/setUser").openConnection();
        post.setRequestMethod("POST");
        // getInputStream sends the empty POST, and data holds account_id and uid.
        JsonObject user = JsonParser.parseReader(new InputStreamReader(post.getInputStream()))
                .getAsJsonObject().getAsJsonObject("data");
        // The app holds the account without its details, which start-up fetches.
        UserManager.INSTANCE.updateUser(new UserInfoModel(0, "", 0, user.get("account_id").getAsString()));
        WebTabManager.Instance.getInstance().delList();
        AdSdkManager.INSTANCE.setAdModelList(null);
        MainAPPActivity activity = Robolectric.buildActivity(MainAPPActivity.class).setup().get();
        TabLayout tab = activity.findViewById(R.id.tab);
        ViewPager2 pager = activity.findViewById(R.id.vp_main);
        // Tab 1 is visited twice, so the points check below shows that only the first visit
        // counts.
        for (int i : new int[]{1, 2, 3, 1}) {
            tab.getTabAt(i).view.performClick();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                TextView title = tab.getTabAt(j).getCustomView().findViewById(R.id.title);
                // Only the selected tab's title is FF333333; the other three are color_949494.
                assertEquals(activity.getColor(i == j ? R.color.FF333333 : R.color.color_949494), title.getCurrentTextColor());
            }
        }
        EventBus.getDefault().post(new MainTabEven());
        // Checked right away, without pumping the looper.
        assertEquals(0, pager.getCurrentItem());
        // The bar follows the pager: home is the selected, dark tab again.
        assertEquals(0, tab.getSelectedTabPosition());
        assertEquals(activity.getColor(R.color.FF333333), ((TextView) tab.getTabAt(0).getCustomView().findViewById(R.id.title)).getCurrentTextColor());
        // Page ids are the fragments' hash codes: a listed page is present, one not listed is gone (a data change drops it).
        BaseFragmentAdapter adapter = (BaseFragmentAdapter) pager.getAdapter();
        assertTrue(adapter.containsItem(adapter.getItemId(0)));
        // A fresh Fragment's hash code is not among the adapter's ids.
        assertFalse(adapter.containsItem(new Fragment().hashCode()));
        // The first back press only shows the toast.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Start-up: the ad list is fetched; with no index ad configured the missing configuration is reported.
        idleUntil(() -> AdSdkManager.INSTANCE.getAdModelList() != null && !backend.records("/api/adError").isEmpty());
        assertEquals("无广告配置", backend.records("/api/adError").get(0).get("desc").getAsString());
        // One point for the screen, one for the first pick of each of tabs 1 to 3.
        idleUntil(() -> backend.records("/api/adPoint").size() == 4);
        List<String> points = new ArrayList<>();
        for (JsonObject point : backend.records("/api/adPoint")) points.add(point.get("content").getAsString());
        List<String> expected = new ArrayList<>(Arrays.asList("进入首页", "Tab无痕浏览", "Tab窗口", "Tab我的"));
        // Both lists are sorted so the check ignores the order in which reports arrived.
        Collections.sort(points);
        Collections.sort(expected);
        assertEquals(expected, points);
        // The user's info is refreshed from the backend.
        idleUntil(() -> UserManager.INSTANCE.getCurrentUser().getUid() == user.get("uid").getAsLong());
        // Clears the singleton ad list that start-up filled.
        AdSdkManager.INSTANCE.setAdModelList(null);
    }
}
