/*
 * Opens each See all screen from its link on the home, the TV guide or the Mega Hit tab, waits for
 * its list to fill, and follows the first item into the matching detail activity. Links are
 * clicked in a HomeActivity from homeInLanguage; listFilled takes the Intent the click started,
 * builds that activity, waits for see_allrecyclerview to fill and checks the menu_title text.
 * itemOpensDetail then taps the first row, builds the detail activity from the next started Intent
 * and waits until its title is shown. Two more tests build SeeAllActivity and SeeAllActivityNew
 * straight from a "type" extra, to check thread cleanup and a failed load.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.dispatchers;
import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.loadingDone;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.tabShown;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedMovieReleaseActivity;
import com.ralneza.tvpromo.activity.RelatedMovieReviewsActivity;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.activity.RelativeTrailersActivity;
import com.ralneza.tvpromo.activity.SeeAllActivity;
import com.ralneza.tvpromo.activity.SeeAllActivityNew;
import com.ralneza.tvpromo.activity.SeeAllMovieReleaseActivity;
import com.ralneza.tvpromo.activity.SeeAllMovieReviewActivity;
import com.ralneza.tvpromo.activity.TrailersSeeAllActivity;
import com.ralneza.tvpromo.fragment.MegahitMoviesFragment;
import com.ralneza.tvpromo.fragment.NowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Each "See all" screen from its link, filled, and an item tap opening its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SeeAllTest {

    @Test
    public void nowFragmentProgramsLinkOpensSeeAllActivity() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_tv_guide);
        // The TV guide's link is used only once its shown tab is NowFragment.
        waitFor("the TV guide's NowFragment", () -> tabShown(home) instanceof NowFragment);
        tabShown(home).getView().findViewById(R.id.pro_sell).performClick();
        Activity list = listFilled(home, SeeAllActivity.class, "Program");
        itemOpensDetail(list, RelatedProgramActivity.class);
    }

    @Test
    public void weekendLinkOpensSeeAllActivityNew() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // No menu click is needed: this link is on the tab shown when home opens.
        tabShown(home).getView().findViewById(R.id.weekend_movies_seeall).performClick();
        Activity list = listFilled(home, SeeAllActivityNew.class, "Weekend Movies");
        itemOpensDetail(list, RelatedProgramActivity.class);
    }

    @Test
    public void trailersLinkOpensTrailersSeeAllActivity() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        tabShown(home).getView().findViewById(R.id.trailers_seeall).performClick();
        Activity list = listFilled(home, TrailersSeeAllActivity.class, "Trailers");
        itemOpensDetail(list, RelativeTrailersActivity.class);
    }

    @Test
    public void releaseLinkOpensSeeAllMovieReleaseActivity() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        tabShown(home).getView().findViewById(R.id.movie_release_see_all).performClick();
        Activity list = listFilled(home, SeeAllMovieReleaseActivity.class, "Movie Release");
        itemOpensDetail(list, RelatedMovieReleaseActivity.class);
    }

    @Test
    public void reviewLinkOpensSeeAllMovieReviewActivity() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        tabShown(home).getView().findViewById(R.id.movie_reviews_seeall).performClick();
        Activity list = listFilled(home, SeeAllMovieReviewActivity.class, "Movie Reviews");
        itemOpensDetail(list, RelatedMovieReviewsActivity.class);
    }

    /** The Mega Hit tab's Next-row link must open the list that knows "Mega Hit Movies". */
    @Test
    public void megaHitNextRowLinkOpensTheMegaHitList() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // The Mega Hit tab is opened from a view on the home activity itself, not from the tab's
        // fragment.
        home.findViewById(R.id.megahit_movies_linear).performClick();
        waitFor("the Mega Hit tab", () -> tabShown(home) instanceof MegahitMoviesFragment);
        tabShown(home).getView().findViewById(R.id.next_seeall).performClick();
        Activity list = listFilled(home, SeeAllActivityNew.class, "Mega Hit Movies");
        String texts = shownTexts(list.getWindow().getDecorView());
        // The list must hold a Mega Hit title and not a title from another list, so the right type
        // reached the list.
        assertTrue(texts, texts.contains("The Last Lighthouse") && !texts.contains("Silver Harbor"));
    }

    /** Leaving a See all screen stops the request threads that it started. */
    @Test
    public void leftSeeAllScreensStopTheirRequestThreads() throws Exception {
        // Home is opened first so its own start-up request threads are inside the baseline.
        homeInLanguage("2", "English");
        long before = dispatchers();
        // Three rounds of both screens, so threads left by any round keep the count above the
        // baseline.
        for (int i = 0; i < 3; i++) {
            for (Class<? extends Activity> screen : new Class[] {SeeAllActivity.class, SeeAllActivityNew.class}) {
                // Both screens are given the type "Serial".
                ActivityController<? extends Activity> list = Robolectric.buildActivity(screen, seeAll(screen, "Serial")).setup();
                waitFor("the list", () -> filled(list.get().findViewById(R.id.see_allrecyclerview)));
                // The full pause, stop, destroy sequence is what must end the screen's request
                // threads.
                list.pause().stop().destroy();
            }
        }
        waitFor("the request threads to end", () -> dispatchers() <= before);
    }

    /** With no connection the loading veil goes and the user is told why. */
    @Test
    public void seeAllScreensShowAFailedLoad() throws Exception {
        homeInLanguage("2", "English");
        int closedPort;
        // Binding port 0 gets a free port; closing the socket at once leaves a port where nothing
        // listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        for (String scheme : new String[] {"http", "https"}) {
            // HTTP and HTTPS requests that honour the JVM's proxy properties now go to the closed
            // port and fail to connect.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(closedPort));
        }
        try {
            for (Class<? extends Activity> screen : new Class[] {SeeAllActivity.class, SeeAllActivityNew.class}) {
                // Reset for each screen, so the toast checked is this screen's own.
                ShadowToast.reset();
                Activity list = Robolectric.buildActivity(screen, seeAll(screen, "Serial")).setup().get();
                // loadingDone must become true even though the load failed.
                waitFor(screen.getSimpleName() + " giving up", () -> loadingDone(list));
                assertEquals("Cannot connect to Internet...Please check your connection!", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            for (String scheme : new String[] {"http", "https"}) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
    }

    private static Intent seeAll(Class<? extends Activity> screen, String type) {
        // The "type" extra tells the See all screen which list to load.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
    }


    /** Follows the Intent that a link started and waits until the See all list it opens is filled. */
    private static Activity listFilled(Activity from, Class<? extends Activity> screen, String title) throws Exception {
        // Robolectric does not start the linked activity itself; its Intent is read back and the
        // activity is built here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(screen, intent).setup().get();
        // The title is checked only after the list is filled.
        waitFor(screen.getSimpleName() + "'s list", () -> filled(list.findViewById(R.id.see_allrecyclerview)));
        assertEquals(title, ((TextView) list.findViewById(R.id.menu_title)).getText().toString());
        return list;
    }

    /** Taps the first item and checks that its detail screen opens and shows the item's title. */
    private static void itemOpensDetail(Activity list, Class<? extends Activity> detail) throws Exception {
        // The first row is used, so the list needs at least one item, which listFilled has already
        // waited for.
        View item = itemAt((RecyclerView) list.findViewById(R.id.see_allrecyclerview), 0);
        String title = ((TextView) item.findViewById(R.id.movie_title)).getText().toString();
        // The tap goes to the row's linear_layout, the view that handles clicks.
        item.findViewById(R.id.linear_layout).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(detail, intent).setup().get();
        // The detail screen is only waited on, not asserted further: seeing the item's title
        // anywhere in its shown texts is the check.
        waitFor(detail.getSimpleName() + " showing " + title,
                () -> shownTexts(shown.getWindow().getDecorView()).contains(title));
    }
}
