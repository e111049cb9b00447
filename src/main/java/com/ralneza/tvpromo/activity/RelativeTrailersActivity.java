/*
 * Plays one trailer of the stored language in a WebView and fills a sideways row with the rest of
 * that language's trailers. onCreate binds the views, reads the "programID" extra and the language
 * id, then calls getTrailer. getTrailer fetches the language's whole trailer list in one GET, and
 * its response handler splits it: the entry whose id matches the extra fills the title and the
 * player, and every other entry becomes a TrailerModel for TrailerAdapter.
 */
package com.ralneza.tvpromo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.TrailerAdapter;
import com.ralneza.tvpromo.model.TrailerModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays one trailer (extra "programID") and lists the language's other trailers below it.
 */
public class RelativeTrailersActivity extends AppCompatActivity {
    WebView webView;
    TextView tvTitle;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * programId has no initializer, so it stays null when the extra is absent; languageId is
     * replaced from SharedPrefsUtils in onCreate.
     */
    String programId, languageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_trailers);
        webView = (WebView) findViewById(R.id.trailer_webview);
        tvTitle = (TextView) findViewById(R.id.trailer_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_other_trailers);
        progressBar = (ProgressBar) findViewById(R.id.trailer_progress);
        // JavaScript is enabled for the embed page that getTrailer loads, and a plain
        // WebChromeClient is installed for that page's browser-side callbacks.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Read before getTrailer runs because the response handler compares every trailer id with
        // it; with no extra, equals(null) is false for each entry, so nothing plays and every
        // trailer goes to the row.
        programId = getIntent().getStringExtra("programID");
        languageId = new SharedPrefsUtils(getApplicationContext()).getSetLanguage();
        getTrailer();
    }

    private void getTrailer() {
        // Only the language is sent, so the matching trailer is picked out on the client from the
        // full list.
        final String url = "http://www.media-host.example/app/api/trailer.php?language_id=" + languageId;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt also accepts the code sent as the string "1". Any other code, or a
                    // body without "trailer", leaves the title, player and row untouched.
                    if (jsonObject.getInt("message_code") == 1 && jsonObject.has("trailer")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("trailer");
                        List<TrailerModel> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject trailer = jsonArray.getJSONObject(i);
                            // Example: ids "3", "5" and "7" with programID "5" play trailer 5 and
                            // list 3 and 7. If two entries share the id, each match overwrites the
                            // last, so the later one plays.
                            if (trailer.getString("id").equals(programId)) {
                                tvTitle.setText(trailer.getString("title"));
                                webView.loadUrl(trailer.getString("emb_url"));
                            } else {
                                // Non-matching entries keep their response order in the row.
                                TrailerModel trailerModel = new TrailerModel();
                                trailerModel.setId(trailer.getString("id"));
                                trailerModel.setTitle(trailer.getString("title"));
                                trailerModel.setPromo_image(trailer.getString("promo_image"));
                                trailerModel.setVideoUrl(trailer.getString("emb_url"));
                                trailerModel.setTYPE_OF_PROGRAM("Trailers");
                                arrayList.add(trailerModel);
                            }
                        }
                        // Set once after the loop, so a list holding only the playing trailer
                        // still installs an adapter with no rows.
                        recyclerView.setAdapter(new TrailerAdapter(RelativeTrailersActivity.this, arrayList));
                    }
                    // Hidden for any reply that parses, whatever its code; a JSONException skips
                    // it.
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are logged only when the tag allows INFO, and the screen is not
                // changed.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
            }
        });
        // Each call builds a new request queue on the application context.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
