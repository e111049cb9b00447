/*
 * Opens the Trailers tab of HomeActivity with English preset and checks that it lists six
 * trailers, the first titled "Coming Soon". It taps that first item, checks that the recorded
 * intent targets RelativeTrailersActivity and builds that activity from the same intent. Then it
 * checks the title, the URL loaded into the player, a list of five other trailers and a hidden
 * progress bar.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filledList;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelativeTrailersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Trailers tab, and one trailer playing with the other trailers below it. */
@RunWith(RobolectricTestRunner.class)
public class TrailersTest {

    @Test
    public void tappedTrailerPlaysWithTheOtherTrailersListed() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Tapping the strip entry swaps in the Trailers fragment. Its list fills only after the
        // Volley answer, hence filledList.
        home.findViewById(R.id.trailer_linear).performClick();
        RecyclerView trailers = filledList("the trailers", home, R.id.rvTrailers);
        assertEquals(6, trailers.getAdapter().getItemCount());
        // itemAt lays the list out first, because a RecyclerView has no view holders until it is
        // measured.
        View first = itemAt(trailers, 0);
        assertEquals("Coming Soon", text(first, R.id.movie_title));

        first.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity itself from that intent to keep its extras.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RelativeTrailersActivity.class.getName(), open.getComponent().getClassName());
        RelativeTrailersActivity playing = Robolectric.buildActivity(RelativeTrailersActivity.class, open).setup().get();
        RecyclerView others = filledList("the other trailers", playing, R.id.rv_other_trailers);
        // The title is set when a later answer arrives, so it is awaited rather than read at once.
        waitFor("the trailer title", () -> text(playing.getWindow().getDecorView(), R.id.trailer_title).length() > 0);
        assertEquals("Coming Soon", text(playing.getWindow().getDecorView(), R.id.trailer_title));
        WebView player = playing.findViewById(R.id.trailer_webview);
        // The shadow keeps the last URL passed to loadUrl, which shows what the player was asked
        // to play.
        assertEquals("http://www.tvpromo.example/embed/2054.html", shadowOf(player).getLastLoadedUrl());
        // Five other trailers against the tab's six.
        assertEquals(5, others.getAdapter().getItemCount());
        assertEquals("Trailer Park", text(itemAt(others, 0), R.id.movie_title));
        // The progress bar must be GONE once the answers have been shown.
        assertEquals(View.GONE, playing.findViewById(R.id.trailer_progress).getVisibility());
    }

    /**
     * It fails with a cast or null error if the id is absent or not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
