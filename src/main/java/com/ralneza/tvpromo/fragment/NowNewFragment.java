/*
 * Builds a scrolling home screen of horizontal program rows under an auto-advancing banner pager,
 * filled from two JSON web requests sent through Volley. onCreateView binds the views and wires
 * each See All label to a listing activity. It then starts a timer that moves the banner every
 * five seconds, computes today's and tomorrow's date strings, and calls getBanner and getTrailer.
 * getBanner's response carries the banner and five row sections; each section with message_code
 * "1" goes to its own parser, which builds model objects, relabels dates as Today, Tomorrow or a
 * weekday, and installs an adapter, while other codes reveal an empty label. The banner response
 * is fetched again whenever the fragment becomes visible to the user, and the timer is cancelled
 * when the view is destroyed.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Intent;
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

import com.android.volley.RequestQueue;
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
import com.ralneza.tvpromo.activity.SeeAllActivityNew;
import com.ralneza.tvpromo.activity.SeeAllMovieReleaseActivity;
import com.ralneza.tvpromo.activity.SeeAllMovieReviewActivity;
import com.ralneza.tvpromo.activity.TrailersSeeAllActivity;
import com.ralneza.tvpromo.adapter.MegaHitMoviesAdapter;
import com.ralneza.tvpromo.adapter.MovieAdapter;
import com.ralneza.tvpromo.adapter.MovieReleaseAdapter;
import com.ralneza.tvpromo.adapter.MoviesReviewAdapter;
import com.ralneza.tvpromo.adapter.NewsAdapter;
import com.ralneza.tvpromo.adapter.SerialAdapter;
import com.ralneza.tvpromo.adapter.SliderPagerAdapter;
import com.ralneza.tvpromo.adapter.SongsAdapter;
import com.ralneza.tvpromo.adapter.TrailerAdapter;
import com.ralneza.tvpromo.adapter.TrailersAdapter;
import com.ralneza.tvpromo.adapter.WeekendMoviesAdapter;
import com.ralneza.tvpromo.model.BannerModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.MovieReleaseModel;
import com.ralneza.tvpromo.model.MovieReviewsModel;
import com.ralneza.tvpromo.model.NewsModel;
import com.ralneza.tvpromo.model.Promo;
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

import java.text.DateFormat;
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
 * Implements slider click and page change callbacks, but every one of those bodies is empty in
 * this class; the banner ViewPager gets its own anonymous listener inside getBanner instead.
 */
public class NowNewFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Both are read from SharedPrefsUtils in onCreateView before any request is built, and both
     * are appended as they are to the request URLs, so they must be set before getBanner or
     * getTrailer runs.
     */
    String languageId = "";
    String uniqId = "";
    /**
     * Today's and tomorrow's dates as dd-MM-yyyy strings, computed once in onCreateView; every
     * date parser compares API dates against them to choose the Today or Tomorrow label.
     */
    String formattedDate,tomorrowAsString; ;
    View view;
    Session session;
    String lang;
    SliderLayout slider;
    private InterstitialAd mInterstitialAd;
    TextView empty1, empty2, empty3, emptyNews, emptyTrailers, emptyTalkShows, emptyReality, emptySports, emptySongs;
    SuportClass suportClass;
    /**
     * Index the auto-advance runnable moves the banner pager to; it starts at 0 and is reset to 0
     * by the runnable once it equals the banner count.
     */
    int page_position = 0;
    /**
     * Created anew in each onCreateView and cancelled in onDestroyView; its task only posts to the
     * Handler and never touches views from the timer thread.
     */
    private Timer timer;
    ProgressBar progressBar;
    List<Promo> promoArrayList = new ArrayList<>();
    List<MovieModel> movieArrayList = new ArrayList<>();
    List<SerialModel> serialArrayList = new ArrayList<>();
    LinearLayout linearLayout;
    SharedPrefsUtils sharedPrefsUtils;
    DatabaseHandler db;
    SliderPagerAdapter sliderPagerAdapter;
    RelativeLayout animationRelative;
    ArrayList<String> bannerLogoList, bannerTime_list, bannerTitle_list, bannetDate_list;
    TextView movieReleaseSeeAll, movieSeeAll,serialSeeAll,newsSeeAll,trailerSeeAll,weekendMoviesSeeAll,
            megahitMoviesSeeAll,movieReviewsSeeAll,songsSeeAll;
    ScrollView scrollView;
    boolean doubleBackToExitPressedOnce = false;
    long back_pressed;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    /**
     * Banner items behind the slider adapter; cleared and refilled on each successful banner
     * response, and its size drives the wrap-around of page_position.
     */
    List<BannerModel> slider_image_list;
    /**
     * One TextView per banner, rebuilt from scratch by addBottomDots.
     */
    private TextView[] dots;
    /**
     * Value of the "name" argument; left null when the fragment was created without arguments.
     */
    String strBundle;
    /**
     * One horizontal row per section; each parser method sets the row's layout manager and adapter
     * after parsing its items.
     */
    private RecyclerView recyclerView, movieRecyclerview, serialRecyclerview, newsRecyclerView, trailerRecyclerview,
            weekendMoviesRecyclerView, megaHitMoviesRecyclerView, movieReviewsRecyclerView, songsRecyclerview;
    private MovieReleaseAdapter movieReleaseAdapter;
    /**
     * Adapter fields are replaced on every parse; movieAdapter is written by both movieMethod and
     * megaHitmovieMethod, so it ends up referring to whichever of the two ran last.
     */
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;
    private NewsAdapter newsAdapter;
    private TrailersAdapter trailersAdapter;
    private WeekendMoviesAdapter weekendMoviesAdapter;
    private MegaHitMoviesAdapter megaHitMoviesAdapter;
    private MoviesReviewAdapter moviesReviewAdapter;
    private SongsAdapter songsAdapter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; this one
     * also seeds back_pressed with the creation time in milliseconds.
     */
    public NowNewFragment() {
        // Required empty public constructor
        back_pressed = System.currentTimeMillis();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Binds every view, wires the See All labels, starts the banner timer, computes the date
     * strings and starts both requests. The date strings are set before the requests are queued,
     * so the responses, which Volley delivers later on the main thread, can compare against them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.nowfragment_new, container, false);
        // Helpers tied to the hosting activity; suportClass turns Volley errors into the message
        // strings the error listeners compare against.
        progressBar = new ProgressBar(getActivity());
        suportClass = new SuportClass(getActivity());
        // Row containers looked up by ID; note that the movie reviews row is bound from the
        // rvListsports ID.
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        newsRecyclerView = (RecyclerView) view.findViewById(R.id.rvListNews);
        trailerRecyclerview = (RecyclerView) view.findViewById(R.id.rvListTraler);
        weekendMoviesRecyclerView = (RecyclerView) view.findViewById(R.id.rvListWeekendMovies);
        megaHitMoviesRecyclerView = (RecyclerView) view.findViewById(R.id.rvListMegahitMovies);
        movieReviewsRecyclerView = (RecyclerView) view.findViewById(R.id.rvListsports);
        songsRecyclerview = (RecyclerView) view.findViewById(R.id.rvListSongs);

        linearLayout = (LinearLayout) view.findViewById(R.id.lineralayout);
        // Empty-state labels; getBanner reveals one for each section whose message_code is not
        // "1", using emptyTalkShows, emptyReality and emptySports for the weekend movies, mega hit
        // and review sections.
        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        empty2 = (TextView) view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView) view.findViewById(R.id.rvlist3_empty);
        emptyNews = (TextView) view.findViewById(R.id.rvlistNews_empty);
        emptyTrailers = (TextView) view.findViewById(R.id.rvlistTrailer_empty);
        emptyTalkShows = (TextView) view.findViewById(R.id.rvlistTalik_empty);
        emptyReality = (TextView) view.findViewById(R.id.rvlistReality_empty);
        emptySports = (TextView) view.findViewById(R.id.rvlistSports_empty);
        emptySongs = (TextView) view.findViewById(R.id.rvlistSongs_empty);
        // Layout hidden whenever a section is shown or reported empty, and when the banners are
        // installed.
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        scrollView = (ScrollView) view.findViewById(R.id.scrov_view);
        movieReleaseSeeAll = (TextView) view.findViewById(R.id.movie_release_see_all);
        movieSeeAll = (TextView) view.findViewById(R.id.movie_sell);
        serialSeeAll = (TextView) view.findViewById(R.id.serial_sell);
        newsSeeAll = (TextView) view.findViewById(R.id.news_seeall);
        trailerSeeAll = (TextView) view.findViewById(R.id.trailers_seeall);
        weekendMoviesSeeAll = (TextView) view.findViewById(R.id.weekend_movies_seeall);
        megahitMoviesSeeAll = (TextView) view.findViewById(R.id.mega_hit_movies_seeall);
        movieReviewsSeeAll = (TextView) view.findViewById(R.id.movie_reviews_seeall);
        songsSeeAll = (TextView) view.findViewById(R.id.songs_seeall);

        // Preferences supply the language and unique ID; deleteBannerProgram is only called when
        // geBanner returns at least one row.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        db = new DatabaseHandler(getActivity());
        if (db.geBanner().size() != 0) {
            db.deleteBannerProgram();
        }
        // Read here, before any URL is built, since both requests append these values.
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();

        // Each See All label opens a listing activity; the "type" extra names the category, and
        // most labels also pass "count" as "0". The movie release label passes only a type.
        movieReleaseSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllMovieReleaseActivity.class);
                intent.putExtra("type", "Movie Release");
                startActivity(intent);
            }
        });

        // Movies, weekend movies and mega hit movies all go to SeeAllActivityNew and differ only
        // in the type string.
        movieSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivityNew.class);
                intent.putExtra("type", "Movies on TV");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        // Serials, news and songs share SeeAllActivity, again told apart only by the type string.
        serialSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Serial");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

       newsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "News");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        // The trailer listing is started with no extras at all.
        trailerSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TrailersSeeAllActivity.class);
                startActivity(intent);
            }
        });

        weekendMoviesSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivityNew.class);
                intent.putExtra("type", "Weekend Movies");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        megahitMoviesSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivityNew.class);
                intent.putExtra("type", "Mega Hit Movies");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

        // Reviews use their own activity but still pass both type and count.
        movieReviewsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllMovieReviewActivity.class);
                intent.putExtra("type", "Movie Reviews");
                intent.putExtra("count", "0");
                startActivity(intent);
            }
        });

        songsSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Songs");
                intent.putExtra("count", "0");
                startActivity(intent);
            }
        });

        // Language from Session is kept in lang, separate from languageId, which is the value the
        // requests use.
        session = new Session(getActivity());
        lang = session.getLanguage();

        // Arguments are optional; without them strBundle stays null.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }

        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);

        // Lists are created before the timer starts, because the runnable reads
        // slider_image_list.size() on its first tick 100 ms later.
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();

        // One transformer instance is reused; the runnable reapplies it to the pager on every
        // tick.
        CubeOutRotationTransformation transformation = new CubeOutRotationTransformation();

        // advances the banner slider every five seconds
        final Handler handler = new Handler();
        // Steps page_position forward one slot per tick and wraps it to 0 once it equals the
        // banner count: with three banners the indexes go 1, 2, 3, 0, 1, and with no banners
        // loaded yet it stays at 0.
        final Runnable update = new Runnable() {
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                // Guard for a missing pager before moving it with smooth scrolling.
                if (vp_slider != null) {
                    vp_slider.setCurrentItem(page_position, true);
                    vp_slider.setPageTransformer(true, transformation);
                }
            }
        };
        // The timer fires first after 100 ms and then every 5000 ms on its own background thread;
        // handler.post hands each tick to the thread that created the Handler, the main thread
        // here since onCreateView runs there, where the ViewPager may be touched.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // now is only logged; the date strings below are derived from their own Calendar reads.
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);

        // The dd-MM-yyyy pattern must match the API's promo_date and release_date text, because
        // the parsers compare strings, not dates.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(now);

        // Adding one DAY_OF_YEAR rolls over month and year ends, so the last day of a month yields
        // the first day of the next.
        Calendar calender = Calendar.getInstance();
        calender.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calender.getTime();

        tomorrowAsString = df.format(tomorrow);
        // Banner and sections come from one request and trailers from another; the two run
        // independently and may finish in either order.
        getBanner();
        getTrailer();
        return view;
    }

    /**
     * Requests the trailer list for the current language, builds every TrailerModel first, then
     * installs one TrailerAdapter on the trailer row.
     */
    private void getTrailer() {
        String URL = "http://www.media-host.example/app/api/trailer.php?language_id=" + languageId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt also accepts the code when sent as a numeric string. Code 1
                            // with no "trailer" key changes nothing on screen; any other code
                            // shows the empty trailer label.
                            if (jsonObject.getInt("message_code") == 1) {
                                if (jsonObject.has("trailer")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("trailer");
                                    // Every item needs title, promo_image, emb_url and id; a
                                    // missing one throws JSONException, which is caught below and
                                    // leaves the row as it was.
                                    List<TrailerModel> trailerList=new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject trailerObject= jsonArray.getJSONObject(i);
                                        TrailerModel trailerModel = new TrailerModel();
                                        trailerModel.setTitle(trailerObject.getString("title"));
                                        trailerModel.setPromo_image(trailerObject.getString("promo_image"));
                                        trailerModel.setVideoUrl(trailerObject.getString("emb_url"));
                                        trailerModel.setId(trailerObject.getString("id"));
                                        // The type tag is fixed to "Trailers" for every item from
                                        // this endpoint.
                                        trailerModel.setTYPE_OF_PROGRAM("Trailers");
                                        trailerList.add(trailerModel);}

                                        // Horizontal layout for the row, with nested scrolling
                                        // turned off since the row sits inside the outer
                                        // ScrollView.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(
                                                getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                        trailerRecyclerview.setVisibility(View.VISIBLE);
                                        trailerRecyclerview.setLayoutManager(layoutManager);
                                        trailerRecyclerview.setAdapter(new TrailerAdapter(getContext(), trailerList));
                                        trailerRecyclerview.setNestedScrollingEnabled(false);
                                }
                            } else {
                                // The animation layout is hidden here too, so it does not stay up
                                // when trailers are reported empty.
                                emptyTrailers.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logged after the try block, so the raw body is written even when parsing
                        // failed.
                        Log.i("NowFragment","--->"+response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + URL + " failed" + error.toString());
                }
                // Only the exact timeout message triggers a retry, which builds and queues a new
                // request at once through a fresh RequestQueue; every other error ends here
                // without a retry and without revealing the empty label.
                String errorMessage = suportClass.ErrorMessage1(error);
                if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                    getTrailer();
                }
            }});
        // A new RequestQueue is created on each call and given this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * Fetches one response holding the banner and five sections for the current language and
     * unique ID. All six section objects and their codes are read before anything is drawn, so a
     * missing section key throws JSONException and nothing on screen changes. Sections are then
     * handled in the fixed order banner, movies, movie release, weekend movies, mega hit, reviews;
     * because they share one try block, an exception in one section's parser skips every section
     * after it.
     */
    private void getBanner() {
        String URL = "https://www.media-host.example/app/api/home1.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Each of these getJSONObject calls throws when its key is missing
                            // from the response object.
                            JSONObject responseOfObject = jsonObject.getJSONObject("response");
                            JSONObject banner = responseOfObject.getJSONObject("banner");
                            JSONObject movies = responseOfObject.getJSONObject("movies");
                            JSONObject movieRelease = responseOfObject.getJSONObject("movierelease");
                            JSONObject popular = responseOfObject.getJSONObject("popular");
                            JSONObject movieReview = responseOfObject.getJSONObject("movie_review");
                            JSONObject weekendMovie = responseOfObject.getJSONObject("weekend_movie");
                            // Codes are compared as strings, so the API must send "1"; a numeric 1
                            // read through getString also becomes "1".
                            String bannerCode = banner.getString("message_code");
                            String movieCode = movies.getString("message_code");
                            String movieReleaseCode = movieRelease.getString("message_code");
                            String megaHitCode = popular.getString("message_code");
                            String movieRiviewCode = movieReview.getString("message_code");
                            String weekendMovieCode = weekendMovie.getString("message_code");
                            // Banner code "1" without a "data" array leaves the slider and its
                            // adapter untouched.
                            if (bannerCode.equals("1")) {
                                if (banner.has("data")) {
                                    JSONArray bannerArray = banner.getJSONArray("data");
                                    // Cleared first so a repeat fetch, as from setUserVisibleHint,
                                    // replaces the banners instead of appending to them.
                                    slider_image_list.clear();
                                    for (int i = 0; i < bannerArray.length(); i++) {
                                        JSONObject item = bannerArray.getJSONObject(i);
                                        // Each banner item must carry all fourteen fields read
                                        // below; a missing one aborts parsing of the whole
                                        // response, including the sections after the banner.
                                        String id = item.getString("program_id");
                                        String title = item.getString("title");
                                        String channel_logo = item.getString("channel_logo");
                                        String promo_image = item.getString("promo_image");
                                        String promo_date = item.getString("promo_date");
                                        String promo_time = item.getString("promo_time");
                                        String overall_rating = item.getString("overall_rating");
                                        String user_like_dislike = item.getString("user_like_dislike");
                                        String total_likes = item.getString("total_likes");
                                        String total_dislikes = item.getString("total_dislikes");
                                        String rating = item.getString("rating");
                                        String favourite = item.getString("favourite");
                                        String remainder = item.getString("remainder");
                                        String now_playing = item.getString("now_playing");

                                        BannerModel bannerModel = new BannerModel();
                                        bannerModel.setId(id);
                                        bannerModel.setTitle(title);
                                        bannerModel.setChannel_logo(channel_logo);
                                        bannerModel.setPromo_image(promo_image);
                                        // matches treats formattedDate as a regular expression,
                                        // but digits and hyphens outside a character class are
                                        // literal, so this is an exact whole-string comparison. A
                                        // promo_date equal to today's string becomes "Today (
                                        // <date> )", one equal to tomorrow's becomes "Tomorrow (
                                        // <date> )", and any other is parsed to find its weekday.
                                        if (promo_date.matches(formattedDate)) {
                                            bannerModel.setPromo_date("Today ( "+promo_date+" )");
                                        } else {
                                          if (promo_date.matches(tomorrowAsString)){
                                              bannerModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                                          } else {
                                              Date date = null;
                                              // A new formatter per item, using the same
                                              // dd-MM-yyyy pattern as the strings compared above.
                                              SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                              try {
                                                  date = format.parse(promo_date);
                                              } catch (ParseException e) {
                                                  e.printStackTrace();
                                              }

                                              // EEEE gives the full weekday name in the device's
                                              // default locale, so a date falling on a Friday
                                              // becomes "<date> ( Friday )" in an English locale.
                                              DateFormat dayFormat = new SimpleDateFormat("EEEE");
                                              String day = dayFormat.format(date);
                                              bannerModel.setPromo_date(promo_date+" ( "+day+" )");
                                          }

                                        }
                                        bannerModel.setPromo_time(promo_time);
                                        bannerModel.setOverall_rating(overall_rating);
                                        if (user_like_dislike.equals("")) {

                                        } else {

                                        }
                                        bannerModel.setUser_like_dislike(user_like_dislike);
                                        bannerModel.setTotal_likes(total_likes);
                                        bannerModel.setTotal_dislikes(total_dislikes);
                                        bannerModel.setRating(rating);
                                        bannerModel.setFavourite(favourite);
                                        bannerModel.setRemainder(remainder);
                                        bannerModel.setNow_playing(now_playing);
                                        // Order of slider_image_list follows the order of the
                                        // "data" array, which is the order the pager shows.
                                        slider_image_list.add(bannerModel);
                                    }

                                    // A new adapter is built over the refilled list each time;
                                    // once the pager has it, the animation layout is hidden
                                    // because the banners are in place.
                                    sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                                    vp_slider.setAdapter(sliderPagerAdapter);
                                    animationRelative.setVisibility(View.GONE);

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
                            }

                            // linearLayout is made clickable only when the movies section arrives
                            // with code "1".
                            if (movieCode.equals("1")) {
                                linearLayout.setClickable(true);
                                movieMethod(movies);
                            } else {
                                // Each non-"1" code shows that section's fixed empty label and
                                // hides the animation layout.
                                empty2.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            // Movie release items come from the section's "movie_release" array
                            // rather than "data", handled inside movieReleaseMethod.
                            if (movieReleaseCode.equals("1")) {
                                movieReleaseMethod(movieRelease);
                            } else {
                                empty1.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            // Weekend movies fall back to the label bound from rvlistTalik_empty.
                            if (weekendMovieCode.equals("1")) {
                                weekendMoviesMethod(weekendMovie);
                            } else {
                                emptyTalkShows.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            // The mega hit row is fed from the "popular" section object.
                            if (megaHitCode.equals("1")) {
                                megaHitmovieMethod(popular);
                            } else {
                                emptyReality.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            // Reviews fall back to the label bound from rvlistSports_empty.
                            if (movieRiviewCode.equals("1")) {
                                movieReviewsMethod(movieReview);
                            } else {
                                emptySports.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            // A parse failure is printed, and every section not yet handled keeps
                            // what it showed before.
                            e.printStackTrace();
                        }

                        // The raw body is logged whether or not parsing succeeded.
                        Log.i("NowFragment","--->"+response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + URL + " failed" + error.toString());
                }
                // Same retry rule as getTrailer: only the exact timeout message issues a new
                // banner request.
                String errorMessage = suportClass.ErrorMessage1(error);
                if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                    getBanner();
                }
            }});

        // A fresh RequestQueue is created for this one request on every call, including retries.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the dot row: removes old views, adds one dot TextView per banner in black, then
     * colours the dot at currentPage white. currentPage indexes dots directly, so it must be below
     * the banner count whenever any banner exists; with no banners no dot is coloured.
     */
    private void addBottomDots(int currentPage) {
        if (slider_image_list != null) {
            dots = new TextView[slider_image_list.size()];
            ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(getActivity());
                // The dot glyph is written as an HTML entity and turned into text by
                // Html.fromHtml.
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                ll_dots.addView(dots[i]);
            }
            if (dots.length > 0) {
                dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }




    /**
     * Parses the "movie_release" array into MovieReleaseModel items, prefixing each image path
     * with the site's base address, builds the whole list first and then installs one adapter on
     * the first row.
     */
    private void movieReleaseMethod(JSONObject movieRelease) throws JSONException {
        recyclerView.setVisibility(View.VISIBLE);

        List<MovieReleaseModel> data = new ArrayList<>();
        // getJSONArray throws if the section lacks "movie_release", which aborts the remaining
        // sections in getBanner.
        JSONArray movieReleaseArray = movieRelease.getJSONArray("movie_release");
        for (int i = 0; i < movieReleaseArray.length(); i++) {
            JSONObject item = movieReleaseArray.getJSONObject(i);
            String id = item.getString("id");
            String movie = item.getString("movie");
            // The response's image value is joined onto the base address, so it is expected to be
            // a relative path.
            String image = "http://media-host.example/app/"+item.getString("image");
            String release_date = item.getString("release_date");


            MovieReleaseModel movieReleaseModel = new MovieReleaseModel();
            movieReleaseModel.setId(id);
            movieReleaseModel.setImage(image);
            // Same Today, Tomorrow or weekday labelling as the banner, with the label before the
            // date in brackets around it.
            if (release_date.matches(formattedDate)) {
                movieReleaseModel.setReeaseDate("Today ( "+release_date+" )");
            } else {
                if (release_date.matches(tomorrowAsString)){
                    movieReleaseModel.setReeaseDate("Tomorrow ( "+release_date+" )");
                } else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(release_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String day = dayFormat.format(date);
                    movieReleaseModel.setReeaseDate(release_date+" ( "+day+" )");
                }

            }
            movieReleaseModel.setMovieName(movie);
            // Items keep the order of the response array.
            data.add(movieReleaseModel);
        }


        // The adapter is assigned once, after every item has been parsed.
        movieReleaseAdapter = new MovieReleaseAdapter().setUsers(getActivity(), data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(movieReleaseAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden once the release row is in place.
        animationRelative.setVisibility(View.GONE);

    }

    /**
     * Parses the movies section's "data" array into MovieModel items tagged "Movies on TV" with
     * count "0". Unlike the other rows it also stores program_type, and its date label puts the
     * date first, as "<date> ( Today )". The adapter, layout manager and animation visibility are
     * reset inside the loop after each item; with an empty array the row is made visible but gets
     * no adapter.
     */
    private void movieMethod(JSONObject movies) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);

        JSONArray dataArray = movies.getJSONArray("data");
        List<MovieModel> movieList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.getJSONObject(i);
            String id = item.getString("program_id");
            String title = item.getString("title");
            String channel_logo = item.getString("channel_logo");
            String promo_image = item.getString("promo_image");
            String promo_date = item.getString("promo_date");
            String promo_time = item.getString("promo_time");
            String overall_rating = item.getString("overall_rating");
            String user_like_dislike = item.getString("user_like_dislike");
            String total_likes = item.getString("total_likes");
            String total_dislikes = item.getString("total_dislikes");
            String rating = item.getString("rating");
            String favourite = item.getString("favourite");
            String remainder = item.getString("remainder");
            String now_playing = item.getString("now_playing");
            // program_type is required only in this parser; a movie item without it throws and
            // stops the sections after it.
            String program_type = item.getString("program_type");

            MovieModel movieModel = new MovieModel();
            movieModel.setId(id);
            movieModel.setPromo_image(promo_image);
            movieModel.setTotal_likes(total_likes);
            movieModel.setTotal_dislikes(total_dislikes);
            movieModel.setOverall_rating(overall_rating);
            movieModel.setFavourite(favourite);
            // Date first, label second: today's date shows as "<date> ( Today )" and tomorrow's as
            // "<date> ( Tomorrow )", while other dates get their weekday.
            if (promo_date.matches(formattedDate)) {
                movieModel.setPromo_date(promo_date+" ( Today )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    movieModel.setPromo_date(promo_date+" ( Tomorrow )");
                } else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String day = dayFormat.format(date);
                    movieModel.setPromo_date(promo_date+" ( "+day+" )");
                }

            }
            movieModel.setPromo_time(promo_time);
            movieModel.setTitle(title);
            movieModel.setChannel_logo(channel_logo);
            movieModel.setNow_playing(now_playing);
            movieModel.setProgram_type(program_type);
            movieModel.setRemainder(remainder);
            movieModel.setRating(rating);
            movieModel.setUser_like_dislike(user_like_dislike);
            // Type "Movies on TV" and count "0" match the extras the movies See All label sends.
            movieModel.setTYPE_OF_PROGRAM("Movies on TV");
            movieModel.setTYPE_OF_COUNT("0");

            movieList.add(movieModel);
            // Built again on every pass over the shared movieList, so after the last pass it holds
            // the full list.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), movieList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(layoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }


    /**
     * Parses the popular section into MovieModel items on the mega hit row, with label-first dates
     * and the same "Movies on TV" type tag as movieMethod, but without program_type. It writes the
     * shared movieAdapter field; getBanner calls it after movieMethod, so that field ends up
     * holding this row's adapter.
     */
    private void megaHitmovieMethod(JSONObject popular) throws JSONException {
        megaHitMoviesRecyclerView.setVisibility(View.VISIBLE);

        // The items come from "data"; a missing array throws and skips the review section that
        // getBanner handles next.
        JSONArray dataArray = popular.getJSONArray("data");
        List<MovieModel> movieList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.getJSONObject(i);
            String id = item.getString("program_id");
            String title = item.getString("title");
            String channel_logo = item.getString("channel_logo");
            String promo_image = item.getString("promo_image");
            String promo_date = item.getString("promo_date");
            String promo_time = item.getString("promo_time");
            String overall_rating = item.getString("overall_rating");
            String user_like_dislike = item.getString("user_like_dislike");
            String total_likes = item.getString("total_likes");
            String total_dislikes = item.getString("total_dislikes");
            String rating = item.getString("rating");
            String favourite = item.getString("favourite");
            String remainder = item.getString("remainder");
            String now_playing = item.getString("now_playing");

            MovieModel movieModel = new MovieModel();
            movieModel.setId(id);
            movieModel.setPromo_image(promo_image);
            movieModel.setTotal_likes(total_likes);
            movieModel.setTotal_dislikes(total_dislikes);
            movieModel.setOverall_rating(overall_rating);
            movieModel.setFavourite(favourite);
            if (promo_date.matches(formattedDate)) {
                movieModel.setPromo_date("Today ( "+promo_date+" )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    movieModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                } else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String day = dayFormat.format(date);
                    movieModel.setPromo_date(promo_date+" ( "+day+" )");
                }

            }
            movieModel.setPromo_time(promo_time);
            movieModel.setTitle(title);
            movieModel.setChannel_logo(channel_logo);
            movieModel.setNow_playing(now_playing);
            movieModel.setRemainder(remainder);
            movieModel.setRating(rating);
            movieModel.setUser_like_dislike(user_like_dislike);
            // Same type tag and count as the movies row.
            movieModel.setTYPE_OF_PROGRAM("Movies on TV");
            movieModel.setTYPE_OF_COUNT("0");

            movieList.add(movieModel);
            // Rebuilt after each item, so after the final item the row shows the full list.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), movieList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            megaHitMoviesRecyclerView.setLayoutManager(layoutManager);
            megaHitMoviesRecyclerView.setAdapter(movieAdapter);
            megaHitMoviesRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a section's "data" array into SerialModel items tagged "Serial" with count "0", using
     * label-first dates, and binds them to the serial row, rebuilding the adapter after each item.
     */
    private void serialMethod(JSONObject serial) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray dataArray = serial.getJSONArray("data");
        List<SerialModel> serialList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.getJSONObject(i);
            String id = item.getString("program_id");
            String title = item.getString("title");
            String channel_logo = item.getString("channel_logo");
            String promo_image = item.getString("promo_image");
            String promo_date = item.getString("promo_date");
            String promo_time = item.getString("promo_time");
            String overall_rating = item.getString("overall_rating");
            String user_like_dislike = item.getString("user_like_dislike");
            String total_likes = item.getString("total_likes");
            String total_dislikes = item.getString("total_dislikes");
            String rating = item.getString("rating");
            String favourite = item.getString("favourite");
            String remainder = item.getString("remainder");
            String now_playing = item.getString("now_playing");

            SerialModel serialModel = new SerialModel();

            serialModel.setId(id);
            serialModel.setPromo_image(promo_image);
            serialModel.setTotal_likes(total_likes);
            serialModel.setTotal_dislikes(total_dislikes);
            serialModel.setOverall_rating(overall_rating);
            serialModel.setFavourite(favourite);
            // Same rule as elsewhere: today's date becomes "Today ( <date> )", tomorrow's
            // "Tomorrow ( <date> )", any other "<date> ( <weekday> )".
            if (promo_date.matches(formattedDate)) {
                serialModel.setPromo_date("Today ( "+promo_date+" )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    serialModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                } else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String day = dayFormat.format(date);
                    serialModel.setPromo_date(promo_date+" ( "+day+" )");
                }

            }
            serialModel.setPromo_time(promo_time);
            serialModel.setTitle(title);
            serialModel.setChannel_logo(channel_logo);
            serialModel.setNow_playing(now_playing);
            serialModel.setRemainder(remainder);
            serialModel.setRating(rating);
            serialModel.setUser_like_dislike(user_like_dislike);
            serialModel.setTYPE_OF_PROGRAM("Serial");
            serialModel.setTYPE_OF_COUNT("0");
            serialList.add(serialModel);
            // After each added item the adapter is rebuilt over the growing list, so the last one
            // covers every item.
            serialAdapter = new SerialAdapter().setUsers(getActivity(), serialList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(layoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Parses a section's "data" array into NewsModel items tagged "News" with count "0", labels
     * dates the same way as the other rows, and binds them to the news row.
     */
    private void newsMethod(JSONObject news) throws JSONException {
        newsRecyclerView.setVisibility(View.VISIBLE);
        JSONArray newsArray = news.getJSONArray("data");
        List<NewsModel> newsList = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject item = newsArray.getJSONObject(i);
            String id = item.getString("program_id");
            String title = item.getString("title");
            String channel_logo = item.getString("channel_logo");
            String promo_image = item.getString("promo_image");
            String promo_date = item.getString("promo_date");
            String promo_time = item.getString("promo_time");
            String overall_rating = item.getString("overall_rating");
            String user_like_dislike = item.getString("user_like_dislike");
            String total_likes = item.getString("total_likes");
            String total_dislikes = item.getString("total_dislikes");
            String rating = item.getString("rating");
            String favourite = item.getString("favourite");
            String remainder = item.getString("remainder");
            String now_playing = item.getString("now_playing");

            NewsModel newsModel = new NewsModel();
            newsModel.setId(id);
            newsModel.setPromo_image(promo_image);
            newsModel.setTotal_likes(total_likes);
            newsModel.setTotal_dislikes(total_dislikes);
            newsModel.setOverall_rating(overall_rating);
            newsModel.setFavourite(favourite);
            if (promo_date.matches(formattedDate)) {
                newsModel.setPromo_date("Today ( "+promo_date+" )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    newsModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                } else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String day = dayFormat.format(date);
                    newsModel.setPromo_date(promo_date+" ( "+day+" )");
                }

            }
            newsModel.setPromo_time(promo_time);
            newsModel.setTitle(title);
            newsModel.setChannel_logo(channel_logo);
            newsModel.setNow_playing(now_playing);
            newsModel.setRemainder(remainder);
            newsModel.setRating(rating);
            newsModel.setUser_like_dislike(user_like_dislike);
            newsModel.setTYPE_OF_PROGRAM("News");
            newsModel.setTYPE_OF_COUNT("0");

            newsList.add(newsModel);
            // Rebuilt over the growing newsList after each item; with an empty array the row is
            // visible but has no adapter.
            newsAdapter = new NewsAdapter().setUsers(getActivity(), newsList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            newsRecyclerView.setLayoutManager(layoutManager);
            newsRecyclerView.setAdapter(newsAdapter);
            newsRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    // trailer starts
    private void trailerMethod(JSONObject trailer) throws JSONException {
        // Unlike the other parsers, this one stores promo_date exactly as received, with no Today,
        // Tomorrow or weekday label, and binds TrailersAdapter rather than the TrailerAdapter used
        // by getTrailer.
        trailerRecyclerview.setVisibility(View.VISIBLE);
            JSONArray dataArray = trailer.getJSONArray("data");
            List<TrailerModel> trailerList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String id = item.getString("program_id");
                String title = item.getString("title");
                String channel_logo = item.getString("channel_logo");
                String promo_image = item.getString("promo_image");
                String promo_date = item.getString("promo_date");
                String promo_time = item.getString("promo_time");
                String overall_rating = item.getString("overall_rating");
                String user_like_dislike = item.getString("user_like_dislike");
                String total_likes = item.getString("total_likes");
                String total_dislikes = item.getString("total_dislikes");
                String rating = item.getString("rating");
                String favourite = item.getString("favourite");
                String remainder = item.getString("remainder");
                String now_playing = item.getString("now_playing");

                TrailerModel trailerModel = new TrailerModel();
                trailerModel.setId(id);
                trailerModel.setPromo_image(promo_image);
                trailerModel.setTotal_likes(total_likes);
                trailerModel.setTotal_dislikes(total_dislikes);
                trailerModel.setOverall_rating(overall_rating);
                trailerModel.setFavourite(favourite);
                trailerModel.setPromo_date(promo_date);
                trailerModel.setPromo_time(promo_time);
                trailerModel.setTitle(title);
                trailerModel.setChannel_logo(channel_logo);
                trailerModel.setNow_playing(now_playing);
                trailerModel.setRemainder(remainder);
                trailerModel.setRating(rating);
                trailerModel.setUser_like_dislike(user_like_dislike);
                trailerModel.setTYPE_OF_PROGRAM("Trailers");
                // Type "Trailers" with count "0", as for the other program rows.
                trailerModel.setTYPE_OF_COUNT("0");

                trailerList.add(trailerModel);
                // Rebuilt after each item, so the final adapter holds every parsed trailer.
                trailersAdapter = new TrailersAdapter().setUsers(getActivity(), trailerList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                trailerRecyclerview.setLayoutManager(layoutManager);
                trailerRecyclerview.setAdapter(trailersAdapter);
                trailerRecyclerview.setNestedScrollingEnabled(false);
                animationRelative.setVisibility(View.GONE);

            }

        }

    /**
     * Parses the weekend section into TalkShowsModel items tagged "Weekend Movies" with count "0"
     * and shows them through WeekendMoviesAdapter; dates get the label-first format.
     */
    private void weekendMoviesMethod(JSONObject weekendMovie) throws JSONException {
        weekendMoviesRecyclerView.setVisibility(View.VISIBLE);
            JSONArray dataArray = weekendMovie.getJSONArray("data");
            List<TalkShowsModel> weekendMovieList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String id = item.getString("program_id");
                String title = item.getString("title");
                String channel_logo = item.getString("channel_logo");
                String promo_image = item.getString("promo_image");
                String promo_date = item.getString("promo_date");
                String promo_time = item.getString("promo_time");
                String overall_rating = item.getString("overall_rating");
                String user_like_dislike = item.getString("user_like_dislike");
                String total_likes = item.getString("total_likes");
                String total_dislikes = item.getString("total_dislikes");
                String rating = item.getString("rating");
                String favourite = item.getString("favourite");
                String remainder = item.getString("remainder");
                String now_playing = item.getString("now_playing");

                TalkShowsModel weekendMovieModel = new TalkShowsModel();
                weekendMovieModel.setId(id);
                weekendMovieModel.setPromo_image(promo_image);
                weekendMovieModel.setTotal_likes(total_likes);
                weekendMovieModel.setTotal_dislikes(total_dislikes);
                weekendMovieModel.setOverall_rating(overall_rating);
                weekendMovieModel.setFavourite(favourite);
                if (promo_date.matches(formattedDate)) {
                    weekendMovieModel.setPromo_date("Today ( "+promo_date+" )");
                } else {
                    if (promo_date.matches(tomorrowAsString)){
                        weekendMovieModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                    } else {
                        Date date = null;
                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            date = format.parse(promo_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        DateFormat dayFormat = new SimpleDateFormat("EEEE");
                        String day = dayFormat.format(date);
                        weekendMovieModel.setPromo_date(promo_date+" ( "+day+" )");
                    }

                }

                weekendMovieModel.setPromo_time(promo_time);
                weekendMovieModel.setTitle(title);
                weekendMovieModel.setChannel_logo(channel_logo);
                weekendMovieModel.setNow_playing(now_playing);
                weekendMovieModel.setRemainder(remainder);
                weekendMovieModel.setRating(rating);
                weekendMovieModel.setUser_like_dislike(user_like_dislike);
                weekendMovieModel.setTYPE_OF_PROGRAM("Weekend Movies");
                weekendMovieModel.setTYPE_OF_COUNT("0");

                weekendMovieList.add(weekendMovieModel);
                // Rebuilt after each item over weekendMovieList; the last build covers the whole
                // array.
                weekendMoviesAdapter = new WeekendMoviesAdapter().setUsers(getActivity(), weekendMovieList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                weekendMoviesRecyclerView.setLayoutManager(layoutManager);
                weekendMoviesRecyclerView.setAdapter(weekendMoviesAdapter);
                weekendMoviesRecyclerView.setNestedScrollingEnabled(false);
                animationRelative.setVisibility(View.GONE);

            }
        }

    /**
     * Reads the "movie_review" array inside the section object of the same key. Each item needs
     * id, movie, movie_review and image, and the image path gets the base address prepended.
     * Reviews carry no date, so no date labelling happens here.
     */
    private void movieReviewsMethod(JSONObject movieReview) throws JSONException {
        movieReviewsRecyclerView.setVisibility(View.VISIBLE);

        JSONArray reviewArray = movieReview.getJSONArray("movie_review");
        List<MovieReviewsModel> reviewList = new ArrayList<>();
        for (int i = 0; i < reviewArray.length(); i++) {
            JSONObject item = reviewArray.getJSONObject(i);
            String id = item.getString("id");
            String movie = item.getString("movie");
            String movie_review = item.getString("movie_review");
            String image = item.getString("image");

            MovieReviewsModel movieReviewModel = new MovieReviewsModel();
            movieReviewModel.setId(id);
            movieReviewModel.setMovieReview(movie_review);
            movieReviewModel.setImage("http://media-host.example/app/" + image);
            movieReviewModel.setMovieName(movie);
            reviewList.add(movieReviewModel);
            // Rebuilt after each review, so the final adapter holds the full reviewList.
            moviesReviewAdapter = new MoviesReviewAdapter().setUsers(getActivity(), reviewList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieReviewsRecyclerView.setLayoutManager(layoutManager);
            movieReviewsRecyclerView.setAdapter(moviesReviewAdapter);
            movieReviewsRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Builds SportsModel items tagged "Songs" with count "0" for the songs row; date labels and
     * the per-item adapter rebuild follow the same pattern as the other sections.
     */
    private void songsMethod(JSONObject songs) throws JSONException {
        songsRecyclerview.setVisibility(View.VISIBLE);
        JSONArray dataArray = songs.getJSONArray("data");
        List<SportsModel> songList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.getJSONObject(i);
            String id = item.getString("program_id");
            String title = item.getString("title");
            String channel_logo = item.getString("channel_logo");
            String promo_image = item.getString("promo_image");
            String promo_date = item.getString("promo_date");
            String promo_time = item.getString("promo_time");
            String overall_rating = item.getString("overall_rating");
            String user_like_dislike = item.getString("user_like_dislike");
            String total_likes = item.getString("total_likes");
            String total_dislikes = item.getString("total_dislikes");
            String rating = item.getString("rating");
            String favourite = item.getString("favourite");
            String remainder = item.getString("remainder");
            String now_playing = item.getString("now_playing");

            SportsModel songModel = new SportsModel();
            songModel.setId(id);
            songModel.setPromo_image(promo_image);
            songModel.setTotal_likes(total_likes);
            songModel.setTotal_dislikes(total_dislikes);
            songModel.setOverall_rating(overall_rating);
            songModel.setFavourite(favourite);
            if (promo_date.matches(formattedDate)) {
                songModel.setPromo_date("Today ( "+promo_date+" )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    songModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                } else {
                    Date date = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String day = dayFormat.format(date);
                    songModel.setPromo_date(promo_date+" ( "+day+" )");
                }

            }
            songModel.setPromo_time(promo_time);
            songModel.setTitle(title);
            songModel.setChannel_logo(channel_logo);
            songModel.setNow_playing(now_playing);
            songModel.setRemainder(remainder);
            songModel.setRating(rating);
            songModel.setUser_like_dislike(user_like_dislike);
            songModel.setTYPE_OF_PROGRAM("Songs");
            songModel.setTYPE_OF_COUNT("0");

            songList.add(songModel);
            // Rebuilt over the growing songList after each item.
            songsAdapter = new SongsAdapter().setUsers(getActivity(), songList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            songsRecyclerview.setLayoutManager(layoutManager);
            songsRecyclerview.setAdapter(songsAdapter);
            songsRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Converts density-independent pixels to whole pixels with the current display density and
     * rounds to the nearest integer: with density 2.0, 10 dp gives 20.0 and returns 20, and with
     * density 1.5, 7 dp gives 10.5, which rounds to 11.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels the timer so no further ticks post to the pager of a destroyed view; onCreateView
     * creates a fresh timer if the view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

    /**
     * Called when this page's visibility to the user changes. isVisible() stays false until the
     * view exists and is attached, so a hint arriving before onCreateView does not fetch; each
     * later time the page becomes visible, the whole banner response is fetched again and every
     * section redrawn. The date strings are not recomputed here, so labels stay relative to the
     * day the view was created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {

            getBanner();
        }
    }

    /**
     * Spaces the items of a grid with spanCount columns so gaps between columns come out equal;
     * with includeEdge the outer left and right edges and the first row's top also get spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * spanCount must be above zero, since getItemOffsets divides by it.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position decides the column: position 7 with spanCount 3 falls in column
            // 1.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With includeEdge, left shrinks and right grows across a row. For spanCount 3 and
                // spacing 30: column 0 gets 30 and 10, column 1 gets 20 and 20, column 2 gets 10
                // and 30, so both outer edges get 30 and each gap between neighbours sums to 10 +
                // 20 = 30. The division runs after the multiplication, so remainders are dropped.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows end up spacing apart.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;

            } else {
                // Without edges the outer sides get nothing: spanCount 3 and spacing 30 give
                // column 0 left 0 and right 20, column 1 left 10 and right 10, column 2 left 20
                // and right 0, so each inner gap still sums to 30.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Top spacing goes on every row except the first, separating rows without a margin
                // above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

}
