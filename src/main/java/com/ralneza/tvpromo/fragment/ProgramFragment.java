/*
 * Shows a program guide screen with an auto-advancing banner slider and three horizontal lists:
 * ongoing programs, upcoming ones and the next ones. onCreateView reads the language and unique id
 * from shared preferences, wires the views, starts a Timer that moves the slider, and sends two
 * Volley GET requests. getBanner fills the shared slider_image_list from the welcome page
 * response. getPromo hands the program response to getAllValue, which sends each of its three
 * sections to OnGoingMethod, UpComingMethod or NextMethod, or shows that section's empty label.
 * getpromo, getMovie and getSerial parse a similar response shape that uses other keys and
 * per-item fields, and onDestroyView stops the timer.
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
import com.ralneza.tvpromo.util.DatabaseHandler;
import com.ralneza.tvpromo.util.ProgressBar;
import com.ralneza.tvpromo.util.Session;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;
import com.ralneza.tvpromo.viewpageranimation.CubeInRotationTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled in onCreateView before any request is sent, because the Volley
 * callbacks and the timer task all read them.
 */
public class ProgramFragment extends Fragment {

/**
 * Holds the "name" fragment argument, and stays null when no arguments were passed.
 */
String strBundle;
    View view;
    ProgressBar progressBar;
    /**
     * One horizontal list per response section: recyclerView for ongoing, movieRecyclerview for
     * upcoming and serialRecyclerview for next.
     */
    private RecyclerView recyclerView,movieRecyclerview,serialRecyclerview;

    private  HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
  private MovieAdapter movieAdapter;
  private SerialAdapter serialAdapter;
    SuportClass suportClass;
    RelativeLayout animationRelative;

    /**
     * Both start empty and are overwritten from SharedPrefsUtils in onCreateView, and both go into
     * every request URL.
     */
    String languageId = "",uniqId = "";
    SharedPrefsUtils sharedPrefsUtils;
    DatabaseHandler db;
    /**
     * empty1 to empty3 are the placeholder labels for the three lists, and onGoing, upComing and
     * next are the "see all" labels.
     */
    TextView empty1,empty2,empty3,onGoing,upComing,next;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, since the fragment framework
        // attaches the returned view itself.
        view= inflater.inflate(R.layout.progrm_fragment, container, false);
        progressBar = new ProgressBar(getActivity());
        suportClass = new SuportClass(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        movieRecyclerview=(RecyclerView)view.findViewById(R.id.rvList2);
        serialRecyclerview=(RecyclerView)view.findViewById(R.id.rvList3);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        // Read once per view creation, so a language change only reaches the requests when the
        // view is built again.
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        db = new DatabaseHandler(getActivity());
        empty1=(TextView)view.findViewById(R.id.rvlist1_empty);
        empty2=(TextView)view.findViewById(R.id.rvlist2_empty);
        empty3=(TextView)view.findViewById(R.id.rvlist3_empty);

        onGoing=(TextView)view.findViewById(R.id.ongoing_seeall);
        upComing=(TextView)view.findViewById(R.id.up_coming_seeall);
        next=(TextView)view.findViewById(R.id.next_seeall);

        // All three "see all" labels start SeeAllActivity with the same extras, type "Program" and
        // count "4", so they open the same screen.
        onGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type","Program");
                intent.putExtra("count","4");
                startActivity(intent);
            }
        });
        upComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type","Program");
                intent.putExtra("count","4");
                startActivity(intent);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SeeAllActivity.class);
                intent.putExtra("type","Program");
                intent.putExtra("count","4");
                startActivity(intent);
            }
        });

        // lang is read from Session, apart from the languageId that the requests use.
        session = new Session(getActivity());
        lang = session.getLanguage();

        // getArguments() is null when the fragment was created without a Bundle, so strBundle is
        // only set when one exists.
        if (getArguments() != null)
        {
            strBundle = getArguments().getString("name");
        }

        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);

        // The lists must exist before the timer's first tick at 100 ms, because the update
        // runnable reads slider_image_list.size() even before any banner has arrived.
        slider_image_list = new ArrayList<>();
        bannerLogoList = new ArrayList<String>();
        bannerTime_list = new ArrayList<String>();
        bannetDate_list = new ArrayList<String>();
        bannerTitle_list = new ArrayList<String>();
        final CubeInRotationTransformation cubeInRotationTransformation=new CubeInRotationTransformation();
        // A Handler created here is bound to the main thread's looper. TimerTask.run executes on
        // the Timer's own thread, so the tick posts to this handler and the ViewPager is only
        // touched on the UI thread.
        final Handler handler = new Handler();
        // advances the banner slider on every timer tick
        final Runnable update = new Runnable() {
            public void run() {
                // The position counts up to the list size and then wraps to 0. With three banners
                // it goes 1, 2, 3, then 0. While no banner has loaded, the size is 0, so the
                // position stays at 0.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                // The cube transformer is set again on every tick, so the same instance drives
                // each animated page change.
                vp_slider.setPageTransformer(true, cubeInRotationTransformation);
            }
        };
        // The first run is after a 100 ms delay, and later runs follow every 5000 ms until
        // onDestroyView cancels the timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // Both requests go out at once and finish in any order. Each callback updates only its own
        // views, so neither waits for the other.
        getBanner();
        getPromo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling discards the scheduled task, so no further ticks post to vp_slider after its
        // view has been torn down.
        timer.cancel();
    }

    /**
     * Splits a fixed spacing between the columns of a grid so that every column ends up with the
     * same width. includeEdge chooses whether the outer edges also get spacing.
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
            // The position comes from the adapter, so position / spanCount is the row and position
            // % spanCount is the column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and
                // 10/30. Each inner gap is 10 + 20 = 30, the same as the outer edges. The
                // multiplication runs before the integer division, so rounding happens once.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing, because every row already gets bottom
                // spacing below it.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the columns give 0/20, 10/10 and 20/0 for spanCount 3 and spacing
                // 30. The inner gaps stay at 30 and the outer sides get none.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Top spacing is skipped for the first row, so the grid starts flush with the top
                // edge.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to physical pixels with the display density and rounds
     * the result. At density 2.0, 8 dp becomes 16 px.
     */
    private int dpToPx(int dp) {
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }


    /**
     * Further state: the session and language read in onCreateView, the slider views and its
     * adapter, and the banner lists.
     */
    String lang;

    Session session;
    SliderLayout slider;
    SliderPagerAdapter sliderPagerAdapter;
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    /**
     * Indicator views, rebuilt in addBottomDots with one entry per banner.
     */
    private TextView[] dots;
    ArrayList<String> bannerTime_list,bannerTitle_list;
    ArrayList<String> bannetDate_list;
    ArrayList<String> bannerLogoList;
    /**
     * Filled by getBanner's response and read by the timer's update runnable. Items are only ever
     * appended here, so each banner response adds to the banners already present.
     */
    List<BannerModel> slider_image_list;
    /**
     * Index of the banner the timer shows next. It is shared with the update runnable and only
     * changed on the main thread.
     */
    int page_position = 0;
    private Timer timer;
    List<BannerModel> bannerArrayList=new ArrayList<>();


    /**
     * Rebuilds the dot indicator from scratch: one bullet per banner, all black, then the current
     * one white. currentPage must be below the banner count, or the index into dots fails.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];

        // Existing dots are removed first, so repeated calls do not stack extra rows of bullets.
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }
        // Without this guard, an empty banner list would leave dots empty, and indexing
        // dots[currentPage] would throw.
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Fetches the welcome page data and turns its banner entries into BannerModel objects for the
     * slider. The StringRequest with a URL and two listeners is a GET, and Volley calls the
     * listeners on the main thread.
     */
    private void getBanner() {
        // The language and unique id are appended exactly as stored in preferences.
        String Url = "https://www.tvguide-service.example/app/api/welcome_page.php?lang_id="+languageId+"&unique_id="+uniqId;
        StringRequest stringRequest = new StringRequest(Url, new Response.Listener<String>() {
            public void onResponse(String response) {


                try {
                    // The response must hold "response" with "banner", "movies", "program" and
                    // "serial" objects. If any of them or its "message_code" is missing, a
                    // JSONException skips straight to the catch and no banner is added.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    JSONObject banner_object = responseObject.getJSONObject("banner");
                    JSONObject movies_object = responseObject.getJSONObject("movies");
                    JSONObject program_object = responseObject.getJSONObject("program");
                    JSONObject serial_object = responseObject.getJSONObject("serial");

                    // Only the banner section is used further, but all four message codes must
                    // still be present for parsing to continue.
                    String banner_message_code = banner_object.getString("message_code");
                    String movies_message_code = movies_object.getString("message_code");
                    String program_message_code = program_object.getString("message_code");
                    String serial_message_code = serial_object.getString("message_code");
                    // Any banner code other than "0" is treated as having data.
                    if (! banner_message_code.equals("0")) {
                        JSONArray jsonArray = banner_object.getJSONArray("data");

                        // Every entry needs all fourteen keys read below. If one is missing, the
                        // loop stops with the banners parsed so far still in slider_image_list,
                        // but the adapter below is never set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.getString("program_id");
                            String name = object.getString("title");
                            String channel_logo = object.getString("channel_logo");
                            String promo_image = object.getString("promo_image");
                            String promo_date = object.getString("promo_date");
                            String promo_time = object.getString("promo_time");
                            String ratings = object.getString("overall_rating");
                            String user_like_dislike = object.getString("user_like_dislike");
                            String likes = object.getString("total_likes");
                            String dislikes = object.getString("total_dislikes");
                            String rating = object.getString("rating");
                            String fav_checked = object.getString("favourite");
                            String remainder = object.getString("remainder");
                            String now_playing = object.getString("now_playing");
                            // Copies the parsed strings onto the model one to one, with no
                            // conversion of ratings, counts or dates.
                            BannerModel bannerModel = new BannerModel();
                            bannerModel.setPromo_image(promo_image);
                            bannerModel.setId(id);
                            bannerModel.setChannel_logo(channel_logo);
                            bannerModel.setTitle(name);
                            bannerModel.setNow_playing(now_playing);
                            bannerModel.setOverall_rating(ratings);
                            bannerModel.setUser_like_dislike(user_like_dislike);
                            bannerModel.setTotal_likes(likes);
                            bannerModel.setTotal_dislikes(dislikes);
                            bannerModel.setRating(rating);
                            bannerModel.setFavourite(fav_checked);
                            bannerModel.setRemainder(remainder);
                            bannerModel.setPromo_date(promo_date);
                            bannerModel.setPromo_time(promo_time);
                            slider_image_list.add(bannerModel);


                        }

                        // The adapter is created after the loop, so the slider receives the full
                        // list in one step.
                        sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                        vp_slider.setAdapter(sliderPagerAdapter);

                        // The listener's three callbacks have empty bodies, so page changes have
                        // no effect beyond the ViewPager's own paging.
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
                    // On a parse failure the stack trace is printed and the slider keeps whatever
                    // state it had.
                    e.printStackTrace();
                }
                // Logged after the try block, so the raw response is written whether or not
                // parsing succeeded.
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is only written to the log when the "getStateValueFromApi" tag is
                // loggable at INFO.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + Url + " failed" + error.toString());
                }


                  // Network and server failures are passed to suportClass.ErrorMessage after the
                  // optional log line.
                  suportClass.ErrorMessage(error);
            }
        });

        // A new request queue is created for each call and receives this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the program lists for the stored language and unique id, and sends the body to
     * getAllValue on success.
     */
    private void getPromo() {
        String Url = "https://www.tvguide-service.example/app/api/program.php?lang_id="+languageId+"&unique_id="+uniqId;

        StringRequest stringRequest = new StringRequest(Url, new Response.Listener<String>() {
            public void onResponse(String response) {

                try {
                    // A JSONException from getAllValue stops at the first failing section.
                    // Sections handled before the failure stay on screen.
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
                    Log.i("getStateValueFromApi", "Call to " + Url + " failed" + error.toString());
                }


                  suportClass.ErrorMessage(error);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends each of the three response sections either to its list builder or to its empty label.
     * A message code of "1" means the section has data, and any other value shows the placeholder
     * and hides the loading animation.
     */
    public void getAllValue(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);

        JSONObject responseObject = jsonObject.getJSONObject("response");
        JSONObject ongoing_object = responseObject.getJSONObject("ongoing_promo_list");
        JSONObject upcoming_object = responseObject.getJSONObject("upcoming_promo_list");
        JSONObject next_object = responseObject.getJSONObject("next_promo_list");

        // All three sections and their codes are read before any of them is handled. A missing key
        // in any section therefore throws before a single list is touched.
        String nextMsgCode = next_object.getString("message_code");
        String upcomingMsgCode = upcoming_object.getString("message_code");
        String ongoingMsgCode = ongoing_object.getString("message_code");
        if (ongoingMsgCode.equals("1")) {
            OnGoingMethod(ongoing_object);
        }
        else {
            empty1.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (upcomingMsgCode.equals("1")) {
            UpComingMethod(upcoming_object);
        }
        else {
            empty2.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

        if (nextMsgCode.equals("1")) {
            NextMethod(next_object);
        }
        else {
            empty3.setVisibility(View.VISIBLE);
            animationRelative.setVisibility(View.GONE);
        }

    }


    /**
     * Builds the ongoing list from the "ongoing_program" array and shows it in recyclerView. Each
     * entry must carry all thirteen keys read below, or the JSONException reaches getPromo's
     * listener.
     */
    private void OnGoingMethod(JSONObject object)throws JSONException{
        recyclerView.setVisibility(View.VISIBLE);
        List<Promo> promoList = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray("ongoing_program");
        // With an empty array the loop never runs: recyclerView becomes visible with no adapter,
        // and the loading animation keeps its earlier visibility.
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jo = jsonArray.getJSONObject(i);
            String id = jo.getString("program_id");
            String title = jo.getString("title");
            String channel_logo = jo.getString("channel_logo");
            String promo_image = jo.getString("promo_image");
            String promo_date = jo.getString("promo_date");
            String promo_time = jo.getString("promo_time");
            String rating = jo.getString("overall_rating");
            String like_dislike = jo.getString("user_like_dislike");
            String total_likes = jo.getString("total_likes");
            String total_dislikes = jo.getString("total_dislikes");
            String user_rating= jo.getString("rating");
            String fav_checked= jo.getString("favourite");
            String remainder= jo.getString("remainder");

            Promo promo = new Promo();
            promo.setId(id);
            promo.setPromo_image(promo_image);
            promo.setTotal_likes(total_likes);
            promo.setTotal_dislikes(total_dislikes);
            promo.setOverall_rating(rating);
            promo.setFavourite(fav_checked);
            promo.setPromo_date(promo_date);
            promo.setPromo_time(promo_time);
            promo.setTitle(title);
            promo.setChannel_logo(channel_logo);
            promo.setRemainder(remainder);
            promo.setRating(user_rating);
            promo.setUser_like_dislike(like_dislike);
            // These models carry the type "Program" and count "0", while getpromo marks its models
            // "ongoing" and "4".
            promo.setTYPE_OF_PROGRAM("Program");
            promo.setTYPE_OF_COUNT("0");
            promoList.add(promo);
            // A new adapter and layout manager are installed on every pass. After the last entry,
            // the adapter on screen is the one built with the complete list.
            homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promoList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(homeFragmentRecyler2Adapter);
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as OnGoingMethod, but for the "upcoming_program" array, turned into MovieModel
     * objects in movieRecyclerview.
     */
    private void UpComingMethod(JSONObject object)throws JSONException{
        movieRecyclerview.setVisibility(View.VISIBLE);
        JSONArray jsonArray = object.getJSONArray("upcoming_program");
        List<MovieModel> movieModelList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            String id = jo.getString("program_id");
            String title = jo.getString("title");
            String channel_logo = jo.getString("channel_logo");
            String promo_image = jo.getString("promo_image");
            String promo_date = jo.getString("promo_date");
            String promo_time = jo.getString("promo_time");
            String rating = jo.getString("overall_rating");
            String like_dislike = jo.getString("user_like_dislike");
            String total_likes = jo.getString("total_likes");
            String total_dislikes = jo.getString("total_dislikes");
            String user_rating= jo.getString("rating");
            String fav_checked= jo.getString("favourite");
            String remainder= jo.getString("remainder");

            MovieModel movieModel=new MovieModel();
            movieModel.setId(id);
            movieModel.setPromo_image(promo_image);
            movieModel.setTotal_likes(total_likes);
            movieModel.setTotal_dislikes(total_dislikes);
            movieModel.setOverall_rating(rating);
            movieModel.setFavourite(fav_checked);
            movieModel.setPromo_date(promo_date);
            movieModel.setPromo_time(promo_time);
            movieModel.setTitle(title);
            movieModel.setChannel_logo(channel_logo);
            movieModel.setRemainder(remainder);
            movieModel.setRating(user_rating);
            movieModel.setUser_like_dislike(like_dislike);
            // Upcoming entries are labelled "Movies on TV" with count "0".
            movieModel.setTYPE_OF_PROGRAM("Movies on TV");
            movieModel.setTYPE_OF_COUNT("0");
            movieModelList.add(movieModel);

            // Rebuilt on every pass like the ongoing list, so the final adapter receives the full
            // movieModelList.
            movieAdapter=new MovieAdapter().setUsers(getActivity(),movieModelList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            movieRecyclerview.setLayoutManager(mLayoutManager);
            movieRecyclerview.setAdapter(movieAdapter);
            movieRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }



    }

    /**
     * Same flow as OnGoingMethod, but for the "next_program" array, turned into SerialModel
     * objects in serialRecyclerview.
     */
    private void NextMethod(JSONObject object)throws JSONException{
        serialRecyclerview.setVisibility(View.VISIBLE);
        JSONArray jsonArray = object.getJSONArray("next_program");
        List<SerialModel> serialModelList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            String id = jo.getString("program_id");
            String title = jo.getString("title");
            String channel_logo = jo.getString("channel_logo");
            String promo_image = jo.getString("promo_image");
            String promo_date = jo.getString("promo_date");
            String promo_time = jo.getString("promo_time");
            String rating = jo.getString("overall_rating");
            String like_dislike = jo.getString("user_like_dislike");
            String total_likes = jo.getString("total_likes");
            String total_dislikes = jo.getString("total_dislikes");
            String user_rating= jo.getString("rating");
            String fav_checked= jo.getString("favourite");
            String remainder= jo.getString("remainder");

            SerialModel serialModel=new SerialModel();
            serialModel.setId(id);
            serialModel.setPromo_image(promo_image);
            serialModel.setTotal_likes(total_likes);
            serialModel.setTotal_dislikes(total_dislikes);
            serialModel.setOverall_rating(rating);
            serialModel.setFavourite(fav_checked);
            serialModel.setPromo_date(promo_date);
            serialModel.setPromo_time(promo_time);
            serialModel.setTitle(title);
            serialModel.setChannel_logo(channel_logo);
            serialModel.setRemainder(remainder);
            serialModel.setRating(user_rating);
            serialModel.setUser_like_dislike(like_dislike);
            // Next entries are labelled "Serial" with count "0".
            serialModel.setTYPE_OF_PROGRAM("Serial");
            serialModel.setTYPE_OF_COUNT("0");
            serialModelList.add(serialModel);

            serialAdapter=new SerialAdapter().setUsers(getActivity(),serialModelList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serialRecyclerview.setLayoutManager(mLayoutManager);
            serialRecyclerview.setAdapter(serialAdapter);
            serialRecyclerview.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Parses a program response in which entries use "id" and carry language, channel and category
     * fields, and builds only the ongoing list. It returns the models collected so far, which are
     * empty or partial if parsing failed.
     */
    private List<Promo> getpromo(String response) {
        List<Promo> promoList = new ArrayList<>();
        try {
            Log.d("response tweed", response);


            JSONObject jsonObject = new JSONObject(response);

            JSONObject responseObject = jsonObject.getJSONObject("response");
            JSONObject ongoing_object = responseObject.getJSONObject("ongoing_promo_list");
            JSONObject upcoming_object = responseObject.getJSONObject("upcoming_promo_list");
            JSONObject next_object = responseObject.getJSONObject("next_promo_list");

            String nextMsgCode = next_object.getString("message_code");
            String upcomingMsgCode = upcoming_object.getString("message_code");
            String ongoingMsgCode = ongoing_object.getString("message_code");
            if (ongoingMsgCode.equals("1")) {
                JSONArray jsonArray = ongoing_object.getJSONArray("ongoing_program");
                // JSONArray.get(0) throws on an empty array, which lands in the catch. A first
                // element that prints as "null", either JSON null or the text "null", marks the
                // section as having no entries.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty1.setVisibility(View.GONE);
                    // The list is made visible and its placeholder hidden before the loop, so a
                    // failure partway still leaves the list shown.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jo = jsonArray.getJSONObject(i);
                        // category_name, type_name, interval, priority and notification are read
                        // but never stored. They still have to be present, because getString
                        // throws on a missing key.
                        String id = jo.getString("id");
                        String language_name = jo.getString("language_name");
                        String channel_name = jo.getString("channel_name");
                        String category_name = jo.getString("category_name");
                        String type_name = jo.getString("type_name");
                        String interval = jo.getString("interval");
                        String channel_logo = jo.getString("channel_logo");
                        String promo_image = jo.getString("promo_image");
                        String title = jo.getString("title");
                        String promo_date = jo.getString("promo_date");
                        String promo_time = jo.getString("promo_time");
                        String priority = jo.getString("priority");
                        String notification = jo.getString("notification");
                        String rating = jo.getString("overall_rating");
                        String total_likes = jo.getString("total_likes");
                        String total_dislikes = jo.getString("total_dislikes");
                        String user_rating= jo.getString("rating");
                        String fav_checked= jo.getString("favourite");

                        Promo promo = new Promo();
                        promo.setId(id);
                        promo.setLanguage_name(language_name);
                        promo.setChannel_name(channel_name);
                        promo.setPromo_image(promo_image);
                        promo.setTotal_likes(total_likes);
                        promo.setTotal_dislikes(total_dislikes);
                        promo.setOverall_rating(rating);
                        promo.setFavourite(fav_checked);
                        promo.setPromo_date(promo_date);
                        promo.setPromo_time(promo_time);
                        promo.setTitle(title);
                        promo.setChannel_logo(channel_logo);
                        promo.setTYPE_OF_PROGRAM("ongoing");
                        // These models carry the type "ongoing" and count "4", which differ from
                        // OnGoingMethod's values.
                        promo.setTYPE_OF_COUNT("4");
                        promoList.add(promo);
                        homeFragmentRecyler2Adapter = new HomeFragmentRecyler2Adapter().setUsers(getActivity(), promoList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(homeFragmentRecyler2Adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);


                    }
                }
            } else {
                empty1.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }

            // The progress bar is dismissed only when the whole try block succeeds. Any exception
            // skips this line.
            progressBar.dismiss();
        } catch (Exception e) {
            // All exceptions, not only JSON ones, end here. After logging, the method still
            // returns the list it had so far.
            Log.e("ApproveMember", e.getMessage());

        }
        // The returned list is the same object the last adapter was built with.
        return promoList;
    }


    /**
     * Same parsing as getpromo, but only for "upcoming_promo_list", turned into MovieModel objects
     * for movieRecyclerview.
     */
    private List<MovieModel> getMovie(String response) {
        List<MovieModel> movieModelList = new ArrayList<>();
        try {
            Log.d("response tweed", response);


            JSONObject jsonObject = new JSONObject(response);

            JSONObject responseObject = jsonObject.getJSONObject("response");
            JSONObject upcoming_object = responseObject.getJSONObject("upcoming_promo_list");

            String upmsgcode=upcoming_object.getString("message_code");
            if (upmsgcode.equals("1")) {
            JSONArray jsonArray = upcoming_object.getJSONArray("upcoming_program");
                // An empty array throws on get(0), and a first element that prints as "null"
                // builds no models.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);

                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        movieRecyclerview.setVisibility(View.VISIBLE);
                        empty2.setVisibility(View.GONE);

                            JSONObject jo = jsonArray.getJSONObject(i);
                            String id = jo.getString("id");
                            String language_name = jo.getString("language_name");
                            String channel_name = jo.getString("channel_name");
                            String category_name = jo.getString("category_name");
                            String type_name = jo.getString("type_name");
                            String interval = jo.getString("interval");
                            String channel_logo = jo.getString("channel_logo");
                            String promo_image = jo.getString("promo_image");
                            String title = jo.getString("title");
                            String promo_date = jo.getString("promo_date");
                            String promo_time = jo.getString("promo_time");
                            String priority = jo.getString("priority");
                            String notification = jo.getString("notification");
                            String rating = jo.getString("overall_rating");
                            String total_likes = jo.getString("total_likes");
                            String total_dislikes = jo.getString("total_dislikes");
                            String user_rating = jo.getString("rating");
                            String fav_checked = jo.getString("favourite");


                            MovieModel movieModel = new MovieModel();
                            movieModel.setId(id);
                            movieModel.setLanguage_name(language_name);
                            movieModel.setChannel_name(channel_name);
                            movieModel.setPromo_image(promo_image);
                            movieModel.setPromo_date(promo_date);
                            movieModel.setPromo_time(promo_time);
                            movieModel.setTitle(title);
                            movieModel.setChannel_logo(channel_logo);
                            movieModel.setTotal_likes(total_likes);
                            movieModel.setTotal_dislikes(total_dislikes);
                            movieModel.setRating(user_rating);
                            movieModel.setFavourite(fav_checked);
                            movieModel.setOverall_rating(rating);
                            // Upcoming models from this path are labelled "upcoming" with count
                            // "4".
                            movieModel.setTYPE_OF_PROGRAM("upcoming");
                            movieModel.setTYPE_OF_COUNT("4");

                            movieModelList.add(movieModel);
                            movieAdapter = new MovieAdapter().setUsers(getActivity(), movieModelList);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            movieRecyclerview.setLayoutManager(mLayoutManager);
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
        // Empty when the code is not "1", when the first element is "null", or when parsing failed
        // before the first entry.
        return movieModelList;
    }

    /**
     * Same parsing as getpromo, but only for "next_promo_list", turned into SerialModel objects
     * for serialRecyclerview.
     */
    private List<SerialModel> getSerial(String response) {
        List<SerialModel> serialModels = new ArrayList<>();
        try {
            Log.d("response tweed", response);


            JSONObject jsonObject = new JSONObject(response);

            JSONObject responseObject = jsonObject.getJSONObject("response");
            JSONObject next_object = responseObject.getJSONObject("next_promo_list");

            String next_msgcode = next_object.getString("message_code");
            if (next_msgcode.equals("1")) {
                JSONArray jsonArray = next_object.getJSONArray("next_program");
                // The same first-element check as the other parsers. An empty array goes to the
                // catch through the get(0) exception.
                if (jsonArray.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);

                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        serialRecyclerview.setVisibility(View.VISIBLE);
                        empty3.setVisibility(View.GONE);

                        JSONObject jo = jsonArray.getJSONObject(i);
                        String id = jo.getString("id");
                        String language_name = jo.getString("language_name");
                        String channel_name = jo.getString("channel_name");
                        String category_name = jo.getString("category_name");
                        String type_name = jo.getString("type_name");
                        String interval = jo.getString("interval");
                        String channel_logo = jo.getString("channel_logo");
                        String promo_image = jo.getString("promo_image");
                        String title = jo.getString("title");
                        String promo_date = jo.getString("promo_date");
                        String promo_time = jo.getString("promo_time");
                        String priority = jo.getString("priority");
                        String notification = jo.getString("notification");
                        String rating = jo.getString("overall_rating");
                        String total_likes = jo.getString("total_likes");
                        String total_dislikes = jo.getString("total_dislikes");
                        String user_rating = jo.getString("rating");
                        String fav_checked = jo.getString("favourite");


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
                        serialModel.setRating(user_rating);
                        serialModel.setOverall_rating(rating);
                        serialModel.setFavourite(fav_checked);

                        // Next models from this path are labelled "next" with count "4".
                        serialModel.setTYPE_OF_PROGRAM("next");
                        serialModel.setTYPE_OF_COUNT("4");

                        serialModels.add(serialModel);
                        serialAdapter = new SerialAdapter().setUsers(getActivity(), serialModels);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        serialRecyclerview.setLayoutManager(mLayoutManager);
                        serialRecyclerview.setAdapter(serialAdapter);
                        serialRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }
            } else {
                empty3.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
            // Reached only after a complete parse, the same as in the other two parsers.
            progressBar.dismiss();
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());

        }
        // The caller receives the models parsed before any failure, since items are appended one
        // at a time.
        return serialModels;
    }





}
