/*
 * Runs app utilities under Robolectric and checks each result the way the calling screens would
 * read it. Each case sets up its own activity wherever a view, field, permission or dialog needs a
 * context. Where a result comes through the main looper, the case idles it before asserting.
 * Otherwise it expects the result to be in place before the call returns.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetix.anyebrowser.myCommon.toolsetMy.NumberUtil;
import com.lormetix.anyebrowser.myCommon.toolsetMy.permission.IPmsCallBack;
import com.lormetix.anyebrowser.myCommon.toolsetMy.permission.PermissionsUtils;
import com.lormetix.anyebrowser.myCommon.toolsetMy.string.ETLengthFilter;
import com.lormetix.anyebrowser.myCommon.toolsetMy.string.NameLengthFilter;
import com.lormetix.anyebrowser.myCommon.toolsetMy.string.StrUtils;
import com.lormetix.anyebrowser.myCommon.utils.ColorUtils;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The number, string, colour, permission, filter and dialog tools, called as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void numbersAndUrlParameters() {
        // The zero delta demands exact equality, so the result must be exactly 2.5, not merely
        // close to it.
        assertEquals(2.5, NumberUtil.divNum(1, 0.4), 0);
        // Only the named parameter takes the new value, not one whose name ends with it.
        assertEquals("https://example.com/s?userid=7&id=3",
                StrUtils.replaceUrlParametersReg("https://example.com/s?userid=7&id=2", "id", "3"));
    }

    @Test
    public void tagViewsOfOneDrawableKeepTheirOwnColors() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView first = new TextView(a);
        TextView second = new TextView(a);
        // Both backgrounds come from the same resource, so they can start out sharing one drawable
        // state; the final assertion catches a recolour of the second view that also reaches the
        // first.
        first.setBackgroundResource(R.drawable.item_tv_bg);
        second.setBackgroundResource(R.drawable.item_tv_bg);
        ColorUtils.setRandomCircleBackground(first);
        int firstColor = color(first);
        // The colour is random and may repeat the first one, so the second view is recoloured
        // until it differs; otherwise the last check could pass without proving anything.
        do {
            ColorUtils.setRandomCircleBackground(second);
        } while (color(second) == firstColor);
        assertEquals(firstColor, color(first));
    }

    @Test
    public void heldCameraPermissionIsGrantedWithoutAsking() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting through the shadow makes the permission count as already held, so no request
        // should be needed.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A one-slot array, because the anonymous callback can only capture an effectively final
        // local.
        boolean[] granted = {false};
        PermissionsUtils.getCameraPermission(a, new IPmsCallBack() {
            @Override public void granted() {
                granted[0] = true;
            }

            @Override public void notGranted() {
            }
        });
        // Checked with no looper idling, so granted() must have run before getCameraPermission
        // returned.
        assertTrue(granted[0]);
    }

    @Test
    public void fieldOverItsLimitTakesNoCopyOfItsText() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Both filters get the same limit of 10 and the same edits.
        for (InputFilter filter : new InputFilter[]{new ETLengthFilter(10, a), new NameLengthFilter(10, a)}) {
            EditText field = new EditText(a);
            // The text goes in before the filter is set, so the field starts at 12 characters,
            // already two over the limit.
            field.setText("abcdefghijkl");
            field.setFilters(new InputFilter[]{filter});
            // Appending runs through the filter; expected trace: the "m" is refused, leaving
            // "abcdefghijkl", and deleting index 11 drops the "l" to give "abcdefghijk". Had the
            // "m" been kept, the same delete would leave "abcdefghijkm".
            field.getText().append("m");
            // A deletion also passes through the filter, as an empty replacement, so a filter that
            // answered with other text here would put characters back.
            field.getText().delete(11, 12);
            assertEquals("abcdefghijk", field.getText().toString());
        }
    }

    @Test
    public void bottomDialogReportsItsDismissAndShowsAgain() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View layout = LayoutInflater.from(a).inflate(R.layout.add_bookmark, null);
        int[] dismissed = {0};
        // Each call is chained on what the previous one returns; the listener only counts
        // dismissals.
        BaseDialog.Companion.getInstance().setDismissListener(() -> dismissed[0]++)
                .setLayoutView(layout).showBottom().dismiss();
        // Idling runs whatever the dismiss left queued on the main looper before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);
        // The same inflated view is used again; a view can have only one parent, so this show
        // works only if the dismissed dialog released it.
        BaseDialog.Companion.getInstance().setLayoutView(layout).showBottom();
        // getLatestDialog is the last dialog shown, here the second one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int color(View view) {
        // Reads the fill as its ColorStateList's default colour; the cast assumes item_tv_bg gives
        // a GradientDrawable, and any other drawable type throws ClassCastException.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }
}
