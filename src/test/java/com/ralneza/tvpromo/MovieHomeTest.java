/*
 * Robolectric tests that drive a HomeActivity opened by homeInLanguage. Each test clicks tab views
 * or presses Back, then either drains the main looper with idle() or polls a condition with
 * waitFor, and checks which fragment tabShown reports and what its views hold. The first two tests
 * require every list of a tab to be filled before asserting, and the Back tests follow the order
 * in which tabs were opened. The other tests cover recreation, date labels fed straight into
 * MoviesFragment.getAllValue, the Megahit empty state and the slider timer threads. The item and
 * label helpers build one program JSON object and render a list's first row outside any layout.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.timerThreads;
import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.tabShown;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralneza.tvpromo.fragment.MegahitMoviesFragment;
import com.ralneza.tvpromo.fragment.MovieReleaseFragment;
import com.ralneza.tvpromo.fragment.MovieReviewFragment;
import com.ralneza.tvpromo.fragment.MoviesFragment;
import com.ralneza.tvpromo.fragment.NowNewFragment;
import com.ralneza.tvpromo.fragment.SongsFragment;
import com.ralneza.tvpromo.fragment.TrailersFragment;
import com.ralneza.tvpromo.fragment.WeekendMoviesFragment;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The movie home (HomeFragmentNew), its Home tab, its other tabs, and Back. */
@RunWith(RobolectricTestRunner.class)
public class MovieHomeTest {

    @Test
    public void homeTabShowsTheBannerAndEveryRow() throws Exception {
        // "2" and "English" are the same id and name pair that the recreation test below writes
        // into SharedPrefsUtils by hand.
        HomeActivity home = homeInLanguage("2", "English");
        waitFor("the Home tab's banner and rows", () -> {
            Fragment tab = tabShown(home);
            // Returning false until a NowNewFragment is shown keeps the lookups below from running
            // on another tab's views.
            if (!(tab instanceof NowNewFragment)) {
                return false;
            }
            View now = tab.getView();
            ViewPager banner = now.findViewById(R.id.vp_slider);
            // The banner counts only once its adapter exists and has at least one page, and each
            // of the six lists must also pass filled, so every part of the tab has to have loaded.
            return banner.getAdapter() != null && banner.getAdapter().getCount() > 0
                    && filled(now.findViewById(R.id.rvList2)) && filled(now.findViewById(R.id.rvList))
                    && filled(now.findViewById(R.id.rvListWeekendMovies))
                    && filled(now.findViewById(R.id.rvListMegahitMovies))
                    && filled(now.findViewById(R.id.rvListsports)) && filled(now.findViewById(R.id.rvListTraler));
        });
        // The joined text is also the assertion message, so a failure prints everything the tab
        // showed.
        String texts = shownTexts(tabShown(home).getView());
        assertTrue(texts, texts.contains("Movies on TV") && texts.contains("The Last Lighthouse"));
        assertTrue(texts, texts.contains("The Glass Meridian") && texts.contains("84 / 100") && texts.contains("Coming Soon"));
        // The loading veil must be hidden once the tab is filled.
        assertFalse(tabShown(home).getView().findViewById(R.id.rela_animation).isShown());
    }

    @Test
    public void everyOtherTabOpensItsFragmentAndFillsIt() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Each row holds the tab view to click, the fragment class expected, and the ids of the
        // lists that must all be filled; the casts in the loop depend on that order and those
        // types.
        Object[][] tabs = {
                {R.id.movie_linear, MoviesFragment.class, new int[]{R.id.rvList, R.id.rvList2, R.id.rvList3}},
                {R.id.movie_release_linear, MovieReleaseFragment.class, new int[]{R.id.rvMovieRelase}},
                {R.id.trailer_linear, TrailersFragment.class, new int[]{R.id.rvTrailers}},
                {R.id.weekend_movies_linear, WeekendMoviesFragment.class, new int[]{R.id.rvList}},
                {R.id.megahit_movies_linear, MegahitMoviesFragment.class, new int[]{R.id.rvList, R.id.rvList2, R.id.rvList3}},
                {R.id.movies_review_linear, MovieReviewFragment.class, new int[]{R.id.rvMovieRelase}},
                {R.id.songs_linear, SongsFragment.class, new int[]{R.id.rvList, R.id.rvList2, R.id.rvList3}},
        };
        for (Object[] tab : tabs) {
            // Tabs are clicked one after another on the same activity, so each switch starts from
            // the previous tab, not from Home.
            home.findViewById((Integer) tab[0]).performClick();
            Class<?> fragment = (Class<?>) tab[1];
            waitFor(fragment.getSimpleName() + " filled", () -> {
                // getView() is null until the fragment has created its view, so it is checked
                // before any findViewById.
                if (!fragment.isInstance(tabShown(home)) || tabShown(home).getView() == null) {
                    return false;
                }
                // One unfilled list returns false and the wait goes on; only all of them filled
                // ends it.
                for (int list : (int[]) tab[2]) {
                    if (!filled(tabShown(home).getView().findViewById(list))) {
                        return false;
                    }
                }
                return true;
            });
        }
    }

    @Test
    public void backOnAnotherTabReturnsToThePreviousTabUntilTheHomeTabThenLeaves() {
        HomeActivity home = homeInLanguage("2", "English");
        // Home, then Movies, then Trailers, so two tabs sit above the Home tab when Back is
        // pressed.
        home.findViewById(R.id.movie_linear).performClick();
        home.findViewById(R.id.trailer_linear).performClick();
        idle();
        assertTrue(tabShown(home) instanceof TrailersFragment);

        // The first Back returns to Movies, and the tab markers follow: movie_view shows and
        // trailer_view hides.
        home.onBackPressed();
        idle();
        assertTrue(tabShown(home) instanceof MoviesFragment);
        assertTrue(home.findViewById(R.id.movie_view).isShown());
        assertFalse(home.findViewById(R.id.trailer_view).isShown());
        // The second Back lands on the Home tab and must not finish the activity yet.
        home.onBackPressed();
        idle();
        assertTrue(tabShown(home) instanceof NowNewFragment);
        assertTrue(home.findViewById(R.id.home_view).isShown());
        assertFalse(home.findViewById(R.id.movie_view).isShown());
        assertFalse(home.isFinishing());

        // Only Back pressed on the Home tab leaves.
        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAfterTappingTheHomeTabLeaves() {
        HomeActivity home = homeInLanguage("2", "English");
        home.findViewById(R.id.movie_linear).performClick();
        // Tapping Home after Movies leaves nothing for Back to return to, so a single Back
        // finishes.
        home.findViewById(R.id.home_linear).performClick();
        idle();
        assertTrue(tabShown(home) instanceof NowNewFragment);
        home.onBackPressed();
        // There is no idle() here, so the finish has to follow from onBackPressed alone.
        assertTrue(home.isFinishing());
    }

    @Test
    public void recreatedHomeStartsOnTheHomeTabWithNothingToPop() {
        // The preferences are set by hand instead of through homeInLanguage because this test
        // needs the ActivityController in order to call recreate().
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage("2");
        prefs.setLanguagName("English");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        controller.get().findViewById(R.id.movie_linear).performClick();
        // Movies is opened before recreating, yet afterwards the Home tab is shown and the back
        // stack is empty, so the tab choice is not restored.
        controller.recreate();
        idle();
        HomeActivity home = controller.get();
        assertTrue(tabShown(home) instanceof NowNewFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Dates as sent when they do not parse: shown as they are; an upcoming day-month-year date is not misread. */
    @Test
    public void moviesTabShowsDatesThatDoNotParseAsSent() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        home.findViewById(R.id.movie_linear).performClick();
        waitFor("the Movies tab", () -> tabShown(home) instanceof MoviesFragment && tabShown(home).getView() != null);
        MoviesFragment movies = (MoviesFragment) tabShown(home);
        // The response is handed straight to the fragment: three lists with message_code "1" and
        // one item each, differing only in date form.
        movies.getAllValue("{\"response\":{"
                + "\"ongoing_promo_list\":{\"message_code\":\"1\",\"ongoing_program\":[" + item("2031/03/07") + "]},"
                + "\"upcoming_promo_list\":{\"message_code\":\"1\",\"upcoming_program\":[" + item("07-03-2031") + "]},"
                + "\"next_promo_list\":{\"message_code\":\"1\",\"next_program\":[" + item("2031/03/08") + "]}}}");
        View tab = movies.getView();
        // The upcoming day-month-year date gets its weekday in parentheses, while the year-first
        // date in the next list is shown exactly as sent.
        assertEquals("07-03-2031 ( Friday )", label(tab.findViewById(R.id.rvList2)));
        assertEquals("2031/03/08", label(tab.findViewById(R.id.rvList3)));
    }

    @Test
    public void megahitTabWithoutHitsShowsItsEmptyTextsWithoutTheLoadingVeil() throws Exception {
        // This language pair gets no megahit hits, as the empty text awaited below shows.
        HomeActivity home = homeInLanguage("9", "Urdu");
        home.findViewById(R.id.megahit_movies_linear).performClick();
        waitFor("the empty texts", () -> tabShown(home) instanceof MegahitMoviesFragment && tabShown(home).getView() != null
                && tabShown(home).getView().findViewById(R.id.rvlist3_empty).getVisibility() == View.VISIBLE);
        // Draining the looper after the empty text appears lets queued work run, so a veil shown
        // late would still fail the check.
        idle();
        assertEquals(View.GONE, tabShown(home).getView().findViewById(R.id.rela_animation).getVisibility());
    }

    @Test
    public void leftMovieTabsLeaveNoSliderTimerRunning() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        idle();
        // The baseline is taken after the Home tab settles, so its own slider timer is already
        // counted.
        long before = timerThreads();
        // Movies and Megahit are each opened twice, so every return creates that tab's slider
        // anew.
        for (int tab : new int[]{R.id.movie_linear, R.id.megahit_movies_linear, R.id.movie_linear, R.id.megahit_movies_linear}) {
            home.findViewById(tab).performClick();
            idle();
        }
        // Only the tab still shown keeps its slider going.
        waitFor("the left tabs' timers to end", () -> timerThreads() <= before + 1);
    }


    /**
     * Builds one program object in which only promo_date varies; every other field is fixed, with
     * empty image fields and zero counts.
     */
    private static String item(String date) {
        return "{\"program_id\":\"1\",\"title\":\"T\",\"channel_logo\":\"\",\"promo_image\":\"\",\"promo_date\":\"" + date
                + "\",\"promo_time\":\"07:00 PM\",\"overall_rating\":\"0\",\"user_like_dislike\":\"\",\"total_likes\":\"0\","
                + "\"total_dislikes\":\"0\",\"rating\":\"0\",\"favourite\":\"0\",\"remainder\":\"0\"}";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String label(RecyclerView row) {
        RecyclerView.Adapter adapter = row.getAdapter();
        // The holder is created and bound for position 0 directly, so the row's text can be read
        // without laying the list out or scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // The date label is the text of the play_btn view.
        return ((TextView) holder.itemView.findViewById(R.id.play_btn)).getText().toString();
    }

    private static void idle() {
        // Runs only the tasks already queued on the main looper; work on other threads is not
        // waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
