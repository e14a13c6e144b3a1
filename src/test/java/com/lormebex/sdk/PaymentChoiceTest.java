/*
 * Drives the example game through the payment choice flow against the server prepared in
 * SdkTestCase. The tests check which payment rows show, opening a payment screen and going back,
 * the amount dropdown and the amount sent with the pay request, and the pings. Two tests use the
 * beans directly: PaymentListParser on a literal reply, and a Payment written to a Parcel and read
 * back.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.host.Driver;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.parser.PaymentListParser;
import com.lormebex.sdk.payment.BoaPaymentFragment;
import com.lormebex.sdk.payment.ui.BaseAmountFragment;
import com.lormebex.sdk.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

public class PaymentChoiceTest extends SdkTestCase {

    /**
     * Only VISIBLE counts as shown, so both GONE and INVISIBLE count as hidden.
     */
    private static boolean shown(Driver driver, String item) {
        return driver.find(item).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListShowsExactlyThePaymentsOfferedToTheApp() {
        Driver driver = hostWithoutExchange();
        GumpSDK.init(driver.host(), "10002", "key-2");
        driver.tap("Buy 500 gems");
        // This waits up to 5 seconds for the baseData request made by the tap.
        Map<String, String> request = lastRequest("/v2/pay/baseData.do");
        assertEquals("10002", request.get("appId"));
        assertEquals("1000", request.get("channelId"));
        // The visible rows must be exactly those of the server's reply for app 10002, with the
        // others hidden.
        assertTrue(shown(driver, "item_gp") && shown(driver, "item_paypal"));
        assertFalse(shown(driver, "item_mycard") || shown(driver, "item_boa") || shown(driver, "item_coda"));
        assertTrue(pinged("page_view", "pageId", "0"));
    }

    @Test
    public void aTapOpensThePaymentsScreenAndBackReturnsToTheList() {
        Driver driver = payWith("item_boa");
        // The screen text is passed as the failure message, so a failing assertion shows what was
        // on screen.
        assertTrue(driver.screen(), driver.screen().startsWith("BOA | "));
        assertTrue(driver.screen(), driver.screen().contains("Pay online through BOA."));
        assertTrue(pinged("page_view", "pageId", "1009000"));
        // Back pops the payment screen off the back stack and shows the list again.
        driver.back();
        assertTrue(driver.screen(), driver.screen().startsWith("Choose a payment method | "));
    }

    @Test
    public void theAmountDropdownListsTheRatiosAndKeepsThePickedOne() {
        Driver driver = payWith("item_boa");
        BaseAmountFragment screen = (BaseAmountFragment) screen(driver);
        assertTrue(screen instanceof BoaPaymentFragment);
        assertEquals("5.0USD", ((TextView) driver.find("tv_amount")).getText().toString());
        // The first ratio is selected before any choice, so the label reads "5.0USD" and
        // selectedAmount is 5.
        assertEquals(5, screen.selectedAmount);
        driver.tap("amount_choice");
        PopupWindow dropdown = ReflectionHelpers.getField(screen, "dropdownWindow");
        ImageView arrow = (ImageView) driver.find("arrow_tag");
        // While the dropdown is open, the arrow shows the up drawable.
        assertEquals(ResourceUtil.getDrawableId(driver.current(), "ic_arrow_up"), shadowOf(arrow.getDrawable()).getCreatedFromResId());
        ListView list = (ListView) dropdown.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 picks the second ratio. This closes the dropdown, changes the label to
        // "10.0USD" and turns the arrow back down.
        list.performItemClick(null, 1, 1);
        assertFalse(dropdown.isShowing());
        assertEquals("10.0USD", ((TextView) driver.find("tv_amount")).getText().toString());
        assertEquals(10, screen.selectedAmount);
        assertEquals(ResourceUtil.getDrawableId(driver.current(), "ic_arrow_down"), shadowOf(arrow.getDrawable()).getCreatedFromResId());
        driver.tap("pay");
        // The pay request sends the picked amount as "10", while the label shows it as "10.0USD".
        assertEquals("10", lastRequest("/p/pay.do").get("amount"));
        assertTrue(pinged("submit_pay", "paygateId", "1009000"));
    }

    @Test
    public void theParserReadsPaymentsWithTheirRatiosAndNestedPayments() {
        // The wallet has an empty ratios array, and billingPayment has none at all. Both paths
        // must leave parsing intact, and secondaryPayment is missing so that it parses to null.
        String reply = "{\"data\":[{\"id\":1003000,\"currency\":\"TWD\",\"clientId\":\"c\",\"ratios\":[{\"amount\":150,"
                + "\"currency\":\"TWD\",\"price\":4.99,\"productId\":\"p\",\"rewardAmount\":500,\"rewardName\":\"gems\"}],"
                + "\"wallet\":{\"id\":1003001,\"ratios\":[]},\"billingPayment\":{\"id\":1003002}}]}";
        List<Payment> payments = PaymentListParser.parse(JsonObject.parse(reply).getArray("data"));
        Payment mycard = payments.get(0);
        Ratio ratio = (Ratio) mycard.ratios.get(0);
        assertEquals(1003000, mycard.id);
        assertEquals("c", mycard.clientId);
        // A delta of 0 demands the exact float, which parsing "4.99" produces.
        assertEquals(4.99f, ratio.price, 0);
        assertEquals(500, ratio.rewardAmount);
        assertEquals(1003001, mycard.wallet.id);
        assertEquals(1003002, mycard.billingPayment.id);
        assertNull(mycard.secondaryPayment);
        assertNull(PaymentListParser.parse(null));
        // A reply without "data" gives no account.
        assertNull(PaymentListParser.parseAccount(JsonObject.parse("{\"code\":100101}")));
        assertEquals("U7", PaymentListParser.parseAccount(JsonObject.parse("{\"data\":{\"userId\":\"U7\"}}")).userId);
    }

    @Test
    public void aPaymentSurvivesAParcel() {
        Payment payment = new Payment();
        payment.id = 1007000;
        payment.currency = "RUB";
        Ratio ratio = new Ratio();
        ratio.amount = 100;
        payment.ratios.add(ratio);
        payment.secondaryPayment = new Payment();
        payment.secondaryPayment.id = 1007001;
        Parcel parcel = Parcel.obtain();
        payment.writeToParcel(parcel, 0);
        // The position must go back to 0 before reading, otherwise CREATOR would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        Payment copy = Payment.CREATOR.createFromParcel(parcel);
        assertEquals(1007000, copy.id);
        assertEquals("RUB", copy.currency);
        assertEquals(100, ((Ratio) copy.ratios.get(0)).amount, 0);
        assertEquals(1007001, copy.secondaryPayment.id);
        // A nested payment that was null before writing must come back as null.
        assertNull(copy.wallet);
    }
}
