/*
 * Robolectric tests of the bookmark and history pages inside LabelAPPActivity's ViewPager2, driven
 * through real clicks on buttons, list rows and confirmation dialogs. Each step runs the main
 * looper, so posted list updates land before the helpers read the RecyclerView rows. The
 * assertions check row order, the edit-mode swipe lock and what a back press does. The helpers
 * find the visible fragment page, read and tap rows by their shown names, and confirm the latest
 * dialog.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.SearchAPPActivity;
import com.lormetix.anyebrowser.fragment.BookMarkAPPFragment;
import com.lormetix.anyebrowser.fragment.WebHistoryAPPFragment;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest extends Harness {

    /** Adds, opens, renames and deletes bookmarks; edit mode locks swiping until back, delete or rename ends it; the order holds after each change. */
    @Test
    public void bookmarksAddOpenEditRenameDelete() {
        agreed();
        // There are no extras, so the first page expected is the bookmark list, empty at the
        // start.
        LabelAPPActivity a = Robolectric.buildActivity(LabelAPPActivity.class).setup().get();
        ViewPager2 pager = a.findViewById(R.id.vp_main);
        View book = page(a, BookMarkAPPFragment.class);
        assertEquals(View.VISIBLE, book.findViewById(R.id.tv_empty).getVisibility());
        book.findViewById(R.id.add_btn).performClick();
        // Confirming the add dialog with neither name nor URL is refused with a toast and adds
        // nothing.
        sure(null);
        assertEquals("名称或者网址不能为空", ShadowToast.getTextOfLatestToast());
        for (String n : new String[]{"Alpha", "Beta", "Gamma"}) {
            book.findViewById(R.id.add_btn).performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_url)).setText("https://" + n + ".example/");
            sure(n);
        }
        assertEquals(View.GONE, book.findViewById(R.id.tv_empty).getVisibility());
        // Each add goes to the top, so three adds read back newest first.
        assertEquals(Arrays.asList("Gamma", "Beta", "Alpha"), names(book));
        // Outside edit mode, a tap opens the row's URL in BrowserAPPActivity.
        tap(book, "Alpha");
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserAPPActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://Alpha.example/", open.getStringExtra("url"));

        assertTrue(pager.isUserInputEnabled());
        book.findViewById(R.id.edit_btn).performClick();
        // The swipe lock is checked only after the main looper has run what the click posted.
        idle();
        assertFalse(pager.isUserInputEnabled());
        // In edit mode, a tap selects the row instead of opening it.
        tap(book, "Gamma");
        book.findViewById(R.id.tv_clear).performClick();
        sure(null);
        editEnded(a, book); // by the delete
        assertEquals(Arrays.asList("Beta", "Alpha"), names(book));
        book.findViewById(R.id.edit_btn).performClick();
        // Entering edit mode again keeps the order.
        assertEquals(Arrays.asList("Beta", "Alpha"), names(book));
        tap(book, "Alpha");
        tap(book, "Beta");
        // Two rows are selected, so rename is refused with a toast.
        book.findViewById(R.id.rf_btn).performClick();
        assertEquals("一次只能选择一条进行修改，请重新选择", ShadowToast.getTextOfLatestToast());
        tap(book, "Beta"); // one selected now; the Gamma deleted before must not count
        book.findViewById(R.id.rf_btn).performClick();
        sure("Delta");
        editEnded(a, book); // by the rename
        // The renamed row keeps its place: Alpha at the bottom becomes Delta at the bottom.
        assertEquals(Arrays.asList("Beta", "Delta"), names(book));
        book.findViewById(R.id.edit_btn).performClick();
        assertEquals(Arrays.asList("Beta", "Delta"), names(book));
    }

    /** History is recorded by searching only while isNoHistory is false; it shows newest first and keeps that order through rename and delete, each of which ends edit mode. */
    @Test
    public void historyKeepsNewestFirstThroughRenameAndDelete() {
        // agreed() returns the application context, which is used below to write the preferences
        // directly.
        Context app = agreed();
        SharedPreferencesUtil.putString(app, "web_history", "[]"); // the helper's static list outlives a test's storage
        SearchAPPActivity search = Robolectric.buildActivity(SearchAPPActivity.class).setup().get();
        // This search runs before isNoHistory is set to false, and the page later lists a single
        // one, so it adds no second row.
        search("one", search);
        SharedPreferencesUtil.putBoolean(app, "isNoHistory", false);
        for (String q : new String[]{"one", "two", "three"}) search(q, search);

        // index 1 opens the history page.
        LabelAPPActivity a = Robolectric.buildActivity(LabelAPPActivity.class,
                new Intent(app, LabelAPPActivity.class).putExtra("index", 1)).setup().get();
        View hist = page(a, WebHistoryAPPFragment.class);
        assertEquals(Arrays.asList("three", "two", "one"), names(hist));
        hist.findViewById(R.id.edit_btn).performClick();
        tap(hist, "three");
        hist.findViewById(R.id.tv_clear).performClick();
        sure(null);
        editEnded(a, hist); // by the delete
        assertEquals(Arrays.asList("two", "one"), names(hist));
        hist.findViewById(R.id.edit_btn).performClick();
        tap(hist, "two");
        hist.findViewById(R.id.rf_btn).performClick();
        sure("TWO");
        editEnded(a, hist); // by the rename
        assertEquals(Arrays.asList("TWO", "one"), names(hist));
        // A search made while the history page is open is expected on top once edit mode is
        // entered again.
        search("four", search);
        hist.findViewById(R.id.edit_btn).performClick();
        assertEquals(Arrays.asList("four", "TWO", "one"), names(hist));
    }

    /** Back first leaves edit mode (swiping allowed again), and only the next back closes the screen. */
    @Test
    public void backLeavesEditModeBeforeTheScreen() {
        // One stored bookmark gives the page a row before edit mode is entered.
        AppMainHelper.addLabel(agreed(), "Alpha", "https://alpha.example/");
        LabelAPPActivity a = Robolectric.buildActivity(LabelAPPActivity.class).setup().get();
        View book = page(a, BookMarkAPPFragment.class);
        book.findViewById(R.id.edit_btn).performClick();
        idle();
        a.findViewById(R.id.img_back).performClick();
        idle();
        assertFalse(a.isFinishing());
        // mark_book shows again and edit_book is hidden, the page's layout outside edit mode.
        assertEquals(View.VISIBLE, book.findViewById(R.id.mark_book).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.edit_book).getVisibility());
        assertTrue(((ViewPager2) a.findViewById(R.id.vp_main)).isUserInputEnabled());
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** Edit mode has ended: the pager swipes again and the page leaves a back press to the screen. */
    private static void editEnded(LabelAPPActivity a, View page) {
        assertTrue(((ViewPager2) a.findViewById(R.id.vp_main)).isUserInputEnabled());
        // findFragment walks up from the page's view to the fragment that owns it, so one check
        // serves both page types.
        Fragment f = FragmentManager.findFragment(page);
        // false means the fragment did not take the back press, which leaves it to the activity.
        assertFalse(f instanceof BookMarkAPPFragment ? ((BookMarkAPPFragment) f).onBackPressed()
                : ((WebHistoryAPPFragment) f).onBackPressed());
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted work and list updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(LabelAPPActivity a, Class<? extends Fragment> type) {
        // A one-slot array lets the lambda hand out the view it finds.
        View[] v = new View[1];
        idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Among shown pages of the given type, the last one listed wins.
                if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) v[0] = f.getView();
            }
            return v[0] != null;
        });
        return v[0];
    }

    /**
     * Only rows attached to the RecyclerView are read, in screen order, after the looper has run
     * pending updates.
     */
    private static List<String> names(View page) {
        idle();
        RecyclerView rv = page.findViewById(R.id.book_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void tap(View page, String name) {
        RecyclerView rv = page.findViewById(R.id.book_rv);
        // A name that is not shown gives -1, getChildAt then returns null, and the click fails the
        // test.
        int at = names(page).indexOf(name);
        rv.getChildAt(at).performClick();
        idle();
    }

    /** Types the name (if any) into the dialog just opened and presses its sure button. */
    private static void sure(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A null name types nothing, as for the delete confirmation or an empty add.
        if (name != null) ((EditText) d.findViewById(R.id.ed_name)).setText(name);
        d.findViewById(R.id.sure).performClick();
        idle();
    }

    private static void search(String q, SearchAPPActivity search) {
        ((EditText) search.findViewById(R.id.ed_select)).setText(q);
        // The tv_select click submits the query, and no looper run follows here.
        search.findViewById(R.id.tv_select).performClick();
    }
}
