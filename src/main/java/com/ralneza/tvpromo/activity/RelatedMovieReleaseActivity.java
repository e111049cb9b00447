/*
 * Shows one movie release, chosen by the "programID" intent extra, together with a horizontal list
 * of related releases and a banner ad. onCreate binds the views, reads the user id and language
 * from SharedPrefsUtils, formats today's and tomorrow's dates as dd-MM-yyyy strings and then calls
 * getDetails, which sends one Volley GET request. Its response fills the poster, title and date
 * from "movie_release" and passes "related_movie_release" to getRelatedDataFromServer, which
 * builds MovieReleaseModel items labelled Today, Tomorrow or with a weekday name. The loading
 * animation is hidden on success, on a JSON failure and on a network error. The two date strings
 * must be set before the request is sent, because both response paths compare release dates
 * against them.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.MovieReleaseAdapter;
import com.ralneza.tvpromo.model.MovieReleaseModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedMovieReleaseActivity extends AppCompatActivity {
    RelativeLayout animationRelative;
    TextView movieTitle,movieDate,movieTime,tv_related;
    ImageView backArrowIcon;
    SharedPrefsUtils sharedPrefsUtils;
    RatingBar ratingbar;
    TextView RatingCount;
    LinearLayout layout;


    String uniqId;
    /**
     * formattedDate and tomorrowAsString hold today and tomorrow in dd-MM-yyyy form, using the
     * device's default time zone. They are written once in onCreate and only read by the response
     * handlers.
     */
    String count,promoDate = "",promoTime = "",title = "",remainder,promoImage,formattedDate,tomorrowAsString;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    RequestQueue requestQueue;

    private AdView mAdView;
    AdRequest adRequest ;

    RecyclerView recyclerView,disRecyclerView;


    /**
     * programId comes from the launching intent and languageId from preferences. Both are
     * concatenated into the request query string in getDetails.
     */
    String programId = "";
    String languageId = "";

    ImageView fullImage,favIcon,likeIcon,disLikeIcon,channelIcon , Share, reminderIcon;
    TextView likeCount,dislikeCount;
    String channel_name;


    TextView rattingBarText;

    int intFav = 0, intLike = 0, intDis = 1, intRemin = 0;
    String type = "";
    String channelProgramId = "";

    Boolean isFavourite = false;
    String programType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_movie_release);
        // The SDK is initialized with the app id from resources before the banner below requests
        // an ad.
        MobileAds.initialize(RelatedMovieReleaseActivity.this, getString(R.string.ad_app_id));
        mAdView = (AdView) findViewById(R.id.adView);

        // The ids passed to addTestDevice mark those devices as test devices, so they receive test
        // ads from the request loaded at the end of this block.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("1DA8252202AFD03E3E1E6714A3F17DF1")
                .addTestDevice(("DFBD6DDC5D75462632965109915D0E4A"))
                .addTestDevice("2577E7FB03B1ADF91E37F885196804F7").build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adRequest = new AdRequest.Builder().build();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        mAdView.loadAd(adRequest);

        fullImage =(ImageView) findViewById(R.id.full_image);
        favIcon =(ImageView) findViewById(R.id.fav_icon);
        likeIcon =(ImageView) findViewById(R.id.like);
        disLikeIcon =(ImageView) findViewById(R.id.dis_like);
        reminderIcon =(ImageView) findViewById(R.id.bell_icon);
        Share =(ImageView) findViewById(R.id.share);
        channelIcon =(ImageView) findViewById(R.id.channel_icon);
        likeCount =(TextView) findViewById(R.id.like_count);
        dislikeCount=(TextView) findViewById(R.id.dis_like_count);
        likeCount=(TextView) findViewById(R.id.like_count);
        backArrowIcon = (ImageView) findViewById(R.id.back_arrow);
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());

        movieDate =(TextView)findViewById(R.id.date);
        movieTime =(TextView)findViewById(R.id.time);
        movieTitle =(TextView) findViewById(R.id.movie_title);
        rattingBarText =(TextView) findViewById(R.id.ratting_text);
        animationRelative = (RelativeLayout) findViewById(R.id.rela_animation);
        recyclerView= (RecyclerView) findViewById(R.id.rvList_related);
        disRecyclerView= (RecyclerView) findViewById(R.id.channel_recycler_view);
        layout = (LinearLayout) findViewById(R.id.related_top_leaner);
        ratingbar =(RatingBar) findViewById(R.id.bar);

        // The unique id and language id are read before the request is built, because getDetails
        // puts them into the URL.
        uniqId = sharedPrefsUtils.getUniq_id();
        languageId = sharedPrefsUtils.getSetLanguage();
        TextView lantv = (TextView)findViewById(R.id.lan_title);
        lantv.setText("- "+sharedPrefsUtils.getLanguagName());

        tv_related = (TextView) findViewById(R.id.text_related);



        Intent intent = getIntent();
        // If the extra is absent, programId stays null, and string concatenation then writes the
        // text "null" into the request URL.
        if(intent != null)
            programId  = intent.getStringExtra("programID");

        backArrowIcon.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        finish();
                        // The slide transition is applied right after finish so the activity
                        // leaves with the same animation as the hardware back path in
                        // onBackPressed.
                        overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_right);
                    }
                }
        );

        Date currentDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentDate);

        // The pattern matches the release_date strings from the server, so a plain string
        // comparison can detect today and tomorrow.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(currentDate);

        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add carries into the larger fields, so adding a day on the last day of a month
        // or year gives the first day of the next one.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1); //Adds one day to current day
        tomorrowAsString = df.format(tomorrow.getTime());
        // The queue must exist before getDetails runs, since the request is added to it. onDestroy
        // stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getDetails();

    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers once the activity is gone.
        requestQueue.stop();
    }

    public void getDetails(){

        // One GET request fetches both the selected release and its related releases, keyed by
        // program, language and unique id.
        String url = "https://release-service.example/app/api/release_details.php?id="+programId+"&lang_id="+languageId+"&unique_id="+uniqId;


        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object= new JSONObject(response);

                    JSONArray array = object.getJSONArray("movie_release");
                    // Every pass writes to the same fields and views. With several entries, the
                    // last one is what remains on screen.
                    for (int i=0; i<array.length();i++){

                        JSONObject jsonObject =array.getJSONObject(i);
                        // The server returns a relative image path, which is prefixed with the
                        // service base to form a loadable URL.
                        promoImage = "http://release-service.example/app/"+jsonObject.getString("image");
                        promoDate = jsonObject.getString("release_date");
                        title = jsonObject.getString("movie");

                        // While the poster loads, the bundled load_gif drawable is shown as a
                        // thumbnail, and the real image cross-fades in over it.
                        Glide.with(RelatedMovieReleaseActivity.this)
                                .load(promoImage)
                                .thumbnail(Glide.with(getApplicationContext()).load(R.drawable.load_gif))
                                .crossFade()
                                .into(fullImage);

                        movieTitle.setText(title);

                        // matches treats formattedDate as a regular expression. Digits and hyphens
                        // are literal there, so this behaves like an exact string comparison.
                        if (promoDate.matches(formattedDate)) {
                            movieDate.setText("Release Date : " +promoDate+ " ( Today )");
                        } else if (promoDate.matches(tomorrowAsString)) {
                            movieDate.setText("Release Date : " +promoDate+ " ( Tomorrow )");

                        }else {
                            String datString = promoDate;
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            // Strict parsing rejects impossible values, such as day 31 in a 30-day
                            // month, so date stays null instead of rolling over.
                            sdf.setLenient(false);

                            Date date = null;
                            try {
                                date = sdf.parse(datString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // EEEE gives the full weekday name in the device's default locale.
                            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

                            movieDate.setText(date == null ? "Release Date : " +promoDate : "Release Date : " +promoDate+ " ( " +dayFormat.format(date)+ " )");

                        }
                        movieDate.setText("Release Date : " +promoDate);

                    }




                    // getJSONArray throws if the key is missing. A JSONException thrown here or
                    // inside getRelatedDataFromServer lands in the catch below.
                    final JSONArray source = object.getJSONArray("related_movie_release");
                    getRelatedDataFromServer(source);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // On malformed JSON, only the loading animation is hidden. The related list
                    // stays in whatever state the layout gives it.
                    animationRelative.setVisibility(View.GONE);

                }

                // The raw response is logged after both the success path and the JSON failure
                // path.
                Log.i("NowFragment", "--->"+ response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The guard skips building the log message unless INFO logging is enabled for this
                // tag.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO))
                    Log.i("getStateValueFromApi", "Call to "+ url +" failed" + error.toString());
                animationRelative.setVisibility(View.GONE);
                // The Volley error is handed to SuportClass.ErrorMessage after the animation is
                // hidden.
                new SuportClass(RelatedMovieReleaseActivity.this).ErrorMessage(error);
            }
        });
        requestQueue.add(request);


    }

    // Fill the related releases list from the response array
    public void getRelatedDataFromServer(JSONArray source) throws JSONException {
        String id;
        String movieName;
        String releaseDate;
        String image;
        // A fresh list is built on each call, and a new adapter is attached below, so no items
        // from earlier calls are kept.
        List<MovieReleaseModel> mData =new ArrayList<>() ;



        for(int i =0; i<source.length(); i++){
            JSONObject movieObject = source.getJSONObject(i);

            // Each getString throws if its key is absent. That aborts the whole list and is caught
            // by the handler in getDetails.
            id = movieObject.getString("id");
            movieName = movieObject.getString("movie");
            image = movieObject.getString("image");
            releaseDate = movieObject.getString("release_date");

            MovieReleaseModel model = new MovieReleaseModel();
            model.setId(id);

            // Labels follow the same order as the header. If today formats to formattedDate, an
            // equal release string gets " ( Today )". One equal to tomorrowAsString gets " (
            // Tomorrow )". Any other date that parses gets its weekday, for example " ( Monday )".
            if (releaseDate.matches(formattedDate)) {
                model.setReeaseDate(releaseDate + " ( Today )");
            } else if (releaseDate.matches(tomorrowAsString)) {
                model.setReeaseDate(releaseDate + " ( Tomorrow )");

            }else {
                String datString = releaseDate;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                sdf.setLenient(false);

                Date date = null;
                try {
                    date = sdf.parse(datString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

                // When strict parsing fails, the release string is shown unchanged, with no
                // weekday suffix.
                model.setReeaseDate(date == null ? releaseDate : releaseDate + " ( " +dayFormat.format(date)+ " )");
            }

            // Relative image paths get the same base prefix as the poster in getDetails.
            model.setImage("http://release-service.example/app/"+image);
            model.setMovieName(movieName);

            mData.add(model);

            Log.i("NewMethod",id);
        }


        recyclerView.setVisibility(View.VISIBLE);
        MovieReleaseAdapter movieAdapter = new MovieReleaseAdapter().setUsers(this,mData);
        // A horizontal, non-reversed manager lays the related releases out in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(movieAdapter);
        // Nested scrolling is turned off for this list after the adapter is set.
        recyclerView.setNestedScrollingEnabled(false);
        // The container is shown and the loading animation hidden only after the list is fully
        // bound.
        layout.setVisibility(View.VISIBLE);

        animationRelative.setVisibility(View.GONE);



    }
}
