/*
 * Loads movie releases for the user's saved language and unique id from a web API and shows them
 * in a two-column grid. onCreateView inflates the layout, reads both values from SharedPrefsUtils,
 * creates a Volley queue and then calls getBanner, which builds a GET URL from those values. The
 * response listener turns the JSON array into MovieReleaseModel objects and either attaches a
 * MovieReleaseAdapter1 or shows the empty text, hiding the loading animation in each branch it
 * reaches. The queue belongs to the current view: it is created in onCreateView and stopped in
 * onDestroyView, so getBanner may only run after onCreateView has set it.
 */
package com.ralneza.tvpromo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.MovieReleaseAdapter1;
import com.ralneza.tvpromo.model.MovieReleaseModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieReleaseFragment extends Fragment {
    View view;
    RecyclerView recyclerViewMovieRelease;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    TextView trailerEmpty;
    /**
     * Loading view that the listeners set to GONE once the request is answered or has failed.
     */
    RelativeLayout animationRelative;

    MovieReleaseModel movieReleaseModel;
    /**
     * Replaced by a fresh list on each successful response rather than cleared.
     */
    List<MovieReleaseModel> movieReleaseModelList=new ArrayList<>();

    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Both start empty and are filled from shared preferences in onCreateView before getBanner
     * reads them.
     */
    String languageId="",uniqId="";
    RequestQueue requestQueue;
    public MovieReleaseFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.movie_release_fragment, container, false);
        animationRelative=(RelativeLayout)view.findViewById(R.id.rela_animation);
        sharedPrefsUtils=new SharedPrefsUtils(getActivity());
        // These reads must come before getBanner, since the URL is built from the values held at
        // that moment.
        languageId=sharedPrefsUtils.getSetLanguage();
        uniqId=sharedPrefsUtils.getUniq_id();

        recyclerViewMovieRelease = (RecyclerView) view.findViewById(R.id.rvMovieRelase);
        trailerEmpty=(TextView)view.findViewById(R.id.rvlistTrailer_empty);

        //using a two-column grid for recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 2);
        recyclerViewMovieRelease.setLayoutManager(layoutManager);

        // A new queue is made for each created view and is stopped again in onDestroyView.
        requestQueue = Volley.newRequestQueue(getActivity());
        getBanner();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers so requests still waiting are not processed after the view
        // is gone.
        requestQueue.stop();
    }

    private void getBanner() {
        // Values are appended as they are, e.g. languageId "2" and uniqId "abc" give
        // lang_id=2&unique_id=abc.
        String url = "https://www.promo-portal.example/Cpro/api/movie_release.php?lang_id=" + languageId + "&unique_id="+uniqId;

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException if message_code is missing or not
                            // numeric, which ends in the catch below.
                            int message_code = jsonObject.getInt("message_code");
                            // Only code 1 carries a list; any other code is shown the same way as
                            // an empty list.
                            if (message_code == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("movie_release");
                                movieReleaseModelList=new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    movieReleaseModel=new MovieReleaseModel();
                                    JSONObject releaseObject = jsonArray.getJSONObject(i);
                                    movieReleaseModel.setId(releaseObject.getString("id"));
                                    movieReleaseModel.setMovieName(releaseObject.getString("movie"));
                                    movieReleaseModel.setReeaseDate(releaseObject.getString("release_date"));
                                    // The API sends a relative path, so it is prefixed with the
                                    // Cpro base, e.g. "img/a.jpg" becomes .../Cpro/img/a.jpg.
                                    movieReleaseModel.setImage("http://www.promo-portal.example/Cpro/"+releaseObject.getString("image"));
                                    movieReleaseModelList.add(movieReleaseModel);
                                }
                                // A code of 1 with an empty array also ends in the empty text
                                // instead of an empty grid.
                                if (movieReleaseModelList.size()>0) {
                                    mAdapter = new MovieReleaseAdapter1().setUsers(getContext(), movieReleaseModelList);
                                    recyclerViewMovieRelease.setAdapter(mAdapter);
                                    animationRelative.setVisibility(View.GONE);
                                }else {
                                    trailerEmpty.setVisibility(View.VISIBLE);
                                    animationRelative.setVisibility(View.GONE);
                                }
                            }else {
                                trailerEmpty.setVisibility(View.VISIBLE);
                                animationRelative.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both a parsed and an unparsable response, logging the raw
                        // body.
                        Log.i("NowFragment", "--->" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is logged only when the tag is loggable at INFO; the animation
                // is hidden and the empty text shown, as for an empty answer.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                trailerEmpty.setVisibility(View.VISIBLE);
                animationRelative.setVisibility(View.GONE);
            }
        });
        requestQueue.add(stringRequest);
    }
}
