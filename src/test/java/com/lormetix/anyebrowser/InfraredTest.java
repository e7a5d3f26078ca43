/*
 * Tests the infrared remote flow. SelectControlAPPActivity lists brands in hot and all lists, with
 * a category switch and a search. The chosen brand is saved and opens the TV or air-conditioner
 * remote screen, whose keys send patterns through ConsumerIrManager. The @Before registers a
 * binder service that records every pattern in sent, in order. Expected patterns come from nec(),
 * so each key is checked by index against the exact pulse timings. The ad list is cleared so no ad
 * gets in the way, and it is restored afterwards.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.myCommon.myManagerApp.AdListModel;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.test.ConditioningAPPActivity;
import com.lormetix.anyebrowser.test.ControlBean;
import com.lormetix.anyebrowser.test.OperateControlHelper;
import com.lormetix.anyebrowser.test.SelectControlAPPActivity;
import com.lormetix.anyebrowser.test.TVAPPActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfraredTest extends Harness {
    /**
     * JUnit creates a new instance for each test, so this list always starts empty.
     */
    private final List<int[]> sent = new ArrayList<>();
    private AdListModel[] ads;
    private Context app;

    @Before
    public void phoneWithIrEmitter() {
        // The shared ad list is saved here and put back in @After, because AdSdkManager is a
        // singleton.
        ads = AdSdkManager.INSTANCE.getAdModelList();
        AdSdkManager.INSTANCE.setAdModelList(null);
        app = agreed();
        // The phone's IR service, which ConsumerIrManager calls; Robolectric has none.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new IConsumerIrService.Stub() {
                    public boolean hasIrEmitter() { return true; }
                    public void transmit(String pkg, int freq, int[] pattern) {
                        // Every transmission must use 38000 Hz; a failed assertion inside the
                        // binder call fails the test.
                        assertEquals(38000, freq);
                        sent.add(pattern);
                    }
                    public int[] getCarrierFrequencies() { return new int[] {30000, 60000}; }
                });
    }

    @After
    public void restoreAds() {
        AdSdkManager.INSTANCE.setAdModelList(ads);
    }

    @Test
    public void tvTabSearchPicksBrandAndKeysTransmit() {
        SelectControlAPPActivity select = openSelect();
        assertList(select, R.id.hot_rv, 8, "格力(GREE)");
        assertList(select, R.id.all_rv, 15, "格力(GREE)");
        // rl3 switches the brand category, and both lists reload: seven hot rows led by 小米.
        click(select, R.id.rl3);
        assertList(select, R.id.hot_rv, 7, "小米");
        assertList(select, R.id.all_rv, 15, "小米(MI)");

        // An empty search only shows a toast; the normal view (nv) stays visible.
        click(select, R.id.tv_search);
        assertEquals("请输入品牌", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, select.findViewById(R.id.nv).getVisibility());
        // With no match, only the empty view shows, and nv and the result list are hidden.
        search(select, "没有这个");
        assertEquals(View.VISIBLE, select.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.nv).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.select_rv).getVisibility());
        // tv_back leaves the search and brings back the normal view.
        click(select, R.id.tv_back);
        assertEquals(View.VISIBLE, select.findViewById(R.id.nv).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.empty).getVisibility());
        search(select, "海尔");   // the TV list's 海尔, not the air conditioner's
        assertEquals(View.VISIBLE, select.findViewById(R.id.select_rv).getVisibility());
        assertList(select, R.id.select_rv, 1, "海尔(Haier)");

        // The only search result has id 109, which is checked in both the intent and the saved
        // list.
        Intent next = pick(select, R.id.select_rv, TVAPPActivity.class, "109");
        TVAPPActivity tv = Robolectric.buildActivity(TVAPPActivity.class, next).setup().get();
        idle();
        assertEquals("海尔(Haier)", ((TextView) tv.findViewById(R.id.title_tv)).getText().toString());
        // The first key press sends one pattern and opens the response dialog that confirm()
        // answers.
        click(tv, R.id.volume_add);
        assertEquals(1, sent.size());
        // Four bytes where the fourth, 0xF8, is the bitwise complement of 0x07, just as the
        // second, 0xBE, is of 0x41.
        assertArrayEquals(nec(0x41, 0xBE, 0x07, 0xF8), sent.get(0));
        confirm();
        // Each key sends its own code: the first TV remote's key types 1..16 in remotes.json.
        int[] keys = {R.id.air1, R.id.tv_ok, R.id.img_top, R.id.img_below, R.id.img_left, R.id.img_right,
                R.id.volume_add, R.id.volume_below, R.id.pd_add, R.id.pd_below, R.id.mute_sound,
                R.id.air2, R.id.air3, R.id.air4, R.id.air5, R.id.air6};
        // Index 0 holds the volume press, so key type t is at index t and the size becomes t + 1.
        // For example, type 3 sends 0x41 0xBE 0x03 0xFC.
        for (int type = 1; type <= keys.length; type++) {
            click(tv, keys[type - 1]);
            assertEquals(type + 1, sent.size());
            assertArrayEquals(nec(0x41, 0xBE, type, ~type & 0xFF), sent.get(type));
        }
        // Once confirmed, none of the sixteen presses opened the dialog again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void airConditionerRememberedOncePowerAndTemperature() {
        // Picking the first hot row saves 格力 with id 1. The intent is kept to open its remote
        // screen later.
        Intent next = pick(openSelect(), R.id.hot_rv, ConditioningAPPActivity.class, "1");
        SelectControlAPPActivity again = openSelect();
        click(again, R.id.rl3);
        click(again, R.id.rl2);
        // pick() asserts that exactly one brand is saved, so picking id 1 a second time from
        // another list does not add a duplicate.
        pick(again, R.id.all_rv, ConditioningAPPActivity.class, "1");   // still one entry

        ConditioningAPPActivity ac = Robolectric.buildActivity(ConditioningAPPActivity.class, next).setup().get();
        idle();
        assertEquals("格力(GREE)", ((TextView) ac.findViewById(R.id.brand_name)).getText().toString());
        TextView temp = ac.findViewById(R.id.wendu);
        // The add key is key type 2, and its pattern is sent at index 0.
        click(ac, R.id.add_temperature);
        assertEquals("26", temp.getText().toString());
        assertArrayEquals(nec(0x11, 0xEE, 0x02, 0xFD), sent.get(0));
        // cancle closes the dialog without confirming, so the next key still shows it; confirm()
        // answers it afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        click(ac, R.id.reduce_temperature);
        assertEquals("26", temp.getText().toString());
        confirm();
        // 26 plus five presses would be 31, but the value stops at 30.
        for (int i = 0; i < 5; i++) click(ac, R.id.add_temperature);
        assertEquals("30", temp.getText().toString());
        // 30 minus fifteen presses would be 15, but the value stops at 16.
        for (int i = 0; i < 15; i++) click(ac, R.id.reduce_temperature);
        assertEquals("16", temp.getText().toString());

        ImageView power = ac.findViewById(R.id.img_switch);
        click(ac, R.id.img_switch);
        assertEquals(R.mipmap.open1, shadowOf(power.getDrawable()).getCreatedFromResId());
        click(ac, R.id.img_switch);
        assertEquals(R.mipmap.close, shadowOf(power.getDrawable()).getCreatedFromResId());
        // Every press transmits, even at the limits: 1 + 1 + 5 + 15 + 2 = 24.
        assertEquals(24, sent.size());
        // Index 21 is the last of the fifteen reduce presses (type 3), and index 23 is the second
        // power press (type 1).
        assertArrayEquals(nec(0x11, 0xEE, 0x03, 0xFC), sent.get(21));
        assertArrayEquals(nec(0x11, 0xEE, 0x01, 0xFE), sent.get(23));
        // mode, fan, swing, sleep and timer: key types 4..8
        int[] keys = {R.id.air1, R.id.air2, R.id.air3, R.id.air4, R.id.air5};
        // keys[type - 4] maps types 4 to 8 onto air1 to air5, and each press's pattern is the last
        // one recorded.
        for (int type = 4; type <= 8; type++) {
            click(ac, keys[type - 4]);
            assertArrayEquals(nec(0x11, 0xEE, type, ~type & 0xFF), sent.get(sent.size() - 1));
        }
    }

    private SelectControlAPPActivity openSelect() {
        Intent intent = new Intent(app, SelectControlAPPActivity.class);
        // Fails early if the activity cannot be resolved from the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        SelectControlAPPActivity activity = Robolectric.buildActivity(SelectControlAPPActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the first row; the brand is remembered and its remote screen is opened with it. */
    private Intent pick(SelectControlAPPActivity select, int list, Class<?> screen, String id) {
        ((RecyclerView) select.findViewById(list)).getChildAt(0).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, ((ControlBean) next.getSerializableExtra("brandMsg")).getId());
        // Picking a brand also finishes the selection screen.
        assertTrue(select.isFinishing());
        List<ControlBean> saved = OperateControlHelper.getMainData(app);
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).getId());
        return next;
    }

    private static void assertList(Activity activity, int id, int count, String first) {
        RecyclerView list = activity.findViewById(id);
        // getItemCount counts every row, while getChildAt(0) reads only the first row that has
        // been laid out.
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(first, ((TextView) list.getChildAt(0).findViewById(R.id.brand_name)).getText().toString());
    }

    private static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_select)).setText(text);
        click(activity, R.id.tv_search);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the posted work so the next assertion sees its effect.
        idle();
    }

    /** "有响应" in the dialog a key shows: later keys no longer ask. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sure).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock or waiting for other threads as
        // idleUntil does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** NEC: 9000/4500 leader, each byte LSB first as 560 mark + 560 (0) or 1690 (1) space, 560 end mark. */
    private static int[] nec(int... bytes) {
        // Two leader entries, sixteen per byte and one end mark: four bytes give 3 + 64 = 67
        // entries.
        int[] p = new int[3 + 16 * bytes.length];
        int i = 0;
        p[i++] = 9000;
        p[i++] = 4500;
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                p[i++] = 560;
                // Bits are read from the lowest up. For 0x07, bits 0 to 2 are set, so the first
                // three spaces are 1690 and the other five are 560.
                p[i++] = (b >> bit & 1) == 1 ? 1690 : 560;
            }
        }
        // After the loop, i is the last index, which holds the closing mark.
        p[i] = 560;
        return p;
    }
}
