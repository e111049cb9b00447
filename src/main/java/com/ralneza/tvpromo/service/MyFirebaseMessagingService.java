/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived reads its
 * values from the data payload and downloads the image on the delivering thread through
 * getBitmapfromUrl. It then hands everything to sendNotification, which builds a high-importance
 * notification whose tap opens HomeActivity. isAppIsInBackground is a separate static check of
 * whether this package is in the foreground. It is not called from the message path.
 */
package com.ralneza.tvpromo.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralneza.tvpromo.HomeActivity;
import com.ralneza.tvpromo.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = MyFirebaseMessagingService.class
			.getSimpleName();

	private static final int NOTIFICATION_ID_ACTIVITY = 9;

	Bitmap bitmap;

	@RequiresApi(api = Build.VERSION_CODES.O)
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		if (remoteMessage.getData().size() > 0) {
			Log.d(TAG, "Message data payload: " + remoteMessage.getData());
		}

		if (remoteMessage.getNotification() != null) {
			Log.d(TAG,
					"Message Notification Body: "
							+ remoteMessage.getNotification().getBody());
		}

		// Values come only from the data map, so a key the sender omits gives null. The key
		// spelling, cotent_title, must match the sender exactly.
		String cotent_title = remoteMessage.getData().get("cotent_title");
		String text = remoteMessage.getData().get("text");
		String imageUri = remoteMessage.getData().get("image");
		String anotherActivity = remoteMessage.getData().get("AnotherActivity");

		// A null, malformed or unreachable URL makes getBitmapfromUrl return null instead of
		// throwing. The notification is then still posted, only without a picture.
		bitmap = getBitmapfromUrl(imageUri);

		sendNotification(text, bitmap, anotherActivity, cotent_title);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void sendNotification(String text, Bitmap bitmap,
			String anotherActivity, String cotent_title) {
		Intent intent;
		intent = new Intent(MyFirebaseMessagingService.this, HomeActivity.class);

		// CLEAR_TOP closes any activities above an existing HomeActivity, so that instance comes
		// to the front instead of a new copy being stacked on it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 and FLAG_CANCEL_CURRENT cancel any earlier pending intent of this kind,
		// so only the newest notification's tap target stays valid.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				MyFirebaseMessagingService.this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		Uri defaultSoundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Notification channels exist only from Android O. The id "Caravan" here must match the id
		// passed to the builder below, or the notification has no channel to post to.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;

			String NOTIFICATION_CHANNEL_ID = "Caravan";
			NotificationChannel notificationChannel = new NotificationChannel(
					NOTIFICATION_CHANNEL_ID, "Caravan", importance);

			notificationChannel.setDescription(text);
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.RED);
			notificationChannel.enableVibration(true);
			// The array alternates off and on durations in milliseconds: it waits 100 ms, vibrates
			// 200 ms, pauses 300 ms, and so on.
			notificationChannel.setVibrationPattern(new long[] { 100, 200, 300,
					400, 500, 400, 300, 200, 400 });
			notificationManager.createNotificationChannel(notificationChannel);

		}

		// The notification id is always 0, so each new message replaces the previously shown
		// notification instead of adding another.
		notificationManager.notify(
				0,
				new NotificationCompat.Builder(this, "Caravan")
						.setSmallIcon(R.drawable.carava).setContentTitle(cotent_title)
						.setContentText(text).setLargeIcon(bitmap)
						.setContentIntent(pendingIntent)
						.setStyle(new NotificationCompat.BigPictureStyle()
								.bigPicture(bitmap).bigLargeIcon(null)).build());

	}

	/**
	 * Blocking download: any failure, whether a bad URL, a network error or an HTTP error status,
	 * is printed and turned into null. decodeStream also returns null when the bytes are not a
	 * decodable image.
	 */
	public Bitmap getBitmapfromUrl(String imageUrl) {
		try {
			URL url = new URL(imageUrl);

			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();

			connection.setDoInput(true);

			connection.connect();

			InputStream input = connection.getInputStream();

			return BitmapFactory.decodeStream(input);

		} catch (Exception e) {
			e.printStackTrace();
			return null;

		}
	}

	/**
	 * Starts from true and sets false only on a match. Above KITKAT_WATCH it scans running
	 * processes and returns false if any foreground-importance process lists this package.
	 * Otherwise it compares the package of the top activity in the most recent task.
	 */
	public static boolean isAppIsInBackground(Context context) {
		boolean isInBackground = true;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
				if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					for (String activeProcess : processInfo.pkgList) {
						if (activeProcess.equals(context.getPackageName())) {
							isInBackground = false;
						}
					}
				}
			}
		} else {
			List<ActivityManager.RunningTaskInfo> taskInfo = am
					.getRunningTasks(1);
			// Only one task is requested, so the package of its top activity alone decides the
			// result.
			ComponentName componentInfo = taskInfo.get(0).topActivity;
			if (componentInfo.getPackageName().equals(context.getPackageName())) {
				isInBackground = false;
			}
		}

		return isInBackground;
	}
}
