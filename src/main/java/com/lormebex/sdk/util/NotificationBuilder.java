package com.lormebex.sdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lormebex.sdk.bean.PushMessage;

/**
 * Makes a push message a notification with the icon, title and text it carries. From Android 8
 * on it is built for the SDK's notification channel, created here; creating it again does nothing.
 */
public class NotificationBuilder {
    public static final String CHANNEL_ID = "lormebex_push";

    public Notification build(Context context, PushMessage message) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    ResourceUtil.getString(context, "push_channel"), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder
                .setSmallIcon(ResourceUtil.getDrawableId(context, message.icon))
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true)
                .build();
    }
}
