/*
 * Builds a reality-show screen with an auto-advancing banner pager and three horizontal lists
 * (ongoing, upcoming, next), filled from two Volley requests. onCreateView inflates the layout,
 * reads the language and unique id from shared preferences and wires three See-all links. It then
 * starts a Timer that posts a page change to the main thread every five seconds, and fires
 * getBanner and getPromo. getBanner fills slider_image_list and attaches the pager adapter.
 * getPromo passes its body to getAllValue, which sends each section to OnGoingMethod,
 * UpComingMethod or NextMethod, or shows that section's empty label. getpromo, getMovie and
 * getSerial parse the same sections with a different item schema, and onDestroyView cancels the
 * timer.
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
 * Most fields are view references bound in onCreateView. The network callbacks and the timer write
 * into them later, so they rely on the view having been inflated first.
 */
public class RealityShowFragment extends Fragment {
    RelativeLayout animationRelative;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Replaced in onCreateView with values from SharedPrefsUtils before either request URL is
     * built, and concatenated as-is into both query strings.
     */
    String languageId = "";
    String uniqId = "";
    /**
     * Each adapter field is reassigned on every parsed item, so it refers to the adapter built
     * from the latest list.
     */
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    private RecyclerView recyclerView;
    private RecyclerView movieRecyclerview;
    private MovieAdapter movieAdapter;
    private RecyclerView serialRecyclerview;
    private SerialAdapter serialAdapter;
    SuportClass suportClass;
    TextView empty1;
    TextView empty2;
    TextView empty3;
    View view;
    Session session;
    String lang;
    ProgressBar progressBar;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    /**
     * One bullet TextView per banner, recreated each time addBottomDots runs.
     */
    private TextView[] dots;
    String strBundle;
    /**
     * Banner models are appended by the getBanner response handler and read by the slider Runnable
     * to decide when page_position wraps. Volley delivers responses on the main thread, and the
     * Runnable runs there through the Handler, so both touch the list on one thread.
     */
    List<BannerModel> slider_image_list;
    ArrayList<String> bannerTitle_list, bannerLogoList, bannerTime_list, bannetDate_list;
    SliderPagerAdapter sliderPagerAdapter;
    SliderLayout slider;
    /**
     * Page the timer last requested; only the slider Runnable changes it.
     */
    int page_position = 0;
    /**
     * Created in onCreateView and cancelled in onDestroyView. It must be cancelled there or its
     * task keeps posting page changes after the view is gone.
     */
    private Timer timer;
    TextView onGoing, upComing, next, text_programs, text_upcoming, tv_next_programm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the Fragment framework adds the returned view
        // to the container itself.
        view = inflater.inflate(R.layout.realityshow_fragment, container, false);
        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());
        // The three lists hold ongoing, upcoming and next items in that order, paired with empty1,
        // empty2 and empty3 as their empty labels.
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        // Preferences are read here, before getBanner and getPromo are called at the end of this
        // method, because both build their URLs from languageId and uniqId.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        empty2 = (TextView) view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView) view.findViewById(R.id.rvlist3_empty);

        onGoing = (TextView) view.findViewById(R.id.ongoing_seeall);
        upComing = (TextView) view.findViewById(R.id.up_coming_seeall);
        next = (TextView) view.findViewById(R.id.next_seeall);

        text_programs = (TextView) view.findViewById(R.id.text_ongoing);
        text_upcoming = (TextView) view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = (TextView) view.findViewById(R.id.text_next_programs);
        // Section headers are set in code, overriding whatever text the layout gives them.
        text_programs.setText("Ongoing Shows");
        text_upcoming.setText("Upcoming Shows");
        tv_next_programm.setText("Next Shows");
        // All three See-all links start SeeAllActivity with identical extras: type "Realityshows"
        // and count "6", both passed as strings.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Realityshows");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Realityshows");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Realityshows");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });

        session = new Session(getActivity());
        lang = session.getLanguage();


        // Arguments are optional; without them strBundle stays null.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }

        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // The lists start empty so the slider Runnable can call slider_image_list.size() before
        // the banner response arrives. With zero banners, page_position 0 equals size 0 and is
        // reset to 0 on every tick.
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();
        GateTransformation gateTransformation = new GateTransformation();

        //your slider code
        final Handler handler = new Handler();
        // Each tick moves one page forward until page_position equals the banner count, then
        // resets it to 0. With three banners the requested pages run 1, 2, 3, 0, 1 and so on.
        final Runnable update = new Runnable() {
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // The page transformer is reapplied on every tick, after the page change has been
                // requested.
                vp_slider.setPageTransformer(true,gateTransformation);
            }
        };
        // The first run is after 100 ms, then every 5000 ms. TimerTask.run executes on the Timer's
        // own background thread, so it only posts the Runnable and never touches views directly.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);
        // Both requests are queued back to back and their responses may arrive in either order.
        // Only the getPromo path hides animationRelative.
        getBanner();
        getPromo();

        return view;


    }

    /**
     * Rebuilds the dot row from scratch: every banner gets a black 35sp bullet, and the dot at
     * currentPage is then turned white. With no banners the row is only cleared; otherwise
     * currentPage must be below slider_image_list.size() or the array index throws.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];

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
     * Requests the welcome-page payload and uses only its banner section to fill the slider. The
     * movies, program and serial objects are still read with getJSONObject, so a payload lacking
     * any of them throws before any banner is parsed.
     */
    private void getBanner() {

        // Query values are appended without URL encoding, so they are sent exactly as stored in
        // preferences.
        String url = "https://api.showguide.example/Cpro/api/welcome_page.php?lang_id="+languageId+"&unique_id="+uniqId;
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject jsonObject = object.getJSONObject("response");
                            JSONObject banner = jsonObject.getJSONObject("banner");
                            JSONObject movies = jsonObject.getJSONObject("movies");
                            JSONObject program = jsonObject.getJSONObject("program");
                            JSONObject serial = jsonObject.getJSONObject("serial");

                            // Every section's message_code is read with getString, so each one
                            // must be present even though only bannerCode decides anything below.
                            String bannerCode = banner.getString("message_code");
                            String moviesCode = movies.getString("message_code");
                            String programCode = program.getString("message_code");
                            String serialCode = serial.getString("message_code");
                            // Any value other than the string "0" takes the parse branch, which
                            // then requires a data array.
                            if (!"0".equals(bannerCode)) {
                                JSONArray jsonArray = banner.getJSONArray("data");
                                // Every listed key is read with getString, so one missing key
                                // throws JSONException mid-loop. Banners added before it stay in
                                // slider_image_list, but the adapter below is not attached.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String program_id = jsonObject1.getString("program_id");
                                    String title = jsonObject1.getString("title");
                                    String channel_logo = jsonObject1.getString("channel_logo");
                                    String promo_image = jsonObject1.getString("promo_image");
                                    String promo_date = jsonObject1.getString("promo_date");
                                    String promo_time = jsonObject1.getString("promo_time");
                                    String overall_rating = jsonObject1.getString("overall_rating");
                                    String user_like_dislike = jsonObject1.getString("user_like_dislike");
                                    String total_like = jsonObject1.getString("total_likes");
                                    String total_dislikes = jsonObject1.getString("total_dislikes");
                                    String rating = jsonObject1.getString("rating");
                                    String favourite = jsonObject1.getString("favourite");
                                    String remainder = jsonObject1. getString("remainder");

                                    String now_playing = jsonObject1.getString("now_playing");
                                    BannerModel bannerModel = new BannerModel();
                                    bannerModel.setPromo_image(promo_image);
                                    bannerModel.setId(program_id);
                                    bannerModel.setChannel_logo(channel_logo);
                                    bannerModel.setTitle(title);
                                    bannerModel.setNow_playing(now_playing);
                                    bannerModel.setOverall_rating(overall_rating);
                                    bannerModel.setUser_like_dislike(user_like_dislike);
                                    bannerModel.setTotal_likes(total_like);
                                    bannerModel.setTotal_dislikes(total_dislikes);
                                    bannerModel.setRating(rating);
                                    bannerModel.setFavourite(favourite);
                                    bannerModel.setRemainder(remainder);
                                    bannerModel.setPromo_date(promo_date);
                                    bannerModel.setPromo_time(promo_time);
                                    // The same list object is shared with the slider Runnable, so
                                    // its size immediately changes where the auto-advance wraps.
                                    slider_image_list.add(bannerModel);

                                }
                               // The adapter is created after the loop so it receives the full
                               // list. A second response would append to the same list and replace
                               // the adapter.
                               sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);
                                // The listener bodies are empty, so page changes, including those
                                // driven by the timer, trigger no extra work such as
                                // addBottomDots.
                                vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {

                                    }

                                    @Override
                                    public void onPageSelected(int i) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {

                                    }
                                });
                            }


                        } catch (JSONException e) {
                            // JSON failures are printed and swallowed, and the slider keeps
                            // whatever state it had.
                            e.printStackTrace();
                        }

                        // The raw body is logged after parsing, whether or not parsing succeeded.
                        Log.i("NowFragment", "--->" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // url is captured from the enclosing method, which is allowed because it is
                // effectively final. The message is logged only when the tag is enabled at INFO
                // level.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // The failure is also passed to SuportClass.ErrorMessage, exactly as in getPromo.
                suportClass.ErrorMessage(error);
            }
        });
        // A fresh RequestQueue is created per call. Volley.newRequestQueue starts it at once, so
        // add dispatches the request right away.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }


    /**
     * Fetches the reality-show lists and hands the body to getAllValue. A JSONException from there
     * is printed and leaves later sections untouched, because getAllValue handles sections in
     * order and stops at the first throw.
     */
    private void getPromo() {
        String url = "https://api.showguide.example/Cpro/api/reality.php?lang_id="+languageId+"&unique_id="+uniqId;
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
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
     * Requires all three section objects and their message_code values up front, so a missing
     * section aborts before any list is drawn. Sections are then handled in the fixed order
     * ongoing, upcoming, next. Code "1" builds the list; any other code shows that section's empty
     * label and hides the loading overlay.
     */
    public void getAllValue(String response) throws JSONException {

        JSONObject object = new JSONObject(response);
        JSONObject jsonObject = object.getJSONObject("response");
        JSONObject ongoing = jsonObject.getJSONObject("ongoing_promo_list");
        JSONObject upcoming = jsonObject.getJSONObject("upcoming_promo_list");
        JSONObject nextPromo = jsonObject.getJSONObject("next_promo_list");

        String nextCode = nextPromo.getString("message_code");
        String upcomingCode = upcoming.getString("message_code");
        String msgOnGoing = ongoing.getString("message_code");


        // Exact string match: only "1" renders the list, and every other value, including "0",
        // takes the empty branch.
        if (msgOnGoing.equals("1")) {
            OnGoingMethod(ongoing);
        } else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (upcomingCode.equals("1")) {
            UpComingMethod(upcoming);
        } else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (nextCode.equals("1")) {
            NextMethod(nextPromo);
        } else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }
    }
    /**
     * Converts each item of ongoing_program into a Promo tagged "Program" with count "0" and shows
     * the items in a horizontal list. The adapter and layout manager are recreated after every
     * item, so after the last pass the adapter holds the full list. With an empty array no adapter
     * is attached and the overlay is not hidden here.
     */
    private void OnGoingMethod(JSONObject ongoing) throws JSONException {
        // The list is made visible before parsing, so it stays visible even if a later getString
        // throws.
        recyclerView.setVisibility(view.VISIBLE);
        List<Promo> ongoings = new ArrayList<>();
        JSONArray jsonArray = ongoing.getJSONArray("ongoing_program");
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);


            String program_id = jsonObject1.getString("program_id");
            String title = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_like = jsonObject1.getString("total_likes");
            String total_dislike = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            // A missing key in any item throws out of this method into getPromo's catch, which
            // also skips UpComingMethod and NextMethod.
            String remainder = jsonObject1. getString("remainder");

            Promo promo = new Promo();
            promo.setId(program_id);
            promo.setPromo_image(promo_image);
            promo.setTotal_likes(total_like);
            promo.setTotal_dislikes(total_dislike);
            promo.setOverall_rating(overall_rating);
            promo.setFavourite(favourite);
            promo.setPromo_date(promo_date);
            promo.setPromo_time(promo_time);
            promo.setTitle(title);
            promo.setChannel_logo(channel_logo);
            promo.setRemainder(remainder);
            promo.setRating(rating);
            promo.setUser_like_dislike(user_like_dislike);
            promo.setTYPE_OF_PROGRAM("Program");
            promo.setTYPE_OF_COUNT("0");

            ongoings.add(promo);
            // Built from the list as it stands after this item; each pass replaces the adapter
            // from the previous pass.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), ongoings);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            // Disabling nested scrolling stops this list from dispatching nested scroll events to
            // its scrolling parent. It is set again on every pass because the adapter is rebuilt
            // each time.
            recyclerView.setNestedScrollingEnabled(false);
            // Hidden once the first item is drawn; for an empty section the else branches in
            // getAllValue are the only ones that hide it.
            animationRelative.setVisibility(View.GONE);
        }
    }
    /**
     * Same flow as OnGoingMethod for upcoming_program, producing MovieModel items tagged "Movies
     * on TV" for MovieAdapter in the second list.
     */
    private void UpComingMethod(JSONObject upcoming) throws JSONException {
        movieRecyclerview.setVisibility(view.VISIBLE);
        JSONArray jsonArray = upcoming.getJSONArray("upcoming_program");
        List<MovieModel> upcomings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

            String program_id = jsonObject1.getString("program_id");
            String title = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_like = jsonObject1.getString("total_likes");
            String total_dislike = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            String remainder = jsonObject1. getString("remainder");


            MovieModel movieModel = new MovieModel();
            movieModel.setId(program_id);
            movieModel.setPromo_image(promo_image);
            movieModel.setTotal_likes(total_like);
            movieModel.setTotal_dislikes(total_dislike);
            movieModel.setOverall_rating(overall_rating);
            movieModel.setFavourite(favourite);
            movieModel.setPromo_date(promo_date);
            movieModel.setPromo_time(promo_time);
            movieModel.setTitle(title);
            movieModel.setChannel_logo(channel_logo);
            movieModel.setRemainder(remainder);
            movieModel.setRating(rating);
            movieModel.setUser_like_dislike(user_like_dislike);
            movieModel.setTYPE_OF_PROGRAM("Movies on TV");
            movieModel.setTYPE_OF_COUNT("0");

            upcomings.add(movieModel);
            // Rebuilt per item as in OnGoingMethod, so after the last pass it holds every upcoming
            // item.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), upcomings);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(mLayoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);

            animationRelative.setVisibility(View.GONE);
        }
    }
    /**
     * Same flow for next_program, producing SerialModel items tagged "Serial" for SerialAdapter in
     * the third list.
     */
    private void NextMethod(JSONObject nextPromo) throws JSONException {
        serialRecyclerview.setVisibility(view.VISIBLE);
        JSONArray jsonArray = nextPromo.getJSONArray("next_program");
        List<SerialModel> nextList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

            String program_id = jsonObject1.getString("program_id");
            String title = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_like = jsonObject1.getString("total_likes");
            String total_dislike = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            String remainder = jsonObject1. getString("remainder");


            SerialModel serialModel = new SerialModel();
            serialModel.setId(program_id);
            serialModel.setPromo_image(promo_image);
            serialModel.setTotal_likes(total_like);
            serialModel.setTotal_dislikes(total_dislike);
            serialModel.setOverall_rating(overall_rating);
            serialModel.setFavourite(favourite);
            serialModel.setPromo_date(promo_date);
            serialModel.setPromo_time(promo_time);
            serialModel.setTitle(title);
            serialModel.setChannel_logo(channel_logo);
            serialModel.setRemainder(remainder);
            serialModel.setRating(rating);
            serialModel.setUser_like_dislike(user_like_dislike);
            serialModel.setTYPE_OF_PROGRAM("Serial");
            serialModel.setTYPE_OF_COUNT("0");
            nextList.add(serialModel);

            // Rebuilt per item, so after the last pass it holds every next item.
            serialAdapter = new SerialAdapter().setUsers(getActivity(), nextList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(mLayoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);

            animationRelative.setVisibility(View.GONE);
        }
    }



    //convert dp to pixcel
    private int dpToPx(int dp) {
        // applyDimension with COMPLEX_UNIT_DIP multiplies by the display density, and Math.round
        // picks the nearest pixel. For example, 8 dp gives 16 px at density 2.0 and 12 px at
        // density 1.5.
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the Timer so no more page changes are posted to a pager whose view is being
        // destroyed. A cancelled Timer cannot be rescheduled, but onCreateView creates a new one
        // when the view is recreated.
        timer.cancel();
    }

    /**
     * Item decoration for a grid of spanCount columns that gives every column the same total
     * horizontal inset. With includeEdge, spacing is added on the outer left, right and top edges
     * as well as between items.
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
            // The column is the adapter position modulo spanCount, so items fill rows left to
            // right.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer math divides after multiplying. With spanCount 3 and spacing 12, columns
                // 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12. Each inner gap is 4 + 8 = 12,
                // and both outer edges are 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing while every row gets bottom spacing, so the
                // gap between rows is one spacing, not two.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 12 give left 0, 4, 8 and right 8, 4, 0.
                // The outer edges are 0 and each inner gap is still 8 + 4 = 12.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, so rows are separated but the grid
                // has no top margin.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Parses the ongoing section using an item schema with id, language_name, channel_name and
     * more, tags items "ongoing" with count "6", and returns the list it builds. Every failure,
     * including a missing key or an empty array, is caught and logged, and whatever list was built
     * so far is returned.
     */
    private List<Promo> getpromo(String response) {

        List<Promo> promos = new ArrayList<>();
        try {
            Log.d("response tweed", response);
            JSONObject ongoing = new JSONObject(response).getJSONObject("response").getJSONObject("ongoing_promo_list");

            if (ongoing.getString("message_code").equals("1")) {
                JSONArray jsonArray = ongoing.getJSONArray("ongoing_program");
                // A first element that prints as "null" is treated as an empty section. An empty
                // array makes get(0) throw, which lands in the catch below.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // All eighteen keys are read with getString, so each must exist for the
                        // item to be added.
                        String id = jsonObject.getString("id");
                        String language_name = jsonObject.getString("language_name");
                        String channel_name = jsonObject.getString("channel_name");
                        String category_name = jsonObject.getString("category_name");
                        String type_name = jsonObject.getString("type_name");
                        String interval = jsonObject.getString("interval");
                        String channel_logo = jsonObject.getString("channel_logo");
                        String promo_image = jsonObject.getString("promo_image");
                        String title = jsonObject.getString("title");
                        String promo_date = jsonObject.getString("promo_date");
                        String promo_time = jsonObject.getString("promo_time");
                        String priority = jsonObject.getString("priority");
                        String notification = jsonObject.getString("notification");
                        String overall_rating = jsonObject.getString("overall_rating");
                        String total_like = jsonObject.getString("total_likes");
                        String total_dislike = jsonObject.getString("total_dislikes");
                        String rating = jsonObject.getString("rating");
                        String favourite = jsonObject.getString("favourite");


                        Promo promo = new Promo();
                        promo.setId(id);
                        promo.setLanguage_name(language_name);
                        promo.setChannel_name(channel_name);
                        promo.setPromo_image(promo_image);
                        promo.setTotal_likes(total_like);
                        promo.setTotal_dislikes(total_dislike);
                        promo.setOverall_rating(overall_rating);
                        promo.setFavourite(favourite);
                        promo.setPromo_date(promo_date);
                        promo.setPromo_time(promo_time);
                        promo.setTitle(title);
                        promo.setChannel_logo(channel_logo);
                        promo.setTYPE_OF_PROGRAM("ongoing");
                        promo.setTYPE_OF_COUNT("6");


                        promos.add(promo);
                        // As in OnGoingMethod, the adapter is rebuilt per item and ends up holding
                        // every parsed item.
                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promos);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                        recyclerView.setNestedScrollingEnabled(false);

                        animationRelative.setVisibility(View.GONE);
                    }
                }
            } else {
                empty1.setVisibility(View.VISIBLE);
            }

            // Reached only when parsing finishes without an exception; the catch path leaves the
            // progress bar as it is.
            progressBar.dismiss();
        } catch (Exception e) {
            // Catching Exception means even non-JSON failures come back as a partial list instead
            // of propagating.
            Log.e("ApproveMember", e.getMessage());
        }
        return promos;
    }

    /**
     * Same shape as getpromo for upcoming_promo_list, filling MovieModel items tagged "next" with
     * count "6" into the second list.
     */
    private List<MovieModel> getMovie(String response) {

        List<MovieModel> movies = new ArrayList<>();

        try {
            Log.d("response tweed", response);
            JSONObject upcoming = new JSONObject(response).getJSONObject("response").getJSONObject("upcoming_promo_list");

            if (upcoming.getString("message_code").equals("1")) {
                JSONArray jsonArray = upcoming.getJSONArray("upcoming_program");

                // A first element printing as "null" and an empty array are handled as in
                // getpromo.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {


                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // The list and its empty label have their visibility set on every pass
                        // rather than once before the loop.
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String id = jsonObject.getString("id");
                        String language_name = jsonObject.getString("language_name");
                        String channel_name = jsonObject.getString("channel_name");
                        String category_name = jsonObject.getString("category_name");
                        String type_name = jsonObject.getString("type_name");
                        String interval = jsonObject.getString("interval");
                        String channel_logo = jsonObject.getString("channel_logo");
                        String promo_image = jsonObject.getString("promo_image");
                        String title = jsonObject.getString("title");
                        String promo_date = jsonObject.getString("promo_date");
                        String promo_time = jsonObject.getString("promo_time");
                        String priority = jsonObject.getString("priority");
                        String notification = jsonObject.getString("notification");
                        String overall_rating = jsonObject.getString("overall_rating");
                        String total_like = jsonObject.getString("total_likes");
                        String total_dislike = jsonObject.getString("total_dislikes");
                        String rating = jsonObject.getString("rating");
                        String favourite = jsonObject.getString("favourite");


                        MovieModel movieModel = new MovieModel();
                        movieModel.setId(id);
                        movieModel.setLanguage_name(language_name);
                        movieModel.setChannel_name(channel_name);
                        movieModel.setPromo_image(promo_image);
                        movieModel.setTotal_likes(total_like);
                        movieModel.setTotal_dislikes(total_dislike);
                        movieModel.setRating(rating);
                        movieModel.setOverall_rating(overall_rating);

                        movieModel.setFavourite(favourite);
                        movieModel.setPromo_date(promo_date);
                        movieModel.setPromo_time(promo_time);
                        movieModel.setTitle(title);
                        movieModel.setChannel_logo(channel_logo);
                        movieModel.setTYPE_OF_PROGRAM("next");
                        movieModel.setTYPE_OF_COUNT("6");


                        movies.add(movieModel);
                        // Rebuilt per item, so after the last pass it holds every parsed upcoming
                        // item.
                        movieAdapter = new MovieAdapter().setUsers(getActivity(), movies);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        movieRecyclerview.setLayoutManager(mLayoutManager);
                        movieRecyclerview.setAdapter(movieAdapter);
                        movieRecyclerview.setNestedScrollingEnabled(false);

                        animationRelative.setVisibility(View.GONE);
                    }
                }
            } else {
                // Unlike the matching branch in getpromo, this branch also hides the loading
                // overlay.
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
     * Same shape for next_promo_list, filling SerialModel items for the third list. No program
     * type or count is set on them here.
     */
    private List<SerialModel> getSerial(String response) {

        List<SerialModel> serials = new ArrayList<>();
        try {
            Log.d("response tweed", response);
            JSONObject nextPromo = new JSONObject(response).getJSONObject("response").getJSONObject("next_promo_list");

            if (nextPromo.getString("message_code").equals("1")) {

                JSONArray jsonArray = nextPromo.getJSONArray("next_program");

                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // The visibility switch happens once, before the loop, as in getpromo.
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String id = jsonObject.getString("id");
                        String language_name = jsonObject.getString("language_name");
                        String channel_name = jsonObject.getString("channel_name");
                        String category_name = jsonObject.getString("category_name");
                        String type_name = jsonObject.getString("type_name");
                        String interval = jsonObject.getString("interval");
                        String channel_logo = jsonObject.getString("channel_logo");
                        String promo_image = jsonObject.getString("promo_image");
                        String title = jsonObject.getString("title");
                        String promo_date = jsonObject.getString("promo_date");
                        String promo_time = jsonObject.getString("promo_time");
                        String priority = jsonObject.getString("priority");
                        String notification = jsonObject.getString("notification");
                        String overall_rating = jsonObject.getString("overall_rating");
                        String total_like = jsonObject.getString("total_likes");
                        String total_dislike = jsonObject.getString("total_dislikes");
                        String rating = jsonObject.getString("rating");
                        String favourite = jsonObject.getString("favourite");

                        SerialModel serialModel = new SerialModel();
                        serialModel.setId(id);
                        serialModel.setLanguage_name(language_name);
                        serialModel.setChannel_name(channel_name);
                        serialModel.setPromo_image(promo_image);
                        serialModel.setTotal_likes(total_like);
                        serialModel.setTotal_dislikes(total_dislike);
                        serialModel.setRating(rating);
                        serialModel.setOverall_rating(overall_rating);
                        serialModel.setFavourite(favourite);
                        serialModel.setPromo_date(promo_date);
                        serialModel.setPromo_time(promo_time);
                        serialModel.setTitle(title);
                        serialModel.setChannel_logo(channel_logo);


                        serials.add(serialModel);
                        // Rebuilt per item, so after the last pass it holds every parsed next
                        // item.
                        serialAdapter = new SerialAdapter().setUsers(getActivity(), serials);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(mLayoutManager);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);

                        animationRelative.setVisibility(View.GONE);
                    }
                }
            } else {

                // A non-"1" code shows the third empty label and hides the overlay, matching the
                // empty branch in getAllValue.
                empty3.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
            // Only reached without an exception, so a failed parse returns a partial list with the
            // progress bar still shown.
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return serials;
    }
}
