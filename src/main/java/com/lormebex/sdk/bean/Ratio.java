package com.lormebex.sdk.bean;

import java.io.Serializable;

/**
 * One amount a payment offers: what it costs and what the player gets.
 */
public class Ratio implements Serializable {
    public float amount;
    public String currency;
    public float price;
    public String productId;
    public String product;
    public int rewardAmount;
    public String rewardName;
    public int quantity;
    public String unit;
}
