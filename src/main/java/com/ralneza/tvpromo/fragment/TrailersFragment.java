/*
 * Builds a promo screen with an auto-advancing banner slider, three horizontal promo rows
 * (ongoing, upcoming and next) and a vertical trailer list, each filled from its own Volley HTTP
 * request. onCreateView binds the views and reads the stored language id and unique id from
 * SharedPrefsUtils. It then starts a Timer that posts a slider step to a main-thread Handler every
 * five seconds, and sends the getBanner, getPromo and getTrailer requests, whose responses Volley
 * delivers on the main thread in no fixed order. getPromo hands its body to getAllValue, which
 * sends each section either to OnGoingMethod, UpComingMethod or NextMethod or to its empty label.
 * The loading overlay is shared state that the promo and trailer response paths hide, and
 * onDestroyView cancels the timer.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.ralneza.tvpromo.adapter.TrailersAdapter;
import com.ralneza.tvpromo.model.BannerModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.Promo;
import com.ralneza.tvpromo.model.SerialModel;
import com.ralneza.tvpromo.model.TrailerModel;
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

public class TrailersFragment extends Fragment {

    ArrayList<String> bannetDate_list, bannerTitle_list, bannerLogoList;
    ArrayList<String> bannerTime_list;
    View view;
    /**
     * Starts as an empty string and is set from SharedPrefsUtils in onCreateView. It is then
     * placed in the query string of all three request URLs, so it must be read before getBanner,
     * getPromo and getTrailer run.
     */
    String languageId = "";
    /**
     * Unique id read from SharedPrefsUtils in onCreateView and sent as the unique_id parameter to
     * the banner and promo endpoints. The trailer endpoint does not receive it.
     */
    String uniqId = "";
    SuportClass suportClass;
    ProgressBar progressBar;
    private RecyclerView recyclerView, movieRecyclerview, serialRecyclerview;
    RecyclerView recyclerViewTrailers;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * empty1, empty2 and empty3 are the empty-state labels of the ongoing, upcoming and next rows,
     * and trailerEmpty is the one for the trailer list. Each is made visible when its section's
     * message_code is not the success value.
     */
    TextView empty1, empty2, empty3, trailerEmpty, onGoing, upComing, next, text_programs, text_upcoming, tv_next_programm;
    /**
     * Loading overlay shown while data is fetched. The response paths of getPromo and getTrailer
     * hide it, so the first of them to finish removes it for the whole screen. getBanner never
     * touches it.
     */
    RelativeLayout animationRelative;
    SharedPrefsUtils sharedPrefsUtils;
    Session session;
    String strBundle, lang;

    TrailerModel trailerModel;
    TrailersAdapter trailersAdapter;
    List<TrailerModel> trailerModelList;
    private TextView[] dots;
    private LinearLayout ll_dots;
    /**
     * Index of the slider page the auto-advance Runnable last moved to. It is only read and
     * written on the main thread through the Handler.
     */
    int page_position = 0;
    /**
     * Drives the slider auto-advance. It is created in onCreateView and cancelled in
     * onDestroyView, so its lifetime matches the fragment's view.
     */
    private Timer timer;
    SliderPagerAdapter sliderPagerAdapter;
    SliderLayout slider;
    /**
     * Banners parsed by getBanner, in response order. It backs the SliderPagerAdapter, and the
     * auto-advance Runnable reads its size to decide when page_position wraps back to 0.
     */
    List<BannerModel> slider_image_list;
    private ViewPager vp_slider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.trailers_fragment, container, false);

        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        recyclerViewTrailers = (RecyclerView) view.findViewById(R.id.rvTrailers);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        // Both preference values are read here, before the three requests at the end of this
        // method, because those requests build their URLs from these fields.
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        empty2 = (TextView) view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView) view.findViewById(R.id.rvlist3_empty);
        trailerEmpty = (TextView) view.findViewById(R.id.rvlistTrailer_empty);
        onGoing = (TextView) view.findViewById(R.id.ongoing_seeall);
        upComing = (TextView) view.findViewById(R.id.up_coming_seeall);
        next = (TextView) view.findViewById(R.id.next_seeall);
        text_programs = (TextView) view.findViewById(R.id.text_ongoing);
        text_upcoming = (TextView) view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = (TextView) view.findViewById(R.id.text_next_programs);
        // The three row headings are set in code, so they replace any text the layout gives these
        // views.
        text_programs.setText("Ongoing");
        text_upcoming.setText("Upcoming");
        tv_next_programm.setText("Next");


        // The ongoing, upcoming and next "see all" buttons all start SeeAllActivity with the same
        // extras, type "Trailers" and count "6", both passed as strings. This means SeeAllActivity
        // cannot tell which of the three buttons was tapped.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Trailers");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });

        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Trailers");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Trailers");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });

        session = new Session(getActivity());
        lang = session.getLanguage();

        // getArguments returns null when the fragment was created without a Bundle. In that case
        // strBundle stays null, and it is also null if the Bundle has no "name" key.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }
        //slide
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);

        // These lists are created fresh each time the view is built, so the banner response
        // appends to an empty slider_image_list rather than to banners from an earlier view.
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();

        // A single transformer instance is created here and reused on every auto-advance step.
        final GateTransformation gateTransformation = new GateTransformation();

        /* Advance the slider every five seconds */
        final android.os.Handler handler = new android.os.Handler();
        // Each run steps page_position and scrolls the slider to it with animation. When
        // page_position equals the banner count it is reset to 0 instead. Before banners arrive
        // the count is 0, so every step sets position 0.
        final Runnable update = new Runnable() {
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                vp_slider.setPageTransformer(true, gateTransformation);
            }
        };

        // java.util.Timer runs its tasks on its own background thread, which must not touch views.
        // The task therefore only posts the update Runnable to the main-thread Handler. The first
        // run comes after 100 ms and the next ones every 5000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);
        // The trailer list gets a vertical LinearLayoutManager now, because a RecyclerView lays
        // out no items without one. getTrailer only sets the adapter when its response arrives.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewTrailers.setLayoutManager(layoutManager);

        // The three requests are sent back to back without waiting for one another. Their
        // listeners may run in any order, and each one updates only its own part of the screen.
        getBanner();

        getPromo();

        getTrailer();
        return view;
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
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops future scheduled runs, so the timer thread no longer posts slider steps once the
        // view is being torn down. Without this the timer would keep firing for the rest of the
        // process and hold the fragment.
        timer.cancel();
    }

    /**
     * Item decoration that spreads a fixed spacing across the columns of a grid, so every item
     * gets offsets from its column index alone. RecyclerView zeroes outRect before calling
     * getItemOffsets, so any side not set here stays 0.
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
            // The column comes from the adapter position modulo spanCount. For example, with
            // spanCount 3, position 4 is in column 1.
            int column = position % spanCount; // item column

            // With edges included, spanCount 3 and spacing 30, the columns get left/right offsets
            // of 30/10, 20/20 and 10/30. Adjacent gaps then add up to 10+20 = 30, matching the 30
            // at the outer edges. The first row also gets a top offset of 30, and every item gets
            // a bottom offset of 30.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give left/right offsets of 0/20, 10/10
                // and 20/0. Inner gaps still total 30 while the outer edges stay 0. Only rows
                // after the first get a top offset, so the grid has no spacing above or below.
                // Integer division truncates: with spacing 10, column 1 gets a left offset of
                // 1*10/3 = 3.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Fetches the welcome-page JSON and fills the banner slider from its banner section. The
     * movies, program and serial sections must exist for parsing to get that far, but only the
     * banner section's data is used here.
     */
    private void getBanner() {
        // The lang_id and unique_id values are concatenated into the query string as they are.
        String url = "https://www.api-host.example/tvpromo/api/welcome_page.php" + "?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        try {

                            // getJSONObject throws JSONException if "response" or any of the four
                            // section keys is missing. The catch below then skips all banner
                            // parsing, and the slider keeps no adapter.
                            JSONObject mainjson = new JSONObject(json);
                            JSONObject responseObject = mainjson.getJSONObject("response");
                            JSONObject objectBanner = responseObject.getJSONObject("banner");
                            JSONObject objectMovies = responseObject.getJSONObject("movies");
                            JSONObject objectProgram = responseObject.getJSONObject("program");
                            JSONObject objectSerial = responseObject.getJSONObject("serial");

                            // This reads the banner section's code. The next three read the
                            // movies, program and serial sections, in that order.
                            String getBannerCode = objectBanner.getString("message_code");
                            String getMoviesCode = objectMovies.getString("message_code");
                            String getProgramCode = objectProgram.getString("message_code");
                            String getSerialCode = objectSerial.getString("message_code");


                            // The banner section is parsed for any message_code other than "0".
                            // The promo sections in getAllValue do the opposite and require
                            // exactly "1".
                            if (!getBannerCode.equals("0")) {
                                JSONArray bannerArray = objectBanner.getJSONArray("data");
                                // Each banner object must carry all fourteen keys read below,
                                // because getString throws on a missing key. If that happens
                                // mid-array, the banners already added stay in slider_image_list,
                                // but the adapter below is never created.
                                for (int i = 0; i < bannerArray.length(); i++) {
                                    JSONObject getSlider = bannerArray.getJSONObject(i);
                                    String getId = getSlider.getString("program_id");
                                    String getTitle = getSlider.getString("title");
                                    String getChannelLogo = getSlider.getString("channel_logo");
                                    String getPromoImage = getSlider.getString("promo_image");
                                    String getDate = getSlider.getString("promo_date");
                                    String getTime = getSlider.getString("promo_time");
                                    String getOverAllRating = getSlider.getString("overall_rating");
                                    String getUserLikeDislike = getSlider.getString("user_like_dislike");
                                    String getTotalLikes = getSlider.getString("total_likes");
                                    String getTotalDislike = getSlider.getString("total_dislikes");
                                    String getRating = getSlider.getString("rating");
                                    String getFavorite = getSlider.getString("favourite");
                                    String getRemainder = getSlider.getString("remainder");
                                    String nowPlaying = getSlider.getString("now_playing");

                                    BannerModel promo = new BannerModel();
                                    promo.setPromo_image(getPromoImage);
                                    promo.setId(getId);
                                    promo.setChannel_logo(getChannelLogo);
                                    promo.setTitle(getTitle);
                                    promo.setNow_playing(nowPlaying);
                                    promo.setOverall_rating(getOverAllRating);
                                    promo.setUser_like_dislike(getUserLikeDislike);
                                    promo.setTotal_likes(getTotalLikes);
                                    promo.setTotal_dislikes(getTotalDislike);
                                    promo.setRating(getRating);
                                    promo.setFavourite(getFavorite);
                                    promo.setRemainder(getRemainder);
                                    promo.setPromo_date(getDate);
                                    promo.setPromo_time(getTime);

                                    // Banners are kept in the order the server sends them, and
                                    // that order becomes the slider's page order.
                                    slider_image_list.add(promo);


                                }

                                // The adapter is attached only after the whole array has been
                                // parsed, so the slider first appears with every banner in place.
                                // From then on, the auto-advance Runnable steps through pages
                                // bounded by this list's size.
                                sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);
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
                        // The raw response is logged after parsing, whether or not parsing
                        // succeeded.
                        Log.i("NowFragment", "--->" + json);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            // Network and HTTP failures come here instead of to onResponse, so nothing on the
            // slider changes. The failure is logged only when the tag's INFO level is enabled, and
            // is then passed to suportClass.ErrorMessage.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + volleyError.toString());
                }
                suportClass.ErrorMessage(volleyError);
            }
        });
        // Volley.newRequestQueue creates and starts a new queue. Each of the three request methods
        // builds its own queue for its one request.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the promo JSON with the same lang_id and unique_id parameters as getBanner and
     * passes the body to getAllValue. A JSONException is caught and printed here, so a malformed
     * response leaves the rows in whatever state getAllValue had reached.
     */
    private void getPromo() {
        String url = "https://www.api-host.example/tvpromo/api/trailer.php" + "?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {


                        try {
                            // If getAllValue throws while handling one section, the sections after
                            // it are not processed. For example, a bad ongoing item stops both the
                            // upcoming and next rows from being filled.
                            getAllValue(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.i("NowFragment", "--->" + json);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + volleyError.toString());
                }
                suportClass.ErrorMessage(volleyError);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the trailer list for the stored language.
     */
    private void getTrailer() {
        // Uses a different host and only the language_id parameter. The unique id is not sent to
        // this endpoint.
        String url = "https://www.trailer-host.example/Cpro/api/trailer.php" + "?language_id=" + languageId;
        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // message_code is read as a number here, while the other endpoints
                            // compare it as a string. Only the value 1 leads to parsing.
                            int code = jsonObject.getInt("message_code");
                            if (code == 1) {
                                // When the code is 1 but there is no "trailer" key, nothing on
                                // screen changes: no adapter is set, and neither trailerEmpty nor
                                // the loading overlay is touched.
                                if (jsonObject.has("trailer")) {
                                    JSONArray array = jsonObject.getJSONArray("trailer");
                                    // A new list is built for each response, so the adapter only
                                    // ever sees this response's trailers. Each entry keeps id,
                                    // title, promo_image and the emb_url value as its video URL.
                                    trailerModelList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject trailerJson = array.getJSONObject(i);
                                        trailerModel = new TrailerModel();
                                        trailerModel.setId(trailerJson.getString("id"));
                                        trailerModel.setTitle(trailerJson.getString("title"));
                                        trailerModel.setPromo_image(trailerJson.getString("promo_image"));
                                        trailerModel.setVideoUrl(trailerJson.getString("emb_url"));
                                        trailerModelList.add(trailerModel);
                                    }
                                    // setUsers returns the adapter itself, which is why it can be
                                    // chained right after the constructor and the result stored in
                                    // mAdapter.
                                    mAdapter = new TrailersAdapter().setUsers(getContext(), trailerModelList);
                                    recyclerViewTrailers.setAdapter(mAdapter);
                                    animationRelative.setVisibility(View.GONE);

                                }
                            } else {
                                // Any code other than 1 shows the trailer empty label and hides
                                // the loading overlay.
                                trailerEmpty.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("NowFragment", "--->" + json);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + volleyError.toString());
                }
                suportClass.ErrorMessage(volleyError);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the promo response and handles the ongoing, upcoming and next sections in that order.
     * For each one, a message_code of "1" fills its row, and any other value shows that row's
     * empty label and hides the loading overlay. JSONException goes up to the caller.
     */
    public void getAllValue(String json) throws JSONException {
        JSONObject mainObject = new JSONObject(json);

        // All three section objects, and two of the three message codes, are looked up before any
        // view changes. A missing section therefore throws before anything is shown.
        JSONObject responseObject = mainObject.getJSONObject("response");
        JSONObject objectOnGoing = responseObject.getJSONObject("ongoing_promo_list");
        JSONObject objectUpComing = responseObject.getJSONObject("upcoming_promo_list");
        JSONObject objectNext = responseObject.getJSONObject("next_promo_list");


        String getNextValue = objectNext.getString("message_code");
        String getUpComingValue = objectUpComing.getString("message_code");

        String getSuccessCode = objectOnGoing.getString("message_code");
        // Codes are compared as strings, so a success value sent as anything other than the exact
        // text "1" counts as empty.
        if (getSuccessCode.equals("1")) {
            /*OnGoing*/
            OnGoingMethod(objectOnGoing);
        } else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (getUpComingValue.equals("1")) {
            /*onUpComing*/
            UpComingMethod(objectUpComing);
        } else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (getNextValue.equals("1")) {
            /*Next*/
            NextMethod(objectNext);
        } else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }


    }

    /**
     * Makes the ongoing row visible and turns each entry of the "ongoing_program" array into a
     * Promo tagged "Program" with count "0". It then shows the list in a horizontal
     * LinearLayoutManager and hides the loading overlay. With an empty array the loop never runs,
     * so the row is shown without an adapter and the overlay keeps its state.
     */
    private void OnGoingMethod(JSONObject objectOnGoing) throws JSONException {
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> list = new ArrayList<>();
        JSONArray arrayOngoing = objectOnGoing.getJSONArray("ongoing_program");
        // Each entry must have all thirteen keys read below, because getString throws
        // JSONException on a missing one. That exception ends this method and also stops
        // getAllValue from handling the upcoming and next sections.
        for (int i = 0; i < arrayOngoing.length(); i++) {

            JSONObject objectValueOnGoing = arrayOngoing.getJSONObject(i);
            String getId = objectValueOnGoing.getString("program_id");
            String getTitle = objectValueOnGoing.getString("title");
            String getChannelLogo = objectValueOnGoing.getString("channel_logo");
            String getPromoImage = objectValueOnGoing.getString("promo_image");
            String getPromoDate = objectValueOnGoing.getString("promo_date");
            String getPromoTime = objectValueOnGoing.getString("promo_time");
            String getOverAllRating = objectValueOnGoing.getString("overall_rating");
            String getUserLikeDisLike = objectValueOnGoing.getString("user_like_dislike");
            String getTotalLikes = objectValueOnGoing.getString("total_likes");
            String getDisLikes = objectValueOnGoing.getString("total_dislikes");
            String getRating = objectValueOnGoing.getString("rating");
            String getFavourite = objectValueOnGoing.getString("favourite");
            String getReminder = objectValueOnGoing.getString("remainder");

            Promo promo = new Promo();
            promo.setId(getId);
            promo.setPromo_image(getPromoImage);
            promo.setTotal_likes(getTotalLikes);
            promo.setTotal_dislikes(getDisLikes);
            promo.setOverall_rating(getOverAllRating);
            promo.setFavourite(getFavourite);
            promo.setPromo_date(getPromoDate);
            promo.setPromo_time(getPromoTime);
            promo.setTitle(getTitle);
            promo.setChannel_logo(getChannelLogo);
            promo.setRemainder(getReminder);
            promo.setRating(getRating);
            promo.setUser_like_dislike(getUserLikeDisLike);
            // The TYPE_OF_PROGRAM and TYPE_OF_COUNT tags are stored on every item as it is built.
            // The upcoming and next rows set their own tag values in the same way.
            promo.setTYPE_OF_PROGRAM("Program");
            promo.setTYPE_OF_COUNT("0");
            list.add(promo);

            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            // Turning off nested scrolling keeps this horizontal list out of nested scrolling with
            // an enclosing scrolling parent, so vertical drags are handled by the outer container.
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as OnGoingMethod, but for the "upcoming_program" array. It builds MovieModel items
     * tagged "Movies on TV" with count "0" and shows them in the second row, movieRecyclerview. An
     * empty array shows the row with no adapter and leaves the overlay as it was.
     */
    private void UpComingMethod(JSONObject objectValue) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);
        JSONArray array = objectValue.getJSONArray("upcoming_program");

        List<MovieModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {

            // Every upcoming entry needs the same thirteen keys as an ongoing entry. A missing key
            // throws and ends this method, so the next row is not filled.
            JSONObject objectValueUpComing = array.getJSONObject(i);
            String getId = objectValueUpComing.getString("program_id");
            String getTitle = objectValueUpComing.getString("title");
            String getChannelLogo = objectValueUpComing.getString("channel_logo");
            String getPromoImage = objectValueUpComing.getString("promo_image");
            String getPromoDate = objectValueUpComing.getString("promo_date");
            String getPromoTime = objectValueUpComing.getString("promo_time");
            String getOverAllRating = objectValueUpComing.getString("overall_rating");
            String getUserLikeDisLike = objectValueUpComing.getString("user_like_dislike");
            String getTotalLikes = objectValueUpComing.getString("total_likes");
            String getDisLikes = objectValueUpComing.getString("total_dislikes");
            String getRating = objectValueUpComing.getString("rating");
            String getFavourite = objectValueUpComing.getString("favourite");
            String getReminder = objectValueUpComing.getString("remainder");

            MovieModel promo = new MovieModel();
            promo.setId(getId);
            promo.setPromo_image(getPromoImage);
            promo.setTotal_likes(getTotalLikes);
            promo.setTotal_dislikes(getDisLikes);
            promo.setOverall_rating(getOverAllRating);
            promo.setFavourite(getFavourite);
            promo.setPromo_date(getPromoDate);
            promo.setPromo_time(getPromoTime);
            promo.setTitle(getTitle);
            promo.setChannel_logo(getChannelLogo);
            promo.setRemainder(getReminder);
            promo.setRating(getRating);
            promo.setUser_like_dislike(getUserLikeDisLike);
            promo.setTYPE_OF_PROGRAM("Movies on TV");
            promo.setTYPE_OF_COUNT("0");
            list.add(promo);
            movieAdapter = new MovieAdapter().setUsers(getActivity(), list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(manager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow for the "next_program" array, building SerialModel items tagged "Serial" with
     * count "0" in the third row, serialRecyclerview. It runs last in getAllValue, so it is
     * reached only if the ongoing and upcoming sections were handled without throwing.
     */
    private void NextMethod(JSONObject objectValue) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray array = objectValue.getJSONArray("next_program");

        List<SerialModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {

            // Each next entry must carry the thirteen keys read below. A missing key throws to
            // getPromo, where it is only printed.
            JSONObject objectValueNext = array.getJSONObject(i);
            String getId = objectValueNext.getString("program_id");
            String getTitle = objectValueNext.getString("title");
            String getChannelLogo = objectValueNext.getString("channel_logo");
            String getPromoImage = objectValueNext.getString("promo_image");
            String getPromoDate = objectValueNext.getString("promo_date");
            String getPromoTime = objectValueNext.getString("promo_time");
            String getOverAllRating = objectValueNext.getString("overall_rating");
            String getUserLikeDisLike = objectValueNext.getString("user_like_dislike");
            String getTotalLikes = objectValueNext.getString("total_likes");
            String getDisLikes = objectValueNext.getString("total_dislikes");
            String getRating = objectValueNext.getString("rating");
            String getFavourite = objectValueNext.getString("favourite");
            String getReminder = objectValueNext.getString("remainder");

            SerialModel promo = new SerialModel();
            promo.setId(getId);
            promo.setPromo_image(getPromoImage);
            promo.setTotal_likes(getTotalLikes);
            promo.setTotal_dislikes(getDisLikes);
            promo.setOverall_rating(getOverAllRating);
            promo.setFavourite(getFavourite);
            promo.setPromo_date(getPromoDate);
            promo.setPromo_time(getPromoTime);
            promo.setTitle(getTitle);
            promo.setChannel_logo(getChannelLogo);
            promo.setRemainder(getReminder);
            promo.setRating(getRating);
            promo.setUser_like_dislike(getUserLikeDisLike);

            promo.setTYPE_OF_PROGRAM("Serial");
            promo.setTYPE_OF_COUNT("0");
            list.add(promo);
            serialAdapter = new SerialAdapter().setUsers(getActivity(), list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(manager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    private List<Promo> getpromo(String json) {

        List<Promo> list = new ArrayList<>();
        try {
            Log.d("response tweed", json);
            JSONObject mainObject = new JSONObject(json);

            JSONObject responseObject = mainObject.getJSONObject("response");

            JSONObject objectOnGoing = responseObject.getJSONObject("ongoing_promo_list");

            String getSuccessCode = objectOnGoing.getString("message_code");
            if (getSuccessCode.equals("1")) {

                JSONArray promo = objectOnGoing.getJSONArray("ongoing_program");
                if (promo.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);

                    for (int i = 0; i < promo.length(); i++) {

                        JSONObject objectValue = promo.getJSONObject(i);
                        String getId = objectValue.getString("id");
                        String getLangName = objectValue.getString("language_name");
                        String getChannelName = objectValue.getString("channel_name");
                        String getCategoryName = objectValue.getString("category_name");
                        String getTypeName = objectValue.getString("type_name");
                        String getInterval = objectValue.getString("interval");
                        String getChannelLogo = objectValue.getString("channel_logo");
                        String getPromoImage = objectValue.getString("promo_image");
                        String getTitle = objectValue.getString("title");
                        String getPromoDate = objectValue.getString("promo_date");
                        String getPromoTime = objectValue.getString("promo_time");
                        String getPriority = objectValue.getString("priority");
                        String getNotification = objectValue.getString("notification");
                        String getOverAllRating = objectValue.getString("overall_rating");
                        String getTotalLikes = objectValue.getString("total_likes");
                        String getDisLikes = objectValue.getString("total_dislikes");
                        String getRating = objectValue.getString("rating");
                        String getFavourite = objectValue.getString("favourite");

                        Promo promo1 = new Promo();
                        promo1.setId(getId);
                        promo1.setLanguage_name(getLangName);
                        promo1.setChannel_name(getChannelName);
                        promo1.setPromo_image(getPromoImage);
                        promo1.setTotal_likes(getTotalLikes);
                        promo1.setTotal_dislikes(getDisLikes);
                        promo1.setOverall_rating(getOverAllRating);
                        promo1.setFavourite(getFavourite);
                        promo1.setPromo_date(getPromoDate);
                        promo1.setPromo_time(getPromoTime);
                        promo1.setTitle(getTitle);
                        promo1.setChannel_logo(getChannelLogo);
                        promo1.setTYPE_OF_PROGRAM("ongoing");
                        promo1.setTYPE_OF_COUNT("6");
                        list.add(promo1);

                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), list);
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }
                }
            } else {
                empty1.setVisibility(View.VISIBLE);
            }
            progressBar.dismiss();


        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return list;

    }

    private List<MovieModel> getMovie(String json) {

        List<MovieModel> list = new ArrayList<>();
        try {
            Log.d("response tweed", json);
            JSONObject mainObject = new JSONObject(json);

            JSONObject responseObject = mainObject.getJSONObject("response");

            JSONObject objectUpComing = responseObject.getJSONObject("upcoming_promo_list");

            String getSuccessCode = objectUpComing.getString("message_code");
            if (getSuccessCode.equals("1")) {

                JSONArray promo = objectUpComing.getJSONArray("upcoming_program");
                if (promo.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < promo.length(); i++) {
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                        JSONObject objectValue = promo.getJSONObject(i);
                        String getId = objectValue.getString("id");
                        String getLangName = objectValue.getString("language_name");
                        String getChannelName = objectValue.getString("channel_name");
                        String getCategoryName = objectValue.getString("category_name");
                        String getTypeName = objectValue.getString("type_name");
                        String getInterval = objectValue.getString("interval");
                        String getChannelLogo = objectValue.getString("channel_logo");
                        String getPromoImage = objectValue.getString("promo_image");
                        String getTitle = objectValue.getString("title");
                        String getPromoDate = objectValue.getString("promo_date");
                        String getPromoTime = objectValue.getString("promo_time");
                        String getPriority = objectValue.getString("priority");
                        String getNotification = objectValue.getString("notification");
                        String getOverAllRating = objectValue.getString("overall_rating");
                        String getTotalLikes = objectValue.getString("total_likes");
                        String getDisLikes = objectValue.getString("total_dislikes");
                        String getRating = objectValue.getString("rating");
                        String getFavourite = objectValue.getString("favourite");

                        MovieModel promo1 = new MovieModel();
                        promo1.setId(getId);
                        promo1.setLanguage_name(getLangName);
                        promo1.setChannel_name(getChannelName);
                        promo1.setPromo_image(getPromoImage);

                        promo1.setTotal_likes(getTotalLikes);
                        promo1.setTotal_dislikes(getDisLikes);
                        promo1.setRating(getRating);
                        promo1.setOverall_rating(getOverAllRating);
                        promo1.setFavourite(getFavourite);
                        promo1.setPromo_date(getPromoDate);
                        promo1.setPromo_time(getPromoTime);
                        promo1.setTitle(getTitle);
                        promo1.setChannel_logo(getChannelLogo);
                        promo1.setTYPE_OF_PROGRAM("next");
                        promo1.setTYPE_OF_COUNT("6");

                        list.add(promo1);
                        movieAdapter = new MovieAdapter().setUsers(getActivity(), list);
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        movieRecyclerview.setLayoutManager(manager);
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

        return list;

    }

    private List<SerialModel> getSerial(String json) {

        List<SerialModel> list = new ArrayList<>();
        try {
            Log.d("response tweed", json);
            JSONObject mainObject = new JSONObject(json);

            JSONObject responseObject = mainObject.getJSONObject("response");

            JSONObject objectNext = responseObject.getJSONObject("next_promo_list");

            String getSuccessCode = objectNext.getString("message_code");
            if (getSuccessCode.equals("1")) {

                JSONArray promo = objectNext.getJSONArray("next_program");
                if (promo.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);
                    for (int i = 0; i < promo.length(); i++) {

                        JSONObject objectValue = promo.getJSONObject(i);
                        String getId = objectValue.getString("id");
                        String getLangName = objectValue.getString("language_name");
                        String getChannelName = objectValue.getString("channel_name");
                        String getCategoryName = objectValue.getString("category_name");
                        String getTypeName = objectValue.getString("type_name");
                        String getInterval = objectValue.getString("interval");
                        String getChannelLogo = objectValue.getString("channel_logo");
                        String getPromoImage = objectValue.getString("promo_image");
                        String getTitle = objectValue.getString("title");
                        String getPromoDate = objectValue.getString("promo_date");
                        String getPromoTime = objectValue.getString("promo_time");
                        String getPriority = objectValue.getString("priority");
                        String getNotification = objectValue.getString("notification");
                        String getOverAllRating = objectValue.getString("overall_rating");
                        String getTotalLikes = objectValue.getString("total_likes");
                        String getDisLikes = objectValue.getString("total_dislikes");
                        String getRating = objectValue.getString("rating");
                        String getFavourite = objectValue.getString("favourite");

                        SerialModel promo1 = new SerialModel();
                        promo1.setId(getId);
                        promo1.setLanguage_name(getLangName);
                        promo1.setChannel_name(getChannelName);
                        promo1.setPromo_image(getPromoImage);

                        promo1.setTotal_likes(getTotalLikes);
                        promo1.setTotal_dislikes(getDisLikes);
                        promo1.setRating(getRating);
                        promo1.setOverall_rating(getOverAllRating);
                        promo1.setFavourite(getFavourite);
                        promo1.setPromo_date(getPromoDate);
                        promo1.setPromo_time(getPromoTime);
                        promo1.setTitle(getTitle);
                        promo1.setChannel_logo(getChannelLogo);
                        list.add(promo1);
                        serialAdapter = new SerialAdapter().setUsers(getActivity(), list);
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(manager);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }
                }
            } else {
                empty3.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
            progressBar.dismiss();


        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return list;

    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
