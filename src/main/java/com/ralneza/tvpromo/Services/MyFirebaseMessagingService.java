/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification that opens
 * HomeActivity when tapped. onMessageReceived builds a one-shot PendingIntent, uses the body of
 * the message's notification payload when there is one, registers the high-importance channel on
 * Android O and later, and then posts the notification.
 */
package com.ralneza.tvpromo.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralneza.tvpromo.HomeActivity;
import com.ralneza.tvpromo.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code with FLAG_ONE_SHOT gives a PendingIntent that can be sent only
        // once.
        PendingIntent pendingIntent= PendingIntent.getActivity(this,1410,intent,PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Caravan")
                .setSmallIcon(R.drawable.shortcutlogo)
                .setContentTitle("Caravan Promo")
                .setContentText(remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification on a channel that does not exist is not shown, so the channel
        // is created before notify. Creating an existing channel again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("Caravan", "Caravan", NotificationManager.IMPORTANCE_HIGH));
        }
        // The ID is always 1410, so each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1410, notificationBuilder.build());

    }
}
