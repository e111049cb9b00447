/*
 * Drives the TV guide of HomeActivity through Robolectric, with the language preset in preferences
 * so the first-run chooser is skipped. Each test reaches a screen by menu item, tab click or
 * direct fragment transaction. It then polls with TestSupport.waitFor, which idles the main looper
 * until the Volley answers have filled lists or banners. The tests check that every category tab
 * fills its rows and that ongoing rows show the server's overall rating. They also check that a
 * banner reloaded through the visibility hint keeps its item count, that timer threads end when
 * screens are left, and how back presses and recreation treat the back stack. One helper rates a
 * program over HTTP to set up server state.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.timerThreads;
import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.tabShown;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.SeeAllActivity;
import com.ralneza.tvpromo.fragment.HomeFragment;
import com.ralneza.tvpromo.fragment.MoviesFragment;
import com.ralneza.tvpromo.fragment.NewsFragment;
import com.ralneza.tvpromo.fragment.NowFragment;
import com.ralneza.tvpromo.fragment.NowFragmentNew;
import com.ralneza.tvpromo.fragment.NowNewFragment;
import com.ralneza.tvpromo.fragment.ProgramFragment;
import com.ralneza.tvpromo.fragment.RealityShowFragment;
import com.ralneza.tvpromo.fragment.SerialFragment;
import com.ralneza.tvpromo.fragment.SongsFragment;
import com.ralneza.tvpromo.fragment.SportsFragment;
import com.ralneza.tvpromo.fragment.TalkShowsFragment;
import com.ralneza.tvpromo.fragment.TrailersFragment;

import org.json.JSONObject;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The TV guide (HomeFragment) from the menu, its NowFragment and every category tab. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {

    /**
     * Row lists that most category tabs must fill; the Trailers tab adds rvTrailers to these.
     */
    private static final int[] THREE_ROWS = {R.id.rvList, R.id.rvList2, R.id.rvList3};

    @Test
    public void tvGuideShowsNowAndEveryCategoryTabFills() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // The shadow calls the activity's menu handler as a tap on the TV guide item would.
        shadowOf(home).clickMenuItem(R.id.menu_tv_guide);
        waitFor("NowFragment's banner and category rows", () -> {
            // HomeFragment must sit in R.id.frame and NowFragment in its inner tab frame; until
            // both hold, the rows may belong to another screen.
            if (!(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment)
                    || !(tabShown(home) instanceof NowFragment)) {
                return false;
            }
            View now = tabShown(home).getView();
            ViewPager banner = now.findViewById(R.id.vp_slider);
            // The condition holds only when the banner and all nine row lists have at least one
            // item.
            return banner.getAdapter() != null && banner.getAdapter().getCount() > 0
                    && filled(now.findViewById(R.id.rvList)) && filled(now.findViewById(R.id.rvList2))
                    && filled(now.findViewById(R.id.rvList3)) && filled(now.findViewById(R.id.rvListNews))
                    && filled(now.findViewById(R.id.rvListTraler)) && filled(now.findViewById(R.id.rvListTalkshws))
                    && filled(now.findViewById(R.id.rvListReality)) && filled(now.findViewById(R.id.rvListsports))
                    && filled(now.findViewById(R.id.rvListSongs));
        });
        // shownTexts skips views that are not shown, so these titles must be visible on screen,
        // not just held by an adapter.
        String texts = shownTexts(tabShown(home).getView());
        assertTrue(texts, texts.contains("Weekend Kitchen") && texts.contains("World Tonight"));

        // Each entry is the tab strip id to click, the fragment class expected, and the list ids
        // that must be filled and visible.
        Object[][] tabs = {
                {R.id.movie_linear, MoviesFragment.class, THREE_ROWS},
                {R.id.program_linear, ProgramFragment.class, THREE_ROWS},
                {R.id.serial_linear, SerialFragment.class, THREE_ROWS},
                {R.id.news_linear, NewsFragment.class, THREE_ROWS},
                {R.id.talkshow_linear, TalkShowsFragment.class, THREE_ROWS},
                {R.id.realityshow_linear, RealityShowFragment.class, THREE_ROWS},
                {R.id.sports_linear, SportsFragment.class, THREE_ROWS},
                {R.id.songs_linear, SongsFragment.class, THREE_ROWS},
                {R.id.trailer_linear, TrailersFragment.class, new int[]{R.id.rvList, R.id.rvList2, R.id.rvList3, R.id.rvTrailers}},
        };
        // Trailers is last because the checks after the loop read whichever tab is shown.
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            Class<?> fragment = (Class<?>) tab[1];
            waitFor(fragment.getSimpleName() + "'s rows", () -> {
                // Right after a click the old fragment can still be in the frame, so the class is
                // checked before any list is read.
                if (!fragment.isInstance(tabShown(home)) || tabShown(home).getView() == null) {
                    return false;
                }
                for (int list : (int[]) tab[2]) {
                    View rows = tabShown(home).getView().findViewById(list);
                    // A list can be filled yet hidden inside a collapsed parent, so both tests are
                    // needed.
                    if (!filled(rows) || !rows.isShown()) {
                        return false;
                    }
                }
                return true;
            });
        }
        // The Trailers tab, shown last, has its banner too and links each of its rows to the Trailers list.
        waitFor("the Trailers tab's banner",
                () -> ((ViewPager) tabShown(home).getView().findViewById(R.id.vp_slider)).getAdapter() != null);
        // The Trailers tab's see-all link must be visible, and tapping it must ask SeeAllActivity
        // for type "Trailers".
        View seeAll = tabShown(home).getView().findViewById(R.id.next_seeall);
        assertTrue(seeAll.isShown());
        seeAll.performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(SeeAllActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Trailers", list.getStringExtra("type"));
    }

    @Test
    public void ongoingRowsShowTheOverallRatingNotTheUsers() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_tv_guide);
        // {tab (0: the TV guide's NowFragment, shown first), first ongoing program}; this user rated none.
        int[][] rows = {{0, 2012}, {R.id.program_linear, 2012}, {R.id.serial_linear, 2018},
                {R.id.news_linear, 2024}, {R.id.talkshow_linear, 2030}, {R.id.songs_linear, 2048}};
        for (int[] row : rows) {
            // The rating is sent before the tab is opened, so the tab's fetch already carries the
            // new overall value.
            String overall = ratedByAnotherUser(row[1]);
            // Entry 0 stands for the NowFragment that the menu click already shows, so no tab is
            // clicked.
            if (row[0] != 0) {
                // Holding the current fragment lets the wait end only once the click has swapped
                // in a new one.
                Fragment before = tabShown(home);
                home.findViewById(row[0]).performClick();
                waitFor("the tab", () -> tabShown(home) != before);
            }
            RecyclerView[] list = new RecyclerView[1];
            // The one-slot array lets the lambda hand back the list it found filled.
            waitFor("the ongoing row", () -> tabShown(home) != null && tabShown(home).getView() != null
                    && filled(list[0] = tabShown(home).getView().findViewById(R.id.rvList)));
            // Item 0 of rvList must be the program rated above, as the table's second column says.
            TextView stars = itemAt(list[0], 0).findViewById(R.id.star_count);
            // The fragment's class name is the failure message, naming which tab showed the wrong
            // rating.
            assertEquals(tabShown(home).getClass().getSimpleName(), overall, stars.getText().toString());
        }
    }

    @Test
    public void bannerShownAgainHoldsEachProgramOnce() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Both banner screens go through the same check.
        for (Fragment screen : new Fragment[]{new NowFragment(), new NowNewFragment()}) {
            // commitNow runs the replace synchronously, so getView is non-null on the next line.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.frame, screen).commitNow();
            ViewPager banner = screen.getView().findViewById(R.id.vp_slider);
            waitFor("the banner", () -> banner.getAdapter() != null);
            // The first adapter is kept so the wait below can see a different instance arrive.
            PagerAdapter first = banner.getAdapter();
            int count = first.getCount();
            screen.setUserVisibleHint(false);
            // Hiding then showing again triggers a reload; an equal count proves the items were
            // not appended a second time.
            screen.setUserVisibleHint(true);
            waitFor("the banner again", () -> banner.getAdapter() != first);
            assertEquals(screen.getClass().getSimpleName(), count, banner.getAdapter().getCount());
        }
    }

    @Test
    public void screensLeftStopTheirBannerTimers() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_tv_guide);
        waitFor("NowFragment", () -> tabShown(home) instanceof NowFragment);
        // The baseline is taken once NowFragment is up, so its own timer threads are counted in
        // it.
        int before = timerThreads();
        int[] tabs = {R.id.program_linear, R.id.serial_linear, R.id.news_linear, R.id.talkshow_linear,
                R.id.realityshow_linear, R.id.sports_linear, R.id.songs_linear, R.id.trailer_linear, R.id.home_linear};
        // Two rounds, so each screen is entered and left twice.
        for (int round = 0; round < 2; round++) {
            for (int tab : tabs) {
                home.findViewById(tab).performClick();
                // Idling after each click runs the fragment transactions and their callbacks
                // before the next tab is chosen.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        for (Fragment screen : new Fragment[]{new NowFragmentNew(), new NowNewFragment(), new NowFragment()}) {
            // Three more screens replace one another directly in R.id.frame_layout, ending on
            // NowFragment.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, screen).commitNow();
        }
        // Timer threads end only after their timers are cancelled, so the count is polled until it
        // is back at or under the baseline.
        waitFor("the timers of the screens left to end", () -> timerThreads() <= before);
    }

    /** Back to an earlier section of the TV guide highlights that section again. */
    @Test
    public void backToAnEarlierSectionMovesItsIndicatorBack() {
        HomeActivity home = homeInLanguage("2", "English");
        // The Movies tab is tapped before the TV guide is opened from the menu.
        home.findViewById(R.id.movie_linear).performClick();
        shadowOf(home).clickMenuItem(R.id.menu_tv_guide);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.program_linear).performClick();
        home.findViewById(R.id.serial_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One back press after Programs then Serials must show Programs again.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabShown(home) instanceof ProgramFragment);
        // The Programs indicator must be visible again and the Serials one hidden.
        assertTrue(home.findViewById(R.id.program_view).isShown());
        assertFalse(home.findViewById(R.id.serial_view).isShown());
    }

    /** Rates a program 4 as another user and returns the overall rating that the server answers. */
    private static String ratedByAnotherUser(int programId) throws Exception {
        // The fixed unique_id differs from this install's key, so the device user's own rating
        // stays unset; the value rated is 4.
        URL url = new URL("http://www.tvlistings.example/api/rating.php?unique_id=overall-rater&program_id=" + programId + "&rating=4");
        // The "\A" delimiter makes Scanner return the whole body as one token; try-with-resources
        // closes both the scanner and the stream.
        try (InputStream in = url.openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            // The overall rating is read as a string so it can be compared with the star text
            // exactly as shown.
            return new JSONObject(all.next()).getString("overall_rating");
        }
    }

    @Test
    public void tvGuideAndItsRecreationStartOnNowWithNothingToPop() {
        // Preferences are set here instead of through homeInLanguage, because the controller is
        // needed later to recreate the activity.
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage("2");
        prefs.setLanguagName("English");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_tv_guide);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the TV guide must not push a back stack entry.
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        controller.get().findViewById(R.id.program_linear).performClick();
        // Recreation after choosing the Programs tab must start again on NowFragment with an empty
        // back stack.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabShown(controller.get()) instanceof NowFragment);
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}
