/*
 * Covers the first launch of KaiActivity and two network helpers. The consent dialog's two links
 * and its disagree button are checked against what they start and what they leave in the
 * "appStatus" preferences. Agreeing is followed through to a user on the backend and a shown
 * splash ad, and a second launch must neither show a dialog nor create another user. The last two
 * tests call ResponseInterceptor and HttpsWangUtils directly: a DNS failure must come back as a
 * JSON error reply, and an unreadable certificate must make the call fail.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.anythink.core.api.StandInAdView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lormetix.anyebrowser.appActivity.KaiActivity;
import com.lormetix.anyebrowser.appActivity.baseMy.YeWebActivity;
import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.myCommon.myManagerApp.ResponseInterceptor;
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.lormetix.anyebrowser.netWorkMy.requestApp.HttpsWangUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Job 1: first run asks for consent; agreeing creates the user and starts the splash ad; later runs go straight on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Harness {

    @Test
    public void consentLinksAndExit() {
        KaiActivity activity = Robolectric.buildActivity(KaiActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // Collects all clickable spans in the consent text. Exactly two are expected, the first
        // opening the user agreement and the second the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WangConstants.userAgreementUrl(activity), page.getStringExtra("url"));
        links[1].onClick(content);
        // The second link's intent is read straight away. Each read removes the intent, so this
        // read cannot see the first link's page again.
        assertEquals(WangConstants.privacyUrl(activity), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        dialog.findViewById(R.id.tv_disagree).performClick();
        // Disagreeing closes the screen and leaves no privacyStatus stored.
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.getSharedPreferences("appStatus", Context.MODE_PRIVATE).getString("privacyStatus", null));
    }

    @Test
    public void agreeCreatesUserAndShowsSplashThenLaterRunsSkipConsent() {
        KaiActivity activity = Robolectric.buildActivity(KaiActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Agreeing stores the string "true", not a boolean, under privacyStatus.
        assertEquals("true", activity.getSharedPreferences("appStatus", Context.MODE_PRIVATE)
                .getString("privacyStatus", null));
        // Both sides are awaited: the backend holds some user and the local user has a non-empty
        // account id, which must then be the same account.
        idleUntil(() -> !backend.users().isEmpty() && !UserManager.INSTANCE.getCurrentUser().getAccount_id().isEmpty());
        assertTrue(backend.users().containsKey(UserManager.INSTANCE.getCurrentUser().getAccount_id()));
        // the ad list arrived and its splash position was loaded and shown through the ad SDK
        idleUntil(() -> ((android.view.ViewGroup) activity.findViewById(R.id.splash_ad_show)).getChildAt(0) instanceof StandInAdView);

        // Counting the dialogs shown so far lets the second launch prove it adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(KaiActivity.class).setup();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The second launch must not register a second user on the backend.
        assertFalse(backend.users().size() > 1);
    }

    @Test
    public void aFailedLookupGivesAJsonErrorReply() throws Exception {
        // the message a phone's resolver gives for a host it cannot find, quotes included
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseInterceptor()).dns(host -> {
            throw new UnknownHostException("Unable to resolve host \"" + host + "\": No address associated with hostname");
        }).build();
        try (Response reply = client.newCall(new Request.Builder().url("http://news.example/api/getNews").build()).execute()) {
            // The interceptor answers with HTTP 500 instead of letting the exception reach the
            // caller.
            assertEquals(500, reply.code());
            JsonObject body = JsonParser.parseString(reply.body().string()).getAsJsonObject();
            assertEquals(101, body.get("code").getAsInt());
            // The exception's message passes through unchanged, so its embedded quotes must
            // survive JSON encoding and parsing.
            assertEquals("Unable to resolve host \"news.example\": No address associated with hostname", body.get("message").getAsString());
        }
    }

    @Test
    public void serverCertificatesThatCannotBeReadAreNotReplacedByTheSystemOnes() {
        // Bytes that are not a certificate must make getSslSocketFactory throw an AssertionError.
        assertThrows(AssertionError.class, () -> HttpsWangUtils.getSslSocketFactory(new ByteArrayInputStream("not a certificate".getBytes())));
    }
}
