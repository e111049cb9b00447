/*
 * Opens an English home, picks a menu item through the activity's shadow, and waits until
 * R.id.frame holds the expected fragment with its list filled before reading the rendered views.
 * screen looks up whatever fragment the frame holds at that moment, so each check sees the swap
 * the click made. The timetable test also taps its first row and checks the intent that tap
 * recorded.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.fragment.HowItWorksFragment;
import com.ralneza.tvpromo.fragment.MoviesTableFragment;
import com.ralneza.tvpromo.fragment.NewHomeFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that HomeActivity's menu swaps into R.id.frame. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void allLanguageMoviesListWithItsTicker() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_all_movies);
        // The list fills from a later answer, so the test polls for both the fragment type and a
        // filled list.
        waitFor("the all-language movie list", () -> screen(home) instanceof NewHomeFragment
                && filled(screen(home).getView().findViewById(R.id.recyclerview_movies)));
        View view = screen(home).getView();
        // The ticker joins "title - channel" pairs; it must name an English movie and a Hindi one,
        // since this list spans languages.
        String ticker = ((TextView) view.findViewById(R.id.textview1)).getText().toString();
        assertTrue(ticker, ticker.contains("The Last Lighthouse - Northstar Movies")
                && ticker.contains("Dil Ki Dastak - Ganga Cinema"));
        View first = itemAt((RecyclerView) view.findViewById(R.id.recyclerview_movies), 0);
        // Each row shows its language, so the first row's label must not be blank.
        assertFalse(((TextView) first.findViewById(R.id.text_language)).getText().toString().isEmpty());
        assertFalse(view.findViewById(R.id.rela_animation).isShown());
    }

    @Test
    public void movieTimetableListsTodaysMoviesAndOpensOne() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_movie_table);
        waitFor("the movie timetable", () -> screen(home) instanceof MoviesTableFragment
                && filled(screen(home).getView().findViewById(R.id.recyclerview_movies)));
        View row = itemAt((RecyclerView) screen(home).getView().findViewById(R.id.recyclerview_movies), 0);
        // The first row is expected to carry today's date in dd-MM-yyyy, formatted in the default
        // locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                ((TextView) row.findViewById(R.id.text_date)).getText().toString());
        // The title is read before the tap, so it can be compared with the extra the tap puts on
        // the intent.
        String title = ((TextView) row.findViewById(R.id.text_title)).getText().toString();
        row.findViewById(R.id.linear_layout).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(RelatedProgramActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, detail.getStringExtra("title"));
    }

    @Test
    public void howItWorksShowsItsSteps() {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_how_it_works);
        // Idling the main looper applies the fragment swap the click queued; this test then checks
        // at once, without polling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen(home) instanceof HowItWorksFragment);
        String texts = shownTexts(screen(home).getView());
        assertTrue(texts, texts.contains("How it works") && texts.contains("Choose your language"));
    }

    private static Fragment screen(HomeActivity home) {
        // Returns the fragment the frame holds now, or null if none has been added.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
