/*
 * Shows the promos for one channel, fetched from a remote service and listed in a RecyclerView.
 * onCreate reads the channel id and logo URL from the launching intent, along with the language
 * and unique id from SharedPrefsUtils. It then works out today's and tomorrow's dates as text and
 * calls getPromo. getPromo sends a Volley GET request. On success getMovie parses the JSON into
 * MovieModel items, relabels each promo date, and attaches them to the list. On failure it hides
 * the loading layout and ErrorMessage shows a toast. onDestroy stops the shared request queue.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.ChannelRelatedAdapter;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelRelatedActivity extends AppCompatActivity {
RecyclerView channelRecyclerview;
    /**
     * programId is sent as the channel_id query value. formattedDate and tomorrowAsString hold
     * dd-MM-yyyy strings that getMovie compares each promo_date against.
     */
    String programId="",channelProgramId="",languageId="",uniqId="",
            formattedDate,tomorrowAsString;
    SharedPrefsUtils sharedPrefsUtils;
    TextView textView;
    ImageView chennelLgo,backArrowIcon;
    RelativeLayout animationRelative;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_related_fragment);

        channelRecyclerview=findViewById(R.id.channel_relateda_recycler);
         textView=findViewById(R.id.rvlist1_empty);
         chennelLgo=findViewById(R.id.channel_logo);
        backArrowIcon =findViewById(R.id.back_arrow);
        // The selected language and the unique id come from stored preferences. uniqId is sent
        // with the request, and the language name is shown in the title.
        sharedPrefsUtils=new SharedPrefsUtils(getApplicationContext());
        languageId=sharedPrefsUtils.getSetLanguage();
        uniqId=sharedPrefsUtils.getUniq_id();
        animationRelative=findViewById(R.id.rela_animation);

        TextView languageTitle=findViewById(R.id.lan_title);
        String languageName=sharedPrefsUtils.getLanguagName();
        languageTitle.setText("- "+languageName);

        // The "programID" extra selects the channel whose promos are fetched, and the
        // "channelimae" extra is the logo URL that Glide loads into chennelLgo.
        Intent intent=getIntent();
        if (intent!=null){
            programId=intent.getStringExtra("programID");
           String channelLogo=intent.getStringExtra("channelimae");
            Glide.with(this).load(channelLogo)
                    .into(chennelLgo);
        }

        // Both date strings must be set before getMovie runs, because every promo_date is compared
        // against them; computing them here, ahead of getPromo, keeps that order.
        Date tomorrow=null;
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
      formattedDate = df.format(now);
       Calendar calendar = Calendar.getInstance();
       // Adding to DAY_OF_YEAR rolls over month and year ends, so on the last day of a month
       // tomorrow is the first of the next.
       calendar.add(Calendar.DAY_OF_YEAR, 1);
       tomorrow = calendar.getTime();
       tomorrowAsString = df.format(tomorrow);
       // One queue is kept for this activity so that onDestroy can stop it.
       requestQueue = Volley.newRequestQueue(getApplicationContext());
       getPromo();

        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so requests still waiting are not sent
        // once the screen is gone.
        requestQueue.stop();
    }

    /**
     * Both values are passed through Uri.encode so characters such as spaces or & cannot break the
     * query string. Volley delivers the response or the error on the main thread, which is why the
     * listeners can touch views directly.
     */
    private void getPromo() {
        final String url = "https://api.example/Cpro/apiv1/channel.php?channel_id="+Uri.encode(programId)+"&unique_id="+Uri.encode(uniqId);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getMovie(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failed URL and error are logged only when the tag is enabled at INFO level.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                animationRelative.setVisibility(View.GONE);
                ErrorMessage(error);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Picks the toast text by the runtime class of the Volley error. The checks run in order and
     * the first match wins.
     */
    public void ErrorMessage(VolleyError error) {
        String message = null;
        if (error instanceof NetworkError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";

        } else if (error instanceof NoConnectionError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects a body shaped like {"response":{"message_code":...,"data":[...]}}. Any JSON or key
     * error falls through to the catch, which hides the loader and shows the empty-list text.
     */
    private List<MovieModel> getMovie(String response) {
        List<MovieModel> movieList = new ArrayList<>();
        try {
            Log.d("response tweed", response);
            JSONObject jsonObject = new JSONObject(response);
            final JSONObject apiObject = jsonObject.getJSONObject("response");
            final String message_code = apiObject.getString("message_code");

            // Only a message_code of "1" is treated as success; any other value shows the
            // empty-list text.
            if (message_code.equals("1")) {
                final JSONArray dataArray = apiObject.getJSONArray("data");
                // A data array whose first element is JSON null counts as no promos. An empty
                // array makes get(0) throw, which reaches the catch and gives the same empty view.
                if (dataArray.get(0).toString().equals("null")){
                    channelRecyclerview.setVisibility(View.GONE);
                    animationRelative.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }else {
                    channelRecyclerview.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    // Every key below is read with getString, which throws if the key is missing,
                    // so one incomplete item stops the loop and lands in the catch.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject item = dataArray.getJSONObject(i);
                        String program_id = item.getString("program_id");
                        String title = item.getString("title");
                        String channel_logo = item.getString("channel_logo");
                        String promo_image = item.getString("promo_image");
                        String promoDate = item.getString("promo_date");
                        String promo_time = item.getString("promo_time");
                        String overAllRating = item.getString("overall_rating");
                        String userLikeContent = item.getString("user_like_dislike");

                        String totalLikes = item.getString("total_likes");
                        String totalDislikes = item.getString("total_dislikes");
                        String rating = item.getString("rating");
                        String favourite_status = item.getString("favourite");
                        String remainder_status = item.getString("remainder");
                        String nowPlaying = item.getString("now_playing");
                        MovieModel movieModel = new MovieModel();
                        movieModel.setId(program_id);
                        movieModel.setPromo_image(promo_image);
                        movieModel.setTotal_likes(totalLikes);
                        movieModel.setTotal_dislikes(totalDislikes);
                        movieModel.setOverall_rating(overAllRating);
                        movieModel.setFavourite(favourite_status);

                        // matches treats formattedDate as a regular expression, but digits and
                        // hyphens are literal there, so this acts as whole-string equality. For
                        // example, a promo_date equal to today's dd-MM-yyyy string becomes
                        // "Today".
                        if (promoDate.matches(formattedDate)) {
                            movieModel.setPromo_date("Today");
                        }else if (promoDate.matches(tomorrowAsString)){
                            movieModel.setPromo_date("Tomorrow");

                        }else {
                            // Non-lenient parsing rejects out-of-range fields, such as a day of 32
                            // or a month of 13, instead of rolling them into a later date.
                            SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
                            inFormat.setLenient(false);
                            Date date = null;
                            try {
                                date = inFormat.parse(promoDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
                            // A parsed date gets its full weekday name appended, as in "<date> (
                            // Friday )". If parsing failed, the raw promo_date is shown alone.
                            movieModel.setPromo_date(date == null ? promoDate : promoDate + " ( " + outFormat.format(date) + " )");
                        }
                        movieModel.setPromo_time(promo_time);
                        movieModel.setTitle(title);
                        movieModel.setChannel_logo(channel_logo);
                        // Constant type values travel with each model to ChannelRelatedAdapter.
                        movieModel.setTYPE_OF_PROGRAM("channelRelated");
                        movieModel.setTYPE_OF_COUNT("0");
                        movieList.add(movieModel);
                        // A new adapter over the growing list is attached after each item is
                        // added, so after the last pass it holds every parsed item.
                        ChannelRelatedAdapter channelRelatedAdapter = new  ChannelRelatedAdapter().setUsers(getApplicationContext(),movieList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        channelRecyclerview.setLayoutManager(layoutManager);
                        channelRecyclerview.setAdapter(channelRelatedAdapter);

                        channelRecyclerview.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }

            }
                else {
                animationRelative.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
    }
            catch (Exception e) {
            Log.e("ApproveMember", String.valueOf(e));
            animationRelative.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        // The only caller in this file ignores the returned list; display happens through the
        // adapter set inside the loop.
        return movieList;
    }
}
