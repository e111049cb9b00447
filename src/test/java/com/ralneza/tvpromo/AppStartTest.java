/*
 * Drives the app's start in Robolectric, one screen at a time: each step reads the intent that the
 * previous screen started and builds the next activity from it, so the steps only work in this
 * order. The first test goes from the intro's Cancel through a HomeActivity that finishes itself,
 * the language chooser and the English pick, to a HomeActivity showing HomeFragmentNew with a
 * filled movie list. The second builds, recreates and destroys the intro three times and expects
 * the count of timer threads to fall back to where it started.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.timerThreads;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralneza.tvpromo.activity.DisplayLanguageContentActivty;
import com.ralneza.tvpromo.activity.HomepageTextSwipeActivity;
import com.ralneza.tvpromo.activity.LanguageNewActivity;
import com.ralneza.tvpromo.fragment.HomeFragmentNew;
import com.ralneza.tvpromo.fragment.NowNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start (README): intro, Cancel, first-run language choice, then the movie home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void introLeadsThroughTheLanguageChoiceToTheMovieHome() throws Exception {
        HomepageTextSwipeActivity intro = Robolectric.setupActivity(HomepageTextSwipeActivity.class);
        System.out.println("Intro screen:\n" + shownTexts(intro.getWindow().getDecorView()));
        intro.findViewById(R.id.text_cancel).performClick();

        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity firstHome = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // This first HomeActivity must finish itself at once; the intent it started instead is
        // read on the next line.
        assertTrue(firstHome.isFinishing());

        Intent chooser = shadowOf(firstHome).getNextStartedActivity();
        assertEquals(LanguageNewActivity.class.getName(), chooser.getComponent().getClassName());
        Activity language = Robolectric.buildActivity(LanguageNewActivity.class, chooser).setup().get();
        System.out.println("Language chooser:\n" + shownTexts(language.getWindow().getDecorView()));
        language.findViewById(R.id.english).performClick();

        Intent shown = shadowOf(language).getNextStartedActivity();
        final Activity chosen = Robolectric.buildActivity(DisplayLanguageContentActivty.class, shown).setup().get();
        final Intent[] next = new Intent[1];
        // The move on to HomeActivity may come after setup, so the test waits for the started
        // intent; the one-element array lets the lambda hand that intent out.
        waitFor("the way on to HomeActivity", () -> (next[0] = shadowOf(chosen).getNextStartedActivity()) != null);

        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragmentNew);
        // The movies arrive after setup, so the check waits until NowNewFragment's list has an
        // adapter with at least one row; a null adapter counts as not ready yet.
        waitFor("the Home tab's movies", () -> {
            NowNewFragment now = (NowNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            RecyclerView movies = now.getView().findViewById(R.id.rvList);
            return movies.getAdapter() != null && movies.getAdapter().getItemCount() > 0;
        });
        System.out.println("HomeActivity:\n" + shownTexts(activity.getWindow().getDecorView()));
    }

    /** The intro's page timer ends with the screen, also when it is recreated. */
    @Test
    public void introTimerEndsWithTheScreen() throws Exception {
        // Taken before any intro exists, so the wait below expects the timers of all three intros,
        // including those started again by recreate, to be gone.
        long before = timerThreads();
        for (int i = 0; i < 3; i++) {
            ActivityController<HomepageTextSwipeActivity> intro = Robolectric.buildActivity(HomepageTextSwipeActivity.class).setup();
            // Recreating makes a second instance, so a timer left running by the first one would
            // keep the thread count above the starting value.
            intro.recreate();
            intro.pause().stop().destroy();
        }
        waitFor("the intro timers to end", () -> timerThreads() <= before);
    }
}
