/*
 * Fetches the movies-on-TV schedule by POSTing the user's unique id to the movies table endpoint
 * and lists each entry vertically with date, time, title and channel logo. onCreateView inflates
 * the layout, creates the Volley queue, reads language and unique id from SharedPrefsUtils, stores
 * today's and tomorrow's dates as dd-MM-yyyy strings and then calls getHomePageMovies. Its
 * response listener walks the nested response, movies and data objects, builds one MovieModel per
 * entry tagged "Movies on TV" with count "0", and hands the list to the inner CategoriesAdapter.
 * Tapping a row opens RelatedProgramActivity with that entry's fields passed as intent extras.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.StringConstants;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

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

public class MoviesTableFragment extends Fragment {

    View view;
    /**
     * Replaced by a fresh list on each successful response; the adapter receives this new list.
     */
    List<MovieModel> movieModelList=new ArrayList<>();
    RecyclerView recyclerViewMovies;
    Context mcontext;
    MovieModel movieModel;
    LinearLayoutManager horizontalLayoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Progress view hidden after a parsed response or any error.
     */
    RelativeLayout layoutProgress;
    RequestQueue requestQueue;
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Both start empty and are filled from shared preferences in onCreateView; only uniqId is sent
     * with the request.
     */
    String languageId="",uniqId="";
    /**
     * Set in onCreateView to today's and tomorrow's date in dd-MM-yyyy form, e.g. 05-03-xxxx and
     * 06-03-xxxx.
     */
    String formattedDate,tomorrowAsString;

    SuportClass suportClass;
    TextView tv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.layout_movie_table,container,false);
        recyclerViewMovies=view.findViewById(R.id.recyclerview_movies);
        layoutProgress=(RelativeLayout)view.findViewById(R.id.rela_animation);
        // The queue must exist before getHomePageMovies, which clears its cache and adds the
        // request.
        requestQueue=Volley.newRequestQueue(getContext());
        sharedPrefsUtils=new SharedPrefsUtils(getActivity());
        languageId=sharedPrefsUtils.getSetLanguage();
        uniqId=sharedPrefsUtils.getUniq_id();

        Date today = Calendar.getInstance().getTime();
        System.out.println("Current time => " + today);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = dateFormat.format(today);

        Calendar tomorrow = Calendar.getInstance();
        // DAY_OF_YEAR addition rolls over month and year, so the last day of a month becomes the
        // first day of the next.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowAsString = dateFormat.format(tomorrow.getTime());

        getHomePageMovies();

        return view;
    }

    public void getHomePageMovies(){
        // Empties the queue's cache before each request, including the retries made from the error
        // listener.
        requestQueue.getCache().clear();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, StringConstants.mainUrl+StringConstants.moviesTableUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Each level is checked with has(), so a missing response, movies or data key
                    // skips the list and only hides the progress view.
                    if (jsonObject.has("response")){
                        JSONObject responseObject=jsonObject.getJSONObject("response");
                        if (responseObject.has("movies")){
                            JSONObject moviesObject=responseObject.getJSONObject("movies");
                            // Here message_code is read as a string and must equal "1"; getString
                            // throws if the key is absent, ending in the catch.
                            if (moviesObject.getString("message_code").equals("1")){
                                if (moviesObject.has("data")){
                                    JSONArray jsonArray=moviesObject.getJSONArray("data");
                                    movieModelList=new ArrayList<>();
                                    String orderDate="";
                                    for (int i=0; i<jsonArray.length(); i++){
                                        JSONObject movieObject=jsonArray.getJSONObject(i);
                                        // All six keys are required per entry; getString throws on
                                        // a missing one and the remaining entries are not read.
                                        String id=movieObject.getString("program_id");
                                        String title=movieObject.getString("title");
                                        String channel_logo=movieObject.getString("channel_logo");
                                        String promo_image=movieObject.getString("promo_image");
                                        String promo_date=movieObject.getString("promo_date");
                                        String promo_time=movieObject.getString("promo_time");


                                        movieModel=new MovieModel();
                                        movieModel.setId(id);
                                        movieModel.setPromo_image(promo_image);
                                        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
                                        Date date = null;
                                        try {
                                            date = sdf.parse(promo_date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        movieModel.setPromo_date(promo_date);
                                        movieModel.setPromo_time(promo_time);
                                        movieModel.setTitle(title);
                                        movieModel.setChannel_logo(channel_logo);
                                        // Every entry gets this fixed type and count, which the
                                        // row click passes on as the type and count extras.
                                        movieModel.setTYPE_OF_PROGRAM("Movies on TV");
                                        movieModel.setTYPE_OF_COUNT("0");
                                        movieModelList.add(movieModel);
                                        orderDate=movieModel.getPromo_date()+", "+movieModel.getTitle()+" - "+movieModel.getChannel_name()+" "+movieModel.getPromo_time()+"\t\t\t\t\t|| "+orderDate;
                                    }
                                    // With no entries no adapter or layout manager is set, so the
                                    // list keeps whatever it showed before.
                                    if (movieModelList.size()>0) {
                                        mAdapter=new CategoriesAdapter(getContext(),movieModelList);

                                        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());

                                        // A vertical LinearLayoutManager is set together with each
                                        // new adapter.
                                        recyclerViewMovies.setLayoutManager(layoutManager);
                                        recyclerViewMovies.setAdapter(mAdapter);
                                    }

                                }
                            }


                        }
                    }
                    // Reached after a parsed response whatever its content; a JSONException skips
                    // it and leaves the progress view as it was.
                    layoutProgress.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutProgress.setVisibility(View.GONE);
                // StringConstants.ErrorMessage maps the Volley error to a text; only the timeout
                // text leads to a retry.
                String err=StringConstants.ErrorMessage(error);
                if (err.equals("Connection TimeOut! Please check your internet connection.")){
                    // Each timeout issues another full request, with the cache cleared again,
                    // through this same listener.
                    getHomePageMovies();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Sent as form parameters of the POST; user_id carries the unique user id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", uniqId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Inner adapter that binds MovieModel entries to rows of layout_movi_table_row; being
     * non-static, it holds a reference to the fragment.
     */
    public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder>{
        Context context;
        List<MovieModel> movieModelList;

        public CategoriesAdapter(Context context, List<MovieModel> movieModelList){
            this.context=context;
            this.movieModelList=movieModelList;
        }
        @NonNull
        @Override
        public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_movi_table_row,viewGroup,false);
            return new CategoriesAdapter.ViewHolder(view);
        }

        /**
         * Loads the channel logo with Glide and sets date, time and title; the click listener
         * captures the final movieModel, so each row opens its own entry.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            final MovieModel movieModel=movieModelList.get(position);
            Glide.with(context).load(movieModel.getChannel_logo()).into(viewHolder.tv_logo);
            viewHolder.date.setText(movieModel.getPromo_date());
            viewHolder.time.setText(movieModel.getPromo_time());
            viewHolder.titile.setText(movieModel.getTitle());
            viewHolder.FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter's context to be an Activity; the fragment passes
                    // getContext(), the context of its host activity.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    intent.putExtra("programID", movieModel.getId());
                    intent.putExtra("image",movieModel.getPromo_image());
                    intent.putExtra("date",movieModel.getPromo_date());
                    intent.putExtra("title",movieModel.getTitle());
                    intent.putExtra("time",movieModel.getPromo_time());
                    // Extra keys are passed exactly as spelled here, including this one.
                    intent.putExtra("channelimae",movieModel.getChannel_logo());
                    intent.putExtra("type", movieModel.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", movieModel.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                    // Called right after startActivity so the slide animation replaces the default
                    // transition for this launch.
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
                }
            });
        }

        @Override
        public int getItemCount() {
            return movieModelList.size();
        }
        /**
         * Looks up the row's five views once per inflated row so that binding does not search for
         * them again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            private  TextView  date,time,titile;
            private ImageView tv_logo;
            private LinearLayout FullDetail;

            public ViewHolder(View itemView) {
                super(itemView);
                date=(TextView)itemView.findViewById(R.id.text_date);
                time=(TextView)itemView.findViewById(R.id.text_time);
                titile=(TextView)itemView.findViewById(R.id.text_title);
                tv_logo=(ImageView)itemView.findViewById(R.id.image_channel);
                FullDetail=(LinearLayout)itemView.findViewById(R.id.linear_layout);
            }
        }
    }

}
