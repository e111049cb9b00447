/*
 * Shows a movies screen made of a banner carousel that advances on its own every five seconds and
 * three horizontal lists of ongoing, upcoming and next items, all filled from JSON fetched with
 * Volley. onCreateView inflates the layout, reads the language id and unique id from
 * SharedPrefsUtils, works out today's and tomorrow's dd-MM-yyyy strings, starts the carousel timer
 * and then queues getBanner and getPromo on one RequestQueue. getBanner turns the banner array
 * into BannerModel items for the slider, and getPromo hands the body to getAllValue, which sends
 * each of the three sections either to its own list builder or to that section's empty-state text.
 * The date strings and slider_image_list are set or filled before or by these callbacks and read
 * later by the list builders and the timer's Runnable. onDestroyView cancels the timer and stops
 * the queue.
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
import com.ralneza.tvpromo.viewpageranimation.DepthTransformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are assigned in onCreateView and then read from Volley callbacks, which Volley
 * delivers on the main thread. They therefore refer to the current view only between onCreateView
 * and onDestroyView.
 */
public class MoviesFragment extends Fragment  {
    /**
     * Root view inflated in onCreateView. Every findViewById lookup in this class runs against it,
     * and onCreateView returns it to the fragment host.
     */
    View view;
    /**
     * Ongoing list (rvList). OnGoingMethod fills it with Promo items through
     * HomeFragmentRecyler2Adapter.
     */
    private RecyclerView recyclerView;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    /**
     * Upcoming list (rvList2). UpComingMethod fills it with MovieModel items through MovieAdapter.
     */
    private RecyclerView movieRecyclerview;
    /**
     * Next list (rvList3). NextMethod fills it with SerialModel items through SerialAdapter.
     */
    private RecyclerView serialRecyclerview;

    SliderPagerAdapter sliderPagerAdapter;
    /**
     * Banner items shared by two parts of the class: getBanner appends to this list, and the timer
     * Runnable reads its size to decide when the page counter wraps.
     */
    List<BannerModel> slider_image_list;

    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    private TextView[] dots;
    /**
     * Page index that the carousel Runnable advances on each tick. It starts at 0 and is only
     * changed on the main thread.
     */
    int page_position = 0;
    /**
     * empty1, empty2 and empty3 are the "nothing to show" texts for the ongoing, upcoming and next
     * lists. getAllValue makes one visible when its section's message_code is not "1".
     */
    TextView text_programs,text_upcoming,tv_next_programm,onGoing,upComing,next,empty1,empty2,empty3;
    /**
     * Value of the "name" argument when the fragment was created with arguments; otherwise it
     * stays null.
     */
    String strBundle;
    /**
     * Both ids start as empty strings and are replaced in onCreateView before either request URL
     * is built. Both are appended to the query strings unchanged.
     */
    String languageId="";
    String uniqId="";
    Session session;
    String lang;
    SliderLayout slider;
    ArrayList<String> bannerLogoList;
    ArrayList<String> bannerTime_list;
    ArrayList<String> bannetDate_list;
    ArrayList<String> bannerTitle_list;
    ProgressBar progressBar;
    SuportClass suportClass;
    /**
     * Loading overlay. It is hidden by the banner callback, by the promo callback and by the list
     * builders, so whichever response arrives first removes it.
     */
    RelativeLayout animationRelative;
    /**
     * Today's and tomorrow's dates in dd-MM-yyyy form, computed once in onCreateView. Every
     * "Today" and "Tomorrow" label built later is compared against these two values, not against
     * the current clock.
     */
    String formattedDate, tomorrowAsString;
    SharedPrefsUtils sharedPrefsUtils;
    private SerialAdapter serialAdapter;
    private MovieAdapter movieAdapter;
    /**
     * Drives the banner auto-scroll. Created in onCreateView and cancelled in onDestroyView so its
     * thread stops posting page changes to a view that has been torn down.
     */
    private Timer timer;
    /**
     * One queue per created view. It carries both requests and is stopped in onDestroyView.
     */
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.moviefragment, container,false);
        progressBar = new ProgressBar(getActivity());
        recyclerView= view.findViewById(R.id.rvList);
        movieRecyclerview= view.findViewById(R.id.rvList2);
        serialRecyclerview = view.findViewById(R.id.rvList3);
        suportClass=new SuportClass(getActivity());
        animationRelative = view.findViewById(R.id.rela_animation);
        text_programs = view.findViewById(R.id.text_programs);
        text_upcoming = view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = view.findViewById(R.id.text_next_program);
        onGoing = view.findViewById(R.id.ongoing_seeall);
        upComing = view.findViewById(R.id.up_coming_seeall);
        next = view.findViewById(R.id.next_seeall);

        // The language id and unique id must be read here, before getBanner and getPromo run
        // further down, because both URLs are built from them.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();

        // Section headings are set in code as fixed English text, whatever the language id.
        text_programs.setText("Ongoing Movies on TV" );
        text_upcoming.setText("Upcoming Movies on TV" );
        tv_next_programm.setText("Next Movies on TV" );

        // All three "see all" links open SeeAllActivity with type "Movies on TV" and count "1", so
        // they lead to the same screen.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Movies on TV");
                intent.putExtra("count","1");
                startActivity(intent);
            }
        });

        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Movies on TV");
                intent.putExtra("count","1");
                startActivity(intent);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Movies on TV");
                intent.putExtra("count","1");
                startActivity(intent);
            }
        });

        empty1 = view.findViewById(R.id.rvlist1_empty);
        empty2 = view.findViewById(R.id.rvlist2_empty);
        empty3 = view.findViewById(R.id.rvlist3_empty);
        session=new Session(getActivity());
        lang=session.getLanguage();

        // Arguments are optional. Without them strBundle keeps its null default.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }

        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list= new ArrayList<>();
        bannerTitle_list= new ArrayList<>();


        // Created once and applied on every carousel tick inside the Runnable below.
        DepthTransformation depthTransformation = new DepthTransformation();

        // Handler() binds to the looper of the calling thread. onCreateView runs on the main
        // thread, so posted Runnables touch views on the UI thread, which the Timer thread itself
        // may not do.
        final Handler handler = new Handler();

// Create an instance of Runnable to use in the Handler
        final Runnable update = new Runnable() {
            public void run() {
                // The counter climbs by one per tick and goes back to 0 once it equals the list
                // size. While no banners have loaded the size is 0, so every tick keeps the
                // counter at 0.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // The transformer is set again on each tick with reverse drawing order, so page
                // changes animate with the depth effect.
                vp_slider.setPageTransformer(true, depthTransformation );
            }
        };
        // The first tick comes 100 ms after scheduling and later ticks every 5000 ms. Ticks
        // therefore start before the banner response has arrived. Each tick only posts to the
        // main-thread Handler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // Captured once per view creation, so the Today and Tomorrow labels are relative to the
        // moment the view was built.
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);

        // dd-MM-yyyy must be the same pattern the server uses for promo_date, or the Today and
        // Tomorrow checks further down will never match.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(now);

        Calendar cal = Calendar.getInstance();
        // Calendar.add carries into the month and year, so adding one day to the last day of a
        // year gives the first day of the next year.
        cal.add(Calendar.DAY_OF_YEAR, 1);

        tomorrowAsString = df.format(cal.getTime());

        // The queue is created before the two calls below because both add their requests to it.
        requestQueue = Volley.newRequestQueue(getActivity());
        // Both requests are queued one after the other and run independently, so either may finish
        // first. Each success or error path hides the loading overlay.
        getBanner();

        getPromo();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and stopping the queue here matches what onCreateView started for
        // this view. A later onCreateView creates a new timer and a new queue.
        super.onDestroyView();
        timer.cancel();
        requestQueue.stop();
    }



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

        if (dots.length>0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }



    private void getBanner(){


        // Banner endpoint. The language id and unique id from SharedPrefsUtils are appended as
        // lang_id and unique_id.
        String url= "https://api.listings.example/app/api/home1.php" + "?lang_id="+languageId  + "&unique_id="+uniqId;

        // A StringRequest built with only a URL and listeners sends a GET. The body comes back as
        // a raw string and is parsed with org.json.
        StringRequest stringRequest = new StringRequest(url ,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try{
                            // The expected shape is response.banner with message_code and a data
                            // array. A missing key at any level throws JSONException, which the
                            // catch below handles.
                            JSONObject object = new JSONObject(response);
                            JSONObject responseKey = object.getJSONObject("response");
                            JSONObject banner = responseKey.getJSONObject("banner");

                            // A message_code of "0" leaves the slider without an adapter and keeps
                            // the overlay as it is. Any other code is treated as having banner
                            // data.
                            if (!"0".equals(banner.getString("message_code"))) {
                                JSONArray bannerArray = banner.getJSONArray("data");
                                // Each array element must carry every key read below. getString
                                // throws on a missing key, which stops the whole loop.
                                for (int i = 0; i < bannerArray.length(); i++) {
                                    JSONObject data = bannerArray.getJSONObject(i);
                                    String id = data.getString("program_id");
                                    String title = data.getString("title");
                                    String channel_logo = data.getString("channel_logo");
                                    String promo_image = data.getString("promo_image");
                                    String promo_date = data.getString("promo_date");
                                    String promo_time = data.getString("promo_time");
                                    String overall_rating = data.getString("overall_rating");
                                    String user_like_dislike = data.getString("user_like_dislike");
                                    String total_likes = data.getString("total_likes");
                                    String total_dislikes = data.getString("total_dislikes");
                                    String rating = data.getString("rating");
                                    String favourite = data.getString("favourite");
                                    String remainder = data.getString("remainder");
                                    String now_playing = data.getString("now_playing");

                                    BannerModel model = new BannerModel();
                                    model.setPromo_image(promo_image);
                                    model.setId(id);
                                    model.setChannel_logo(channel_logo);
                                    model.setTitle(title);
                                    model.setNow_playing(now_playing);
                                    model.setOverall_rating(overall_rating);
                                    model.setUser_like_dislike(user_like_dislike);
                                    model.setTotal_likes(total_likes);
                                    model.setTotal_dislikes(total_dislikes);
                                    model.setRating(rating);
                                    model.setFavourite(favourite);
                                    model.setRemainder(remainder);
                                    model.setPromo_time(promo_time);
                                    // matches treats today's string as a regex. It holds only
                                    // digits and hyphens, so the test amounts to exact equality
                                    // with the dd-MM-yyyy value.
                                    if (promo_date.matches(formattedDate)) {

                                        // Banner labels put the word first, as "Today ( date )",
                                        // while the three lists put the date first.
                                        model.setPromo_date("Today ( " + promo_date + " )");
                                    }
                                    else if (promo_date.matches(tomorrowAsString)) {
                                        model.setPromo_date("Tomorrow ( " + promo_date + " )");
                                    }
                                    else {
                                        // For any other date the weekday name is added. For
                                        // example, a valid dd-MM-yyyy value becomes "date (
                                        // weekday )", using the default locale's name for the day.
                                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                        Date date = null;
                                        try {
                                            date = format.parse(promo_date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                                        // If parsing failed, date stays null and the raw
                                        // promo_date is shown with no weekday.
                                        String fin = date == null ? promo_date : promo_date + " ( " + dayFormat.format(date) + " )";
                                        model.setPromo_date(fin);

                                    }
                                    // Appending here grows the shared list, which raises the
                                    // counter's wrap point in the carousel Runnable.
                                    slider_image_list.add(model);
                                }
                                // The adapter is created once, after the loop, so it sees every
                                // banner parsed in this response.
                                sliderPagerAdapter = new SliderPagerAdapter (getActivity(), slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);
                                animationRelative.setVisibility(View.GONE);

                                vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrolled(int i, float v, int i2) {

                                    }

                                    @Override
                                    public void onPageSelected(int i) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {

                                    }
                                });

                            }

                        }        catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // The full response body is logged after every successful response,
                        // whether parsing succeeded or not.
                        Log.i("NowFragment" ,  "--->" + response);
                    }

                }  , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){
                // The failure is logged only when INFO logging is enabled for this tag. The
                // overlay is still hidden and the error is still passed on either way.
                if(Log.isLoggable("getStateValueFromApi", Log.INFO)){
                    Log.i("getStateValueFromApi","Call to "+ url+" failed" + error.toString());
                }
                // Hiding the overlay on failure keeps the loading view from staying on screen
                // after a network error.
                animationRelative.setVisibility(View.GONE);
                suportClass.ErrorMessage(error);
            }
        });
        requestQueue.add(stringRequest);
    }

    private void getPromo(){

        // Lists endpoint. It takes the same two query parameters as the banner request.
        String url= "https://api.listings.example/app/api/movies.php?lang_id="+languageId  + "&unique_id="+uniqId;

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // All list parsing happens inside getAllValue. A JSONException from it is
                    // caught here, so a malformed body leaves the lists as they were.
                    getAllValue(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The overlay is hidden after every successful response, even when getAllValue
                // threw part way through.
                animationRelative.setVisibility(View.GONE);
                Log.i("NowFragment" ,  "--->" + response);
            }

        }  , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){
                if(Log.isLoggable("getStateValueFromApi", Log.INFO)){
                    Log.i("getStateValueFromApi","Call to "+ url+" failed" + error.toString());
                }
                animationRelative.setVisibility(View.GONE);
                suportClass.ErrorMessage(error);
            }
        });


        requestQueue.add(stringRequest);

    }

    public void getAllValue(String response) throws JSONException {

        // All three sections and their message codes are read before any view changes. A missing
        // key in any section throws here, and none of the lists or empty texts are updated.
        JSONObject object = new JSONObject(response);
        JSONObject responseKey = object.getJSONObject("response");

        JSONObject ongoing_program = responseKey.getJSONObject("ongoing_promo_list");
        JSONObject upcoming_promo_list = responseKey.getJSONObject("upcoming_promo_list");
        JSONObject next_program = responseKey.getJSONObject("next_promo_list");

        String nextCode = next_program.getString("message_code");
        String upCode = upcoming_promo_list.getString("message_code");
        String msgCode = ongoing_program.getString("message_code");

        // Only the exact string "1" fills a list. Any other code, such as "0", shows that
        // section's empty text instead. Each section is decided on its own.
        if (msgCode.equals("1")){

            OnGoingMethod(ongoing_program);
        }
        else {
            empty1.setVisibility(View.VISIBLE);

        }

        if (upCode.equals("1")){
            UpComingMethod(upcoming_promo_list);
        }
        else {
            empty2.setVisibility(View.VISIBLE);

        }

        if (nextCode.equals("1")){
            NextMethod(next_program);
        }
        else {
            empty3.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Builds Promo items from ongoing_promo_list.ongoing_program and shows them in the ongoing
     * list.
     */
    private void OnGoingMethod(JSONObject ongoing_program) throws JSONException {

        // The list is made visible before the loop. If the array is empty, the loop never runs, so
        // no adapter is set and empty1 stays hidden.
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> dataModels = new ArrayList<>();
        JSONArray ongoing_programArray = ongoing_program.getJSONArray("ongoing_program");

        for (int i = 0; i < ongoing_programArray.length(); i++) {
            JSONObject ongoingData = ongoing_programArray.getJSONObject(i);
            String program_id = ongoingData.getString("program_id");
            String title = ongoingData.getString("title");
            String channel_logo = ongoingData.getString("channel_logo");
            String promo_image = ongoingData.getString("promo_image");
            String promo_date = ongoingData.getString("promo_date");
            String promo_time = ongoingData.getString("promo_time");
            String overall_rating = ongoingData.getString("overall_rating");
            String user_like_dislike = ongoingData.getString("user_like_dislike");
            String total_likes = ongoingData.getString("total_likes");
            String total_dislikes = ongoingData.getString("total_dislikes");
            String rating = ongoingData.getString("rating");
            String favourite = ongoingData.getString("favourite");
            String remainder = ongoingData.getString("remainder");

            Promo model = new Promo();
            model.setId(program_id);
            model.setPromo_image(promo_image);
            model.setTotal_likes(total_likes);
            model.setTotal_dislikes(total_dislikes);
            model.setOverall_rating(overall_rating);
            model.setFavourite(favourite);
            // The same digits-and-hyphens comparison used for banners. Here the label is "date (
            // Today )" or "date ( Tomorrow )".
            if (promo_date.matches(formattedDate)) {

                model.setPromo_date(promo_date + " ( Today )");
            }
            else if (promo_date.matches(tomorrowAsString)) {
                model.setPromo_date(promo_date + " ( Tomorrow )");
            }
            else {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = format.parse(promo_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                String fin = date == null ? promo_date : promo_date + " ( " + dayFormat.format(date) + " )";
                model.setPromo_date(fin);

            }
            model.setPromo_time(promo_time);
            model.setTitle(title);
            model.setChannel_logo(channel_logo);
            model.setRemainder(remainder);
            model.setRating(rating);
            model.setUser_like_dislike(user_like_dislike);
            // Every ongoing item is tagged "Program" with count "0". The upcoming and next lists
            // use their own tags with the same count.
            model.setTYPE_OF_PROGRAM("Program");
            model.setTYPE_OF_COUNT("0");
            dataModels.add(model);

            // The adapter and layout manager are rebuilt on every pass of the loop with the
            // growing list. After the last element, the view holds an adapter over every parsed
            // item.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), dataModels);
            LinearLayoutManager recylerLayoutManagerHori = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            recyclerView.setLayoutManager(recylerLayoutManagerHori);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Builds MovieModel items from upcoming_promo_list.upcoming_program. Unlike the other two
     * lists, it first tries to read promo_date as yyyy-MM-dd.
     */
    private void UpComingMethod(JSONObject upcoming_promo_list) throws JSONException {

        movieRecyclerview.setVisibility(View.VISIBLE);

        JSONArray upcoming_promo_listArray = upcoming_promo_list.getJSONArray("upcoming_program");
        List<MovieModel> dataModels = new ArrayList<>();
        for (int i = 0; i < upcoming_promo_listArray.length(); i++) {
            JSONObject upcomingData = upcoming_promo_listArray.getJSONObject(i);
            String program_id = upcomingData.getString("program_id");
            String title = upcomingData.getString("title");
            String channel_logo = upcomingData.getString("channel_logo");
            String promo_image = upcomingData.getString("promo_image");
            String promo_date = upcomingData.getString("promo_date");
            String promo_time = upcomingData.getString("promo_time");
            String overall_rating = upcomingData.getString("overall_rating");
            String user_like_dislike = upcomingData.getString("user_like_dislike");
            String total_likes = upcomingData.getString("total_likes");
            String total_dislikes = upcomingData.getString("total_dislikes");
            String rating = upcomingData.getString("rating");
            String favourite = upcomingData.getString("favourite");
            String remainder = upcomingData.getString("remainder");


            MovieModel model = new MovieModel();
            model.setId(program_id);
            model.setPromo_image(promo_image);
            model.setTotal_likes(total_likes);
            model.setTotal_dislikes(total_dislikes);
            model.setOverall_rating(overall_rating);
            model.setFavourite(favourite);
            try {
                // A successful ISO parse is reformatted to dd-MM-yyyy, so it can be compared with
                // formattedDate and tomorrowAsString.
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over. A
                // value already in dd-MM-yyyy form puts its four-digit year in the day field,
                // which is rejected, so the value goes to the fallback in the catch block.
                isoFormat.setLenient(false);
                Date parsedDate = isoFormat.parse(promo_date);
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                String realDate = formatter.format(parsedDate);

                // realDate has the same pattern as the two reference strings, so this is an exact
                // comparison of dd-MM-yyyy values.
                if (realDate.matches(formattedDate)) {

                    model.setPromo_date(realDate + " ( Today )");
                }
                else if (realDate.matches(tomorrowAsString)) {
                    model.setPromo_date(realDate + " ( Tomorrow )");
                }
                else {
                    // realDate was just produced with this pattern, so parsing it back gives a
                    // Date from which the weekday name is formatted.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    try {
                        date = format.parse(realDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String fin = realDate + " ( " + dayFormat.format(date) + " )";
                    model.setPromo_date(fin);

                }

            } catch (ParseException e) {
                e.printStackTrace();
                if (promo_date.matches(formattedDate)) {

                    model.setPromo_date(promo_date + " ( Today )");
                }
                else if (promo_date.matches(tomorrowAsString)) {
                    model.setPromo_date(promo_date + " ( Tomorrow )");

                }
                else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(promo_date);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                     String fin = date == null ? promo_date : promo_date + " ( " + dayFormat.format(date) + " )";
                    model.setPromo_date(fin);
                }

            }
            model.setPromo_time(promo_time);
            model.setTitle(title);
            model.setChannel_logo(channel_logo);
            model.setRemainder(remainder);
            model.setRating(rating);
            model.setUser_like_dislike(user_like_dislike);
            // The tag "Movies on TV" is the same string the "see all" links send as their type
            // extra.
            model.setTYPE_OF_PROGRAM("Movies on TV");
            model.setTYPE_OF_COUNT("0");
            dataModels.add(model);

            // As in the ongoing list, the adapter is replaced on every pass, and the last one
            // covers the full list.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), dataModels);
            LinearLayoutManager recylerLayoutManagerHori = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            movieRecyclerview.setLayoutManager(recylerLayoutManagerHori);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }

    }


    /**
     * Builds SerialModel items from next_promo_list.next_program for the third list. The date
     * handling matches OnGoingMethod.
     */
    private void NextMethod(JSONObject next_program) throws JSONException {

        serialRecyclerview.setVisibility(View.VISIBLE);

        JSONArray next_programArray = next_program.getJSONArray("next_program");

        List<SerialModel> dataModels = new ArrayList<>();

        for (int i = 0; i < next_programArray.length(); i++) {
            JSONObject nextprogramData = next_programArray.getJSONObject(i);
            String program_id = nextprogramData.getString("program_id");
            String title = nextprogramData.getString("title");
            String channel_logo = nextprogramData.getString("channel_logo");
            String promo_image = nextprogramData.getString("promo_image");
            String promo_date = nextprogramData.getString("promo_date");
            String promo_time = nextprogramData.getString("promo_time");
            String overall_rating = nextprogramData.getString("overall_rating");
            String user_like_dislike = nextprogramData.getString("user_like_dislike");
            String total_likes = nextprogramData.getString("total_likes");
            String total_dislikes = nextprogramData.getString("total_dislikes");
            String rating = nextprogramData.getString("rating");
            String favourite = nextprogramData.getString("favourite");
            String remainder = nextprogramData.getString("remainder");

            SerialModel model = new SerialModel();
            model.setId(program_id);
            model.setPromo_image(promo_image);
            model.setTotal_likes(total_likes);
            model.setTotal_dislikes(total_dislikes);
            model.setOverall_rating(overall_rating);
            model.setFavourite(favourite);
            // The same exact-match comparison against the two dd-MM-yyyy strings, with "( Today )"
            // or "( Tomorrow )" appended after the date.
            if (promo_date.matches(formattedDate)) {

                model.setPromo_date(promo_date + " ( Today )");
            }
            else if (promo_date.matches(tomorrowAsString)) {
                model.setPromo_date(promo_date + " ( Tomorrow )");
            }
            else {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = format.parse(promo_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                String fin = date == null ? promo_date : promo_date + " ( " + dayFormat.format(date) + " )";
                model.setPromo_date(fin);

            }
            model.setPromo_time(promo_time);
            model.setTitle(title);
            model.setChannel_logo(channel_logo);
            model.setRemainder(remainder);
            model.setRating(rating);
            model.setUser_like_dislike(user_like_dislike);
            // Items in this list are tagged "Serial" with count "0".
            model.setTYPE_OF_PROGRAM("Serial");
            model.setTYPE_OF_COUNT("0");
            dataModels.add(model);
            // The adapter is replaced on each pass, so after the loop it wraps every parsed item.
            // With an empty array the list is shown but has no adapter.
            serialAdapter = new SerialAdapter().setUsers(getActivity(), dataModels);
            LinearLayoutManager recylerLayoutManagerHori = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            serialRecyclerview.setLayoutManager(recylerLayoutManagerHori);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }

    }



    private List<SerialModel> getSerial(String response) {

        List<SerialModel> dataModels = new ArrayList<>();
        try {
            Log.d("response tweed",response);

            JSONObject object = new JSONObject(response);
            JSONObject responseKey = object.getJSONObject("response");

            JSONObject next_program = responseKey.getJSONObject("next_promo_list");

            String msgCode = next_program.getString("message_code");
            if (msgCode.equals("1")) {


                JSONArray next_programArray = next_program.getJSONArray("next_program");

                if (next_programArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                }
                else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);
                    for (int i = 0; i < next_programArray.length(); i++) {
                        JSONObject nextprogramData = next_programArray.getJSONObject(i);
                        String id = nextprogramData.getString("id");
                        String language_name = nextprogramData.getString("language_name");
                        String channel_name = nextprogramData.getString("channel_name");
                        nextprogramData.getString("category_name");
                        nextprogramData.getString("type_name");
                        nextprogramData.getString("interval");
                        String channel_logo = nextprogramData.getString("channel_logo");
                        String promo_image = nextprogramData.getString("promo_image");
                        String title = nextprogramData.getString("title");
                        String promo_date = nextprogramData.getString("promo_date");
                        String promo_time = nextprogramData.getString("promo_time");
                        nextprogramData.getString("priority");
                        nextprogramData.getString("notification");
                        nextprogramData.getString("overall_rating");
                        String total_likes = nextprogramData.getString("total_likes");
                        String total_dislikes = nextprogramData.getString("total_dislikes");
                        String rating = nextprogramData.getString("rating");
                        String favourite = nextprogramData.getString("favourite");

                        SerialModel model = new SerialModel();
                        model.setId(id);
                        model.setLanguage_name(language_name);
                        model.setChannel_name(channel_name);
                        model.setPromo_image(promo_image);
                        model.setPromo_date(promo_date);
                        model.setPromo_time(promo_time);
                        model.setTitle(title);
                        model.setChannel_logo(channel_logo);
                        model.setTotal_likes(total_likes);
                        model.setTotal_dislikes(total_dislikes);
                        model.setOverall_rating(rating);
                        model.setFavourite(favourite);
                        model.setTYPE_OF_PROGRAM("next");
                        model.setTYPE_OF_COUNT("1");
                        dataModels.add(model);
                        serialAdapter = new SerialAdapter().setUsers(getActivity(), dataModels);
                        LinearLayoutManager recylerLayoutManagerHori = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                        serialRecyclerview.setLayoutManager(recylerLayoutManagerHori);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }

                }
            }
            else {
                empty3.setVisibility(View.VISIBLE);

            }
            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return dataModels;
    }

    /**
     * Item decoration that spaces the cells of a grid with spanCount columns evenly. The side gaps
     * are split by column, so each gap between neighbouring cells adds up to spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount is the number of columns and spacing the gap in pixels. includeEdge decides
         * whether the outer left, right and top edges also get spacing.
         */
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
            // The column comes from the adapter position modulo spanCount. For example, with 3
            // columns, position 4 lands in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Worked example with spanCount 3 and spacing 30. Columns 0, 1 and 2 get
                // left/right insets of 30/10, 20/20 and 10/30, so every inner gap is 10+20 or
                // 20+10 = 30, and both outer edges get 30. Integer division can leave gaps one
                // pixel uneven when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing. Every row gets bottom spacing, so vertical
                // gaps also total spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Worked example with spanCount 3 and spacing 30. The columns get left/right
                // insets of 0/20, 10/10 and 20/0, so the outer edges are flush and each inner gap
                // is 20+10 = 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges, every row after the first gets top spacing, so there is a
                // vertical gap between rows but none above the first row.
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
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    private List<Promo> getpromo(String response) {

        List<Promo> ongoingList = new ArrayList<>();
        try {
            Log.d("response tweed",response);

            JSONObject object = new JSONObject(response);
            JSONObject responseKey = object.getJSONObject("response");

            JSONObject ongoing_program = responseKey.getJSONObject("ongoing_promo_list");

            String msgCode = ongoing_program.getString("message_code");
            if (msgCode.equals("1")) {

                  JSONArray ongoingArray = ongoing_program.getJSONArray("ongoing_program");

                recyclerView.setVisibility(View.VISIBLE);
                empty1.setVisibility(View.GONE);
                for (int i = 0; i < ongoingArray.length(); i++) {
                    JSONObject ongoingData = ongoingArray.getJSONObject(i);
                    String id = ongoingData.getString("program_id");
                    String title = ongoingData.getString("title");
                    String channel_logo = ongoingData.getString("channel_logo");
                    String promo_image = ongoingData.getString("promo_image");
                    String promo_date = ongoingData.getString("promo_date");
                    String promo_time = ongoingData.getString("promo_time");
                    ongoingData.getString("overall_rating");
                    ongoingData.getString("user_like_dislike");
                    String total_likes = ongoingData.getString("total_likes");
                    String total_dislikes = ongoingData.getString("total_dislikes");
                    String rating = ongoingData.getString("rating");
                    String favourite = ongoingData.getString("favourite");
                    ongoingData.getString("remainder");

                    Promo model = new Promo();
                    model.setId(id);
                    model.setPromo_image(promo_image);
                    model.setTotal_likes(total_likes);
                    model.setTotal_dislikes(total_dislikes);
                    model.setOverall_rating(rating);
                    model.setFavourite(favourite);
                    model.setPromo_date(promo_date);
                    model.setPromo_time(promo_time);
                    model.setTitle(title);
                    model.setChannel_logo(channel_logo);
                    model.setTYPE_OF_PROGRAM("ongoing");
                    model.setTYPE_OF_COUNT("1");
                    ongoingList.add(model);

                    homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), ongoingList);
                    LinearLayoutManager recylerLayoutManagerHori = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                    recyclerView.setLayoutManager(recylerLayoutManagerHori);
                    recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    animationRelative.setVisibility(View.GONE);
                }


            }
            else {
                animationRelative.setVisibility(View.GONE);
                empty1.setVisibility(View.VISIBLE);
            }
            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return ongoingList;
    }

    private List<MovieModel> getMovie(String response) {

        List<MovieModel> dataModels = new ArrayList<>();
        try {
            Log.d("response tweed",response);

            JSONObject object = new JSONObject(response);
            JSONObject responseKey = object.getJSONObject("response");

            JSONObject upcomingList = responseKey.getJSONObject("upcoming_promo_list");
            String msgCode = upcomingList.getString("message_code");

            if (msgCode.equals("1")) {


                JSONArray upcomingArray = upcomingList.getJSONArray("upcoming_program");

                if (upcomingArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                }
                else {
                    for (int i = 0; i < upcomingArray.length(); i++) {
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                        JSONObject upcomingData = upcomingArray.getJSONObject(i);
                        String id = upcomingData.getString("id");
                        String language_name = upcomingData.getString("language_name");
                        String channel_name = upcomingData.getString("channel_name");
                        upcomingData.getString("category_name");
                        upcomingData.getString("type_name");
                        upcomingData.getString("interval");
                        String channel_logo = upcomingData.getString("channel_logo");
                        String promo_image = upcomingData.getString("promo_image");
                        String title = upcomingData.getString("title");
                        String promo_date = upcomingData.getString("promo_date");
                        String promo_time = upcomingData.getString("promo_time");
                        upcomingData.getString("priority");
                        upcomingData.getString("notification");
                        String overall_rating = upcomingData.getString("overall_rating");
                        String total_likes = upcomingData.getString("total_likes");
                        String total_dislikes = upcomingData.getString("total_dislikes");
                        upcomingData.getString("rating");
                        String favourite = upcomingData.getString("favourite");

                        MovieModel model = new MovieModel();
                        model.setId(id);
                        model.setLanguage_name(language_name);
                        model.setChannel_name(channel_name);
                        model.setPromo_image(promo_image);
                        model.setTotal_likes(total_likes);
                        model.setTotal_dislikes(total_dislikes);
                        model.setOverall_rating(overall_rating);
                        model.setFavourite(favourite);
                        model.setPromo_date(promo_date);
                        model.setPromo_time(promo_time);
                        model.setTitle(title);
                        model.setChannel_logo(channel_logo);
                        model.setTYPE_OF_PROGRAM("upcoming");
                        model.setTYPE_OF_COUNT("1");
                        dataModels.add(model);

                        movieAdapter = new MovieAdapter().setUsers(getActivity(), dataModels);
                        LinearLayoutManager recylerLayoutManagerHori = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                        movieRecyclerview.setLayoutManager(recylerLayoutManagerHori);
                        movieRecyclerview.setAdapter(movieAdapter);
                        movieRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }


                }

            }
            else {
                empty2.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);


            }
            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return dataModels;
    }

    /**
     * Declares a single back-press callback that returns a boolean. MoviesFragment itself does not
     * implement it.
     */
    public interface BackButtonSupportFragment {
        boolean onBackPressed();
    }

}
