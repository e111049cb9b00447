/*
 * Shows every trailer of the stored language in a two-column grid under the fixed title "Trailers"
 * and the language name. onCreate reads the language id from SharedPrefsUtils, binds the shared
 * see-all layout and calls getTrailer once. Its response handler builds TrailerModel items from
 * the "trailer" array for TrailersAdapter, or shows the empty-list text when the reply's code or
 * shape does not allow that.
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
import com.ralneza.tvpromo.adapter.TrailersAdapter;
import com.ralneza.tvpromo.model.TrailerModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrailersSeeAllActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Empty until onCreate loads the stored language; it is the only query parameter sent.
     */
    String languageId = "";
    SharedPrefsUtils sharedPrefsUtils;
    RelativeLayout animationRelative;
    TextView tv_no_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        recyclerView = (RecyclerView) findViewById(R.id.see_allrecyclerview);
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        languageId = sharedPrefsUtils.getSetLanguage();
        animationRelative = (RelativeLayout) findViewById(R.id.rela_animation);
        tv_no_list = (TextView) findViewById(R.id.text_no_programs);
        ((TextView) findViewById(R.id.menu_title)).setText("Trailers");
        ((TextView) findViewById(R.id.lan_title)).setText("- " + sharedPrefsUtils.getLanguagName());
        ((ImageView) findViewById(R.id.back_arrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden while loading so the empty text appears only after a reply decides it.
        tv_no_list.setVisibility(View.GONE);
        // Two columns; the adapter is attached only after a successful parse.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getTrailer();
    }

    private void getTrailer() {
        // A GET carrying just the language id; no unique id is sent for trailers.
        final String url = "https://www.trailer-host.example/Cpro/api/trailer.php?language_id=" + languageId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt also accepts "1" as text; the grid needs both that code and a
                    // "trailer" key.
                    if (jsonObject.getInt("message_code") == 1 && jsonObject.has("trailer")) {
                        JSONArray array = jsonObject.getJSONArray("trailer");
                        List<TrailerModel> trailerModelList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject trailer = array.getJSONObject(i);
                            TrailerModel trailerModel = new TrailerModel();
                            trailerModel.setId(trailer.getString("id"));
                            trailerModel.setTitle(trailer.getString("title"));
                            trailerModel.setPromo_image(trailer.getString("promo_image"));
                            trailerModel.setVideoUrl(trailer.getString("emb_url"));
                            trailerModelList.add(trailerModel);
                        }
                        // The grid is shown whenever the code and key check passes, so code 1 with
                        // an empty array gives an empty grid, not the empty-list text.
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new TrailersAdapter().setUsers(TrailersSeeAllActivity.this, trailerModelList));
                    } else {
                        // Reached for any code other than 1 or a reply without "trailer".
                        tv_no_list.setVisibility(View.VISIBLE);
                    }
                    // Hidden after either branch; a JSONException skips it.
                    animationRelative.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are logged only when the tag allows INFO, and the screen is left
                // unchanged.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + volleyError.toString());
                }
            }
        });
        // A new request queue for each call, built on the application context.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
