/*
 * Shows the stored language's movie releases as a two-column grid, titled from the "type" extra
 * with the stored language name beside it. onCreate binds the shared see-all layout, reads the
 * language id and unique id from SharedPrefsUtils, and calls getMovieRelease once. That GET's
 * response handler turns the "movie_release" array into MovieReleaseModel items and then chooses
 * between the grid and the empty-list text. The loading overlay stays over the screen until a
 * reply has been parsed.
 */
package com.ralneza.tvpromo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.MovieReleaseAdapter1;
import com.ralneza.tvpromo.model.MovieReleaseModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeeAllMovieReleaseActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Both start empty and are overwritten from SharedPrefsUtils in onCreate before the request
     * URL is built.
     */
    String languageId = "", uniqId = "";
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Loading overlay, hidden only after a reply has been parsed.
     */
    RelativeLayout animationRelative;
    /**
     * Empty-list message; hidden in onCreate and shown only when the parsed list has no items.
     */
    TextView tv_no_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        recyclerView = (RecyclerView) findViewById(R.id.see_allrecyclerview);
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        animationRelative = (RelativeLayout) findViewById(R.id.rela_animation);
        tv_no_list = (TextView) findViewById(R.id.text_no_programs);
        ((TextView) findViewById(R.id.menu_title)).setText(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.lan_title)).setText("- " + sharedPrefsUtils.getLanguagName());
        ((ImageView) findViewById(R.id.back_arrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept hidden while loading, so the message appears only once a reply shows the list is
        // empty.
        tv_no_list.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getMovieRelease();
    }

    private void getMovieRelease() {
        // Both ids go into the query string as stored; this StringRequest constructor sends a GET.
        final String url = "http://www.promo-portal.example/Cpro/api/movie_release.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<MovieReleaseModel> movieReleaseModelList = new ArrayList<>();
                    // getInt also accepts "1" as text. Any other code leaves the list empty, which
                    // the size check below turns into the empty-list message instead of an error.
                    if (jsonObject.getInt("message_code") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("movie_release");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject releaseObject = jsonArray.getJSONObject(i);
                            MovieReleaseModel movieReleaseModel = new MovieReleaseModel();
                            movieReleaseModel.setId(releaseObject.getString("id"));
                            movieReleaseModel.setMovieName(releaseObject.getString("movie"));
                            movieReleaseModel.setReeaseDate(releaseObject.getString("release_date"));
                            // The reply carries an image path relative to the Cpro/ folder of the
                            // same host the request used, so the path is appended to that base;
                            // e.g. "img/a.jpg" ends up after ".../Cpro/".
                            movieReleaseModel.setImage("http://www.promo-portal.example/Cpro/" + releaseObject.getString("image"));
                            movieReleaseModelList.add(movieReleaseModel);
                        }
                    }
                    // Code 1 with an empty array ends in the else branch, the same as any other
                    // code.
                    if (movieReleaseModelList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new MovieReleaseAdapter1().setUsers(SeeAllMovieReleaseActivity.this, movieReleaseModelList));
                    } else {
                        tv_no_list.setVisibility(View.VISIBLE);
                    }
                    // Runs for both outcomes; a JSONException jumps past it to the catch.
                    animationRelative.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, and only when the tag allows INFO; the overlay
                // and message keep their state.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
            }
        });
        // A fresh request queue per call, built on the application context.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
