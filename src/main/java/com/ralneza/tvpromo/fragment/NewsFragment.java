/*
 * Builds a news screen with an auto-advancing banner slider and three horizontal promo lists,
 * filled from two HTTP GET requests sent through Volley. onCreateView binds the views, reads the
 * language id and unique id from SharedPrefsUtils, wires the three see-all links, starts a Timer
 * and then calls getBanner and getPromo. getBanner parses the banner section into
 * slider_image_list and attaches it to the ViewPager. The timer's Runnable then steps through that
 * list every five seconds, on the main thread, via a Handler. getPromo hands its response to
 * getAllValue, which routes the ongoing, upcoming and next sections by message_code either to
 * OnGoingMethod, UpComingMethod and NextMethod or to their empty-state texts; onDestroyView stops
 * the timer, and the inner GridSpacingItemDecoration computes even gaps for a grid of columns.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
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
 * Volley delivers both listeners' callbacks on the main thread by default, and slider ticks are
 * posted to a main-thread Handler, so the view and list fields below are read and written from
 * that thread while the Timer's own thread only posts.
 */
public class NewsFragment extends Fragment {

    private static final String TAG = "NowFragment";
    /**
     * Holds the ongoing section, filled by OnGoingMethod, with empty1 as its fallback text.
     */
    private RecyclerView recyclerView;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    ProgressBar progressBar;
    private MovieAdapter movieAdapter;
    /**
     * Holds the upcoming section, filled by UpComingMethod, with empty2 as its fallback text.
     */
    private RecyclerView movieRecyclerview;
    View view;
    private SerialAdapter serialAdapter;
    /**
     * Holds the next section, filled by NextMethod, with empty3 as its fallback text.
     */
    private RecyclerView serialRecyclerview;


    Session session;
    String lang;
    String strBundle;
    SuportClass suportClass;


    /**
     * Banner pager: it gets its adapter in getBanner once the banner data has been parsed, and the
     * timer Runnable moves it; until that response arrives it has no adapter.
     */
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    private TextView[] dots;
    SliderPagerAdapter sliderPagerAdapter;
    /**
     * Banner entries parsed by getBanner, in response order. The timer Runnable compares
     * page_position against its size, so its length sets how far the slider counts before
     * wrapping. A new list is made in each onCreateView, and the shown code only appends to it.
     */
    List<BannerModel> slider_image_list;
    ArrayList<String> bannerLogoList, bannerTime_list, bannetDate_list, bannerTitle_list;
    SliderLayout slider;
    /**
     * Loading view over the lists. It is hidden as soon as any section binds an item or reports a
     * status other than 1, so the first section to do either hides it for all three.
     */
    RelativeLayout animationRelative;

    /**
     * Empty-state texts shown when a section's message_code is not 1: empty1 for ongoing, empty2
     * for upcoming, empty3 for next.
     */
    TextView empty1, empty2, empty3;
    /**
     * See-all links above each section; each one opens SeeAllActivity with the same extras.
     */
    TextView onGoing, upComing, next;
    /**
     * Section headings, set to news wording in onCreateView over whatever text the layout holds.
     */
    TextView text_programs, text_upcoming, tv_next_programm;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Query parameters for both requests, read once per onCreateView from SharedPrefsUtils and
     * percent-encoded into each URL; a changed preference takes effect only the next time the view
     * is created.
     */
    String languageId = "";
    String uniqId = "";

    /**
     * Index the timer Runnable moves the pager to. It lives on the fragment, not on the view, so
     * it carries over if the view is recreated; it is read and written only inside the Runnable,
     * on the main thread.
     */
    int page_position = 0;
    /**
     * Background Timer that drives the slider; a new one is created in each onCreateView and
     * cancelled in onDestroyView, and a cancelled Timer cannot be scheduled again.
     */
    private Timer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself; attaching it here as well would give the view a parent twice.
        view = inflater.inflate(R.layout.news_fragment, container, false);

        // suportClass is used by both request error listeners, so it must exist before getBanner
        // and getPromo are called at the end of this method.
        suportClass = new SuportClass(getActivity());
        progressBar = new ProgressBar(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview = (RecyclerView) view.findViewById(R.id.rvList2);
        serialRecyclerview = (RecyclerView) view.findViewById(R.id.rvList3);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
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
        // The headings are set from code, so they show news wording whatever text the layout
        // carries.
        text_programs.setText("Ongoing News");
        text_upcoming.setText("Upcoming News");
        tv_next_programm.setText("Next News");

        // Each see-all link stores type "News" and count "6" as String extras, so a reader has to
        // use getStringExtra for them.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "News");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });

        // Sends exactly the same extras as the ongoing link, so SeeAllActivity receives no sign of
        // which section was tapped.
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "News");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type", "News");
                intent.putExtra("count", "6");
                startActivity(intent);
            }
        });

        session = new Session(getActivity());
        lang = session.getLanguage();

        // getArguments returns null when the fragment was created without a Bundle, and strBundle
        // then stays null.
        if (getArguments() != null) {
            strBundle = getArguments().getString("name");
        }
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // Fresh lists on every view creation, so banners parsed for an earlier view do not carry
        // over into the new pager.
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<>();
        bannerTime_list = new ArrayList<>();
        bannetDate_list = new ArrayList<>();
        bannerTitle_list = new ArrayList<>();


        // One transformer instance is reused on every tick rather than allocated each time.
        final GateTransformation gateTransformation = new GateTransformation();
        // The no-argument Handler binds to the looper of the calling thread; onCreateView runs on
        // the main thread, so posted work reaches the ViewPager on the thread that owns it.
        final android.os.Handler handler = new android.os.Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // The counter runs from 0 up to the list size and then back to 0: with three
                // banners, ticks move to 1, 2, 3, 0, 1 and so on. With no banners yet the size is
                // 0, so the counter stays at 0.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // The transformer is reapplied on every tick; passing true as reverseDrawingOrder
                // makes the pager draw its pages from last to first.
                vp_slider.setPageTransformer(true, gateTransformation);
            }
        };

        // Advances the banner slider periodically
        timer = new Timer();
        int delay = 100; // initial delay in ms
        int period = 5000; // repeat every 5 sec.
        // TimerTask.run executes on the Timer's own background thread, which must not touch views,
        // so it only posts the Runnable to the main-thread Handler. The first tick, at 100 ms,
        // usually finds an empty list and leaves page_position at 0.
        timer.schedule(new TimerTask() {

            public void run() {
                handler.post(update);
            }

        }, delay, period);
        // The two requests go out together and their responses can arrive in either order; they
        // write to separate views, so neither depends on the other finishing first.
        getBanner();
        getPromo();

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

    /**
     * Fetches the welcome-page payload and builds the banner slider from its banner section. The
     * response must hold response.banner, response.movies, response.program and response.serial
     * objects, each with a message_code. A missing one throws JSONException before any banner is
     * added, and the catch then leaves the pager without an adapter.
     */
    private void getBanner() {
        // Uri.encode percent-encodes each query value, so characters such as & or spaces in the
        // stored ids stay inside their own parameter.
        String url = "https://www.promo-api.example/app/api/welcome_page.php?lang_id=" + Uri.encode(languageId) + "&unique_id=" + Uri.encode(uniqId);
        // This StringRequest constructor issues a GET, and the body is handed to onResponse as a
        // String on the main thread.
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    JSONObject banner = responseObject.getJSONObject("banner");
                    JSONObject movies = responseObject.getJSONObject("movies");
                    JSONObject program = responseObject.getJSONObject("program");
                    JSONObject serial = responseObject.getJSONObject("serial");
                    String banner_status = banner.getString("message_code");
                    String movies_status = movies.getString("message_code");
                    String program_status = program.getString("message_code");
                    String serial_status = serial.getString("message_code");
                    // Any message_code other than "0" is treated as success, including values such
                    // as "2"; a "0" leaves the slider empty and the pager without an adapter.
                    if (!banner_status.equals("0")) {
                        JSONArray bannerArray = banner.getJSONArray("data");
                        // Every field below is read with getString, which throws on a missing key.
                        // A failure partway through leaves the entries parsed so far in
                        // slider_image_list, but the adapter lines after the loop are then
                        // skipped.
                        for (int i = 0; i < bannerArray.length(); i++) {
                            JSONObject jsonObject1 = bannerArray.getJSONObject(i);
                            BannerModel bannerModel = null;

                            String id = jsonObject1.getString("program_id");
                            String title = jsonObject1.getString("title");
                            String channel_logo = jsonObject1.getString("channel_logo");
                            String promo_image = jsonObject1.getString("promo_image");
                            String promo_date = jsonObject1.getString("promo_date");
                            String promo_time = jsonObject1.getString("promo_time");
                            String overall_rating = jsonObject1.getString("overall_rating");
                            String user_like_dislike = jsonObject1.getString("user_like_dislike");
                            String total_likes = jsonObject1.getString("total_likes");
                            String total_dislikes = jsonObject1.getString("total_dislikes");
                            String rating = jsonObject1.getString("rating");
                            String favourite = jsonObject1.getString("favourite");
                            String remainder = jsonObject1.getString("remainder");
                            String now_playing = jsonObject1.getString("now_playing");
                            bannerModel = new BannerModel();
                            bannerModel.setPromo_image(promo_image);
                            bannerModel.setId(id);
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
                            slider_image_list.add(bannerModel);

                        }

                        // The adapter is built once, after the loop, over the same list object the
                        // timer Runnable sizes, so the page count and the counter's wrap point
                        // come from one list.
                        sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                        vp_slider.setAdapter(sliderPagerAdapter);
                        // The listener's callbacks are empty, so a swipe leaves page_position
                        // unchanged and the next tick moves relative to the counter, not to the
                        // page on screen.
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
                    // Parse failures are only printed; the slider stays as far as it was built,
                    // and this path shows nothing to the user.
                    e.printStackTrace();
                }
                // Logged after the try block, so the raw body is logged whether parsing succeeded
                // or failed.
                Log.i(TAG, "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Log.isLoggable returns true for INFO by default unless the tag's level has been
                // raised, so this message is normally written.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // Network and HTTP failures are passed to SuportClass.ErrorMessage; the pager
                // keeps no adapter in that case.
                suportClass.ErrorMessage(error);
            }
        });
        // A new RequestQueue, with its own dispatcher threads, is created on each call, and
        // Volley.newRequestQueue starts it, so the request goes out as soon as it is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(request);
    }

    /**
     * Fetches the news lists and passes the body to getAllValue, which fills all three sections
     * from this one response.
     */
    private void getPromo() {
        String url = "https://www.promo-api.example/app/api/news.php?lang_id=" + Uri.encode(languageId) + "&unique_id=" + Uri.encode(uniqId);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A JSONException from getAllValue stops processing at the failing section;
                    // sections handled before it keep their bindings, and later ones stay
                    // untouched.
                    getAllValue(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // Same error path as getBanner; on failure none of the three sections change, and
                // the loading view is not hidden by this path.
                suportClass.ErrorMessage(error);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(request);
    }

    /**
     * Parses the news payload and handles its three sections in a fixed order: ongoing, upcoming,
     * then next. The response must hold response.ongoing_promo_list, upcoming_promo_list and
     * next_promo_list, each with a message_code; all three are read before any section is drawn,
     * so if one is missing nothing on screen changes. It touches views, so it has to run on the
     * main thread.
     */
    public void getAllValue(String response) throws JSONException {
        JSONObject jsonRootObject = new JSONObject(response);
        JSONObject jsonObject = jsonRootObject.getJSONObject("response");
        JSONObject onGoing = jsonObject.getJSONObject("ongoing_promo_list");
        JSONObject upComing = jsonObject.getJSONObject("upcoming_promo_list");
        JSONObject next = jsonObject.getJSONObject("next_promo_list");

        String nextStatus = next.getString("message_code");
        String upComingStatus = upComing.getString("message_code");
        String onGoingStatus = onGoing.getString("message_code");


        // Only the exact string "1" counts as data; any other code, such as "0" or "2", shows that
        // section's empty text and hides the loading view.
        if (onGoingStatus.equals("1")) {
            OnGoingMethod(onGoing);
        } else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (upComingStatus.equals("1")) {
            UpComingMethod(upComing);
        } else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (nextStatus.equals("1")) {
            NextMethod(next);
        } else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the ongoing section to HomeFragmentRecyler2Adapter, with each Promo tagged
     * TYPE_OF_PROGRAM "Program" and TYPE_OF_COUNT "0". An empty ongoing_program array makes the
     * list visible with no adapter and leaves the loading view as it was.
     */
    private void OnGoingMethod(JSONObject onGoing) throws JSONException {
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> promoList = new ArrayList<>();
        // Each element must be an object with all thirteen keys read below; getString throws on a
        // missing key, and the exception ends this method and the rest of getAllValue.
        JSONArray programArray = onGoing.getJSONArray("ongoing_program");
        for (int i = 0; i < programArray.length(); i++) {
            JSONObject jsonObject1 = programArray.getJSONObject(i);
            String id = jsonObject1.getString("program_id");
            String title = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_likes = jsonObject1.getString("total_likes");
            String total_dislikes = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            String remainder = jsonObject1.getString("remainder");


            Promo promoObject = new Promo();
            promoObject.setId(id);
            promoObject.setPromo_image(promo_image);
            promoObject.setTotal_likes(total_likes);
            promoObject.setTotal_dislikes(total_dislikes);
            promoObject.setOverall_rating(overall_rating);
            promoObject.setFavourite(favourite);
            promoObject.setPromo_date(promo_date);
            promoObject.setPromo_time(promo_time);
            promoObject.setTitle(title);
            promoObject.setChannel_logo(channel_logo);
            promoObject.setRemainder(remainder);
            promoObject.setRating(rating);
            promoObject.setUser_like_dislike(user_like_dislike);
            promoObject.setTYPE_OF_PROGRAM("Program");
            promoObject.setTYPE_OF_COUNT("0");

            promoList.add(promoObject);

            // The adapter and layout manager are rebuilt on every pass over the list built so far:
            // for three items, three adapters are made with 1, 2 and 3 entries, and the last one,
            // holding all items, is the one left on the list.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promoList);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            // Nested scrolling is turned off, so this horizontal list does not dispatch nested
            // scroll events to its parent.
            recyclerView.setNestedScrollingEnabled(false);
            // Hidden as soon as the first item of any section is bound.
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Same parsing as OnGoingMethod, but into MovieModel items tagged "Movies on TV" for the
     * upcoming list; a bad element throws back to getPromo and the next section is then skipped.
     */
    private void UpComingMethod(JSONObject upComing) throws JSONException {
        movieRecyclerview.setVisibility(View.VISIBLE);
        JSONArray programArray = upComing.getJSONArray("upcoming_program");
        List<MovieModel> promoList = new ArrayList<>();
        for (int i = 0; i < programArray.length(); i++) {
            JSONObject jsonObject1 = programArray.getJSONObject(i);
            String id = jsonObject1.getString("program_id");
            String title = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_likes = jsonObject1.getString("total_likes");
            String total_dislikes = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            String remainder = jsonObject1.getString("remainder");


            MovieModel movieObject = new MovieModel();
            movieObject.setId(id);
            movieObject.setPromo_image(promo_image);
            movieObject.setTotal_likes(total_likes);
            movieObject.setTotal_dislikes(total_dislikes);
            movieObject.setOverall_rating(overall_rating);
            movieObject.setFavourite(favourite);
            movieObject.setPromo_date(promo_date);
            movieObject.setPromo_time(promo_time);
            movieObject.setTitle(title);
            movieObject.setChannel_logo(channel_logo);
            movieObject.setRemainder(remainder);
            movieObject.setRating(rating);
            movieObject.setUser_like_dislike(user_like_dislike);
            movieObject.setTYPE_OF_PROGRAM("Movies on TV");
            movieObject.setTYPE_OF_COUNT("0");

            promoList.add(movieObject);

            // Rebuilt on each pass, like the ongoing list; the adapter from the last pass holds
            // every upcoming item.
            movieAdapter = new MovieAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(horizontalLayoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Same parsing again, into SerialModel items tagged "Serial" for the next list; as this is the
     * last section, a failure here leaves the other two as they were already bound.
     */
    private void NextMethod(JSONObject next) throws JSONException {
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray programArray = next.getJSONArray("next_program");
        List<SerialModel> promoList = new ArrayList<>();
        for (int i = 0; i < programArray.length(); i++) {
            JSONObject jsonObject1 = programArray.getJSONObject(i);
            String id = jsonObject1.getString("program_id");
            String title = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_likes = jsonObject1.getString("total_likes");
            String total_dislikes = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            String remainder = jsonObject1.getString("remainder");


            SerialModel serialObject = new SerialModel();
            serialObject.setId(id);
            serialObject.setPromo_image(promo_image);
            serialObject.setTotal_likes(total_likes);
            serialObject.setTotal_dislikes(total_dislikes);
            serialObject.setOverall_rating(overall_rating);
            serialObject.setFavourite(favourite);
            serialObject.setPromo_date(promo_date);
            serialObject.setPromo_time(promo_time);
            serialObject.setTitle(title);
            serialObject.setChannel_logo(channel_logo);
            serialObject.setRemainder(remainder);
            serialObject.setRating(rating);
            serialObject.setUser_like_dislike(user_like_dislike);
            serialObject.setTYPE_OF_PROGRAM("Serial");
            serialObject.setTYPE_OF_COUNT("0");
            promoList.add(serialObject);

            // Rebuilt on each pass; the adapter from the final pass is the one that stays.
            serialAdapter = new SerialAdapter().setUsers(getActivity(), promoList);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(horizontalLayoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    private List<Promo> getpromo(String response) {
        List<Promo> promoList = new ArrayList<>();
        JSONArray programArray;
        try {
            Log.d("response tweed", response);

            JSONObject jsonRootObject = new JSONObject(response);
            JSONObject jsonObject = jsonRootObject.getJSONObject("response");
            JSONObject ongoingList = jsonObject.getJSONObject("ongoing_promo_list");
            String message_code = ongoingList.getString("message_code");
            if (message_code.equals("1")) {

                programArray = ongoingList.getJSONArray("ongoing_program");

                if (programArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);
                    for (int i = 0; i < programArray.length(); i++) {
                        JSONObject jsonObject1 = programArray.getJSONObject(i);
                        Promo promoObject = null;

                        String id = jsonObject1.getString("id");
                        String language_name = jsonObject1.getString("language_name");
                        String channel_name = jsonObject1.getString("channel_name");
                        String category_name = jsonObject1.getString("category_name");
                        String type_name = jsonObject1.getString("type_name");
                        String interval = jsonObject1.getString("interval");
                        String channel_logo = jsonObject1.getString("channel_logo");
                        String promo_image = jsonObject1.getString("promo_image");
                        String title = jsonObject1.getString("title");
                        String promo_date = jsonObject1.getString("promo_date");
                        String promo_time = jsonObject1.getString("promo_time");
                        String priority = jsonObject1.getString("priority");
                        String notification = jsonObject1.getString("notification");
                        String overall_rating = jsonObject1.getString("overall_rating");
                        String total_likes = jsonObject1.getString("total_likes");
                        String total_dislikes = jsonObject1.getString("total_dislikes");
                        String rating = jsonObject1.getString("rating");
                        String favourite = jsonObject1.getString("favourite");

                        promoObject = new Promo();
                        promoObject.setId(id);
                        promoObject.setLanguage_name(language_name);
                        promoObject.setChannel_name(channel_name);
                        promoObject.setPromo_image(promo_image);
                        promoObject.setTotal_likes(total_likes);
                        promoObject.setTotal_dislikes(total_dislikes);
                        promoObject.setOverall_rating(overall_rating);
                        promoObject.setFavourite(favourite);
                        promoObject.setPromo_date(promo_date);
                        promoObject.setPromo_time(promo_time);
                        promoObject.setTitle(title);
                        promoObject.setChannel_logo(channel_logo);

                        promoObject.setTYPE_OF_PROGRAM("ongoing");
                        promoObject.setTYPE_OF_COUNT("6");

                        promoList.add(promoObject);


                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promoList);
                        LinearLayoutManager horizontalLayoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(horizontalLayoutManager);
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
        return promoList;
    }

    private List<MovieModel> getMovie(String response) {
        List<MovieModel> promoList = new ArrayList<>();
        JSONArray programArray;
        try {
            Log.d("response tweed", response);

            JSONObject jsonRootObject = new JSONObject(response);
            JSONObject jsonObject = jsonRootObject.getJSONObject("response");
            JSONObject upcomingList = jsonObject.getJSONObject("upcoming_promo_list");
            String message_code = upcomingList.getString("message_code");
            if (message_code.equals("1")) {

                programArray = upcomingList.getJSONArray("upcoming_program");

                if (programArray.get(0).toString().equals("null")) {
                    movieRecyclerview.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < programArray.length(); i++) {
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);
                        JSONObject jsonObject1 = programArray.getJSONObject(i);
                        MovieModel movieObject = null;

                        String id = jsonObject1.getString("id");
                        String language_name = jsonObject1.getString("language_name");
                        String channel_name = jsonObject1.getString("channel_name");
                        String category_name = jsonObject1.getString("category_name");
                        String type_name = jsonObject1.getString("type_name");
                        String interval = jsonObject1.getString("interval");
                        String channel_logo = jsonObject1.getString("channel_logo");
                        String promo_image = jsonObject1.getString("promo_image");
                        String title = jsonObject1.getString("title");
                        String promo_date = jsonObject1.getString("promo_date");
                        String promo_time = jsonObject1.getString("promo_time");
                        String priority = jsonObject1.getString("priority");
                        String notification = jsonObject1.getString("notification");
                        String overall_rating = jsonObject1.getString("overall_rating");
                        String total_likes = jsonObject1.getString("total_likes");
                        String total_dislikes = jsonObject1.getString("total_dislikes");
                        String rating = jsonObject1.getString("rating");
                        String favourite = jsonObject1.getString("favourite");

                        movieObject = new MovieModel();
                        movieObject.setId(id);
                        movieObject.setLanguage_name(language_name);
                        movieObject.setChannel_name(channel_name);
                        movieObject.setPromo_image(promo_image);
                        movieObject.setTotal_likes(total_likes);
                        movieObject.setTotal_dislikes(total_dislikes);
                        movieObject.setRating(rating);
                        movieObject.setOverall_rating(overall_rating);
                        movieObject.setFavourite(favourite);
                        movieObject.setPromo_date(promo_date);
                        movieObject.setPromo_time(promo_time);
                        movieObject.setTitle(title);
                        movieObject.setChannel_logo(channel_logo);
                        movieObject.setTYPE_OF_PROGRAM("next");
                        movieObject.setTYPE_OF_COUNT("6");

                        promoList.add(movieObject);


                        movieAdapter = new MovieAdapter().setUsers(getActivity(), promoList);
                        LinearLayoutManager horizontalLayoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        movieRecyclerview.setLayoutManager(horizontalLayoutManager);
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
        return promoList;
    }

    private List<SerialModel> getSerial(String response) {
        List<SerialModel> promoList = new ArrayList<>();
        JSONArray programArray;
        try {
            Log.d("response tweed", response);

            JSONObject jsonRootObject = new JSONObject(response);
            JSONObject jsonObject = jsonRootObject.getJSONObject("response");
            JSONObject nextList = jsonObject.getJSONObject("next_promo_list");
            String message_code = nextList.getString("message_code");
            if (message_code.equals("1")) {

                programArray = nextList.getJSONArray("next_program");

                if (programArray.get(0).toString().equals("null")) {
                    serialRecyclerview.setVisibility(View.GONE);
                } else {
                    serialRecyclerview.setVisibility(View.VISIBLE);
                    empty3.setVisibility(View.GONE);
                    for (int i = 0; i < programArray.length(); i++) {
                        JSONObject jsonObject1 = programArray.getJSONObject(i);
                        SerialModel serialObject = null;

                        String id = jsonObject1.getString("id");
                        String language_name = jsonObject1.getString("language_name");
                        String channel_name = jsonObject1.getString("channel_name");
                        String category_name = jsonObject1.getString("category_name");
                        String type_name = jsonObject1.getString("type_name");
                        String interval = jsonObject1.getString("interval");
                        String channel_logo = jsonObject1.getString("channel_logo");
                        String promo_image = jsonObject1.getString("promo_image");
                        String title = jsonObject1.getString("title");
                        String promo_date = jsonObject1.getString("promo_date");
                        String promo_time = jsonObject1.getString("promo_time");
                        String priority = jsonObject1.getString("priority");
                        String notification = jsonObject1.getString("notification");
                        String overall_rating = jsonObject1.getString("overall_rating");
                        String total_likes = jsonObject1.getString("total_likes");
                        String total_dislikes = jsonObject1.getString("total_dislikes");
                        String rating = jsonObject1.getString("rating");
                        String favourite = jsonObject1.getString("favourite");

                        serialObject = new SerialModel();
                        serialObject.setId(id);
                        serialObject.setLanguage_name(language_name);
                        serialObject.setChannel_name(channel_name);
                        serialObject.setPromo_image(promo_image);
                        serialObject.setTotal_likes(total_likes);
                        serialObject.setTotal_dislikes(total_dislikes);
                        serialObject.setRating(rating);
                        serialObject.setOverall_rating(overall_rating);
                        serialObject.setFavourite(favourite);
                        serialObject.setPromo_date(promo_date);
                        serialObject.setPromo_time(promo_time);
                        serialObject.setTitle(title);
                        serialObject.setChannel_logo(channel_logo);

                        promoList.add(serialObject);


                        serialAdapter = new SerialAdapter().setUsers(getActivity(), promoList);
                        LinearLayoutManager horizontalLayoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(horizontalLayoutManager);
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
        return promoList;
    }


    private int dpToPx(int dp) {
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }


    /**
     * Cancelling here stops the Timer thread from posting further ticks once the view is gone;
     * without it the Runnable would keep moving a detached ViewPager. A Runnable already posted to
     * the Handler can still run once after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    /**
     * Item decoration for a grid of spanCount columns that spreads spacing pixels across the
     * columns, so every gap between neighbouring items is the same. With includeEdge the outer
     * left and right edges, the top of the first row and every bottom also get spacing; without it
     * only the gaps between items do.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * spacing is written into outRect as pixels, so a dp value needs converting before it is
         * passed in.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position is combined with spanCount to find the column, which assumes
            // items fill rows left to right with every item one span wide.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 12, columns 0, 1 and 2 get left 12, 8 and 4 and
                // right 4, 8 and 12, so each inner gap is 4 + 8 = 12 and both outer edges are 12.
                // Integer division truncates: with spacing 10, columns 0, 1 and 2 get left 10, 7
                // and 4 and right 3, 6 and 10, and each inner gap still sums to 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing while every row gets bottom spacing, so rows
                // stay exactly spacing apart with no doubling.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same 3-column, 12-pixel example gives left 0, 4 and 8 and
                // right 8, 4 and 0, so the outer edges are 0 and each inner gap is 8 + 4 = 12.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing and no item gets bottom spacing, so
                // vertical gaps appear only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }

    }


}
