/*
 * Drives the example host app through the SDK's login flow under Robolectric. Each test checks
 * which screen opens, what the server stub received and what result the host shows. The
 * first-start test builds a plain Driver on HostActivity and meets the exchange offer first. The
 * other tests use hostWithoutExchange and go straight to the login screens.
 */
package com.lormebex.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.host.Driver;
import com.example.host.HostActivity;
import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.ExchangeWindow;
import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.SdkTestCase;
import com.lormebex.sdk.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class LoginTest extends SdkTestCase {

    /**
     * The fields are filled before the tap, so the form is sent with both values in place.
     */
    private static void submit(Driver driver, String email, String password) {
        driver.type("username", email);
        driver.type("password", password);
        driver.tap("submit");
    }

    /**
     * With no saved login, Log in opens sign-up, and an unknown email there both registers and
     * logs in. The host then shows RESULT_OK and account type 1, and the preference keeps the
     * email for the next quick login.
     */
    @Test
    public void aNewEmailSignsUpAndTheHostReceivesItsIds() {
        Driver driver = hostWithoutExchange();
        driver.tap("Log in");
        assertEquals(SignUpFragment.class, screen(driver).getClass());
        submit(driver, "new@player.example", "pass-1");

        Map<String, String> login = lastRequest("/gump/login.do");
        assertEquals("new@player.example", login.get("email"));
        assertEquals("pass-1", login.get("passwd"));
        assertTrue(driver.current() instanceof HostActivity);
        String shown = driver.screen();
        assertTrue(shown, shown.contains("login result " + Activity.RESULT_OK));
        assertTrue(shown, shown.contains("accountType=1"));
        // The userId only has to be U followed by digits, so any id the stub issues passes, such
        // as U1.
        assertTrue(shown, shown.matches(".*userId=U\\d+.*") && shown.contains("sessionKey="));
        assertTrue(pinged("submit_success", "module", "login"));
        GumpPreference preference = GumpPreference.getInstance(driver.host());
        assertEquals(GumpPreference.ACCOUNT_TYPE_REG, preference.getLoginType());
        assertEquals("new@player.example", preference.getQuickUname());
    }

    /**
     * A refused password keeps the player in ContainerActivity but switches from sign-up to the
     * login form, which shows the email in brackets.
     */
    @Test
    public void aWrongPasswordIsRefusedAndLandsOnTheLoginFormWithTheEmail() {
        Driver driver = hostWithoutExchange();
        driver.tap("Log in");
        submit(driver, "known@player.example", "wrong-pass");
        assertTrue(driver.current() instanceof ContainerActivity);
        assertEquals(LoginFragment.class, screen(driver).getClass());
        assertTrue(driver.screen(), driver.screen().contains("[known@player.example]"));
    }

    /**
     * A saved REG account type and quick username make Log in open the login form instead of
     * sign-up.
     */
    @Test
    public void aSavedEmailLoginOpensTheLoginFormWithIt() {
        GumpPreference preference = GumpPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setLoginType(GumpPreference.ACCOUNT_TYPE_REG);
        preference.setQuickUname("known@player.example");
        Driver driver = hostWithoutExchange();
        driver.tap("Log in");
        assertEquals(LoginFragment.class, screen(driver).getClass());
        submit(driver, "known@player.example", "right-pass");
        assertTrue(driver.screen(), driver.screen().contains("userId=U1"));
    }

    /**
     * Only the first Log in shows the exchange offer. Cancelling the container gives the host
     * RESULT_CANCELED, and the second Log in goes straight to the container.
     */
    @Test
    public void theFirstStartShowsTheExchangeOfferBeforeTheLogin() {
        Driver driver = new Driver(HostActivity.class);
        driver.tap("Log in");
        assertTrue(driver.current() instanceof ExchangeWindow);
        assertNotNull(((ImageView) driver.find("web")).getDrawable());
        driver.tap("web");
        assertEquals(1, driver.opened.size());
        assertTrue(driver.opened.get(0), driver.opened.get(0).startsWith("http://api.sdkhost.example/download/"));
        driver.tap("close");
        assertTrue(driver.current() instanceof ContainerActivity);
        driver.tap("btn_cancel");
        assertTrue(driver.screen(), driver.screen().contains("login result " + Activity.RESULT_CANCELED));
        driver.tap("Log in");
        assertTrue(driver.current() instanceof ContainerActivity);
    }

    @Test
    public void aRecreatedContainerKeepsItsScreenAndTypedEmail() {
        ActivityController<ContainerActivity> container = Robolectric.buildActivity(ContainerActivity.class).setup();
        // Idling runs the work posted during setup, so the username field exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) container.get().findViewById(ResourceUtil.getId(container.get(), "username"))).setText("new@player.example");
        container.recreate();
        // Idled again so the recreated activity has restored its state before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText username = (EditText) container.get().findViewById(ResourceUtil.getId(container.get(), "username"));
        assertEquals("new@player.example", username.getText().toString());
    }
}
