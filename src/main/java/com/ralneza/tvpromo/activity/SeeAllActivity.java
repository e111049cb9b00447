/*
 * Shows a two-column grid of every promo in one category, chosen by the launching intent's "type"
 * extra. onCreate reads the stored unique id, language id and language name, wires the views and a
 * Volley queue, then calls getPromo. getPromo picks an endpoint from the type and queues a string
 * request. When the message code is "1", the "data" array goes to serialMethod, which builds
 * MovieModel rows and binds them to the RecyclerView; other codes show the empty-list text, and
 * network errors go to SuportClass. onDestroy stops the queue.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.SeeAllAdapter;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeeAllActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * languageId and uniqId are filled from SharedPrefsUtils and appended as query parameters.
     * type starts empty and is replaced by the intent's "type" extra, which serves as both the
     * page title and the endpoint selector.
     */
    String languageId = "", uniqId, count, type = "";
    SuportClass suportClass;
    ImageView backArrowIcon;
    SharedPrefsUtils sharedPrefsUtils;
    RelativeLayout animationRelative;
    TextView tv_no_list, tv_menu_title;
    /**
     * Created in onCreate and stopped in onDestroy, so its lifetime matches this screen.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        recyclerView = (RecyclerView) findViewById(R.id.see_allrecyclerview);
        backArrowIcon = (ImageView) findViewById(R.id.back_arrow);
        suportClass = new SuportClass(SeeAllActivity.this);
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        // Both ids must be loaded before getPromo runs, because it reads these fields to build the
        // request query.
        uniqId = sharedPrefsUtils.getUniq_id();
        languageId = sharedPrefsUtils.getSetLanguage();
        animationRelative = (RelativeLayout) findViewById(R.id.rela_animation);
        tv_no_list=(TextView)findViewById(R.id.text_no_programs);
        tv_menu_title=(TextView)findViewById(R.id.menu_title);
        TextView lan_title = (TextView) findViewById(R.id.lan_title);

        // Subtitle is the stored language name with a leading dash and space.
        lan_title.setText("- "+sharedPrefsUtils.getLanguagName());

        Intent movieIntent = getIntent();
        // Extras are read before the title is set and before getPromo runs, since both use type.
        if (movieIntent != null) {
            type = movieIntent.getStringExtra("type");
            count = movieIntent.getStringExtra("count");
        }

        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty-list message starts hidden; only a response whose message code is not "1"
        // turns it on.
        tv_no_list.setVisibility(View.GONE);
        tv_menu_title.setText(type);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getPromo(type);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so pending requests are no longer processed once the
        // activity is gone.
        requestQueue.stop();
    }

    /**
     * Maps each of nine category labels to its own see-all endpoint, all taking the same lang_id
     * and unique_id parameters. For example, type "News" selects the news list and "Songs" the
     * songs list.
     */
    private void getPromo(String type) {
        String url = null;

        if (type.equals("Program")) {
            url = "https://www.listings.example/Cpro/api/program_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Movies on TV")) {
            url = "https://www.listings.example/Cpro/api/movies_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Serial")) {
            url = "https://www.listings.example/Cpro/api/serial_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("News")) {
            url = "https://www.listings.example/Cpro/api/news_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Trailers")) {
            url = "https://www.listings.example/Cpro/api/trailer_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Talkshows")) {
            url = "https://www.listings.example/Cpro/api/talkshow_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Realityshows")) {
            url = "https://www.listings.example/Cpro/api/reality_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Sports")) {
            url = "https://www.listings.example/Cpro/api/sports_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        } else if (type.equals("Songs")) {
            url = "https://www.listings.example/Cpro/api/songs_see_all.php?lang_id=" + languageId + "&unique_id=" + uniqId;
        }


        // Copied into a final local so the anonymous error listener can include the URL in its log
        // line.
        final String finalUrl = url;
        StringRequest sr = new StringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {

                    // Expected shape is an outer object whose "response" object holds
                    // "message_code" and, when the code is "1", a "data" array.
                    JSONObject baseJsonResponse = new JSONObject(response);
                    JSONObject jsonObject = baseJsonResponse.getJSONObject("response");
                    String message_code = jsonObject.getString("message_code");
                    // Code "1" means there are items to show; any other code hides the loading
                    // overlay and shows the empty-list text instead of the grid.
                    if (message_code.equals("1")) {
                        JSONArray serialArr = jsonObject.getJSONArray("data");
                        serialMethod(jsonObject);

                    } else {
                        animationRelative.setVisibility(View.GONE);
                        tv_no_list.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Missing keys or malformed JSON, here or inside serialMethod, end in this
                    // catch with only a stack trace; the overlay visibility is not changed on this
                    // path.
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Logs only when the "getStateValueFromApi" tag is enabled at INFO level. The
                // overlay is hidden and the error is reported through SuportClass either way.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + finalUrl + " failed" + volleyError.toString());
                }
                animationRelative.setVisibility(View.GONE);
                suportClass.ErrorMessage(volleyError);
            }
        });
        requestQueue.add(sr);
    }

    /**
     * Builds one MovieModel per element of "data" by copying fourteen string fields. getString
     * throws JSONException for any missing key, which propagates to onResponse's catch, so a
     * single bad element stops the rest of the list.
     */
    private void serialMethod(JSONObject jsonObject) throws JSONException {
        recyclerView.setVisibility(View.VISIBLE);
        List<MovieModel> serialList;
        MovieModel movieModel;
        serialList = new ArrayList<>();
        JSONArray dataArr = jsonObject.getJSONArray("data");
        JSONObject programObject = null;
        String program_id = null, title = null, channel_logo = null, promo_image = null, promo_date = null,
                promo_time = null, overall_rating = null, user_like_dislike = null, total_likes = null,
                total_dislikes = null, rating = null, favourite = null, remainder = null, now_playing = null;


        for (int i = 0; i < dataArr.length(); i++) {
            programObject = dataArr.getJSONObject(i);

            program_id = programObject.getString("program_id");
            title = programObject.getString("title");
            channel_logo = programObject.getString("channel_logo");
            promo_image = programObject.getString("promo_image");
            promo_date = programObject.getString("promo_date");
            promo_time = programObject.getString("promo_time");
            overall_rating = programObject.getString("overall_rating");
            user_like_dislike = programObject.getString("user_like_dislike");
            total_likes = programObject.getString("total_likes");
            total_dislikes = programObject.getString("total_dislikes");
            rating = programObject.getString("rating");
            favourite = programObject.getString("favourite");
            remainder = programObject.getString("remainder");
            now_playing = programObject.getString("now_playing");

            movieModel = new MovieModel();
            movieModel.setId(program_id);
            movieModel.setPromo_image(promo_image);
            movieModel.setTotal_likes(total_likes);
            movieModel.setTotal_dislikes(total_dislikes);
            movieModel.setOverall_rating(overall_rating);
            movieModel.setFavourite(favourite);
            movieModel.setPromo_date(promo_date);
            movieModel.setPromo_time(promo_time);
            movieModel.setTitle(title);
            movieModel.setChannel_logo(channel_logo);
            movieModel.setNow_playing(now_playing);
            movieModel.setRemainder(remainder);
            movieModel.setRating(rating);
            movieModel.setUser_like_dislike(user_like_dislike);
            // Every row gets count type "0" and the current category label, passed to the adapter
            // along with the other fields.
            movieModel.setTYPE_OF_COUNT("0");
            movieModel.setTYPE_OF_PROGRAM(type);

            serialList.add(movieModel);
            SeeAllAdapter adapter = new SeeAllAdapter().setUsers(getApplicationContext(), serialList);
            GridLayoutManager manager = new GridLayoutManager(this.getApplicationContext(), 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, suportClass.dpToPx(0), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            animationRelative.setVisibility(View.GONE);

        }

    }

    /**
     * Pads each grid cell based on its adapter position. With includeEdge, the outer edges get the
     * full spacing and the inner gaps are split between neighbours. Example: spanCount 2, spacing
     * 10 gives column 0 left 10, right 5 and column 1 left 5, right 10, so every gap measures 10.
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
            int position = parent.getChildAdapterPosition(view); // item position
            // Position 5 with spanCount 2 gives column 1; with spanCount 1 every item is column 0.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division truncates, so a spacing not divisible by spanCount makes each
                // share round down.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset, while every row gets a bottom one, so
                // consecutive rows are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 10 and spanCount 2 give column 0 left 0, right 5 and
                // column 1 left 5, right 0, keeping the outer edges flush with the list.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Rows after the first take their gap on top instead, since no bottom offset is
                // set in this mode.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
