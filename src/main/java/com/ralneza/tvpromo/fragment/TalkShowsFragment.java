/*
 * Shows a talk-shows screen with a banner pager that turns its own pages and three horizontal
 * lists of ongoing, upcoming and next shows, all filled from two HTTP JSON requests. onCreateView
 * binds the views and reads the language and unique id from shared preferences. It then starts a
 * Timer that posts a page advance to the main thread every five seconds, and fires getBanner and
 * getPromo through Volley. getBanner appends entries to slider_image_list and attaches the pager
 * adapter, while getPromo hands its body to getAllValue, which routes each section to
 * OnGoingMethod, UpComingMethod or NextMethod or shows that section's empty label. The timer reads
 * slider_image_list as the banner response fills it, and onDestroyView cancels the timer.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.SeeAllActivity;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.MovieAdapter;
import com.ralneza.tvpromo.adapter.SerialAdapter;
import com.ralneza.tvpromo.adapter.SliderPagerAdapter;
import com.ralneza.tvpromo.model.BannerModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.Promo;
import com.ralneza.tvpromo.model.SerialModel;
import com.ralneza.tvpromo.util.ProgressBar;
import com.ralneza.tvpromo.util.Session;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;
import com.ralneza.tvpromo.viewpageranimation.GateTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose view state is held in fields, so the network callbacks, the timer runnable and
 * the parsing helpers all write to the same views and lists set up in onCreateView.
 */
public class TalkShowsFragment extends Fragment {
    private RecyclerView recyclerView;
    SuportClass suportClass;
    ProgressBar progressBar;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;
    private RecyclerView movieRecyclerview;
    private RecyclerView serialRecyclerview;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Starts empty and is overwritten in onCreateView from shared preferences; it is appended
     * as-is to the query string of both request URLs.
     */
    String languageId = "";
    /**
     * Like languageId, read once per onCreateView and sent unencoded as the unique_id query
     * parameter.
     */
    String uniqId = "";
    /**
     * Loading overlay that every parse path hides, whether a section was filled or shown as empty.
     */
    RelativeLayout animationRelative;
    /**
     * Empty labels for the ongoing, upcoming and next sections in that order; each is made visible
     * only when its section's message_code is not "1".
     */
    TextView empty1;
    TextView empty2;
    TextView empty3;
    TextView onGoing;
    TextView upComing;
    TextView next;
    TextView text_programs;
    TextView text_upcoming;
    TextView tv_next_programm;
    View view;
    Session session;
    String lang;
    SliderLayout slider;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    private TextView[] dots;
    /**
     * Shared between the banner response, which appends to it, and the timer runnable, which reads
     * its size to decide when to wrap back to page 0.
     */
    List<BannerModel> slider_image_list;
    SliderPagerAdapter sliderPagerAdapter;
    ArrayList<String> bannerLogoList;
    ArrayList<String> bannerTime_list;
    ArrayList<String> bannetDate_list;
    ArrayList<String> bannerTitle_list;
    /**
     * Index of the pager page the timer last asked for; it is only changed by the timer runnable
     * on the main thread.
     */
    int page_position = 0;
    /**
     * Created per onCreateView and cancelled in onDestroyView, so each view instance owns exactly
     * one running timer.
     */
    private Timer timer;
    String strBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field and returned at the end, after every lookup and
        // request below has been set up against it.
        view = inflater.inflate(R.layout.talkshows_fragment, container, false);
        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.rvList);
        movieRecyclerview = view.findViewById(R.id.rvList2);
        serialRecyclerview = view.findViewById(R.id.rvList3);
        animationRelative = view.findViewById(R.id.rela_animation);
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        // Language and unique id must be read before getBanner and getPromo run at the end of this
        // method, because both build their URLs from these fields.
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        empty1 = view.findViewById(R.id.rvlist1_empty);
        empty2 = view.findViewById(R.id.rvlist2_empty);
        empty3 = view.findViewById(R.id.rvlist3_empty);
        onGoing = view.findViewById(R.id.ongoing_seeall);
        upComing = view.findViewById(R.id.up_coming_seeall);
        next = view.findViewById(R.id.next_seeall);
        text_programs = view.findViewById(R.id.text_ongoing);
        text_upcoming = view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = view.findViewById(R.id.text_next_programs);
        // Section headings are set in code, which overrides whatever text the layout gives these
        // three views.
        text_programs.setText("Ongoing Shows");
        text_upcoming.setText("Upcoming Shows");
        tv_next_programm.setText("Next Shows");
        // All three "see all" links start SeeAllActivity with the same extras, type "Talkshows"
        // and count "6", so the target screen cannot tell which section was tapped.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Talkshows");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Talkshows");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Talkshows");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });
        session = new Session(getActivity());
        lang = session.getLanguage();
        // Reads the optional "name" argument; strBundle stays null when the fragment was created
        // without arguments.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // The lists are created fresh on every onCreateView, so a recreated view does not keep
        // banners from an earlier one.
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();
        final GateTransformation transformation = new GateTransformation();
        // The Handler is built without a Looper, so it binds to the thread running onCreateView,
        // the main thread; that lets the timer thread hand page changes to the UI thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Steps page_position up by one per tick and resets it to 0 once it equals the
                // list size; with three banners the requested pages run 0, 1, 2, 3, 0, 1 and so
                // on. Before the banner response arrives the size is 0, so each tick alternates
                // between asking for page 1 and page 0.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // The page transformer is set again on every tick, after the page change has been
                // requested.
                vp_slider.setPageTransformer(true, transformation);
            }
        };
        timer = new Timer();

        // Timer tasks run on a background thread, so the task only posts update to the main-thread
        // handler instead of touching the pager directly. The first tick comes 100 ms after
        // scheduling and later ones every 5000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);
        // Both requests go out at once and their responses can arrive in either order; the banner
        // pager and the three lists are filled independently.
        getBanner();
        getPromo();
        return view;
    }

    /**
     * Rebuilds one bullet per banner, painting all of them black and then the one at currentPage
     * white. currentPage must lie in 0 to size minus 1 when the list is not empty, or the array
     * access throws; an empty list leaves the dots row empty.
     */
    private void addBottomDots(int currentPage) {
        // The array is sized from the current banner count, so calling this again after more
        // banners arrive gives a matching number of dots.
        dots = new TextView[slider_image_list.size()];
        // Old dots are removed first so repeated calls replace the row instead of adding to it.
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Requests the welcome page and uses only its banner section to fill the slider. Volley
     * delivers both the success and error callbacks on the main thread, so the view updates inside
     * them are made on the UI thread.
     */
    private void getBanner() {
        String url = "https://www.tvlistings.example/api/welcome_page.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The movies, program and serial objects and their message codes are all
                    // required: if any is missing, getJSONObject or getString throws, the catch
                    // below swallows it, and no banner is shown even when the banner data itself
                    // is fine.
                    JSONObject object = jsonObject.getJSONObject("response");
                    JSONObject banner = object.getJSONObject("banner");
                    JSONObject movies = object.getJSONObject("movies");
                    JSONObject program = object.getJSONObject("program");
                    JSONObject serial = object.getJSONObject("serial");
                    String banner_message_code = banner.getString("message_code");
                    String movies_message_code = movies.getString("message_code");
                    String program_message_code = program.getString("message_code");
                    String serial_message_code = serial.getString("message_code");
                    // Any banner message_code other than the string "0" counts as success, unlike
                    // getAllValue, which accepts only "1".
                    if (!banner_message_code.equals("0")) {
                        JSONArray data = banner.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // Every field is read with getString, which throws when a key is
                            // absent, so one incomplete entry stops the loop and skips the adapter
                            // setup below, leaving the pager empty. Entries before it are still
                            // added to slider_image_list, where the timer sees them.
                            JSONObject feedsjsonObject = data.getJSONObject(i);
                            String program_id = feedsjsonObject.getString("program_id");
                            String title = feedsjsonObject.getString("title");
                            String channel_logo = feedsjsonObject.getString("channel_logo");
                            String promo_image = feedsjsonObject.getString("promo_image");
                            String promo_date = feedsjsonObject.getString("promo_date");
                            String promo_time = feedsjsonObject.getString("promo_time");
                            String overall_rating = feedsjsonObject.getString("overall_rating");
                            String user_like_dislike = feedsjsonObject.getString("user_like_dislike");
                            String total_likes = feedsjsonObject.getString("total_likes");
                            String total_dislikes = feedsjsonObject.getString("total_dislikes");
                            String rating = feedsjsonObject.getString("rating");
                            String favourite = feedsjsonObject.getString("favourite");
                            String remainder = feedsjsonObject.getString("remainder");
                            String now_playing = feedsjsonObject.getString("now_playing");
                            BannerModel bannerModel = new BannerModel();
                            bannerModel.setPromo_image(promo_image);
                            bannerModel.setId(program_id);
                            bannerModel.setChannel_logo(channel_logo);
                            bannerModel.setTitle(title);
                            bannerModel.setNow_playing(now_playing);
                            bannerModel.setOverall_rating(overall_rating);
                            bannerModel.setUser_like_dislike(user_like_dislike);
                            bannerModel.setTotal_likes(total_likes);
                            bannerModel.setTotal_dislikes(total_dislikes);
                            bannerModel.setRating(rating);
                            bannerModel.setFavourite(favourite);
                            bannerModel.setRemainder(remainder);
                            bannerModel.setPromo_date(promo_date);
                            bannerModel.setPromo_time(promo_time);
                            // Appends rather than replaces; the list the timer reads grows here,
                            // so the auto-advance range widens once banners arrive.
                            slider_image_list.add(bannerModel);
                        }
                        // The adapter receives the same list instance the timer uses for its size
                        // check, so both agree on the page count.
                        sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                        vp_slider.setAdapter(sliderPagerAdapter);
                        // The page-change listener leaves all three callbacks empty; selecting a
                        // page updates neither page_position nor the dots.
                        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The raw body is logged after parsing whether or not parsing succeeded.
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The detailed failure log is written only when the tag is loggable at INFO, but
                // the user-facing error handling below always runs.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                suportClass.ErrorMessage(error);
            }
        });
        // A new request queue is created for each call, so this request and the one from getPromo
        // use separate queues.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the talk-show lists and passes the raw body to getAllValue; a JSONException from
     * any part of the parse is caught here and only printed, leaving whatever sections were
     * already drawn.
     */
    private void getPromo() {
        String url = "https://www.tvlistings.example/api/talkshow.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    getAllValue(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                suportClass.ErrorMessage(error);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the three list sections and decides for each whether to fill its list or show its
     * empty label. The three message codes are all read before any branch, so a response missing
     * any section or code throws before the screen changes at all.
     */
    public void getAllValue(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject object = jsonObject.getJSONObject("response");
        JSONObject ongoing_promo_list = object.getJSONObject("ongoing_promo_list");
        JSONObject upcoming_promo_list = object.getJSONObject("upcoming_promo_list");
        JSONObject next_promo_list = object.getJSONObject("next_promo_list");
        String next_code = next_promo_list.getString("message_code");
        String upcoming_code = upcoming_promo_list.getString("message_code");
        String ongoing_code = ongoing_promo_list.getString("message_code");

        // Only the exact string "1" fills a section; any other code, such as "0" or "2", shows
        // that section's empty label and hides the loading overlay. Each section is handled on its
        // own, so the ongoing list can show while the next section shows its label.
        if (ongoing_code.equals("1")) {
            OnGoingMethod(ongoing_promo_list);
        } else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (upcoming_code.equals("1")) {
            UpComingMethod(upcoming_promo_list);
        } else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }
        if (next_code.equals("1")) {
            NextMethod(next_promo_list);
        } else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }


    }


    /**
     * Fills the ongoing list from the ongoing_program array, tagging each item with program type
     * "Program" and count "0" before it reaches the adapter.
     */
    private void OnGoingMethod(JSONObject ongoing_promo_list) throws JSONException {
        // The recycler is made visible before the array is read, so it stays visible even if the
        // array is missing and a JSONException follows.
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> promos = new ArrayList<>();
        JSONArray jsonArray = ongoing_promo_list.getJSONArray("ongoing_program");
        // With an empty array the loop never runs, so no adapter is attached and the loading
        // overlay is not hidden by this method.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject feedsjsonObject = jsonArray.getJSONObject(i);
            String program_id = feedsjsonObject.getString("program_id");
            String title = feedsjsonObject.getString("title");
            String channel_logo = feedsjsonObject.getString("channel_logo");
            String banner_image = feedsjsonObject.getString("promo_image");
            String promo_date = feedsjsonObject.getString("promo_date");
            String promo_time = feedsjsonObject.getString("promo_time");
            String overall_rating = feedsjsonObject.getString("overall_rating");
            String userlikedislike = feedsjsonObject.getString("user_like_dislike");
            String total_likes = feedsjsonObject.getString("total_likes");
            String total_dislikes = feedsjsonObject.getString("total_dislikes");
            String rating = feedsjsonObject.getString("rating");
            String favourite = feedsjsonObject.getString("favourite");
            String remainder = feedsjsonObject.getString("remainder");
            Promo promo = new Promo();
            promo.setId(program_id);
            promo.setPromo_image(banner_image);
            promo.setTotal_likes(total_likes);
            promo.setTotal_dislikes(total_dislikes);
            promo.setOverall_rating(overall_rating);
            promo.setFavourite(favourite);
            promo.setPromo_date(promo_date);
            promo.setPromo_time(promo_time);
            promo.setTitle(title);
            promo.setChannel_logo(channel_logo);
            promo.setRemainder(remainder);
            promo.setRating(rating);
            promo.setUser_like_dislike(userlikedislike);
            promo.setTYPE_OF_PROGRAM("Program");
            promo.setTYPE_OF_COUNT("0");
            promos.add(promo);
            // The adapter, layout manager and nested-scroll setting are applied on every pass with
            // the list built so far; after the last pass the recycler holds every parsed item. For
            // three entries the recycler gets adapters of sizes 1, 2 and 3 in turn.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promos);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as OnGoingMethod for the upcoming_program array, building MovieModel items tagged
     * "Movies on TV" with count "0" and showing them through MovieAdapter in the second recycler.
     */
    private void UpComingMethod(JSONObject upcoming_promo_list) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);
        JSONArray jsonArray = upcoming_promo_list.getJSONArray("upcoming_program");
        List<MovieModel> movies = new ArrayList<>();
        // A missing key in entry i throws out of this method before that entry is shown; items
        // from earlier passes remain on screen because an adapter holding them was already
        // attached.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject feedsjsonObject = jsonArray.getJSONObject(i);
            String program_id = feedsjsonObject.getString("program_id");
            String title = feedsjsonObject.getString("title");
            String channel_logo = feedsjsonObject.getString("channel_logo");
            String banner_image = feedsjsonObject.getString("promo_image");
            String promo_date = feedsjsonObject.getString("promo_date");
            String promo_time = feedsjsonObject.getString("promo_time");
            String overall_rating = feedsjsonObject.getString("overall_rating");
            String userlikedislike = feedsjsonObject.getString("user_like_dislike");
            String total_likes = feedsjsonObject.getString("total_likes");
            String total_dislikes = feedsjsonObject.getString("total_dislikes");
            String rating = feedsjsonObject.getString("rating");
            String favourite = feedsjsonObject.getString("favourite");
            String remainder = feedsjsonObject.getString("remainder");
            MovieModel promo = new MovieModel();
            promo.setId(program_id);
            promo.setPromo_image(banner_image);
            promo.setTotal_likes(total_likes);
            promo.setTotal_dislikes(total_dislikes);
            promo.setOverall_rating(overall_rating);
            promo.setFavourite(favourite);
            promo.setPromo_date(promo_date);
            promo.setPromo_time(promo_time);
            promo.setTitle(title);
            promo.setChannel_logo(channel_logo);
            promo.setRemainder(remainder);
            promo.setRating(rating);
            promo.setUser_like_dislike(userlikedislike);
            promo.setTYPE_OF_PROGRAM("Movies on TV");
            promo.setTYPE_OF_COUNT("0");
            movies.add(promo);
            // Rebuilt on each pass exactly as in OnGoingMethod, so the final adapter holds every
            // parsed upcoming item.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), movies);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(layoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps again for the next_program array, building SerialModel items tagged "Serial" with
     * count "0" and showing them through SerialAdapter in the third recycler.
     */
    private void NextMethod(JSONObject next_promo_list) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray jsonArray = next_promo_list.getJSONArray("next_program");
        List<SerialModel> serials = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject feedsjsonObject = jsonArray.getJSONObject(i);
            String program_id = feedsjsonObject.getString("program_id");
            String title = feedsjsonObject.getString("title");
            String channel_logo = feedsjsonObject.getString("channel_logo");
            String banner_image = feedsjsonObject.getString("promo_image");
            String promo_date = feedsjsonObject.getString("promo_date");
            String promo_time = feedsjsonObject.getString("promo_time");
            String overall_rating = feedsjsonObject.getString("overall_rating");
            String userlikedislike = feedsjsonObject.getString("user_like_dislike");
            String total_likes = feedsjsonObject.getString("total_likes");
            String total_dislikes = feedsjsonObject.getString("total_dislikes");
            String rating = feedsjsonObject.getString("rating");
            String favourite = feedsjsonObject.getString("favourite");
            String remainder = feedsjsonObject.getString("remainder");
            SerialModel promo = new SerialModel();
            promo.setId(program_id);
            promo.setPromo_image(banner_image);
            promo.setTotal_likes(total_likes);
            promo.setTotal_dislikes(total_dislikes);
            promo.setOverall_rating(overall_rating);
            promo.setFavourite(favourite);
            promo.setPromo_date(promo_date);
            promo.setPromo_time(promo_time);
            promo.setTitle(title);
            promo.setChannel_logo(channel_logo);
            promo.setRemainder(remainder);
            promo.setRating(rating);
            promo.setUser_like_dislike(userlikedislike);
            promo.setTYPE_OF_PROGRAM("Serial");
            promo.setTYPE_OF_COUNT("0");
            serials.add(promo);
            // As in the other two fillers, the last pass leaves an adapter holding every parsed
            // item and hides the loading overlay.
            serialAdapter = new SerialAdapter().setUsers(getActivity(), serials);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(layoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }


    /**
     * Parses the ongoing section with a different field set from OnGoingMethod (id, language_name,
     * channel_name and others) and returns the list it built, tagging items "ongoing" with count
     * "6". Every exception is caught and logged, so on failure it returns whatever items were
     * added before the error.
     */
    private List<Promo> getpromo(String response) {
        List<Promo> promos = new ArrayList<>();
        try {
            Log.d("response tweed", response);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("response");
            JSONObject ongoing_promo_list = object.getJSONObject("ongoing_promo_list");
            String message_code = ongoing_promo_list.getString("message_code");
            if (message_code.equals("1")) {
                JSONArray jsonArray = ongoing_promo_list.getJSONArray("ongoing_program");
                // The first element's string form is compared with "null", so a JSON null first
                // entry hides the list. An empty array makes get(0) throw, which lands in the
                // catch and skips the progress dismiss.
                String firstItem = jsonArray.get(0).toString();
                if (firstItem.equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject feedsjsonObject = jsonArray.getJSONObject(i);
                        // category_name, type_name, interval, priority and notification are still
                        // read with getString, so an entry missing any of them throws even though
                        // their values are not stored on the model.
                        String id = feedsjsonObject.getString("id");
                        String language_name = feedsjsonObject.getString("language_name");
                        String channel_name = feedsjsonObject.getString("channel_name");
                        String category_name = feedsjsonObject.getString("category_name");
                        String type_name = feedsjsonObject.getString("type_name");
                        String interval = feedsjsonObject.getString("interval");
                        String channel_logo = feedsjsonObject.getString("channel_logo");
                        String banner_image = feedsjsonObject.getString("promo_image");
                        String title = feedsjsonObject.getString("title");
                        String promo_date = feedsjsonObject.getString("promo_date");
                        String promo_time = feedsjsonObject.getString("promo_time");
                        String priority = feedsjsonObject.getString("priority");
                        String notification = feedsjsonObject.getString("notification");
                        String overall_rating = feedsjsonObject.getString("overall_rating");
                        String total_likes = feedsjsonObject.getString("total_likes");
                        String total_dislikes = feedsjsonObject.getString("total_dislikes");
                        String rating = feedsjsonObject.getString("rating");
                        String favourite_type = feedsjsonObject.getString("favourite");
                        Promo promo = new Promo();
                        promo.setId(id);
                        promo.setLanguage_name(language_name);
                        promo.setChannel_name(channel_name);
                        promo.setPromo_image(banner_image);
                        promo.setTotal_likes(total_likes);
                        promo.setTotal_dislikes(total_dislikes);
                        promo.setOverall_rating(overall_rating);
                        promo.setFavourite(favourite_type);
                        promo.setPromo_date(promo_date);
                        promo.setPromo_time(promo_time);
                        promo.setTitle(title);
                        promo.setChannel_logo(channel_logo);
                        promo.setTYPE_OF_PROGRAM("ongoing");
                        promo.setTYPE_OF_COUNT("6");
                        promos.add(promo);
                        // Same per-pass rebuild as the fillers, so the recycler ends up with an
                        // adapter over every parsed item.
                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promos);
                        LinearLayoutManager layoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }

            } else {
                // A code other than "1" shows the empty label but, unlike getMovie and getSerial,
                // leaves the loading overlay as it is.
                empty1.setVisibility(View.VISIBLE);
            }
            // Reached only when parsing finishes without an exception; any failure above skips the
            // dismiss.
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return promos;
    }

    /**
     * Parses the upcoming section into MovieModel items tagged "next" with count "6", following
     * the same shape as getpromo; failures are logged and the items gathered so far are returned.
     */
    private List<MovieModel> getMovie(String response) {
        List<MovieModel> movies = new ArrayList<>();
        try {
            Log.d("response tweed", response);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("response");
            JSONObject upcoming_promo_list = object.getJSONObject("upcoming_promo_list");
            String message_code = upcoming_promo_list.getString("message_code");
            if (message_code.equals("1")) {
                JSONArray jsonArray = upcoming_promo_list.getJSONArray("upcoming_program");
                // A null first entry hides recyclerView, the ongoing list, instead of
                // movieRecyclerview.
                String firstItem = jsonArray.get(0).toString();
                if (firstItem.equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Visibility of the upcoming list and its empty label is set on every pass
                        // of the loop rather than once before it.
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                        JSONObject feedsjsonObject = jsonArray.getJSONObject(i);
                        String id = feedsjsonObject.getString("id");
                        String language_name = feedsjsonObject.getString("language_name");
                        String channel_name = feedsjsonObject.getString("channel_name");
                        String category_name = feedsjsonObject.getString("category_name");
                        String type_name = feedsjsonObject.getString("type_name");
                        String interval = feedsjsonObject.getString("interval");
                        String channel_logo = feedsjsonObject.getString("channel_logo");
                        String banner_image = feedsjsonObject.getString("promo_image");
                        String title = feedsjsonObject.getString("title");
                        String promo_date = feedsjsonObject.getString("promo_date");
                        String promo_time = feedsjsonObject.getString("promo_time");
                        String priority = feedsjsonObject.getString("priority");
                        String notification = feedsjsonObject.getString("notification");
                        String overall_rating = feedsjsonObject.getString("overall_rating");
                        String total_likes = feedsjsonObject.getString("total_likes");
                        String total_dislikes = feedsjsonObject.getString("total_dislikes");
                        String rating = feedsjsonObject.getString("rating");
                        String favourite_type = feedsjsonObject.getString("favourite");
                        MovieModel promo = new MovieModel();
                        promo.setId(id);
                        promo.setLanguage_name(language_name);
                        promo.setChannel_name(channel_name);
                        promo.setPromo_image(banner_image);
                        promo.setTotal_likes(total_likes);
                        promo.setTotal_dislikes(total_dislikes);
                        promo.setRating(rating);
                        promo.setOverall_rating(overall_rating);
                        promo.setFavourite(favourite_type);
                        promo.setPromo_date(promo_date);
                        promo.setPromo_time(promo_time);
                        promo.setTitle(title);
                        promo.setChannel_logo(channel_logo);
                        promo.setTYPE_OF_PROGRAM("next");
                        promo.setTYPE_OF_COUNT("6");
                        movies.add(promo);
                        // Rebuilt per pass as elsewhere; the list passed in is the same one this
                        // method returns.
                        movieAdapter = new MovieAdapter().setUsers(getActivity(), movies);
                        LinearLayoutManager layoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        movieRecyclerview.setLayoutManager(layoutManager);
                        movieRecyclerview.setAdapter(movieAdapter);
                        movieRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }

                }

            } else {
                empty2.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return movies;
    }

    /**
     * Parses the next section into SerialModel items with the same field set as getpromo, but sets
     * no program type or count on them; failures are logged and the partial list is returned.
     */
    private List<SerialModel> getSerial(String response) {
        List<SerialModel> serials = new ArrayList<>();
        try {
            Log.d("response tweed", response);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("response");
            JSONObject next_promo_list = object.getJSONObject("next_promo_list");
            String message_code = next_promo_list.getString("message_code");
            if (message_code.equals("1")) {
                JSONArray jsonArray = next_promo_list.getJSONArray("next_program");
                String firstItem = jsonArray.get(0).toString();
                // As in getMovie, a null first entry hides the ongoing recycler rather than
                // serialRecyclerview.
                if (firstItem.equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject feedsjsonObject = jsonArray.getJSONObject(i);
                        String id = feedsjsonObject.getString("id");
                        String language_name = feedsjsonObject.getString("language_name");
                        String channel_name = feedsjsonObject.getString("channel_name");
                        String category_name = feedsjsonObject.getString("category_name");
                        String type_name = feedsjsonObject.getString("type_name");
                        String interval = feedsjsonObject.getString("interval");
                        String channel_logo = feedsjsonObject.getString("channel_logo");
                        String banner_image = feedsjsonObject.getString("promo_image");
                        String title = feedsjsonObject.getString("title");
                        String promo_date = feedsjsonObject.getString("promo_date");
                        String promo_time = feedsjsonObject.getString("promo_time");
                        String priority = feedsjsonObject.getString("priority");
                        String notification = feedsjsonObject.getString("notification");
                        String overall_rating = feedsjsonObject.getString("overall_rating");
                        String total_likes = feedsjsonObject.getString("total_likes");
                        String total_dislikes = feedsjsonObject.getString("total_dislikes");
                        String rating = feedsjsonObject.getString("rating");
                        String favourite_type = feedsjsonObject.getString("favourite");
                        SerialModel promo = new SerialModel();
                        promo.setId(id);
                        promo.setLanguage_name(language_name);
                        promo.setChannel_name(channel_name);
                        promo.setPromo_image(banner_image);
                        promo.setTotal_likes(total_likes);
                        promo.setTotal_dislikes(total_dislikes);
                        promo.setRating(rating);
                        promo.setOverall_rating(overall_rating);
                        promo.setFavourite(favourite_type);
                        promo.setPromo_date(promo_date);
                        promo.setPromo_time(promo_time);
                        promo.setTitle(title);
                        promo.setChannel_logo(channel_logo);
                        serials.add(promo);
                        // Rebuilt per pass, so after the loop the third recycler shows every
                        // parsed serial.
                        serialAdapter = new SerialAdapter().setUsers(getActivity(), serials);
                        LinearLayoutManager layoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(layoutManager);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }

                }

            } else {
                // A code other than "1" shows the third empty label and hides the loading overlay.
                empty3.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return serials;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the repeating task so it no longer posts page changes for views that have been
        // torn down; a fresh timer is started in the next onCreateView.
        timer.cancel();
    }

    /**
     * Gives grid items equal gaps by splitting spacing among the columns. Each item's column is
     * its adapter position modulo spanCount, and every shown offset is worked out in integer
     * pixels.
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
            // The position comes from the adapter, so it stays the item's index even while items
            // are animating.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With the edge included, left and right shares are chosen so each gap between
                // columns adds up to spacing. For spanCount 3 and spacing 30, columns 0, 1 and 2
                // get left 30, 20, 10 and right 10, 20, 30, so each inner gap is 10 + 20 = 20 + 10
                // = 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset, while every row gets a bottom one, so the
                // grid has spacing above, below and between every row.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without the edge, the outer columns get 0 on their outer side; for spanCount 3
                // and spacing 30, left is 0, 10, 20 and right is 20, 10, 0, so each inner gap
                // still sums to 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row but the first gets a top offset and none gets a bottom one, so spacing
                // appears only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales dp by the display density and rounds to the nearest pixel; at density 2.0, 8 dp
        // gives 16 px and at 1.5, 7 dp gives 10.5, which rounds to 11.
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
