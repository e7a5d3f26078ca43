/*
 * Drives KaiActivity, the splash screen, through its ad paths and reads the reports the backend
 * logged for each. setUp leaves consent given, a known user stored, no ad list in AdSdkManager and
 * the SDK's eCPM at 10.0, the value every report below echoes. forgetAdSettings clears the stored
 * ad data and the list again, so a floor or list saved in one test does not reach the next. The
 * helpers wait instead of asserting at once: shownAd for the ad view in the splash container,
 * nextActivity for the next started intent, and oaidRetries for the clock steps the OAID retries
 * take.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.StandInAdView;
import com.google.gson.JsonObject;
import com.lormetix.anyebrowser.appActivity.KaiActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdDataModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdListModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserInfoModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Job 2: the splash ad is loaded, shown, reported, relaunched while the server grants more, and skipped by its rules. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends Harness {

    @Before
    public void setUp() {
        agreed();
        // a user from an earlier run, so every report carries its account (the server counts per account)
        UserManager.INSTANCE.updateUser(new UserInfoModel(1, "", 0, "splash-user"));
        AdSdkManager.INSTANCE.setAdModelList(null);
        // This eCPM shows up as "10.00" in view reports and as "10.0" in the floor error.
        ATSDK.adEcpm = 10.0;
    }

    @After
    public void forgetAdSettings() {
        // Saving an empty AdDataModel overwrites the stored floor of 50 that the floor test saves.
        UserManager.INSTANCE.saveAdToPrefs(new AdDataModel());
        AdSdkManager.INSTANCE.setAdModelList(null);
    }

    private static StandInAdView shownAd(KaiActivity activity) {
        ViewGroup container = activity.findViewById(R.id.splash_ad_show);
        // The ad view is added only after the load finishes, so the container's first child is
        // polled until it is that view.
        idleUntil(() -> container.getChildAt(0) instanceof StandInAdView);
        return (StandInAdView) container.getChildAt(0);
    }

    // Two retries 1 s apart; each OAID answer comes on a thread of its own.
    private static void oaidRetries() {
        // Four one-second steps give the main looper more clock time than the two retries need.
        // Each 200 ms real sleep lets the OAID thread post its answer before the next step runs
        // it.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Rewrapping turns an interruption into a failure, since the checked exception
                // cannot leave the method.
                throw new AssertionError(e);
            }
        }
    }

    private static Intent nextActivity(KaiActivity activity) {
        // The one-element array lets the lambda store the intent. getNextStartedActivity removes
        // what it returns, so the intent must be kept from the same call that found it.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void shownAdIsReportedAndRelaunchedWhileTheServerGrantsMore() {
        KaiActivity first = Robolectric.buildActivity(KaiActivity.class).setup().get();
        StandInAdView ad = shownAd(first);
        idleUntil(() -> first.getNowAdViewModel() != null);
        JsonObject view = backend.records("/api/ad_view").get(0);
        // The first report is for position id 1 on its first showing, with the eCpm of 10.0
        // formatted to two decimals.
        assertEquals(1, view.get("id").getAsInt());
        assertEquals(1, view.get("showCount").getAsInt());
        assertEquals("10.00", view.get("eCpm").getAsString());

        ad.adText.performClick();
        idleUntil(() -> backend.records("/api/adClick").size() == 1);
        // The click report carries the same showId as the view report, which ties the click to
        // that showing.
        assertEquals(view.get("showId"), backend.records("/api/adClick").get(0).get("showId"));

        // data.json grants one more view of the splash ad: the splash starts again with the count
        assertEquals(1, first.getNowAdViewModel().getCount());
        // Closing the ad while a count of 1 remains starts KaiActivity again instead of the main
        // screen, and the count goes along as "adShowCount".
        ad.closeView.performClick();
        Intent again = nextActivity(first);
        assertEquals(KaiActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("adShowCount", 0));

        KaiActivity second = Robolectric.buildActivity(KaiActivity.class, again).setup().get();
        StandInAdView secondAd = shownAd(second);
        idleUntil(() -> second.getNowAdViewModel() != null);
        // The second showing uses up the grant: the count is 0 and the report's showCount is 2, so
        // closing now goes on to MainAPPActivity.
        assertEquals(0, second.getNowAdViewModel().getCount());
        assertEquals(2, backend.records("/api/ad_view").get(1).get("showCount").getAsInt());
        secondAd.closeView.performClick();
        assertEquals(MainAPPActivity.class.getName(), nextActivity(second).getComponent().getClassName());
    }

    @Test
    public void splashIsSkippedBelowTheEcpmFloorAndWithoutFill() {
        // a cached list from an earlier run is used as it is, with the stored floor of 50
        List<AdListModel> list = Collections.singletonList(new AdListModel(1, 1, "splash_ad", "splash", "placement", 0, "", false));
        AdSdkManager.INSTANCE.setAdModelList(list.toArray(new AdListModel[0]));
        // The stored floor of 50 is above the eCpm of 10.0, so the ad is dropped and the splash
        // goes straight to MainAPPActivity.
        UserManager.INSTANCE.saveAdToPrefs(new AdDataModel("app", "key", 0, list, Collections.emptyMap(), 50, 0, null, 0));
        KaiActivity activity = Robolectric.buildActivity(KaiActivity.class).setup().get();
        assertEquals(MainAPPActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        idleUntil(() -> backend.records("/api/adError").size() == 1);
        // The error report's desc is the eCpm that fell short, written as a Java double.
        assertEquals("10.0", backend.records("/api/adError").get(0).get("desc").getAsString());

        // The same position with an empty fifth value gets no fill. The splash again goes on, and
        // error code "1" is reported.
        List<AdListModel> noId = Collections.singletonList(new AdListModel(1, 1, "splash_ad", "splash", "", 0, "", false));
        AdSdkManager.INSTANCE.setAdModelList(noId.toArray(new AdListModel[0]));
        KaiActivity noFill = Robolectric.buildActivity(KaiActivity.class).setup().get();
        assertEquals(MainAPPActivity.class.getName(), nextActivity(noFill).getComponent().getClassName());
        idleUntil(() -> backend.records("/api/adError").size() == 2);
        assertEquals("1", backend.records("/api/adError").get(1).get("code").getAsString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void adLoadedWhilePausedShowsOnResumeAndIsReportedWithDotDecimals() {
        // a cached list from an earlier run; the device's locale writes decimals with a comma
        List<AdListModel> list = Collections.singletonList(new AdListModel(1, 1, "splash_ad", "splash", "placement", 0, "", false));
        AdSdkManager.INSTANCE.setAdModelList(list.toArray(new AdListModel[0]));
        ShadowChoreographer.setPaused(true); // frames run only as the clock moves, so the start waits here
        ActivityController<KaiActivity> splash = Robolectric.buildActivity(KaiActivity.class).setup().pause();
        // the OAID retries and the ad load end while the splash is paused; the ad waits for the resume
        oaidRetries();
        // The ad has loaded, but nothing is added to the container while the splash is paused.
        assertEquals(0, ((ViewGroup) splash.get().findViewById(R.id.splash_ad_show)).getChildCount());
        splash.resume();
        shownAd(splash.get());
        idleUntil(() -> !backend.records("/api/ad_view").isEmpty());
        JsonObject view = backend.records("/api/ad_view").get(0);
        // Both numbers use a dot despite the German locale. The price "0.010000" matches the 10.0
        // eCpm divided by 1000, shown with six decimals, and eCpm keeps two.
        assertEquals("0.010000", view.get("price").getAsString());
        assertEquals("10.00", view.get("eCpm").getAsString());
    }

    @Test
    public void leavingDuringTheOaidRetriesStartsNothing() {
        // a cached position without fill: once the retries end, the splash would go on to the main screen
        List<AdListModel> noId = Collections.singletonList(new AdListModel(1, 1, "splash_ad", "splash", "", 0, "", false));
        AdSdkManager.INSTANCE.setAdModelList(noId.toArray(new AdListModel[0]));
        ShadowChoreographer.setPaused(true);
        ActivityController<KaiActivity> splash = Robolectric.buildActivity(KaiActivity.class).setup();
        // The screen is destroyed before oaidRetries runs, so the retries end after it is gone,
        // and the assertion holds only if their result is dropped.
        splash.pause().stop().destroy();
        oaidRetries();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void comingBackFromTheBackgroundRelaunchesTheSplash() {
        // The list is taken from the ad data already held, so nothing has to be fetched before the
        // relaunch.
        AdSdkManager.INSTANCE.setAdModelList(AdSdkManager.INSTANCE.getAdDataModel().getList().toArray(new AdListModel[0]));
        // The value set here comes back as the relaunch intent's "backInForeground" extra.
        UserManager.INSTANCE.setBackInForeground(1);
        MainAPPActivity main = Robolectric.buildActivity(MainAPPActivity.class).setup().get();
        AppMy app = (AppMy) main.getApplication();
        app.onAppBackground();
        app.onAppForeground();
        // The splash is started from the application, not an activity, so its intent is read from
        // the application's shadow.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(KaiActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(1, splash.getIntExtra("backInForeground", 0));
    }
}
