package com.ralneza.tvpromo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

public class AppUtils {

	/**
	 * True for null, "", or a string made only of spaces. Tabs or newlines count as not empty.
	 */
	public static boolean isEmpty(String str) {
		return (str == null || str.equals("") || str.matches(" *"));
	}

	/**
	 * Null returns false rather than throwing.
	 */
	public static boolean isValidEmail(String target) {
		return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * True only when the active network is Wi-Fi or mobile. Other types, such as ethernet, return
	 * false.
	 */
	public static boolean isConnected(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;

		return info != null
				&& (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE);
	}
	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public static String milliSecondsToTimer(long milliseconds){
		// Example: 3723000 ms gives hours 1, minutes 2, seconds 3, so "1:2:03". 65000 ms gives
		// "1:05". Minutes are never zero-padded.
		String finalTimerString = "";
		String secondsString = "";

		// Convert total duration into time
		int hours = (int)( milliseconds / (1000*60*60));
		int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}

		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		// return timer string
		return finalTimerString;
	}
}
