package com.lormebex.sdk.bean;

/**
 * A card of the billing list.
 */
public class CardItem {
    public String serviceId;
    public String name;

    public String getName() {
        return name;
    }
}
