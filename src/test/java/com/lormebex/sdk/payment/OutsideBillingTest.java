/*
 * Each test opens one outside-billing item with payWith and taps pay twice. The first tap runs
 * with that SDK's paid switch off: the order is still created, but the player stays on
 * PaymentActivity. The second tap runs after the switch is flipped, and the host receives pay
 * result -1 with the order details. assertOrder reads the last /v1/order/generate.do request, and
 * assertHostResult reads what the host shows.
 */
package com.lormebex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.android.easy2pay.Easy2Pay;
import com.example.host.Driver;
import com.example.host.HostActivity;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.SdkTestCase;
import com.lormebex.sdk.util.ResourceUtil;
import com.upay.billing.sdk.Upay;
import com.zensara.sdk.CodaSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.SdkServer;

/** Screens that create an order on the SDK server, then hand the purchase to an outside billing SDK. */
public class OutsideBillingTest extends SdkTestCase {

    /**
     * The paid switches are static and outlive a test. Resetting every one here keeps a later test
     * from skipping its unpaid half.
     */
    @After
    public void unpayStandIns() {
        com.a.a.a.a.d.setPaid(false);
        com.paypal.android.sdk.payments.PaymentActivity.setPaid(false);
        CodaSDK.setPaid(false);
        Easy2Pay.setPaid(false);
        Upay.setPaid(false);
    }

    @Test
    public void googlePlayOrdersTheCheckedRatioLogsAnUnpaidPurchaseAndReportsAPaidOne() {
        Driver driver = payWith("item_gp");
        driver.tap("pay");
        assertOrder("gp", "1001000", "amount", "4.99", "productId", "gems.medium", "txId", "tx-1", "ptxId", "ptx-1",
                "userId", "player-42");
        assertTrue(ShadowLog.getLogsForTag("GoogleFragment").stream()
                .anyMatch(log -> log.msg.startsWith("Purchase finished: ") && log.msg.endsWith("purchase: null")));
        assertEquals(0, SdkServer.requests("/v1/pay/gp.do").size());
        assertTrue(driver.current() instanceof PaymentActivity);

        // d.setPaid makes the purchase screen return RESULT_OK, and SdkServer is set paid for the
        // server side of the payment.
        com.a.a.a.a.d.setPaid(true);
        SdkServer.setPaid(true);
        driver.tap("pay");
        // The second order id O2 is the payload given to d, so it comes back as developerPayload
        // in the purchase JSON sent to gp.do.
        assertTrue(lastRequest("/v1/pay/gp.do").get("purchase").contains("\"developerPayload\":\"O2\""));
        assertHostResult(driver, "code=100000", "orderId=O2", "extraInfo=tx-1");
    }

    @Test
    public void googlePlayChecksTheFirstProductWhenTheAmountMatchesNone() {
        Bundle amount = new Bundle();
        amount.putFloat("amount", 1f);
        Driver driver = payWith("item_gp", amount);
        GooglePayFragment screen = (GooglePayFragment) screen(driver);
        assertEquals(ResourceUtil.getId(driver.current(), "choice1"), screen.choiceGroup.getCheckedRadioButtonId());
        driver.tap("pay");
        assertOrder("gp", "1001000", "amount", "0.99", "productId", "gems.small");
    }

    @Test
    public void paypalOrdersTheCheckedRatioLogsACancelledCheckoutAndReturnsAConfirmedOne() {
        Driver driver = payWith("item_paypal");
        driver.type("amount", "4.5");
        assertEquals("Pick an amount or type a whole number", ShadowToast.getTextOfLatestToast());
        driver.tap("choice1");
        driver.tap("pay");
        assertOrder("paypal", "1002000", "amount", "2.99", "productId", "gems-pack", "productName", "500 gems",
                "extraInfo", "player-42", "notifyUrl", "gems_500");
        assertTrue(ShadowLog.getLogsForTag("PaypalFragment").stream().anyMatch(log -> log.msg.equals("The user canceled.")));
        assertTrue(driver.current() instanceof PaymentActivity);

        com.paypal.android.sdk.payments.PaymentActivity.setPaid(true);
        driver.tap("pay");
        // Paid, the logged confirmation names order O2 as the sku.
        assertTrue(ShadowLog.getLogsForTag("PaypalFragment").stream().anyMatch(log -> log.msg.contains("\"sku\": \"O2\"")));
        assertHostResult(driver, "code=100000", "orderId=O2", "extraInfo=player-42");
    }

    @Test
    public void codaOrdersTheFirstAmountToastsAClosedPaymentAndReturnsAPaidOne() {
        Driver driver = payWith("item_coda");
        driver.tap("pay");
        assertOrder("coda", "1020000", "amount", "50", "productId", "gems_500", "userId", "player-42", "extraData", "extra-1");
        assertEquals("Payment failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof PaymentActivity);

        CodaSDK.setPaid(true);
        driver.tap("pay");
        assertHostResult(driver, "code=100000", "orderId=O2", "extraData=extra-1", "msg=Payment successful");
    }

    @Test
    public void easy2PayOrdersTheFirstAmountShowsTheChargeFailureAndSetsTheResultOnConfirm() {
        Driver driver = payWith("item_ep_th");
        driver.tap("pay");
        assertOrder("easy2pay", "1006000", "amount", "30", "productId", "gems_500", "userId", "player-42", "extraData", "extra-1");
        assertEquals("Charging fail! Please try again later.", dialogMessage());
        assertTrue(ShadowLog.getLogsForTag("Easy2Pay").stream().anyMatch(log -> log.msg.contains("Error(306) -- charge fail")));
        driver.tap("OK");

        Easy2Pay.setPaid(true);
        driver.tap("pay");
        assertTrue(dialogMessage(), dialogMessage().contains("ptxId  = O2"));
        driver.tap("OK");
        // OK only sets the result; the player leaves the screen and the list with Back.
        driver.back();
        driver.back();
        // Unlike the other channels, the order id arrives as ptxId and the extra data as txId, and
        // the message names the charged amount of 30.
        assertHostResult(driver, "code=100000", "ptxId=O2", "txId=extra-1", "msg=Charged 30");
    }

    @Test
    public void upayOrdersOnOpeningAndReturnsTheUnpaidThenThePaidCode() {
        Driver driver = payWith("item_12call");
        assertOrder("upay", "1017000", "amount", "0", "productId", "gems_500", "productName", "500 gems",
                "notifyUrl", "http://game.example/notify", "extraInfo", "player-42");
        assertHostResult(driver, "code=-1", "orderId=O1", "extraInfo=player-42");

        Upay.setPaid(true);
        driver.tap("Buy 500 gems");
        driver.tap("item_12call");
        assertHostResult(driver, "code=100000", "orderId=O2", "msg=O2", "extraInfo=player-42");
    }

    /**
     * Reads the text of the latest AlertDialog the app showed, whichever screen showed it.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Every order must carry the given payType and paymentId plus the fixed appId 10001 and payId
     * pay-1. params holds key-value pairs, and the key is the failure message, so a mismatch names
     * the parameter.
     */
    private static void assertOrder(String payType, String paymentId, String... params) {
        Map<String, String> order = lastRequest("/v1/order/generate.do");
        assertEquals(payType, order.get("payType"));
        assertEquals(paymentId, order.get("paymentId"));
        assertEquals("10001", order.get("appId"));
        assertEquals("pay-1", order.get("payId"));
        for (int i = 0; i < params.length; i += 2)
            assertEquals(params[i], params[i + 1], order.get(params[i]));
    }

    /**
     * The result must be shown by HostActivity and start with -1, the value of RESULT_OK. Each
     * part is then a plain substring, so the parts may come in any order.
     */
    private static void assertHostResult(Driver driver, String... parts) {
        assertTrue(driver.current() instanceof HostActivity);
        String shown = hostResult(driver);
        assertTrue(shown, shown.startsWith("pay result -1 "));
        for (String part : parts)
            assertTrue(shown, shown.contains(part));
    }
}
