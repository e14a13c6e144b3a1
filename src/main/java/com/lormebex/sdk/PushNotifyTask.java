/*
 * Runs on PushService's timer thread: it loads stored push messages, builds a notification for
 * each, posts it through the service's NotificationManager and starts an acknowledgement thread. A
 * null list ends the run with nothing posted.
 */
package com.lormebex.sdk;

import android.app.Notification;

import com.lormebex.sdk.bean.PushMessage;
import com.lormebex.sdk.store.MessageStore;
import com.lormebex.sdk.util.NotificationBuilder;

import java.util.List;
import java.util.TimerTask;

class PushNotifyTask extends TimerTask{
    final PushService service;

    PushNotifyTask(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        List<PushMessage> pushMessages = new MessageStore(service.getApplicationContext()).loadMessages();
        if (pushMessages == null)
            return;

        NotificationBuilder nb = new NotificationBuilder();
        for(PushMessage pushMessage : pushMessages){
            Notification notification = nb.build(service.getApplicationContext(), pushMessage);
            try {
                // The notification id is the message id plus one, so a later message with the same
                // id replaces the earlier notification. A failure for one message is printed and
                // the loop moves on.
                service.notificationManager.notify(pushMessage.id + 1, notification);
                service.startAckThread();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
