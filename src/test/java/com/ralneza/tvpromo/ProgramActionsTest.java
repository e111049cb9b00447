/*
 * Tests the rating, favourite and reminder actions on the program detail screens, each opened with
 * openProgram for a programID and awaited until its title shows and loading is done. Before every
 * test, english() stores language "2" and name "English" through SharedPrefsUtils, so each screen
 * built later reads those preferences. After each action the test waits for loadingDone again,
 * because the screen reloads and only then shows the new icon or rating. Icons are compared by the
 * string iconOf gives, and dialogs are answered through answer, which checks the question before
 * tapping.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.dispatchers;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.loadingDone;
import static com.ralneza.tvpromo.TestSupport.openProgram;
import static com.ralneza.tvpromo.TestSupport.textOf;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.ChannelNewRelatedProgramActivity;
import com.ralneza.tvpromo.activity.RelatedMovieReviewsActivity;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rating, favourite and reminder on the program detail (RelatedProgramActivity): rate, favourite on and off,
 * reminder on and off; each time the screen reloads and shows the new state.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramActionsTest {

    @Before
    public void english() {
        // Written before any activity is built in the test, so every detail screen loads English
        // data.
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage("2");
        prefs.setLanguagName("English");
    }

    @Test
    public void touchOnTheRatingBarRatesTheProgram() throws Exception {
        // 1009 Manjal Veedu: no seed ratings, so the overall rating is this user's.
        Activity detail = loaded("1009");
        RatingBar bar = detail.findViewById(R.id.bar);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 70% along the bar and 5 pixels down, act as a tap rather
        // than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.7f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 0.7f, 5, 0));
        // Rating starts a reload; the text and bar are read only after loading is done, as they
        // show the reloaded overall rating.
        waitFor("the reload after rating", () -> loadingDone(detail));
        assertEquals("4", textOf(detail, R.id.ratting_text));
        assertEquals(4f, bar.getRating(), 0f);
    }

    /**
     * On each detail screen a drag on the rating bar shows 1 to 5 stars, 5 past the right edge,
     * and sends only the rating where the finger lifts, on the screen's own request queue.
     */
    @Test
    public void dragOnTheRatingBarShowsAtMostFiveAndSendsOnlyOnLift() throws Exception {
        // Three different detail activities, each with its own program, so the same drag is
        // checked on each screen.
        Activity[] screens = {loaded("2006"), loaded(ChannelNewRelatedProgramActivity.class, "2020"),
                loaded(RelatedMovieReviewsActivity.class, "2005")};
        for (Activity detail : screens) {
            RatingBar bar = detail.findViewById(R.id.bar);
            // Thread count before the drag; it must be the same right after the lift, so the
            // rating did not start a new request queue.
            int threads = dispatchers();
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.1f, 5, 0));
            // The finger moves to the right edge and then lifts at 110% of the width, past the
            // bar; the shown rating must still stop at 5.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), 5, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 1.1f, 5, 0));
            // The class name is the assertion message, so a failure tells which of the three
            // screens broke.
            assertEquals(detail.getClass().getSimpleName(), "5", textOf(detail, R.id.ratting_text));
            assertEquals(detail.getClass().getSimpleName(), threads, dispatchers());
        }
    }

    /** The bell tapped before the program's details arrive asks to set the reminder. */
    @Test
    public void bellBeforeTheDetailsArriveAsksToSetTheReminder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedProgramActivity.class).putExtra("programID", "2005");
        // Built with create() only, not setup(), so the activity is never started or resumed when
        // the bell is tapped.
        Activity detail = Robolectric.buildActivity(RelatedProgramActivity.class, intent).create().get();
        detail.findViewById(R.id.bell_icon).performClick();
        assertEquals("You will receive notifications regarding this program",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().trim());
    }

    @Test
    public void favouriteTurnsOnThenOff() throws Exception {
        Activity detail = loaded("2004");
        // "love" is the icon for a program that is not a favourite and "fav" for one that is;
        // program 2004 starts as not a favourite.
        assertEquals("love", iconOf(detail, R.id.fav_icon));
        detail.findViewById(R.id.fav_icon).performClick();
        // The toast is shown before the reload, so it is checked at once and the icon only after
        // loadingDone.
        assertEquals("Added to your favourite programs", ShadowToast.getTextOfLatestToast());
        waitFor("the reload after adding", () -> loadingDone(detail));
        assertEquals("fav", iconOf(detail, R.id.fav_icon));

        // A second tap on the now filled icon must remove the favourite and turn the icon back.
        detail.findViewById(R.id.fav_icon).performClick();
        assertEquals("Removed from your favourite programs", ShadowToast.getTextOfLatestToast());
        waitFor("the reload after removing", () -> loadingDone(detail));
        assertEquals("love", iconOf(detail, R.id.fav_icon));
    }

    /**
     * The bell asks first; on a later visit it must ask about this program's own reminder, not
     * about the last related program's (the related programs, which have none, set it).
     */
    @Test
    public void reminderTurnsOnThenOffThroughTheBellsQuestions() throws Exception {
        Activity first = loaded("2005");
        // "remainder" is the bell icon with no reminder set and "reminderye" the one with a
        // reminder.
        assertEquals("remainder", iconOf(first, R.id.bell_icon));
        first.findViewById(R.id.bell_icon).performClick();
        // The positive button confirms; the question text alone tells setting from removing.
        answer("You will receive notifications regarding this program", DialogInterface.BUTTON_POSITIVE);
        waitFor("the reload after setting the reminder", () -> loadingDone(first));
        assertEquals("reminderye", iconOf(first, R.id.bell_icon));

        // A new screen for the same program, so its bell must come from the stored reminder, not
        // from the first screen's state.
        Activity again = loaded("2005");
        assertEquals("reminderye", iconOf(again, R.id.bell_icon));
        again.findViewById(R.id.bell_icon).performClick();
        answer("Are you sure you want to hide notifications regarding this program ?", DialogInterface.BUTTON_POSITIVE);
        waitFor("the reload after removing the reminder", () -> loadingDone(again));
        assertEquals("remainder", iconOf(again, R.id.bell_icon));
    }

    private static Activity loaded(String programId) throws Exception {
        // RelatedProgramActivity is the screen used when no other class is given.
        return loaded(RelatedProgramActivity.class, programId);
    }

    private static Activity loaded(Class<? extends Activity> screen, String programId) throws Exception {
        // Every program here is opened with "Movies on TV" as its list name.
        Activity detail = openProgram(screen, programId, "Movies on TV");
        // The title alone is not enough: loading must also be done so no reload is still running
        // when the test acts.
        waitFor("program " + programId, () -> textOf(detail, R.id.movie_title).length() > 0 && loadingDone(detail));
        return detail;
    }

    /** Checks the question of the dialog now shown and taps its button. */
    private static void answer(String question, int button) {
        // The latest dialog is whichever was shown last, so answer must be called right after the
        // tap that opens it.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) shown.findViewById(android.R.id.message)).getText().toString().trim());
        ((AlertDialog) shown).getButton(button).performClick();
    }
}
