/*
 * Shows a serials screen made of a banner slider that advances by itself every five seconds and
 * three horizontal lists for ongoing, upcoming and next items, all filled from JSON over HTTP.
 * onCreateView inflates the layout, reads the language id and unique id from shared preferences,
 * wires the see-all links, and starts a Timer whose task posts a page-advance Runnable to a
 * main-thread Handler. It then sends two Volley GET requests. The welcome_page reply fills
 * slider_image_list and the pager adapter, and the serial reply goes through getAllValue, which
 * passes each section to a builder that fills its RecyclerView or shows that section's empty
 * label. The Timer runs from onCreateView until onDestroyView cancels it.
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
 * Fragment whose views and lists are set up in onCreateView and filled later by the Volley
 * response callbacks, which run on the main thread.
 */
public class SerialFragment extends Fragment {


    /**
     * strBundle holds the "name" argument if one was passed, and lang holds the language read from
     * Session; both are only stored here.
     */
    String strBundle,lang;

    private ViewPager vp_slider;
    /**
     * Banner items filled by getBanner's response; the page-advance Runnable and addBottomDots
     * read its size, so until the reply arrives the size is 0.
     */
    List<BannerModel> slider_image_list;
    private LinearLayout ll_dots;
    SliderPagerAdapter sliderPagerAdapter;

    SliderLayout slider;

    /**
     * One bullet TextView per banner, rebuilt on each addBottomDots call.
     */
    private TextView[] dots;
    ArrayList<String> bannerTitle_list;
    ArrayList<String> bannerTime_list;
    ArrayList<String> bannetDate_list;
    ArrayList<String> bannerLogoList;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;

    private MovieAdapter movieAdapter;

    private SerialAdapter serialAdapter;

    ProgressBar progressBar;

    RelativeLayout animationRelative;

    private RecyclerView recyclerView,movieRecyclerview,serialRecyclerview;

    View view;

    Session session;

    SharedPrefsUtils sharedPrefsUtils;

    SuportClass suportClass;

    /**
     * Empty defaults that are replaced in onCreateView from SharedPrefsUtils before either request
     * URL is built, since both URLs embed these values.
     */
    String languageId="",uniqId="";

    /**
     * empty1, empty2 and empty3 are the "nothing to show" labels for the ongoing, upcoming and
     * next lists; onGoing, upComing and next are the see-all links.
     */
    TextView empty1,empty2,empty3,onGoing,upComing,next;

    TextView text_programs,text_upcoming,tv_next_programm;

    /**
     * Index the slider is moved to on each timer tick; shared between the Runnable and nothing
     * else, and only touched on the main thread through the Handler.
     */
    int page_position = 0;
    /**
     * Created in onCreateView and cancelled in onDestroyView, so its lifetime follows the
     * fragment's view.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated before any findViewById call, because every widget lookup below
        // reads from it.
        view =  inflater.inflate(R.layout.serial_fragment, container, false);
        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);

        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        animationRelative=(RelativeLayout)view.findViewById( R.id.rela_animation);

        // The language id and unique id are read once here, so a preference change only affects
        // requests made after the view is created again.
        sharedPrefsUtils=new SharedPrefsUtils(getActivity());
        languageId =sharedPrefsUtils.getSetLanguage();
        uniqId =sharedPrefsUtils.getUniq_id();

        empty1 = (TextView)view.findViewById( R.id.rvlist1_empty);
        empty2 = (TextView)view.findViewById( R.id.rvlist2_empty);
        empty3 = (TextView)view.findViewById( R.id.rvlist3_empty);
        onGoing=(TextView)view.findViewById(R.id.ongoing_seeall);
        upComing=(TextView)view.findViewById(R.id.up_coming_seeall);
        next=(TextView)view.findViewById(R.id.next_seeall);
        text_programs = (TextView)view.findViewById(R.id.text_ongoing);
        text_upcoming = (TextView)view.findViewById(R.id.text_upcoming_programs);
        tv_next_programm = (TextView) view.findViewById(R.id.text_next_programs);
           // The section headings are set in code, which replaces whatever text the layout gives
           // these three views.
           text_programs.setText("Ongoing Serials");
           text_upcoming.setText("Upcoming Serials");
           tv_next_programm.setText("Next Serials");

        // All three see-all links start SeeAllActivity with the same extras, type "Serial" and
        // count "6", so they open the same screen.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type","Serial");
                intent.putExtra("count","6");
                startActivity(intent);

            }
        });
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type","Serial");
                intent.putExtra("count","6");
                startActivity(intent);

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type","Serial");
                intent.putExtra("count","6");
                startActivity(intent);

            }
        });

        session=new Session(getActivity());
        lang = session.getLanguage();

        // getArguments() is null when the fragment was created without a Bundle, so "name" is read
        // only when arguments exist.
        if (getArguments()!=null){

            strBundle = getArguments().getString("name");
        }


        vp_slider =(ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);

        // The lists are created before getBanner runs, because its response callback appends to
        // slider_image_list.
        slider_image_list=new ArrayList<>();

        bannerLogoList=new ArrayList<String>();
        bannerTime_list=new ArrayList<String>();
        bannetDate_list=new ArrayList<String>();
        bannerTitle_list=new ArrayList<String>();

        // One transformer instance is reused on every tick of the slider Runnable.
        final GateTransformation gateTransformation=new GateTransformation();


        // Created on the thread running onCreateView (the main thread), so posting to it moves the
        // Timer's work onto the UI thread, where ViewPager may be changed.
        final Handler handler=new Handler();
        // advances the banner slider one page, wrapping back to the start
        final Runnable update=new Runnable() {
            @Override
            public void run() {
                // The counter counts up to the list size and then goes back to 0: with three
                // banners the pages requested are 1, 2, 3, 0, 1 and so on, and with no banners
                // loaded yet 0 equals size 0, so it stays at 0.
                if (page_position==slider_image_list.size()){

                    page_position=0;

                }else {
                    page_position=page_position+1;
                }

                vp_slider.setCurrentItem(page_position,true);
                // The transformer is set again on every tick, so it is in place even though the
                // adapter is attached later by getBanner.
                vp_slider.setPageTransformer(true, gateTransformation);

            }
        };


        // The TimerTask runs on the Timer's own background thread; it does no view work itself and
        // only posts the Runnable, first after 100 ms and then every 5000 ms.
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
               handler.post(update);
            }
        },100,5000);



        // The two requests are queued one after the other and their replies can arrive in either
        // order, because each fills separate views.
        getBanner();
        getPromo();

        return view;

    }

    /**
     * Rebuilds the dot row, one black bullet per banner, and colours the bullet at currentpage
     * white. With a non-empty list, currentpage must be between 0 and size minus 1, or the array
     * access throws.
     */
    private void addBottomDots(int currentpage) {
        dots = new TextView[slider_image_list.size()];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);

        }

        // Skipping the highlight on an empty list avoids indexing into a zero-length array.
        if (dots.length > 0)
            dots[currentpage].setTextColor(Color.parseColor("#FFFFFF"));
    }


    /**
     * Fetches the welcome_page JSON and turns each banner entry into a BannerModel for the slider.
     * On failure it logs and passes the VolleyError to SuportClass.ErrorMessage.
     */
    private void getBanner() {

        // The query string is built by plain concatenation, so languageId and uniqId go into the
        // URL exactly as stored.
        String url ="https://www.tvlistings.example/Cpro/api/welcome_page.php?"+"lang_id="+languageId+"&unique_id="+uniqId;


        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getJSONObject throws JSONException if a key is missing, so a reply
                            // lacking "response" or any of the four sections ends in the catch
                            // block and fills nothing.
                            JSONObject responseObject = (jsonObject.getJSONObject("response"));

                            JSONObject banner = (responseObject.getJSONObject("banner"));
                            JSONObject movies = (responseObject.getJSONObject("movies"));
                            JSONObject program = (responseObject.getJSONObject("program"));
                            JSONObject serial = (responseObject.getJSONObject("serial"));

                            // All four message codes are read up front, so a missing message_code
                            // in any section aborts parsing before the banners are read, even
                            // though only bannerCode decides what happens next.
                            String bannerCode = banner.getString("message_code");
                            String moviesCode = movies.getString("message_code");

                            String programCode = program.getString("message_code");

                            String serialCode = serial.getString("message_code");

                            // Any code other than "0" is taken as meaning a "data" array is
                            // present.
                            if (!bannerCode.equals("0")){ JSONArray array = banner.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {

                                    // Every listed key is read with getString, so one entry
                                    // missing any key throws and stops the loop. Entries added
                                    // before it stay in slider_image_list, but the adapter below
                                    // is then never attached.
                                    BannerModel bean = new BannerModel();
                                    JSONObject js1 = array.getJSONObject(i);
                                    String programId = js1.getString("program_id");
                                    String title = js1.getString("title");
                                    String logo = js1.getString("channel_logo");
                                    String promoImage = js1.getString("promo_image");
                                    String promoDate = js1.getString("promo_date");
                                    String promoTime = js1.getString("promo_time");
                                    String overall_rating = js1.getString("overall_rating");
                                    String user_like_dislike = js1.getString("user_like_dislike");
                                    String total_likes = js1.getString("total_likes");
                                    String total_dislikes = js1.getString("total_dislikes");
                                    String rating = js1.getString("rating");
                                    String favourite = js1.getString("favourite");
                                    String remainder = js1.getString("remainder");
                                    String now_playing = js1.getString("now_playing");
                                    bean.setPromo_image(promoImage);
                                    bean.setId(programId);
                                    bean.setChannel_logo(logo);
                                    bean.setTitle(title);
                                    bean.setNow_playing(now_playing);
                                    bean.setOverall_rating(overall_rating);
                                    bean.setUser_like_dislike(user_like_dislike);
                                    bean.setTotal_likes(total_likes);
                                    bean.setTotal_dislikes(total_dislikes);
                                    bean.setRating(rating);
                                    bean.setFavourite(favourite);
                                    bean.setRemainder(remainder);
                                    bean.setPromo_date(promoDate);
                                    bean.setPromo_time(promoTime);
                                    slider_image_list.add(bean);
                                }
                                // The adapter is created only after the loop, so it sees the full
                                // list. The timer keeps running over it from whatever
                                // page_position has reached.
                                sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);

                                vp_slider.setAdapter(sliderPagerAdapter);
                                // The listener's three callbacks are all empty, so page changes
                                // trigger no extra work such as updating the dots.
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

                        // The raw reply is logged after parsing whether or not parsing succeeded.
                        Log.i("NowFragment", "--->" + response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Log.isLoggable checks the level set for this tag, so the failure line is written
                // only when INFO is enabled for "getStateValueFromApi".
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url
                            + " failed" + error.toString());
                }
                // The user-facing error handling is left to SuportClass with the Volley error.
                suportClass.ErrorMessage(error);
            }
        });

        // A new RequestQueue is built for each call rather than shared between getBanner and
        // getPromo.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the serial.php JSON for the current language and unique id and hands the body to
     * getAllValue, which fills the three lists.
     */
    private void getPromo() {
        String url ="https://www.tvlistings.example/Cpro/api/serial.php?"+"lang_id="+languageId+"&unique_id="+uniqId;


        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                    try {
                            // A JSONException from getAllValue stops at the first failing section;
                            // sections already built stay on screen and the rest keep their layout
                            // state.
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
                    Log.i("getStateValueFromApi", "Call to " + url
                            + " failed" + error.toString());
                }
                suportClass.ErrorMessage(error);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);



    }


    /**
     * Splits the serial reply into its three sections and, for each one, either calls its builder
     * when message_code is "1" or shows that section's empty label and hides the loading
     * animation. For example, ongoing "1", upcoming "0" and next "1" fill the first and third
     * lists and show empty2.
     */
    public void getAllValue(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject responseObject = (jsonObject.getJSONObject("response"));
        JSONObject ongoing_promo_list = (responseObject.getJSONObject("ongoing_promo_list"));
        JSONObject upComing_promo_list = (responseObject.getJSONObject("upcoming_promo_list"));
        JSONObject next_promo_list = (responseObject.getJSONObject("next_promo_list"));

        // Both codes are read before the ongoing section is handled, so a missing message_code in
        // either of them throws before any list is filled.
        String nextMessage = next_promo_list.getString("message_code");
        String upcomingMessage = upComing_promo_list.getString("message_code");

        // Only the exact string "1" counts as having data; any other value, including "0", takes
        // the empty branch.
        if (ongoing_promo_list.getString("message_code").equals("1")) {
                OnGoingMethod(ongoing_promo_list);
            }else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (upcomingMessage.equals("1")) {
                UpComingMethod(upComing_promo_list);
            }else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }
        if (nextMessage.equals("1")) {
                NextMethod(next_promo_list);
        }else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Builds Promo items from "ongoing_program" and shows them in recyclerView through
     * HomeFragmentRecyler2Adapter. Every entry must have all thirteen keys read below, or
     * getString throws out to getAllValue's caller.
     */
    private void OnGoingMethod(JSONObject ongoing_promo_list) throws JSONException {

        // The list is made visible before parsing, so with an empty array it stays visible with no
        // adapter and the animation is not hidden here.
        recyclerView.setVisibility(View.VISIBLE);
            List<Promo> list = new ArrayList<>();
            JSONArray array_ongoing = ongoing_promo_list.getJSONArray("ongoing_program");
            for (int i = 0; i < array_ongoing.length(); i++) {
                JSONObject js1 = array_ongoing.getJSONObject(i);
                String programId = js1.getString("program_id");
                String title = js1.getString("title");
                String logo = js1.getString("channel_logo");
                String promoImage = js1.getString("promo_image");
                String promoDate = js1.getString("promo_date");
                String promoTime = js1.getString("promo_time");
                String overall_rating = js1.getString("overall_rating");
                String user_like_dislike = js1.getString("user_like_dislike");
                String total_likes = js1.getString("total_likes");
                String total_dislikes = js1.getString("total_dislikes");
                String rating = js1.getString("rating");
                String favourite = js1.getString("favourite");
                String remainder = js1.getString("remainder");

                Promo bean = new Promo();
                bean.setId(programId);
                bean.setPromo_image(promoImage);
                bean.setTotal_likes(total_likes);
                bean.setTotal_dislikes(total_dislikes);
                bean.setOverall_rating(    overall_rating );
                bean.setFavourite(favourite);
                bean.setPromo_date(promoDate);
                bean.setPromo_time(promoTime);
                bean.setTitle(title);
                bean.setChannel_logo(logo);
                bean.setRemainder(remainder);
                bean.setRating(rating);
                bean.setUser_like_dislike(user_like_dislike);

                // Items built here are tagged "Program" with count "0"; the adapter receives these
                // values on each Promo.
                bean.setTYPE_OF_PROGRAM( "Program" );
                bean.setTYPE_OF_COUNT( "0" );

                list.add( bean );
                // A new adapter and layout manager are attached on every pass with the list built
                // so far, so after the last pass the view holds all items. For example, three
                // entries attach adapters of size 1, 2 and then 3.
                homeFragmentRecyler2Adapter =
                        new HomeFragmentRecyler2Adapter().setUsers(getActivity(), list);


                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                recyclerView.setNestedScrollingEnabled(false);

                // The animation is hidden only inside the loop, which means at least one entry was
                // parsed.
                animationRelative.setVisibility(View.GONE);

            }
    }

    /**
     * Builds MovieModel items from "upcoming_program" and shows them in movieRecyclerview through
     * MovieAdapter, with the same parse rules as OnGoingMethod.
     */
    private void UpComingMethod(JSONObject upComing_promo_list ) throws JSONException {
            movieRecyclerview.setVisibility(View.VISIBLE);
            JSONArray array_upcoming = upComing_promo_list.getJSONArray("upcoming_program");
            List<MovieModel> list=new ArrayList<>();

        for (int y = 0; y < array_upcoming.length(); y++) {
            JSONObject js = array_upcoming.getJSONObject(y);
            String id = js.getString("program_id");
            String title = js.getString("title");
            String logo = js.getString("channel_logo");
            String promoImage = js.getString("promo_image");
            String promoDate = js.getString("promo_date");
            String promoTime = js.getString("promo_time");
            String overall_rating = js.getString("overall_rating");
            String user_like_dislike = js.getString("user_like_dislike");
            String total_likes = js.getString("total_likes");
            String total_dislikes = js.getString("total_dislikes");
            String rating = js.getString("rating");
            String favourite = js.getString("favourite");
            String remainder = js.getString("remainder");

            MovieModel bean = new MovieModel();
            bean.setId(id);
            bean.setPromo_image(promoImage);
            bean.setTotal_likes(total_likes);
            bean.setTotal_dislikes(total_dislikes);
            bean.setOverall_rating(    overall_rating );
            bean.setFavourite(favourite);
            bean.setPromo_date(promoDate);
            bean.setPromo_time(promoTime);
            bean.setTitle(title);
            bean.setChannel_logo(logo);
            bean.setRemainder(remainder);
            bean.setRating(rating);
            bean.setUser_like_dislike(user_like_dislike);

            // Upcoming items are tagged "Movies on TV" with count "0".
            bean.setTYPE_OF_PROGRAM( "Movies on TV" );

            bean.setTYPE_OF_COUNT( "0" );

            list.add( bean );


            // As in OnGoingMethod, the adapter is replaced on each pass, so the final one holds
            // every parsed entry.
            movieAdapter =
                    new MovieAdapter().setUsers(getActivity(), list);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(layoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Builds SerialModel items from "next_program" and shows them in serialRecyclerview through
     * SerialAdapter; an empty array leaves the list visible but empty and the animation unchanged.
     */
    private void NextMethod(JSONObject next_promo_list) throws JSONException {

            serialRecyclerview.setVisibility(View.VISIBLE);

            JSONArray array_next = next_promo_list.getJSONArray("next_program");

            List<SerialModel> list=new ArrayList<>();
            for (int y = 0; y < array_next.length(); y++) {
                JSONObject js = array_next.getJSONObject(y);
                String id = js.getString("program_id");
                String title = js.getString("title");
                String logo = js.getString("channel_logo");
                String promoImage = js.getString("promo_image");
                String promoDate = js.getString("promo_date");
                String promoTime = js.getString("promo_time");
                String overall_rating = js.getString("overall_rating");
                String user_like_dislike = js.getString("user_like_dislike");
                String total_likes = js.getString("total_likes");
                String total_dislikes = js.getString("total_dislikes");
                String rating = js.getString("rating");
                String favourite = js.getString("favourite");
                String remainder = js.getString("remainder");

                SerialModel bean = new SerialModel();
                bean.setId(id);
                bean.setPromo_image(promoImage);
                bean.setTotal_likes(total_likes);
                bean.setTotal_dislikes(total_dislikes);
                bean.setOverall_rating(    overall_rating );
                bean.setFavourite(favourite);
                bean.setPromo_date(promoDate);
                bean.setPromo_time(promoTime);
                bean.setTitle(title);
                bean.setChannel_logo(logo);
                bean.setRemainder(remainder);
                bean.setRating(rating);
                bean.setUser_like_dislike(user_like_dislike);

                // Next items are tagged "Serial" with count "0".
                bean.setTYPE_OF_PROGRAM( "Serial" );

                bean.setTYPE_OF_COUNT( "0" );

                list.add( bean );


                // The adapter is re-created each pass, so the final one holds the whole list.
                serialAdapter =
                        new SerialAdapter().setUsers(getActivity(), list);
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                serialRecyclerview.setLayoutManager(layoutManager);
                serialRecyclerview.setAdapter(serialAdapter);
               serialRecyclerview.setNestedScrollingEnabled(false);
                animationRelative.setVisibility(View.GONE);

            }
        }


    /**
     * Parses the ongoing section of a reply with a different entry shape (keys such as "id",
     * "language_name" and "channel_name") into Promo items, fills recyclerView and returns the
     * list. Any exception, including a missing key, is caught and logged, and the list built so
     * far is returned.
     */
    private List<Promo> getpromo(String response) {
        List<Promo> list = new ArrayList<>();
        try {

            JSONObject jsonObject = null;
            Log.d("response tweed", response);
            jsonObject = new JSONObject( response );

            JSONObject responseObject = (jsonObject.getJSONObject("response")
            );
            JSONObject ongoing_promo_list =responseObject.getJSONObject("ongoing_promo_list");

           String  mess_code= ongoing_promo_list.getString("message_code");

            if (mess_code.equals("1")) {
                JSONArray array_ongoing = ongoing_promo_list.getJSONArray("ongoing_program");

                // A first element whose text is "null" hides the list. get(0) on an empty array
                // throws, which the catch handles, so progressBar.dismiss is then skipped.
                if (array_ongoing.get(0).toString().equals("null")) {
                    recyclerView.setVisibility( View.GONE );

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);

                    // The adapter is re-attached on each pass with the growing list, as in
                    // OnGoingMethod.
                    for (int x=0;x < array_ongoing.length();x++){

                           JSONObject js1 = array_ongoing.getJSONObject(x);
                           String id = js1.getString("id");
                           String language_name = js1.getString("language_name");
                           String channel_name = js1.getString("channel_name");
                           String category_name = js1.getString("category_name");
                           String type_name = js1.getString("type_name");
                           String interval = js1.getString("interval");
                           String channel_logo = js1.getString("channel_logo");
                           String promo_image = js1.getString("promo_image");
                           String title = js1.getString("title");
                           String promo_date = js1.getString("promo_date");
                           String promo_time = js1.getString("promo_time");
                           String priority = js1.getString("priority");
                           String notification = js1.getString("notification");
                           String overall_rating = js1.getString("overall_rating");
                           String total_likes = js1.getString("total_likes");
                           String total_dislikes = js1.getString("total_dislikes");
                           String rating = js1.getString("rating");
                           String favourite = js1.getString("favourite");


                           Promo bean = new Promo();
                           bean.setId(id);
                           bean.setLanguage_name(language_name);
                           bean.setChannel_name(channel_name);
                           bean.setPromo_image(promo_image);

                           bean.setTotal_likes(total_likes);
                           bean.setTotal_dislikes(total_dislikes);
                           bean.setOverall_rating(overall_rating);
                           bean.setFavourite(favourite);
                           bean.setPromo_date(promo_date);
                           bean.setPromo_time(promo_time);
                           bean.setTitle(title);
                           bean.setChannel_logo(channel_logo);
                           bean.setTYPE_OF_PROGRAM("ongoing");
                           // Items from this path are tagged "ongoing" with count "6".
                           bean.setTYPE_OF_COUNT("6");


                           list.add(bean);


                           homeFragmentRecyler2Adapter =
                                   new HomeFragmentRecyler2Adapter().setUsers(getActivity(), list);


                           LinearLayoutManager layoutManager =
                                   new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                           recyclerView.setLayoutManager(layoutManager);
                           recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                           recyclerView.setNestedScrollingEnabled(false);
                           animationRelative.setVisibility(View.GONE);

                       }

                       }
            }else {

                empty1.setVisibility(View.VISIBLE);

            }

            // Reached only when no exception occurred before it.
            progressBar.dismiss();


        } catch (Exception e) {
            // Logs only the exception message under the "ApproveMember" tag.
            Log.e("ApproveMember", e.getMessage());
        }



        return list;
    }

    /**
     * Parses the upcoming section of the same alternate shape into MovieModel items for
     * movieRecyclerview and returns them; exceptions are caught and logged, and the partial list
     * is returned.
     */
    private List<MovieModel> getMovie(String response) {
        List<MovieModel> list = new ArrayList<>();

        try {


            JSONObject jsonObject = null;
            Log.d("response tweed", response);
            jsonObject = new JSONObject( response );
            JSONObject responseObject = (jsonObject.getJSONObject("response")
            );

            JSONObject upcoming_promo_list = responseObject.getJSONObject("upcoming_promo_list");
            String mess_code = upcoming_promo_list.getString("message_code");

            if (mess_code.equals("1")) {
                JSONArray array_upcoming = upcoming_promo_list.getJSONArray("upcoming_program");

                // When the first element reads "null", recyclerView is the view hidden in this
                // branch.
                if (array_upcoming.get(0).toString().equals("null")) {
                    recyclerView.setVisibility( View.GONE );

                } else {
                    // Visibility is set inside the loop, so it changes only when at least one
                    // entry exists.
                    for (int y=0;y < array_upcoming.length();y++){
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                    JSONObject js1 = array_upcoming.getJSONObject(y);
                    String id = js1.getString("id");
                    String language_name = js1.getString("language_name");
                    String channel_name = js1.getString("channel_name");
                    String category_name = js1.getString("category_name");
                    String type_name = js1.getString("type_name");
                    String interval = js1.getString("interval");
                    String channel_logo = js1.getString("channel_logo");
                    String promo_image = js1.getString("promo_image");
                    String title = js1.getString("title");
                    String promo_date = js1.getString("promo_date");
                    String promo_time = js1.getString("promo_time");
                    String priority = js1.getString("priority");
                    String notification = js1.getString("notification");
                    String overall_rating = js1.getString("overall_rating");
                    String total_likes = js1.getString("total_likes");
                    String total_dislikes = js1.getString("total_dislikes");
                    String rating = js1.getString("rating");
                    String favourite = js1.getString("favourite");

                    MovieModel bean = new MovieModel();
                    bean.setId(id);
                    bean.setLanguage_name(language_name);
                    bean.setChannel_name(channel_name);
                    bean.setPromo_image(promo_image);
                    bean.setTotal_likes(total_likes);
                    bean.setTotal_dislikes(total_dislikes);
                    bean.setRating( rating );

                    bean.setOverall_rating(overall_rating);
                    bean.setFavourite(favourite);
                    bean.setPromo_date(promo_date);
                    bean.setPromo_time(promo_time);
                    bean.setTitle(title);
                    bean.setChannel_logo(channel_logo);
                    // Items from this path are tagged "next" with count "6".
                    bean.setTYPE_OF_PROGRAM( "next" );
                    bean.setTYPE_OF_COUNT( "6" );

                    list.add(bean);
                    movieAdapter =
                            new MovieAdapter().setUsers(getActivity(), list);
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    movieRecyclerview.setLayoutManager(layoutManager);
                    movieRecyclerview.setAdapter(movieAdapter);
                    movieRecyclerview.setNestedScrollingEnabled(false);
                    animationRelative.setVisibility(View.GONE);


                }}}else {

                empty2.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }

            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }



        return list;
    }

    /**
     * Parses the next section of the same alternate shape into SerialModel items for
     * serialRecyclerview; unlike the other two parsers it sets no program type or count on the
     * items.
     */
    private List<SerialModel> getSerial(String response) {
        List<SerialModel> list = new ArrayList<>();

        try {


            JSONObject jsonObject = null;
            Log.d("response tweed", response);
            jsonObject = new JSONObject( response );
            JSONObject responseObject = (jsonObject.getJSONObject("response")
            );

            JSONObject next_promo_list = (responseObject.getJSONObject("next_promo_list"));
            String mess_code = next_promo_list.getString("message_code");

            if (mess_code.equals("1")) {
                JSONArray array_next = next_promo_list.getJSONArray("next_program");

                // When the first element reads "null", recyclerView is the view hidden in this
                // branch; an empty array throws here and ends in the catch.
                if (array_next.get(0).toString().equals("null")) {
                    recyclerView.setVisibility( View.GONE );

                } else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                empty3.setVisibility(View.GONE);
                for (int y=0;y < array_next.length();y++){
                    JSONObject js1 = array_next.getJSONObject(y);
                    String id = js1.getString("id");
                    String language_name = js1.getString("language_name");
                    String channel_name = js1.getString("channel_name");
                    String category_name = js1.getString("category_name");
                    String type_name = js1.getString("type_name");
                    String interval = js1.getString("interval");
                    String channel_logo = js1.getString("channel_logo");
                    String promo_image = js1.getString("promo_image");
                    String title = js1.getString("title");
                    String promo_date = js1.getString("promo_date");
                    String promo_time = js1.getString("promo_time");
                    String priority = js1.getString("priority");
                    String notification = js1.getString("notification");
                    String overall_rating = js1.getString("overall_rating");
                    String total_likes = js1.getString("total_likes");
                    String total_dislikes = js1.getString("total_dislikes");
                    String rating = js1.getString("rating");
                    String favourite = js1.getString("favourite");

                    SerialModel bean = new SerialModel();
                    bean.setId(id);
                    bean.setLanguage_name(language_name);
                    bean.setChannel_name(channel_name);
                    bean.setPromo_image(promo_image);
                    bean.setTotal_likes(total_likes);
                    bean.setTotal_dislikes(total_dislikes);
                    bean.setRating(rating);

                    bean.setOverall_rating(overall_rating);
                    bean.setFavourite(favourite);
                    bean.setPromo_date(promo_date);
                    bean.setPromo_time(promo_time);
                    bean.setTitle(title);
                    bean.setChannel_logo(channel_logo);
                    // Each item is added before the adapter is rebuilt, so the adapter attached on
                    // the last pass holds every entry.
                    list.add(bean);
                    serialAdapter =
                            new SerialAdapter().setUsers(getActivity(), list);
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    serialRecyclerview.setLayoutManager(layoutManager);
                    serialRecyclerview.setAdapter(serialAdapter);
                    serialRecyclerview.setNestedScrollingEnabled(false);
                    animationRelative.setVisibility(View.GONE);


                }}}else {

                empty3.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }

            progressBar.dismiss();

        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }



        return list;
    }



    /**
     * Ends the slider timer together with the view, so no more ticks post work that would move a
     * destroyed pager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // timer is always set in onCreateView, which runs before this method, so it is not null
        // here.
        timer.cancel();
    }

    /**
     * Spaces grid items evenly by giving each column a share of the spacing based on its column
     * index, using integer maths. With spanCount 3, spacing 30 and includeEdge true, columns 0, 1
     * and 2 get left/right of 30/10, 20/20 and 10/30, so every inner gap and both outer edges are
     * 30. With includeEdge false they get 0/20, 10/10 and 20/0, so inner gaps are 30 and outer
     * edges are 0.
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
            // The column comes from the adapter position, which assumes items fill rows left to
            // right with spanCount items per row.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges included, the first row also gets top spacing and every item gets bottom
            // spacing, so the grid is padded on all four sides.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Positions below spanCount are in the first row.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, only rows after the first get top spacing, so the grid's outer
                // border has none.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // This leaves the first row flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display's density and rounds the
     * result: 8 dp at density 2.0 gives 16 px, and at 1.5 gives 12 px. It calls getResources(), so
     * the fragment must be attached to an activity.
     */
    private int dpToPx(int dp) {
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

}
