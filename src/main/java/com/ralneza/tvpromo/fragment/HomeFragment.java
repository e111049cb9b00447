/*
 * Hosts a strip of ten section buttons above a frame and swaps that frame's fragment as the user
 * picks a section. Each button click replaces the fragment in R.id.frame_layout through
 * insertFragment and shows one indicator view while hiding the other nine. A back-stack listener
 * registered in onCreateView and removed in onDestroyView re-syncs the indicators to whatever
 * fragment the frame holds after Back. A separate path fetches a language list with Volley, parses
 * it into DataModel rows plus an id-to-name map, and shows both in a dialog. A grid spacing
 * decoration and a dp-to-pixel helper round it out.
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

import com.android.volley.RequestQueue;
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

/**
 * The page-change callbacks this interface requires are all empty, so implementing it adds no
 * behaviour of its own.
 */
public class HomeFragment extends Fragment implements ViewPagerEx.OnPageChangeListener {

    /**
     * Section buttons; each gets a click listener in onCreateView that loads one section fragment.
     */
    LinearLayout home,movie,program,serial,news,trailers,sports,talkshows,realityshows,songs;
    TextView text1,text2,tex3;
    /**
     * Besides the root layout, these are the indicator views, one per section button; at most one
     * of them is VISIBLE at a time.
     */
    View view,homeView,movieView,programView,serialView,newsView,trailersView,talkshowsView,realityshowsView,sportsView,songsView;
    ImageView homIcon,movieIcon,programIcon,serialIcon,newsIcon,trailerIcon,talkShowsIcon,realityShowsIcon,sportsIcon,songsIcon;
    SliderLayout sliderLayout;
    HashMap<String,Integer> Hash_file_maps;
    private Toolbar toolbarTAb;
    ProgressBar progressBar;
    TextView cartCount;
    ImageView cartImage;
    Bundle bundle;
    private RecyclerView recyclerView;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;

    String strBundle;
    private static final String[] tabArray = { "Home","Movies","Programs","Serials"};
    private TabLayout tabLayout;
    Session session;
    public static final String TAB_TYPE = "tab_type";
    private TabType tabType;
    private static final Integer[] tabIcons = { R.drawable.ic_home_white_24dp,R.drawable.frams, R.drawable.program_whit, R.drawable.movies };
    /**
     * Static, so every HomeFragment instance and any other class reading it share one mutable
     * value.
     */
    public static int int_items = 3 ;
    private ViewPager viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here too would add it twice.
        view      = inflater.inflate(R.layout.activity_home_fragment, container, false);
        // Each lookup returns null if the id is missing from the inflated layout, and the later
        // setVisibility or setOnClickListener calls on that field would then throw.
        home      = (LinearLayout) view.findViewById(R.id.home_linear);
        movie     = (LinearLayout) view.findViewById(R.id.movie_linear);
        program   = (LinearLayout) view.findViewById(R.id.program_linear);
        serial    = (LinearLayout) view.findViewById(R.id.serial_linear);
        news      = (LinearLayout) view.findViewById(R.id.news_linear);
        trailers  = (LinearLayout) view.findViewById(R.id.trailer_linear);
        talkshows = (LinearLayout) view.findViewById(R.id.talkshow_linear);
        realityshows = (LinearLayout) view.findViewById(R.id.realityshow_linear);
        sports       = (LinearLayout) view.findViewById(R.id.sports_linear);
        songs        = (LinearLayout) view.findViewById(R.id.songs_linear);

        homIcon        = (ImageView) view.findViewById(R.id.home_icon);
        movieIcon      = (ImageView) view.findViewById(R.id.movie_icon);
        programIcon    = (ImageView) view.findViewById(R.id.program_icon);
        serialIcon     = (ImageView) view.findViewById(R.id.serail_icon);
        newsIcon       = (ImageView) view.findViewById(R.id.news_icon);
        trailerIcon    = (ImageView) view.findViewById(R.id.trailer_icon);
        talkShowsIcon  = (ImageView) view.findViewById(R.id.talkshow_icon);
        realityShowsIcon  = (ImageView) view.findViewById(R.id.realityshow_icon);
        sportsIcon  = (ImageView) view.findViewById(R.id.sport_icon);
        songsIcon = (ImageView) view.findViewById(R.id.songs_icon);


        homeView       = view.findViewById(R.id.home_view);
        movieView      = view.findViewById(R.id.movie_view);
        programView    = view.findViewById(R.id.program_view);
        serialView     = view.findViewById(R.id.serial_view);
        newsView       = view.findViewById(R.id.news_view);
        trailersView   = view.findViewById(R.id.trailer_view);
        talkshowsView  = view.findViewById(R.id.talkshow_view);
        realityshowsView  = view.findViewById(R.id.realityshow_view);
        sportsView     = view.findViewById(R.id.sports_view);
        songsView      = view.findViewById(R.id.songs_view);


        // The preferences helper is rebuilt with each new view, and languageId replaces its empty
        // default here.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId   = sharedPrefsUtils.getSetLanguage();

        // Matches the Home fragment committed just below, so the starting indicator and the
        // starting content agree.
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
        // Home is the starting section, matching homeView above. It goes in off the back stack, so
        // Back never empties the frame; a recreated view drops the restored tab entries first.
        android.support.v4.app.FragmentManager startManager = getActivity().getSupportFragmentManager();
        // The pop is queued rather than run at once; the replace commit below is queued after it,
        // so the stack is emptied before Home goes in.
        startManager.popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Committed without addToBackStack, so this transaction has no back-stack entry to
        // reverse.
        startManager.beginTransaction().replace(R.id.frame_layout, new NowFragment()).commit();
        // Back brings an earlier section back into the frame: its indicator follows it.
        startManager.addOnBackStackChangedListener(indicatorFollower);

        // Every section click follows one pattern: build a fresh fragment, push it with
        // insertFragment, then set exactly one indicator VISIBLE. The commit runs later, but the
        // listener then finds the same fragment and sets the same indicator. Clicking the current
        // section again pushes another back-stack entry with a new instance.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NowFragment nowFragment = new NowFragment();
                insertFragment(nowFragment);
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

        // Same pattern as Home, with movieView as the only visible indicator.
        movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MoviesFragment moviesFragment = new MoviesFragment();
                insertFragment(moviesFragment);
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

        // Same pattern, for the program section and programView.
        program.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ProgramFragment programFragment = new ProgramFragment();
                insertFragment(programFragment);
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

        // Same pattern, for the serial section and serialView.
        serial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SerialFragment serialFragment = new SerialFragment();
                insertFragment(serialFragment);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.VISIBLE);
                newsView.setVisibility(View.GONE);
                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);
            }
        });

        // Same pattern, for the news section and newsView.
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NewsFragment newsFragment = new NewsFragment();
                insertFragment(newsFragment);
                homeView.setVisibility(View.GONE);
                movieView.setVisibility(View.GONE);
                programView.setVisibility(View.GONE);
                serialView.setVisibility(View.GONE);
                newsView.setVisibility(View.VISIBLE);
                trailersView.setVisibility(View.GONE);
                talkshowsView.setVisibility(View.GONE);
                realityshowsView.setVisibility(View.GONE);
                sportsView.setVisibility(View.GONE);
                songsView.setVisibility(View.GONE);
            }
        });

        // Same pattern, for the trailers section and trailersView.
        trailers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TrailersFragment trailersFragment = new TrailersFragment();
                insertFragment(trailersFragment);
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

        // Same pattern, for the talk shows section and talkshowsView.
        talkshows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               TalkShowsFragment talkShowsFragment = new TalkShowsFragment();
               insertFragment(talkShowsFragment);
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

        // Same pattern, for the reality shows section and realityshowsView.
        realityshows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RealityShowFragment realityShowFragment = new RealityShowFragment();
                insertFragment(realityShowFragment);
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

        // Same pattern, for the sports section and sportsView.
        sports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SportsFragment sportsFragment = new SportsFragment();
                insertFragment(sportsFragment);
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

        // Same pattern, for the songs section and songsView.
        songs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SongsFragment songsFragment = new SongsFragment();
                insertFragment(songsFragment);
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
    private final android.support.v4.app.FragmentManager.OnBackStackChangedListener indicatorFollower =
            new android.support.v4.app.FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Returns null when the frame is empty; isInstance(null) is false, so every indicator
            // then goes GONE.
            Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // Parallel to the indicators array by index, and the two must keep the same order and
            // length. The loop runs over sections.length, so a shorter indicators array would
            // throw. For example, if the frame holds a SerialFragment, i is 3 and only serialView
            // stays VISIBLE. isInstance also matches subclasses of these types.
            Class<?>[] sections = {NowFragment.class, MoviesFragment.class, ProgramFragment.class, SerialFragment.class,
                    NewsFragment.class, TrailersFragment.class, TalkShowsFragment.class, RealityShowFragment.class,
                    SportsFragment.class, SongsFragment.class};
            View[] indicators = {homeView, movieView, programView, serialView, newsView, trailersView,
                    talkshowsView, realityshowsView, sportsView, songsView};
            for (int i = 0; i < sections.length; i++) {
                indicators[i].setVisibility(sections[i].isInstance(shown) ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this removal, the manager would keep calling a listener bound to destroyed
        // views, and the next onCreateView would add a second one.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(indicatorFollower);
    }

    /**
     * replace removes whatever fragment the frame holds before adding the new one. addToBackStack
     * lets Back undo this swap and fire the indicator listener. commit is asynchronous, so the
     * frame changes on a later pass of the main thread.
     */
    private void insertFragment(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame_layout, fragment);
        ft.addToBackStack("mainStack");
        ft.commit();
    }
    /**
     * Empty; the listener interface requires it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Empty; the listener interface requires it.
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Empty; the listener interface requires it.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Assigned in onCreateView before anything in this file reads it.
     */
    SharedPrefsUtils sharedPrefsUtils;
    String respon,lang;
    /**
     * Stays empty only until onCreateView stores the saved language value.
     */
    String languageId = "";
    /**
     * A field, not a local, so ids from earlier responses remain in the map alongside ids from
     * later ones; nothing here clears it.
     */
    Map<String, String> stateList = new HashMap<>();

    /**
     * The URL-only StringRequest constructor sends a GET. Volley delivers both callbacks on the
     * main thread, so the response handler can build and show a dialog directly.
     */
    private void getLanguge() {
        StringRequest postRequest = new StringRequest("http://tvapp.example/api/language.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {

                        getLanguList(response);

                        Log.i("ApprovMemberListState", "--->" + response);

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Logs the failure only when this tag is loggable at INFO; otherwise the
                        // error is dropped silently.
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi",
                                    "Call to http://tvapp.example/api/language.php failed"
                                            + error.toString());
                        }

                    }
                }
        );
        // A new queue, with its own worker threads, is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);

    }
    /**
     * Expects an object whose "response" array holds objects with "id" and "language" strings. For
     * example, {"response":[{"id":"1","language":"A"}]} yields one DataModel with id 1 and name A,
     * and map entry 1=A. A missing key throws JSONException; the catch below then ends the method,
     * so no dialog appears and only rows parsed so far are returned.
     */
    private List<DataModel> getLanguList(String response) {
        List<DataModel> languageList = new ArrayList<>();
        try {
            JSONObject jsonObj = null;
            Log.d("response lang", response);
            jsonObj = new JSONObject(response);
            JSONArray languageArray = null;
            languageArray = jsonObj.getJSONArray("response");

            for (int j = 0; j < languageArray.length(); j++) {
                JSONObject languageObject = null;
                languageObject = languageArray.getJSONObject(j);

                String id = languageObject.getString("id");
                String name = languageObject.getString("language");

                // stateList is keyed by id, so a repeated id replaces the earlier name there,
                // while languageList keeps both rows. The adapter receives both collections and
                // may see different counts.
                stateList.put(id, name);

                DataModel language = new DataModel();
                language.setIid(id);
                language.setName(name);
                languageList.add(language);

            }

            // Built only after every row parsed, so a malformed response never shows a half-filled
            // dialog.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.select_language);

            // Both views come from the select_language layout set just above, so this lookup
            // depends on that setContentView call having run first.
            Button tamil = (Button) dialog.findViewById(R.id.tamil);
            ListView list_item = (ListView) dialog.findViewById(R.id.list_item);

            // Starts HomeActivity and then closes the dialog, whatever row the list shows.
            tamil.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }); dialog.show();

            // The adapter is attached after show(), so the list fills in once the dialog is
            // already on screen.
            DropDownListAdapter mAdapter = new DropDownListAdapter(getActivity(),R.layout.drop_down_language, languageList, stateList);

            list_item.setAdapter(mAdapter);


        } catch (Exception e) {
            Log.e("lang", e.getMessage());
        }
        return languageList;
    }

    /**
     * An inner class, so it can only be constructed through a HomeFragment instance. It splits
     * spacing across a row so every column gets the same width.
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
            // Items fill rows left to right, so position modulo spanCount gives the column; with 3
            // columns, position 7 is column 1.
            int column = position % spanCount; // item column

            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30.
            // Adjacent gaps are 10+20 and 20+10, each 30, and both outer edges are 30. Integer
            // division can truncate, but the terms still cancel between neighbours.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing; every item gets bottom spacing, so rows
                // stay spacing apart with an edge below the last row.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0.
                // Inner gaps are 20+10 and 10+20, each 30, and the outer edges are zero.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets top spacing, so there is a gap between rows but
                // none above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * applyDimension multiplies dp by the screen density, and Math.round takes the nearest
     * integer. At density 2.0, 8 dp gives 16 px; at 1.5, 5 dp gives 7.5 and rounds to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
