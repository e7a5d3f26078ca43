/*
 * Checks that the app posts usage time to /api/userUseTime only when the UI is hidden and the time
 * since the stored start is above the configured min_use_time. Elapsed time is faked by rewriting
 * startTime in the useInfo preferences before each trim call, so nothing waits on the clock.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;

import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UsageTimeTest extends Harness {

    @Test
    public void hidingTheAppPostsUsageTimeOnlyPastTheMinimum() {
        AppMy app = (AppMy) agreed();
        // Saved so that the finally block can put the shared config back for later cases.
        Map<String, String> before = UserManager.INSTANCE.getAppConfig();
        UserManager.INSTANCE.setAppConfig(Collections.singletonMap("min_use_time", "20")); // as the ad list's appConfig
        try {
            SharedPreferences useInfo = app.getSharedPreferences("useInfo", Context.MODE_PRIVATE);
            // Read before the foreground call, so a startTime at or after it can only have been
            // written by that call.
            long shown = System.currentTimeMillis();
            app.onAppForeground(); // ProcessLifecycleOwner's ON_START (Robolectric installs no startup provider)
            assertTrue(useInfo.getLong("startTime", 0) >= shown);

            // Backdating the start by 20.5 s gives 20 whole seconds, which does not exceed the
            // minimum of 20.
            useInfo.edit().putLong("startTime", System.currentTimeMillis() - 20_500).commit();
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); // 20 s: not past the minimum
            // Sixty seconds would be enough, so only the memory level keeps this call from
            // posting.
            useInfo.edit().putLong("startTime", System.currentTimeMillis() - 60_000).commit();
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW); // not hidden
            // 21.5 s counts as 21 whole seconds, one above the minimum; this is the report
            // asserted below.
            useInfo.edit().putLong("startTime", System.currentTimeMillis() - 21_500).commit();
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            idleUntil(() -> !backend.records("/api/userUseTime").isEmpty());
            List<JsonObject> sent = backend.records("/api/userUseTime");
            // Exactly one record means neither earlier call had posted a report by the time this
            // one arrived.
            assertEquals(1, sent.size());
            assertEquals(21, sent.get(0).get("useTime").getAsLong());
        } finally {
            UserManager.INSTANCE.setAppConfig(before);
        }
    }
}
