package com.lormebex.sdk.bean;

/**
 * An amount offered for a billing card.
 */
public class AmountItem {
    public String storeProductServiceId;
    public String gameProductName;
    public int price;

    public String getDisplayName() {
        return gameProductName + " (" + price + ")";
    }
}
