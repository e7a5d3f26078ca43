/*
 * Drives the navigation grid screen under Robolectric: it clears the ad list and
 * UserManager.urlList, builds NavigationAPPActivity, and checks the grid's tiles, the page a tile
 * opens and the add-link dialog. The two helpers share one rule. tile forces a measure and layout
 * pass before it asks the RecyclerView for a view holder. add always clicks the last tile, so the
 * add tile must stay at the end as links are added.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.NavigationAPPActivity;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends Harness {

    @Test
    public void gridOpensLinksAndItsDialogAddsOne() {
        agreed();
        // Both resets leave only the built-in links, so the counts of 5 and 6 below hold.
        AdSdkManager.INSTANCE.setAdModelList(null);
        UserManager.urlList = null;
        NavigationAPPActivity a = Robolectric.buildActivity(NavigationAPPActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(5, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The four built-in links, then the "add" tile.
        assertEquals(5, rv.getAdapter().getItemCount());
        // Tile 0 is the first built-in link. Its click starts BrowserAPPActivity with the page
        // address in the "url" extra.
        tile(rv, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserAPPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.1905.com/", next.getStringExtra("url"));

        // An empty name is refused with a toast and adds nothing, so the count stays at 5.
        add(rv, "", "https://example.com/");
        assertEquals("名称或者网址不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(5, rv.getAdapter().getItemCount());
        add(rv, "Example", "https://example.com/");
        assertEquals(6, rv.getAdapter().getItemCount());
        // The new link lands at position 4, after the four built-ins, and the add tile moves to
        // position 5.
        assertEquals("Example", ((TextView) tile(rv, 4).findViewById(R.id.bottom_name)).getText().toString());
    }

    private static void add(RecyclerView rv, String name, String url) {
        // getItemCount() - 1 is the add tile: position 4 on the first call and position 5 once a
        // link has been added.
        tile(rv, rv.getAdapter().getItemCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.ed_url)).setText(url);
        dialog.findViewById(R.id.sure).performClick();
    }

    private static View tile(RecyclerView rv, int position) {
        // Without a layout pass the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition returns null. The exact width of 1000 gives each of the
        // 5 spans 200 pixels, and the height spec of 0 is unspecified.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
