/*
 * Drives the tab overview with real clicks and synthetic touch events, reading the visible cards
 * from the view tree and the open tabs from the WebTabManager singleton. That singleton outlives
 * each activity, so every case clears it at the start and again after destroying its activity. The
 * helpers cards, click and swipe let a case perform one step and then assert on card counts, the
 * pager position and the tab order.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.anyebrowser.appActivity.baseMy.MainAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.TabReviewAPPActivity;
import com.lormetix.anyebrowser.beanApp.APPNewBean;
import com.lormetix.anyebrowser.fragment.WindowAPPFragment;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.morewindowApp.internal.WebTabManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 10: the tab overview (activity_window through data binding) in tab 2 of the main screen and from the browser. */
@RunWith(RobolectricTestRunner.class)
public class WindowsTest extends Harness {
    /**
     * One instance for the whole process, so tabs left by one case would carry into the next
     * unless cleared.
     */
    private static final WebTabManager TABS = WebTabManager.Instance.getInstance();

    /** The cards the Overview shows: Overview > ScrollView > LinearLayout of cards. */
    private static ViewGroup cards(View overview) {
        // Each cast and getChildAt relies on that exact nesting; a changed layout fails here with
        // a ClassCastException or a null.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) overview).getChildAt(0)).getChildAt(0);
    }

    private static void click(TabLayout bar, int i) {
        // Clicks the tab's own view, as a tap would, rather than selecting the tab in code.
        bar.getTabAt(i).view.performClick();
        idleUntil(() -> true);
    }

    /** Drags the card sideways by half its width, as a finger would. */
    private static void swipe(View overview, View card) {
        int[] o = new int[2], c = new int[2];
        overview.getLocationInWindow(o);
        card.getLocationInWindow(c);
        // The coordinates are made relative to the overview because its dispatchTouchEvent takes
        // them in its own space; the touch lands 10 px in from the card's left edge, halfway down
        // its height.
        float x = c[0] - o[0] + 10, y = c[1] - o[1] + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // For a 400 px wide card at x = 10 this gives 10, 40, 210 and 210: a down, a short move
        // that starts the drag, the move to half width, then the release at the same place.
        float[] xs = {x, x + 30, x + card.getWidth() / 2f, x + card.getWidth() / 2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All four events share the down time t and are spaced 16 ms apart, about one frame each.
        for (int i = 0; i < 4; i++) overview.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, actions[i], xs[i], y, 0));
        idleUntil(() -> true);
    }

    @Test
    public void windowTabShowsOneCardPerTabAndPickAddDeleteSwipeWork() {
        agreed();
        // Starting from no tabs makes the counts below exact.
        TABS.delList();
        ActivityController<MainAPPActivity> controller = Robolectric.buildActivity(MainAPPActivity.class).setup();
        MainAPPActivity main = controller.get();
        String news = "今日热点：全国多地迎来降温天气";
        // The main screen is used only once AppMainHelper holds a news list whose first title is
        // the expected one.
        idleUntil(() -> {
            List<APPNewBean> l = AppMainHelper.getNewList();
            return l != null && !l.isEmpty() && news.equals(l.get(0).getTitle());
        });
        TabLayout bar = main.findViewById(R.id.tab);
        ViewPager2 pager = main.findViewById(R.id.vp_main);
        // Finds the window page by its type; get() throws if that fragment has not been added yet.
        WindowAPPFragment window = (WindowAPPFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WindowAPPFragment).findFirst().get();
        View overview = window.getView().findViewById(R.id.recent_list);

        // The fragment's first binding pass opened the home tab.
        click(bar, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, TABS.getCacheWebTab().size());
        assertEquals(1, cards(overview).getChildCount());
        // Each later visit binds a new presenter, whose pass opens one more tab.
        click(bar, 0);
        click(bar, 2);
        // The revisit's new presenter opens a second tab, so both the tab count and the card count
        // go from 1 to 2.
        assertEquals(2, TABS.getCacheWebTab().size());
        assertEquals(2, cards(overview).getChildCount());
        // The first card is the home tab, and its hot list shows the same first headline that the
        // main screen waited for.
        View card = cards(overview).getChildAt(0);
        assertEquals("首页", ((TextView) card.findViewById(R.id.tab_title)).getText().toString());
        RecyclerView hot = card.findViewById(R.id.rv_hot);
        assertEquals(news, ((TextView) hot.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // A swipe takes the card off the screen only; "add" rebuilds the cards and goes home.
        swipe(overview, cards(overview).getChildAt(1));
        assertEquals(1, cards(overview).getChildCount());
        assertEquals(2, TABS.getCacheWebTab().size());
        window.getView().findViewById(R.id.add).performClick();
        idleUntil(() -> true);
        assertEquals(0, pager.getCurrentItem());
        // After add, both tabs have cards again, the swiped one included, and the pager is back on
        // page 0.
        assertEquals(2, cards(overview).getChildCount());

        // Picking a card makes its tab the last (current) one and goes home.
        click(bar, 2);
        // Revisiting opens a third tab, so there are three cards.
        assertEquals(3, cards(overview).getChildCount());
        int picked = TABS.getCacheWebTab().get(0).getId();
        cards(overview).getChildAt(0).performClick();
        idleUntil(() -> true);
        assertEquals(0, pager.getCurrentItem());
        // The picked tab, first of three, is now at index 2, the last place.
        assertEquals(picked, TABS.getCacheWebTab().get(2).getId());

        // Delete-all closes every tab and goes home; the next visit starts from one new tab.
        click(bar, 2);
        window.getView().findViewById(R.id.del).performClick();
        idleUntil(() -> true);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(TABS.getCacheWebTab().isEmpty());
        click(bar, 2);
        assertEquals(1, cards(overview).getChildCount());

        // The activity is torn down and the singleton emptied, so neither carries into the next
        // case.
        controller.pause().stop().destroy();
        TABS.delList();
    }

    @Test
    public void tabScreenFromBrowserShowsTheTabsPlusANewOneAndBackCloses() {
        agreed();
        TABS.delList();
        // One tab exists before the screen opens.
        TABS.addNewTab();
        ActivityController<TabReviewAPPActivity> controller = Robolectric.buildActivity(TabReviewAPPActivity.class).setup();
        TabReviewAPPActivity screen = controller.get();
        idleUntil(() -> true);
        // There are two after set-up: opening the screen added one more.
        assertEquals(2, TABS.getCacheWebTab().size());
        assertEquals(2, cards(screen.findViewById(R.id.recent_list)).getChildCount());

        // The back control finishes the screen rather than navigating anywhere.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // The shadow returns the enter animation last passed to overridePendingTransition, which
        // must be scale_in_enter.
        assertEquals(R.anim.scale_in_enter, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        controller.pause().stop().destroy();
        TABS.delList();
    }
}
