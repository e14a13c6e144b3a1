package com.lormebex.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.example.host.Driver;
import com.example.host.HostActivity;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.ResourceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import stubserver.SdkServer;

/**
 * Starts each test with the stand-in server reset and no saved login or exchange time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    @Before
    public void resetServerAndPreferences() {
        SdkServer.start();
        SdkServer.reset();
        ReflectionHelpers.setStaticField(GumpPreference.class, "instance", null);
    }

    /** The example game, with the day's exchange offer already seen. */
    protected static Driver hostWithoutExchange() {
        GumpPreference.getInstance(RuntimeEnvironment.getApplication()).setExchangeTime(System.currentTimeMillis());
        return new Driver(HostActivity.class);
    }

    /** The example game on the screen of the payment with that view name. */
    protected static Driver payWith(String item) {
        Driver driver = hostWithoutExchange();
        driver.tap("Buy 500 gems");
        driver.tap(item);
        return driver;
    }

    /** The example game on the screen of that payment, paying its own order with these changes. */
    protected static Driver payWith(String item, Bundle changes) {
        Driver driver = hostWithoutExchange();
        Bundle order = HostActivity.payBundle();
        order.putAll(changes);
        GumpSDK.pay(driver.host(), order, "pay-1");
        driver.settle();
        driver.tap(item);
        return driver;
    }

    /** The screen that the current activity's container shows. */
    protected static Fragment screen(Driver driver) {
        FragmentActivity activity = (FragmentActivity) driver.current();
        return activity.getSupportFragmentManager().findFragmentById(ResourceUtil.getId(activity, "container"));
    }

    /** What the example game shows of the result it received. */
    protected static String hostResult(Driver driver) {
        return ReflectionHelpers.<TextView>getField(driver.host(), "resultView").getText().toString();
    }

    /** The last request to the path, waiting a little for requests sent from threads. */
    protected static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> requests = waitForRequests(path, 1);
        return requests.get(requests.size() - 1);
    }

    protected static List<Map<String, String>> waitForRequests(String path, int count) {
        long end = System.currentTimeMillis() + 5000;
        while (SdkServer.requests(path).size() < count && System.currentTimeMillis() < end)
            pause();
        return SdkServer.requests(path);
    }

    /** Whether a ping of the event arrives with that value in its payload. */
    protected static boolean pinged(String event, String key, String value) {
        long end = System.currentTimeMillis() + 5000;
        do {
            for (Map<String, String> ping : SdkServer.requests("/ping"))
                if (event.equals(ping.get("event")) && value.equals(JsonObject.parse(ping.get("payload")).getString(key)))
                    return true;
            pause();
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
