// Stand-in for the Facebook SDK (a sign-in service SDK, not rebuilt here): the app only asks it
// for the application context, which the running process hands out.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }
}
