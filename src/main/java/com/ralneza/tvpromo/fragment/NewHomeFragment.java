/*
 * Loads the home-page list of TV movie promos from the server and shows it as cards plus one
 * scrolling ticker line. onCreateView reads the user id from SharedPrefsUtils, builds today's and
 * tomorrow's dates as dd-MM-yyyy strings, then calls getHomePageMovies, which POSTs the user id
 * through Volley. The response handler turns each JSON entry into a MovieModel, tags its date with
 * Today, Tomorrow or a weekday name, and builds the ticker text. It then hands the list to
 * CategoriesAdapter, which binds each card and opens RelatedProgramActivity on tap. The request
 * queue made in onCreateView is stopped in onDestroyView.
 */
package com.ralneza.tvpromo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.StringConstants;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.model.Promo;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeFragment extends Fragment {

    View view;
    String languageId = "";
    String uniqId = "";
    RecyclerView recyclerViewMovies;
    /**
     * Replaced by a new list on each successful response, so the adapter built from it keeps the
     * list it was given rather than this field.
     */
    List<MovieModel> movieModelList = new ArrayList<>();
    /**
     * Scratch slot that the parse loop refills with a new MovieModel for each JSON entry before
     * adding it to the list.
     */
    MovieModel movieModel;

    private RecyclerView.Adapter mAdapter;


    /**
     * Set in onAttach and passed as the adapter's context; the card click handler casts it to
     * Activity.
     */
    Context mcontext;
    RelativeLayout layoutProgress;
    RequestQueue requestQueue;
    LinearLayoutManager horizontalLayoutManager;
    SuportClass suportClass;
    SharedPrefsUtils sharedPrefsUtils;

    /**
     * Both hold dd-MM-yyyy strings set in onCreateView, and the response handler compares each
     * promo_date against them to pick the Today or Tomorrow label.
     */
    String formattedDate,tomorrowAsString;
    /**
     * Ticker line that receives the joined summary of all promos once a response is parsed.
     */
    TextView tv;

    public NewHomeFragment() {

        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_home, container, false);
        recyclerViewMovies = view.findViewById(R.id.recyclerview_movies);
        layoutProgress = view.findViewById(R.id.rela_animation);
        tv=view.findViewById(R.id.textview1);
        // A TextView set to marquee only scrolls while selected, so selecting it lets the long
        // ticker text move without focus.
        tv.setSelected(true);
        // A fresh queue for each created view, paired with the stop call in onDestroyView.
        requestQueue = Volley.newRequestQueue(getContext());
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId =sharedPrefsUtils.getSetLanguage() ;
        uniqId =sharedPrefsUtils.getUniq_id();

        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);
        // Must use the same pattern as the server's promo_date values, since the labels depend on
        // an exact string match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = dateFormat.format(now);

        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on the last day of a month
        // tomorrow becomes the first day of the next month.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        tomorrowAsString = dateFormat.format(tomorrow);

        // Called last, so the date strings and uniqId that the request and its handler read are
        // already set.
        getHomePageMovies();


        return view;
    }






    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops dispatching queued and pending requests once the view is gone, so late callbacks
        // are not delivered for it.
        requestQueue.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context is kept here because the adapter is built later, inside an
        // asynchronous response callback.
        this.mcontext = context;
    }

    /**
     * Binds one promo card per MovieModel: channel logo, date, language badge, time, title, image,
     * like, dislike and rating counts, and a priority border.
     */
    public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
        Context context;
        List<MovieModel> movieModelList;
        String selectedAnswer = "";

        public CategoriesAdapter(Context context, List<MovieModel> movieModelList) {
            this.context = context;
            this.movieModelList = movieModelList;
        }

        @NonNull
        @Override
        public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_movies_row, parent, false);
            return new ViewHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull CategoriesAdapter.ViewHolder holder, int position) {
            // Declared final so the click listener below can read this row's model.
            final MovieModel movieModel = movieModelList.get(position);

            Glide.with(context).load(movieModel.getChannel_logo()).into(holder.tv_logo);
            holder.date.setText(movieModel.getPromo_date());
            holder.tv_language.setText(movieModel.getLanguage_name());
            // The checks are independent and case-insensitive, so at most one matches a given
            // name. Several languages share a drawable, for example Bengali, Kannada, Punjabi and
            // Urdu all use kannada_bg. A name not listed gets no setBackground call here.
            if(movieModel.getLanguage_name().equalsIgnoreCase("Tamil")){

                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.tamil_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("English")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.rounded_indicator));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Assamese")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.tamil_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Bengali")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.kannada_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Gujarati")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.malaiyalam_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Hindi")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.hindi_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Kannada")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.kannada_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Malayalam")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.malaiyalam_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Marathi")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.rounded_indicator));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Odia")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.hindi_bg));
            }

            if(movieModel.getLanguage_name().equalsIgnoreCase("Punjabi")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.kannada_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Telugu")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.telugu_bg));
            }
            if(movieModel.getLanguage_name().equalsIgnoreCase("Urdu")){
                holder.tv_language.setBackground(context.getResources().getDrawable(R.drawable.kannada_bg));
            }

            holder.time.setText(movieModel.getPromo_time());
            holder.titile.setText(movieModel.getTitle());
            // Shows the caravanlogo drawable until the promo image loads, and in place of it if
            // the load fails.
            Glide.with(context).load(movieModel.getPromo_image()).placeholder(R.drawable.caravanlogo).into(holder.promologo);
            // Counts arrive as strings and are compared exactly with "0". For "12" the count is
            // shown with the yellow like icon; for "0" the plain icon is used.
            if (!movieModel.getTotal_likes().equals("0")) {
                holder.likeCont.setText(movieModel.getTotal_likes());
                holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
            } else {
                holder.likeCont.setText("0");
                holder.likeImageIcon.setImageResource(R.drawable.like);
            }
            if (!movieModel.getTotal_dislikes().equals("0")) {
                holder.disLikeCont.setText(movieModel.getTotal_dislikes());
                holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
            } else {
                holder.disLikeCont.setText("0");
                holder.disLikeIcon.setImageResource(R.drawable.dislike);
            }
            // A non-zero rating such as "4" shows the star drawable next to the value; "0" only
            // sets the text.
            if (!movieModel.getOverall_rating().equals("0")) {
                holder.starCount.setText(movieModel.getOverall_rating());
                holder.starIcon.setImageResource(R.drawable.star);
            } else {
                holder.starCount.setText("0");
            }
            // Only the exact string "yes" gets the highlighted border and the visible priority
            // badge. Any other value, including "Yes", gets the plain border and hides the badge.
            if (movieModel.getPriority().equals("yes")) {
                holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.boder));
                holder.iv_priority.setVisibility(View.VISIBLE);
            } else {
                holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.bodernew));
                holder.iv_priority.setVisibility(View.GONE);
            }
            holder.FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Relies on the adapter's context being an Activity, here the host passed
                    // through onAttach; another Context type would throw ClassCastException on
                    // tap.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // These extra keys, including "channelimae", are the names the opened activity
                    // must read.
                    intent.putExtra("programID", movieModel.getId());
                    intent.putExtra("image", movieModel.getPromo_image());
                    intent.putExtra("date", movieModel.getPromo_date());
                    intent.putExtra("title", movieModel.getTitle());
                    intent.putExtra("time", movieModel.getPromo_time());
                    intent.putExtra("channelimae", movieModel.getChannel_logo());
                    intent.putExtra("type", movieModel.getTYPE_OF_PROGRAM());
                    intent.putExtra("count",movieModel.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                    // Applied right after startActivity so the slide animations replace the
                    // default transition.
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
            });




        }

        @Override
        public int getItemCount() {
            return movieModelList.size();
        }

        /**
         * Only the views looked up in the constructor are bound; the other fields are never
         * assigned here.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView promologo,tv_logo;
            private TextView titile;
            private TextView time;
            private TextView date;
            private TextView disLikeCont;
            private TextView likeCont;
            private TextView starCount;
            private ImageView likeImageIcon;
            private ImageView disLikeIcon;
            private ImageView starIcon;
            private LinearLayout layoutContainer,FullDetail,userFullDetail;
            private LinearLayout imagecircle;
            private CircleImageView userImg;
            TextView tv_language;
            Animation right, rotate;
            Animation downtoBottom;
            CircleImageView circleImageView;
            Button buttonDetail;

            private LinearLayout viewUser;
            private String tweedId;
            private CardView member;
            private Promo user;
            ImageView iv_priority;

            public ViewHolder(View itemView) {
                super(itemView);
                // The date text goes into the view whose id is play_btn.
                date = itemView.findViewById(R.id.play_btn);
                time = itemView.findViewById(R.id.time);
                titile = itemView.findViewById(R.id.movie_title);
                likeCont = itemView.findViewById(R.id.like_count);
                disLikeCont = itemView.findViewById(R.id.dis_like_count);
                starCount = itemView.findViewById(R.id.star_count);
                promologo = itemView.findViewById(R.id.home_image);
                tv_logo = itemView.findViewById(R.id.tv_logo);
                likeImageIcon = itemView.findViewById(R.id.lik_img);
                disLikeIcon = itemView.findViewById(R.id.dis_lik_icon);
                starIcon = itemView.findViewById(R.id.star_icon);
                iv_priority = itemView.findViewById(R.id.iv_priority);
                FullDetail = itemView.findViewById(R.id.linear_layout);
                layoutContainer = itemView.findViewById(R.id.layout_container);
                tv_language=itemView.findViewById(R.id.text_language);

            }
        }
    }



    /**
     * POSTs the user id to the home-page movies endpoint and, on a well-formed reply, rebuilds the
     * list, adapter and ticker. On a timeout error it calls itself again.
     */
    public void getHomePageMovies() {
        // Clearing the Volley cache first keeps an earlier cached reply from standing in for fresh
        // listings.
        requestQueue.getCache().clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.homePageMoviesUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);


                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // The expected shape is response → movies → message_code and data. If
                            // any level is absent, or message_code is not "1", nothing is shown
                            // but the progress layout is still hidden.
                            if (jsonObject.has("response")) {
                                JSONObject responseObject = jsonObject.getJSONObject("response");
                                if (responseObject.has("movies")) {
                                    JSONObject moviesObject = responseObject.getJSONObject("movies");
                                    // getString throws JSONException when the key is missing,
                                    // which skips straight to the catch block.
                                    String messageCode = moviesObject.getString("message_code");
                                    if (messageCode.equals("1")) {
                                        if (moviesObject.has("data")) {
                                            JSONArray moviesArray = moviesObject.getJSONArray("data");

                                            // Starts a new list so a repeated call does not append
                                            // to the entries from an earlier response.
                                            movieModelList = new ArrayList<>();
                                            String ticker="";
                                            for (int i = 0; i < moviesArray.length(); i++) {
                                                JSONObject movieObject = moviesArray.getJSONObject(i);
                                                // Every key below is read with getString, so one
                                                // entry missing any of them aborts the whole parse
                                                // and no cards are shown.
                                                String program_id = movieObject.getString("program_id");
                                                String title = movieObject.getString("title");
                                                String channel_logo = movieObject.getString("channel_logo");
                                                String promo_image = movieObject.getString("promo_image");
                                                String promo_date = movieObject.getString("promo_date");
                                                String promo_time = movieObject.getString("promo_time");
                                                String channelname = movieObject.getString("channelname");
                                                String user_like_dislike = movieObject.getString("user_like_dislike");
                                                String total_likes = movieObject.getString("total_likes");
                                                String total_dislikes = movieObject.getString("total_dislikes");
                                                String overall_rating = movieObject.getString("overall_rating");
                                                String favourite = movieObject.getString("favourite");
                                                String remainder = movieObject.getString("remainder");
                                                String language = movieObject.getString("language");
                                                String priority = movieObject.getString("priority");

                                                movieModel = new MovieModel();
                                                movieModel.setId(program_id);

                                                movieModel.setPromo_image(promo_image);
                                                movieModel.setTotal_likes(total_likes);
                                                movieModel.setTotal_dislikes(total_dislikes);
                                                movieModel.setOverall_rating(overall_rating);
                                                movieModel.setFavourite(favourite);
                                                movieModel.setPriority(priority);
                                                // matches treats the date string as a regex, but
                                                // dd-MM-yyyy strings hold only digits and hyphens,
                                                // so this acts as an exact comparison.
                                                if (promo_date.matches(formattedDate)) {
                                                    movieModel.setPromo_date(promo_date + " ( Today )");
                                                } else if (promo_date.matches(tomorrowAsString)) {
                                                    movieModel.setPromo_date(promo_date + " ( Tomorrow )");
                                                } else {
                                                    // For other days the date is parsed to find its
                                                    // weekday, so a parseable date two days ahead
                                                    // becomes, for example, "<date> ( Monday )".
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                                    Date dateObj = null;
                                                    try {
                                                        dateObj = simpleDateFormat.parse(promo_date);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                                                    // If parsing failed, dateObj stays null and the raw
                                                    // promo_date is kept with no suffix.
                                                    String dayName = dateObj == null ? "" : dayFormat.format(dateObj);
                                                    movieModel.setPromo_date(dateObj == null ? promo_date : promo_date + " ( " + dayName + " )");
                                                }

                                                movieModel.setPromo_time(promo_time);
                                                movieModel.setTitle(title);
                                                movieModel.setChannel_logo(channel_logo);
                                                movieModel.setChannel_name(channelname);
                                                movieModel.setRemainder(remainder);
                                                movieModel.setRating(overall_rating);
                                                movieModel.setUser_like_dislike(user_like_dislike);
                                                // Every card from this endpoint gets the same
                                                // program type and a count of "0", which the click
                                                // handler forwards as extras.
                                                movieModel.setTYPE_OF_PROGRAM("Movies on TV");
                                                movieModel.setTYPE_OF_COUNT("0");
                                                movieModel.setLanguage_name(language);
                                                movieModelList.add(movieModel);
                                                // Each entry is prepended, so the ticker lists the
                                                // entries in reverse array order. With entries A
                                                // then B it reads "B … || A … || ", ending with a
                                                // trailing separator.
                                                ticker= movieModel.getPromo_date() + ", " + movieModel.getTitle() + " - "+movieModel.getChannel_name()+" "+movieModel.getPromo_time() + "\t\t\t\t\t|| "+ticker;


                                            }

                                            // With an empty data array, the ticker and any earlier
                                            // adapter are left as they were.
                                            if (movieModelList.size() > 0) {
                                                tv.setText(ticker);
                                                mAdapter = new CategoriesAdapter(mcontext, movieModelList);
                                                // A LinearLayoutManager with no orientation argument
                                                // is vertical, despite the local name.
                                                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(NewHomeFragment.this.getContext());
                                                recyclerViewMovies.setLayoutManager(horizontalLayoutManager); // set LayoutManager to RecyclerView

                                                recyclerViewMovies.setAdapter(mAdapter); // set the Adapter to RecyclerView

                                            }


                                        }

                                    }
                                }
                            }


                            // Reached only when no JSONException is thrown; the catch path leaves
                            // the progress layout as it was.
                            layoutProgress.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Hidden first so the spinner disappears whatever the error, including before a
                // retry.
                layoutProgress.setVisibility(View.GONE);
                String errorConnection = StringConstants.ErrorMessage(error);
                // Retries only when StringConstants maps the error to this exact timeout text and
                // the fragment is still added. Each further timeout triggers another attempt.
                if (isAdded() && errorConnection.equals("Connection TimeOut! Please check your internet connection.")) {
                    getHomePageMovies();
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", uniqId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

}
