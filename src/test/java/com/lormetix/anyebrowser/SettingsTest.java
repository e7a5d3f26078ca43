/*
 * Follows the my tab, settings, privacy and permission screens, checking which activity each row
 * starts and the "url" extra it carries. It then checks the no-trace switch against the stored
 * search history, and the feedback form against the backend's records. click performs a click and
 * takes the intent it started. assertOpens checks the target class and, when one is given, the
 * url. background reads the resource id a view's background was made from, so switch states
 * compare against R.mipmap ids. History is read straight from the "save_simple_data" preferences,
 * so the checks see what a search actually stored.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity;
import com.lormetix.anyebrowser.appActivity.setMy.FeedBackAPPActivity;
import com.lormetix.anyebrowser.appActivity.setMy.PermissionAPPActivity;
import com.lormetix.anyebrowser.appActivity.setMy.PrivacyAPPActivity;
import com.lormetix.anyebrowser.appActivity.setMy.SettingAPPActivity;
import com.lormetix.anyebrowser.fragment.BrowserAPPFragment;
import com.lormetix.anyebrowser.fragment.MyAPPFragment;
import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Harness {
    private static final String ICP = "ICP备案号：示例00000000号"; // stubs/backend/data.json config.icpApp

    private static Intent click(Activity activity, View root, int id) {
        root.findViewById(id).performClick();
        // Returns null when the click starts nothing, and assertOpens then fails with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String url) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null url skips the extra check, for screens opened without an address.
        if (url != null) assertEquals(url, intent.getStringExtra("url"));
    }

    private static int background(View v) {
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, so
        // swi_open and swi_close can be told apart without comparing pixels.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static <T extends Fragment> T fragment(MainAPPActivity main, Class<T> type) {
        // The first fragment of the wanted type wins. If none is found, the run fails with the
        // type's simple name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    private static String history(Context app) {
        // Gives an empty string when nothing was stored, so the contains checks below come out
        // false.
        return app.getSharedPreferences("save_simple_data", Context.MODE_PRIVATE).getString("web_history", "");
    }

    @Test
    public void myTabAndSettingsRowsOpenTheirScreens() {
        Application app = (Application) agreed();
        // Both the my tab and the settings screen show the ICP text from the config, so the config
        // must have arrived before either screen is built.
        idleUntil(() -> ICP.equals(UserManager.INSTANCE.getConfigModel().getIcpApp()));

        MainAPPActivity main = Robolectric.buildActivity(MainAPPActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(3).select();
        idleUntil(() -> fragment(main, MyAPPFragment.class).getView() != null);
        View my = fragment(main, MyAPPFragment.class).getView();
        // "V1" is the build text that both screens show.
        assertEquals("V1", ((TextView) my.findViewById(R.id.tv_build)).getText().toString());
        assertEquals(ICP, ((TextView) my.findViewById(R.id.ip_name)).getText().toString());
        // Only the my tab has the ll_sq row, which opens LabelAPPActivity. The settings screen
        // below checks the other four rows.
        assertOpens(click(main, my, R.id.ll_sq), LabelAPPActivity.class, null);
        assertOpens(click(main, my, R.id.ll_zc), YeWebActivity.class, WangConstants.privacyUrl(app));
        assertOpens(click(main, my, R.id.ll_yh), YeWebActivity.class, WangConstants.userAgreementUrl(app));
        assertOpens(click(main, my, R.id.ll_zx), PrivacyAPPActivity.class, null);
        assertOpens(click(main, my, R.id.ll_fk), FeedBackAPPActivity.class, null);

        // No-trace switch: open by default (nothing recorded); off, a search is recorded; on again, not.
        View browser = fragment(main, BrowserAPPFragment.class).getView();
        View sw = my.findViewById(R.id.img_switch);
        assertEquals(R.mipmap.swi_open, background(sw));
        // After one click the switch shows swi_close, meaning no-trace is off, so the search that
        // follows must reach the stored history.
        sw.performClick();
        assertEquals(R.mipmap.swi_close, background(sw));
        ((EditText) browser.findViewById(R.id.ed_select)).setText("recorded-word");
        // The browser tab's search button performs the search whose recording is checked.
        browser.findViewById(R.id.tv_select).performClick();
        assertTrue(history(app).contains("recorded-word"));
        // With the switch back at swi_open, no-trace is on again and "hidden-word" must not be
        // stored.
        sw.performClick();
        assertEquals(R.mipmap.swi_open, background(sw));
        ((EditText) browser.findViewById(R.id.ed_select)).setText("hidden-word");
        browser.findViewById(R.id.tv_select).performClick();
        assertFalse(history(app).contains("hidden-word"));

        SettingAPPActivity setting = Robolectric.buildActivity(SettingAPPActivity.class).setup().get();
        View root = setting.getWindow().getDecorView();
        assertEquals("V1", ((TextView) setting.findViewById(R.id.tv_build)).getText().toString());
        assertEquals(ICP, ((TextView) setting.findViewById(R.id.ip_name)).getText().toString());
        assertOpens(click(setting, root, R.id.ll_zc), YeWebActivity.class, WangConstants.privacyUrl(app));
        assertOpens(click(setting, root, R.id.ll_yh), YeWebActivity.class, WangConstants.userAgreementUrl(app));
        assertOpens(click(setting, root, R.id.ll_zx), PrivacyAPPActivity.class, null);
        assertOpens(click(setting, root, R.id.ll_fk), FeedBackAPPActivity.class, null);

        PrivacyAPPActivity privacy = Robolectric.buildActivity(PrivacyAPPActivity.class).setup().get();
        root = privacy.getWindow().getDecorView();
        // btn1 opens the permission list. btn2 and btn3 open web pages whose addresses come from
        // WangConstants.
        assertOpens(click(privacy, root, R.id.btn1), PermissionAPPActivity.class, null);
        assertOpens(click(privacy, root, R.id.btn2), YeWebActivity.class, WangConstants.personalInformation(app));
        assertOpens(click(privacy, root, R.id.btn3), YeWebActivity.class, WangConstants.SDKShareUrl(app));

        // Permission states follow the grants, read again when the user comes back from system settings.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PermissionAPPActivity> perm = Robolectric.buildActivity(PermissionAPPActivity.class).setup();
        root = perm.get().getWindow().getDecorView();
        // With RECORD_AUDIO, CAMERA and READ_EXTERNAL_STORAGE granted, switches 1 and 4 read on
        // and switches 2, 3 and 6 read off.
        assertEquals(R.mipmap.swi_open, background(root.findViewById(R.id.img_switch)));
        assertEquals(R.mipmap.swi_close, background(root.findViewById(R.id.img_switch2)));
        assertEquals(R.mipmap.swi_close, background(root.findViewById(R.id.img_switch3)));
        assertEquals(R.mipmap.swi_open, background(root.findViewById(R.id.img_switch4)));
        assertEquals(R.mipmap.swi_close, background(root.findViewById(R.id.img_switch6)));
        // Clicking an off switch sends the user to this app's page in system settings, marked by
        // the "package:" data.
        Intent settings = click(perm.get(), root, R.id.img_switch2);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The grants change while the user is away in system settings: three more are granted and
        // CAMERA is taken back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The screen is run through stop and restart, and the assertions below rely on it reading
        // the grants again when it comes back.
        perm.pause().stop().restart().start().resume();
        assertEquals(R.mipmap.swi_open, background(root.findViewById(R.id.img_switch2)));
        assertEquals(R.mipmap.swi_open, background(root.findViewById(R.id.img_switch3)));
        // img_switch4 turns off when the only permission revoked was CAMERA, so it follows CAMERA.
        // Switches 2, 3 and 6 turn on with the three new grants.
        assertEquals(R.mipmap.swi_close, background(root.findViewById(R.id.img_switch4)));
        assertEquals(R.mipmap.swi_open, background(root.findViewById(R.id.img_switch6)));
        assertOpens(click(perm.get(), root, R.id.t3), YeWebActivity.class, WangConstants.privacyUrl(app));
    }

    @Test
    public void feedbackRefusesEmptyAndSendsText() {
        agreed();
        FeedBackAPPActivity activity = Robolectric.buildActivity(FeedBackAPPActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.feedback_text);
        // A submit with empty text is refused with a toast.
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());

        text.setText("页面打不开");
        // The counter shows the text's length against the 200 limit: the five characters just set
        // give "5/200".
        assertEquals("5/200", ((TextView) activity.findViewById(R.id.num_text)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000000");
        activity.findViewById(R.id.submit_btn).performClick();
        // A successful submit finishes the screen, and the success toast is already shown by then.
        idleUntil(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The backend record is awaited on its own, so the check does not depend on the request
        // ending before the screen finishes.
        idleUntil(() -> !backend.records("/api/feedback").isEmpty());
        List<JsonObject> sent = backend.records("/api/feedback");
        // Exactly one record arrives, because the refused empty submit sent nothing.
        assertEquals(1, sent.size());
        assertEquals("页面打不开", sent.get(0).get("feedback").getAsString());
        // The phone number travels with the text under the "phone" key.
        assertEquals("13800000000", sent.get(0).get("phone").getAsString());
    }
}
