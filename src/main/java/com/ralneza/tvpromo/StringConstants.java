package com.ralneza.tvpromo;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Backend URLs of the POST requests, and the user-facing text for each kind of Volley error.
 */
public class StringConstants {

    public static final String mainUrl = "http://www.tvpromo.example/api/";
    public static final String homePageMoviesUrl = "home_page_movies.php";
    public static final String moviesTableUrl = "movies_table.php";

    /**
     * Returns the message for the kind of error. The timeout text is compared by callers to decide
     * on a retry, so it must stay "Connection TimeOut! Please check your internet connection.".
     * NoConnectionError is tested before NetworkError, its superclass, so each kind keeps its own
     * text.
     */
    public static String ErrorMessage(VolleyError error) {
        String message;
        if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        } else if (error instanceof NoConnectionError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof AuthFailureError) {
            message = "Authentication failed! Please try again after some time!!";
        } else if (error instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof NetworkError) {
            message = "Network error! Please check your connection and try again.";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else {
            message = "Something went wrong! Please try again after some time!!";
        }
        return message;
    }
}
