package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.tabShown;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralneza.tvpromo.fragment.MegahitMoviesFragment;
import com.ralneza.tvpromo.fragment.MovieReleaseFragment;
import com.ralneza.tvpromo.fragment.MovieReviewFragment;
import com.ralneza.tvpromo.fragment.MoviesFragment;
import com.ralneza.tvpromo.fragment.NowNewFragment;
import com.ralneza.tvpromo.fragment.SongsFragment;
import com.ralneza.tvpromo.fragment.TrailersFragment;
import com.ralneza.tvpromo.fragment.WeekendMoviesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the movie home (HomeFragmentNew), its Home tab, its other tabs, and Back. */
@RunWith(RobolectricTestRunner.class)
public class MovieHomeTest {

    @Test
    public void homeTabShowsTheBannerAndEveryRow() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        waitFor("the Home tab's banner and rows", () -> {
            Fragment tab = tabShown(home);
            if (!(tab instanceof NowNewFragment)) {
                return false;
            }
            View now = tab.getView();
            ViewPager banner = now.findViewById(R.id.vp_slider);
            return banner.getAdapter() != null && banner.getAdapter().getCount() > 0
                    && filled(now.findViewById(R.id.rvList2)) && filled(now.findViewById(R.id.rvList))
                    && filled(now.findViewById(R.id.rvListWeekendMovies))
                    && filled(now.findViewById(R.id.rvListMegahitMovies))
                    && filled(now.findViewById(R.id.rvListsports)) && filled(now.findViewById(R.id.rvListTraler));
        });
        String texts = shownTexts(tabShown(home).getView());
        assertTrue(texts, texts.contains("Movies on TV") && texts.contains("The Last Lighthouse"));
        assertTrue(texts, texts.contains("The Glass Meridian") && texts.contains("84 / 100") && texts.contains("Coming Soon"));
        assertFalse(tabShown(home).getView().findViewById(R.id.rela_animation).isShown());
    }

    @Test
    public void everyOtherTabOpensItsFragmentAndFillsIt() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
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
            home.findViewById((Integer) tab[0]).performClick();
            Class<?> fragment = (Class<?>) tab[1];
            waitFor(fragment.getSimpleName() + " filled", () -> {
                if (!fragment.isInstance(tabShown(home)) || tabShown(home).getView() == null) {
                    return false;
                }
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
        home.findViewById(R.id.movie_linear).performClick();
        home.findViewById(R.id.trailer_linear).performClick();
        idle();
        assertTrue(tabShown(home) instanceof TrailersFragment);

        home.onBackPressed();
        idle();
        assertTrue(tabShown(home) instanceof MoviesFragment);
        home.onBackPressed();
        idle();
        assertTrue(tabShown(home) instanceof NowNewFragment);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAfterTappingTheHomeTabLeaves() {
        HomeActivity home = homeInLanguage("2", "English");
        home.findViewById(R.id.movie_linear).performClick();
        home.findViewById(R.id.home_linear).performClick();
        idle();
        assertTrue(tabShown(home) instanceof NowNewFragment);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
