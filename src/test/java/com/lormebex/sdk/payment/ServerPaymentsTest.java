/*
 * Covers payment screens that send the purchase to the SDK server's /p/pay.do and then either
 * return the answer or load a web page the reply names. Most tests follow one path. payWith opens
 * an item, and unpaid taps with the server unpaid and returns the request for assertSent to check.
 * paid or paidWeb then sets SdkServer paid and taps again. Wallet buttons either pay at once with
 * the game's amount (walletAtOnce), or, when payWithoutAmount opens the order with amount 0, open
 * a screen to choose one.
 */
package com.lormebex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.host.Driver;
import com.lormebex.sdk.SdkTestCase;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.web.JSPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.SdkServer;

public class ServerPaymentsTest extends SdkTestCase {
    private static final String PAY = "/p/pay.do";
    /**
     * Each expected web page is this prefix followed by the order id from the reply.
     */
    private static final String WEB = "http://api.sdkhost.example/web/pay?orderId=";

    /** The example host's order with amount 0, so the wallet buttons open their screens. */
    private static Driver payWithoutAmount(String item) {
        Bundle noAmount = new Bundle();
        noAmount.putFloat("amount", 0f);
        return payWith(item, noAmount);
    }

    /** Taps with the order unpaid, checks the pay_error toast and returns the request sent. */
    private static Map<String, String> unpaid(Driver driver, String button) {
        // Clearing the toasts keeps a toast left from an earlier tap from passing the check.
        ShadowToast.reset();
        // The count before the tap is the index of the request this tap adds. For example, with 2
        // sent, it waits for 3 requests and reads index 2.
        int sent = SdkServer.requests(PAY).size();
        driver.tap(button);
        Map<String, String> request = waitForRequests(PAY, sent + 1).get(sent);
        assertEquals("Payment failed. Please try again.", ShadowToast.getTextOfLatestToast());
        return request;
    }

    /**
     * Taps the wallet with the game's amount: checks the unpaid order sent and that the wallet's
     * submit_pay ping arrives with no thread ending in an exception.
     */
    private static void walletAtOnce(Driver driver, String walletId, String... keysAndValues) {
        List<Throwable> uncaught = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread without its own handler are collected here instead of ending
        // the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        assertSent(unpaid(driver, "wallet"), keysAndValues);
        assertTrue(pinged("submit_pay", "paygateId", walletId));
        // The handler is restored before the list is checked, so a failed check doesn't leave this
        // collecting handler installed.
        Thread.setDefaultUncaughtExceptionHandler(before);
        // Comparing with the text [] puts the collected exceptions into the failure message.
        assertEquals("[]", uncaught.toString());
    }

    /** Taps with the order paid, leaves by back as often as given and checks what the host got. */
    private static void paid(Driver driver, String button, int backs, String channel, String orderNo) {
        SdkServer.setPaid(true);
        driver.tap(button);
        // Only screens that are left by back show the success toast. With backs 0, the tap itself
        // returns to the host.
        if (backs > 0)
            assertEquals("Payment successful.", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < backs; i++)
            driver.back();
        // The original host instance must be on top, so it is the activity that received the
        // result.
        assertSame(driver.host(), driver.current());
        String shown = hostResult(driver);
        // The leading spaces bind each value to a key that starts after a space, so a longer key
        // that merely ends in code= can't satisfy the check.
        assertTrue(shown, shown.startsWith("pay result -1 ") && shown.contains(" code=100000")
                && shown.contains(" msg=paid") && shown.contains(" channel=" + channel)
                && shown.contains(" orderNo=" + orderNo));
    }

    /** Taps with the order paid and checks that the web page the reply names is shown and loaded. */
    private static void paidWeb(Driver driver, String button, String orderId) {
        SdkServer.setPaid(true);
        driver.tap(button);
        // The reply's page opens in a WebPayFragment. Both its url field and its WebView's last
        // loaded URL must be WEB plus the order id.
        WebPayFragment web = (WebPayFragment) screen(driver);
        assertEquals(WEB + orderId, web.url);
        WebView view = (WebView) web.getView().findViewById(ResourceUtil.getId(driver.current(), "mycard_web"));
        assertEquals(WEB + orderId, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * keysAndValues holds key and expected-value pairs, and the key is the failure message. An odd
     * count throws at keysAndValues[i + 1].
     */
    private static void assertSent(Map<String, String> request, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2)
            assertEquals(keysAndValues[i], keysAndValues[i + 1], request.get(keysAndValues[i]));
    }

    @Test
    public void mycardSendsTheCardOnlyWhenFilledPaysTheWalletAtOnceAndOpensTheWebPage() {
        Driver driver = payWith("item_mycard");
        driver.type("card_pwd", "0000");
        driver.tap("start_pay");
        assertEquals(0, SdkServer.requests(PAY).size());
        driver.type("card_no", "1234567890");
        assertSent(unpaid(driver, "start_pay"), "cardNo", "1234567890", "cardPassword", "0000",
                "payChannel", "1003000", "amount", "4.99", "productId", "gems_500");
        walletAtOnce(driver, "1003001", "amount", "4", "payChannel", "1003001", "productId", "gems_500", "orderId", "game-order-1");
        paidWeb(driver, "start_pay", "gems-service");
    }

    @Test
    public void mycardMemberWalletPaysTheChosenAmount() {
        Driver driver = payWithoutAmount("item_mycard");
        driver.tap("wallet");
        assertTrue(screen(driver) instanceof MycardWalletFragment);
        assertSent(unpaid(driver, "pay"), "payChannel", "1003001", "amount", "300", "productId", "gems_500",
                "orderId", "game-order-1");
        paid(driver, "pay", 3, "1003001", "game-order-1");
    }

    @Test
    public void billingPaysTheChosenCardsChosenAmount() {
        Driver driver = payWith("item_mycard");
        driver.tap("billing");
        BillingFragment billing = (BillingFragment) screen(driver);
        assertEquals("MCF-01", lastRequest("/v1/pay/mycard_billing_info.do").get("FactoryServiceID"));
        driver.tap("card_choice");
        ((ListView) billing.cardPopup.getContentView()).performItemClick(null, 1, 1);
        // settle lets the request triggered by the card choice go out before it is read.
        driver.settle();
        assertEquals("MCF-02", lastRequest("/v1/pay/mycard_billing_info.do").get("FactoryServiceID"));
        driver.tap("amount_choice");
        ((ListView) billing.amountPopup.getContentView()).performItemClick(null, 1, 1);
        // Position 1 of the amount popup is 300, which is sent with its store product MCB-300 on
        // channel 1003002.
        assertSent(unpaid(driver, "pay"), "amount", "300", "storeProductId", "MCB-300", "paymentId", "1003002");
        paid(driver, "pay", 3, "1003002", "game-merchant");
    }

    @Test
    public void molPointSendsTheCardPaysTheWalletAtOnceAndReturnsThePayment() {
        Driver driver = payWith("item_mol");
        driver.type("card_no", "MOL-111");
        driver.type("card_pwd", "2222");
        assertSent(unpaid(driver, "start_pay"), "cardNo", "MOL-111", "cardPwd", "2222", "payType", "1004000",
                "amount", "4.99", "orderId", "game-order-1", "extraInfo", "player-42");
        walletAtOnce(driver, "1004001", "amount", "4", "paymentId", "1004001", "productId", "game-order-1");
        paid(driver, "start_pay", 0, "1004000", "session-42");
    }

    @Test
    public void molWalletPaysTheChosenAmount() {
        Driver driver = payWithoutAmount("item_mol");
        driver.tap("wallet");
        assertTrue(screen(driver) instanceof MolWalletFragment);
        assertTrue(pinged("page_view", "pageId", "1004001"));
        assertSent(unpaid(driver, "pay"), "paymentId", "1004001", "amount", "20");
        paid(driver, "pay", 3, "1004001", "session-42");
    }

    @Test
    public void indomogSendsTheVoucherPaysTheWalletAtOnceAndReturnsThePayment() {
        Driver driver = payWith("item_indomog_voucher");
        driver.type("card_no", "VOUCHER-9");
        assertSent(unpaid(driver, "start_pay"), "cardPwd", "VOUCHER-9", "payType", "1005000", "amount", "4.99",
                "orderId", "game-order-1", "extraInfo", "player-42");
        walletAtOnce(driver, "1005001", "amount", "4", "payType", "1005001", "orderId", "game-order-1");
        paid(driver, "start_pay", 0, "1005000", "session-42");
    }

    @Test
    public void indomogAccountPaysTheChosenAmount() {
        Driver driver = payWithoutAmount("item_indomog_voucher");
        driver.tap("wallet");
        assertTrue(screen(driver) instanceof IndomogAccountFragment);
        assertSent(unpaid(driver, "pay"), "payType", "1005001", "amount", "50000", "orderId", "game-order-1");
        paid(driver, "pay", 3, "1005001", "session-42");
    }

    @Test
    public void boaPaysTheChosenAmount() {
        Driver driver = payWith("item_boa");
        assertSent(unpaid(driver, "pay"), "paymentId", "1009000", "amount", "5", "productId", "game-order-1");
        paid(driver, "pay", 2, "1009000", "session-42");
    }

    @Test
    public void nganPaysTheChosenAmount() {
        Driver driver = payWith("item_ngan");
        assertSent(unpaid(driver, "pay"), "payChannel", "1013000", "amount", "3", "productId", "gems_500",
                "orderId", "game-order-1");
        paid(driver, "pay", 2, "1013000", "game-order-1");
    }

    @Test
    public void rixtyPaysTheChosenAmount() {
        Driver driver = payWith("item_rixty");
        assertSent(unpaid(driver, "pay"), "paymentId", "1014000", "amount", "4", "productId", "gems_500",
                "extraInfo", "player-42");
        paid(driver, "pay", 2, "1014000", "player-42");
    }

    @Test
    public void defaultPayPaysTheChosenAmount() {
        Driver driver = payWith("item_cherry");
        assertSent(unpaid(driver, "pay"), "paymentId", "1011000", "amount", "1", "productId", "gems_500",
                "extraData", "player-42");
        paid(driver, "pay", 2, "1011000", "player-42");
    }

    @Test
    public void conditionalPaySendsThePasswordAndHidesTheNumberForTheSecondChannel() {
        Driver driver = payWith("item_zest");
        driver.type("card_no", "Z-1");
        driver.type("card_pwd", "Z-PIN");
        assertSent(unpaid(driver, "start_pay"), "cardInfo", "Z-PIN", "paymentId", "1010000", "amount", "4.99",
                "productId", "gems_500");
        paid(driver, "start_pay", 0, "1010000", "game-order-1");
        driver = payWith("item_tm");
        assertEquals(View.GONE, driver.find("card_no").getVisibility());
        driver.type("card_pwd", "T-PIN");
        paid(driver, "start_pay", 0, "1010005", "game-order-1");
        assertSent(lastRequest(PAY), "cardInfo", "T-PIN", "paymentId", "1010005");
    }

    @Test
    public void fixedAmountPaySendsThePassword() {
        Driver driver = payWith("item_vms");
        assertEquals(View.GONE, driver.find("card_no").getVisibility());
        driver.type("card_pwd", "V-PIN");
        assertSent(unpaid(driver, "start_pay"), "cardInfo", "V-PIN", "paymentId", "1012000", "amount", "4.99",
                "productId", "gems_500");
        paid(driver, "start_pay", 0, "1012000", "game-order-1");
    }

    @Test
    public void pointsSendsTheCard() {
        Driver driver = payWith("item_mol_global");
        driver.type("card_no", "P-1");
        driver.type("card_pwd", "P-PIN");
        assertSent(unpaid(driver, "start_pay"), "cardNo", "P-1", "cardPwd", "P-PIN", "payType", "1015000",
                "amount", "4.99", "orderName", "gems_500");
        paid(driver, "start_pay", 0, "1015000", "game-order-1");
    }

    @Test
    public void simplePaySendsThePassword() {
        Driver driver = payWith("item_vtt");
        assertEquals(View.GONE, driver.find("card_no").getVisibility());
        driver.type("card_pwd", "S-PIN");
        assertSent(unpaid(driver, "start_pay"), "cardPassword", "S-PIN", "payChannel", "1016000", "amount", "4.99");
        paid(driver, "start_pay", 0, "1016000", "game-order-1");
    }

    @Test
    public void yandexPaysByMoneyBankOrCashOnTheWebPage() {
        Driver driver = payWith("item_yandex");
        assertSent(unpaid(driver, "money"), "paymentId", "1007000", "amount", "100", "productId", "gems_500",
                "extraData", "player-42");
        paidWeb(driver, "money", "O1");
        driver.back();
        paidWeb(driver, "bank", "O2");
        assertSent(lastRequest(PAY), "paymentId", "1007001", "amount", "100");
        driver.back();
        paidWeb(driver, "cash", "O3");
        assertSent(lastRequest(PAY), "paymentId", "1007002", "amount", "100");
    }

    @Test
    public void yandexCardSendsTheCardAndOpensTheWebPage() {
        Driver driver = payWith("item_yandex_card");
        driver.type("card_no", "4000-1");
        driver.type("card_pwd", "123");
        assertSent(unpaid(driver, "start_pay"), "itemName", "4000-1", "currency", "123", "paymentId", "1008000",
                "amount", "4.99", "productId", "gems_500");
        paidWeb(driver, "start_pay", "O1");
        WebView page = (WebView) driver.find("mycard_web");
        ((JSPay) shadowOf(page).getJavascriptInterface("sdk")).close();
        // settle lets the close finish before the host's result is read.
        driver.settle();
        assertTrue(hostResult(driver), hostResult(driver).startsWith("pay result -1 ") && hostResult(driver).contains(" code=-3"));
    }
}
