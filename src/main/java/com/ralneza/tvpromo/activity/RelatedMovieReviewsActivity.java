/*
 * Shows one movie's review screen and keeps it in sync with a server through a single Volley
 * queue. Two GET requests fill it: movie review details for the poster, score, description and
 * review section, and program details for the times, rating, like and dislike counts, favourite
 * and reminder state, DTH channel row and related-programs row. Each tap on favourite, like,
 * dislike, reminder or the rating bar sends one GET through favIcon and then re-requests program
 * details to redraw the icons. The programId and uniqId fields feed every URL, and tapping a
 * related card swaps programId and reloads the same screen in place.
 */
package com.ralneza.tvpromo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.DthChannelAdapter;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.ReviewsAdapter;
import com.ralneza.tvpromo.adapter.UpdatedReviewsAdapter;
import com.ralneza.tvpromo.model.DThChannelModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.ReviewModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all screen state in fields. Network callbacks write these fields and later
 * clicks read them, so several values reflect whichever response arrived last.
 */
public class RelatedMovieReviewsActivity extends AppCompatActivity {

    ImageView reminderIcon, Share;
    ImageView favIcon;
    ImageView fullImage;
    RequestQueue requestQueue;
    /**
     * Absolute poster URL, built in getDetails by prefixing the server path to the image field of
     * the response.
     */
    String promoImage;
    /**
     * Filled from view_data in getClickDetails and used only in the share text; stays empty until
     * that response arrives.
     */
    String promoDate = "";
    String promoTime = "";
    ImageView  likeIcon, disLikeIcon;
    ImageView channelIcon;
    TextView likeCount, dislikeCount;
    /**
     * Program id from the launching intent. It is replaced when a related card is tapped, so later
     * requests target the new program.
     */
    String programId = "";
    String title = "";
    ImageView backArrowIcon;
    SharedPrefsUtils sharedPrefsUtils;
    TextView movieTitle;
    SharedPreferences.Editor editor;
    String uniqId;
    String languageId = "";
    /**
     * Written once per DTH row in getDishChannel, so the share text names the channel from the
     * last row parsed.
     */
    String channel_name;
    com.google.android.gms.ads.AdRequest adRequest;
    RatingBar ratingbar;
    LinearLayout layout;
    TextView rattingBarText;
    String count;
    TextView tv_related, tv_updated_review, tv_update_review;
    RecyclerView recyclerView, disRecyclerView, recyclerViewUpdatedReviews, recyclerViewMyReviews;
    TextView movieDate, movieTime;
    RelativeLayout animationRelative;
    TextView tv_update;
    /**
     * intDis is set to 0 when the user has liked the program and to 1 when they have disliked it.
     */
    int intFav = 0, intLike = 0, intDis = 1, intRemin = 0;
    String type = "";
    String channelProgramId = "";
    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;
    /**
     * Favourite flag from the last program-details response. The favourite click reads it before
     * the toggle request returns to choose its toast text.
     */
    Boolean isFavourite = false;
    ReviewModel reviewModel;
    String programType = "";
    /**
     * Reminder flag from the server, "1" meaning on. It is null until program details first
     * arrive, so an early tap on the bell offers to turn the reminder on.
     */
    String remainder;
    /**
     * Review rows for whichever list was loaded last, either the user's saved reviews with counts
     * or the selectable review options.
     */
    List<ReviewModel> reviewModelList = new ArrayList<>();
    SharedPreferences preferences;
    /**
     * Comma-joined review ids sent by updateReviews, rebuilt from scratch on every update tap.
     */
    String reviews = "";
    List<String> selectedReviews = new ArrayList<>();
    /**
     * Server flag saying whether this user has already reviewed the movie. "yes" shows saved
     * reviews; any other value loads the selectable list.
     */
    String userReview = "no";
    String movieDescription = "";
    TextView tv_movieDescription;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_movie_reviews);
        // Initialises the Mobile Ads SDK with the app id from resources before the banner below
        // requests an ad.
        MobileAds.initialize(this, getString(R.string.ad_app_id));

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // Clears review ids stored by an earlier visit, so the update button only sends choices
        // made on this screen.
        editor.remove("SelectedReviews");
        editor.apply();
        editor.commit();

        mAdView = findViewById(R.id.adView);
        // Registers several test device ids so those devices get test ads instead of live ones.
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("1DA8252202AFD03E3E1E6714A3F17DF1")
                .addTestDevice("DFBD6DDC5D75462632965109915D0E4A")
                .addTestDevice("2577E7FB03B1ADF91E37F885196804F7")
                .build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
                // Replaces the stored request with one that has no test devices after the user
                // returns from an ad.
                adRequest = new AdRequest.Builder().build();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }
        });

        mAdView.loadAd(adRequest);

        fullImage = findViewById(R.id.full_image);
        favIcon = findViewById(R.id.fav_icon);
        likeIcon = findViewById(R.id.like);
        disLikeIcon = findViewById(R.id.dis_like);
        reminderIcon = findViewById(R.id.bell_icon);
        Share = findViewById(R.id.share);
        channelIcon = findViewById(R.id.channel_icon);
        likeCount = findViewById(R.id.like_count);
        dislikeCount = findViewById(R.id.dis_like_count);
        // like_count is looked up twice; both lookups give the same view.
        likeCount = findViewById(R.id.like_count);
        backArrowIcon = findViewById(R.id.back_arrow);
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        movieDate = findViewById(R.id.date);
        movieTime = findViewById(R.id.time);
        movieTitle = findViewById(R.id.movie_title);
        rattingBarText = findViewById(R.id.ratting_text);
        animationRelative = findViewById(R.id.rela_animation);
        tv_update_review = findViewById(R.id.text_review);
        tv_updated_review = findViewById(R.id.text_updated_review);
        recyclerView = findViewById(R.id.rvList_related);
        disRecyclerView = findViewById(R.id.channel_recycler_view);
        recyclerViewUpdatedReviews = findViewById(R.id.recyclerViewUserReviews);
        recyclerViewMyReviews = findViewById(R.id.recyclerViewmyReview);
        layout = findViewById(R.id.related_top_leaner);
        tv_update = findViewById(R.id.text_update_review);
        ratingbar = findViewById(R.id.bar);
        // Reads the device's unique id and language from the app's preference helper. The unique
        // id goes into every request URL below.
        uniqId = sharedPrefsUtils.getUniq_id();
        languageId = sharedPrefsUtils.getSetLanguage();
        TextView lanMsg = findViewById(R.id.lan_title);
        tv_movieDescription = findViewById(R.id.text_description);
        lanMsg.setText("- " + sharedPrefsUtils.getLanguagName());
        tv_related = findViewById(R.id.text_related);
        Intent intent = getIntent();

        // Reads the program id and type passed by the caller. The type is stored here but no
        // request in this class uses it.
        if (intent != null) {
            programId = intent.getStringExtra("programID");
            programType = intent.getStringExtra("type");

        }

        // Closes the screen with the same slide-out animation as the system back button.
        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
            }
        });


        // Sends the favourite toggle, shows the loading overlay and picks the toast from the
        // favourite state before the toggle. For example, when isFavourite is false the toast says
        // "Added".
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("fav");
                animationRelative.setVisibility(View.VISIBLE);
                if (!isFavourite) {
                    Toast.makeText(getApplicationContext(), "Added to your favourite programs", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Removed from your favourite programs", Toast.LENGTH_SHORT).show();
                }
            }
        });

        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("like");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });

        disLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("dislike");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });

        // Chooses a dialog by the current reminder flag. Both dialogs send the same reminder
        // request on confirm, so the server is expected to toggle the state.
        reminderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (remainder != null && remainder.matches("1")) {
                    String Message = "Are you sure you want to hide notifications regarding this program ?";
                    showReminderOffDialog(Message);

                } else {

                    String reminder = " You will receive notifications regarding this program ";
                    showReminderOnDialog(reminder);

                }
            }
        });

        // Shares plain text built from the title, date, time and channel name captured from
        // earlier responses. Any of these still unset appears as empty or null in the message.
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Showguide update");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Watch " + title + " on  " + promoDate + " at " + promoTime + " in " + channel_name + ". Download Showguide App for the latest updates on movies and programs." + " \n https://links.example/android\n" + "For Ios download App from App Store. " + "https://links.example/ios");
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });


        // Turns the touch x position into a whole star count and shows it at once. Only when the
        // finger lifts does it send the rating, so a drag does not send one request per move
        // event.
        ratingbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Map the touch position across the bar to a 1-5 star rating
                float touchPositionX = motionEvent.getX();
                float width = ratingbar.getWidth();
                // For example, a touch at x=230 on a 500 px bar gives 230/500*5 = 2.3 stars.
                float starsf = (touchPositionX / width) * 5.0f;
                // Truncating 2.3 and adding one gives 3 stars. A touch at the far right gives 6,
                // clamped to 5; a touch left of the bar gives a negative value that truncates to
                // 0, so it becomes 1.
                int stars = Math.max(1, Math.min(5, (int) starsf + 1));
                ratingbar.setRating(stars);
                String ratingText = String.valueOf(stars);
                rattingBarText.setText(ratingText);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // favIcon reads the rating from rattingBarText, which is why the text is set
                    // before this call.
                    favIcon("rating");
                }
                // Returning true consumes the event, so the bar's own touch handling does not
                // override the computed rating.
                return true;
            }
        });
        LinearLayoutManager updatedReviewsLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewUpdatedReviews.setLayoutManager(updatedReviewsLayoutManager);


        LinearLayoutManager myReviewsLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewMyReviews.setLayoutManager(myReviewsLayoutManager);

        // The queue must exist before the two loaders below run, because each of them adds a
        // request to it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getDetails();
        getClickDetails();


        // Reads back the review ids saved as a JSON string list under SelectedReviews. A missing
        // or empty value counts as no selection, so the user gets a toast and no request is sent.
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reviews = "";
                Gson gson = new Gson();
                String json = preferences.getString("SelectedReviews", "");
                if (json.isEmpty()) {
                    selectedReviews = new ArrayList<>();
                } else {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    selectedReviews = gson.fromJson(json, type);

                }

                if (selectedReviews.size() > 0) {
                    for (int i = 0; i < selectedReviews.size(); i++) {

                        // Prefixing every id with a comma builds, for ids 3 and 7, the string
                        // ",3,7".
                        reviews += "," + selectedReviews.get(i);

                    }
                    // Dropping the first character gives "3,7". The size check above keeps this
                    // from running on an empty string.
                    reviews = reviews.substring(1);
                    updateReviews();

                } else {

                    Toast.makeText(getApplicationContext(), "Please select your review", Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    /**
     * Confirm dialog for turning the reminder on. Only the Ok button sends the request and shows
     * the overlay; dismissing the dialog changes nothing.
     */
    public void showReminderOnDialog(String reminder) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(reminder);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                favIcon("remainder");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Confirm dialog for turning the reminder off. It sends the same reminder request as the on
     * dialog when the user confirms.
     */
    public void showReminderOffDialog(String Message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                favIcon("remainder");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }

    /**
     * Finishes with the slide animation instead of the default back handling, matching the back
     * arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue when the activity is destroyed so no queued request is dispatched after
        // the screen is gone.
        requestQueue.stop();
    }

    /**
     * Maps an action name ("fav", "like", "dislike", "remainder", "rating") to its endpoint and
     * sends one GET. Like and dislike share an endpoint and differ only in thumb=1 or thumb=0.
     */
    private void favIcon(final String state) {

        String url = "";
        if (state.equals("fav")) {

            url = "https://showguide.example/Cpro/api/favourite.php?unique_id=" + uniqId + "&program_id=" + programId;

        } else if (state.equals("like")) {
            url = "https://showguide.example/Cpro/api/like_dislike_details.php?unique_id=" + uniqId + "&program_id=" + programId + "&thumb=1";
        } else if (state.equals("dislike")) {
            url = "https://showguide.example/Cpro/api/like_dislike_details.php?unique_id=" + uniqId + "&program_id=" + programId + "&thumb=0";

        } else if (state.equals("remainder")) {

            url = "https://showguide.example/Cpro/api/remainder.php?unique_id=" + uniqId + "&program_id=" + programId;

        } else if (state.equals("rating")) {
            // The rating value is read from the displayed star text, so the touch listener must
            // set that text first.
            url = " https://showguide.example/Cpro/api/rating.php?unique_id=" + uniqId + "&program_id=" + programId + "&rating=" + rattingBarText.getText().toString();

        }
        final String finalUrl = url;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A successful reply triggers a full program-details reload. That reload redraws
                // the icons and counts and hides the loading overlay once related data is parsed.
                getClickDetails();

                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i(
                            "getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                }
                // On failure the overlay is hidden here, because no reload will run to hide it.
                animationRelative.setVisibility(View.GONE);
                new SuportClass(RelatedMovieReviewsActivity.this).ErrorMessage(error);
            }
        });

        requestQueue.add(stringRequest);
    }

    /**
     * Builds one DThChannelModel per dth_list entry and shows them in a horizontal,
     * non-nested-scrolling row. A missing key in any entry throws, and the caller catches the
     * error, so the row is not replaced.
     */
    private void getDishChannel(JSONArray array) throws JSONException {

        List<DThChannelModel> dThChannelModelList;
        dThChannelModelList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject res = array.getJSONObject(i);
            String language_name = res.getString("language_name");
            channel_name = res.getString("channel_name");
            String dth_id = res.getString("dth_id");
            String dth_name = res.getString("dth_name");
            String dth_logo = res.getString("dth_logo");
            String channel_no = res.getString("channel_no");
            DThChannelModel model = new DThChannelModel();
            model.setChannel_logo(dth_logo);
            model.setLanguage_name(language_name);
            model.setChannel_name(channel_name);
            model.setDth_id(dth_id);

            model.setChannel_logo(dth_logo);
            model.setDth_name(dth_name);
            model.setChannel_no(channel_no);
            dThChannelModelList.add(model);
        }
        DthChannelAdapter dthChannelAdapter = new DthChannelAdapter().setUsers(getApplicationContext(), dThChannelModelList);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        disRecyclerView.setLayoutManager(horizontalLayoutManager);
        disRecyclerView.setAdapter(dthChannelAdapter);
        disRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Loads the movie's review record. It fills the poster, title and score text, then either
     * shows the user's saved reviews or calls getReviews for the selectable list.
     */
    public void getDetails() {

        String url = "https://showguide.example/Cpro/api/movie_review_details.php?id=" + programId + "&unique_id=" + uniqId;

        final String finalUrl = url;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray responseArray = object.getJSONArray("movie_review_details");


                    // Each row overwrites title, poster and text, so with several rows the screen
                    // shows the last one.
                    for (int j = 0; j < responseArray.length(); j++) {
                        JSONObject res = responseArray.getJSONObject(j);

                        title = res.getString("movie");

                        promoImage = "http://showguide.example/Cpro/" + res.getString("image");

                        String movieRatting = res.getString("movie_review");

                        userReview = res.getString("user_review");

                        movieDescription = res.getString("movie_description");
                        Glide.with(RelatedMovieReviewsActivity.this).load(promoImage).thumbnail(Glide.with(getApplicationContext()).load(R.drawable.load_gif)).crossFade().into(fullImage);
                        movieTitle.setText(title);
                        // The movie score is shown out of 100 in the view otherwise used for the
                        // date.
                        movieDate.setText(movieRatting + " / 100");
                    }

                    if (!movieDescription.isEmpty()) {

                        tv_movieDescription.setVisibility(View.VISIBLE);
                        // The description is rendered as HTML. An empty description hides the
                        // view.
                        tv_movieDescription.setText(Html.fromHtml(movieDescription));
                    } else {

                        tv_movieDescription.setVisibility(View.GONE);
                    }


                    // For a reviewed movie, shows the user_reviews entries with their counts and
                    // hides the selectable list and update button. Otherwise the selectable list
                    // is fetched separately.
                    if (userReview.equals("yes")) {

                        JSONArray MovieReviews = object.getJSONArray("user_reviews");
                        if (MovieReviews != null) {

                            reviewModelList = new ArrayList<>();
                            for (int i = 0; i < MovieReviews.length(); i++) {
                                reviewModel = new ReviewModel();

                                JSONObject reviewItem = MovieReviews.getJSONObject(i);
                                String review = reviewItem.getString("review");
                                String id = reviewItem.getString("id");
                                String count = reviewItem.getString("count");
                                reviewModel.setReviewName(review);
                                reviewModel.setId(id);
                                reviewModel.setCount(count);
                                reviewModelList.add(reviewModel);
                            }
                            tv_updated_review.setVisibility(View.VISIBLE);
                            tv_update_review.setVisibility(View.GONE);
                            recyclerViewUpdatedReviews.setVisibility(View.VISIBLE);
                            recyclerViewMyReviews.setVisibility(View.GONE);
                            tv_update.setVisibility(View.GONE);

                            recyclerViewUpdatedReviews.setAdapter(new UpdatedReviewsAdapter(getApplicationContext(), reviewModelList));
                        }
                    } else {
                        getReviews();

                    }
                    // Hides the loading overlay after parsing. The catch below hides it too, so a
                    // malformed reply does not leave it spinning.
                    animationRelative.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    animationRelative.setVisibility(View.GONE);
                }


                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i(
                            "getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                }
                animationRelative.setVisibility(View.GONE);
                new SuportClass(RelatedMovieReviewsActivity.this).ErrorMessage(error);
            }
        });

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the review options for this program. Each becomes a ReviewModel with only id and
     * name, with no count.
     */
    public void getReviews() {

        String url = "http://showguide.example/Cpro/api/review_list.php?program_id=" + programId;

        final String finalUrl = url;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray movieReviwes = object.getJSONArray("review");


                    reviewModelList = new ArrayList<>();
                    for (int j = 0; j < movieReviwes.length(); j++) {
                        JSONObject res = movieReviwes.getJSONObject(j);
                        reviewModel = new ReviewModel();

                        String id = res.getString("id");
                        String rev = res.getString("review");
                        reviewModel.setId(id);
                        reviewModel.setReviewName(rev);
                        reviewModelList.add(reviewModel);
                    }


                    // When the user has not reviewed the movie yet, shows the selectable list, its
                    // heading and the update button. Any other flag value hides the list and the
                    // update button.
                    if (userReview.equals("no")) {
                        recyclerViewMyReviews.setVisibility(View.VISIBLE);
                        recyclerViewUpdatedReviews.setVisibility(View.GONE);
                        tv_update.setVisibility(View.VISIBLE);
                        tv_update_review.setVisibility(View.VISIBLE);


                        recyclerViewMyReviews.setAdapter(new ReviewsAdapter(getApplicationContext(), reviewModelList));
                    } else {
                        recyclerViewMyReviews.setVisibility(View.GONE);
                        tv_update.setVisibility(View.GONE);
                        tv_updated_review.setVisibility(View.GONE);
                        recyclerViewUpdatedReviews.setVisibility(View.VISIBLE);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    animationRelative.setVisibility(View.GONE);
                }


                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i(
                            "getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                }
            }
        });

        requestQueue.add(stringRequest);
    }


    /**
     * Submits the joined review ids for this program and user. It must run after the update click
     * has rebuilt the reviews field.
     */
    public void updateReviews() {

        String url = "https://showguide.example/Cpro/api/user_movie_review.php?programm_id=" + programId + "&unique_id=" + uniqId + "&review_id=" + reviews;

        final String finalUrl = url;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    String messageCode = object.getString("message_code");

                    // Hides the selectable list and shows the saved-reviews list as soon as any
                    // parsable reply arrives, even before the result code is checked.
                    tv_update.setVisibility(View.GONE);
                    recyclerViewMyReviews.setVisibility(View.GONE);
                    recyclerViewUpdatedReviews.setVisibility(View.VISIBLE);

                    // On code "1", reopens this activity for the same program and finishes the
                    // current one. The fresh instance then loads details in which the user's
                    // review is already saved.
                    if (messageCode.equals("1")) {

                        Intent intent = new Intent(getApplicationContext(), RelatedMovieReviewsActivity.class);
                        intent.putExtra("programID", programId);
                        intent.putExtra("type", "Movie Reviews");
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    animationRelative.setVisibility(View.GONE);
                }


                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i(
                            "getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                }
            }
        });

        requestQueue.add(stringRequest);
    }

    /**
     * Loads program details. The optional dth_list fills the channel row, related_data fills the
     * related row, and view_data fills the header, counts and icon states. A missing view_data or
     * related_data key aborts the whole parse in the catch.
     */
    public void getClickDetails() {

        String urlType = "https://showguide.example/Cpro/api/program_details.php?program_id=" + programId + "&unique_id=" + uniqId;

        final String finalUrl = urlType;
        StringRequest stringRequest = new StringRequest(urlType, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    if (responseObject.has("dth_list")) {
                        JSONArray dth_channelArray = responseObject.getJSONArray("dth_list");
                        getDishChannel(dth_channelArray);
                    }
                    JSONArray viewedData = responseObject.getJSONArray("view_data");
                    JSONArray relatedData = responseObject.getJSONArray("related_data");
                    // Related rows also write the remainder field. Parsing them before view_data
                    // means the viewed program's flag is written last whenever view_data has a
                    // row.
                    getRelatedDataClikInsideFromServer(relatedData);

                    for (int i = 0; i < viewedData.length(); i++) {
                        JSONObject res = viewedData.getJSONObject(i);
                        res.getString("program_id");
                        String title = res.getString("title");
                        String channel_logo = res.getString("channel_logo");
                        String promo_image = res.getString("promo_image");
                        promoDate = res.getString("promo_date");
                        String promo_time = res.getString("promo_time");
                        promoTime = promo_time;
                        String overall_rating = res.getString("overall_rating");
                        String user_like_dislike = res.getString("user_like_dislike");
                        String total_likes = res.getString("total_likes");
                        String total_dislikes = res.getString("total_dislikes");
                        res.getString("rating");
                        String favourite = res.getString("favourite");
                        remainder = res.getString("remainder");
                        res.getString("now_playing");

                        Glide.with(RelatedMovieReviewsActivity.this).load(promo_image).crossFade().into(fullImage);
                        Glide.with(RelatedMovieReviewsActivity.this).load(channel_logo).crossFade().into(channelIcon);
                        movieTitle.setText(title);
                        movieTime.setText(promo_time);
                        // A value of "0" means none: rating and counts are shown blank instead of
                        // as zero.
                        if (!overall_rating.equals("0")) {
                            ratingbar.setRating(Float.parseFloat(overall_rating));
                            rattingBarText.setText(overall_rating);
                        } else {
                            ratingbar.setRating(0);
                            rattingBarText.setText("");
                        }
                        if (!total_likes.equals("0")) {
                            likeCount.setText(total_likes);
                        } else {
                            likeCount.setText("");
                        }
                        if (!total_dislikes.equals("0")) {
                            dislikeCount.setText(total_dislikes);
                        } else {
                            dislikeCount.setText("");
                        }
                        // "1" means the user liked, "0" disliked, and any other value means
                        // neither, which shows both outline icons.
                        if (user_like_dislike.equals("1")) {
                            likeIcon.setImageResource(R.drawable.like_yellow);
                            disLikeIcon.setImageResource(R.drawable.dislike);
                            likeCount.setText(total_likes);
                            dislikeCount.setText(total_dislikes);
                            intDis = 0;
                        } else if (user_like_dislike.equals("0")) {
                            disLikeIcon.setImageResource(R.drawable.dislikeyell);
                            likeIcon.setImageResource(R.drawable.like);
                            dislikeCount.setText(total_dislikes);
                            likeCount.setText(total_likes);
                            intDis = 1;
                        } else {
                            likeIcon.setImageResource(R.drawable.like);
                            disLikeIcon.setImageResource(R.drawable.dislike);
                        }
                        if (favourite.equals("1")) {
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


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i(
                            "getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                }
                animationRelative.setVisibility(View.GONE);
                new SuportClass(RelatedMovieReviewsActivity.this).ErrorMessage(error);
            }
        });

        requestQueue.add(stringRequest);
    }

    /**
     * Method to display data pulled from server for that related / relavent movies
     */
    public void getRelatedDataClikInsideFromServer(JSONArray relatedData) throws JSONException {
        List<MovieModel> relatedList  ;
        relatedList= new ArrayList<>();
        for (int i = 0; i < relatedData.length(); i++) {
            JSONObject res = relatedData.getJSONObject(i);
            String program_id = res.getString("program_id");
            String title = res.getString("title");
            String channel_logo = res.getString("channel_logo");
            String promo_image = res.getString("promo_image");
            String promo_date = res.getString("promo_date");
            String promo_time = res.getString("promo_time");
            String overall_rating = res.getString("overall_rating");
            res.getString("user_like_dislike");
            String total_likes = res.getString("total_likes");
            String total_dislikes = res.getString("total_dislikes");
            res.getString("rating");
            String favourite = res.getString("favourite");
            remainder = res.getString("remainder");
            res.getString("now_playing");


            MovieModel relatedModel = new MovieModel();
            // Pulling items from the array
            relatedModel.setId(program_id);
            relatedModel.setPromo_image(promo_image);
            relatedModel.setTotal_likes(total_likes);
            relatedModel.setTotal_dislikes(total_dislikes);
            relatedModel.setOverall_rating(overall_rating);
            relatedModel.setFavourite(favourite);
            relatedModel.setPromo_date(promo_date);
            relatedModel.setPromo_time(promo_time);
            relatedModel.setTitle(title);
            relatedModel.setChannel_logo(channel_logo);
            relatedModel.setTYPE_OF_PROGRAM("Program");
            relatedModel.setTYPE_OF_COUNT("0");

            relatedList.add(relatedModel);

            Log.i("NewMethod", program_id);
        }
        recyclerView.setVisibility(View.VISIBLE);
        RelatedAdapterNew relatedAdapter;
        // The adapter is given the activity as context because its cards call back into this
        // activity's fields and loaders.
        relatedAdapter = new RelatedAdapterNew().setUsers(this, relatedList);


        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(relatedAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        layout.setVisibility(View.VISIBLE);
        animationRelative.setVisibility(View.GONE);
    }
    /**
     * Inner adapter for related programs. Being non-static, it can change programId and call
     * getDetails and getClickDetails on the outer activity when a card is tapped. setUsers must be
     * called before the adapter is attached, because getItemCount reads the list it stores.
     */
    public class RelatedAdapterNew extends RecyclerView.Adapter<RelatedAdapterNew.MyViewHolder> {

        Context context;

        public RelatedAdapterNew setUsers(Context context, List<MovieModel> movieList) {
            this.homeList = movieList;
            this.context = context;
            return this;
        }
        private List<MovieModel> homeList;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private CircleImageView userImg;
            private TextView date, time, titile, likeCont, disLikeCont, starCount;
            private ImageView likeImageIcon, disLikeIcon, favIcon, starIcon, promologo, tv_logo;
            private LinearLayout FullDetail;

            private LinearLayout imagecircle;
            private LinearLayout viewUser;
            private String tweedId;
            private CardView member;
            CircleImageView circleImageView;
            Button buttonDetail;
            /**
             * Item currently bound to this holder, refreshed in onBindViewHolder. The click
             * handler therefore uses the right program after the holder is recycled.
             */
            private MovieModel user;
            Animation rotate;
            Animation downtoBottom, right;


            public MyViewHolder(View view) {
                super(view);
                date = view.findViewById(R.id.play_btn);
                time = view.findViewById(R.id.time);
                titile = view.findViewById(R.id.movie_title);
                promologo = view.findViewById(R.id.home_image);
                tv_logo = view.findViewById(R.id.tv_logo);
                likeCont = view.findViewById(R.id.like_count);
                disLikeCont = view.findViewById(R.id.dis_like_count);
                starCount = view.findViewById(R.id.star_count);
                likeImageIcon = view.findViewById(R.id.lik_img);
                disLikeIcon = view.findViewById(R.id.dis_lik_icon);
                favIcon = view.findViewById(R.id.fav_icon);
                starIcon = view.findViewById(R.id.star_icon);

                FullDetail = view.findViewById(R.id.linear_layout);
                // Reloads this screen in place for the tapped program. It hides the related row,
                // shows the overlay, switches programId and re-runs both loaders; the related-data
                // parse shows the row again.
                FullDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout.setVisibility(View.GONE);
                        animationRelative.setVisibility(View.VISIBLE);
                        programId = user.getId();
                        getDetails();
                        getClickDetails();
                    }
                });

            }

            /**
             * Opens RelatedProgramActivity for the full-detail layout. The constructor sets a
             * different listener on that layout, so this method only runs if the holder itself is
             * registered as a listener.
             */
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.linear_layout) {
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    context.startActivity(intent);
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())

                    .inflate(R.layout.home_list_newcopy, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final MovieModel user = homeList.get(position);
            holder.user = user;


            Glide.with(context).load(user.getChannel_logo()).into(holder.tv_logo);


            holder.date.setText(user.getPromo_date());


            holder.time.setText(user.getPromo_time());


            holder.titile.setText(user.getTitle());


            Glide.with(context)
                    .load(user.getPromo_image())
                    .placeholder(R.drawable.caravanlogo) .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                    .into(holder.promologo);

            // Only when now_playing is set does this branch run: "yes" swaps the date for "Now
            // Playing" in red, and other values restore the date and time in white. With no value,
            // the colours from an earlier binding of the recycled holder stay.
            if(user.getNow_playing()!=null) {
                if (user.getNow_playing().equals("yes")) {
                    holder.date.setText("Now Playing");
                    holder.date.setTextColor(context.getResources().getColor(R.color.red));
                    holder.time.setText(user.getPromo_time());
                    holder.time.setTextColor(context.getResources().getColor(R.color.red));
                }
                else {
                    holder.date.setText(user.getPromo_date());
                    holder.time.setText(user.getPromo_time());
                    holder.date.setTextColor(context.getResources().getColor(R.color.white));
                    holder.time.setTextColor(context.getResources().getColor(R.color.white));

                }
            }

            // Every branch below sets both the text and the icon, so a recycled holder never keeps
            // the previous item's counts or icons.
            if (!user.getFavourite().equals("0")) {
                holder.favIcon.setImageResource(R.drawable.fav);
            } else {
                holder.favIcon.setImageDrawable(null);
            }

            // A non-zero like total shows the count with the filled icon; "0" clears the count and
            // shows the outline icon. Dislikes and rating below follow the same rule.
            if (!user.getTotal_likes().equals("0")) {
                holder.likeCont.setText(user.getTotal_likes());
                holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
            } else {
                holder.likeCont.setText("");
                holder.likeImageIcon.setImageResource(R.drawable.like);
            }
            if (!user.getTotal_dislikes().equals("0")) {
                holder.disLikeCont.setText(user.getTotal_dislikes());
                holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
            } else {
                holder.disLikeCont.setText("");
                holder.disLikeIcon.setImageResource(R.drawable.dislike);
            }

            if (!user.getOverall_rating().equals("0")) {
                holder.starCount.setText(user.getOverall_rating());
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
    }
}
