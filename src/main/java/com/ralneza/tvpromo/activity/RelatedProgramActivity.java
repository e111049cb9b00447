/*
 * Shows the details of one TV program whose ID arrives in the launching Intent, loading them from
 * a movie-details endpoint through a Volley queue and filling the header views, a horizontal DTH
 * channel row, a horizontal related-programs row and a list of today's movies that the share
 * button turns into text. Favourite, like, dislike, reminder and rating actions each go through
 * favIcon, and a successful action response calls getClickDetails, which fetches the same details
 * again and redraws the page. Fields such as programId, uniqId, remainder, isFavourite, title,
 * promoDate, promoTime, channel_name and todayMoviesModelList are written by the response handlers
 * and read later by the click handlers. Clicking an item in the inner RelatedAdapterNew swaps
 * programId and calls getDetails, so the page reloads in place instead of opening a new screen.
 * onCreate creates requestQueue just before the first getDetails call, and onDestroy stops it.
 */
package com.ralneza.tvpromo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.DthChannelAdapter;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.MovieAdapterNew;
import com.ralneza.tvpromo.model.DThChannelModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedProgramActivity extends AppCompatActivity {
    /**
     * Views bound in onCreate; the response handlers and click listeners below update them.
     */
    ImageView fullImage,favIcon,Share,reminderIcon,backArrowIcon,disLikeIcon,likeIcon,channelIcon;
    TextView movieTitle,movieDate,movieTime,likeCount,dislikeCount,rattingBarText,tv_related,RatingCount;

    LinearLayout layout;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Filled from the "promo_image" value of the last view_data entry parsed by getDetails, then
     * loaded into fullImage.
     */
    String promoImage;
    String channelProgramId = "";
    /**
     * title, promoDate and promoTime are set only by getDetails, not by getClickDetails, and the
     * share text reads them.
     */
    String title = "";
    String promoDate = "";
    String promoTime = "";
    /**
     * Raw "remainder" flag from the last details response, where "1" means the reminder is on. It
     * stays null until the first response arrives, which is why the reminder click checks for null
     * before matching.
     */
    String remainder;
    /**
     * Device identifier from shared preferences, appended to every request URL below.
     */
    String uniqId;
    String type ="";
    String count;
    int intLike = 0;
    /**
     * Set to 0 when user_like_dislike is "1" and to 1 when it is "0". Any other value leaves it
     * unchanged.
     */
    int intDis = 1;
    int intFav = 0;
    int intRemin = 0;
    /**
     * Program shown on the page. It starts from the "programID" extra and is replaced when a
     * RelatedAdapterNew item is clicked. Every details and action URL is built from it.
     */
    String programId = "";
    /**
     * Rebuilt from "movieslist" on each details response and read by the share button. It is empty
     * until the first response, so an early share lists no today movies.
     */
    List<MovieModel> todayMoviesModelList = new ArrayList<>();
    RecyclerView disRecyclerView,recyclerView;
    /**
     * Overwritten for every dth_list entry in getDishChannel, so it holds the channel name of the
     * last entry. It is null until a response with dth_list arrives.
     */
    String channel_name;
    /**
     * Loading overlay. Actions and related-item clicks show it. It is hidden when a related row is
     * rebuilt or when a request fails.
     */
    RelativeLayout animationRelative;
    RatingBar ratingbar;
    private AdView mAdView;
    AdRequest adRequest;
    String languageId = "";
    RequestQueue requestQueue;
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    /**
     * Mirrors whether "favourite" was "1" in the last details response. The favourite click reads
     * it before its own request returns, so the toast reflects the state before the tap.
     */
    Boolean isFavourite = false;
    /**
     * Read from the "type" extra. No method below uses it.
     */
    String programType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after setContentView has inflated the layout; findViewById
        // would return null before that.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_program_page_copyone);
        // The ads SDK is initialised with the app id from resources before the first ad request is
        // loaded.
        MobileAds.initialize(this, getString(R.string.ad_app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        // Devices registered with addTestDevice receive test ads instead of live ads for this
        // request.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("1DA8252202AFD03E3E1E6714A3F17DF1")
                .addTestDevice("DFBD6DDC5D75462632965109915D0E4A")
                .addTestDevice("2577E7FB03B1ADF91E37F885196804F7")
                .build();
        // Every callback only forwards to super, except onAdClosed, which also replaces adRequest
        // with one built without test devices.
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
                adRequest = new AdRequest.Builder()
                        .build();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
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
        // These fields must be bound before getDetails runs at the end of onCreate, because its
        // response handler writes to them.
        fullImage = findViewById(R.id.full_image);
        favIcon = findViewById(R.id.fav_icon);
        likeIcon = findViewById(R.id.like);
        disLikeIcon = findViewById(R.id.dis_like);
        reminderIcon = findViewById(R.id.bell_icon);
        Share = findViewById(R.id.share);
        channelIcon = findViewById(R.id.channel_icon);
        likeCount = findViewById(R.id.like_count);
        dislikeCount = findViewById(R.id.dis_like_count);
        likeCount = (TextView) findViewById(R.id.like_count);
        backArrowIcon = findViewById(R.id.back_arrow);
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        movieDate = (TextView) findViewById(R.id.date);
        movieTime = (TextView) findViewById(R.id.time);
        movieTitle = (TextView) findViewById(R.id.movie_title);
        rattingBarText = findViewById(R.id.ratting_text);
        animationRelative = (RelativeLayout) findViewById(R.id.rela_animation);
        recyclerView = (RecyclerView) findViewById(R.id.rvList_related);
        disRecyclerView = (RecyclerView) findViewById(R.id.channel_recycler_view);
        layout = (LinearLayout) findViewById(R.id.related_top_leaner);
        ratingbar = findViewById(R.id.bar);
        // Both values are read before any request is built, since every URL includes uniqId.
        uniqId = sharedPrefsUtils.getUniq_id();
        languageId = sharedPrefsUtils.getSetLanguage();

        TextView languageTitle = (TextView) findViewById(R.id.lan_title);
        // The header shows the stored language name with a "- " prefix.
        languageTitle.setText("- " + sharedPrefsUtils.getLanguagName());
        tv_related = (TextView) findViewById(R.id.text_related);

        // getStringExtra returns null when an extra is absent. In that case programId is null, and
        // string concatenation writes it into the URL as "null".
        Intent intent = getIntent();
        if (intent != null) {
            programId = intent.getStringExtra("programID");
            programType = intent.getStringExtra("type");
        }
        tv_related.setText("Related Movies");

        // Uses the same finish-plus-slide-animation sequence as onBackPressed, so both exits look
        // the same.
        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

            }
        });

        // Sends the "fav" request, shows the overlay, then picks a toast from isFavourite as it
        // was before the tap: false gives "Added", true gives "Removed". The icon itself changes
        // only when getClickDetails refreshes the page.
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("fav");
                animationRelative.setVisibility(View.VISIBLE);
                if (isFavourite.equals(false)) {
                    Toast.makeText(getApplicationContext(), "Added to your favourite programs", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Removed from your favourite programs", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sends a like (thumb=1). The like/dislike counts and icons are redrawn from the follow-up
        // details response.
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("like");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });
        // Sends a dislike (thumb=0), with the same refresh path as a like.
        disLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("dislike");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });
        // A reminder that is on ("1") asks for confirmation to turn it off. Anything else,
        // including null before the first response, offers to turn it on. Both dialogs end in the
        // same "remainder" request.
        reminderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remainder != null && remainder.matches("1")) {
                    showReminderOffDialog("Are you sure you want to hide notifications regarding this program ?");

                } else {
                    showReminderOnDialog(" You will receive notifications regarding this program ");

                }

            }
        });
        // Builds the share text from the last loaded details. Each today-movie adds "\n\n" + time
        // + " - " + title + " - " + channel. For example, "21:00", "X" and "Y" add a blank line
        // followed by "21:00 - X - Y".
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String todayMovies = "";
                if (todayMoviesModelList.size() > 0) {
                    for (int i = 0; i < todayMoviesModelList.size(); i++) {
                        String time = todayMoviesModelList.get(i).getPromo_time();
                        String movieName = todayMoviesModelList.get(i).getTitle();
                        String channelName = todayMoviesModelList.get(i).getChannel_name();
                        todayMovies = todayMovies + "\n\n" + time + " - " + movieName + " - " + channelName;
                    }
                }
                // If no dth_list has arrived yet, channel_name is null, and concatenation writes
                // "null" into the text.
                String watchText = "Watch " + title + " on  " + promoDate + " at " + promoTime + " in " + channel_name + ".\n " + "Today movies on TV " + todayMovies;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nimbus update");
                String shareBody = watchText + "\n\n #Nimbus #NimbusTV #Nimbustv #LatestMoviesOnTV #MovieTimingsOnTV Download Nimbus TV App for the latest updates on movies. \n https://nimbus.example/android\n" +
                        "For Ios download App from App Store. https://nimbus.example/ios";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // createChooser lets the user pick any app that handles ACTION_SEND with
                // text/plain.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        // Touch position sets the star count: clamp((int)(x / width * 5) + 1, 1, 5). With a 500px
        // bar, x = 230 gives 2.3, which truncates to 2, giving 3 stars. x = 500 gives 6, clamped
        // to 5. x = -50 gives (int)-0.5 = 0, so 1 star.
        ratingbar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int starsCount = Math.max(1, Math.min(5, (int) ((event.getX() / ratingbar.getWidth()) * 5) + 1));
                // Bar and text update on every move event, but only ACTION_UP sends the rating.
                // favIcon reads the rating back from rattingBarText, so the text must be set
                // before that call. Returning true consumes the event, so the RatingBar's own
                // touch handling never runs.
                ratingbar.setRating(starsCount);
                rattingBarText.setText(String.valueOf(starsCount));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    favIcon("rating");
                }

                return true;
            }
        });
        // The queue must exist before getDetails adds its request; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getDetails();
    }

    /**
     * Only a positive button is set, so dismissing the dialog any other way sends nothing.
     */
    public void showReminderOnDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the request is sent. The overlay is then shown until
                // the refresh or an error hides it.
                dialog.cancel();
                favIcon("remainder");
                animationRelative.setVisibility(View.VISIBLE);

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the same "remainder" request as showReminderOnDialog; only the message and button
     * label differ.
     */
    public void showReminderOffDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                favIcon("remainder");
                animationRelative.setVisibility(View.VISIBLE);

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * super is not called; finish() closes the activity and the slide animation matches the back
     * arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

    }

    /**
     * Stopping the queue halts Volley's dispatchers, so queued requests are not sent after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * Maps an action name to its endpoint, each URL carrying uniqId and programId. "rating" also
     * appends the text currently shown in rattingBarText. On success the response body is only
     * logged, and getClickDetails reloads the details so the icons and counts reflect the server's
     * new state.
     */
    private void favIcon(String type) {
        String urlHome = "";

        if (type.equals("fav")) {
            urlHome = "https://tvlistings.example/apiv1/favourite.php?unique_id=" + uniqId + "&program_id=" + programId;
        } else if (type.equals("like")) {
            urlHome = "https://tvlistings.example/apiv1/like_dislike_details.php?unique_id=" + uniqId + "&program_id=" + programId + "&thumb=1";
        } else if (type.equals("dislike")) {
            urlHome = "https://tvlistings.example/apiv1/like_dislike_details.php?unique_id=" + uniqId + "&program_id=" + programId + "&thumb=0";
        } else if (type.equals("remainder")) {
            urlHome = "https://tvlistings.example/apiv1/remainder.php?unique_id=" + uniqId + "&program_id=" + programId;
        } else if (type.equals("rating")) {
            urlHome = " https://tvlistings.example/apiv1/rating.php?unique_id=" + uniqId + "&program_id=" + programId + "&rating=" + rattingBarText.getText().toString();
        }

        // A final copy is needed because the anonymous error listener captures url for its log
        // line.
        final String url = urlHome;
        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getClickDetails();
                        Log.i("NowFragment", "--->" + response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The log line is written only when the tag is loggable at INFO. Then the
                        // overlay is hidden and the error goes to SuportClass.ErrorMessage.
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                        }
                        animationRelative.setVisibility(View.GONE);
                        new SuportClass(RelatedProgramActivity.this).ErrorMessage(error);
                    }
                });
// Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Converts each dth_list entry into a DThChannelModel and shows them in a horizontal,
     * non-nested-scrolling row. A missing key throws JSONException to the caller's catch, which
     * abandons the rest of that response. An empty array yields an empty row.
     */
    private void getDishChannel(JSONArray dth_list) throws JSONException {
        List<DThChannelModel> dThChannelModels = new ArrayList<>();
        for (int i = 0; i < dth_list.length(); i++) {
            JSONObject c = dth_list.getJSONObject(i);
            String language_name = c.getString("language_name");
            // This writes the field rather than a local, so after the loop channel_name is the
            // last entry's name, which the share text uses.
            channel_name = c.getString("channel_name");
            String dth_id = c.getString("dth_id");
            String dth_name = c.getString("dth_name");
            String dth_logo = c.getString("dth_logo");
            String channel_no = c.getString("channel_no");
            DThChannelModel dThChannelModel = new DThChannelModel();
            dThChannelModel.setChannel_logo(dth_logo);
            dThChannelModel.setLanguage_name(language_name);
            dThChannelModel.setChannel_name(channel_name);
            dThChannelModel.setDth_id(dth_id);
            dThChannelModel.setChannel_logo(dth_logo);
            dThChannelModel.setDth_name(dth_name);
            dThChannelModel.setChannel_no(channel_no);
            dThChannelModels.add(dThChannelModel);
        }
        // The adapter gets the application context and a new list, and replaces any adapter set by
        // an earlier response.
        DthChannelAdapter dthChannelAdapter = new DthChannelAdapter().setUsers(getApplicationContext(), dThChannelModels);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        disRecyclerView.setLayoutManager(llm);
        disRecyclerView.setAdapter(dthChannelAdapter);
        disRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Requests the full details for programId with a timestamp in the form yyyy-MM-dd HH:mm:ss.
     * The response is read in this order: optional dth_list, view_data, related_data, movieslist.
     * Any missing required key throws JSONException and skips the sections after it.
     */
    public void getDetails() {
        // Date and time are formatted separately in the device's default time zone and joined by a
        // space in the URL.
        String current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String current_time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        final String url = "https://tvlistings.example/apiv1/movie_details.php?movie_id=" + programId + "&unique_id=" + uniqId + "&platform=Android&reg_datetime=" + current_date + " " + current_time;
        StringRequest stringRequest = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject = jsonObject.getJSONObject("response");

                    // dth_list is optional. When it is absent the channel row and channel_name
                    // keep their earlier values.
                    if (responseObject.has("dth_list")) {
                        JSONArray dth_list = responseObject.getJSONArray("dth_list");
                        getDishChannel(dth_list);
                    }
                    JSONArray view_data = responseObject.getJSONArray("view_data");
                    Float avgRating;
                    // Each view_data entry overwrites the same header views and fields, so when
                    // there are several entries the last one is what stays on screen.
                    for (int i = 0; i < view_data.length(); i++) {
                        JSONObject c = view_data.getJSONObject(i);
                        c.getString("program_id");
                        title = c.getString("title");
                        String channel_logo = c.getString("channel_logo");
                        promoImage = c.getString("promo_image");
                        promoDate = c.getString("promo_date");
                        promoTime = c.getString("promo_time");
                        String overallRating = c.getString("overall_rating");
                        String userLikeDislike = c.getString("user_like_dislike");
                        String totalLikes = c.getString("total_likes");
                        String totalDislikes = c.getString("total_dislikes");
                        String rating_value = c.getString("rating");
                        String favourites = c.getString("favourite");
                        remainder = c.getString("remainder");
                        String now_playing = c.getString("now_playing");

                        // While the promo image downloads, load_gif is shown as a thumbnail.
                        // getClickDetails loads the image without this thumbnail.
                        Glide.with(RelatedProgramActivity.this).load(promoImage).thumbnail(
                                Glide.with(getApplicationContext()).load(R.drawable.load_gif))
                                .crossFade()
                                .into(fullImage);
                        Glide.with(RelatedProgramActivity.this)
                                .load(channel_logo)
                                .crossFade()
                                .into(channelIcon);
                        movieTitle.setText(title);
                        movieDate.setText(promoDate);
                        movieTime.setText(promoTime);
                        if (overallRating != "0") {
                            // The rating string is parsed as a float for the bar and shown
                            // unchanged as text.
                            avgRating = Float.valueOf(overallRating);
                            ratingbar.setRating(avgRating);
                            rattingBarText.setText(overallRating);
                        }

                        // A count of "0" leaves the previous text in place. The like/dislike
                        // branch below writes both counts whenever the user has voted, including
                        // "0" values.
                        if (!totalLikes.equals("0")) {
                            likeCount.setText(totalLikes);

                        }
                        if (!totalDislikes.equals("0")) {
                            dislikeCount.setText(totalDislikes);
                        }

                        // "1" means the user liked the program, "0" means disliked. Any other
                        // value leaves both icons as they were.
                        if (userLikeDislike.equals("1")) {
                            likeIcon.setImageResource(R.drawable.like_yellow);
                            disLikeIcon.setImageResource(R.drawable.dislike);
                            likeCount.setText(totalLikes);
                            dislikeCount.setText(totalDislikes);
                            intDis = 0;

                        } else if (userLikeDislike.equals("0")) {
                            disLikeIcon.setImageResource(R.drawable.dislikeyell);
                            likeIcon.setImageResource(R.drawable.like);
                            dislikeCount.setText(totalDislikes);
                            likeCount.setText(totalLikes);
                            intDis = 1;
                        }
                        // Only "1" counts as favourite; every other value resets the icon and
                        // isFavourite to not-favourite.
                        if (favourites.equals("1")) {
                            favIcon.setImageResource(R.drawable.fav);
                            isFavourite = true;
                        } else {
                            favIcon.setImageResource(R.drawable.love);
                            isFavourite = false;
                        }

                        // Only "1" selects the active reminder icon. remainder was just assigned,
                        // so a missing key would already have thrown.
                        if (remainder.equals("1")) {
                            reminderIcon.setImageResource(R.drawable.reminderye);
                        } else {
                            reminderIcon.setImageResource(R.drawable.remainder);
                        }

                    }
                    // Builds the related row with MovieAdapterNew. That method also hides the
                    // overlay, which ends loading on success.
                    JSONArray related_data = responseObject.getJSONArray("related_data");
                    getRelatedDataFromServer(related_data);
                    JSONArray movieslist = responseObject.getJSONArray("movieslist");
                    // A fresh list replaces the old one, so the share text contains only the
                    // latest response's movies.
                    todayMoviesModelList = new ArrayList<>();
                    for (int i = 0; i < movieslist.length(); i++) {
                        JSONObject c = movieslist.getJSONObject(i);
                        MovieModel movieModel = new MovieModel();
                        movieModel.setTitle(c.getString("title"));
                        movieModel.setPromo_time(c.getString("promo_time"));
                        movieModel.setPromo_date(c.getString("promo_date"));
                        movieModel.setChannel_name(c.getString("channelname"));
                        todayMoviesModelList.add(movieModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parsing can stop before the related row hides the overlay, so it is hidden
                    // here too.
                    animationRelative.setVisibility(View.GONE);
                }

                Log.i("NowFragment", "--->" + response);
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                        }
                        animationRelative.setVisibility(View.GONE);
                        new SuportClass(RelatedProgramActivity.this).ErrorMessage(error);
                    }
                });
// Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Converts each related_data entry into a MovieModel marked as type "Program" with count "0",
     * then shows it through MovieAdapterNew with the activity as context. Afterwards it reveals
     * the recycler and the top layout and hides the loading overlay. An empty array still runs
     * these steps, showing an empty row.
     */
    public void getRelatedDataFromServer(JSONArray related_data) throws JSONException {
        List<MovieModel> relatedModel = new ArrayList<MovieModel>();
        for (int i = 0; i < related_data.length(); i++) {
            JSONObject c = related_data.getJSONObject(i);
            String program_id = c.getString("program_id");
            String title = c.getString("title");
            String channel_logo = c.getString("channel_logo");
            String promo_image = c.getString("promo_image");
            String promo_date = c.getString("promo_date");
            String promo_time = c.getString("promo_time");
            String overall_rating = c.getString("overall_rating");
            String user_like_dislike = c.getString("user_like_dislike");
            String total_likes = c.getString("total_likes");
            String total_dislikes = c.getString("total_dislikes");
            String rating = c.getString("rating");
            String favourite = c.getString("favourite");
            String remainder = c.getString("remainder");
            String now_playing = c.getString("now_playing");
            MovieModel typeModel = new MovieModel();
            typeModel.setId(program_id);
            typeModel.setPromo_image(promo_image);
            typeModel.setTotal_likes(total_likes);
            typeModel.setTotal_dislikes(total_dislikes);
            typeModel.setOverall_rating(overall_rating);
            typeModel.setFavourite(favourite);
            typeModel.setPromo_date(promo_date);
            typeModel.setPromo_time(promo_time);
            typeModel.setTitle(title);
            typeModel.setChannel_logo(channel_logo);
            typeModel.setTYPE_OF_PROGRAM("Program");
            typeModel.setTYPE_OF_COUNT("0");
            typeModel.setNow_playing(now_playing);
            relatedModel.add(typeModel);
            Log.i("NewMethod", program_id);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // This is the adapter used after getDetails. After an action refresh,
        // getRelatedDataClikInsideFromServer switches the row to RelatedAdapterNew.
        MovieAdapterNew movieAdapter = new MovieAdapterNew().setUsers(RelatedProgramActivity.this, relatedModel);

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(movieAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        layout.setVisibility(View.VISIBLE);
        animationRelative.setVisibility(View.GONE);
    }

    /**
     * Related-program adapter used after an action refresh. It is an inner class so its view
     * holder can reach the activity's layout, animationRelative, programId and getDetails.
     * setUsers must be called before it is attached, because getItemCount dereferences homeList.
     */
    public class RelatedAdapterNew extends RecyclerView.Adapter<RelatedAdapterNew.MyViewHolder> {

        private List<MovieModel> homeList;
        Context context;


        /**
         * Returns this, so construction and setup can be chained in one expression.
         */
        public RelatedAdapterNew setUsers(Context context, List<MovieModel> homeList) {
            this.homeList = homeList;
            this.context = context;
            return this;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_list_newcopy, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The holder keeps the bound model so its click handler reads the item currently
            // shown, not the one it was created for.
            final MovieModel myListData = homeList.get(position);
            holder.user = myListData;
            Glide.with(context).load(myListData.getChannel_logo()).into(holder.tv_logo);
            holder.date.setText(myListData.getPromo_date());
            holder.time.setText(myListData.getPromo_time());
            holder.titile.setText(myListData.getTitle());
            // The promo image gets rounded corners through RoundedCornersTransformation with
            // arguments 15 and 2, and caravanlogo is shown until it loads.
            Glide.with(context)
                    .load(myListData.getPromo_image())
                    .placeholder(R.drawable.caravanlogo)
                    .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))

                    .into(holder.promologo);
            // A non-null now_playing overrides the date set above: "yes" replaces the date with
            // "Now Playing". Both branches make the text white.
            if (myListData.getNow_playing() != null) {
                if (myListData.getNow_playing().equals("yes")) {
                    holder.date.setText("Now Playing");
                    holder.date.setTextColor(context.getResources().getColor(R.color.white));
                    holder.time.setText(myListData.getPromo_time());
                    holder.time.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.date.setText(myListData.getPromo_date());
                    holder.time.setText(myListData.getPromo_time());
                    holder.date.setTextColor(context.getResources().getColor(R.color.white));
                    holder.time.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            // Views are recycled, so every branch here sets both the shown and the cleared state.
            // Otherwise a reused row would keep the previous item's icon or count.
            if (!myListData.getFavourite().equals("0")) {
                holder.favIcon.setImageResource(R.drawable.fav);
            } else {
                holder.favIcon.setImageDrawable(null);
            }
            // A non-zero like count shows the number with the highlighted icon; "0" clears the
            // text and shows the plain icon.
            if (!myListData.getTotal_likes().equals("0")) {
                holder.likeCont.setText(myListData.getTotal_likes());
                holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
            } else {
                holder.likeCont.setText("");
                holder.likeImageIcon.setImageResource(R.drawable.like);
            }
            if (!myListData.getTotal_dislikes().equals("0")) {
                holder.disLikeCont.setText(myListData.getTotal_dislikes());
                holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
            } else {
                holder.disLikeCont.setText("");
                holder.disLikeIcon.setImageResource(R.drawable.dislike);
            }
            // A rating of "0" hides the star icon entirely instead of showing a zero.
            if (!myListData.getOverall_rating().equals("0")) {
                holder.starCount.setText(myListData.getOverall_rating());
                holder.starIcon.setImageResource(R.drawable.star);
            } else {
                holder.starCount.setText("");
                holder.starIcon.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            return homeList.size();
        }


        /**
         * Holds the views of one row in home_list_newcopy. user is assigned in onBindViewHolder
         * before any click can read it.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView date;
            private TextView time;
            private TextView titile;
            private ImageView promologo, tv_logo;
            private TextView likeCont, disLikeCont, starCount;
            private ImageView likeImageIcon, disLikeIcon, favIcon, starIcon;


            private LinearLayout viewUser, imagecircle;
            private CircleImageView userImg;
            private String tweedId;
            private MovieModel user;
            private LinearLayout FullDetail;
            Animation downtoBottom, right, rotate;
            private CardView member;
            CircleImageView circleImageView;
            Button buttonDetail;

            public MyViewHolder(View itemView) {
                super(itemView);
                date = (TextView) itemView.findViewById(R.id.play_btn);
                time = (TextView) itemView.findViewById(R.id.time);
                titile = (TextView) itemView.findViewById(R.id.movie_title);
                promologo = (ImageView) itemView.findViewById(R.id.home_image);
                tv_logo = (ImageView) itemView.findViewById(R.id.tv_logo);
                likeCont = (TextView) itemView.findViewById(R.id.like_count);
                disLikeCont = (TextView) itemView.findViewById(R.id.dis_like_count);
                starCount = (TextView) itemView.findViewById(R.id.star_count);
                likeImageIcon = (ImageView) itemView.findViewById(R.id.lik_img);
                disLikeIcon = (ImageView) itemView.findViewById(R.id.dis_lik_icon);
                favIcon = (ImageView) itemView.findViewById(R.id.fav_icon);
                starIcon = (ImageView) itemView.findViewById(R.id.star_icon);
                FullDetail = (LinearLayout) itemView.findViewById(R.id.linear_layout);
                // Tapping a row hides the content, shows the overlay and reloads the page for the
                // tapped program. The reload runs getDetails, so the related row then goes back to
                // MovieAdapterNew.
                FullDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout.setVisibility(View.GONE);
                        animationRelative.setVisibility(View.VISIBLE);
                        programId = user.getId();
                        getDetails();

                    }
                });

            }

            /**
             * For a view with id linear_layout, this starts a new RelatedProgramActivity whose
             * intent carries no programID extra.
             */
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.linear_layout) {
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    context.startActivity(intent);
                }
            }
        }
    }


    /**
     * Downloads and decodes an image synchronously. Android throws NetworkOnMainThreadException if
     * this runs on the main thread, so it must be called from a background thread. It returns null
     * on IOException, and BitmapFactory.decodeStream also returns null when the data cannot be
     * decoded.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src", src);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap", "returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
            return null;
        }
    }

    /**
     * Refresh used after each action. It hits the same endpoint as getDetails, but parses
     * related_data before view_data, builds the related row with RelatedAdapterNew, and keeps the
     * title and promo values in locals. As a result the share text still uses the fields written
     * by the last getDetails.
     */
    public void getClickDetails() {
        String current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String current_time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        // A new timestamp is built for every refresh, in the same form as in getDetails.
        final String url = "https://tvlistings.example/apiv1/movie_details.php?movie_id=" + programId + "&unique_id=" + uniqId + "&platform=Android&reg_datetime=" + current_date + " " + current_time;
        final StringRequest stringRequest = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    if (responseObject.has("dth_list")) {
                        JSONArray dth_list = responseObject.getJSONArray("dth_list");
                        getDishChannel(dth_list);
                    }
                    JSONArray view_data = responseObject.getJSONArray("view_data");
                    JSONArray related_data = responseObject.getJSONArray("related_data");
                    // The related row is rebuilt, and the overlay hidden, before the header is
                    // parsed. A failure later in this response leaves the overlay already hidden.
                    getRelatedDataClikInsideFromServer(related_data);
                    for (int i = 0; i < view_data.length(); i++) {
                        JSONObject c = view_data.getJSONObject(i);
                        c.getString("program_id");
                        String title = c.getString("title");
                        String channel_logo = c.getString("channel_logo");
                        String promo_image = c.getString("promo_image");
                        String promo_date = c.getString("promo_date");
                        String promo_time = c.getString("promo_time");
                        String overall_rating = c.getString("overall_rating");
                        String userlikedislike = c.getString("user_like_dislike");
                        String totallikes = c.getString("total_likes");
                        String total_dislikes = c.getString("total_dislikes");
                        String rt_value = c.getString("rating");
                        String favourit = c.getString("favourite");
                        // Unlike the other view_data values, remainder writes the field, so the
                        // reminder click sees the state after the action.
                        remainder = c.getString("remainder");
                        String now_playing = c.getString("now_playing");

                        // Loads without the load_gif thumbnail used by getDetails, so the previous
                        // image stays until the new one cross-fades in.
                        Glide.with(RelatedProgramActivity.this)
                                .load(promo_image)
                                .crossFade()
                                .into(fullImage);
                        Glide.with(RelatedProgramActivity.this)
                                .load(channel_logo)
                                .crossFade()
                                .into(channelIcon);
                        Float avg_rating;

                        movieTitle.setText(title);
                        movieDate.setText(promo_date);
                        movieTime.setText(promo_time);
                        if (overall_rating != "0") {
                            avg_rating = Float.valueOf(overall_rating);
                            ratingbar.setRating(avg_rating);
                            rattingBarText.setText(overall_rating);
                        }

                        if (!totallikes.equals("0")) {
                            likeCount.setText(totallikes);

                        }
                        if (!total_dislikes.equals("0")) {
                            dislikeCount.setText(total_dislikes);
                        }

                        // Same rule as in getDetails: "1" liked, "0" disliked, and any other value
                        // leaves the icons unchanged.
                        if (userlikedislike.equals("1")) {
                            likeIcon.setImageResource(R.drawable.like_yellow);
                            disLikeIcon.setImageResource(R.drawable.dislike);
                            likeCount.setText(totallikes);
                            dislikeCount.setText(total_dislikes);
                            intDis = 0;

                        } else if (userlikedislike.equals("0")) {
                            disLikeIcon.setImageResource(R.drawable.dislikeyell);
                            likeIcon.setImageResource(R.drawable.like);
                            dislikeCount.setText(total_dislikes);
                            likeCount.setText(totallikes);
                            intDis = 1;
                        }
                        // Keeps isFavourite in step with the server so the next favourite tap
                        // shows the right toast.
                        if (favourit.equals("1")) {
                            favIcon.setImageResource(R.drawable.fav);
                            isFavourite = true;
                        } else {
                            favIcon.setImageResource(R.drawable.love);
                            isFavourite = false;
                        }

                        if (remainder.equals("1")) {
                            reminderIcon.setImageResource(R.drawable.reminderye);
                        } else {
                            reminderIcon.setImageResource(R.drawable.remainder);
                        }

                    }
                    JSONArray movieslist = responseObject.getJSONArray("movieslist");
                    // Rebuilt the same way as in getDetails, replacing the earlier list for the
                    // share button.
                    todayMoviesModelList = new ArrayList<>();
                    for (int i = 0; i < movieslist.length(); i++) {
                        JSONObject c = movieslist.getJSONObject(i);
                        MovieModel movieModel = new MovieModel();
                        movieModel.setTitle(c.getString("title"));
                        movieModel.setPromo_time(c.getString("promo_time"));
                        movieModel.setPromo_date(c.getString("promo_date"));
                        movieModel.setChannel_name(c.getString("channelname"));
                        todayMoviesModelList.add(movieModel);
                    }
                } catch (JSONException e) {
                    // Only printed; the overlay is not touched here.
                    e.printStackTrace();
                }
                Log.i("NowFragment", "--->" + response);
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                        }
                        animationRelative.setVisibility(View.GONE);
                        new SuportClass(RelatedProgramActivity.this).ErrorMessage(error);
                    }
                });
        requestQueue.add(stringRequest);
    }

    /**
     * Same conversion as getRelatedDataFromServer, except that now_playing is not set on the
     * models and the row uses RelatedAdapterNew. Items in this row therefore reload the page in
     * place through getDetails when tapped. It also reveals the layout and hides the overlay, even
     * for an empty array.
     */
    public void getRelatedDataClikInsideFromServer(JSONArray related_data_clik) throws JSONException {
        List<MovieModel> relatedClickModel = new ArrayList<MovieModel>();
        for (int i = 0; i < related_data_clik.length(); i++) {
            JSONObject c = related_data_clik.getJSONObject(i);
            String program_id = c.getString("program_id");
            String title = c.getString("title");
            String channel_logo = c.getString("channel_logo");
            String promo_image = c.getString("promo_image");
            String promo_date = c.getString("promo_date");
            String promo_time = c.getString("promo_time");
            String overall_rating = c.getString("overall_rating");
            String user_like_dislike = c.getString("user_like_dislike");
            String total_likes = c.getString("total_likes");
            String total_dislikes = c.getString("total_dislikes");
            String rating = c.getString("rating");
            String favourite = c.getString("favourite");
            String remainder = c.getString("remainder");
            String now_playing = c.getString("now_playing");
            MovieModel typeModel = new MovieModel();
            typeModel.setId(program_id);
            typeModel.setPromo_image(promo_image);
            typeModel.setTotal_likes(total_likes);
            typeModel.setTotal_dislikes(total_dislikes);
            typeModel.setOverall_rating(overall_rating);
            typeModel.setFavourite(favourite);
            typeModel.setPromo_date(promo_date);
            typeModel.setPromo_time(promo_time);
            typeModel.setTitle(title);
            typeModel.setChannel_logo(channel_logo);
            typeModel.setTYPE_OF_PROGRAM("Program");
            typeModel.setTYPE_OF_COUNT("0");
            relatedClickModel.add(typeModel);
            Log.i("NewMethod", program_id);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // The activity is passed as context; onBindViewHolder uses it for Glide and resource
        // colours.
        RelatedAdapterNew relatedAdapter = new RelatedAdapterNew().setUsers(RelatedProgramActivity.this, relatedClickModel);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(relatedAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        layout.setVisibility(View.VISIBLE);
        animationRelative.setVisibility(View.GONE);


    }

    /**
     * Replaces the content of frame_layout with the fragment and records the transaction on the
     * "mainstack" back stack, so pressing back pops it.
     */
    private void insertFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.addToBackStack("mainstack");
        transaction.commit();

    }

}
