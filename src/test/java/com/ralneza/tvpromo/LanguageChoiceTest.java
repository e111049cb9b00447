/*
 * Walks a full language switch: an English home is loaded, its language menu item finishes it and
 * starts LanguageNewActivity, tapping Hindi starts DisplayLanguageContentActivty, and that screen
 * later starts HomeActivity, whose movie rows and TV guide must then show Hindi titles and no
 * English ones. Each next screen is built by Robolectric from the intent the previous one
 * recorded, so the chain runs one step at a time under the test's control. The second test taps
 * each of thirteen language views on a fresh chooser and requires that chooser to finish.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.tabShown;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.DisplayLanguageContentActivty;
import com.ralneza.tvpromo.activity.LanguageNewActivity;
import com.ralneza.tvpromo.fragment.NowFragment;
import com.ralneza.tvpromo.fragment.NowNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Later choice: the language picked from the menu is the one every list then follows. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {

    @Test
    public void languageChosenFromTheMenuChangesTheLists() throws Exception {
        HomeActivity english = homeInLanguage("2", "English");
        // The rows fill from answers that arrive later, so waitFor polls; homeMovies gives ""
        // until the row is filled, which keeps contains false while loading.
        waitFor("the English movie home", () -> homeMovies(english).contains("The Last Lighthouse"));

        shadowOf(english).clickMenuItem(R.id.menu_language);
        // The English home must finish itself here, or Back from the Hindi home at the end would
        // land on it again.
        assertTrue("the English home must not stay behind the chooser", english.isFinishing());
        Intent chooser = shadowOf(english).getNextStartedActivity();
        assertEquals(LanguageNewActivity.class.getName(), chooser.getComponent().getClassName());
        // setup runs create, start and resume, so the language views exist before performClick.
        Activity language = Robolectric.buildActivity(LanguageNewActivity.class, chooser).setup().get();
        language.findViewById(R.id.hindi).performClick();

        Intent shown = shadowOf(language).getNextStartedActivity();
        Activity chosen = Robolectric.buildActivity(DisplayLanguageContentActivty.class, shown).setup().get();
        assertEquals("Hindi", ((TextView) chosen.findViewById(R.id.lan_title)).getText().toString());
        Intent[] next = new Intent[1];
        // The display screen starts HomeActivity only after a while, so the test polls; the
        // one-slot array lets the lambda keep the intent it found, since a lambda cannot assign a
        // local variable.
        waitFor("the way back to HomeActivity", () -> (next[0] = shadowOf(chosen).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

        HomeActivity hindi = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        waitFor("the Hindi movie home", () -> homeMovies(hindi).contains("Dil Ki Dastak"));
        // Checks that the English movie is gone, not only that a Hindi one appeared.
        assertFalse(homeMovies(hindi).contains("The Last Lighthouse"));

        shadowOf(hindi).clickMenuItem(R.id.menu_tv_guide);
        waitFor("the Hindi TV guide", () -> tabShown(hindi) instanceof NowFragment
                && filled(tabShown(hindi).getView().findViewById(R.id.rvList3)));
        String guide = shownTexts(tabShown(hindi).getView());
        // The guide text is the failure message, so a failure shows what was listed.
        assertTrue(guide, guide.contains("Kumkum Ki Chhaya") && !guide.contains("Harbor Lane"));

        hindi.onBackPressed();
        // Both activities finishing means no earlier home is left for Back to return to.
        assertTrue("Back leaves the app, with no English home left to return to",
                hindi.isFinishing() && english.isFinishing());
    }

    /** Every language leaves the chooser behind, so Back from its home never returns to it. */
    @Test
    public void everyLanguageFinishesTheChooser() {
        int[] languages = {R.id.english, R.id.hindi, R.id.kannada, R.id.malaiyalam, R.id.tamil, R.id.telugu,
                R.id.bengali, R.id.marathi, R.id.urdu, R.id.gujarati, R.id.odia, R.id.punjabi, R.id.assami};
        for (int language : languages) {
            // A fresh chooser for each language, since a clicked one is already finishing.
            Activity chooser = Robolectric.buildActivity(LanguageNewActivity.class).setup().get();
            chooser.findViewById(language).performClick();
            // The resource entry name as message tells which language's click left the chooser
            // open.
            assertTrue(chooser.getResources().getResourceEntryName(language), chooser.isFinishing());
        }
    }

    /** What the Home tab's rows show, once its Movies on TV row is filled. */
    private static String homeMovies(HomeActivity home) {
        // The tab may still be another fragment or its row may be unfilled; either way "" is
        // returned so callers' contains checks stay false.
        if (!(tabShown(home) instanceof NowNewFragment) || !filled(tabShown(home).getView().findViewById(R.id.rvList2))) {
            return "";
        }
        return shownTexts(tabShown(home).getView());
    }
}
