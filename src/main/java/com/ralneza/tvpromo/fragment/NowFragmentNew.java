/*
 * Shows a banner carousel that a timer moves on every five seconds, and holds a parser that fills
 * it from a welcome-page request. onCreateView wires the views, reads the language and unique id
 * from SharedPrefsUtils, records today's date as dd-MM-yyyy and starts a Timer. Each Timer tick is
 * posted to the main thread to move vp_slider. getBanner sends a Volley request, turns each banner
 * in the response into a BannerModel in slider_image_list, attaches a SliderPagerAdapter and hides
 * the animation layout. onDestroyView cancels the timer, so it relies on onCreateView having run
 * first.
 */
package com.ralneza.tvpromo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.SliderPagerAdapter;
import com.ralneza.tvpromo.model.BannerModel;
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

public class NowFragmentNew extends Fragment implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    View view;
    RecyclerView recyclerViewMenus;
    RelativeLayout animationRelative;
    private ViewPager vp_slider;
    /**
     * Index of the page the next tick will show. It is read and written only inside the posted
     * Runnable, so only on the main thread.
     */
    int page_position = 0;
    /**
     * Created in onCreateView and cancelled in onDestroyView; cancelling a Timer also ends its
     * background thread.
     */
    private Timer timer;
    /**
     * Banners parsed from the welcome-page response, handed to the SliderPagerAdapter and used by
     * the tick to find the wrap point; getBanner only appends to it.
     */
    List<BannerModel> slider_image_list;
    SliderPagerAdapter sliderPagerAdapter;
    /**
     * Today in dd-MM-yyyy form, set once in onCreateView and compared with each banner's
     * promo_date.
     */
    String formattedDate;
    SuportClass suportClass;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Both start empty and are replaced from SharedPrefsUtils in onCreateView; getBanner puts them
     * into the request query string.
     */
    String languageId = "", uniqId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_now_fragment_new, container, false);
        recyclerViewMenus = (RecyclerView) view.findViewById(R.id.recyclerview_menus);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        slider_image_list = new ArrayList<>();
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        suportClass = new SuportClass(getActivity());

        CubeOutRotationTransformation cubeOutRotationTransformation = new CubeOutRotationTransformation();

        // Auto-advances the slider, wrapping back to the first page
        final Handler handler = new Handler();
        // Runs on the main thread because the Handler was created here in onCreateView. The page
        // goes up by one per tick and resets to 0 once it equals the list size. The null check
        // keeps a tick from touching a pager that is not there.
        final Runnable update = new Runnable() {
            public void run() {
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                if (vp_slider != null) {
                    vp_slider.setCurrentItem(page_position, true);
                    // The cube-out transformer is applied again on every tick rather than once at
                    // setup.
                    vp_slider.setPageTransformer(true, cubeOutRotationTransformation);
                }
            }
        };

        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, which must not touch views, so it only
        // posts the update Runnable to the main-thread Handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000); // 100 ms before starting and repeat in every 5000 ms
        // Taken once when the view is built and kept for getBanner's Today label.
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // SimpleDateFormat here uses the default locale and time zone, so "today" is the device's
        // local date.
        formattedDate = df.format(now);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the Timer thread would keep posting page changes after the view is gone.
        timer.cancel();
    }

    /**
     * Required by OnSliderClickListener; a slider click does nothing here.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * These three page-change callbacks are required by ViewPagerEx.OnPageChangeListener, and none
     * of them acts.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fetches the welcome page for the stored language id and unique id and fills the slider from
     * its banner section. Volley delivers both callbacks on the main thread, which is why they can
     * change views directly.
     */
    private void getBanner() {

        String url = "https://www.promo-host.example/Cpro/api/welcome_page.php?lang_id=" + languageId + "&unique_id=" + uniqId;

        StringRequest strReq = new StringRequest(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must hold a response object with all ten sections
                            // below, each carrying a message_code. Any missing key throws
                            // JSONException, which also skips the banners and only prints a stack
                            // trace.
                            JSONObject resobj = new JSONObject(response);
                            JSONObject responce_object = resobj.getJSONObject("response");

                            JSONObject object_banner = responce_object.getJSONObject("banner");
                            JSONObject object_movies = responce_object.getJSONObject("movies");
                            JSONObject object_program = responce_object.getJSONObject("program");
                            JSONObject object_serial = responce_object.getJSONObject("serial");
                            JSONObject object_news = responce_object.getJSONObject("news");
                            JSONObject object_trailer = responce_object.getJSONObject("trailer");
                            JSONObject object_talkshow = responce_object.getJSONObject("talkshow");
                            JSONObject object_reality = responce_object.getJSONObject("reality");
                            JSONObject object_sports = responce_object.getJSONObject("sports");
                            JSONObject object_songs = responce_object.getJSONObject("songs");

                            String banner_code = object_banner.getString("message_code");
                            String movies_code = object_movies.getString("message_code");
                            String program_code = object_program.getString("message_code");
                            String serial_code = object_serial.getString("message_code");
                            String news_code = object_news.getString("message_code");
                            String trailer_code = object_trailer.getString("message_code");
                            String talkshow_code = object_talkshow.getString("message_code");
                            String reality_code = object_reality.getString("message_code");
                            String sports_code = object_sports.getString("message_code");
                            String songs_code = object_songs.getString("message_code");
                            // A banner code of "0" leaves the slider untouched; any other value
                            // requires a data array.
                            if (!banner_code.equals("0")) {
                                JSONArray jsonArrayBanner = object_banner.getJSONArray("data");
                                // Every listed field must be present, because getString throws on
                                // a missing key and ends the loop. Items parsed before that
                                // failure stay in the list, but no adapter is set.
                                for (int i = 0; i <= jsonArrayBanner.length() - 1; i++) {
                                    JSONObject jsonobjectdata = jsonArrayBanner.getJSONObject(i);

                                    String program_id = jsonobjectdata.getString("program_id");
                                    String title = jsonobjectdata.getString("title");
                                    String channel_logo = jsonobjectdata.getString("channel_logo");
                                    String promo_image = jsonobjectdata.getString("promo_image");
                                    String date = jsonobjectdata.getString("promo_date");
                                    String promo_time = jsonobjectdata.getString("promo_time");
                                    String overall_rating = jsonobjectdata.getString("overall_rating");
                                    String user_like_dislike = jsonobjectdata.getString("user_like_dislike");
                                    String total_likes = jsonobjectdata.getString("total_likes");
                                    String total_dislikes = jsonobjectdata.getString("total_dislikes");
                                    String rating = jsonobjectdata.getString("rating");
                                    String favourite = jsonobjectdata.getString("favourite");
                                    String remainder = jsonobjectdata.getString("remainder");
                                    String now_playing = jsonobjectdata.getString("now_playing");

                                    BannerModel itemBanner = new BannerModel();
                                    itemBanner.setId(program_id);
                                    itemBanner.setTitle(title);
                                    itemBanner.setChannel_logo(channel_logo);
                                    itemBanner.setPromo_image(promo_image);
                                    // matches treats formattedDate as a regular expression, but
                                    // its digits and hyphens only match themselves. So this is an
                                    // exact comparison, and a date equal to today is shown as
                                    // Today.
                                    if (date.matches(formattedDate)) {
                                        itemBanner.setPromo_date("Today");
                                    } else {
                                        itemBanner.setPromo_date(date);
                                    }
                                    itemBanner.setPromo_time(promo_time);
                                    itemBanner.setOverall_rating(overall_rating);
                                    if (user_like_dislike.equals("")) {

                                    }
                                    itemBanner.setUser_like_dislike(user_like_dislike);
                                    itemBanner.setTotal_likes(total_likes);
                                    itemBanner.setTotal_dislikes(total_dislikes);
                                    itemBanner.setRating(rating);
                                    itemBanner.setFavourite(favourite);
                                    itemBanner.setRemainder(remainder);
                                    itemBanner.setNow_playing(now_playing);
                                    slider_image_list.add(itemBanner);

                                }
                                // Set only after the loop, so the pager shows nothing until every
                                // banner has been parsed.
                                sliderPagerAdapter = new SliderPagerAdapter(getActivity(), slider_image_list);
                                vp_slider.setAdapter(sliderPagerAdapter);
                                // The animation layout is hidden only on this success path. On a
                                // zero banner code, a parse error or a network error it stays
                                // visible.
                                animationRelative.setVisibility(View.GONE);
                                // Replaces any earlier page-change listener with one whose
                                // callbacks do nothing.
                                vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrollStateChanged(int arg0) {

                                    }

                                    @Override
                                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                    }

                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logs the raw response whether or not parsing succeeded.
                        Log.i("NowFragment", "--->" + response);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs only when this tag is enabled at INFO level, then passes the error
                        // to SuportClass.ErrorMessage.
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed"
                                    + error.toString());
                        }
                        suportClass.ErrorMessage(error);
                    }
                });

        // Adding request to request queue
        Volley.newRequestQueue(getActivity()).add(strReq);
    }

}
