/*
 * Tests interstitial ads. ads() signs in an account and configures index_ad (id 2) and enter_ad
 * (id 3). Each test opens a screen and waits for a StandInAdView among the content root's
 * children. It closes the ad by clicking closeView and reads the /api/ad_view reports the backend
 * recorded for that account and ad id. ATSDK's static adPublisherRevenue and adShowErrors drive
 * revenue and a failing first show, and they are reset in finally blocks because they outlive the
 * test.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.StandInAdView;
import com.google.gson.JsonObject;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.SearchAPPActivity;
import com.lormetix.anyebrowser.fragment.BaseAPPFragment;
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.WebTabManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdListModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserInfoModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends Harness {

    // The backend's ad list: index_ad (id 2) may be seen once more a day, enter_ad (id 3) not.
    private static void ads(String account) {
        agreed();
        WebTabManager.Instance.getInstance().delList();
        // Each test uses its own account id, and views() filters on it.
        UserManager.INSTANCE.updateUser(new UserInfoModel(0, "", 0, account));
        AdSdkManager.INSTANCE.setAdModelList(new AdListModel[]{
                new AdListModel(2, 1, "index_ad", "interstitial", "INDEX", 1, "", false),
                new AdListModel(3, 1, "enter_ad", "interstitial", "ENTER", 1, "", false)});
    }

    @Test
    public void indexAndEnterAdsShowAndReport() {
        ads("acc-job");
        MainAPPActivity main = Robolectric.buildActivity(MainAPPActivity.class).setup().get();
        // Opening the main screen shows index_ad and reports one view for id 2.
        idleUntil(() -> ad(main) != null && views("acc-job", 2).size() == 1);
        // The server grants one more view (count 1): the next ad is loaded and shows after the close.
        idleUntil(() -> main.myInterstitialAdUtils.isAdReady());
        closeAd(main);
        // The first close ends the first ad, and the second close ends the reloaded one.
        closeAd(main);
        idleUntil(() -> views("acc-job", 2).size() == 2);
        List<JsonObject> views = views("acc-job", 2);
        // The second report carries showCount 2.
        assertEquals(2, views.get(1).get("showCount").getAsInt());
        assertEquals("StandInNetwork", views.get(0).get("networkName").getAsString());
        settle();
        // After waiting past the reload delay no third ad appears, since only one extra view was
        // granted.
        assertNull(ad(main));

        // The search screen shows enter_ad, which is reported under id 3.
        Activity search = Robolectric.buildActivity(SearchAPPActivity.class).setup().get();
        closeAd(search);
        idleUntil(() -> views("acc-job", 3).size() == 1);
        // The ad list is a singleton, so it is cleared for the next test.
        AdSdkManager.INSTANCE.setAdModelList(null);
    }

    @Test
    public void failedReportGrantsOneLocalViewOnlyForHighRevenue() throws Exception {
        ads("acc-local");
        UserManager.INSTANCE.localData = 1;
        // With the backend stopped the report cannot reach it, so only the localData rule can
        // grant the extra view.
        backend.stop();
        try {
            ATSDK.adPublisherRevenue = 0.5;
            Activity rich = Robolectric.buildActivity(SearchAPPActivity.class).setup().get();
            // The report fails: with localData on, the first show of revenue >= 0.3 earns one more view.
            closeAd(rich);
            // The second close ends the locally granted ad.
            closeAd(rich);
            settle();
            assertNull(ad(rich));
            ATSDK.adPublisherRevenue = 0.01;
            Activity poor = Robolectric.buildActivity(SearchAPPActivity.class).setup().get();
            closeAd(poor);
            settle();
            // At revenue 0.01, below 0.3, the poor screen gets just its one ad.
            assertNull(ad(poor));
        } finally {
            ATSDK.adPublisherRevenue = 0.01;
            UserManager.INSTANCE.localData = 0;
            AdSdkManager.INSTANCE.setAdModelList(null);
            // Harness's @After stops the static backend, so a running server must be assigned
            // here.
            backend = BackendServer.start(8787);
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void fragmentRetriesAFailedFirstShowAndReportsWithDotDecimals() {
        ads("acc-tab"); // the device's locale writes decimals with a comma
        LabelAPPActivity label = Robolectric.buildActivity(LabelAPPActivity.class).setup().get();
        closeAd(label);
        idleUntil(() -> views("acc-tab", 3).size() == 1);
        // The revenue of 0.01 is written with six decimals and a dot, even under the de-DE
        // qualifier.
        assertEquals("0.010000", views("acc-tab", 3).get(0).get("price").getAsString());

        // the bookmark tab shows the sure ad: its first show fails, the retry load shows it
        BaseAPPFragment tab = null;
        for (Fragment f : label.getSupportFragmentManager().getFragments()) {
            // Keeps only the first BaseAPPFragment found.
            if (tab == null && f instanceof BaseAPPFragment) tab = (BaseAPPFragment) f;
        }
        // A one-element array so the anonymous listener can set the flag.
        boolean[] ended = {false};
        tab.setAdListener(new BaseAPPFragment.AdListener() {
            @Override public void onAdShowed(AdListModel model) {
            }

            @Override public void onAdEnded(AdListModel model) {
                ended[0] = true;
            }
        });
        // One failing show, so the fragment's first attempt fails and it must reload.
        ATSDK.adShowErrors = 1;
        try {
            tab.showAd(new AdListModel(4, 1, "sure_ad", "interstitial", "SURE", 1, "", false));
            closeAd(label);
        } finally {
            ATSDK.adShowErrors = 0;
            AdSdkManager.INSTANCE.setAdModelList(null);
        }
        idleUntil(() -> ended[0] && views("acc-tab", 4).size() == 1);
        // 10.00 is 1000 times the 0.01 price, written with two decimals and a dot.
        assertEquals("10.00", views("acc-tab", 4).get(0).get("eCpm").getAsString());
        assertEquals("0.010000", views("acc-tab", 4).get(0).get("price").getAsString());
    }

    // Long enough for a granted reload (500 ms after the report) to show.
    private static void settle() {
        // 1500 ms is well past the 500 ms reload, and the looper is pumped throughout.
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<JsonObject> views(String account, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : backend.records("/api/ad_view")) {
            // Keeps only this account's reports for the given ad id.
            if (o.get("accountId").getAsString().equals(account) && o.get("id").getAsInt() == id) out.add(o);
        }
        return out;
    }

    private static void closeAd(Activity activity) {
        // Waits for the ad to be attached before clicking its close view.
        idleUntil(() -> ad(activity) != null);
        ad(activity).closeView.performClick();
    }

    private static StandInAdView ad(Activity activity) {
        // Returns the first StandInAdView that is a direct child of the content root, or null if
        // there is none.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof StandInAdView) return (StandInAdView) content.getChildAt(i);
        }
        return null;
    }
}
