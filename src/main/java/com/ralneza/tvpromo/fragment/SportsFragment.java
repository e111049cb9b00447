/*
 * Shows a sports screen: a self-advancing banner pager and three horizontal lists (ongoing,
 * upcoming, next), filled by two Volley GET requests keyed by the language id and unique id read
 * through SharedPrefsUtils. onCreateView binds the views, reads those ids, wires the see-all links
 * and starts a Timer that posts page advances to the main thread through a Handler, then calls
 * getBanner and getPromo, whose responses can arrive in either order. getBanner fills
 * slider_image_list and sets the pager adapter; getPromo passes its body to getAllValue, which
 * routes each section to OnGoingMethod, UpComingMethod or NextMethod or shows that section's empty
 * label. onDestroyView cancels the Timer.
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
 * Keeps every view reference and parsed list in plain fields, so each method here assumes
 * onCreateView has already run; the network callbacks write straight into the views it bound.
 * GridSpacingItemDecoration at the bottom is a non-static inner class, so each instance holds a
 * reference to this fragment.
 */
public class SportsFragment extends Fragment {
    View view;
    String strBundle;
    TextView text_programs, text_upcoming, tv_next_programm;
    TextView upComing, onGoing, next;
    private TextView[] dots;
    /**
     * Index of the banner page the timer last requested; the Runnable in onCreateView reads and
     * writes it, and it climbs to slider_image_list.size() before resetting to 0.
     */
    int page_position = 0;
    /**
     * Created in onCreateView and cancelled in onDestroyView; a cancelled java.util.Timer cannot
     * schedule again, so each view creation needs its own.
     */
    private Timer timer;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Both start empty and are overwritten from SharedPrefsUtils in onCreateView before either URL
     * is built, and go into the query strings exactly as stored.
     */
    String languageId = "";
    String uniqId = "";
    TextView empty1, empty2, empty3;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    ProgressBar progressBar;
    SuportClass suportClass;
    /**
     * Banner items parsed by getBanner and handed to the pager adapter; its size is also the wrap
     * point of the auto-advance and the dot count in addBottomDots.
     */
    List<BannerModel> slider_image_list;
    ArrayList<String> bannerLogoList;
    ArrayList<String> bannerTime_list;
    ArrayList<String> bannetDate_list;
    ArrayList<String> bannerTitle_list;
    SliderLayout slider;
    private RecyclerView recyclerView, movieRecyclerview, serialRecyclerview;
    Session session;
    String lang;
    SliderPagerAdapter sliderPagerAdapter;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;
    /**
     * Loading animation container; hidden once a list section is filled or reports a code other
     * than "1".
     */
    RelativeLayout animationRelative;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Each call rebuilds the state from scratch: new helpers, a new empty banner list and a new
     * Timer. The order matters: languageId and uniqId must be read before getBanner and getPromo
     * build their URLs, and the list and empty-label views must be bound before any response comes
     * back on the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sports_fragment, container, false);
        // Both helpers are built on the hosting activity, which is attached while onCreateView
        // runs.
        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        animationRelative = view.findViewById(R.id.rela_animation);
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        // Read once per view creation; since the URLs use only these fields, a later language
        // change reaches the requests only when the view is built again.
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


        // Section headings are fixed English strings and do not depend on lang or languageId.
        text_programs.setText("Ongoing");
        text_upcoming.setText("Upcoming");
        tv_next_programm.setText("Next");


        // All three see-all links start SeeAllActivity with identical extras, type "Sports" and
        // count "6", both passed as strings.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Sports");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });


        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Sports");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Sports");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });



        session = new Session(getActivity());
        lang = session.getLanguage();

        // strBundle stays null unless the fragment was created with arguments carrying "name".
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }


        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();


        // One transformer instance is reused by every tick of the Runnable below.
        GateTransformation gateTransformation = new GateTransformation();

        // Advances the banner slider every 5 seconds, wrapping back to the start
        final Handler handler = new Handler();
        // Runs on the main thread through handler. The index rises by one per tick and resets once
        // it equals the list size: with three banners it goes 1, 2, 3, 0, 1, and ViewPager clamps
        // a request for 3 to the last page, index 2. With no banners loaded yet the size is 0, so
        // the index stays at 0.
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // Applied on every tick with reverseDrawingOrder true, which tells the pager to
                // draw its pages from last to first.
                vp_slider.setPageTransformer(true, gateTransformation);
            }
        };

        // TimerTask.run executes on the Timer's own background thread, so it only posts update to
        // the Handler, which was created on the main thread here and runs it there, where
        // vp_slider may be touched. First tick after 100 ms, then every 5000 ms; ticks before the
        // banner response see an empty list and keep the index at 0.
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);


        // The two requests are queued back to back and answered independently; only the getPromo
        // path hides animationRelative.
        getBanner();

        getPromo();

        return view;
    }

    /**
     * Rebuilds the dot row from scratch: one black bullet per banner, then the one at currentPage
     * turned white. currentPage must be below slider_image_list.size() when the list is non-empty,
     * or the array index throws; with an empty list no dots are added and none is highlighted.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            // The one-argument setTextSize takes scaled pixels, so the dots grow with the user's
            // font scale.
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Requests the welcome page for the saved language and unique id and reads further only into
     * its banner section. The parse still needs response.banner, movies, program and serial all
     * present, each with a message_code; if any is missing a JSONException is printed and no
     * banners are added. Banner items are read whenever the banner code is anything other than
     * "0".
     */
    private void getBanner() {

        String url = "https://www.tvlistings.example/api/welcome_page.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        // A StringRequest given only a URL and listeners issues a GET, and Volley delivers both
        // listeners on the main thread, which is why they can touch views directly.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject AllObject = new JSONObject(response);
                            JSONObject objOfAll = AllObject.getJSONObject("response");

                            JSONObject objofbanner = objOfAll.getJSONObject("banner");
                            JSONObject objofmovies = objOfAll.getJSONObject("movies");
                            JSONObject objofprogram = objOfAll.getJSONObject("program");
                            JSONObject objofserial = objOfAll.getJSONObject("serial");

                            String Mes_code = objofbanner.getString("message_code");
                            String Mes_code1 = objofmovies.getString("message_code");
                            String Mes_code2 = objofprogram.getString("message_code");
                            String Mes_code3 = objofserial.getString("message_code");

                            if (!Mes_code.equals("0")) {

                                JSONArray objArrayData = objofbanner.getJSONArray("data");

                                // Each item must carry all fourteen keys read below; getString
                                // throws on a missing key and ends the loop. Items parsed before
                                // that stay in slider_image_list, but the adapter lines after the
                                // loop are skipped, so the pager shows nothing from this response.
                                for (int x = 0; x < objArrayData.length(); x++) {
                                    JSONObject jsonObject = objArrayData.getJSONObject(x);

                                    String id = jsonObject.getString("program_id");
                                    String title = jsonObject.getString("title");
                                    String channelLogo = jsonObject.getString("channel_logo");
                                    String image = jsonObject.getString("promo_image");
                                    String date = jsonObject.getString("promo_date");
                                    String promo_time = jsonObject.getString("promo_time");
                                    String overallrating = jsonObject.getString("overall_rating");
                                    String userlikedislike = jsonObject.getString("user_like_dislike");
                                    String total_likes = jsonObject.getString("total_likes");
                                    String total_dislikes = jsonObject.getString("total_dislikes");
                                    String rating = jsonObject.getString("rating");
                                    String favourite = jsonObject.getString("favourite");
                                    String remainder = jsonObject.getString("remainder");
                                    String nowplaying = jsonObject.getString("now_playing");

                                    BannerModel apiModel = new BannerModel();
                                    apiModel.setPromo_image(image);
                                    apiModel.setId(id);
                                    apiModel.setChannel_logo(channelLogo);
                                    apiModel.setTitle(title);
                                    apiModel.setNow_playing(nowplaying);
                                    apiModel.setOverall_rating(overallrating);
                                    apiModel.setUser_like_dislike(userlikedislike);
                                    apiModel.setTotal_likes(total_likes);
                                    apiModel.setTotal_dislikes(total_dislikes);
                                    apiModel.setRating(rating);
                                    apiModel.setFavourite(favourite);
                                    apiModel.setRemainder(remainder);
                                    apiModel.setPromo_date(date);
                                    apiModel.setPromo_time(promo_time);

                                    slider_image_list.add(apiModel);

                                }

                                // The adapter is built once, after the loop, from the same list
                                // whose size the timer's wrap check reads.
                                sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);

                                // Every callback is empty, so page_position is not updated by
                                // swipes; the next tick continues from the timer's own index, not
                                // from the page the user chose.
                                ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }
                                    @Override
                                    public void onPageSelected(int position) {
                                    }
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                };

                                // setOnPageChangeListener keeps a single listener, replacing any
                                // set before.
                                vp_slider.setOnPageChangeListener(viewPagerPageChangeListener);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Logged after the parse whether or not it succeeded, under the
                        // NowFragment tag.
                        Log.i("NowFragment", "--->" + response);

                    }
                }, new Response.ErrorListener() {
            // Logs the failure only when the getStateValueFromApi tag is enabled at INFO level,
            // then passes the error to SuportClass.ErrorMessage; slider_image_list stays empty, so
            // the timer keeps requesting index 0.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                suportClass.ErrorMessage(error);

            }

        });
        // A new RequestQueue is created for this request, and getPromo creates another for its
        // own.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the sports listing and passes the raw body to getAllValue. A JSONException from it
     * is only printed: sections already shown stay on screen, and animationRelative stays visible
     * if the failure came before any section was handled.
     */
    private void getPromo() {
        String url = "https://www.tvlistings.example/api/sports.php?lang_id=" + languageId + "&unique_id=" + uniqId;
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
            // On failure none of the list methods run, so this path never hides animationRelative.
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
     * Reads all three message codes before handling any section, so a missing section or code
     * throws before anything is shown. After that each section is handled in turn: code "1" fills
     * its list, and any other value, such as "0" or "2", shows that section's empty label and
     * hides animationRelative.
     */
    public void getAllValue(String response) throws JSONException {
        JSONObject objOfresponse = new JSONObject(response).getJSONObject("response");

        JSONObject objofOngoing = objOfresponse.getJSONObject("ongoing_promo_list");
        JSONObject objofUpComing = objOfresponse.getJSONObject("upcoming_promo_list");
        JSONObject objOfNext = objOfresponse.getJSONObject("next_promo_list");

        String NEXT_MESSAGE_CODE = objOfNext.getString("message_code");
        String UPCOMING_MESSAGE_CODE = objofUpComing.getString("message_code");
        String ONGOING_MESSAGE_CODE = objofOngoing.getString("message_code");

        if (ONGOING_MESSAGE_CODE.equals("1")) {
            OnGoingMethod(objofOngoing);
        } else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }
        if (UPCOMING_MESSAGE_CODE.equals("1")) {
            UpComingMethod(objofUpComing);
        } else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (NEXT_MESSAGE_CODE.equals("1")) {
            NextMethod(objOfNext);
        } else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one Promo per element of ongoing_program, tagging each with program type "Program"
     * and count "0", and shows them in recyclerView laid out horizontally. An empty array leaves
     * recyclerView visible with no adapter, and this method then leaves animationRelative as it
     * was.
     */
    private void OnGoingMethod(JSONObject objofOngoing) throws JSONException {

        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> apiModels = new ArrayList<Promo>();
        JSONArray objArrayData = objofOngoing.getJSONArray("ongoing_program");

        for (int x = 0; x < objArrayData.length(); x++) {

            // Each element needs all thirteen keys read below. A missing one throws after earlier
            // elements are already displayed, because the adapter is set inside the loop, and the
            // exception propagates out of getAllValue, so the upcoming and next sections are then
            // never handled.
            JSONObject jsonObject = objArrayData.getJSONObject(x);
            String id = jsonObject.getString("program_id");
            String title = jsonObject.getString("title");
            String channelLogo = jsonObject.getString("channel_logo");
            String image = jsonObject.getString("promo_image");
            String date = jsonObject.getString("promo_date");
            String promo_time = jsonObject.getString("promo_time");
            String overallrating = jsonObject.getString("overall_rating");
            String userlikedislike = jsonObject.getString("user_like_dislike");
            String total_likes = jsonObject.getString("total_likes");
            String total_dislikes = jsonObject.getString("total_dislikes");
            String rating = jsonObject.getString("rating");
            String favourite = jsonObject.getString("favourite");
            String remainder = jsonObject.getString("remainder");

            Promo apiModel = new Promo();
            apiModel.setId(id);
            apiModel.setPromo_image(image);
            apiModel.setTotal_likes(total_likes);
            apiModel.setTotal_dislikes(total_dislikes);
            apiModel.setOverall_rating(overallrating);
            apiModel.setFavourite(favourite);
            apiModel.setPromo_date(date);
            apiModel.setPromo_time(promo_time);
            apiModel.setTitle(title);
            apiModel.setChannel_logo(channelLogo);
            apiModel.setRemainder(remainder);
            apiModel.setRating(rating);
            apiModel.setUser_like_dislike(userlikedislike);
            apiModel.setTYPE_OF_PROGRAM("Program");
            apiModel.setTYPE_OF_COUNT("0");

            apiModels.add(apiModel);
            // Adapter and layout manager are rebuilt on every pass over the growing list: for
            // three items three adapters are made, and the last one, holding all three, is the one
            // left attached.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), apiModels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            // With nested scrolling off, this horizontal list does not pass its scroll events up
            // to a nested-scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Same flow as OnGoingMethod, but over upcoming_program, building MovieModel items tagged
     * "Movies on TV" with count "0" for movieRecyclerview through MovieAdapter; a missing key
     * throws through getAllValue, and the next section is then never handled.
     */
    private void UpComingMethod(JSONObject objofUpComing) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);
        JSONArray objArrayData = objofUpComing.getJSONArray("upcoming_program");
        List<MovieModel> apiModels = new ArrayList<MovieModel>();

        for (int x = 0; x < objArrayData.length(); x++) {
            JSONObject jsonObject = objArrayData.getJSONObject(x);
            String id = jsonObject.getString("program_id");
            String title = jsonObject.getString("title");
            String channelLogo = jsonObject.getString("channel_logo");
            String image = jsonObject.getString("promo_image");
            String date = jsonObject.getString("promo_date");
            String promo_time = jsonObject.getString("promo_time");
            String overallrating = jsonObject.getString("overall_rating");
            String userlikedislike = jsonObject.getString("user_like_dislike");
            String total_likes = jsonObject.getString("total_likes");
            String total_dislikes = jsonObject.getString("total_dislikes");
            String rating = jsonObject.getString("rating");
            String favourite = jsonObject.getString("favourite");
            String remainder = jsonObject.getString("remainder");
            MovieModel apiModel = new MovieModel();

            apiModel.setId(id);
            apiModel.setPromo_image(image);
            apiModel.setTotal_likes(total_likes);
            apiModel.setTotal_dislikes(total_dislikes);
            apiModel.setOverall_rating(overallrating);
            apiModel.setFavourite(favourite);
            apiModel.setPromo_date(date);
            apiModel.setPromo_time(promo_time);
            apiModel.setTitle(title);
            apiModel.setChannel_logo(channelLogo);
            apiModel.setRemainder(remainder);
            apiModel.setRating(rating);
            apiModel.setUser_like_dislike(userlikedislike);
            apiModel.setTYPE_OF_PROGRAM("Movies on TV");
            apiModel.setTYPE_OF_COUNT("0");

            apiModels.add(apiModel);
            movieAdapter = new MovieAdapter().setUsers(getActivity(), apiModels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(linearLayoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow over next_program, building SerialModel items tagged "Serial" with count "0" for
     * serialRecyclerview through SerialAdapter. It runs last in getAllValue, so a failure here
     * leaves the ongoing and upcoming lists as already shown.
     */
    private void NextMethod(JSONObject objOfNext) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray objArrayData = objOfNext.getJSONArray("next_program");
        List<SerialModel> apiModels = new ArrayList<SerialModel>();
        for (int x = 0; x < objArrayData.length(); x++) {
            JSONObject jsonObject = objArrayData.getJSONObject(x);
            String id = jsonObject.getString("program_id");
            String title = jsonObject.getString("title");
            String channelLogo = jsonObject.getString("channel_logo");
            String image = jsonObject.getString("promo_image");
            String date = jsonObject.getString("promo_date");
            String promo_time = jsonObject.getString("promo_time");
            String overallrating = jsonObject.getString("overall_rating");
            String userlikedislike = jsonObject.getString("user_like_dislike");
            String total_likes = jsonObject.getString("total_likes");
            String total_dislikes = jsonObject.getString("total_dislikes");
            String rating = jsonObject.getString("rating");
            String favourite = jsonObject.getString("favourite");
            String remainder = jsonObject.getString("remainder");
            SerialModel apiModel = new SerialModel();
            apiModel.setId(id);
            apiModel.setPromo_image(image);
            apiModel.setTotal_likes(total_likes);
            apiModel.setTotal_dislikes(total_dislikes);
            apiModel.setOverall_rating(overallrating);
            apiModel.setFavourite(favourite);
            apiModel.setPromo_date(date);
            apiModel.setPromo_time(promo_time);
            apiModel.setTitle(title);
            apiModel.setChannel_logo(channelLogo);
            apiModel.setRemainder(remainder);
            apiModel.setRating(rating);
            apiModel.setUser_like_dislike(userlikedislike);
            apiModel.setTYPE_OF_PROGRAM("Serial");
            apiModel.setTYPE_OF_COUNT("0");
            apiModels.add(apiModel);
            serialAdapter = new SerialAdapter().setUsers(getActivity(), apiModels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(linearLayoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }


    /**
     * Another parser for the ongoing section of a sports response, expecting a different key set:
     * "id" instead of program_id, plus language_name, channel_name and others. It tags items
     * "ongoing" with count "6", fills recyclerView, and returns the list it built. Any exception
     * is caught and logged under ApproveMember, and the items parsed so far are returned.
     */
    private List<Promo> getpromo(String response) {

        List<Promo> apiModels = new ArrayList<>();

        try {

            Log.d("response tweed", response);

            JSONObject objOfresponse = new JSONObject(response).getJSONObject("response");

            JSONObject object = objOfresponse.getJSONObject("ongoing_promo_list");
            String message_code = object.getString("message_code");
            if (message_code.equals("1")) {

                JSONArray jsonArray = object.getJSONArray("ongoing_program");
                // A first element that prints as "null" (a JSON null or the string "null") counts
                // as no data and hides the list. An empty array makes get(0) throw, which lands in
                // the catch, so progressBar.dismiss is skipped.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        // All eighteen keys read here must exist; getString throws on any missing
                        // one and ends the loop, leaving the earlier items displayed because the
                        // adapter is set inside the loop.
                        String id = jsonObject.getString("id");
                        String language_name = jsonObject.getString("language_name");
                        String channel_name = jsonObject.getString("channel_name");
                        String category_name = jsonObject.getString("category_name");
                        String type_name = jsonObject.getString("type_name");
                        String interval = jsonObject.getString("interval");
                        String channelLogo = jsonObject.getString("channel_logo");
                        String image = jsonObject.getString("promo_image");
                        String title = jsonObject.getString("title");
                        String date = jsonObject.getString("promo_date");
                        String promo_time = jsonObject.getString("promo_time");
                        String priority = jsonObject.getString("priority");
                        String notification = jsonObject.getString("notification");
                        String overallrating = jsonObject.getString("overall_rating");
                        String total_likes = jsonObject.getString("total_likes");
                        String total_dislikes = jsonObject.getString("total_dislikes");
                        String rating = jsonObject.getString("rating");
                        String favourite = jsonObject.getString("favourite");


                        Promo apiModel = new Promo();

                        apiModel.setId(id);
                        apiModel.setLanguage_name(language_name);
                        apiModel.setChannel_name(channel_name);
                        apiModel.setPromo_image(image);
                        apiModel.setTotal_likes(total_likes);
                        apiModel.setTotal_dislikes(total_dislikes);
                        apiModel.setOverall_rating(overallrating);
                        apiModel.setFavourite(favourite);
                        apiModel.setPromo_date(date);
                        apiModel.setPromo_time(promo_time);
                        apiModel.setTitle(title);
                        apiModel.setChannel_logo(channelLogo);
                        apiModel.setTYPE_OF_PROGRAM("ongoing");
                        apiModel.setTYPE_OF_COUNT("6");
                        apiModels.add(apiModel);

                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), apiModels);


                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);


                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }

            } else {
                // A code other than "1" shows the ongoing empty label but leaves animationRelative
                // as it was.
                empty1.setVisibility(View.VISIBLE);

            }

            // Reached only when parsing finishes without an exception.
            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return apiModels;
    }


    /**
     * Parser for the upcoming section with the same eighteen-key layout as getpromo, building
     * MovieModel items tagged "next" with count "6" for movieRecyclerview; it returns what it
     * built, which is partial if an exception was caught and logged.
     */
    private List<MovieModel> getMovie(String response) {

        List<MovieModel> apiModels = new ArrayList<>();

        try {

            Log.d("response tweed", response);

            JSONObject objOfresponse = new JSONObject(response).getJSONObject("response");

            JSONObject object = objOfresponse.getJSONObject("upcoming_promo_list");
            String message_code = object.getString("message_code");

            if (message_code.equals("1")) {

                JSONArray jsonArray = object.getJSONArray("upcoming_program");

                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);

                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        String id = jsonObject.getString("id");
                        String language_name = jsonObject.getString("language_name");
                        String channel_name = jsonObject.getString("channel_name");
                        String category_name = jsonObject.getString("category_name");
                        String type_name = jsonObject.getString("type_name");
                        String interval = jsonObject.getString("interval");
                        String channelLogo = jsonObject.getString("channel_logo");
                        String image = jsonObject.getString("promo_image");
                        String title = jsonObject.getString("title");
                        String date = jsonObject.getString("promo_date");
                        String promo_time = jsonObject.getString("promo_time");
                        String priority = jsonObject.getString("priority");
                        String notification = jsonObject.getString("notification");
                        String overallrating = jsonObject.getString("overall_rating");
                        String total_likes = jsonObject.getString("total_likes");
                        String total_dislikes = jsonObject.getString("total_dislikes");
                        String rating = jsonObject.getString("rating");
                        String favourite = jsonObject.getString("favourite");


                        MovieModel apiModel = new MovieModel();

                        apiModel.setId(id);
                        apiModel.setLanguage_name(language_name);
                        apiModel.setChannel_name(channel_name);
                        apiModel.setPromo_image(image);
                        apiModel.setTotal_likes(total_likes);
                        apiModel.setTotal_dislikes(total_dislikes);
                        apiModel.setRating(rating);
                        apiModel.setOverall_rating(overallrating);
                        apiModel.setFavourite(favourite);
                        apiModel.setPromo_date(date);
                        apiModel.setPromo_time(promo_time);
                        apiModel.setTitle(title);
                        apiModel.setChannel_logo(channelLogo);
                        apiModel.setTYPE_OF_PROGRAM("next");
                        apiModel.setTYPE_OF_COUNT("6");

                        apiModels.add(apiModel);

                        movieAdapter = new MovieAdapter().setUsers(getActivity(), apiModels);


                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);


                        movieRecyclerview.setLayoutManager(linearLayoutManager);
                        movieRecyclerview.setAdapter(movieAdapter);
                        movieRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }

            } else {
                // Unlike getpromo's else branch, this one also hides the loading animation.
                empty2.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }

            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return apiModels;
    }

    /**
     * Parser for the next section with the same key layout as getpromo, building SerialModel items
     * for serialRecyclerview; unlike the other two parsers it sets no program type or count on the
     * items.
     */
    private List<SerialModel> getSerial(String response) {

        List<SerialModel> apiModels = new ArrayList<>();

        try {

            Log.d("response tweed", response);

            JSONObject objOfresponse = new JSONObject(response).getJSONObject("response");

            JSONObject object = objOfresponse.getJSONObject("next_promo_list");
            String message_code = object.getString("message_code");

            if (message_code.equals("1")) {

                JSONArray jsonArray = object.getJSONArray("next_program");

                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        String id = jsonObject.getString("id");
                        String language_name = jsonObject.getString("language_name");
                        String channel_name = jsonObject.getString("channel_name");
                        String category_name = jsonObject.getString("category_name");
                        String type_name = jsonObject.getString("type_name");
                        String interval = jsonObject.getString("interval");
                        String channelLogo = jsonObject.getString("channel_logo");
                        String image = jsonObject.getString("promo_image");
                        String title = jsonObject.getString("title");
                        String date = jsonObject.getString("promo_date");
                        String promo_time = jsonObject.getString("promo_time");
                        String priority = jsonObject.getString("priority");
                        String notification = jsonObject.getString("notification");
                        String overallrating = jsonObject.getString("overall_rating");
                        String total_likes = jsonObject.getString("total_likes");
                        String total_dislikes = jsonObject.getString("total_dislikes");
                        String rating = jsonObject.getString("rating");
                        String favourite = jsonObject.getString("favourite");


                        SerialModel apiModel = new SerialModel();

                        apiModel.setId(id);
                        apiModel.setLanguage_name(language_name);
                        apiModel.setChannel_name(channel_name);
                        apiModel.setPromo_image(image);
                        apiModel.setTotal_likes(total_likes);
                        apiModel.setTotal_dislikes(total_dislikes);
                        apiModel.setRating(rating);
                        apiModel.setOverall_rating(overallrating);
                        apiModel.setFavourite(favourite);
                        apiModel.setPromo_date(date);
                        apiModel.setPromo_time(promo_time);
                        apiModel.setTitle(title);
                        apiModel.setChannel_logo(channelLogo);

                        apiModels.add(apiModel);

                        serialAdapter = new SerialAdapter().setUsers(getActivity(), apiModels);


                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);


                        serialRecyclerview.setLayoutManager(linearLayoutManager);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }

            } else {
                empty3.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }

            // As in the other two parsers, reached only when no exception was thrown above.
            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return apiModels;
    }

    /**
     * Converts density-independent pixels to physical pixels for the current screen and rounds to
     * the nearest int: 8 dp is 16 px at density 2.0 and 12 px at density 1.5. getResources needs
     * the fragment to be attached.
     */
    private int dpToPx(int dp) {
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * Cancelling here stops further ticks from posting page changes to a vp_slider whose view is
     * gone; onCreateView starts a fresh Timer if the view is built again. Runnables already posted
     * to the Handler are not removed by this call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    /**
     * Item decoration that spaces a grid of spanCount columns so that each gap between
     * neighbouring columns equals spacing. With includeEdge the outer left and right edges also
     * get spacing, the first row gets top spacing and every item gets bottom spacing; without it
     * the outer edges get 0 and only rows after the first get top spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount must be non-zero, since every offset divides by it.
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
            // The column comes from the adapter position, so items are assumed to fill rows left
            // to right, one cell each.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer arithmetic multiplies column by spacing first, then divides. With
                // spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30,
                // so each inner gap is 10+20=30. With spacing 10, truncation gives 10/3, 7/6 and
                // 4/10, and the gaps still sum to 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same split without edges: spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0,
                // so the outer edges are 0 and each inner gap is 20+10=30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
