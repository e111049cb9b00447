/*
 * Hosts a bar of section entries: tapping one swaps a section fragment into R.id.frame_layout and
 * lights the indicator view under that entry. onCreateView finds the views, clears the back stack,
 * puts NowNewFragment in the frame without stacking it and registers indicatorFollower. Each tap
 * goes through insertFragment, which stacks the new section so Back walks through earlier ones.
 * After every back stack change, indicatorFollower works out the lit indicator again from whatever
 * fragment the frame holds. getLanguge and getLanguList fetch a language list with Volley and show
 * it in a dialog, and GridSpacingItemDecoration spaces RecyclerView grid cells.
 */
package com.ralneza.tvpromo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ralneza.tvpromo.HomeActivity;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.DropDownListAdapter;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.model.DataModel;
import com.ralneza.tvpromo.util.ProgressBar;
import com.ralneza.tvpromo.util.Session;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.TabType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentNew extends Fragment implements ViewPagerEx.OnPageChangeListener {
    public static final String TAB_TYPE = "tab_type";
    public static int int_items = 3;
    private TabType tabType;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbarTAb;
    private RecyclerView recyclerView;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;

    LinearLayout home, movie,movieRelease, serial, news,trailers,weekendMovies,megaHitMovies,movieReviews,songs;
    ImageView homIcon, movieIcon,programIcon, serialIcon, newsIcon,trailerIcon,talkShowsIcon,realityShowsIcon,sportsIcon,songsIcon;

    View view, homeView, movieView,programView, serialView, newsView,trailersView,talkshowsView,realityshowsView,sportsView,songsView;
    private static final Integer[] tabIcons = {R.drawable.ic_home_white_24dp, R.drawable.frams,R.drawable.program_whit, R.drawable.movies};
    private static final String[] tabArray = {"Home", "Movies","Programs", "Serials"};

    ProgressBar progressBar;
    // language id -> language name
    Map<String, String> stateList = new HashMap<>();
    /**
     * Holds the stored language id read from SharedPrefsUtils each time onCreateView runs; it is
     * empty until then.
     */
    String languageId = "";

    TextView tex3;
    TextView text1,text2;
    HashMap<String, Integer> Hash_file_maps;
    SliderLayout sliderLayout;
    String lang,strBundle,respon;
    Session session;
    Bundle bundle;
    ImageView cartImage;
    TextView cartCount;
    SharedPrefsUtils sharedPrefsUtils;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        view = inflater.inflate(R.layout.activity_home_fragment_new, container, false);

        //setup layouts
        home = (LinearLayout) view.findViewById(R.id.home_linear);
        movie = (LinearLayout) view.findViewById(R.id.movie_linear);
        movieRelease = (LinearLayout) view.findViewById(R.id.movie_release_linear);
        serial = (LinearLayout) view.findViewById(R.id.serial_linear);
        news = (LinearLayout) view.findViewById(R.id.news_linear);
        trailers = (LinearLayout) view.findViewById(R.id.trailer_linear);
        weekendMovies = (LinearLayout) view.findViewById(R.id.weekend_movies_linear);
        megaHitMovies = (LinearLayout) view.findViewById(R.id.megahit_movies_linear);
        movieReviews = (LinearLayout) view.findViewById(R.id.movies_review_linear);
        songs = (LinearLayout) view.findViewById(R.id.songs_linear);

        homIcon = (ImageView) view.findViewById(R.id.home_icon);
        movieIcon = (ImageView) view.findViewById(R.id.movie_icon);
        programIcon = (ImageView) view.findViewById(R.id.program_icon);
        serialIcon = (ImageView) view.findViewById(R.id.serail_icon);
        newsIcon = (ImageView) view.findViewById(R.id.news_icon);
        trailerIcon = (ImageView) view.findViewById(R.id.trailer_icon);
        talkShowsIcon = (ImageView) view.findViewById(R.id.talkshow_icon);
        realityShowsIcon = (ImageView) view.findViewById(R.id.realityshow_icon);
        songsIcon = (ImageView) view.findViewById(R.id.songs_icon);

        // The ten indicator views are what the handlers and indicatorFollower toggle; they are
        // separate from the layouts above, which receive the taps.
        homeView = (View) view.findViewById(R.id.home_view);
        movieView = (View) view.findViewById(R.id.movie_view);
        programView = (View) view.findViewById(R.id.program_view);
        serialView = (View) view.findViewById(R.id.serial_view);
        newsView = (View) view.findViewById(R.id.news_view);
        trailersView = (View) view.findViewById(R.id.trailer_view);
        talkshowsView = (View) view.findViewById(R.id.talkshow_view);
        realityshowsView = (View) view.findViewById(R.id.realityshow_view);
        sportsView = (View) view.findViewById(R.id.sports_view);
        songsView = (View) view.findViewById(R.id.songs_view);

        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();


            // Home's indicator starts lit to match NowNewFragment, which is put into the frame
            // just below.
            homeView.setVisibility(View.VISIBLE);
            movieView.setVisibility(View.GONE);
            programView.setVisibility(View.GONE);
            serialView.setVisibility(View.GONE);
            newsView.setVisibility(View.GONE);
            trailersView.setVisibility(View.GONE);
            talkshowsView.setVisibility(View.GONE);
            realityshowsView.setVisibility(View.GONE);
            sportsView.setVisibility(View.GONE);
            songsView.setVisibility(View.GONE);

        ((HomeActivity) getActivity()).setAwayFromHomeTab(false);
        // The starting section goes in off the back stack, so Back never empties the frame; a
        // recreated view drops the restored tab entries first, so none pile up.
        FragmentManager startManager = getActivity().getSupportFragmentManager();
        startManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The pop and this replace are both queued and run in call order, so any stacked sections
        // leave the frame before NowNewFragment goes in.
        startManager.beginTransaction().replace(R.id.frame_layout, new NowNewFragment()).commit();
        // Back brings an earlier section back into the frame: its indicator follows it.
        startManager.addOnBackStackChangedListener(indicatorFollower);


        // Every handler shows exactly one of the ten indicator views and hides the other nine.
        // Home passes false to setAwayFromHomeTab, and every other handler passes true.
        home.setOnClickListener(new View.OnClickListener() {
            // Home stacks a fresh NowNewFragment rather than popping back, so Back from here
            // returns to whichever section was shown before the tap.
            @Override
            public void onClick(View view) {
                ((HomeActivity) getActivity()).setAwayFromHomeTab(false);
               NowNewFragment fragment = new NowNewFragment();
                insertFragment(fragment);

                homeView.setVisibility(View.VISIBLE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);
                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);
            }
        });
        movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new MoviesFragment is made on every tap, even if the frame already shows one,
                // and each tap adds one back stack entry.
                MoviesFragment fragment = new MoviesFragment();

                insertFragment(fragment);


                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.VISIBLE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);
                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);

            }
        });

        movieRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The release section lights programView, and indicatorFollower pairs
                // MovieReleaseFragment with programView the same way; the two pairings must stay
                // in step, or Back would light a different indicator than the tap did.
                MovieReleaseFragment fragment = new MovieReleaseFragment();
                insertFragment(fragment);

                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.VISIBLE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);

                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);

            }
        });


        trailers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrailersFragment fragment = new TrailersFragment();
                insertFragment(fragment);

                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);

                trailersView.setVisibility(View.VISIBLE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);

            }
        });

        weekendMovies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weekend movies light talkshowsView, the same pairing indicatorFollower uses for
                // WeekendMoviesFragment.
                WeekendMoviesFragment fragment = new WeekendMoviesFragment();
                insertFragment(fragment);

                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);

                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.VISIBLE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);



            }
        });

        megaHitMovies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mega-hit movies light realityshowsView, matching MegahitMoviesFragment's slot in
                // indicatorFollower.
                MegahitMoviesFragment fragment = new MegahitMoviesFragment();
                insertFragment(fragment);

                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);

                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.VISIBLE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);

            }
        });

        movieReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Movie reviews light sportsView, matching MovieReviewFragment's slot in
                // indicatorFollower.
                MovieReviewFragment fragment = new MovieReviewFragment();
                insertFragment(fragment);

                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);

                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.VISIBLE);
                songsView.setVisibility(View.GONE);
            }
        });

        songs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Songs light songsView, the last pair in indicatorFollower's arrays.
                SongsFragment fragment = new SongsFragment();
                insertFragment(fragment);

                ((HomeActivity) getActivity()).setAwayFromHomeTab(true);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.GONE);

                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.VISIBLE);

            }
        });


        return view;
    }


    /** Makes visible the indicator of the section whose fragment R.id.frame_layout holds. */
    private final FragmentManager.OnBackStackChangedListener indicatorFollower = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // This runs after a transaction that changes the back stack has executed, so
            // findFragmentById sees the new occupant of the frame. That covers Back and also each
            // insertFragment commit, where it lights again what the tap already lit. It calls
            // getActivity, so it may only stay registered while the view exists, which
            // onDestroyView ensures.
            Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // sections and indicators are parallel arrays: entry i of one pairs with entry i of
            // the other, so both must change together and keep the same length.
            Class<?>[] sections = {NowNewFragment.class, MoviesFragment.class, MovieReleaseFragment.class, TrailersFragment.class,
                    WeekendMoviesFragment.class, MegahitMoviesFragment.class, MovieReviewFragment.class, SongsFragment.class};
            View[] indicators = {homeView, movieView, programView, trailersView, talkshowsView, realityshowsView,
                    sportsView, songsView};
            // isInstance is false for null, so an empty frame leaves all eight GONE, and a
            // subclass of a section class counts as that section. For example, Back from
            // MoviesFragment to NowNewFragment makes homeView VISIBLE at i 0 and the other seven
            // GONE. serialView and newsView are in neither array and keep whatever visibility they
            // had.
            for (int i = 0; i < sections.length; i++) {
                indicators[i].setVisibility(sections[i].isInstance(shown) ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addOnBackStackChangedListener call in onCreateView; without it, each
        // recreated view would register the listener again and callbacks would reach the views of
        // a destroyed layout.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(indicatorFollower);
    }

    private void insertFragment(Fragment fragment) {
        // Uses the same manager and container as onCreateView, so the pop there also clears
        // entries pushed here.
        FragmentManager fragManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        fragTransaction.replace(R.id.frame_layout, fragment);
        // Every call pushes one entry under the same name "mainStack", even for the section
        // already shown; the inclusive pop with a null name in onCreateView removes all of them.
        fragTransaction.addToBackStack("mainStack");
        // commit only queues the transaction; it runs later on the main thread, and
        // indicatorFollower fires once it has.
        fragTransaction.commit();
    }

    private void getLanguge() {

        String url = "http://backend.example/api/language.php";

        // This StringRequest constructor issues a GET, and Volley delivers both callbacks on the
        // main thread, so getLanguList can build the dialog directly.
        StringRequest req = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        getLanguList(response);

                        Log.i("ApprovMemberListState", "--->" + response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The failure is logged only when the tag is loggable at INFO; the user sees
                // nothing and no dialog appears.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi",
                            "Call to http://backend.example/api/language.php failed" + error.toString());
                }

            }
        }) ;

        // Each call makes a new request queue and adds this one request to it.
        Volley.newRequestQueue(getActivity()).add(req);
    }

    private List<DataModel> getLanguList(final String response) {

        List<DataModel> finalList = new ArrayList<>();

        try {

            Log.d("response lang", response);

            // Expects a JSON object whose "response" array holds objects with string fields "id"
            // and "language".
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("response");

            for (int i = 0; i < array.length(); i++) {
                JSONObject languageObject = array.getJSONObject(i);
                String id = languageObject.getString("id");
                String name = languageObject.getString("language");
                // stateList is a field, so entries build up across calls and a repeated id keeps
                // the last name seen, while finalList still gets one DataModel per array element.
                stateList.put(id, name);

                DataModel language = new DataModel();
                language.setIid(id);
                language.setName(name);

                finalList.add(language);

            }

            // The dialog is built only after the whole array has parsed; any JSON error jumps to
            // the catch block and no dialog appears.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.select_language);

            Button btnTamil=(Button)dialog.findViewById(R.id.tamil);
            final ListView list_item = (ListView)dialog.findViewById(R.id.list_item);

            btnTamil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button opens HomeActivity as a new activity, then dismisses the dialog.
                    Intent i = new Intent(getActivity(), HomeActivity.class);
                    startActivity(i);
                    dialog.dismiss();
                }
            });

            dialog.show();
            // The adapter gets both the ordered list and the id-to-name map.
            list_item.setAdapter(new DropDownListAdapter(getActivity(), R.layout.drop_down_language,
                    finalList, stateList));

        } catch (Exception ex) {

            // Errors end in a log entry only; the returned list holds the languages parsed before
            // the failure.
            Log.e("lang", ex.getMessage());
        }

        return finalList;
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the display density before rounding: at density 2.0,
        // dpToPx(8) gives 16.0 and returns 16; at 1.5, dpToPx(3) gives 4.5 and returns 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * The page listener methods have empty bodies, so page events change nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Splits spacing over each cell's left and right insets, so that every gap between columns is
     * spacing wide whatever the column count.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // With spanCount 3, position 4 falls in column 1 (4 % 3).
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right insets of
                // 12/4, 8/8 and 4/12, so the gaps between cells are 4+8 and 8+4, both 12, and both
                // outer edges are 12. The division is integer, so spacings that don't divide
                // evenly lose the remainder.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset, and every cell gets a bottom inset, so rows
                // sit spacing apart with spacing above and below the grid.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right insets of
                // 0/8, 4/4 and 8/0, so the inner gaps are still 12 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top inset and none gets a bottom one, so the grid has
                // no outer inset at its top or bottom.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
