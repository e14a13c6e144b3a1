package com.lormebex.sdk.util;

import android.app.Notification;
import android.content.Context;

import com.lormebex.sdk.bean.PushMessage;

/**
 * Makes a push message a notification with the icon, title and text it carries.
 */
public class NotificationBuilder {

    public Notification build(Context context, PushMessage message) {
        return new Notification.Builder(context)
                .setSmallIcon(ResourceUtil.getDrawableId(context, message.icon))
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true)
                .build();
    }
}
