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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NowNewFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    String languageId = "";
    String uniqId = "";
    String formattedDate,tomorrowAsString; ;
    View view;
    Session session;
    String lang;
    SliderLayout slider;
    private InterstitialAd mInterstitialAd;
    TextView empty1, empty2, empty3, emptyNews, emptyTrailers, emptyTalkShows, emptyReality, emptySports, emptySongs;
    SuportClass suportClass;
    int page_position = 0;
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
    List<BannerModel> slider_image_list;
    private TextView[] dots;
    String strBundle;
    private RecyclerView recyclerView, movieRecyclerview, serialRecyclerview, newsRecyclerView, trailerRecyclerview,
            weekendMoviesRecyclerView, megaHitMoviesRecyclerView, movieReviewsRecyclerView, songsRecyclerview;
    private MovieReleaseAdapter movieReleaseAdapter;
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;
    private NewsAdapter newsAdapter;
    private TrailersAdapter trailersAdapter;
    private WeekendMoviesAdapter weekendMoviesAdapter;
    private MegaHitMoviesAdapter megaHitMoviesAdapter;
    private MoviesReviewAdapter moviesReviewAdapter;
    private SongsAdapter songsAdapter;

    public NowNewFragment() {
        // Required empty public constructor
        back_pressed = System.currentTimeMillis();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.nowfragment_new, container, false);
        progressBar = new ProgressBar(getActivity());
        suportClass = new SuportClass(getActivity());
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
        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        empty2 = (TextView) view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView) view.findViewById(R.id.rvlist3_empty);
        emptyNews = (TextView) view.findViewById(R.id.rvlistNews_empty);
        emptyTrailers = (TextView) view.findViewById(R.id.rvlistTrailer_empty);
        emptyTalkShows = (TextView) view.findViewById(R.id.rvlistTalik_empty);
        emptyReality = (TextView) view.findViewById(R.id.rvlistReality_empty);
        emptySports = (TextView) view.findViewById(R.id.rvlistSports_empty);
        emptySongs = (TextView) view.findViewById(R.id.rvlistSongs_empty);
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

        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        db = new DatabaseHandler(getActivity());
        if (db.geBanner().size() != 0) {
            db.deleteBannerProgram();
        }
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();

        movieReleaseSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllMovieReleaseActivity.class);
                intent.putExtra("type", "Movie Release");
                startActivity(intent);
            }
        });

        movieSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SeeAllActivityNew.class);
                intent.putExtra("type", "Movies on TV");
                intent.putExtra("count","0");
                startActivity(intent);
            }
        });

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

        session = new Session(getActivity());
        lang = session.getLanguage();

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

        CubeOutRotationTransformation transformation = new CubeOutRotationTransformation();

        // advances the banner slider every five seconds
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                if (vp_slider != null) {
                    vp_slider.setCurrentItem(page_position, true);
                    vp_slider.setPageTransformer(true, transformation);
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(c);

        Calendar calender = Calendar.getInstance();
        calender.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calender.getTime();

        tomorrowAsString = df.format(tomorrow);
        getBanner();
        getTrailer();
        return view;
    }

    private void getTrailer() {
        String msg = getString(R.string.loading);
        String URL = "http://www.media-host.example/app/api/trailer.php?language_id=" + languageId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("message_code") == 1) {
                                if (jsonObject.has("trailer")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("trailer");
                                    List<TrailerModel> arrayList=new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject movieRelease= jsonArray.getJSONObject(i);
                                        TrailerModel trailerMolel = new TrailerModel();
                                        trailerMolel.setTitle(movieRelease.getString("title"));
                                        trailerMolel.setPromo_image(movieRelease.getString("promo_image"));
                                        trailerMolel.setVideoUrl(movieRelease.getString("emb_url"));
                                        trailerMolel.setId(movieRelease.getString("id"));
                                        trailerMolel.setTYPE_OF_PROGRAM("Trailers");
                                        arrayList.add(trailerMolel);}

                                        LinearLayoutManager layoutManager = new LinearLayoutManager(
                                                getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                        trailerRecyclerview.setVisibility(View.VISIBLE);
                                        trailerRecyclerview.setLayoutManager(layoutManager);
                                        trailerRecyclerview.setAdapter(new TrailerAdapter(getContext(), arrayList));
                                        trailerRecyclerview.setNestedScrollingEnabled(false);
                                }
                            } else {
                                emptyTrailers.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("NowFragment","--->"+response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + URL + " failed" + error.toString());
                }
                String str = suportClass.ErrorMessage1(error);
                if (str.equals("Connection TimeOut! Please check your internet connection.")) {
                    getTrailer();
                }
            }});
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    private void getBanner() {
        String URL = "https://www.media-host.example/app/api/home1.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, String> params = new HashMap<>();
                        try {
                            ArrayList<String> list = new ArrayList<String>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject responseOfObject = jsonObject.getJSONObject("response");
                            JSONObject serverResponse = responseOfObject.getJSONObject("banner");
                            JSONObject notificationJson = responseOfObject.getJSONObject("movies");
                            JSONObject notificationJson1 = responseOfObject.getJSONObject("movierelease");
                            JSONObject notificationJson2 = responseOfObject.getJSONObject("popular");
                            JSONObject notificationJson3 = responseOfObject.getJSONObject("movie_review");
                            JSONObject notificationJson4 = responseOfObject.getJSONObject("weekend_movie");
                            String code = serverResponse.getString("message_code");
                            String serialCode = notificationJson.getString("message_code");
                            String movieReleaseCode = notificationJson1.getString("message_code");
                            String megahititCode = notificationJson2.getString("message_code");
                            String movieRiviewCode = notificationJson3.getString("message_code");
                            String weekendMovieCode = notificationJson4.getString("message_code");
                            if (code.equals("1")) {
                                if (serverResponse.has("data")) {
                                    JSONArray zoneJsonArray = serverResponse.getJSONArray("data");
                                    slider_image_list.clear();
                                    for (int i = 0; i < zoneJsonArray.length(); i++) {
                                        JSONObject oxyObject = zoneJsonArray.getJSONObject(i);
                                        String id = oxyObject.getString("program_id");
                                        String title = oxyObject.getString("title");
                                        String channel_logo = oxyObject.getString("channel_logo");
                                        String promo_image = oxyObject.getString("promo_image");
                                        String promo_date = oxyObject.getString("promo_date");
                                        String promo_time = oxyObject.getString("promo_time");
                                        String overall_rating = oxyObject.getString("overall_rating");
                                        String user_like_dislike = oxyObject.getString("user_like_dislike");
                                        String total_likes = oxyObject.getString("total_likes");
                                        String total_dislikes = oxyObject.getString("total_dislikes");
                                        String rating = oxyObject.getString("rating");
                                        String favourite = oxyObject.getString("favourite");
                                        String remainder = oxyObject.getString("remainder");
                                        String now_playing = oxyObject.getString("now_playing");

                                        BannerModel secondModal = new BannerModel();
                                        secondModal.setId(id);
                                        secondModal.setTitle(title);
                                        secondModal.setChannel_logo(channel_logo);
                                        secondModal.setPromo_image(promo_image);
                                        if (promo_date.matches(formattedDate)) {
                                            secondModal.setPromo_date("Today ( "+promo_date+" )");
                                        } else {
                                          if (promo_date.matches(tomorrowAsString)){
                                              secondModal.setPromo_date("Tomorrow ( "+promo_date+" )");
                                          } else {
                                              Date dateNA = null;
                                              SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                              try {
                                                  dateNA = format.parse(promo_date);
                                              } catch (ParseException e) {
                                                  e.printStackTrace();
                                              }

                                              DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                                              String day = dateFormat1.format(dateNA);
                                              secondModal.setPromo_date(promo_date+" ( "+day+" )");
                                          }

                                        }
                                        secondModal.setPromo_time(promo_time);
                                        secondModal.setOverall_rating(overall_rating);
                                        if (user_like_dislike.equals("")) {

                                        } else {

                                        }
                                        secondModal.setUser_like_dislike(user_like_dislike);
                                        secondModal.setTotal_likes(total_likes);
                                        secondModal.setTotal_dislikes(total_dislikes);
                                        secondModal.setRating(rating);
                                        secondModal.setFavourite(favourite);
                                        secondModal.setRemainder(remainder);
                                        secondModal.setNow_playing(now_playing);
                                        slider_image_list.add(secondModal);
                                    }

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

                            if (serialCode.equals("1")) {
                                linearLayout.setClickable(true);
                                movieMethod(notificationJson);
                            } else {
                                empty2.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (movieReleaseCode.equals("1")) {
                                movieReleaseMethod(notificationJson1);
                            } else {
                                empty1.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (weekendMovieCode.equals("1")) {
                                talkShowMethod(notificationJson4);
                            } else {
                                emptyTalkShows.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (megahititCode.equals("1")) {
                                megaHitmovieMethod(notificationJson2);
                            } else {
                                emptyReality.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                            if (movieRiviewCode.equals("1")) {
                                movieReviewsMethod(notificationJson3);
                            } else {
                                emptySports.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.i("NowFragment","--->"+response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + URL + " failed" + error.toString());
                }
                String str = suportClass.ErrorMessage1(error);
                if (str.equals("Connection TimeOut! Please check your internet connection.")) {
                    getBanner();
                }
            }});

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void addBottomDots(int currentPage) {
        if (slider_image_list != null) {
            dots = new TextView[slider_image_list.size()];
            ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(getActivity());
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




    private void movieReleaseMethod(JSONObject notification) throws JSONException {
        recyclerView.setVisibility(View.VISIBLE);

        List<MovieReleaseModel> data = new ArrayList<>();
        JSONArray serverResponse = notification.getJSONArray("movie_release");
        for (int i = 0; i < serverResponse.length(); i++) {
            JSONObject parking_stationObject = serverResponse.getJSONObject(i);
            String id = parking_stationObject.getString("id");
            String movie = parking_stationObject.getString("movie");
            String image = "http://media-host.example/app/"+parking_stationObject.getString("image");
            String release_date = parking_stationObject.getString("release_date");


            MovieReleaseModel movieReleaseModel = new MovieReleaseModel();
            movieReleaseModel.setId(id);
            movieReleaseModel.setImage(image);
            if (release_date.matches(formattedDate)) {
                movieReleaseModel.setReeaseDate("Today ( "+release_date+" )");
            } else {
                if (release_date.matches(tomorrowAsString)){
                    movieReleaseModel.setReeaseDate("Tomorrow ( "+release_date+" )");
                } else {
                    Date dateNA = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dateNA = format.parse(release_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                    String day = dateFormat1.format(dateNA);
                    movieReleaseModel.setReeaseDate(release_date+" ( "+day+" )");
                }

            }
            movieReleaseModel.setMovieName(movie);
            data.add(movieReleaseModel);
        }


        movieReleaseAdapter = new MovieReleaseAdapter().setUsers(getActivity(), data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(movieReleaseAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        animationRelative.setVisibility(View.GONE);

    }

    private void movieMethod(JSONObject notification) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);

        JSONArray newsArray = notification.getJSONArray("data");
        List<MovieModel> data2 = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject oxyObject = newsArray.getJSONObject(i);
            String id = oxyObject.getString("program_id");
            String title = oxyObject.getString("title");
            String channel_logo = oxyObject.getString("channel_logo");
            String promo_image = oxyObject.getString("promo_image");
            String promo_date = oxyObject.getString("promo_date");
            String promo_time = oxyObject.getString("promo_time");
            String overall_rating = oxyObject.getString("overall_rating");
            String user_like_dislike = oxyObject.getString("user_like_dislike");
            String total_likes = oxyObject.getString("total_likes");
            String total_dislikes = oxyObject.getString("total_dislikes");
            String rating = oxyObject.getString("rating");
            String favourite = oxyObject.getString("favourite");
            String remainder = oxyObject.getString("remainder");
            String now_playing = oxyObject.getString("now_playing");
            String program_type = oxyObject.getString("program_type");

            MovieModel newsModel = new MovieModel();
            newsModel.setId(id);
            newsModel.setPromo_image(promo_image);
            newsModel.setTotal_likes(total_likes);
            newsModel.setTotal_dislikes(total_dislikes);
            newsModel.setOverall_rating(overall_rating);
            newsModel.setFavourite(favourite);
            if (promo_date.matches(formattedDate)) {
                newsModel.setPromo_date(promo_date+" ( Today )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    newsModel.setPromo_date(promo_date+" ( Tomorrow )");
                } else {
                    Date dateNA = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dateNA = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                    String day = dateFormat1.format(dateNA);
                    newsModel.setPromo_date(promo_date+" ( "+day+" )");
                }

            }
            newsModel.setPromo_time(promo_time);
            newsModel.setTitle(title);
            newsModel.setChannel_logo(channel_logo);
            newsModel.setNow_playing(now_playing);
            newsModel.setProgram_type(program_type);
            newsModel.setRemainder(remainder);
            newsModel.setRating(rating);
            newsModel.setUser_like_dislike(user_like_dislike);
            newsModel.setTYPE_OF_PROGRAM("Movies on TV");
            newsModel.setTYPE_OF_COUNT("0");

            data2.add(newsModel);
            movieAdapter = new MovieAdapter().setUsers(getActivity(), data2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(layoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }


    private void megaHitmovieMethod(JSONObject notification) throws JSONException {
        megaHitMoviesRecyclerView.setVisibility(View.VISIBLE);

        JSONArray newsArray = notification.getJSONArray("data");
        List<MovieModel> data2 = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject oxyObject = newsArray.getJSONObject(i);
            String id = oxyObject.getString("program_id");
            String title = oxyObject.getString("title");
            String channel_logo = oxyObject.getString("channel_logo");
            String promo_image = oxyObject.getString("promo_image");
            String promo_date = oxyObject.getString("promo_date");
            String promo_time = oxyObject.getString("promo_time");
            String overall_rating = oxyObject.getString("overall_rating");
            String user_like_dislike = oxyObject.getString("user_like_dislike");
            String total_likes = oxyObject.getString("total_likes");
            String total_dislikes = oxyObject.getString("total_dislikes");
            String rating = oxyObject.getString("rating");
            String favourite = oxyObject.getString("favourite");
            String remainder = oxyObject.getString("remainder");
            String now_playing = oxyObject.getString("now_playing");

            MovieModel newsModel = new MovieModel();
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
                    Date dateNA = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dateNA = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                    String day = dateFormat1.format(dateNA);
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
            newsModel.setTYPE_OF_PROGRAM("Movies on TV");
            newsModel.setTYPE_OF_COUNT("0");

            data2.add(newsModel);
            movieAdapter = new MovieAdapter().setUsers(getActivity(), data2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            megaHitMoviesRecyclerView.setLayoutManager(layoutManager);
            megaHitMoviesRecyclerView.setAdapter(movieAdapter);
            megaHitMoviesRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    private void serialMethod(JSONObject notification) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray newsArray = notification.getJSONArray("data");
        List<SerialModel> data3 = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject oxyObject = newsArray.getJSONObject(i);
            String id = oxyObject.getString("program_id");
            String title = oxyObject.getString("title");
            String channel_logo = oxyObject.getString("channel_logo");
            String promo_image = oxyObject.getString("promo_image");
            String promo_date = oxyObject.getString("promo_date");
            String promo_time = oxyObject.getString("promo_time");
            String overall_rating = oxyObject.getString("overall_rating");
            String user_like_dislike = oxyObject.getString("user_like_dislike");
            String total_likes = oxyObject.getString("total_likes");
            String total_dislikes = oxyObject.getString("total_dislikes");
            String rating = oxyObject.getString("rating");
            String favourite = oxyObject.getString("favourite");
            String remainder = oxyObject.getString("remainder");
            String now_playing = oxyObject.getString("now_playing");

            SerialModel serialModel = new SerialModel();

            serialModel.setId(id);
            serialModel.setPromo_image(promo_image);
            serialModel.setTotal_likes(total_likes);
            serialModel.setTotal_dislikes(total_dislikes);
            serialModel.setOverall_rating(overall_rating);
            serialModel.setFavourite(favourite);
            if (promo_date.matches(formattedDate)) {
                serialModel.setPromo_date("Today ( "+promo_date+" )");
            } else {
                if (promo_date.matches(tomorrowAsString)){
                    serialModel.setPromo_date("Tomorrow ( "+promo_date+" )");
                } else {
                    Date dateNA = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dateNA = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                    String day = dateFormat1.format(dateNA);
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
            data3.add(serialModel);
            serialAdapter = new SerialAdapter().setUsers(getActivity(), data3);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(layoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    private void newsMethod(JSONObject notification) throws JSONException {
        newsRecyclerView.setVisibility(View.VISIBLE);
        JSONArray newsArray = notification.getJSONArray("data");
        List<NewsModel> data4 = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject oxyObject = newsArray.getJSONObject(i);
            String id = oxyObject.getString("program_id");
            String title = oxyObject.getString("title");
            String channel_logo = oxyObject.getString("channel_logo");
            String promo_image = oxyObject.getString("promo_image");
            String promo_date = oxyObject.getString("promo_date");
            String promo_time = oxyObject.getString("promo_time");
            String overall_rating = oxyObject.getString("overall_rating");
            String user_like_dislike = oxyObject.getString("user_like_dislike");
            String total_likes = oxyObject.getString("total_likes");
            String total_dislikes = oxyObject.getString("total_dislikes");
            String rating = oxyObject.getString("rating");
            String favourite = oxyObject.getString("favourite");
            String remainder = oxyObject.getString("remainder");
            String now_playing = oxyObject.getString("now_playing");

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
                    Date dateNA = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dateNA = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                    String day = dateFormat1.format(dateNA);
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

            data4.add(newsModel);
            newsAdapter = new NewsAdapter().setUsers(getActivity(), data4);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            newsRecyclerView.setLayoutManager(layoutManager);
            newsRecyclerView.setAdapter(newsAdapter);
            newsRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    // trailer starts
    private void trailerMethod(JSONObject notification) throws JSONException {
        trailerRecyclerview.setVisibility(View.VISIBLE);
            JSONArray newsArray = notification.getJSONArray("data");
            List<TrailerModel> data5 = new ArrayList<>();
            for (int i = 0; i < newsArray.length(); i++) {
                JSONObject oxyObject = newsArray.getJSONObject(i);
                String id = oxyObject.getString("program_id");
                String title = oxyObject.getString("title");
                String channel_logo = oxyObject.getString("channel_logo");
                String promo_image = oxyObject.getString("promo_image");
                String promo_date = oxyObject.getString("promo_date");
                String promo_time = oxyObject.getString("promo_time");
                String overall_rating = oxyObject.getString("overall_rating");
                String user_like_dislike = oxyObject.getString("user_like_dislike");
                String total_likes = oxyObject.getString("total_likes");
                String total_dislikes = oxyObject.getString("total_dislikes");
                String rating = oxyObject.getString("rating");
                String favourite = oxyObject.getString("favourite");
                String remainder = oxyObject.getString("remainder");
                String now_playing = oxyObject.getString("now_playing");

                TrailerModel newsModel = new TrailerModel();
                newsModel.setId(id);
                newsModel.setPromo_image(promo_image);
                newsModel.setTotal_likes(total_likes);
                newsModel.setTotal_dislikes(total_dislikes);
                newsModel.setOverall_rating(overall_rating);
                newsModel.setFavourite(favourite);
                newsModel.setPromo_date(promo_date);
                newsModel.setPromo_time(promo_time);
                newsModel.setTitle(title);
                newsModel.setChannel_logo(channel_logo);
                newsModel.setNow_playing(now_playing);
                newsModel.setRemainder(remainder);
                newsModel.setRating(rating);
                newsModel.setUser_like_dislike(user_like_dislike);
                newsModel.setTYPE_OF_PROGRAM("Trailers");
                newsModel.setTYPE_OF_COUNT("0");

                data5.add(newsModel);
                trailersAdapter = new TrailersAdapter().setUsers(getActivity(), data5);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                trailerRecyclerview.setLayoutManager(layoutManager);
                trailerRecyclerview.setAdapter(trailersAdapter);
                trailerRecyclerview.setNestedScrollingEnabled(false);
                animationRelative.setVisibility(View.GONE);

            }

        }

    private void talkShowMethod(JSONObject notification) throws JSONException {
        weekendMoviesRecyclerView.setVisibility(View.VISIBLE);
            JSONArray newsArray = notification.getJSONArray("data");
            List<TalkShowsModel> data6 = new ArrayList<>();
            for (int i = 0; i < newsArray.length(); i++) {
                JSONObject oxyObject = newsArray.getJSONObject(i);
                String id = oxyObject.getString("program_id");
                String title = oxyObject.getString("title");
                String channel_logo = oxyObject.getString("channel_logo");
                String promo_image = oxyObject.getString("promo_image");
                String promo_date = oxyObject.getString("promo_date");
                String promo_time = oxyObject.getString("promo_time");
                String overall_rating = oxyObject.getString("overall_rating");
                String user_like_dislike = oxyObject.getString("user_like_dislike");
                String total_likes = oxyObject.getString("total_likes");
                String total_dislikes = oxyObject.getString("total_dislikes");
                String rating = oxyObject.getString("rating");
                String favourite = oxyObject.getString("favourite");
                String remainder = oxyObject.getString("remainder");
                String now_playing = oxyObject.getString("now_playing");

                TalkShowsModel newsModel = new TalkShowsModel();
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
                        Date dateNA = null;
                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            dateNA = format.parse(promo_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                        String day = dateFormat1.format(dateNA);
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
                newsModel.setTYPE_OF_PROGRAM("Weekend Movies");
                newsModel.setTYPE_OF_COUNT("0");

                data6.add(newsModel);
                weekendMoviesAdapter = new WeekendMoviesAdapter().setUsers(getActivity(), data6);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                weekendMoviesRecyclerView.setLayoutManager(layoutManager);
                weekendMoviesRecyclerView.setAdapter(weekendMoviesAdapter);
                weekendMoviesRecyclerView.setNestedScrollingEnabled(false);
                animationRelative.setVisibility(View.GONE);

            }
        }

    private void movieReviewsMethod(JSONObject notification) throws JSONException {
        movieReviewsRecyclerView.setVisibility(View.VISIBLE);

        JSONArray newsArray = notification.getJSONArray("movie_review");
        List<MovieReviewsModel> data7 = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject oxyObject = newsArray.getJSONObject(i);
            String id = oxyObject.getString("id");
            String movie = oxyObject.getString("movie");
            String movie_review = oxyObject.getString("movie_review");
            String image = oxyObject.getString("image");

            MovieReviewsModel movieReviewModel = new MovieReviewsModel();
            movieReviewModel.setId(id);
            movieReviewModel.setMovieReview(movie_review);
            movieReviewModel.setImage("http://media-host.example/app/" + image);
            movieReviewModel.setMovieName(movie);
            data7.add(movieReviewModel);
            moviesReviewAdapter = new MoviesReviewAdapter().setUsers(getActivity(), data7);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieReviewsRecyclerView.setLayoutManager(layoutManager);
            movieReviewsRecyclerView.setAdapter(moviesReviewAdapter);
            movieReviewsRecyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    private void songsMethod(JSONObject notification) throws JSONException {
        songsRecyclerview.setVisibility(View.VISIBLE);
        JSONArray newsArray = notification.getJSONArray("data");
        List<SportsModel> data8 = new ArrayList<>();
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject oxyObject = newsArray.getJSONObject(i);
            String id = oxyObject.getString("program_id");
            String title = oxyObject.getString("title");
            String channel_logo = oxyObject.getString("channel_logo");
            String promo_image = oxyObject.getString("promo_image");
            String promo_date = oxyObject.getString("promo_date");
            String promo_time = oxyObject.getString("promo_time");
            String overall_rating = oxyObject.getString("overall_rating");
            String user_like_dislike = oxyObject.getString("user_like_dislike");
            String total_likes = oxyObject.getString("total_likes");
            String total_dislikes = oxyObject.getString("total_dislikes");
            String rating = oxyObject.getString("rating");
            String favourite = oxyObject.getString("favourite");
            String remainder = oxyObject.getString("remainder");
            String now_playing = oxyObject.getString("now_playing");

            SportsModel newsModel = new SportsModel();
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
                    Date dateNA = null;
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dateNA = format.parse(promo_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                    String day = dateFormat1.format(dateNA);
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
            newsModel.setTYPE_OF_PROGRAM("Songs");
            newsModel.setTYPE_OF_COUNT("0");

            data8.add(newsModel);
            songsAdapter = new SongsAdapter().setUsers(getActivity(), data8);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            songsRecyclerview.setLayoutManager(layoutManager);
            songsRecyclerview.setAdapter(songsAdapter);
            songsRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {

            getBanner();
        }
    }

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
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;

            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

}
