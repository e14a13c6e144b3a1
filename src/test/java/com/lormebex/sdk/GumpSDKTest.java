/*
 * Checks the side effects of init: an "active" event carrying the app id is recorded, and
 * PushService is started. It also checks that logout runs the given callback.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class GumpSDKTest extends SdkTestCase {

    @Test
    public void initReportsTheAppActiveAndStartsPushService() {
        Application app = RuntimeEnvironment.getApplication();
        GumpSDK.init(app, "10002", "key-2");
        // lastRequest waits up to 5 seconds, because the report may be sent from another thread.
        Map<String, String> active = lastRequest("/v1/record_active.do");
        assertEquals("10002", active.get("sdk_app_id"));
        assertEquals("active", active.get("event"));
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void logoutCallsTheHostsCallback() {
        final boolean[] called = {false};
        // The assertion follows directly, so the callback must have run before logout returns.
        GumpSDK.logout(null, () -> called[0] = true);
        assertTrue(called[0]);
    }
}
