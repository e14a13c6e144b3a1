/* Stand-in for the Coda payment SDK's PayInfo: the order handed to pay(). */
package com.zensara.sdk.model;

import java.util.ArrayList;

public class PayInfo {

    private final String merchantKey;
    private final String orderId;
    private final short primaryServiceCode;
    private final short secondaryServiceCode;
    private final String environment;
    private final ArrayList<ItemInfo> items;

    public PayInfo(String merchantKey, String orderId, short primaryServiceCode, short secondaryServiceCode,
                   String environment, ArrayList<ItemInfo> items) {
        this.merchantKey = merchantKey;
        this.orderId = orderId;
        this.primaryServiceCode = primaryServiceCode;
        this.secondaryServiceCode = secondaryServiceCode;
        this.environment = environment;
        this.items = items;
    }

    public String getOrderId() {
        return orderId;
    }
}
