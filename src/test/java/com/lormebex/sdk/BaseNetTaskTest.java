/*
 * Checks that with no active network, tapping the example game's buy button shows the
 * network-error toast and the baseData request never reaches the server.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.example.host.Driver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SdkServer;

public class BaseNetTaskTest extends SdkTestCase {

    @Test
    public void withoutNetworkATaskShowsNetErrorAndSendsNothing() {
        Driver driver = hostWithoutExchange();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtil.isNetworkAvailable return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        driver.tap("Buy 500 gems");
        assertEquals("Network error. Please try again.", ShadowToast.getTextOfLatestToast());
        // requests() is read at once, without the waiting that lastRequest does.
        assertTrue(SdkServer.requests("/v2/pay/baseData.do").isEmpty());
    }
}
