/*
 * Shows a hit-movies screen: a banner slider at the top and three horizontal lists headed ongoing,
 * upcoming and next, each with its own empty-state text. onCreateView binds every view, reads the
 * language and unique id from shared preferences, starts a timer that advances the slider on the
 * main thread, and then sends two Volley requests on a queue owned by this fragment. The banner
 * response fills slider_image_list and the ViewPager adapter. getAllValue splits the second
 * response into three sections, and each section either fills its RecyclerView or shows its empty
 * text. onDestroyView cancels the timer and stops the queue, pairing with the setup in
 * onCreateView.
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
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.SeeAllActivity;
import com.ralneza.tvpromo.activity.SeeAllActivityNew;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MegahitMoviesFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; every findViewById lookup in this fragment goes through
     * it.
     */
    View view;
    ProgressBar progressBar;
    Session session;
    /**
     * strBundle holds the "name" argument and is set only when the fragment was given arguments;
     * lang comes from Session.
     */
    String strBundle, lang;
    private ViewPager vp_slider;
    SliderPagerAdapter sliderPagerAdapter;
    /**
     * Banner models from the banner response. The slider timer reads its size to decide when to
     * wrap, and addBottomDots sizes its dots from it. It is created empty before the timer starts,
     * so the timer never sees null.
     */
    List<BannerModel> slider_image_list;
    /**
     * Rebuilt from scratch on every addBottomDots call, with one bullet per banner.
     */
    private TextView[] dots;
    /**
     * recyclerView (rvList) holds the ongoing section, movieRecyclerview (rvList2) the upcoming
     * section, and serialRecyclerview (rvList3) the next section.
     */
    private RecyclerView recyclerView, movieRecyclerview, serialRecyclerview;
    /**
     * Loading overlay. It is hidden when a banner or promo response is handled and on any request
     * error, so whichever callback comes first removes it.
     */
    RelativeLayout animationRelative;

    /**
     * Both ids are read from SharedPrefsUtils in onCreateView and appended as raw query parameters
     * to both request URLs, so they must be set before getBanner and getPromo run.
     */
    String languageId = "";
    String uniqId = "";
    /**
     * Index of the slider page the timer last moved to. Only the timer runnable changes it, and it
     * runs from 0 up to slider_image_list.size() inclusive.
     */
    int page_position = 0;
    ArrayList<String> bannerLogoList;
    ArrayList<String> bannerTime_list;
    ArrayList<String> bannetDate_list, bannerTitle_list;

    TextView text_programs, text_upcoming, tv_next_programm;
    SuportClass suportClass;
    TextView upComing, onGoing, next;
    SharedPrefsUtils sharedPrefsUtils;
    SliderLayout slider;
    private LinearLayout ll_dots;
    private SerialAdapter serialAdapter;
    private MovieAdapter movieAdapter;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    /**
     * A new timer is created in each onCreateView and cancelled in onDestroyView, so each view
     * instance has its own timer.
     */
    private Timer timer;
    /**
     * Created per view in onCreateView, before the two requests are queued, and stopped in
     * onDestroyView.
     */
    RequestQueue requestQueue;
    /**
     * Empty-state labels for the ongoing, upcoming and next lists, in that order; a section's
     * label is shown when its message_code is not "1".
     */
    TextView empty1, empty2, empty3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; all setup happens in onCreateView, once a view exists.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to the container itself.
        view = inflater.inflate(R.layout.moviefragment, container, false);
        progressBar = new ProgressBar(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        suportClass = new SuportClass(getActivity());
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        text_programs = (TextView) view.findViewById(R.id.text_programs);
        text_upcoming = (TextView) view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = (TextView) view.findViewById(R.id.text_next_program);
        onGoing = (TextView) view.findViewById(R.id.ongoing_seeall);
        upComing = (TextView) view.findViewById(R.id.up_coming_seeall);
        next = (TextView) view.findViewById(R.id.next_seeall);

        // The language and unique id must be read here, before getBanner and getPromo build their
        // URLs from them.
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        // These headings are set in code, so they replace any text the layout gives these views.
        text_programs.setText("Ongoing Hit Movies on TV");
        text_upcoming.setText("Upcoming Hit Movies on TV");
        tv_next_programm.setText("Next Hit Movies on TV");
        // The three links open SeeAllActivityNew with identical extras, so the receiving screen
        // cannot tell them apart from these extras.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivityNew.class);
                intent.putExtra("type","Mega Hit Movies");
                intent.putExtra("count","1");
                startActivity(intent);
            }
        });
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SeeAllActivityNew.class);
                intent.putExtra("type","Mega Hit Movies");
                intent.putExtra("count","1");
                startActivity(intent);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(),SeeAllActivityNew.class);
                intent.putExtra("type","Mega Hit Movies");
                intent.putExtra("count","1");
                startActivity(intent);
            }
        });

        // The empty labels are bound before any request is sent, because the response callbacks
        // toggle them.
        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        empty2= (TextView) view.findViewById(R.id.rvlist2_empty);
        empty3 = (TextView) view.findViewById(R.id.rvlist3_empty);




        session = new Session(getActivity());
        lang = session.getLanguage();


        // getArguments() is null when the fragment was created without a bundle, so strBundle
        // stays null in that case.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");

        }
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // The slider list and the helper lists start empty on every view creation, so a recreated
        // view does not keep banners from an earlier one.
        slider_image_list = new ArrayList<BannerModel>();

        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();
        // One transformer instance is shared by every timer tick instead of building a new one
        // each time.
        final DepthTransformation depthTransformation = new DepthTransformation();

        // Advances the banner slider every five seconds
        final Handler handler = new Handler();
        // Trace with 3 banners: page_position runs 1, 2, 3, 0, 1 and so on. Index 3 is past the
        // last page, and ViewPager clamps it to page 2. Before the banner response the list is
        // empty, so page_position stays 0 on every tick.
        final Runnable update = new Runnable() {
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // The page transformer is set again on each tick, after the page change has been
                // requested.
                vp_slider.setPageTransformer(true, depthTransformation);
            }
        };

        // TimerTask.run executes on the timer's own background thread. It only posts the runnable
        // to a Handler made on the main thread in onCreateView, because ViewPager may only be
        // touched on the main thread.
        timer = new Timer();
        // The first tick comes 100 ms after scheduling, then one every 5000 ms, until
        // onDestroyView cancels the timer.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // The queue must exist before getBanner and getPromo run, because both add their request
        // to it.
        requestQueue = Volley.newRequestQueue(getActivity());
        // The two requests are independent and their responses can arrive in either order; each
        // callback hides the loading overlay itself.
        getBanner();
        getPromo();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        requestQueue.stop();
    }

    /**
     * Rebuilds the dot indicator: one black bullet per banner, with the dot at currentPage turned
     * white. Example: 4 banners and currentPage 2 give four dots, with the third one white.
     * currentPage must be below the banner count, and the length check only covers the case with
     * no banners.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            // Html.fromHtml turns the numeric HTML entity into a bullet character shown by the
            // TextView.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
   }

    /**
     * Requests the banner list and fills the slider from it. The URL carries the stored language
     * id and unique id with no encoding.
     */
    private void getBanner() {

        String url = "https://www.promo-service.example/api/home1.php?lang_id=" + languageId + "&unique_id=" + uniqId;

        StringRequest stringRequest = new StringRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response must hold response.banner.message_code; if any of these
                            // is absent, a JSONException is thrown and handled by the catch below.
                            JSONObject response_obj = jsonObject.getJSONObject("response");
                            JSONObject banner_obj = response_obj.getJSONObject("banner");
                            String code = banner_obj.getString("message_code");
                            // A code of "0" means there are no banners and nothing is shown. Any
                            // other value, including an unexpected one, goes on to read the data
                            // array.
                            if (!code.equals("0")) {

                                JSONArray data_array = banner_obj.getJSONArray("data");
                                for (int i = 0; i < data_array.length(); i++) {
                                    JSONObject data_obj = data_array.getJSONObject(i);
                                    // Every listed key is required. getString throws on an absent
                                    // key, which exits the loop: banners added so far stay in
                                    // slider_image_list, but no adapter is set and the overlay
                                    // stays visible.
                                    String program_id = data_obj.getString("program_id");
                                    String title = data_obj.getString("title");
                                    String channel_logo = data_obj.getString("channel_logo");
                                    String promo_image = data_obj.getString("promo_image");
                                    String promo_date = data_obj.getString("promo_date");
                                    String promo_time = data_obj.getString("promo_time");
                                    String overall_rating = data_obj.getString("overall_rating");
                                    String user_like_dislike = data_obj.getString("user_like_dislike");
                                    String total_likes = data_obj.getString("total_likes");
                                    String total_dislikes = data_obj.getString("total_dislikes");
                                    String rating = data_obj.getString("rating");
                                    String favourite = data_obj.getString("favourite");
                                    String remainder = data_obj.getString("remainder");

                                    String now_playing = data_obj.getString("now_playing");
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

                                    // Banners are appended to the shared list, which holds only
                                    // this view's banners because onCreateView recreates it.
                                    slider_image_list.add(bannerModel);
                                }
                                // The adapter is built only once, after the loop, over the
                                // complete list.
                                sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);
                                // The overlay is hidden only after the slider has an adapter, so
                                // the banners are ready when it disappears.
                                animationRelative.setVisibility(View.GONE);
                                // All three callbacks are empty, so a manual swipe does not update
                                // page_position, and the next timer tick moves on from the timer's
                                // own index.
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
                        // The raw response is logged whether or not parsing succeeded.
                        Log.i("NowFragment", "--->" + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure is logged only when the tag's level allows INFO.
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed"
                                    + error.toString());
                        }
                        // The overlay is hidden on failure too, so the screen is not left in a
                        // loading state. SuportClass then reports the Volley error.
                        animationRelative.setVisibility(View.GONE);
                        suportClass.ErrorMessage(error);

                    }
                }
        );
        requestQueue.add(stringRequest);
    }




    /**
     * Requests the three promo sections in one call and hands the body to getAllValue. It follows
     * the same error path as getBanner.
     */
    private void getPromo() {


        String url = "https://www.promo-service.example/api/popular.php?lang_id=" + languageId + "&unique_id=" + uniqId;

        StringRequest stringRequest = new StringRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // If getAllValue throws partway through, sections already filled stay
                            // as they are, and the overlay may stay visible because getAllValue
                            // hides it only at its end.
                            getAllValue(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.i("NowFragment", "--->" + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed"
                                    + error.toString());
                        }
                        animationRelative.setVisibility(View.GONE);
                        suportClass.ErrorMessage(error);

                    }
                }
        );
        requestQueue.add(stringRequest);


    }

    /**
     * All three section objects and their codes are read before any list is touched, so a response
     * missing any section throws before the UI changes. Only the code "1" fills a section.
     * Example: ongoing "1", upcoming "0", next "1" fills lists one and three and shows empty2.
     */
    public void getAllValue(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject response_obj = jsonObject.getJSONObject("response");
        JSONObject ongoing = response_obj.getJSONObject("ongoing_promo_list");
        JSONObject upcoming = response_obj.getJSONObject("upcoming_promo_list");
        JSONObject next = response_obj.getJSONObject("next_promo_list");
        String nextCode = next.getString("message_code");
        String upCode = upcoming.getString("message_code");
        String onCode = ongoing.getString("message_code");
        if(onCode.equals("1")) {
            OnGoingMethod(ongoing);
        }else{
            empty1.setVisibility(View.VISIBLE);
        }
        if(upCode.equals("1")) {
            UpComingMethod(upcoming);
        }else{
            empty2.setVisibility(View.VISIBLE);
        }

        if(nextCode.equals("1")) {
            NextMethod(next);
        }else{
            empty3.setVisibility(View.VISIBLE);
        }
        // Hiding the overlay here, after all three sections, is the normal end of the promo path.
        animationRelative.setVisibility(View.GONE);

    }

    /**
     * Builds the ongoing list from the ongoing_program array and shows it in recyclerView. A new
     * adapter and layout manager are set on every pass, so after the last pass the adapter covers
     * all items. An empty array leaves the list visible but without an adapter.
     */
    private void OnGoingMethod(JSONObject ongoing) throws JSONException {

        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> data = new ArrayList<Promo>();

         // Each section uses its own array key: ongoing_program here, upcoming_program and
         // next_program in the methods below.
         JSONArray data_array = ongoing.getJSONArray("ongoing_program");
        for (int i = 0; i < data_array.length(); i++) {
            JSONObject data_obj = data_array.getJSONObject(i);
            String program_id = data_obj.getString("program_id");
            String title = data_obj.getString("title");
            String channel_logo = data_obj.getString("channel_logo");
            String promo_image = data_obj.getString("promo_image");
            String promo_date = data_obj.getString("promo_date");
            String promo_time = data_obj.getString("promo_time");
            // Each of these keys is required, since getString throws on an absent key. That stops
            // the loop and leaves the list showing the items added so far.
            String overall_rating = data_obj.getString("overall_rating");
            String user_like_dislike = data_obj.getString("user_like_dislike");
            String total_likes = data_obj.getString("total_likes");
            String total_dislikes = data_obj.getString("total_dislikes");
            String rating = data_obj.getString("rating");
            String favourite = data_obj.getString("favourite");
            String remainder = data_obj.getString("remainder");

            Promo promo = new Promo();
            promo.setId(program_id);
            promo.setPromo_image(promo_image);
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
            promo.setUser_like_dislike(user_like_dislike);
            // Items from this path are tagged "Program" with count "0"; getpromo tags its items
            // "ongoing" with count "1" instead.
            promo.setTYPE_OF_PROGRAM("Program");
            promo.setTYPE_OF_COUNT("0");




            data.add(promo);
            // The adapter is recreated over the growing list on every iteration, not once after
            // the loop.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), data);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Same steps as OnGoingMethod for the upcoming section: it builds MovieModel items tagged
     * "Movies on TV" with count "0" and shows them in movieRecyclerview.
     */
    private void UpComingMethod(JSONObject upcoming) throws JSONException {

        movieRecyclerview.setVisibility(View.VISIBLE);

      JSONArray data_array = upcoming.getJSONArray("upcoming_program");
        List<MovieModel> data = new ArrayList<MovieModel>();
        for (int i = 0; i < data_array.length(); i++) {
            JSONObject data_obj = data_array.getJSONObject(i);
            String program_id = data_obj.getString("program_id");
            String title = data_obj.getString("title");
            String channel_logo = data_obj.getString("channel_logo");
            String promo_image = data_obj.getString("promo_image");
            String promo_date = data_obj.getString("promo_date");
            String promo_time = data_obj.getString("promo_time");
            String overall_rating = data_obj.getString("overall_rating");
            String user_like_dislike = data_obj.getString("user_like_dislike");
            String total_likes = data_obj.getString("total_likes");
            String total_dislikes = data_obj.getString("total_dislikes");
            String rating = data_obj.getString("rating");
            String favourite = data_obj.getString("favourite");
            String remainder = data_obj.getString("remainder");

            MovieModel movieModel = new MovieModel();
            movieModel.setId(program_id);
            movieModel.setPromo_image(promo_image);
            movieModel.setTotal_likes(total_likes);
            movieModel.setTotal_dislikes(total_dislikes);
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

            data.add(movieModel);

            movieAdapter = new MovieAdapter().setUsers(getActivity(), data);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(mLayoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Same steps as OnGoingMethod for the next section: it builds SerialModel items tagged
     * "Serial" with count "0" and shows them in serialRecyclerview.
     */
    private void NextMethod(JSONObject next) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray data_array = next.getJSONArray("next_program");
        List<SerialModel> data = new ArrayList<SerialModel>();
        for (int i = 0; i < data_array.length(); i++) {
            JSONObject data_obj = data_array.getJSONObject(i);
            String program_id = data_obj.getString("program_id");
            String title = data_obj.getString("title");
            String channel_logo = data_obj.getString("channel_logo");
            String promo_image = data_obj.getString("promo_image");
            String promo_date = data_obj.getString("promo_date");
            String promo_time = data_obj.getString("promo_time");
            String overall_rating = data_obj.getString("overall_rating");
            String user_like_dislike = data_obj.getString("user_like_dislike");
            String total_likes = data_obj.getString("total_likes");
            String total_dislikes = data_obj.getString("total_dislikes");
            String rating = data_obj.getString("rating");
            String favourite = data_obj.getString("favourite");
            String remainder = data_obj.getString("remainder");

            SerialModel serialModel = new SerialModel();
            serialModel.setId(program_id);
            serialModel.setPromo_image(promo_image);
            serialModel.setTotal_likes(total_likes);
            serialModel.setTotal_dislikes(total_dislikes);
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

            data.add(serialModel);
            serialAdapter = new SerialAdapter().setUsers(getActivity(), data);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(mLayoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the next section in a different item format, keyed by id with language, channel and
     * category names, into SerialModel items tagged "next" with count "1". It shows them in
     * serialRecyclerview and returns the list. Any exception is caught and logged, and the items
     * parsed so far are returned.
     */
    private List<SerialModel> getSerial(String response) {
        List<SerialModel> data = new ArrayList<SerialModel>();

        try {
            JSONObject jsonObject =null;
            Log.d("response tweed", response);
            jsonObject = new JSONObject(response);
            JSONObject response_obj = jsonObject.getJSONObject("response");
            JSONObject next = response_obj.getJSONObject("next_promo_list");
            String code = next.getString("message_code");
            if (code.equals("1")) {


                JSONArray data_array = next.getJSONArray("next_program");
                // get(0) throws on an empty array, which sends control to the catch. A JSON null
                // first element has the string form "null", which this check detects.
                Object first =  data_array.get(0);
                String firstValue = first.toString();
                if(firstValue.equals("null")){

                    recyclerView.setVisibility(View.GONE);
                }else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);

                    for (int i = 0; i < data_array.length(); i++) {
                        JSONObject data_obj = data_array.getJSONObject(i);
                        // Several values read here are never stored on the model, but getString
                        // still makes each key required.
                        String id = data_obj.getString("id");
                        String language_name = data_obj.getString("language_name");
                        String channel_name = data_obj.getString("channel_name");
                        String category_name = data_obj.getString("category_name");
                        String type_name = data_obj.getString("type_name");
                        String interval = data_obj.getString("interval");
                        String channel_logo = data_obj.getString("channel_logo");
                        String promo_image = data_obj.getString("promo_image");
                        String title = data_obj.getString("title");
                        String promo_date = data_obj.getString("promo_date");
                        String promo_time = data_obj.getString("promo_time");
                        String priority = data_obj.getString("priority");
                        String notification = data_obj.getString("notification");
                        String overall_rating = data_obj.getString("overall_rating");
                        String total_likes = data_obj.getString("total_likes");
                        String total_dislikes = data_obj.getString("total_dislikes");
                        // The "rating" field is stored as the overall rating below.
                        String rating = data_obj.getString("rating");
                        String favourite = data_obj.getString("favourite");


                        SerialModel serialModel = new SerialModel();
                        serialModel.setId(id);
                        serialModel.setLanguage_name(language_name);
                        serialModel.setChannel_name(channel_name);
                        serialModel.setPromo_image(promo_image);
                        serialModel.setPromo_date(promo_date);
                        serialModel.setPromo_time(promo_time);
                        serialModel.setTitle(title);
                        serialModel.setChannel_logo(channel_logo);
                        serialModel.setTotal_likes(total_likes);
                        serialModel.setTotal_dislikes(total_dislikes);
                        serialModel.setOverall_rating(rating);
                        serialModel.setFavourite(favourite);
                        serialModel.setTYPE_OF_PROGRAM("next");
                        serialModel.setTYPE_OF_COUNT("1");

                        data.add(serialModel);
                        serialAdapter = new SerialAdapter().setUsers(getActivity(), data);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(mLayoutManager);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }
            }else{
                empty3.setVisibility(View.VISIBLE);
            }


            // The progress dialog is dismissed only when parsing completes; an exception skips
            // this line.
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return data;
    }

    /**
     * Converts density-independent pixels to pixels for the current screen and rounds the result.
     * Example: 8 dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Spaces grid items so the gaps between columns are equal. With includeEdge false, the outer
     * edges get no spacing. Example with spanCount 3 and spacing 30: includeEdge true gives
     * left/right of 30/10, 20/20 and 10/30 for columns 0 to 2, so every gap is 30. false gives
     * 0/20, 10/10 and 20/0.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division truncates, so when spacing is not a multiple of spanCount the
                // column gaps can differ by a pixel.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With includeEdge true only the first row gets top spacing and every row gets
                // bottom spacing. With includeEdge false every row except the first gets top
                // spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Parses the ongoing section into Promo items tagged "ongoing" with count "1" and shows them
     * in recyclerView. Unlike getSerial and getMovie, it does not check the first element.
     * user_like_dislike and remainder are read, which makes those keys required, but they are not
     * stored.
     */
    private List<Promo> getpromo(String response) {
        List<Promo> data = new ArrayList<Promo>();
        try {
            JSONObject jsonObject = null;
            Log.d("response tweed", response);
            jsonObject = new JSONObject(response);
            JSONObject response_obj = jsonObject.getJSONObject("response");
            JSONObject ongoing = response_obj.getJSONObject("ongoing_promo_list");
            String code = ongoing.getString("message_code");
            if (code.equals("1")) {



                JSONArray data_array = ongoing.getJSONArray("ongoing_program");

                recyclerView.setVisibility(View.VISIBLE);
                empty1.setVisibility(View.GONE);

                for (int i = 0; i < data_array.length(); i++) {
                    JSONObject data_obj = data_array.getJSONObject(i);
                    String program_id = data_obj.getString("program_id");
                    String title = data_obj.getString("title");
                    String channel_logo = data_obj.getString("channel_logo");
                    String promo_image = data_obj.getString("promo_image");
                    String promo_date = data_obj.getString("promo_date");
                    String promo_time = data_obj.getString("promo_time");
                    String overall_rating = data_obj.getString("overall_rating");
                    String user_like_dislike = data_obj.getString("user_like_dislike");
                    String total_likes = data_obj.getString("total_likes");
                    String total_dislikes = data_obj.getString("total_dislikes");
                    String rating = data_obj.getString("rating");
                    String favourite = data_obj.getString("favourite");
                    String remainder = data_obj.getString("remainder");

                    Promo promo = new Promo();
                    promo.setId(program_id);
                    promo.setPromo_image(promo_image);
                    promo.setTotal_likes(total_likes);
                    promo.setTotal_dislikes(total_dislikes);
                    // The overall rating is taken from the "rating" field here, not from
                    // "overall_rating".
                    promo.setOverall_rating(rating);
                    promo.setFavourite(favourite);
                    promo.setPromo_date(promo_date);
                    promo.setPromo_time(promo_time);
                    promo.setTitle(title);
                    promo.setChannel_logo(channel_logo);
                    promo.setTYPE_OF_PROGRAM("ongoing");
                    promo.setTYPE_OF_COUNT("1");
                    data.add(promo);


                    homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), data);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    animationRelative.setVisibility(View.GONE);
                }
            }else {
                // When the code is not "1", the overlay is hidden and the empty label is shown
                // instead.
                animationRelative.setVisibility(View.GONE);
                empty1.setVisibility(View.VISIBLE);
            }
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return data;
    }

    /**
     * Parses the upcoming section in the id-based format into MovieModel items tagged "upcoming"
     * with count "1", shown in movieRecyclerview. Unlike getSerial, it keeps the "overall_rating"
     * field. Exceptions are caught, and the items parsed so far are returned.
     */
    private List<MovieModel> getMovie(String response) {
        List<MovieModel> data = new ArrayList<MovieModel>();

        try {
            JSONObject jsonObject = null;
            Log.d("response tweed", response);
            jsonObject = new JSONObject(response);
            JSONObject response_obj = jsonObject.getJSONObject("response");
            JSONObject upcoming = response_obj.getJSONObject("upcoming_promo_list");
            String code = upcoming.getString("message_code");
            if (code.equals("1")) {


                JSONArray data_array = upcoming.getJSONArray("upcoming_program");
                // As in getSerial, an empty array throws and goes to the catch, and a JSON null
                // first element shows up as the string "null".
                Object first =  data_array.get(0);
                String firstValue = first.toString();
                if(firstValue.equals("null")){

                    recyclerView.setVisibility(View.GONE);
                }else {


                    for (int i = 0; i < data_array.length(); i++) {
                        // The list is made visible and its empty label hidden on every pass of the
                        // loop, not once before it.
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                        JSONObject data_obj = data_array.getJSONObject(i);
                        String id = data_obj.getString("id");
                        String language_name = data_obj.getString("language_name");
                        String channel_name = data_obj.getString("channel_name");
                        String category_name = data_obj.getString("category_name");
                        String type_name = data_obj.getString("type_name");
                        String interval = data_obj.getString("interval");
                        String channel_logo = data_obj.getString("channel_logo");
                        String promo_image = data_obj.getString("promo_image");
                        String title = data_obj.getString("title");
                        String promo_date = data_obj.getString("promo_date");
                        String promo_time = data_obj.getString("promo_time");
                        String priority = data_obj.getString("priority");
                        String notification = data_obj.getString("notification");
                        String overall_rating = data_obj.getString("overall_rating");
                        String total_likes = data_obj.getString("total_likes");
                        String total_dislikes = data_obj.getString("total_dislikes");
                        String rating = data_obj.getString("rating");
                        String favourite = data_obj.getString("favourite");


                        MovieModel movieModel = new MovieModel();
                        movieModel.setId(id);
                        movieModel.setLanguage_name(language_name);
                        movieModel.setChannel_name(channel_name);
                        movieModel.setPromo_image(promo_image);
                        movieModel.setTotal_likes(total_likes);
                        movieModel.setTotal_dislikes(total_dislikes);
                        movieModel.setOverall_rating(overall_rating);
                        movieModel.setFavourite(favourite);
                        movieModel.setPromo_date(promo_date);
                        movieModel.setPromo_time(promo_time);
                        movieModel.setTitle(title);
                        movieModel.setChannel_logo(channel_logo);
                        movieModel.setTYPE_OF_PROGRAM("upcoming");
                        movieModel.setTYPE_OF_COUNT("1");

                        data.add(movieModel);
                        movieAdapter = new MovieAdapter().setUsers(getActivity(), data);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        movieRecyclerview.setLayoutManager(mLayoutManager);
                        movieRecyclerview.setAdapter(movieAdapter);
                        movieRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }
            }else{

                // Any code other than "1" shows the upcoming empty label and removes the overlay.
                empty2.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }


            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }

        return data;
    }


}
