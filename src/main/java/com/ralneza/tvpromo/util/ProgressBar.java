package com.ralneza.tvpromo.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wraps one spinner ProgressDialog made from the given context. show sets the message and
 * cancelability on every call before displaying the dialog.
 */
public class ProgressBar {

	Context context;
	private ProgressDialog pDialog;
	public ProgressBar(Context ctx) {
		pDialog = new ProgressDialog(ctx);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setCancelable(false);
	}
	public void show(String message, boolean isCancel) {
		pDialog.setMessage(message);
		pDialog.setCancelable(isCancel);
		pDialog.show();
	}
	public void dismiss() {
		// The isShowing check makes dismiss do nothing when the dialog is not on screen.
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

}
