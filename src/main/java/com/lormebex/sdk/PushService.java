/*
 * Long-running service that drives push notifications: its timer runs PushNotifyTask first after
 * 10 seconds and then every 60 seconds, and onDestroy cancels the timer. START_STICKY asks the
 * system to restart the service if it is killed, and onBind returns null, so binding is not
 * supported.
 */
package com.lormebex.sdk;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class PushService extends Service{

    private Timer timer = new Timer();
    TimerTask pushTask = new PushNotifyTask(this);
    NotificationManager notificationManager;
    @Override
    public void onCreate() {
        super.onCreate();
        timer.scheduleAtFixedRate(pushTask, 10000, 60000); //每分鐘執行一次
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    final void startAckThread(){
        new PushAckThread(this).start();
    }
}
