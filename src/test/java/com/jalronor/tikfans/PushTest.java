/*
 * Feeds MyFirebaseService.onMessageReceived first a data-only message and then one with a
 * notification part, reading what was posted from Robolectric's shadow NotificationManager. Only
 * the notification part posts anything. It goes on the default channel, which must already exist,
 * and tapping it opens SplashActivity.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.jalronor.tikfans.service.MyFirebaseService;
import com.jalronor.tikfans.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

public class PushTest extends AppTestBase {
    @Test
    public void notificationPayloadPostsNotificationOpeningSplash() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        NotificationManager system = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = Shadows.shadowOf(system);

        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), null));
        // A payload with data and no notification part posts nothing.
        assertEquals(0, manager.size());

        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(),
                new RemoteMessage.Notification("Title", "Body")));
        assertEquals(1, manager.size());
        Notification notification = manager.getAllNotifications().get(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // The channel must have been created, since from Android O a notification on a channel
        // that does not exist is not shown.
        assertTrue(system.getNotificationChannel(notification.getChannelId()) != null);
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it wraps.
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }
}
