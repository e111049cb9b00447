/*
 * Builds a home screen of horizontally scrolling promo rows and a banner pager, filled from two
 * web requests. onCreateView binds every view, makes each "see all" label open SeeAllActivity with
 * a type string (the trailer label opens TrailersSeeAllActivity instead), starts a Timer that
 * moves the banner pager every five seconds, and then fires getBanner and getTrailer. getBanner
 * parses one welcome-page response into per-section JSON objects and passes each section whose
 * code is "1" to its matching method, which turns the rows into model objects and installs a new
 * horizontal adapter; a section with any other code shows its empty TextView instead. The timer's
 * runnable reads slider_image_list, which getBanner refills. onDestroyView cancels that timer, and
 * setUserVisibleHint runs getBanner again when the page becomes visible.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.ads.InterstitialAd;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.SeeAllActivity;
import com.ralneza.tvpromo.activity.TrailersSeeAllActivity;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.MovieAdapter;
import com.ralneza.tvpromo.adapter.NewsAdapter;
import com.ralneza.tvpromo.adapter.RealityShowAdapter;
import com.ralneza.tvpromo.adapter.SerialAdapter;
import com.ralneza.tvpromo.adapter.SliderPagerAdapter;
import com.ralneza.tvpromo.adapter.SongsAdapter;
import com.ralneza.tvpromo.adapter.SportsAdapter;
import com.ralneza.tvpromo.adapter.TalkShowsAdapter;
import com.ralneza.tvpromo.adapter.TrailerAdapter;
import com.ralneza.tvpromo.adapter.TrailersAdapter;
import com.ralneza.tvpromo.model.BannerModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.NewsModel;
import com.ralneza.tvpromo.model.Promo;
import com.ralneza.tvpromo.model.RealityShowModel;
import com.ralneza.tvpromo.model.SerialModel;
import com.ralneza.tvpromo.model.SportsModel;
import com.ralneza.tvpromo.model.TalkShowsModel;
import com.ralneza.tvpromo.model.TrailerModel;
import com.ralneza.tvpromo.util.DatabaseHandler;
import com.ralneza.tvpromo.util.ProgressBar;
import com.ralneza.tvpromo.util.Session;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;
import com.ralneza.tvpromo.viewpageranimation.CubeOutRotationTransformation;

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
 * Fragment that owns the home rows and the banner pager; it also implements the slider click and
 * page-change callbacks, whose bodies are all empty.
 */
public class NowFragment extends Fragment implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    /**
     * One RecyclerView per row, in the order program, movies, serial, news, trailers, talk shows,
     * reality, sports, songs; each row's method or request makes it VISIBLE and gives it a
     * horizontal LinearLayoutManager.
     */
    private RecyclerView recyclerView, movieRecyclerview, serialRecyclerview, newsRecyclerView, trailerRecyclerview;
    private RecyclerView talkShowsRecyclerview, realityRecyclerView, sportsRecyclerView, songsRecyclerview;
    /**
     * Adapters are kept in fields, but each section method replaces its adapter with a new
     * instance on every loop pass, so after parsing the field holds the adapter built over the
     * full list.
     */
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;
    private NewsAdapter newsAdapter;
    private TrailersAdapter trailersAdapter;
    private TalkShowsAdapter talkShowsAdapter;
    private SportsAdapter sportsAdapter;
    private RealityShowAdapter realityShowAdapter;
    private SongsAdapter songsAdapter;
    ProgressBar progressBar;
    SuportClass suportClass;
    View view;
    SliderLayout slider;
    boolean doubleBackToExitPressedOnce = false;
    RelativeLayout animationRelative;
    ScrollView scrollView;
    DatabaseHandler db;
    Session session;
    String lang;
    /**
     * Read from SharedPrefsUtils in onCreateView and appended to the request URLs as query
     * parameters; until then both are empty strings.
     */
    String languageId = "";
    String uniqId = "";
    String strBundle;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    List<Promo> promoArrayList = new ArrayList<Promo>();
    List<MovieModel> movieArrayList = new ArrayList<MovieModel>();
    List<SerialModel> serialArrayList = new ArrayList<SerialModel>();

    LinearLayout linearLayout;
    /**
     * Empty-state labels, one per row; a label is made VISIBLE only when its section's response
     * code is not a success, and it is never hidden again in this class.
     */
    TextView empty1,empty2,empty3,emptyNews,emptyTrailers,emptyTalkShows,emptyReality,emptySports,emptySongs;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Labels that open the full list for a row; all except the trailer one pass the same type
     * strings that the section methods store in TYPE_OF_PROGRAM.
     */
    TextView programSeeAll,movieSeeAll,serialSeeAll,newsSeeAll,trailerSeeAll,talkShowsSeeAll,realitySeeAll,sportsSeeAll,songsSeeAll;
    long back_pressed = System.currentTimeMillis();
    ArrayList<String> bannerLogoList,bannerTime_list,bannetDate_list,bannerTitle_list;

    /**
     * Today's date as dd-MM-yyyy; the section methods compare each promo_date against it to decide
     * whether to show "Today".
     */
    String formattedDate;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    /**
     * Rebuilt by addBottomDots on each call, one bullet TextView per banner.
     */
    private TextView[] dots;
    SliderPagerAdapter sliderPagerAdapter;
    /**
     * Banner models shared by getBanner, which clears and refills it, and by the timer runnable,
     * which reads its size to wrap page_position.
     */
    List<BannerModel> slider_image_list;
    /**
     * Index of the banner page the timer requests next; it starts at 0 and only the timer runnable
     * changes it.
     */
    int page_position = 0;
    /**
     * Drives the automatic banner paging; it is created in onCreateView and cancelled in
     * onDestroyView, so each new view gets its own timer.
     */
    private Timer timer;
    private InterstitialAd mInterstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment returns this view and the FragmentManager
        // adds it to the container; attaching it here as well would add it twice.
        view = inflater.inflate(R.layout.nowfragment, container, false);

        progressBar = new ProgressBar(getActivity());
        suportClass = new SuportClass(getActivity());

        // Looks up the program row; every lookup below requires the matching id in the nowfragment
        // layout, otherwise the field is null and the first call on it throws.
        recyclerView = (RecyclerView)view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView)view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView)view.findViewById(R.id.rvList3);
        newsRecyclerView = (RecyclerView)view.findViewById(R.id.rvListNews);
        trailerRecyclerview = (RecyclerView)view.findViewById(R.id.rvListTraler);
        talkShowsRecyclerview = (RecyclerView)view.findViewById(R.id.rvListTalkshws);
        realityRecyclerView = (RecyclerView)view.findViewById(R.id.rvListReality);
        sportsRecyclerView = (RecyclerView)view.findViewById(R.id.rvListsports);
        songsRecyclerview = (RecyclerView)view.findViewById(R.id.rvListSongs);

        linearLayout = (LinearLayout)view.findViewById(R.id.lineralayout);

        empty1 = (TextView)view.findViewById(R.id.rvlist1_empty);
        empty2 = (TextView)view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView)view.findViewById(R.id.rvlist3_empty);
        emptyNews = (TextView)view.findViewById(R.id.rvlistNews_empty);
        emptyTrailers = (TextView)view.findViewById(R.id.rvlistTrailer_empty);
        emptyTalkShows = (TextView)view.findViewById(R.id.rvlistTalik_empty);
        emptyReality = (TextView)view.findViewById(R.id.rvlistReality_empty);
        emptySports = (TextView)view.findViewById(R.id.rvlistSports_empty);
        emptySongs = (TextView)view.findViewById(R.id.rvlistSongs_empty);

        // The view in rela_animation is hidden with GONE by almost every response path, whether a
        // section succeeds or fails; no shown code makes it visible again.
        animationRelative = (RelativeLayout)view.findViewById(R.id.rela_animation);
        scrollView = (ScrollView)view.findViewById(R.id.scrov_view);

         programSeeAll = (TextView)view.findViewById(R.id.pro_sell);
         movieSeeAll = (TextView)view.findViewById(R.id.movie_sell);
         serialSeeAll = (TextView)view.findViewById(R.id.serial_sell);
         newsSeeAll = (TextView)view.findViewById(R.id.news_seeall);
         trailerSeeAll = (TextView)view.findViewById(R.id.trailers_seeall);
         talkShowsSeeAll = (TextView)view.findViewById(R.id.talkshow_seeall);
         realitySeeAll = (TextView)view.findViewById(R.id.reality_show_seeall);
         sportsSeeAll = (TextView)view.findViewById(R.id.sports_seeall);
         songsSeeAll = (TextView)view.findViewById(R.id.songs_seeall);

        // Both helpers are built from the host activity, so onCreateView must run while the
        // fragment is attached.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        db = new DatabaseHandler(getActivity());

        // deleteBannerProgram is called only when geBanner returns a non-empty list, so each new
        // view starts with that store emptied.
        if (db.geBanner().size()!=0){
            db.deleteBannerProgram();

        }

        // Read before getBanner and getTrailer run at the end of this method, because both request
        // URLs are built from these two values.
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();



        // Each see-all intent carries a "type" that matches the TYPE_OF_PROGRAM string set in the
        // matching section method, along with a "count" of "0" that matches TYPE_OF_COUNT.
        programSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Program");
                intent.putExtra("count","0");
              startActivity(intent);
            }
        });

        movieSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Movies on TV");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        serialSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Serial");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        newsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","News");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });
        // The trailer label goes to a separate activity and sends no extras, unlike the other
        // labels.
        trailerSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),TrailersSeeAllActivity.class);
                startActivity(intent);
            }
        });

        talkShowsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Talkshows");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        realitySeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Realityshows");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        sportsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Sports");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        songsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivity.class);
                intent.putExtra("type","Songs");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        // Session is built from the activity, and its language value is stored in lang.
        session = new Session(getActivity());
        lang = session.getLanguage();

        // The arguments bundle is optional; without it strBundle stays null, so code that reads it
        // must allow for null.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }

        vp_slider = (ViewPager)view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout)view.findViewById(R.id.ll_dots);
        // The banner list is allocated before the timer starts, so the first tick can read its
        // size even before any response has arrived.
        slider_image_list=new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();

        // A single transformer instance is reused by every tick instead of a new one being made
        // each time.
        final CubeOutRotationTransformation transformation = new CubeOutRotationTransformation();


        // The Handler binds to the thread that runs onCreateView, the main thread, so runnables
        // posted from the timer thread run on the same thread that owns the ViewPager.
        final Handler handler = new Handler();
        // Advances the banner slider every time the timer fires
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // Wraps when the index equals the list size. With three banners the requested
                // pages run 1, 2, 3, 0, 1, and so on. With an empty list, before the banner
                // response, 0 equals 0, so the index stays at 0. ViewPager clamps a request past
                // the last page to the last page.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                // Guards the pager lookup; the transformer is set again on each tick along with
                // the page change.
                if (vp_slider!=null){
                    vp_slider.setCurrentItem(page_position, true);
                    vp_slider.setPageTransformer(true, transformation);

                }

            }
        };

        timer = new Timer();
        // TimerTask runs on the Timer's own background thread, so it only posts update to the
        // main-thread handler. The first tick comes after 100 ms and later ticks every 5000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // Today's date is taken once, when the view is created, and printed to standard output.
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);

        // The pattern is day-month-year with hyphens, in the default locale; promo_date strings
        // match only if the server uses the same layout.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
       // Set before the requests below are queued, so formattedDate already holds today's date
       // when any response handler compares dates.
       formattedDate = df.format(now);




        // The two requests are independent and their responses may arrive in either order; they
        // fill different rows but both can hide the view in animationRelative.
        getBanner();
        getTrailer();
         return view;

    }



    /**
     * Fetches the trailer row from its own endpoint, keyed only by languageId. It reads
     * message_code as an int, builds TrailerModel objects from the "trailer" array, and shows them
     * with TrailerAdapter.
     */
    private void getTrailer() {
        final String url = "http://www.showcase.example/api/trailer.php?language_id="+languageId;
        StringRequest strReq = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jObj = new JSONObject(response);
                            int statusCode = jObj.getInt("message_code");
                            // Only code 1 fills the row. Any other code shows emptyTrailers and
                            // hides animationRelative.
                            if (statusCode==1){
                                // When the success response has no "trailer" key, the row stays in
                                // its layout state and no empty label is shown.
                                if (jObj.has("trailer")){
                                    JSONArray trailer =jObj.getJSONArray("trailer");
                                    List<TrailerModel> trailerList = new ArrayList<>();
                                    // Each element must contain title, promo_image, emb_url and
                                    // id; a missing key throws JSONException, which skips the rest
                                    // of the list and leaves the row unfilled.
                                    for (int i=0;i<trailer.length();i++){
                                        JSONObject object = trailer.getJSONObject(i);

                                        TrailerModel model = new TrailerModel();
                                        model.setTitle(object.getString("title"));
                                        model.setPromo_image(object.getString("promo_image"));
                                        model.setVideoUrl(object.getString("emb_url"));
                                        model.setId(object.getString("id"));
                                        // Tags each model as "Trailers", the same type string that
                                        // trailerMethod uses.
                                        model.setTYPE_OF_PROGRAM("Trailers");
                                        trailerList.add(model);
                                    }
                                    // A horizontal, non-reversed layout, so the row scrolls
                                    // sideways inside the vertical ScrollView.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    trailerRecyclerview.setVisibility(View.VISIBLE);

                                    trailerRecyclerview.setLayoutManager(layoutManager);
                                    trailerRecyclerview.setAdapter( new TrailerAdapter(getContext(),trailerList));
                                    // Nested scrolling is turned off so the row does not pass
                                    // vertical scroll gestures up to the enclosing ScrollView.
                                    trailerRecyclerview.setNestedScrollingEnabled(false);
                                }
                            }
                            else {

                                emptyTrailers.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logs the raw response body under the NowFragment tag after each success
                        // callback, whether or not parsing worked.
                        Log.i("NowFragment", "--->" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Logs the failure only when INFO logging is enabled for this tag; the error is
                // then passed to SuportClass.ErrorMessage whatever the logging setting.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + volleyError.toString());
                }
                suportClass.ErrorMessage(volleyError);
            }
        });
        // Builds a new Volley request queue for this single request, using the activity as the
        // context.
        Volley.newRequestQueue(getActivity()).add(strReq);
    }


    /**
     * Fetches the welcome-page payload, keyed by languageId and uniqId, which holds every section
     * in one response. It fills the banner pager, then the movie, program, serial, news,
     * talk-show, reality, sports and songs rows in that order. It runs from onCreateView and again
     * from setUserVisibleHint.
     */
    private void getBanner() {
        final String url = "https://www.showcase.example/api/welcome_page.php?lang_id="+languageId+"&unique_id="+uniqId;

        StringRequest strReq = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jObj = new JSONObject(response);
                            // getJSONObject throws when a key is missing, so the absence of
                            // "response" or any of the ten section objects sends control to the
                            // catch. No row is filled in that case, including sections that were
                            // present.
                            JSONObject jsonObject = jObj.getJSONObject("response");
                            JSONObject banner = jsonObject.getJSONObject("banner");
                            JSONObject movies = jsonObject.getJSONObject("movies");

                            JSONObject program = jsonObject.getJSONObject("program");

                            JSONObject serial = jsonObject.getJSONObject("serial");
                            JSONObject news = jsonObject.getJSONObject("news");
                            JSONObject trailer = jsonObject.getJSONObject("trailer");
                            JSONObject talkshow = jsonObject.getJSONObject("talkshow");
                            JSONObject reality = jsonObject.getJSONObject("reality");
                            JSONObject sports = jsonObject.getJSONObject("sports");
                            JSONObject songs = jsonObject.getJSONObject("songs");

                            // Section codes are read as strings. The banner counts as successful
                            // when its code is anything but "0"; the other sections need exactly
                            // "1".
                            String bannerCode = banner.getString("message_code");
                            String movieCode = movies.getString("message_code");
                            String programCode = program.getString("message_code");
                            String serialCode = serial.getString("message_code");
                            String newsCode = news.getString("message_code");
                            String trailerCode = trailer.getString("message_code");
                            String talkShowCode = talkshow.getString("message_code");
                            String realityCode = reality.getString("message_code");
                            String sportsCode = sports.getString("message_code");
                            String songsCode = songs.getString("message_code");


                            if (!bannerCode.equals("0")) {
                                JSONArray data = banner.getJSONArray("data");
                                // Cleared before refilling because getBanner runs again on each
                                // visibility change; without it the same banners would pile up in
                                // the pager.
                                slider_image_list.clear();
                                // Every banner element must contain all fourteen keys read below;
                                // one missing key throws and stops the whole response handler.
                                for (int i=0;i<data.length();i++){
                                    JSONObject object = data.getJSONObject(i);
                                    String program_id = object.getString("program_id");
                                    String title_out = object.getString("title");
                                    String channel_logo = object.getString("channel_logo");
                                    String promo_image = object.getString("promo_image");
                                    String promo_date = object.getString("promo_date");
                                    String promo_time = object.getString("promo_time");
                                    String  overall_rating = object.getString("overall_rating");
                                    String user_like_dislike = object.getString("user_like_dislike");
                                    String total_likes = object.getString("total_likes");
                                    String total_dislikes = object.getString("total_dislikes");
                                    String rating = object.getString("rating");
                                    String favourite = object.getString("favourite");
                                    String remainder = object.getString("remainder");
                                    String now_playing = object.getString("now_playing");

                                    BannerModel model = new BannerModel();
                                    model.setId(program_id);
                                    model.setTitle(title_out);
                                    model.setChannel_logo(channel_logo);
                                    model.setPromo_image(promo_image);
                                    // String.matches treats formattedDate as a regular expression.
                                    // The dd-MM-yyyy text holds only digits and hyphens, so this
                                    // amounts to whole-string equality: a promo_date for the
                                    // current day in the same layout becomes "Today", and any
                                    // other day or layout keeps its raw text.
                                    if (promo_date.matches(formattedDate)){
                                        model.setPromo_date("Today");
                                    }else {
                                        model.setPromo_date(promo_date);
                                    }

                                    model.setPromo_time(promo_time);
                                    model.setOverall_rating(overall_rating);
                                    model.setUser_like_dislike(user_like_dislike);
                                    model.setTotal_likes(total_likes);
                                    model.setTotal_dislikes(total_dislikes);
                                    model.setRating(rating);
                                    model.setFavourite(favourite);
                                    model.setRemainder(remainder);
                                    model.setNow_playing(now_playing);

                                    slider_image_list.add(model);
                                }
                                // A new adapter is built over the shared list each time; the timer
                                // keeps paging through it with the same page_position.
                                sliderPagerAdapter =new SliderPagerAdapter(getActivity(),slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);
                                // Hides animationRelative once banners are in place; the failing
                                // section branches below do the same.
                                animationRelative.setVisibility(View.GONE);
                                // Registers a listener whose callbacks are all empty, so page
                                // changes by swipe or by timer have no effect in this class.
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

                            // A successful movie section also makes linearLayout clickable; no
                            // other section touches that view.
                            if (movieCode.equals("1")) {
                                linearLayout.setClickable(true);
                                movieMethod(movies);
                            } else {

                                empty2.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);

                            }
                            // Every section follows the same pattern: a code of "1" calls its
                            // method, and any other code shows its empty label and hides
                            // animationRelative. A JSONException in one method skips all the
                            // sections after it.
                            if (programCode.equals("1")) {
                                programMethod(program);
                            } else {

                                empty1.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (serialCode.equals("1")) {
                                serialMethod(serial);
                            } else {
                                empty3.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (newsCode.equals("1")) {
                                newsMethod(news);
                            } else {
                                emptyNews.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }


                            if (talkShowCode.equals("1")) {
                                talkShowMethod(talkshow);
                            } else {
                                emptyTalkShows.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (realityCode.equals("1")) {
                                realityShowMethod(reality);
                            } else {
                                emptyReality.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }


                            if (sportsCode.equals("1")) {
                                sportsMethod(sports);
                            } else {
                                emptySports.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }


                            if (songsCode.equals("1")) {
                                songsMethod(songs);
                            } else {
                                emptySongs.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }




                        } catch (JSONException e) {
                            // Catches parse errors from this handler and from every section method
                            // it calls; rows filled before the error stay filled.
                            e.printStackTrace();
                        }


                        // Logs the raw response body after handling it.
                        Log.i("NowFragment", "--->" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Logs the failure only when INFO logging is enabled for this tag, then hands the
                // Volley error to SuportClass.ErrorMessage.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + volleyError.toString());
                }
                suportClass.ErrorMessage(volleyError);
            }
        });
        Volley.newRequestQueue(getActivity()).add(strReq);
    }


    /**
     * Draws one bullet per banner in ll_dots, paints all bullets black and the bullet at
     * currentPage white. currentPage has to be between 0 and size - 1 whenever the list is not
     * empty.
     */
    private void addBottomDots(int currentPage) {
        if (slider_image_list!=null) {
            // The array length follows the current banner count, so a call after a refetch resizes
            // it.
            dots = new TextView[slider_image_list.size()];
            // Removes old bullets first so repeated calls replace the indicator rather than
            // appending to it.
            ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(getActivity());
                // The HTML entity renders as a bullet character, shown at 35 units of text size.
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                ll_dots.addView(dots[i]);
            }

            // Skips the highlight when there are no banners, because indexing an empty array would
            // throw.
            if (dots.length > 0) {
                dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }


    /**
     * Item decoration that spaces a grid evenly, splitting each gap between neighbouring columns.
     * With includeEdge, spacing is also added at the outer left and right edges and above the
     * first row.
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
            // Uses the adapter position, so the column is the item index modulo spanCount; for
            // example, item 4 in a 3-column grid is in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Trace with spanCount 3, spacing 30 and column 1: left = 30 - 30/3 = 20 and right
                // = 2*30/3 = 20. Integer division runs after the multiply, so with spacing 10 the
                // left edge is 10 - 10/3 = 7.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only items in the first row (position below spanCount) get top spacing; every
                // item gets bottom spacing, so rows are separated by the full spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, column 1 of 3 with spacing 30 gets left = 10 and right = 30 - 20
                // = 10, and every item below the first row gets top spacing instead of bottom.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Shows the program row. Each element of "data" becomes a Promo tagged "Program" with count
     * "0", and the row is shown with HomeFragmentRecyler2Adapter. Unlike most other sections,
     * promo_date is stored as received, without the "Today" substitution.
     */
    private void programMethod(JSONObject program) throws JSONException {
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> promoList = new ArrayList<>();
        JSONArray data = program.getJSONArray("data");
        // An empty data array skips the loop, so the row is made VISIBLE but never gets an adapter
        // or a layout manager.
        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            Promo nowPlaying = new Promo();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            nowPlaying.setPromo_date(promo_date);
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Program");
            nowPlaying.setTYPE_OF_COUNT("0");

            promoList.add(nowPlaying);


            // These steps sit inside the loop, so each pass installs a new adapter and layout
            // manager over the list so far; after the last pass the row shows every parsed item.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // Hides animationRelative as soon as the first item is installed.
            animationRelative.setVisibility(View.GONE);


        }


    }
    /**
     * Shows the "Movies on TV" row. It reads the same fourteen keys as the other sections into
     * MovieModel objects, replaces today's promo_date with "Today", and installs MovieAdapter.
     */
    private void movieMethod(JSONObject movies) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);

        JSONArray data = movies.getJSONArray("data");

        // The list is local, so each call starts empty and a refetch does not duplicate movies;
        // the movieArrayList field is not filled here.
        List<MovieModel> promoList = new ArrayList<>();


        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            MovieModel nowPlaying = new MovieModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            // Same regex-based date comparison as the banner, relying on formattedDate having been
            // set in onCreateView.
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Movies on TV");
            nowPlaying.setTYPE_OF_COUNT("0");




            promoList.add(nowPlaying);

            // Rebuilt on each loop pass over the growing list, as in programMethod; the last pass
            // leaves the full list in place.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(layoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }



    }


    /**
     * Shows the serial row. Each data element becomes a SerialModel tagged "Serial", with the same
     * "Today" substitution, and the row gets SerialAdapter.
     */
    private void serialMethod(JSONObject serial) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray data = serial.getJSONArray("data");

        // Local list, so the serialArrayList field stays empty here.
        List<SerialModel> promoList = new ArrayList<>();


        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            SerialModel nowPlaying = new SerialModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Serial");
            nowPlaying.setTYPE_OF_COUNT("0");




            promoList.add(nowPlaying);


            // Runs on every loop pass, so the final adapter holds all serial items.
            serialAdapter = new SerialAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(layoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the news row. It builds NewsModel objects tagged "News", with the "Today"
     * substitution, and installs NewsAdapter after each element.
     */
    private void newsMethod(JSONObject news) throws JSONException {
        newsRecyclerView.setVisibility(View.VISIBLE);

        JSONArray data = news.getJSONArray("data");

        List<NewsModel> promoList = new ArrayList<>();



        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            NewsModel nowPlaying = new NewsModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("News");
            nowPlaying.setTYPE_OF_COUNT("0");


            promoList.add(nowPlaying);


            // The adapter is rebuilt on each loop pass; only the last one, holding all items,
            // remains attached.
            newsAdapter = new NewsAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            newsRecyclerView.setLayoutManager(layoutManager);
            newsRecyclerView.setAdapter(newsAdapter);
            newsRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the trailer row from a section object's "data" array as TrailerModel objects tagged
     * "Trailers", keeping promo_date as received, and installs TrailersAdapter. Its input keys
     * (program_id and others) differ from those that getTrailer reads from its own endpoint.
     */
    private void trailerMethod(JSONObject trailer) throws JSONException {
        trailerRecyclerview.setVisibility(View.VISIBLE);

        JSONArray data = trailer.getJSONArray("data");

        List<TrailerModel> promoList = new ArrayList<>();



        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            TrailerModel nowPlaying = new TrailerModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);

            nowPlaying.setPromo_date(promo_date);
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Trailers");
            nowPlaying.setTYPE_OF_COUNT("0");



            promoList.add(nowPlaying);


            // Uses TrailersAdapter, whereas getTrailer uses TrailerAdapter for the same row;
            // whichever call runs last decides what the row shows.
            trailersAdapter = new TrailersAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            trailerRecyclerview.setLayoutManager(layoutManager);
            trailerRecyclerview.setAdapter(trailersAdapter);
            trailerRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the talk-show row. Each element becomes a TalkShowsModel tagged "Talkshows", with the
     * "Today" substitution, and the row gets TalkShowsAdapter.
     */
    private void talkShowMethod(JSONObject talkshow) throws JSONException {
        talkShowsRecyclerview.setVisibility(View.VISIBLE);

        JSONArray data = talkshow.getJSONArray("data");

        List<TalkShowsModel> promoList = new ArrayList<>();



        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            TalkShowsModel nowPlaying = new TalkShowsModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            // "Talkshows" matches the type sent by the talk-show see-all label.
            nowPlaying.setTYPE_OF_PROGRAM("Talkshows");
            nowPlaying.setTYPE_OF_COUNT("0");



            promoList.add(nowPlaying);


            // The adapter is rebuilt on each loop pass; after the last pass the row holds every
            // parsed talk show.
            talkShowsAdapter = new TalkShowsAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            talkShowsRecyclerview.setLayoutManager(layoutManager);
            talkShowsRecyclerview.setAdapter(talkShowsAdapter);
            talkShowsRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }
    /**
     * Shows the reality row. Each element becomes a RealityShowModel tagged "Realityshows", with
     * the "Today" substitution, and the row gets RealityShowAdapter.
     */
    private void realityShowMethod(JSONObject reality) throws JSONException {
        realityRecyclerView.setVisibility(View.VISIBLE);

        JSONArray data = reality.getJSONArray("data");

        List<RealityShowModel> promoList = new ArrayList<>();



        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            RealityShowModel nowPlaying = new RealityShowModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Realityshows");
            nowPlaying.setTYPE_OF_COUNT("0");



            promoList.add(nowPlaying);


            // The adapter is rebuilt on each loop pass, so the final one covers the whole list.
            realityShowAdapter = new RealityShowAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            realityRecyclerView.setLayoutManager(layoutManager);
            realityRecyclerView.setAdapter(realityShowAdapter);
            realityRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the sports row. Each element becomes a SportsModel tagged "Sports", with the "Today"
     * substitution, and the row gets SportsAdapter.
     */
    private void sportsMethod(JSONObject sports) throws JSONException {
        sportsRecyclerView.setVisibility(View.VISIBLE);

        JSONArray data = sports.getJSONArray("data");

        List<SportsModel> promoList = new ArrayList<>();



        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            SportsModel nowPlaying = new SportsModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Sports");
            nowPlaying.setTYPE_OF_COUNT("0");



            promoList.add(nowPlaying);


            // The adapter is rebuilt on each loop pass; the last one holds every sports item.
            sportsAdapter = new SportsAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            sportsRecyclerView.setLayoutManager(layoutManager);
            sportsRecyclerView.setAdapter(sportsAdapter);
            sportsRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }
    /**
     * Shows the songs row. The items are built as SportsModel objects but tagged "Songs", with the
     * "Today" substitution, and handed to SongsAdapter.
     */
    private void songsMethod(JSONObject songs) throws JSONException {
        songsRecyclerview.setVisibility(View.VISIBLE);

        JSONArray data = songs.getJSONArray("data");

        // SongsAdapter.setUsers receives this SportsModel list, so that adapter has to accept
        // SportsModel items.
        List<SportsModel> promoList = new ArrayList<>();



        for (int z=0;z<data.length();z++){

            JSONObject object = data.getJSONObject(z);
            String program_id = object.getString("program_id");
            String title_out = object.getString("title");
            String channel_logo = object.getString("channel_logo");
            String promo_image1 = object.getString("promo_image");
            String promo_date = object.getString("promo_date");
            String promo_time = object.getString("promo_time");
            String  overall_rating1 = object.getString("overall_rating");
            String user_like_dislike = object.getString("user_like_dislike");
            String total_likes1 = object.getString("total_likes");
            String total_dislikes1 = object.getString("total_dislikes");
            String rating1 = object.getString("rating");
            String favourite1 = object.getString("favourite");
            String remainder1 = object.getString("remainder");
            String now_playing1 = object.getString("now_playing");



            SportsModel nowPlaying = new SportsModel();
            nowPlaying.setId(program_id);
            nowPlaying.setPromo_image(promo_image1);
            nowPlaying.setTotal_likes(total_likes1);
            nowPlaying.setTotal_dislikes(total_dislikes1);
            nowPlaying.setOverall_rating(overall_rating1);
            nowPlaying.setFavourite(favourite1);
            if (promo_date.matches(formattedDate)){
                nowPlaying.setPromo_date("Today");
            }else {
                nowPlaying.setPromo_date(promo_date);
            }
            nowPlaying.setPromo_time(promo_time);
            nowPlaying.setTitle(title_out);
            nowPlaying.setChannel_logo(channel_logo);
            nowPlaying.setNow_playing(now_playing1);
            nowPlaying.setRemainder(remainder1);
            nowPlaying.setRating(rating1);
            nowPlaying.setUser_like_dislike(user_like_dislike);
            nowPlaying.setTYPE_OF_PROGRAM("Songs");
            nowPlaying.setTYPE_OF_COUNT("0");



            promoList.add(nowPlaying);


            // The adapter is rebuilt on each loop pass; the last pass leaves all songs attached.
            songsAdapter = new SongsAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            songsRecyclerview.setLayoutManager(layoutManager);
            songsRecyclerview.setAdapter(songsAdapter);
            songsRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }



    /**
     * Converts density-independent pixels to whole pixels by multiplying by the display density
     * and rounding; for example, 8 dp at density 2.0 gives 16 px and at 1.5 gives 12 px. It needs
     * an attached fragment for getResources.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
    /**
     * Cancels the banner timer along with the view. A cancelled Timer accepts no new tasks, which
     * is why onCreateView creates a fresh one each time the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }
    /**
     * Runs getBanner again each time the fragment becomes visible to the user, so the banners and
     * rows reload on each visit.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that we are currently visible
        if (this.isVisible()) {
            if (isVisibleToUser) {


                getBanner();
            }
        }
    }

    /**
     * Empty; a page selection on a pager that uses this fragment as its listener has no effect.
     */
    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Empty, so a slider click that reaches this fragment does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }
}
