/*
 * Follows one item from the home screen's Movies on TV row into RelatedProgramActivity and checks
 * what the detail shows and shares. The test sets the language through SharedPrefsUtils, builds
 * HomeActivity, waits for the Home tab's row to fill, taps the first row and takes the Intent that
 * tap started. That Intent builds the detail activity, so the program chosen in the row is the one
 * the detail loads. Title, time, date, DTH numbers, related programs, images and the share chooser
 * are then checked against the row's title and the shown time.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A program tapped in a list of the running app opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailTest {

    @Test
    public void movieOnTheHomeOpensItsDetailWithDthNumbersRelatedProgramsAndShare() throws Exception {
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage("2");
        prefs.setLanguagName("English");
        // setup() takes the activity through create, start and resume, so the Home tab's fragment
        // can appear in frame_layout.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the lambda, which may only use effectively final locals, hand
        // the found list back to the test.
        final RecyclerView[] movies = new RecyclerView[1];
        waitFor("the Home tab's Movies on TV row", () -> {
            View now = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
            // Looked up on every check and kept in movies[0] for use after the wait.
            movies[0] = now.findViewById(R.id.rvList2);
            return movies[0].getAdapter() != null && movies[0].getAdapter().getItemCount() > 0;
        });
        View row = TestSupport.itemAt(movies[0], 0);
        // Read before the tap so the detail screen can be compared with the row it came from.
        String rowTitle = ((TextView) row.findViewById(R.id.movie_title)).getText().toString();
        row.findViewById(R.id.linear_layout).performClick();

        // Robolectric does not start the next activity itself; the started Intent is read from the
        // shadow and built by hand below.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RelatedProgramActivity.class.getName(), opened.getComponent().getClassName());
        final RelatedProgramActivity detail = Robolectric.buildActivity(RelatedProgramActivity.class, opened).setup().get();
        final RecyclerView dth = detail.findViewById(R.id.channel_recycler_view);
        final RecyclerView related = detail.findViewById(R.id.rvList_related);
        // Both lists must have adapters before any shown value is read.
        waitFor("the program's details", () -> related.getAdapter() != null && dth.getAdapter() != null);
        // Prints every shown text to help read a failure; it asserts nothing.
        System.out.println("RelatedProgramActivity:\n" + shownTexts(detail.getWindow().getDecorView()));

        assertEquals(rowTitle, ((TextView) detail.findViewById(R.id.movie_title)).getText().toString());
        String time = ((TextView) detail.findViewById(R.id.time)).getText().toString();
        // Twelve-hour time with two-digit hour and minute, as in "04:00 PM"; the same string must
        // appear in the shared text below.
        assertTrue(time, time.matches("\\d\\d:\\d\\d [AP]M"));
        // Two digits, two digits and four digits, as in "01-01-2030".
        assertTrue(((TextView) detail.findViewById(R.id.date)).getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));
        // English movies are on Northstar Movies (seed: DTH 5 number 522, DTH 1 number 922).
        assertEquals(2, dth.getAdapter().getItemCount());
        assertEquals("522", ((TextView) TestSupport.itemAt(dth, 0).findViewById(R.id.dth_number)).getText().toString());
        assertEquals("922", ((TextView) TestSupport.itemAt(dth, 1).findViewById(R.id.dth_number)).getText().toString());
        assertTrue(related.getAdapter().getItemCount() > 0);
        String relatedTitle = ((TextView) TestSupport.itemAt(related, 0).findViewById(R.id.movie_title)).getText().toString();
        // The first related program must have a title and must not be the program itself.
        assertTrue(relatedTitle.length() > 0 && !relatedTitle.equals(rowTitle));
        // The picture and the channel logo are awaited on their own, after the text checks.
        waitFor("the picture and the channel logo",
                () -> ((ImageView) detail.findViewById(R.id.full_image)).getDrawable() != null
                        && ((ImageView) detail.findViewById(R.id.channel_icon)).getDrawable() != null);

        detail.findViewById(R.id.share).performClick();
        // The share tap starts a chooser, whose EXTRA_INTENT holds the ACTION_SEND Intent with the
        // text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The expected start ends with "on" and two spaces, and it is matched exactly.
        assertTrue(text, text.startsWith("Watch " + rowTitle + " on  "));
        assertTrue(text, text.contains(" at " + time + " in Northstar Movies."));
    }
}
