/*
 * Builds a songs screen with an auto-advancing banner pager on top and three horizontal rows of
 * entries below, each row with a heading and a see-all link. onCreateView binds the views and
 * reads the language and unique id from SharedPrefsUtils. It then starts a Timer that moves the
 * pager every five seconds through a main-thread Handler, and sends two Volley requests. The
 * banner response fills slider_image_list and the pager adapter. The song response goes through
 * getAllValue, which fills each of the three RecyclerViews or shows its empty text, and hides the
 * loading layout. onDestroyView cancels the timer; the class also holds three parsers for a
 * response keyed by "id" and a grid spacing decoration.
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
 * Holds view references, parsed lists and adapters for one song screen; views are assigned in
 * onCreateView and lists are filled later by network callbacks, so most fields stay null until
 * onCreateView has run.
 */
public class SongsFragment extends Fragment {
    RelativeLayout animationRelative;
    ProgressBar progressBar;
   TextView onGoing,upComing,next;
    TextView text_programs, text_upcoming, tv_next_programm;
    View view;
    /**
     * Starts empty and is replaced from SharedPrefsUtils in onCreateView before either request URL
     * is built.
     */
    String languageId = "";
    String uniqId = "";
    private RecyclerView recyclerView;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;


    /**
     * Rebuilt by addBottomDots with one TextView per banner, so its length always matches
     * slider_image_list at the time of that call.
     */
    private TextView[] dots;
    SharedPrefsUtils sharedPrefsUtils;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    SliderPagerAdapter sliderPagerAdapter;
    Session session;
    SliderLayout slider;
    String strBundle;
    /**
     * Index of the page the auto-scroll runnable moves to; it counts up by one per tick and goes
     * back to 0 when it equals the banner count.
     */
    int page_position = 0;
    /**
     * Created in onCreateView and cancelled in onDestroyView; its task only posts to a Handler, so
     * the pager itself is changed on the main thread.
     */
    private Timer timer;
    String lang;
    ArrayList<String> bannerLogoList;
    ArrayList<String> bannerTime_list;
    ArrayList<String> bannetDate_list;
    ArrayList<String> bannerTitle_list;
    /**
     * Created once per onCreateView and appended to by each banner response; both the pager
     * adapter and the wrap check in the scroll runnable read it.
     */
    List<BannerModel> slider_image_list;
    TextView empty1, empty2, empty3;
    SuportClass suportClass;
    private MovieAdapter movieAdapter;
    private SerialAdapter serialAdapter;


    private RecyclerView movieRecyclerview;
    private RecyclerView serialRecyclerview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container itself.
        view = inflater.inflate(R.layout.songts_fragment, container, false);


        // Both helpers take the hosting activity, so getActivity must be non-null here, which
        // holds while the view is being created.
        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());


        //Recyclerviews
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);

        //Relalayout

        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);

        // The language id and unique id must be read before getBanner and getPromo run, since both
        // URLs are built from these two fields.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();

        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        empty2 = (TextView) view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView) view.findViewById(R.id.rvlist3_empty);

        //See All
        onGoing = (TextView) view.findViewById(R.id.ongoing_seeall);
        upComing = (TextView) view.findViewById(R.id.up_coming_seeall);
        next = (TextView) view.findViewById(R.id.next_seeall);

        text_programs = (TextView) view.findViewById(R.id.text_ongoing);
        text_upcoming = (TextView) view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = (TextView) view.findViewById(R.id.text_next_programs);

        // The headings are set in code, so these strings are what the user sees for the three rows
        // whatever text the layout holds.
        text_programs.setText("Ongoing Songs");
        text_upcoming.setText("Upcoming Songs");
        tv_next_programm.setText("Next Songs");


        // All three see-all links send the same extras, type "Songs" and count "6", so they start
        // SeeAllActivity with identical intents.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Songs");
                intent.putExtra("count","6" );
                startActivity(intent);

            }
        });
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Songs");
                intent.putExtra("count","6" );
                startActivity(intent);

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "Songs");
                intent.putExtra("count","6" );
                startActivity(intent);


            }
        });

        //*******************Fragment Session ***************************************************

        session = new Session(getActivity());
        // Read from Session and kept in lang; the request URLs use languageId from
        // SharedPrefsUtils, not this value.
        lang = session.getLanguage();


        //********************************************************************************************


        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
            // Bundle received
        }


        //************** SLider *****************
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);


        // These lists must exist before the requests are sent and before the timer first fires,
        // because the banner response appends to slider_image_list and the runnable reads its
        // size.
        slider_image_list = new ArrayList<>();

        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();


        // Declared final so the anonymous Runnable below can capture it; the same instance is
        // reused on every tick.
        final GateTransformation gateTransformation = new GateTransformation();
        // A Handler made here on the main thread posts to the main looper, which lets the
        // background timer task hand work to the UI thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {


                // Trace with three banners: the position goes 1, 2, 3 on successive ticks, then
                // back to 0. Before any banner arrives the size is 0, so the position stays at 0.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                // The true flag asks for a smooth scroll, so the page change is animated and the
                // transformer set just after it shapes that animation from the next tick on.
                vp_slider.setCurrentItem(page_position, true);
                vp_slider.setPageTransformer(true, gateTransformation);
            }
        };

        // Auto start of viewpager
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        getBanner();
        getPromo();


        return view;
    }


    //****************** Banner Section *****************************
    private void addBottomDots(int currentPage) {
        // Rebuilds the indicator row from scratch, clearing old dots first so repeated calls never
        // stack extra dots. Every dot starts black, and the one at currentPage is then made white.
        // currentPage must be below the banner count.
        dots = new TextView[slider_image_list.size()];

        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            // The HTML entity is parsed by Html.fromHtml so the TextView shows the rendered glyph
            // rather than the raw entity text.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }

        // Guards the empty case: with no banners the array has length 0 and indexing currentPage
        // would throw.
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Fetches the welcome data and, when the banner section has entries, turns each entry into a
     * BannerModel, appends it to slider_image_list and sets a fresh SliderPagerAdapter on the
     * pager.
     */
    private void getBanner() {
        // The query carries the language id and unique id read from preferences in onCreateView.
        String url = "https://www.tv-listings.example/api/welcome_page.php?lang_id=" + languageId + "&unique_id=" + uniqId;

        StringRequest strRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // All four sections must be present: getJSONObject throws JSONException on a
                    // missing key, which ends the whole parse in the catch below before any banner
                    // is added.
                    JSONObject root = new JSONObject(response);
                    JSONObject responseJson = root.getJSONObject("response");
                    JSONObject bannerJson = responseJson.getJSONObject("banner");
                    JSONObject moviesJson = responseJson.getJSONObject("movies");
                    JSONObject programJson = responseJson.getJSONObject("program");
                    JSONObject serialJson = responseJson.getJSONObject("serial");

                    String banner_message_code = bannerJson.getString("message_code");
                    String movies_message_code = moviesJson.getString("message_code");
                    String program_message_code = programJson.getString("message_code");
                    String serial_message_code = serialJson.getString("message_code");

                    // A banner message code of "0" skips the section, leaving the pager without an
                    // adapter from this response; any other value means the "data" array is
                    // expected.
                    if (!banner_message_code.equals("0")) {
                        JSONArray dataJsonArr = bannerJson.getJSONArray("data");
                        for (int i = 0; i < dataJsonArr.length(); i++) {

                            JSONObject jsonObject = dataJsonArr.getJSONObject(i);
                            // Each getString requires its key; a missing field throws and stops
                            // the loop, keeping only the banners already appended.
                            String program_id = jsonObject.getString("program_id");


                            String title = jsonObject.getString("title");
                            String channel_logo = jsonObject.getString("channel_logo");
                            String promo_image = jsonObject.getString("promo_image");
                            String promo_date = jsonObject.getString("promo_date");
                            String promo_time = jsonObject.getString("promo_time");


                            String overall_rating = jsonObject.getString("overall_rating");
                            String user_like_dislike = jsonObject.getString("user_like_dislike");

                            String total_likes = jsonObject.getString("total_likes");
                            String total_dislikes = jsonObject.getString("total_dislikes");

                            String rating = jsonObject.getString("rating");
                            String favourite = jsonObject.getString("favourite");
                            String remainder = jsonObject.getString("remainder");
                            String now_playing;

                            now_playing = jsonObject.getString("now_playing");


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


                            // Appends rather than replaces, so a second banner response on the
                            // same view adds its entries after the first set.
                            slider_image_list.add(bannerModel);


                        }

                        // The adapter is built once, after the loop, from the whole list; building
                        // it here means a failure inside the loop never reaches this step.
                        sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                        vp_slider.setAdapter(sliderPagerAdapter);
                        // All three callbacks are empty, so page changes trigger no extra work
                        // from this listener.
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
                // The raw response is logged after the try block, so it is written whether parsing
                // worked or failed.
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The detailed log line is written only when INFO logging is enabled for this tag;
                // ErrorMessage below is called in every failure case.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());

                }
                suportClass.ErrorMessage(error);
            }
        });
        // A new request queue is made for each call, using the activity as context.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(strRequest);


    }


    //calling api
    private void getPromo() {
        // Same query parameters as the banner request, sent to the song endpoint.
        String url = "https://www.tv-listings.example/api/song.php?lang_id=" + languageId + "&unique_id=" + uniqId;

        StringRequest strRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    getAllValue(response);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Like the banner callback, the response is logged after the try, on success and
                // on parse failure alike.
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
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(strRequest);


    }


    /**
     * Splits the song response into its three lists and handles each one separately. A list whose
     * message code is "1" is filled by its own method; any other code shows that row's empty text
     * and hides the loading layout. All three getJSONObject calls and the three message-code reads
     * run before any row is drawn, so one missing section throws and no row is updated.
     */
    public void getAllValue(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject responseJson = jsonObject.getJSONObject("response");
        JSONObject ongoing_promo_listJson = responseJson.getJSONObject("ongoing_promo_list");
        JSONObject upcoming_promo_listJson = responseJson.getJSONObject("upcoming_promo_list");
        JSONObject next_promo_listJson = responseJson.getJSONObject("next_promo_list");

        // The next and upcoming codes are read before the ongoing one, but the rows are still
        // handled in the order ongoing, upcoming, next.
        String next_promo_listJson_message_code = next_promo_listJson.getString("message_code");
        String upcoming_promo_listJson_message_code = upcoming_promo_listJson.getString("message_code");

        String ongoing_promo_listJson_message_code = ongoing_promo_listJson.getString("message_code");
        // Only the exact string "1" counts as data; "0", an empty string or any other text falls
        // to the empty branch.
        if (ongoing_promo_listJson_message_code.equals("1")) {
            OnGoingMethod(ongoing_promo_listJson);
        }
        else
        {
            // The loading layout is hidden here as well, so it goes away even when no row has
            // data.
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);


        }
        if (upcoming_promo_listJson_message_code.equals("1")) {
            UpComingMethod(upcoming_promo_listJson);
        }
        else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }
        if (next_promo_listJson_message_code.equals("1")) {
            NextMethod(next_promo_listJson);
        }
        else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the first row from the "ongoing_program" array as Promo objects shown through
     * HomeFragmentRecyler2Adapter.
     */
    private void OnGoingMethod(JSONObject ongoing_promo_listJson) throws JSONException {
        // Made visible before parsing, so if a field is missing the row is still shown with
        // whatever adapter it had.
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> promo = new ArrayList<Promo>();

        JSONArray jsonArray = ongoing_promo_listJson.getJSONArray("ongoing_program");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.getJSONObject(i);
            String id = itemJson.getString("program_id");
            String title = itemJson.getString("title");
            String channel_logo = itemJson.getString("channel_logo");
            String promo_image = itemJson.getString("promo_image");
            String promo_date = itemJson.getString("promo_date");
            String promo_time = itemJson.getString("promo_time");
            String overall_rating = itemJson.getString("overall_rating");
            String user_like_dislike = itemJson.getString("user_like_dislike");
            String total_likes = itemJson.getString("total_likes");
            String total_dislikes = itemJson.getString("total_dislikes");
            String rating = itemJson.getString("rating");
            String favourite = itemJson.getString("favourite");
            String remainder = itemJson.getString("remainder");

            // Every entry is tagged with program type "Program" and count "0" for the adapter to
            // read.
            Promo promo1 = new Promo();
            promo1.setId(id);
            promo1.setPromo_image(promo_image);
            promo1.setTotal_likes(total_likes);
            promo1.setTotal_dislikes(total_dislikes);
            promo1.setOverall_rating(overall_rating);
            promo1.setFavourite(favourite);
            promo1.setPromo_date(promo_date);
            promo1.setPromo_time(promo_time);
            promo1.setTitle(title);
            promo1.setChannel_logo(channel_logo);
            promo1.setRemainder(remainder);
            promo1.setRating(rating);
            promo1.setUser_like_dislike(user_like_dislike);
            promo1.setTYPE_OF_PROGRAM("Program");
            promo1.setTYPE_OF_COUNT("0");
            promo.add(promo1);


            //initialize arrayadapter
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter();
            homeFragmentRecyler2Adapter = homeFragmentRecyler2Adapter.setUsers(getActivity(), promo);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager1);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // The loading layout is hidden inside the loop, so an empty array leaves it as it was
            // and sets no adapter.
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the second row from the "upcoming_program" array as MovieModel objects shown through
     * MovieAdapter, following the same steps as OnGoingMethod.
     */
    private void UpComingMethod(JSONObject upcoming_promo_listJson) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);


        JSONArray jsonArray = upcoming_promo_listJson.getJSONArray("upcoming_program");
        List<MovieModel> movieList = new ArrayList<MovieModel>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.getJSONObject(i);
            String id = itemJson.getString("program_id");
            String title = itemJson.getString("title");
            String channel_logo = itemJson.getString("channel_logo");
            String promo_image = itemJson.getString("promo_image");
            String promo_date = itemJson.getString("promo_date");
            String promo_time = itemJson.getString("promo_time");
            String overall_rating = itemJson.getString("overall_rating");


            String user_like_dislike = itemJson.getString("user_like_dislike");

            String total_likes = itemJson.getString("total_likes");
            String total_dislikes = itemJson.getString("total_dislikes");
            String rating = itemJson.getString("rating");
            String favourite = itemJson.getString("favourite");
            String remainder = itemJson.getString("remainder");

            MovieModel m = new MovieModel();
            m.setId(id);
            m.setPromo_image(promo_image);
            m.setTotal_likes(total_likes);
            m.setTotal_dislikes(total_dislikes);
            m.setOverall_rating(overall_rating);
            m.setFavourite(favourite);
            m.setPromo_date(promo_date);
            m.setPromo_time(promo_time);
            m.setTitle(title);
            m.setChannel_logo(channel_logo);
            m.setRemainder(remainder);
            m.setRating(rating);
            m.setUser_like_dislike(user_like_dislike);
            // Entries in this row are tagged "Movies on TV" with count "0".
            m.setTYPE_OF_PROGRAM("Movies on TV");
            m.setTYPE_OF_COUNT("0");
            movieList.add(m);


            //initialize arrayadapter
            movieAdapter = new MovieAdapter();
            movieAdapter = movieAdapter.setUsers(getActivity(), movieList);

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(linearLayoutManager2);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the third row from the "next_program" array as SerialModel objects shown through
     * SerialAdapter, following the same steps as the other two row methods.
     */
    private void NextMethod(JSONObject next_promo_listJson) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);


        JSONArray jsonArray = next_promo_listJson.getJSONArray("next_program");
        List<SerialModel> serialList = new ArrayList<SerialModel>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.getJSONObject(i);
            String id = itemJson.getString("program_id");
            String title = itemJson.getString("title");
            String channel_logo = itemJson.getString("channel_logo");
            String promo_image = itemJson.getString("promo_image");
            String promo_date = itemJson.getString("promo_date");
            String promo_time = itemJson.getString("promo_time");
            String overall_rating = itemJson.getString("overall_rating");


            String user_like_dislike = itemJson.getString("user_like_dislike");

            String total_likes = itemJson.getString("total_likes");
            String total_dislikes = itemJson.getString("total_dislikes");
            String rating = itemJson.getString("rating");
            String favourite = itemJson.getString("favourite");
            String remainder = itemJson.getString("remainder");


            SerialModel serial = new SerialModel();
            serial.setId(id);
            serial.setPromo_image(promo_image);
            serial.setTotal_likes(total_likes);
            serial.setTotal_dislikes(total_dislikes);
            serial.setOverall_rating(overall_rating);
            serial.setFavourite(favourite);
            serial.setPromo_date(promo_date);
            serial.setPromo_time(promo_time);
            serial.setTitle(title);
            serial.setChannel_logo(channel_logo);
            serial.setRemainder(remainder);
            serial.setRating(rating);
            serial.setUser_like_dislike(user_like_dislike);
            // Entries in this row are tagged "Serial" with count "0".
            serial.setTYPE_OF_PROGRAM("Serial");
            serial.setTYPE_OF_COUNT("0");
            serialList.add(serial);


            //initialize arrayadapter
            serialAdapter = new SerialAdapter();
            serialAdapter = serialAdapter.setUsers(getActivity(), serialList);

            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(linearLayoutManager3);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }


    /**
     * Parses a response in which entries are keyed by "id" and carry language and channel names,
     * fills the first row, and returns the entries it parsed. Any exception is caught and logged,
     * and the list is returned with the entries added up to that point.
     */
    private List<Promo> getpromo(String result) {


        List<Promo> promoList = new ArrayList<Promo>();

        try {

            Log.d("response tweed", result);
            //create the json object
            JSONObject root = new JSONObject(result);

            JSONObject responseJson = root.getJSONObject("response");
            JSONObject promoListJson = responseJson.getJSONObject("ongoing_promo_list");


            if (promoListJson.getString("message_code").equals("1")) {
                //obtaine user Array

                JSONArray jsonArray = promoListJson.getJSONArray("ongoing_program");
                // A JSON null as the first element prints as "null", which is taken as no entries.
                // An empty array makes get(0) throw, and that lands in the catch.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        // Each getString requires its key, including those whose values are not
                        // stored on the model; a missing one throws and stops parsing.
                        String id = itemJson.getString("id");
                        String language_name = itemJson.getString("language_name");
                        String channel_name = itemJson.getString("channel_name");
                        String category_name = itemJson.getString("category_name");
                        String type_name = itemJson.getString("type_name");
                        String interval = itemJson.getString("interval");
                        String channel_logo = itemJson.getString("channel_logo");
                        String promo_image = itemJson.getString("promo_image");
                        String title = itemJson.getString("title");
                        String promo_date = itemJson.getString("promo_date");
                        String promo_time = itemJson.getString("promo_time");
                        String priority = itemJson.getString("priority");
                        String notification = itemJson.getString("notification");
                        String overall_rating = itemJson.getString("overall_rating");

                        String total_likes = itemJson.getString("total_likes");
                        String total_dislikes = itemJson.getString("total_dislikes");
                        String rating = itemJson.getString("rating");
                        String favourite = itemJson.getString("favourite");

                        //parse json data

                        Promo p = new Promo();
                        p.setId(id);
                        p.setLanguage_name(language_name);
                        p.setChannel_name(channel_name);
                        p.setPromo_image(promo_image);
                        p.setTotal_likes(total_likes);
                        p.setTotal_dislikes(total_dislikes);
                        p.setOverall_rating(overall_rating);
                        p.setFavourite(favourite);
                        p.setPromo_date(promo_date);
                        p.setPromo_time(promo_time);
                        p.setTitle(title);
                        p.setChannel_logo(channel_logo);
                        // These entries are tagged "ongoing" with count "6", unlike the "Program"
                        // and "0" used by OnGoingMethod.
                        p.setTYPE_OF_PROGRAM("ongoing");
                        p.setTYPE_OF_COUNT("6");
                        promoList.add(p);


                        //initialize arrayadapter
                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter();
                        homeFragmentRecyler2Adapter = homeFragmentRecyler2Adapter.setUsers(getActivity(), promoList);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager1);
                        recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);


                    }
                }
            } else {
                empty1.setVisibility(View.VISIBLE);
            }
            // The progress dialog is dismissed only when the try block finishes; an exception
            // skips this call.
            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return promoList;
    }

    /**
     * Same steps as getpromo for the "upcoming_promo_list" section, returning MovieModel objects
     * for the second row.
     */
    private List<MovieModel> getMovie(String result) {
        List<MovieModel> MovieModelList = new ArrayList<MovieModel>();

        try {
            Log.d("response tweed", result);
            //create the json object
            JSONObject root = new JSONObject(result);

            JSONObject responseJson = root.getJSONObject("response");
            JSONObject promoListJson = responseJson.getJSONObject("upcoming_promo_list");
            if (promoListJson.getString("message_code").equals("1")) {
                //obtaine user Array

                JSONArray jsonArray = promoListJson.getJSONArray("upcoming_program");
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The visibility calls are made on every pass; they only take effect on
                        // the first one.
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);

                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        String id = itemJson.getString("id");
                        String language_name = itemJson.getString("language_name");
                        String channel_name = itemJson.getString("channel_name");
                        String category_name = itemJson.getString("category_name");
                        String type_name = itemJson.getString("type_name");
                        String interval = itemJson.getString("interval");
                        String channel_logo = itemJson.getString("channel_logo");
                        String promo_image = itemJson.getString("promo_image");
                        String title = itemJson.getString("title");


                        String promo_date = itemJson.getString("promo_date");
                        String promo_time = itemJson.getString("promo_time");
                        String priority = itemJson.getString("priority");
                        String notification = itemJson.getString("notification");
                        String overall_rating = itemJson.getString("overall_rating");

                        String total_likes = itemJson.getString("total_likes");
                        String total_dislikes = itemJson.getString("total_dislikes");
                        String rating = itemJson.getString("rating");
                        String favourite = itemJson.getString("favourite");

                        //parse json data


                        MovieModel m = new MovieModel();
                        m.setId(id);
                        m.setLanguage_name(language_name);
                        m.setChannel_name(channel_name);
                        m.setPromo_image(promo_image);
                        m.setTotal_likes(total_likes);
                        m.setTotal_dislikes(total_dislikes);
                        m.setRating(rating);
                        m.setOverall_rating(overall_rating);
                        m.setFavourite(favourite);
                        m.setPromo_date(promo_date);
                        m.setPromo_time(promo_time);
                        m.setTitle(title);
                        m.setChannel_logo(channel_logo);
                        // These entries are tagged "next" with count "6".
                        m.setTYPE_OF_PROGRAM("next");
                        m.setTYPE_OF_COUNT("6");
                        MovieModelList.add(m);


                        movieAdapter = new MovieAdapter();
                        movieAdapter = movieAdapter.setUsers(getActivity(), MovieModelList);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        movieRecyclerview.setLayoutManager(linearLayoutManager2);
                        movieRecyclerview.setAdapter(movieAdapter);
                        movieRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);
                    }
                }
            } else {
                // When the code is not "1", the empty text is shown and the loading layout hidden;
                // the dialog is still dismissed below.
                empty2.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return MovieModelList;
    }

    /**
     * Same steps as getMovie for the "next_promo_list" section, returning SerialModel objects for
     * the third row.
     */
    private List<SerialModel> getSerial(String result) {
        List<SerialModel> SerialModelList = new ArrayList<SerialModel>();

        try {
            Log.d("response tweed", result);
            //create the json object
            JSONObject root = new JSONObject(result);

            JSONObject responseJson = root.getJSONObject("response");
            JSONObject promoListJson = responseJson.getJSONObject("next_promo_list");
            if (promoListJson.getString("message_code").equals("1")) {
                //obtaine user Array

                JSONArray jsonArray = promoListJson.getJSONArray("next_program");
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        String id = itemJson.getString("id");
                        String language_name = itemJson.getString("language_name");
                        String channel_name = itemJson.getString("channel_name");
                        String category_name = itemJson.getString("category_name");
                        String type_name = itemJson.getString("type_name");
                        String interval = itemJson.getString("interval");
                        String channel_logo = itemJson.getString("channel_logo");
                        String promo_image = itemJson.getString("promo_image");
                        String title = itemJson.getString("title");


                        String promo_date = itemJson.getString("promo_date");
                        String promo_time = itemJson.getString("promo_time");
                        String priority = itemJson.getString("priority");
                        String notification = itemJson.getString("notification");
                        String overall_rating = itemJson.getString("overall_rating");

                        String total_likes = itemJson.getString("total_likes");
                        String total_dislikes = itemJson.getString("total_dislikes");
                        String rating = itemJson.getString("rating");
                        String favourite = itemJson.getString("favourite");

                        //parse json data


                        SerialModel m = new SerialModel();
                        m.setId(id);
                        m.setLanguage_name(language_name);
                        m.setChannel_name(channel_name);
                        m.setPromo_image(promo_image);
                        m.setTotal_likes(total_likes);
                        m.setTotal_dislikes(total_dislikes);
                        m.setRating(rating);
                        m.setOverall_rating(overall_rating);
                        m.setFavourite(favourite);
                        m.setPromo_date(promo_date);
                        m.setPromo_time(promo_time);
                        m.setTitle(title);
                        m.setChannel_logo(channel_logo);
                        // No program type or count is set on these models, so they hold whatever
                        // defaults SerialModel gives.
                        SerialModelList.add(m);


                        //initialize arrayadapter
                        serialAdapter = new SerialAdapter();
                        serialAdapter = serialAdapter.setUsers(getActivity(), SerialModelList);
                        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(linearLayoutManager3);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }

                }



            }


        else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);

        }

        // Reached on both the "1" branch and the else branch, but skipped if any step above
        // throws.
        progressBar.dismiss();
    } catch(
    Exception e)

    {
        Log.e("ApproveMember", e.getMessage());
    }
        return SerialModelList;
}


    /**
     * Converts density-independent pixels to whole pixels using the screen's display metrics,
     * rounding to the nearest int. On a screen with density 2.0, 8 dp gives 16 px. Calls
     * getResources, so the fragment must be attached.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks after the view is gone, so the task no longer posts page changes to
        // a pager that has been torn down.
        timer.cancel();
    }

    /**
     * Gives items in a grid equal gaps by sharing the spacing between the left and right sides of
     * neighbouring columns, with an option to add outer margins too.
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
            // Position in the adapter; dividing it by spanCount gives the row, and the remainder
            // below gives the column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // Trace with spanCount 3 and spacing 12: left/right come out as 12/4, 8/8 and 4/12 for
            // columns 0, 1 and 2, so each inner gap is 4+8=12 and both outer edges are 12.
            // Multiplying before dividing keeps integer rounding small.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing here; every row gets bottom spacing, so gaps
                // between rows are one spacing wide.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Trace with spanCount 3 and spacing 12: left/right come out as 0/8, 4/4 and 8/0,
                // so inner gaps are 8+4=12 and the outer edges get nothing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, every row except the first gets top spacing, which puts gaps only
                // between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
