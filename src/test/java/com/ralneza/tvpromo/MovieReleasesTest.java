/*
 * Robolectric tests for the release grid in HomeActivity, for RelatedMovieReleaseActivity and for
 * MovieReleaseAdapter1. Some tests go through the live tab and build the detail activity from the
 * Intent that the shadow captured. Others call getRelatedDataFromServer or bind adapter holders
 * directly with hand-built data, so the dates are under the test's control. Expected labels are
 * built by day and weekday from today shifted by a number of days, so they follow the clock. The
 * thread and proxy tests touch process-wide state and compare it with, or restore, its earlier
 * value.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.dispatchers;
import static com.ralneza.tvpromo.TestSupport.filledList;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.loadingDone;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedMovieReleaseActivity;
import com.ralneza.tvpromo.adapter.MovieReleaseAdapter1;
import com.ralneza.tvpromo.model.MovieReleaseModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The movie release grid, one release with its related releases, and the grid's date labels. */
@RunWith(RobolectricTestRunner.class)
public class MovieReleasesTest {

    @Test
    public void releaseTabListsTheReleasesAndOneOpensWithItsRelatedReleases() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        home.findViewById(R.id.movie_release_linear).performClick();
        RecyclerView grid = filledList("the release grid", home, R.id.rvMovieRelase);
        assertEquals(5, grid.getAdapter().getItemCount());
        View first = itemAt(grid, 0);
        assertEquals("The Glass Meridian", text(first, R.id.movie_title));
        // The first release is dated 14 days before today, so the expected label is built from the
        // same offset in the form "dd-MM-yyyy ( Weekday )".
        assertEquals(day(-14) + " ( " + weekday(-14) + " )", text(first, R.id.movie_releasedate));

        first.findViewById(R.id.linear_layout).performClick();
        // The click does not launch anything under Robolectric; the Intent it would have started
        // is read from the shadow and used to build the detail.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RelatedMovieReleaseActivity.class.getName(), open.getComponent().getClassName());
        RelatedMovieReleaseActivity release = Robolectric.buildActivity(RelatedMovieReleaseActivity.class, open).setup().get();
        RecyclerView related = filledList("the related releases", release, R.id.rvList_related);
        assertEquals("The Glass Meridian", text(release.getWindow().getDecorView(), R.id.movie_title));
        // The detail header puts "Release Date : " before the date and adds no weekday, while the
        // related rows add both.
        assertEquals("Release Date : " + day(-14), text(release.getWindow().getDecorView(), R.id.date));
        assertEquals(4, related.getAdapter().getItemCount());
        View next = itemAt(related, 0);
        assertEquals("Harvest Moon Road", text(next, R.id.movie_title));
        assertEquals("Release Date : " + day(-7) + " ( " + weekday(-7) + " )", text(next, R.id.play_btn));
    }

    /** A related release whose date is empty or not day-month-year is listed with the date as sent. */
    @Test
    public void relatedReleaseWithAnUnreadableDateShowsTheDateAsSent() throws Exception {
        // Only programID is passed in, and the related list is then replaced by a hand-written
        // array so that its dates are known.
        RelatedMovieReleaseActivity release = Robolectric.buildActivity(RelatedMovieReleaseActivity.class,
                new Intent().putExtra("programID", "506")).setup().get();
        release.getRelatedDataFromServer(new JSONArray("[{\"id\":\"507\",\"movie\":\"Harvest Moon Road\",\"image\":\"a.jpg\",\"release_date\":\"\"},"
                + "{\"id\":\"508\",\"movie\":\"Static\",\"image\":\"b.jpg\",\"release_date\":\"2025-03-14\"}]"));
        RecyclerView related = release.findViewById(R.id.rvList_related);
        // An empty date leaves nothing after the prefix, and a year-first date passes through
        // unchanged.
        assertEquals("Release Date : ", text(itemAt(related, 0), R.id.play_btn));
        assertEquals("Release Date : 2025-03-14", text(itemAt(related, 1), R.id.play_btn));
    }

    /** Leaving a release ends the request threads that its load started. */
    @Test
    public void leavingAReleaseEndsItsRequestThreads() throws Exception {
        // The request threads are counted before the activity exists, so the threads its load
        // starts can be told apart.
        int before = dispatchers();
        ActivityController<RelatedMovieReleaseActivity> controller = Robolectric.buildActivity(RelatedMovieReleaseActivity.class,
                new Intent().putExtra("programID", "506")).setup();
        // Teardown waits for the load to finish, so it happens after the requests rather than in
        // the middle of them.
        waitFor("the release", () -> loadingDone(controller.get()));
        // Driven through pause, stop and destroy in the order the lifecycle requires.
        controller.pause().stop().destroy();
        waitFor("the request threads to end", () -> dispatchers() <= before);
    }

    /** A date in another form is shown as it comes, without a weekday. */
    @Test
    public void gridLabelsTodayAndTomorrowAndNamesTheWeekdayOtherwise() {
        HomeActivity home = homeInLanguage("2", "English");
        List<MovieReleaseModel> releases = new ArrayList<>();
        // Offsets 0, 1 and 2 give today, tomorrow and the day after; the fourth model gets a text
        // that is not day-month-year.
        for (int offset = 0; offset < 4; offset++) {
            MovieReleaseModel model = new MovieReleaseModel();
            model.setMovieName("Release " + offset);
            model.setReeaseDate(offset < 3 ? day(offset) : "March 2030");
            model.setImage("http://www.promo-portal.example/Cpro/images/releases/508.jpg");
            releases.add(model);
        }
        // setUsers returns the adapter itself, which allows the chained call.
        MovieReleaseAdapter1 adapter = new MovieReleaseAdapter1().setUsers(home, releases);
        FrameLayout parent = new FrameLayout(home);
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            // A fresh holder per position means no earlier bind can leave text behind.
            MovieReleaseAdapter1.MyViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            shown[i] = text(holder.itemView, R.id.movie_releasedate);
        }
        // The trailing space after the closing parenthesis is part of the label.
        assertEquals("Release Date : Today ( " + day(0) + " ) ", shown[0]);
        assertEquals("Release Date : Tommorrow ( " + day(1) + " ) ", shown[1]);
        // From two days ahead on, the label switches to the date followed by the weekday, without
        // the prefix.
        assertEquals(day(2) + " ( " + weekday(2) + " )", shown[2]);
        assertEquals("March 2030", shown[3]);
    }

    @Test
    public void languageWithoutReleasesShowsItsEmptyText() throws Exception {
        // This language pair has no releases, so the grid ends empty.
        HomeActivity home = homeInLanguage("9", "Urdu");
        home.findViewById(R.id.movie_release_linear).performClick();
        waitFor("the empty text", () -> {
            View empty = home.findViewById(R.id.rvlistTrailer_empty);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        assertEquals("No movies found", text(home.getWindow().getDecorView(), R.id.rvlistTrailer_empty));
        assertEquals(View.GONE, home.findViewById(R.id.rela_animation).getVisibility());
        RecyclerView grid = home.findViewById(R.id.rvMovieRelase);
        // Passes whether the grid has no adapter at all or an empty one.
        assertFalse(grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    }

    /** With the network down (a proxy that refuses), the release and review tabs end in their empty texts. */
    @Test
    public void failedRequestEndsInTheEmptyText() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Host and port keys alternate for http then https, which is why the loop below steps by
        // two.
        String[] keys = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
        try {
            for (int i = 0; i < keys.length; i += 2) {
                // Port 1 on the loopback address refuses connections, so every request fails.
                System.setProperty(keys[i], "127.0.0.1");
                System.setProperty(keys[i + 1], "1");
            }
            // Both tabs use the same empty text and veil ids, so one check serves both.
            for (int tab : new int[]{R.id.movie_release_linear, R.id.movies_review_linear}) {
                home.findViewById(tab).performClick();
                waitFor("the empty text", () -> {
                    View empty = home.findViewById(R.id.rvlistTrailer_empty);
                    return empty != null && empty.getVisibility() == View.VISIBLE;
                });
                assertEquals(View.GONE, home.findViewById(R.id.rela_animation).getVisibility());
            }
        } finally {
            // All four properties are cleared even on failure, so later tests in the same JVM are
            // not sent through the refusing proxy.
            for (String key : keys) {
                System.clearProperty(key);
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String day(int offset) {
        // Adding days through DAY_OF_YEAR rolls over month and year ends, so adding 1 to the last
        // day of a year gives the first day of the next.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        // Uses the same dd-MM-yyyy form in which the screens show dates.
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    private static String weekday(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        // EEEE gives the full weekday name in the default locale.
        return new SimpleDateFormat("EEEE").format(c.getTime());
    }
}
