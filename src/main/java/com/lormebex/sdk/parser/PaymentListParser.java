/*
 * Turns parsed JSON replies into beans. parse() maps each element of a baseData list to a Payment.
 * parsePayment reads the flat fields, turns each "ratios" element into a Ratio, and calls itself
 * for the four nested payment objects. parseAccount reads the login reply's "data" object. A
 * missing object becomes null, and a missing number becomes zero through number().
 */
package com.lormebex.sdk.parser;

import com.lormebex.sdk.bean.Account;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.json.PayListJson;

import java.util.ArrayList;
import java.util.List;

public class PaymentListParser {

    /**
     * The payments of a baseData reply; null without a list.
     */
    public static List<Payment> parse(PayListJson payList) {
        // A null list gives null, while a list with no elements gives an empty list, so callers
        // can tell the two apart.
        if (payList == null)
            return null;
        List<Payment> payments = new ArrayList<Payment>();
        // A null element adds a null entry at its index, so positions in the result match the
        // reply.
        for (int i = 0; i < payList.size(); i++)
            payments.add(parsePayment(payList.get(i)));
        return payments;
    }

    /**
     * The account of a login reply; null when it has no data.
     */
    public static Account parseAccount(JsonObject reply) {
        // For a reply without "data", such as {"code":100101}, this returns null.
        JsonObject data = reply.getJsonObject("data");
        if (data == null)
            return null;
        Account account = new Account();
        account.userId = data.getString("userId");
        account.sessionKey = data.getString("sessionKey");
        return account;
    }

    private static Payment parsePayment(JsonObject json) {
        // The recursion stops here. Each nested payment missing from the reply leaves its field
        // null, and the depth follows the JSON nesting.
        if (json == null)
            return null;
        Payment payment = new Payment();
        payment.id = json.getInt("id");
        payment.currency = json.getString("currency");
        payment.publicKey = json.getString("publicKey");
        payment.clientId = json.getString("clientId");
        payment.merchantId = json.getString("merchantId");
        payment.secretKey = json.getString("secretKey");
        // Ratios are added in array order. GooglePayClickListener relies on this, because it picks
        // a ratio by the index of the checked choice. A missing array adds nothing.
        PayListJson ratios = json.getArray("ratios");
        for (int i = 0; ratios != null && i < ratios.size(); i++)
            payment.ratios.add(parseRatio(ratios.get(i)));
        payment.wallet = parsePayment(json.getJsonObject("wallet"));
        payment.billingPayment = parsePayment(json.getJsonObject("billingPayment"));
        payment.secondaryPayment = parsePayment(json.getJsonObject("secondaryPayment"));
        payment.tertiaryPayment = parsePayment(json.getJsonObject("tertiaryPayment"));
        return payment;
    }

    private static Ratio parseRatio(JsonObject json) {
        Ratio ratio = new Ratio();
        ratio.amount = number(json, "amount");
        ratio.currency = json.getString("currency");
        ratio.price = number(json, "price");
        ratio.productId = json.getString("productId");
        ratio.product = json.getString("product");
        // The cast truncates, so a value of 12.9 becomes 12.
        ratio.rewardAmount = (int) number(json, "rewardAmount");
        ratio.rewardName = json.getString("rewardName");
        ratio.quantity = (int) number(json, "quantity");
        ratio.unit = json.getString("unit");
        return ratio;
    }

    /**
     * Values are read as text and parsed, so "4.99" becomes 4.99f, and a missing key gives 0.
     */
    private static float number(JsonObject json, String key) {
        String value = json.getString(key);
        return value == null ? 0 : Float.parseFloat(value);
    }
}
