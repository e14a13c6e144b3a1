/* Stand-in for the PayPal Android SDK's PayPalItem: one line of a payment. */
package com.paypal.android.sdk.payments;

import java.math.BigDecimal;

public class PayPalItem {

    final String name;
    final int quantity;
    final BigDecimal price;
    final String currency;
    final String sku;

    public PayPalItem(String name, int quantity, BigDecimal price, String currency, String sku) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.sku = sku;
    }

    /** Sum of price times quantity over the items. */
    public static BigDecimal getItemTotal(PayPalItem[] items) {
        BigDecimal total = BigDecimal.ZERO;
        for (PayPalItem item : items) {
            total = total.add(item.price.multiply(BigDecimal.valueOf(item.quantity)));
        }
        return total;
    }
}
