/*
 * Holds a logged-in player's user id and session key.
 */
package com.lormebex.sdk.bean;

public class Account {
    public String userId;
    public String sessionKey;
}
