/*
 * Robolectric tests of the browser, news, agreement and novel screens, each started by start()
 * with its intent extras. The X5 WebView runs on the system WebView, so the assertions read the
 * shadowed system view's history, clients and reload count. The tests drive back presses, toolbar
 * buttons, the overflow menu and the page error title. They check the URL shown, the intents
 * started and whether the activity finishes.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lormetix.anyebrowser.appActivity.baseMy.BrowserAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.LabelAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.TabReviewAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.WebActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.XSAPPActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager;
import com.lormetix.anyebrowser.myCommon.utils.MyAppLoading;
import com.lormetix.anyebrowser.myCommon.utils.SharedPreferencesUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends Harness {
    private Context app;

    @Before
    public void setUp() {
        app = agreed();
        // Ad models are cleared before each test, so none carries over from another.
        AdSdkManager.INSTANCE.setAdModelList(null);
    }

    private <T extends Activity> T start(Class<T> type, Intent extras) {
        // setClass fills in the component on the given intent, so callers pass only extras.
        return Robolectric.buildActivity(type, extras.setClass(app, type)).setup().get();
    }

    /** X5 without its core runs on the system WebView, which Robolectric shadows. */
    private static android.webkit.WebView system(Activity a) {
        return (android.webkit.WebView) ((WebView) a.findViewById(R.id.webView2)).getView();
    }

    private static String url(Activity a) {
        // Read through the X5 view, which the tests expect to follow entries pushed onto the
        // system view's history.
        return ((WebView) a.findViewById(R.id.webView2)).getUrl();
    }

    @Test
    public void searchOpensSearchUrlBackWalksPagesAndButtonsLeave() {
        BrowserAPPActivity a = start(BrowserAPPActivity.class, new Intent().putExtra("searchName", "cat"));
        // The query is appended to searchUrl() as it is, with nothing between them.
        assertEquals(WangConstants.searchUrl() + "cat", url(a));
        // A followed link adds a page to the view's history; back returns to the search page.
        shadowOf(system(a)).pushEntryToHistory(WangConstants.searchUrl() + "cat");
        shadowOf(system(a)).pushEntryToHistory("https://example.com/next");
        // With two entries in history, back goes to the previous one and the activity stays open.
        a.onBackPressed();
        assertEquals(WangConstants.searchUrl() + "cat", url(a));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.rl_tip).performClick();
        assertEquals(TabReviewAPPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opening the tab overview also records isWebActivity as true in preferences.
        assertTrue(SharedPreferencesUtil.getBoolean(a, "isWebActivity", false));
        a.findViewById(R.id.rl_home).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void httpPagesAndLinksLoadOtherSchemesAreRefused() {
        BrowserAPPActivity a = start(BrowserAPPActivity.class, new Intent().putExtra("url", "http://example.com/"));
        assertEquals("http://example.com/", url(a));
        android.webkit.WebView web = system(a);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // The page's own links: http and https go on in the view; another scheme reloads the last page.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/a"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/b"));
        // The view shows that link's error page: it is not requested again, over and over.
        shadowOf(web).pushEntryToHistory("https://example.com/b");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "网页无法访问");
        // The last loaded URL is still the starting page, so the error title did not start a load
        // of link b.
        assertEquals("http://example.com/", shadowOf(web).getLastLoadedUrl());
        // true means the view does not load this scheme.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://open"));
        // The view stays on the page it was showing.
        assertEquals("https://example.com/b", url(a));
        a.onBackPressed();
        // Here a single back press finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuAddsBookmarkOpensBookmarksAndHistoryAndRefreshes() {
        BrowserAPPActivity a = start(BrowserAPPActivity.class, new Intent().putExtra("url", "https://example.com/"));
        PopupWindow menu = openMenu(a);
        // Opening the menu dims the activity window to 0.4 alpha.
        assertEquals(0.4f, a.getWindow().getAttributes().alpha, 0f);
        menu.getContentView().findViewById(R.id.add_bookmark).performClick();
        assertFalse(menu.isShowing());
        // Closing the menu through an item tap brings the alpha back to 1.
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText("Example");
        ((EditText) dialog.findViewById(R.id.ed_url)).setText("https://example.com/");
        // Confirming the add dialog stores the bookmark, which reads back as the first entry of
        // the list.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("Example", AppMainHelper.getList(app, false).get(0).getName());

        openMenu(a).getContentView().findViewById(R.id.bookmark).performClick();
        Intent labels = shadowOf(a).getNextStartedActivity();
        assertEquals(LabelAPPActivity.class.getName(), labels.getComponent().getClassName());
        // The bookmark item asks for page 0, and history asks for page 1.
        assertEquals(0, labels.getIntExtra("index", -1));
        openMenu(a).getContentView().findViewById(R.id.history).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("index", -1));
        openMenu(a).getContentView().findViewById(R.id.ref).performClick();
        // The refresh item ends in exactly one reload of the system view.
        assertEquals(1, shadowOf(system(a)).getReloadInvocations());
    }

    private static PopupWindow openMenu(Activity a) {
        a.findViewById(R.id.rl_menu).performClick();
        // Robolectric tracks popups per application, and the latest one is the menu just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void newsAgreementAndNovelPagesOpen() {
        WebActivity news = start(WebActivity.class, new Intent().putExtra("url", "https://news.example/1").putExtra("title", "头条"));
        assertEquals("https://news.example/1", url(news));
        // The title extra is shown as it is in the header.
        assertEquals("头条", ((TextView) news.findViewById(R.id.title_tv)).getText().toString());
        news.findViewById(R.id.image_edit_back).performClick();
        assertTrue(news.isFinishing());

        YeWebActivity terms = start(YeWebActivity.class, new Intent().putExtra("url", "https://example.com/terms").putExtra("title", "用户协议"));
        // A URL without a query gets packageName, terminal, channel and versionBuild parameters
        // appended after a question mark.
        assertTrue(url(terms), url(terms).startsWith("https://example.com/terms?packageName=" + app.getPackageName() + "&terminal="));
        assertTrue(url(terms).contains("&channel=default&versionBuild="));
        assertEquals("用户协议", ((TextView) terms.findViewById(R.id.title_tv)).getText().toString());
        YeWebActivity asked = start(YeWebActivity.class, new Intent().putExtra("url", "https://example.com/terms?a=1").putExtra("title", "隐私协议"));
        // A URL that already has a query is loaded unchanged.
        assertEquals("https://example.com/terms?a=1", url(asked));

        XSAPPActivity novel = start(XSAPPActivity.class, new Intent());
        // The loading indicator stays shown until the page reports that it has finished.
        assertTrue(MyAppLoading.isShowing());
        assertEquals("https://top.baidu.com/board?tab=novel", url(novel));
        android.webkit.WebView web = system(novel);
        shadowOf(web).getWebViewClient().onPageFinished(web, url(novel));
        assertFalse(MyAppLoading.isShowing());
        // A followed link's error page is not requested again, over and over.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://top.baidu.com/board?tab=movie"));
        shadowOf(web).pushEntryToHistory("https://top.baidu.com/board?tab=movie");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "网页无法访问");
        // After the error title, the last loaded URL is still the board page, so the failed link
        // was not loaded again.
        assertEquals("https://top.baidu.com/board?tab=novel", shadowOf(web).getLastLoadedUrl());
        novel.findViewById(R.id.image_edit_back).performClick();
        assertTrue(novel.isFinishing());
    }
}
