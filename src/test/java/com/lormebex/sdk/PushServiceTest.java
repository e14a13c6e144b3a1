/*
 * Runs PushService's task by hand with its timer cancelled, so each run makes exactly one fetch
 * from the messages path. The first run posts each pending message as a notification on the SDK
 * channel and acknowledges it with a push_ack ping. The second run still asks the server but posts
 * nothing more. The last test checks that destroying the service cancels its timer.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lormebex.sdk.util.NotificationBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Timer;

import stubserver.SdkServer;

public class PushServiceTest extends SdkTestCase {

    @Test
    public void pendingMessagesBecomeNotificationsEachAcknowledged() {
        GumpSDK.init(RuntimeEnvironment.getApplication(), "10001", "key");
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // Cancelling the timer stops scheduled runs from adding requests or notifications between
        // the explicit run() calls.
        ReflectionHelpers.<Timer>getField(service, "timer").cancel();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        service.pushTask.run();
        assertEquals(2, shadowOf(manager).size());
        // The notifications are looked up by the ids 2 and 3 they were posted under.
        Notification first = shadowOf(manager).getNotification(2);
        assertEquals("Welcome", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Thanks for playing", first.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationBuilder.CHANNEL_ID, first.getChannelId());
        // The channel's name comes from the push_channel string resource, through
        // NotificationBuilder.
        assertEquals("Game news", manager.getNotificationChannel(first.getChannelId()).getName());
        assertEquals("Gems are 20% off today", shadowOf(manager).getNotification(3).extras.getString(Notification.EXTRA_TEXT));
        // The acknowledgements are sent from other threads, so the test waits up to 5 seconds for
        // both.
        assertEquals(2, waitForRequests("/ping", 2).size());
        for (Map<String, String> ack : SdkServer.requests("/ping"))
            assertEquals("push_ack", ack.get("event"));

        service.pushTask.run();
        // The count stays at 2 even though a second fetch reached the server, as the next line
        // shows.
        assertEquals(2, shadowOf(manager).size());
        assertEquals(2, SdkServer.requests("/v1/push/messages.do").size());
    }

    @Test
    public void aDestroyedServiceStopsItsTimer() {
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();
        // The timer is read before destroy(), so the test still holds it afterwards.
        Timer timer = ReflectionHelpers.getField(controller.get(), "timer");
        controller.destroy();
        // A cancelled timer takes no new task.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new PushNotifyTask(controller.get()), 60000));
    }
}
