/*
 * Checks many list adapters for one rebinding rule: a row holder first bound to an item with
 * counts of "7" and then rebound to an item with counts of "0" must show the layout's plain state.
 * Each test builds its adapter with setUsers, passing the activity and the two items from rows;
 * rebound creates one holder, binds it to position 0 and then 1, and returns its view. assertPlain
 * then checks the three count texts, the like, dislike and star icons, and the favourite icon
 * expected for that adapter. The expected favourite icon is R.drawable.fa, R.drawable.reminderye
 * or 0, depending on the adapter.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.iconOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.adapter.FavouriteAdapter;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.MegaHitMoviesAdapter;
import com.ralneza.tvpromo.adapter.MovieAdapter;
import com.ralneza.tvpromo.adapter.MovieAdapterNew;
import com.ralneza.tvpromo.adapter.NewsAdapter;
import com.ralneza.tvpromo.adapter.RealityShowAdapter;
import com.ralneza.tvpromo.adapter.RelatedAdapterNew;
import com.ralneza.tvpromo.adapter.RemainderAdapter;
import com.ralneza.tvpromo.adapter.SeeAllAdapter;
import com.ralneza.tvpromo.adapter.SeeAllAdapterNew;
import com.ralneza.tvpromo.adapter.SerialAdapter;
import com.ralneza.tvpromo.adapter.SongsAdapter;
import com.ralneza.tvpromo.adapter.SportsAdapter;
import com.ralneza.tvpromo.adapter.TalkShowsAdapter;
import com.ralneza.tvpromo.adapter.WeekendMoviesAdapter;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.NewsModel;
import com.ralneza.tvpromo.model.Promo;
import com.ralneza.tvpromo.model.RealityShowModel;
import com.ralneza.tvpromo.model.SerialModel;
import com.ralneza.tvpromo.model.SportsModel;
import com.ralneza.tvpromo.model.TalkShowsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list row that showed an item with counts and is reused for an item whose counts are "0" shows
 * the item layout's defaults again: no counts, the plain like/dislike icons, no star.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own started Activity as
     * context for the adapter and the row's parent.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void favourites() {
        // Favourite rows keep the fa icon after rebinding.
        assertPlain(rebound(new FavouriteAdapter().setUsers(activity, rows(MovieModel::new))), R.drawable.fa);
    }

    @Test
    public void homeRow() {
        assertPlain(rebound(new HomeFragmentRecyler2Adapter().setUsers(activity, rows(Promo::new))), 0);
    }

    @Test
    public void megaHitMovies() {
        assertPlain(rebound(new MegaHitMoviesAdapter().setUsers(activity, rows(RealityShowModel::new))), 0);
    }

    @Test
    public void moviesNew() {
        assertPlain(rebound(new MovieAdapterNew().setUsers(activity, rows(MovieModel::new))), 0);
    }

    /** The popular badge of a type "3" movie goes too. */
    @Test
    public void movies() {
        View row = rebound(new MovieAdapter().setUsers(activity, rows(MovieModel::new)));
        assertPlain(row, 0);
        assertEquals(View.GONE, row.findViewById(R.id.iv_popular).getVisibility());
    }

    @Test
    public void news() {
        assertPlain(rebound(new NewsAdapter().setUsers(activity, rows(NewsModel::new))), 0);
    }

    @Test
    public void realityShows() {
        assertPlain(rebound(new RealityShowAdapter().setUsers(activity, rows(RealityShowModel::new))), 0);
    }

    @Test
    public void related() {
        assertPlain(rebound(new RelatedAdapterNew().setUsers(activity, rows(MovieModel::new))), 0);
    }

    @Test
    public void reminders() {
        // Reminder rows show the reminderye icon in their fav_icon view after rebinding.
        assertPlain(rebound(new RemainderAdapter().setUsers(activity, rows(MovieModel::new))), R.drawable.reminderye);
    }

    @Test
    public void seeAll() {
        assertPlain(rebound(new SeeAllAdapter().setUsers(activity, rows(MovieModel::new))), R.drawable.fa);
    }

    @Test
    public void seeAllNew() {
        assertPlain(rebound(new SeeAllAdapterNew().setUsers(activity, rows(MovieModel::new))), R.drawable.fa);
    }

    @Test
    public void serials() {
        assertPlain(rebound(new SerialAdapter().setUsers(activity, rows(SerialModel::new))), 0);
    }

    @Test
    public void songs() {
        // Song rows are built from SportsModel items.
        assertPlain(rebound(new SongsAdapter().setUsers(activity, rows(SportsModel::new))), 0);
    }

    @Test
    public void sports() {
        assertPlain(rebound(new SportsAdapter().setUsers(activity, rows(SportsModel::new))), 0);
    }

    @Test
    public void talkShows() {
        assertPlain(rebound(new TalkShowsAdapter().setUsers(activity, rows(TalkShowsModel::new))), 0);
    }

    @Test
    public void weekendMovies() {
        // Weekend movie rows are built from TalkShowsModel items.
        assertPlain(rebound(new WeekendMoviesAdapter().setUsers(activity, rows(TalkShowsModel::new))), 0);
    }

    /** An item with 7 of each count (favourite, popular), then one with "0" counts (type "1"). */
    private static <T extends NewsModel> List<T> rows(Supplier<T> make) {
        // The bound on T lets one builder fill every model type through setters that NewsModel
        // has.
        List<T> rows = new ArrayList<>();
        // Order matters: "7" comes first so the holder is filled with counts, and "0" second so
        // the test sees whether binding clears them.
        for (String count : new String[]{"7", "0"}) {
            T row = make.get();
            row.setId("2018");
            row.setTitle("Harbor Lane");
            row.setPromo_date("01-01-2030");
            row.setPromo_time("10:00");
            row.setNow_playing("no");
            row.setFavourite(count);
            row.setTotal_likes(count);
            row.setTotal_dislikes(count);
            row.setOverall_rating(count);
            // Only MovieModel has a program type: "3" for the first item, which MovieAdapter marks
            // as popular, and "1" for the second.
            if (row instanceof MovieModel) {
                ((MovieModel) row).setProgram_type(count.equals("0") ? "1" : "3");
            }
            rows.add(row);
        }
        return rows;
    }

    /** One holder bound to the first item, then reused for the second, as a scrolled list does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View rebound(RecyclerView.Adapter adapter) {
        // The parent is a new FrameLayout on the activity, and the view type is that of item 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // The same holder is bound again without a new one being made, as a RecyclerView does when
        // it reuses a scrolled-off row.
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    private static void assertPlain(View row, int favIcon) {
        for (int count : new int[]{R.id.like_count, R.id.dis_like_count, R.id.star_count}) {
            // Each count must be empty text, not "0".
            assertEquals("", ((TextView) row.findViewById(count)).getText().toString());
        }
        assertEquals(R.drawable.like, iconOf((ImageView) row.findViewById(R.id.lik_img)));
        assertEquals(R.drawable.dislike, iconOf((ImageView) row.findViewById(R.id.dis_lik_icon)));
        // The star icon must give 0 from iconOf, as in the layout's default.
        assertEquals(0, iconOf((ImageView) row.findViewById(R.id.star_icon)));
        // The favourite icon depends on the adapter, so it is passed in rather than fixed here.
        assertEquals(favIcon, iconOf((ImageView) row.findViewById(R.id.fav_icon)));
    }
}
