/*
 * Checks the rules the lists keep, by driving real screens or by binding their adapters directly.
 * Day-label and empty-list tests start a home in a given language, wait until the rows or empty
 * texts appear, then read what is shown. The recycling tests bind one view holder twice, first to
 * an item with counts and then to one with zeros, so the second bind must overwrite every value
 * the first one set. labels binds each position of a live row's adapter to read its date label.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filled;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.tabShown;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedMovieReviewsActivity;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.activity.SeeAllActivity;
import com.ralneza.tvpromo.fragment.MoviesFragment;
import com.ralneza.tvpromo.fragment.NewHomeFragment;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.fragment.NowNewFragment;
import com.ralneza.tvpromo.model.MovieModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules the lists rest on: the day labels of a row, and the empty text of an empty list (language "9" has no data). */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * The Home tab's Movies on TV row labels a showing "Now Playing" while it runs, else
     * "<date> ( Today )", "<date> ( Tomorrow )" or "<date> ( <weekday> )".
     */
    @Test
    public void movieRowLabelsEachShowingByItsDay() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        waitFor("the Movies on TV row", () -> tabShown(home) instanceof NowNewFragment
                && filled(tabShown(home).getView().findViewById(R.id.rvList2)));
        List<String> labels = labels((RecyclerView) tabShown(home).getView().findViewById(R.id.rvList2));

        // The same dd-MM-yyyy form as the label's date, so today and tomorrow are matched by plain
        // string equality.
        SimpleDateFormat dmy = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        String today = dmy.format(day.getTime());
        // Adding to DAY_OF_YEAR carries over month and year ends, so 31-12-2030 gives 01-01-2031.
        day.add(Calendar.DAY_OF_YEAR, 1);
        String tomorrow = dmy.format(day.getTime());
        // For "07-03-2031 ( Friday )" group 1 is "07-03-2031" and group 2 is "Friday"; the day
        // word must be letters or digits only.
        Pattern label = Pattern.compile("(\\d\\d-\\d\\d-\\d{4}) \\( (\\w+) \\)");
        List<String> days = new ArrayList<>();
        for (String shown : labels) {
            // "Now Playing" carries no date, so it is kept as it is and not matched.
            if (shown.equals("Now Playing")) {
                days.add(shown);
                continue;
            }
            Matcher m = label.matcher(shown);
            // The whole row of labels is the message, so a failure shows every label and not only
            // the bad one.
            assertTrue(labels.toString(), m.matches());
            String date = m.group(1);
            // Today and Tomorrow take the place of the weekday name; any other date expects its
            // English weekday, e.g. 07-03-2031 gives "Friday".
            String expected = date.equals(today) ? "Today" : date.equals(tomorrow) ? "Tomorrow"
                    : new SimpleDateFormat("EEEE", Locale.US).format(dmy.parse(date));
            assertEquals(labels.toString(), expected, m.group(2));
            // Every other weekday becomes one "weekday" entry, so the final check needs only one
            // such label.
            days.add(expected.equals("Today") || expected.equals("Tomorrow") ? expected : "weekday");
        }
        // Movies run right now and others start tomorrow and the day after, whatever the hour.
        assertTrue(labels.toString(), days.contains("Now Playing") && days.contains("Tomorrow") && days.contains("weekday"));
    }

    /** An empty answer shows each Home tab row's empty text and no banner. */
    @Test
    public void emptyHomeTabRowsShowTheirEmptyTexts() throws Exception {
        HomeActivity home = homeInLanguage("9", "Urdu");
        // Only the movie and trailer rows' empty texts are polled; the other rows' texts are
        // checked once these two are shown.
        waitFor("the Home tab's answers", () -> tabShown(home) instanceof NowNewFragment
                && tabShown(home).getView().findViewById(R.id.rvlist2_empty).isShown()
                && tabShown(home).getView().findViewById(R.id.rvlistTrailer_empty).isShown());
        View now = tabShown(home).getView();
        assertShown(now, R.id.rvlist2_empty, "No movies found");
        assertShown(now, R.id.rvlist1_empty, "No movie releases found");
        assertShown(now, R.id.rvlistTalik_empty, "No weekend movies found");
        assertShown(now, R.id.rvlistReality_empty, "No mega hit movies found");
        assertShown(now, R.id.rvlistSports_empty, "No movie reviews found");
        assertShown(now, R.id.rvlistTrailer_empty, "No trailers found");
        // The slider has no adapter, so no banner page was set up.
        assertNull(((ViewPager) now.findViewById(R.id.vp_slider)).getAdapter());
        // The loading view must be gone once the empty answers are in.
        assertFalse(now.findViewById(R.id.rela_animation).isShown());
    }

    /** A category tab with nothing ongoing, upcoming or next shows the empty text of each row. */
    @Test
    public void emptyCategoryTabShowsTheEmptyTextOfEachRow() throws Exception {
        HomeActivity home = homeInLanguage("9", "Urdu");
        // Tapping movie_linear swaps the tab to MoviesFragment.
        home.findViewById(R.id.movie_linear).performClick();
        waitFor("the Movies tab's answer", () -> tabShown(home) instanceof MoviesFragment
                && tabShown(home).getView().findViewById(R.id.rvlist3_empty).isShown());
        View movies = tabShown(home).getView();
        for (int empty : new int[]{R.id.rvlist1_empty, R.id.rvlist2_empty, R.id.rvlist3_empty}) {
            assertTrue(movies.findViewById(empty).isShown());
        }
        // The plain rvList must stay empty alongside the three empty texts.
        assertFalse(filled(movies.findViewById(R.id.rvList)));
    }

    /** An empty See all list says so instead of staying on its loading view. */
    @Test
    public void emptySeeAllListShowsItsEmptyText() throws Exception {
        HomeActivity home = homeInLanguage("9", "Urdu");
        shadowOf(home).clickMenuItem(R.id.menu_tv_guide);
        // The fragment or its view may not exist yet while polling, so each is null-checked before
        // findViewById.
        waitFor("the TV guide", () -> tabShown(home) != null && tabShown(home).getView() != null
                && tabShown(home).getView().findViewById(R.id.pro_sell) != null);
        // pro_sell starts SeeAllActivity; its intent is read and built here, as nothing launches
        // on its own.
        tabShown(home).getView().findViewById(R.id.pro_sell).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(SeeAllActivity.class, intent).setup().get();
        waitFor("the empty Program list", () -> list.findViewById(R.id.text_no_programs).isShown());
        assertFalse(list.findViewById(R.id.rela_animation).isShown());
        assertFalse(filled(list.findViewById(R.id.see_allrecyclerview)));
    }

    /** A row of the all-language movie list, recycled for a movie without votes, shows the row's zero counts. */
    @Test
    public void recycledAllMoviesRowShowsZeroCountsAgain() {
        // The home only serves as the Context for the adapter and its rows.
        HomeActivity home = homeInLanguage("2", "English");
        List<MovieModel> movies = new ArrayList<>();
        // The first movie has "3" for likes, dislikes and rating, the second "0"; binding both
        // into one holder shows whether the zeros replace the threes.
        for (String count : new String[]{"3", "0"}) {
            MovieModel movie = new MovieModel();
            movie.setChannel_logo("http://www.media.example/images/channels/21.png");
            movie.setPromo_image("http://www.media.example/images/promo/1.jpg");
            movie.setPromo_date("07-03-2031 ( Friday )");
            movie.setPromo_time("07:00 PM");
            movie.setTitle("Movie " + count);
            movie.setLanguage_name("English");
            movie.setPriority("no");
            movie.setTotal_likes(count);
            movie.setTotal_dislikes(count);
            movie.setOverall_rating(count);
            movies.add(movie);
        }
        // CategoriesAdapter is an inner class, so a new, unattached NewHomeFragment serves as its
        // outer instance.
        NewHomeFragment.CategoriesAdapter adapter = new NewHomeFragment().new CategoriesAdapter(home, movies);
        NewHomeFragment.CategoriesAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);
        adapter.bindViewHolder(holder, 0);
        // The same holder bound again to position 1 acts like a recycled row.
        adapter.bindViewHolder(holder, 1);
        for (int id : new int[]{R.id.like_count, R.id.dis_like_count, R.id.star_count}) {
            assertEquals("0", ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        assertEquals(R.drawable.like, TestSupport.iconOf((ImageView) holder.itemView.findViewById(R.id.lik_img)));
        assertEquals(R.drawable.dislike, TestSupport.iconOf((ImageView) holder.itemView.findViewById(R.id.dis_lik_icon)));
    }

    /**
     * A related row of the program and review details, bound again to a program without votes,
     * rating or favourite, shows the item layout's blanks and grey icons again.
     */
    @Test
    public void reusedRelatedRowsPutBackTheirDefaults() {
        // Both detail screens get the same program and type extras.
        Intent intent = new Intent().putExtra("programID", "2004").putExtra("type", "Movies on TV");
        RelatedProgramActivity program = Robolectric.buildActivity(RelatedProgramActivity.class, intent).setup().get();
        RelatedMovieReviewsActivity review = Robolectric.buildActivity(RelatedMovieReviewsActivity.class, intent).setup().get();
        // The first item fills every count, rating and favourite; the second has "0" in all of
        // them.
        List<MovieModel> items = Arrays.asList(related("3", "1", "4.5", "1"), related("0", "0", "0", "0"));
        // setUsers returns the adapter, so it is handed straight on; each adapter is an inner
        // class of its own activity.
        assertDefaultsBack(program.new RelatedAdapterNew().setUsers(program, items), new FrameLayout(program));
        assertDefaultsBack(review.new RelatedAdapterNew().setUsers(review, items), new FrameLayout(review));
    }

    private static MovieModel related(String likes, String dislikes, String rating, String favourite) {
        MovieModel item = new MovieModel();
        item.setTitle("Related");
        item.setTotal_likes(likes);
        item.setTotal_dislikes(dislikes);
        item.setOverall_rating(rating);
        item.setFavourite(favourite);
        return item;
    }

    /**
     * Raw types let one helper take adapters with different view holder types.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertDefaultsBack(RecyclerView.Adapter adapter, FrameLayout parent) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        View row = holder.itemView;
        for (int count : new int[]{R.id.like_count, R.id.dis_like_count, R.id.star_count}) {
            // Here zero counts must show as blank text, whereas the all-movies row shows "0".
            assertEquals("", ((TextView) row.findViewById(count)).getText().toString());
        }
        assertEquals(R.drawable.like, iconOf((ImageView) row.findViewById(R.id.lik_img)));
        assertEquals(R.drawable.dislike, iconOf((ImageView) row.findViewById(R.id.dis_lik_icon)));
        // The star and favourite icons are expected to give 0, unlike like and dislike, which give
        // their drawables.
        assertEquals(0, iconOf((ImageView) row.findViewById(R.id.star_icon)));
        assertEquals(0, iconOf((ImageView) row.findViewById(R.id.fav_icon)));
    }

    private static void assertShown(View screen, int id, String text) {
        TextView empty = screen.findViewById(id);
        assertTrue(text, empty.isShown());
        // The expected text is also the failure message, so a failure names the row it was about.
        assertEquals(text, empty.getText().toString());
    }

    /** The date label that each item of the row shows, as the row's own adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> labels(RecyclerView row) {
        RecyclerView.Adapter adapter = row.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a holder of its own view type, created with the row as parent, so
            // binding matches what the screen shows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(row, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // play_btn is the view that carries the day label.
            labels.add(((TextView) holder.itemView.findViewById(R.id.play_btn)).getText().toString());
        }
        return labels;
    }
}
