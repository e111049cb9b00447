/*
 * Shows the details of one program, whose ID comes from the "programID" intent extra. getDetails
 * fetches the movie_details endpoint with Volley and fills the header (images, title, date, time,
 * rating, like and dislike counts, favourite and reminder state), the DTH channel strip, the
 * related-programs strip and a list of today's movies. Favourite, like, dislike, reminder and
 * rating actions each send one GET through favIcon, and each success calls getDetails again so the
 * screen shows the server's state. All requests share requestQueue, created in onCreate and
 * stopped in onDestroy. animationRelative serves as a loading overlay: actions show it, and
 * rendering related data or a failed request hides it.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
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
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.DthChannelAdapter;
import com.ralneza.tvpromo.adapter.HomeFragmentRecyler2Adapter;
import com.ralneza.tvpromo.adapter.MovieAdapter;
import com.ralneza.tvpromo.model.DThChannelModel;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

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

public class ChannelNewRelatedProgramActivity extends AppCompatActivity{
    ImageView fullImage,favIcon,likeIcon,disLikeIcon,reminderIcon,Share,channelIcon,backArrowIcon;
    TextView likeCount,dislikeCount,RatingCount,movieDate,movieTitle,movieTime,rattingBarText;
    String count;
    RecyclerView recyclerView,disRecyclerView;
    RatingBar ratingbar;
    SharedPrefsUtils sharedPrefsUtils;
    RequestQueue requestQueue;
    /**
     * Replaced in onCreate by the intent extra. getStringExtra returns null when the extra is
     * absent, and that null is then concatenated into every URL.
     */
    String programId="";
    /**
     * Filled from the view_data entries of each details response and read only when building the
     * share text.
     */
    String title="",date="",time="";
    int intFav=0;
    int intLike=0;
    RelativeLayout animationRelative;
    int intDis=1;
    int intRemin=0;
    String type="",uniqId;
    LinearLayout layout;
    String channelProgramId="";
    String languageId ="";
    String channel_name;
    /**
     * getDetails replaces this with a new list on each response, so the share button always reads
     * the latest fetch.
     */
    List<MovieModel> todayMoviesModelList = new ArrayList<>();



    private HomeFragmentRecyler2Adapter homeFragmentRecyler2Adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_program_page_copyone);

        fullImage = findViewById(R.id.full_image);
        favIcon = findViewById(R.id.fav_icon);
        likeIcon = findViewById(R.id.like);
        disLikeIcon= findViewById(R.id.dis_like);
        reminderIcon = findViewById(R.id.bell_icon);
        Share = findViewById(R.id.share);
        channelIcon = findViewById(R.id.channel_icon);
        likeCount = findViewById(R.id.like_count);
        dislikeCount = findViewById(R.id.dis_like_count);
        likeCount = findViewById(R.id.like_count);
        backArrowIcon = findViewById(R.id.back_arrow);

        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());


        movieDate = findViewById(R.id.date);
        movieTime = findViewById(R.id.time);
        movieTitle = findViewById(R.id.movie_title);
        rattingBarText = findViewById(R.id.ratting_text);

        animationRelative= findViewById(R.id.rela_animation);
        layout = findViewById(R.id.related_top_leaner);
        recyclerView = findViewById(R.id.rvList_related);
        disRecyclerView = findViewById(R.id.channel_recycler_view);
        ratingbar = findViewById(R.id.bar);
        // Device identifier taken from shared preferences and sent with every request this screen
        // makes.
        uniqId = sharedPrefsUtils.getUniq_id();
        languageId = sharedPrefsUtils.getSetLanguage();

        TextView lan_text = findViewById(R.id.lan_title);
        lan_text.setText("- "+ sharedPrefsUtils.getLanguagName());



        Intent intent  = getIntent();
        if (intent!=null) {
            programId = intent.getStringExtra("programID");
        }

        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each action icon sends its request and shows the overlay. The overlay stays up until the
        // refresh triggered by a success renders related data, or until an error listener hides
        // it.
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favIcon("fav");
                animationRelative.setVisibility(View.VISIBLE);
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

        reminderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type strings passed here must match favIcon's branches exactly. For example,
                // "remainder" is the spelling favIcon checks.
                favIcon("remainder");
                animationRelative.setVisibility(View.VISIBLE);
            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  mov_details = "";


                // Builds one block per movie from the last details response. For example, two
                // movies give "\n\n20:00 - A - X\n\n22:00 - B - Y".
                if (todayMoviesModelList.size()>0){

                    for (int i = 0; i < todayMoviesModelList.size(); i++) {
                            mov_details = mov_details+"\n"+"\n"+ todayMoviesModelList.get((i)).getPromo_time() +" - "+todayMoviesModelList.get((i)).getTitle()+" - "+todayMoviesModelList.get((i)).getChannel_name();
                    }

                }


                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Caravan update");
                // title, date and time come from the last view_data entry, and channel_name from
                // the last dth_list entry, of the latest getDetails response.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Watch " +title+" on  "+date+ " at " + time+" in "+channel_name+".\n Today movies on TV "+ mov_details + "\n\n #Caravan #CaravanPromo #Caravanpromo #LatestMoviesOnTV #MovieTimingsOnTV Download Caravan Promo App for the latest updates on movies. \n https://links.example/android"
                        +"\nFor Ios download App from App Store. https://links.example/ios");
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

        // Maps the touch position to 1-5 stars by hand. For example, on a bar 500 px wide a touch
        // at x=230 gives 2.3, which becomes (int)2.3+1 = 3. A touch past the right edge clamps to
        // 5, and a negative x such as -50 gives (int)-0.5+1 = 1.
        ratingbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {

                // Map the touch position across the bar to a 1-5 star rating
                float touchPositionX = evt.getX();
                float width = ratingbar.getWidth();
                float starsf = (touchPositionX / width) * 5.0f;
                int stars = Math.max(1, Math.min(5, (int)starsf + 1));
                ratingbar.setRating(stars);
                rattingBarText.setText(String.valueOf(stars));
                // Only the finger lift sends the rating, so dragging across the bar updates the
                // display without firing a request on every move.
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    favIcon("rating");
                }

                // Returning true consumes the event, so the RatingBar's own touch handling never
                // changes the rating.
                return true;
            }
        });
        // The queue is created before getDetails, the first call that enqueues a request.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getDetails();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further queued requests are sent after the activity
        // is gone.
        requestQueue.stop();
    }

    /**
     * Chooses the endpoint from type and sends one GET. like and dislike share an endpoint and
     * differ only in thumb=1 or thumb=0. A type matching no branch leaves url as the empty string.
     */
    private void favIcon(String type ){
        String url  = "";

        if (type.equals("fav")){
            url = "https://www.tvpromo.example/Cpro/apiv1/favourite.php?unique_id="+uniqId+"&program_id="+programId;
        }
        else if (type.equals("like")){
            url = "https://www.tvpromo.example/Cpro/apiv1/like_dislike_details.php?unique_id="+uniqId+"&program_id="+programId+"&thumb=1";
        }
        else if (type.equals("dislike")){
            url = "https://www.tvpromo.example/Cpro/apiv1/like_dislike_details.php?unique_id="+uniqId+"&program_id="+programId+"&thumb=0";
        }
        else if (type.equals("remainder")){
            url = "https://www.tvpromo.example/Cpro/apiv1/remainder.php?unique_id="+uniqId+"&program_id="+programId;
        }
        else if (type.equals("rating")) {
            // The rating value is the text the touch listener wrote into rattingBarText just
            // before calling this method with ACTION_UP.
            url = "https://www.tvpromo.example/Cpro/apiv1/rating.php?unique_id="+uniqId+"&program_id="+programId+"&rating="+rattingBarText.getText().toString();
        }
        // url is reassigned in the branches above, so it is not effectively final. The anonymous
        // listener needs this final copy to refer to it.
        final String finalUrl = url;
        StringRequest stringRequest = new StringRequest(url.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Reloads the whole screen so icon highlights and counts reflect the server. That
                // reload is also what hides the overlay.
                getDetails();
                Log.i("NowFragment", "--->" + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the failure only when the tag is enabled at INFO level. The overlay is
                // still hidden and the error still reported either way.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + finalUrl + " failed" +error.toString());
                }
                animationRelative.setVisibility(View.GONE);
                new SuportClass(ChannelNewRelatedProgramActivity.this).ErrorMessage(error);
            }
        });


        requestQueue.add(stringRequest);

    }


    /**
     * Builds the horizontal DTH channel list from dth_list. Each entry overwrites the channel_name
     * field, so afterwards it holds the last entry's channel name, which the share text uses.
     */
    private void getDishChannel(JSONArray dthChannel) throws JSONException {
        List< DThChannelModel> dthChannelModelList = new ArrayList<>();
        for (int i = 0; i <dthChannel.length() ; i++) {
            // getString throws JSONException for a missing key. That aborts the whole list, and
            // the exception propagates to getDetails' handler.
            JSONObject mJsonObject = dthChannel.getJSONObject(i);
            channel_name = mJsonObject.getString("channel_name");
            String language_name = mJsonObject.getString("language_name");
            String dth_id = mJsonObject.getString("dth_id");
            String dth_name = mJsonObject.getString("dth_name");
            String dth_logo = mJsonObject.getString("dth_logo");
            String channel_no = mJsonObject.getString("channel_no");

            DThChannelModel dThChannelModel = new DThChannelModel();
            dThChannelModel.setChannel_logo(dth_logo);
            dThChannelModel.setLanguage_name(language_name);
            dThChannelModel.setChannel_name(channel_name);
            dThChannelModel.setDth_id(dth_id);
            dThChannelModel.setChannel_logo(dth_logo);
            dThChannelModel.setDth_name(dth_name);
            dThChannelModel.setChannel_no(channel_no);

            dthChannelModelList.add(dThChannelModel);
        }
        // A new adapter is attached on every refresh instead of updating an existing one.
        DthChannelAdapter dthChannelAdapter = new DthChannelAdapter().setUsers(getApplicationContext(), dthChannelModelList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        disRecyclerView.setLayoutManager(mLinearLayoutManager);
        disRecyclerView.setAdapter(dthChannelAdapter);
        // Disabling nested scrolling lets this horizontal list scroll together with the enclosing
        // layout.
        disRecyclerView.setNestedScrollingEnabled(false);


    }


    /**
     * Requests the program's details along with the user's current local date and time. The time
     * is formatted as yyyy-MM-dd and HH:mm:ss joined by a space and sent as reg_datetime.
     */
    public void getDetails(){

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String currentTime= timeFormat.format(cal.getTime());
        // url is assigned once here, so it is effectively final and the error listener can use it
        // directly.
        String url = "https://www.tvpromo.example/Cpro/apiv1/movie_details.php?movie_id="+programId+"&unique_id="+uniqId+"&platform=Android&reg_datetime="+currentDate+" "+currentTime;

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    // dth_list is optional. view_data, related_data and movieslist are read with
                    // getJSONArray, so if any is missing, JSONException skips every step after it.
                    if (responseObject.has("dth_list")){
                        JSONArray dth_list = responseObject.getJSONArray("dth_list");
                        getDishChannel(dth_list);

                    }

                    JSONArray viewData = responseObject.getJSONArray("view_data");
                    JSONArray related_data = responseObject.getJSONArray("related_data");
                    // Related data is rendered before view_data is parsed. This method is what
                    // hides the overlay, so a failure later in view_data parsing still leaves the
                    // overlay hidden.
                    getRelatedDataFromServer(related_data);

                    // The header views and the title, date and time fields are overwritten for
                    // each entry, so with several entries the last one wins.
                    for (int i = 0; i < viewData.length(); i++) {
                        JSONObject jsonObject1 =viewData.getJSONObject(i);
                        title = jsonObject1.getString("title");
                        date = jsonObject1.getString("promo_date");
                        time = jsonObject1.getString("promo_time");
                        String program_id = jsonObject1.getString("program_id");
                        String channel_logo = jsonObject1.getString("channel_logo");
                        String promo_image = jsonObject1.getString("promo_image");
                        String overall_rating = jsonObject1.getString("overall_rating");
                        String user_like_dislike = jsonObject1.getString("user_like_dislike");
                        String total_likes = jsonObject1.getString("total_likes");
                        String total_dislikes = jsonObject1.getString("total_dislikes");
                        String user_rating = jsonObject1.getString("rating");
                        String favourite = jsonObject1.getString("favourite");
                        String remainder = jsonObject1.getString("remainder");
                        String now_playing = jsonObject1.getString("now_playing");



                        Glide.with(ChannelNewRelatedProgramActivity.this).load(promo_image).crossFade().into(fullImage);
                        Glide.with(ChannelNewRelatedProgramActivity.this).load(channel_logo).crossFade().into(channelIcon);
                        movieTitle.setText(title);
                        movieDate.setText(date);
                        movieTime.setText(time);

                        // A value of "0" leaves the view's previous text in place. The
                        // like/dislike branches below set both counts again anyway: with
                        // total_likes "0" and user_like_dislike "1", likeCount shows "0".
                        if (!overall_rating.equals("0")) {
                            ratingbar.setRating(Float.parseFloat(overall_rating));
                            rattingBarText.setText(overall_rating);
                        }
                        if (!total_likes.equals("0")){
                            likeCount.setText(total_likes);
                        }
                        if (!total_dislikes.equals("0")){
                            dislikeCount.setText(total_dislikes);
                        }
                        // "1" highlights like and "0" highlights dislike. Any other value leaves
                        // both icons as they were.
                        if (user_like_dislike.equals("1")){
                            likeIcon.setImageResource(R.drawable.like_yellow);
                            disLikeIcon.setImageResource(R.drawable.dislike);
                            likeCount.setText(total_likes);
                            dislikeCount.setText(total_dislikes);
                            intDis=0;
                        }
                        else if (user_like_dislike.equals("0")) {
                            disLikeIcon.setImageResource(R.drawable.dislikeyell);
                            likeIcon.setImageResource(R.drawable.like);
                            dislikeCount.setText(total_dislikes);
                            likeCount.setText(total_likes);
                            intDis=1;
                        }
                        // favourite and remainder select the highlighted drawable only for "1".
                        // Every other value shows the plain one.
                        if (favourite.equals("1")) {
                            favIcon.setImageResource(R.drawable.fav);
                        }
                        else {
                            favIcon.setImageResource(R.drawable.love);
                        }
                        if (remainder.equals("1")) {
                            reminderIcon.setImageResource(R.drawable.reminderye);
                        }
                        else {
                            reminderIcon.setImageResource(R.drawable.remainder);
                        }
                    }


                    // Note that the movie list uses the key "channelname", unlike "channel_name"
                    // in dth_list.
                    JSONArray movieslist = responseObject.getJSONArray("movieslist");
                    todayMoviesModelList = new ArrayList<>();
                    for (int i = 0; i < movieslist.length(); i++) {
                        JSONObject jsonObject1 = movieslist.getJSONObject(i);
                        MovieModel movieModel = new MovieModel();
                        movieModel.setTitle(jsonObject1.getString("title"));
                        movieModel.setPromo_time(jsonObject1.getString("promo_time"));
                        movieModel.setPromo_date(jsonObject1.getString("promo_date"));
                        movieModel.setChannel_name(jsonObject1.getString("channelname"));
                        todayMoviesModelList.add(movieModel);

                    }


                } catch (JSONException e) {
                    // Parse errors are only printed. Views already updated before the failing key
                    // keep their new values.
                    e.printStackTrace();
                }
                Log.i("NowFragment", "--->" + response);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" +error.toString());
                }
                animationRelative.setVisibility(View.GONE);
                new SuportClass(ChannelNewRelatedProgramActivity.this).ErrorMessage(error);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Converts related_data into MovieModel rows, tags each as "Program" with count "0", shows
     * them in a horizontal list, then reveals the top layout and hides the loading overlay.
     */
    public void getRelatedDataFromServer(JSONArray relatedData) throws JSONException {
        List< MovieModel> movieModelList = new ArrayList<>();

        for (int i = 0; i < relatedData.length(); i++) {
            // Every key below is read with getString, so a missing one throws and no related list
            // is shown for that response.
            JSONObject jsonObject1 = relatedData.getJSONObject(i);
            String id = jsonObject1.getString("program_id");
            String title1 = jsonObject1.getString("title");
            String channel_logo = jsonObject1.getString("channel_logo");
            String promo_image = jsonObject1.getString("promo_image");
            String promo_date = jsonObject1.getString("promo_date");
            String promo_time = jsonObject1.getString("promo_time");
            String overall_rating = jsonObject1.getString("overall_rating");
            String user_like_dislike = jsonObject1.getString("user_like_dislike");
            String total_likes = jsonObject1.getString("total_likes");
            String total_dislikes = jsonObject1.getString("total_dislikes");
            String rating = jsonObject1.getString("rating");
            String favourite = jsonObject1.getString("favourite");
            String remainder = jsonObject1.getString("remainder");
            String now_playing = jsonObject1.getString("now_playing");

            MovieModel relatedModel = new MovieModel();
            relatedModel.setId(id);
            relatedModel.setPromo_image(promo_image);
            relatedModel.setTotal_likes(total_likes);
            relatedModel.setTotal_dislikes(total_dislikes);
            relatedModel.setOverall_rating(overall_rating);
            relatedModel.setFavourite(favourite);
            relatedModel.setPromo_date(promo_date);
            relatedModel.setPromo_time(promo_time);
            relatedModel.setTitle(title1);
            relatedModel.setChannel_logo(channel_logo);
            relatedModel.setTYPE_OF_PROGRAM("Program");
            relatedModel.setTYPE_OF_COUNT("0");
            movieModelList.add(relatedModel);
            Log.i("NewMethod",id);
        }
        // The list is made visible before its adapter is set, so it shows up even when
        // related_data is empty.
        recyclerView.setVisibility(View.VISIBLE);
        MovieAdapter movieAdapter = new MovieAdapter().setUsers(ChannelNewRelatedProgramActivity.this,movieModelList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(movieAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        layout.setVisibility(View.VISIBLE);
        // This is the normal point where the overlay shown by an action or the initial load is
        // hidden again.
        animationRelative.setVisibility(View.GONE);

    }
    /**
     * Opens an HTTP connection to src and decodes the body into a Bitmap. It returns null on
     * IOException, and BitmapFactory also returns null for data it cannot decode. The network call
     * blocks, so Android requires it to run off the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src",src);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap","returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
            return null;
        }
    }
}
