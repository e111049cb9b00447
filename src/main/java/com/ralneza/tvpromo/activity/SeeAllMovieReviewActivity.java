/*
 * Shows the stored language's movie reviews as a two-column grid on the shared see-all layout,
 * with the header text taken from the "type" extra and the stored language name. onCreate reads
 * the language id and unique id from SharedPrefsUtils, binds the views, and calls getMovieReview
 * once. The response handler parses the "movie_review" array into MovieReviewsModel items, then
 * shows either the grid or the empty-list text and removes the loading overlay. Request failures
 * are only logged.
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
import com.ralneza.tvpromo.adapter.MovieReviewAdapter1;
import com.ralneza.tvpromo.model.MovieReviewsModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeeAllMovieReviewActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Empty until onCreate loads them from SharedPrefsUtils; both are needed before getMovieReview
     * builds its URL.
     */
    String languageId = "", uniqId = "";
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Loading overlay over the grid, removed once the reply parses.
     */
    RelativeLayout animationRelative;
    /**
     * Empty-list text, shown only after a parsed reply yields zero reviews.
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
        // Hidden up front so the empty text cannot show while the request is still pending.
        tv_no_list.setVisibility(View.GONE);
        // Two columns per row; the adapter arrives later with the reply.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getMovieReview();
    }

    private void getMovieReview() {
        // The language and unique ids travel as lang_id and unique_id query parameters on a GET.
        final String url = "http://www.promo-portal.example/Cpro/api/movie_review.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<MovieReviewsModel> movieReviewsModelList = new ArrayList<>();
                    // getInt also accepts "1" sent as text; any other code keeps the list empty,
                    // which leads to the empty-list text below.
                    if (jsonObject.getInt("message_code") == 1) {
                        // "movie_review" names both this array and a text field inside each of its
                        // entries (read a few lines down).
                        JSONArray jsonArray = jsonObject.getJSONArray("movie_review");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject reviewObject = jsonArray.getJSONObject(i);
                            MovieReviewsModel movieReviewsModel = new MovieReviewsModel();
                            movieReviewsModel.setId(reviewObject.getString("id"));
                            movieReviewsModel.setMovieName(reviewObject.getString("movie"));
                            // The entry's "movie_review" text and its "review" text go to two
                            // separate model fields.
                            movieReviewsModel.setMovieReview(reviewObject.getString("movie_review"));
                            movieReviewsModel.setReviews(reviewObject.getString("review"));
                            // The image value is a path under the Cpro/ folder of the request's
                            // host, so that base is put in front of it; "r/b.png" becomes
                            // ".../Cpro/r/b.png".
                            movieReviewsModel.setImage("http://www.promo-portal.example/Cpro/" + reviewObject.getString("image"));
                            movieReviewsModelList.add(movieReviewsModel);
                        }
                    }
                    // Zero items, from an empty array or a code other than 1, show the empty-list
                    // text instead of the grid.
                    if (movieReviewsModelList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new MovieReviewAdapter1().setUsers(SeeAllMovieReviewActivity.this, movieReviewsModelList));
                    } else {
                        tv_no_list.setVisibility(View.VISIBLE);
                    }
                    // Removed whichever branch ran; a JSONException skips it and only prints the
                    // trace.
                    animationRelative.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is logged only when the tag allows INFO; nothing on screen changes.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
            }
        });
        // Each call creates its own request queue on the application context.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
