/*
 * When Firebase issues a new registration token, reads it, stores it under the key regId in the
 * private caravanApp preferences, and then logs it. No request leaves the device here; the
 * preference is the only place the token is kept.
 */
package com.ralneza.tvpromo.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = MyFirebaseInstanceIDService.class
			.getSimpleName();

	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		// The token is stored before it is logged, so the preference already holds the latest
		// value by the time the log line appears.
		storeRegIdInPref(refreshedToken);
		sendRegistrationToServer(refreshedToken);
	}

	private void sendRegistrationToServer(String token) {
		Log.e(TAG, "sendRegistrationToServer: " + token);
	}

	private void storeRegIdInPref(String token) {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"caravanApp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("regId", token);
		// commit writes synchronously and returns only after the write, unlike apply.
		editor.commit();
	}
}
