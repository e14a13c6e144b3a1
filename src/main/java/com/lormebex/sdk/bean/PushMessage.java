/*
 * Holds one push message's id, title, content and icon.
 */
package com.lormebex.sdk.bean;

public class PushMessage {
    public int id;
    public String title;
    public String content;
    public String icon;
}
