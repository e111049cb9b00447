/*
 * Checks two shared helpers under Robolectric. The unique id that SharedPrefsUtils hands out is
 * created on first read and then returned unchanged by later instances, whether they are built
 * from the application or from an activity. SuportClass.ErrorMessage1 both toasts and returns a
 * different text for each of six Volley error kinds, and the timeout text comes first.
 */
package com.ralneza.tvpromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.Set;

/** Rules of the app's shared classes that every screen rests on (the user key, the error texts). */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesRulesTest {

    @Test
    public void userKeyIsMadeOnceAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        // The first read on a fresh install creates the key, so a non-empty result proves that
        // creation happened.
        String key = new SharedPrefsUtils(app).getUniq_id();
        assertFalse(key.isEmpty());
        // A second, separate SharedPrefsUtils must read the stored key back rather than make a new
        // one.
        assertEquals(key, new SharedPrefsUtils(app).getUniq_id());
        Activity screen = Robolectric.setupActivity(Activity.class);
        // An activity context has to reach the same stored value as the application context, so
        // every screen sees one key.
        assertEquals(key, new SharedPrefsUtils(screen).getUniq_id());
    }

    @Test
    public void eachVolleyErrorKindHasItsOwnMessage() {
        SuportClass support = new SuportClass(RuntimeEnvironment.getApplication());
        // The timeout error comes first on purpose: the closing assertion reads the first element
        // of the insertion-ordered set.
        VolleyError[] kinds = {new TimeoutError(), new NoConnectionError(), new AuthFailureError(),
                new ServerError(), new NetworkError(), new ParseError()};
        // LinkedHashSet keeps insertion order and drops duplicates, so a final size of 6 means no
        // two kinds share a text.
        Set<String> texts = new LinkedHashSet<>();
        for (VolleyError kind : kinds) {
            String text = support.ErrorMessage1(kind);
            // The returned text must equal the toast just shown, so the method both displays and
            // returns the same message.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
            texts.add(text);
        }
        // The set's own text is the failure message, so a duplicate shows which texts collapsed.
        assertEquals(texts.toString(), 6, texts.size());
        // Callers retry when they get exactly this text.
        assertEquals("Connection TimeOut! Please check your internet connection.", texts.iterator().next());
    }
}
