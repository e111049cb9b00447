package com.ralneza.tvpromo.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ralneza.tvpromo.StringConstants;

/**
 * Screen helpers: tells the user what went wrong with a request, and converts dp to pixels.
 */
public class SuportClass {

    private Context context;

    public SuportClass(Context context) {
        this.context = context;
    }

    /**
     * Shows the message for the kind of Volley error as a Toast.
     */
    public void ErrorMessage(VolleyError error) {
        ErrorMessage1(error);
    }

    /**
     * Shows the message for the kind of Volley error as a Toast and returns it, so callers can
     * compare it with the timeout text and retry.
     */
    public String ErrorMessage1(VolleyError error) {
        String message = StringConstants.ErrorMessage(error);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return message;
    }

    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
