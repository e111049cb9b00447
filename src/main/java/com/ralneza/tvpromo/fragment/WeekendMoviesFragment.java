/*
 * Fills the Weekend Movies tab of the shared moviefragment layout: a banner slider at the top and
 * a single horizontal row of weekend movies, with the layout's other two rows hidden. onCreateView
 * reads the language id and unique id, then starts getBanner and getWeekendMovies back to back.
 * The two requests run independently and each response handler touches only its own views. The
 * loading overlay and the empty-row text follow the weekend-movie reply alone, so the banner may
 * arrive before or after the row, or not at all, without changing them. The row's see-all link
 * opens SeeAllActivityNew.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.SeeAllActivityNew;
import com.ralneza.tvpromo.adapter.SliderPagerAdapter;
import com.ralneza.tvpromo.adapter.WeekendMoviesAdapter;
import com.ralneza.tvpromo.model.BannerModel;
import com.ralneza.tvpromo.model.TalkShowsModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weekend Movies tab: the home1.php banner and one row of weekend movies.
 */
public class WeekendMoviesFragment extends Fragment {

    View view;
    /**
     * Banner pager; it gets no adapter until a banner reply with a code other than "0" is parsed.
     */
    private ViewPager vp_slider;
    private RecyclerView recyclerView;
    /**
     * Loading overlay, hidden only by the weekend-movie handler, never by the banner handler.
     */
    RelativeLayout animationRelative;
    /**
     * Empty-row text, shown when the weekend list parses to zero items.
     */
    TextView empty1;
    /**
     * Both error listeners pass their VolleyError to it after logging.
     */
    SuportClass suportClass;
    /**
     * Both ids are filled from SharedPrefsUtils before either request is built and go into both
     * URLs as lang_id and unique_id.
     */
    String languageId = "";
    String uniqId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.moviefragment, container, false);
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        empty1 = (TextView) view.findViewById(R.id.rvlist1_empty);
        ((TextView) view.findViewById(R.id.text_programs)).setText("Weekend Movies");
        // Only the first row of the layout is used.
        view.findViewById(R.id.text_upcoming_programs).setVisibility(View.GONE);
        view.findViewById(R.id.up_coming_seeall).setVisibility(View.GONE);
        view.findViewById(R.id.rvList2).setVisibility(View.GONE);
        view.findViewById(R.id.text_next_program).setVisibility(View.GONE);
        view.findViewById(R.id.next_seeall).setVisibility(View.GONE);
        view.findViewById(R.id.rvList3).setVisibility(View.GONE);
        // The see-all link belongs to the first row, the only one left visible.
        view.findViewById(R.id.ongoing_seeall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeeAllActivityNew.class);
                // The same "Weekend Movies" text set as this row's header and as each item's
                // program type.
                intent.putExtra("type", "Weekend Movies");
                // count travels as the String "0", so reading it as an int extra would find
                // nothing.
                intent.putExtra("count", "0");
                startActivity(intent);
            }
        });

        // Created before the requests start, because both error listeners use it.
        suportClass = new SuportClass(getActivity());
        SharedPrefsUtils sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();

        // Each call only queues a request and returns, so the view is returned before either reply
        // arrives, and the replies can come in either order.
        getBanner();
        getWeekendMovies();
        return view;
    }

    private void getBanner() {
        // Only response.banner is read from this reply; any other part is ignored.
        final String url = "https://www.promo-service.example/api/home1.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply missing "response" or "banner" throws JSONException and leaves the
                    // slider empty.
                    JSONObject banner_obj = new JSONObject(response).getJSONObject("response").getJSONObject("banner");
                    // Every code except "0" counts as success, so "1" or "2" both fill the slider;
                    // getString also turns a numeric code into text for this comparison.
                    if (!banner_obj.getString("message_code").equals("0")) {
                        List<BannerModel> slider_image_list = new ArrayList<>();
                        JSONArray data_array = banner_obj.getJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_obj = data_array.getJSONObject(i);
                            BannerModel bannerModel = new BannerModel();
                            bannerModel.setId(data_obj.getString("program_id"));
                            bannerModel.setTitle(data_obj.getString("title"));
                            bannerModel.setChannel_logo(data_obj.getString("channel_logo"));
                            bannerModel.setPromo_image(data_obj.getString("promo_image"));
                            bannerModel.setPromo_date(data_obj.getString("promo_date"));
                            bannerModel.setPromo_time(data_obj.getString("promo_time"));
                            bannerModel.setNow_playing(data_obj.getString("now_playing"));
                            slider_image_list.add(bannerModel);
                        }
                        // Set even when "data" is empty, which gives a slider with no pages.
                        vp_slider.setAdapter(new SliderPagerAdapter(getActivity(), slider_image_list));
                    }
                } catch (JSONException e) {
                    // A banner parse failure leaves only the slider empty; the row and the overlay
                    // are not affected.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // Banner failures go to SuportClass just like row failures.
                suportClass.ErrorMessage(error);
            }
        });
        Volley.newRequestQueue(getActivity()).add(stringRequest);
    }

    private void getWeekendMovies() {
        // The same two query parameters as the banner request, on a different endpoint.
        final String url = "http://www.listings.example/Cpro/api/weekend_movie.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The list sits under response.movies; a missing level throws and skips the
                    // overlay hide below.
                    JSONObject movies = new JSONObject(response).getJSONObject("response").getJSONObject("movies");
                    List<TalkShowsModel> data = new ArrayList<>();
                    // Unlike the banner, only the exact code "1" fills the list; any other code
                    // falls through as an empty list.
                    if (movies.getString("message_code").equals("1")) {
                        JSONArray data_array = movies.getJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_obj = data_array.getJSONObject(i);
                            TalkShowsModel model = new TalkShowsModel();
                            model.setId(data_obj.getString("program_id"));
                            model.setTitle(data_obj.getString("title"));
                            model.setChannel_logo(data_obj.getString("channel_logo"));
                            model.setPromo_image(data_obj.getString("promo_image"));
                            model.setPromo_date(data_obj.getString("promo_date"));
                            model.setPromo_time(data_obj.getString("promo_time"));
                            model.setOverall_rating(data_obj.getString("overall_rating"));
                            model.setTotal_likes(data_obj.getString("total_likes"));
                            model.setTotal_dislikes(data_obj.getString("total_dislikes"));
                            model.setNow_playing(data_obj.getString("now_playing"));
                            model.setTYPE_OF_PROGRAM("Weekend Movies");
                            data.add(model);
                        }
                    }
                    // Code "1" with an empty data array also takes the else branch and shows the
                    // empty text.
                    if (data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // The layout manager is set here rather than in onCreateView, so the row
                        // has none until a non-empty list arrives.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setAdapter(new WeekendMoviesAdapter().setUsers(getActivity(), data));
                        // Nested scrolling is turned off for this row, so its scrolling is not
                        // passed on to a nested-scrolling parent.
                        recyclerView.setNestedScrollingEnabled(false);
                    } else {
                        empty1.setVisibility(View.VISIBLE);
                    }
                    // Runs whether the row was filled or not; a JSONException skips it and the
                    // overlay stays.
                    animationRelative.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // After logging, the failure goes to SuportClass; the overlay and empty text are
                // left as they were.
                suportClass.ErrorMessage(error);
            }
        });
        // Each request gets its own queue built on getActivity().
        Volley.newRequestQueue(getActivity()).add(stringRequest);
    }
}
