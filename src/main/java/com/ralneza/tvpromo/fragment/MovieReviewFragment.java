/*
 * Loads movie reviews for the user's saved language and unique id from a web API and shows them in
 * a two-column grid. It reuses the movie release layout and changes only its heading text to
 * "Movie Reviews". onCreateView reads both values from SharedPrefsUtils, creates a Volley queue
 * and calls getBanner, whose response listener turns the movie_review array into MovieReviewsModel
 * objects and either attaches a MovieReviewAdapter1 or shows the empty text. The queue lives with
 * the view: it is created in onCreateView and stopped in onDestroyView, so getBanner needs
 * onCreateView to have run first.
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
import com.ralneza.tvpromo.adapter.MovieReviewAdapter1;
import com.ralneza.tvpromo.model.MovieReleaseModel;
import com.ralneza.tvpromo.model.MovieReviewsModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieReviewFragment extends Fragment {
    View view;
    RecyclerView recyclerViewMovieRelease;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    TextView trailerEmpty;
    /**
     * Loading view that the listeners set to GONE once the request is answered or has failed.
     */
    RelativeLayout animationRelative;
    /**
     * Heading from the shared layout, overwritten in onCreateView so the same layout can serve
     * reviews.
     */
    TextView tvRelated;


    MovieReleaseModel movieReleaseModel;
    MovieReviewsModel movieReviewsModel;
    List<MovieReleaseModel> movieReleaseModelList=new ArrayList<>();
    /**
     * Replaced by a fresh list on each successful response rather than cleared.
     */
    List<MovieReviewsModel> movieReviewsModelList=new ArrayList<>();

    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Both start empty and are filled from shared preferences in onCreateView before getBanner
     * reads them.
     */
    String languageId="",uniqId="";
    RequestQueue requestQueue;
    public MovieReviewFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as the release screen, so the view ids found below are the ones
        // that layout defines.
        view = inflater.inflate(R.layout.movie_release_fragment, container, false);
        animationRelative=(RelativeLayout)view.findViewById(R.id.rela_animation);
        tvRelated=(TextView)view.findViewById(R.id.text_related);
        sharedPrefsUtils=new SharedPrefsUtils(getActivity());
        // These reads must come before getBanner, since the URL is built from the values held at
        // that moment.
        languageId=sharedPrefsUtils.getSetLanguage();
        uniqId=sharedPrefsUtils.getUniq_id();
        tvRelated.setText("Movie Reviews");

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
        String url = "https://www.promo-portal.example/Cpro/api/movie_review.php?lang_id=" + languageId + "&unique_id="+uniqId;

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
                                JSONArray jsonArray = jsonObject.getJSONArray("movie_review");
                                movieReviewsModelList=new ArrayList<>();
                                // Every entry needs all five keys; one missing key throws and
                                // stops the whole loop before any adapter is set.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    movieReviewsModel=new MovieReviewsModel();
                                    JSONObject reviewObject = jsonArray.getJSONObject(i);
                                    movieReviewsModel.setId(reviewObject.getString("id"));
                                    movieReviewsModel.setMovieName(reviewObject.getString("movie"));
                                    movieReviewsModel.setMovieReview(reviewObject.getString("movie_review"));
                                    movieReviewsModel.setReviews(reviewObject.getString("review"));
                                    // The API sends a relative path, so it is prefixed with the
                                    // Cpro base, e.g. "img/r.jpg" becomes .../Cpro/img/r.jpg.
                                    movieReviewsModel.setImage("http://www.promo-portal.example/Cpro/"+reviewObject.getString("image"));
                                    movieReviewsModelList.add(movieReviewsModel);
                                }
                                // A code of 1 with an empty array also ends in the empty text
                                // instead of an empty grid.
                                if (movieReviewsModelList.size()>0) {
                                    mAdapter = new MovieReviewAdapter1().setUsers(getContext(), movieReviewsModelList);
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
                // Errors are logged only when the tag is loggable at INFO; the animation is hidden
                // and the empty text shown, as for an empty answer.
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
