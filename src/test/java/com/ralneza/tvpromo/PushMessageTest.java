/*
 * Calls two messaging services and the instance id service directly as Robolectric services, and
 * inspects what they leave behind. A data-only RemoteMessage is passed to onMessageReceived, and
 * the NotificationManager's shadow is read for the posted notification, its channel, title and
 * text, and the Intent its content PendingIntent saves. The token test reads the "caravanApp"
 * shared preferences for the "regId" the service stored and compares it with the token
 * FirebaseInstanceId reports. A notification on a channel that does not exist would be posted yet
 * not shown, so each message test also checks that its channel was created.
 */
package com.ralneza.tvpromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.ralneza.tvpromo.service.MyFirebaseInstanceIDService;
import com.ralneza.tvpromo.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A push message becomes a notification that opens HomeActivity; a new push token is stored. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushMessageIsShownOnAnExistingChannelAndOpensHome() {
        Map<String, String> data = new HashMap<>();
        // These values come back below as the notification's title and text.
        data.put("cotent_title", "Ironwood tonight");
        data.put("text", "Starts at 04:00 PM");
        data.put("image", "http://www.media.example/images/promo/2008.jpg");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // No message delivery is involved: the service is created by Robolectric and handed the
        // message directly.
        service.onMessageReceived(new RemoteMessage(data, null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for one message.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // On Android 8+ a notification on a channel that was never created is not shown.
        assertNotNull("channel " + shown.getChannelId(), manager.getNotificationChannel(shown.getChannelId()));
        // After one message exactly one channel exists.
        assertEquals(1, manager.getNotificationChannels().size());
        assertEquals("Ironwood tonight", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Starts at 04:00 PM", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the Intent wrapped in the PendingIntent, which a tap on the
        // notification would open.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void refreshedTokenIsStored() {
        // onTokenRefresh is called by hand, so no token change event is needed.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // Mode 0 is MODE_PRIVATE; null is returned if nothing was stored, which fails the next
        // check.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("caravanApp", 0).getString("regId", null);
        assertNotNull(stored);
        // The stored value must equal the token the library reports at this moment.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored);
    }

    /** The second service shows a data-only message (no notification part) on its channel. */
    @Test
    public void dataOnlyMessageIsShownByTheOtherServiceToo() {
        Map<String, String> data = new HashMap<>();
        data.put("text", "Starts at 04:00 PM");
        // The fully qualified name picks the MyFirebaseMessagingService in the Services package,
        // not the one imported above.
        Robolectric.buildService(com.ralneza.tvpromo.Services.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull("channel " + shown.getChannelId(), manager.getNotificationChannel(shown.getChannelId()));
        // The data has no title, so the title shown is "Caravan Promo".
        assertEquals("Caravan Promo", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
