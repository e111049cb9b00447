/*
 * Shows movie releases in a see-all list and labels each release date relative to the current day.
 * onBindViewHolder compares the model's dd-MM-yyyy date text with today's and tomorrow's dates in
 * the same format, and otherwise adds the weekday parsed from the date. The model stored on the
 * holder during binding supplies the id, image and name that a tap sends to
 * RelatedMovieReleaseActivity.
 */
package com.ralneza.tvpromo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.RelatedMovieReleaseActivity;
import com.ralneza.tvpromo.model.MovieReleaseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MovieReleaseAdapter1 extends RecyclerView.Adapter<MovieReleaseAdapter1.MyViewHolder> {

    private List<MovieReleaseModel> homeList;
    Context context;
  /**
   * Today's and tomorrow's dates as dd-MM-yyyy text, recomputed on every bind, so cards bound
   * after midnight are labelled against the new day.
   */
  String formattedDate,tomorrowAsString;
    public MovieReleaseAdapter1 setUsers(Context context, List<MovieReleaseModel> homeList){
        this.homeList=homeList;
        this.context=context;
        return this;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        Animation  rotate, right, downtoBottom;
        CircleImageView circleImageView;
        Button buttonDetail;
        private TextView  titile;
        private TextView  releasedate;
        private ImageView promologo;
        private LinearLayout FullDetail;
        /**
         * The model bound last, which the tap listener reads.
         */
        private MovieReleaseModel user;

        public MyViewHolder(final View view) {
            super(view);
            titile = (TextView) view.findViewById(R.id.movie_title);
            releasedate= (TextView) view.findViewById(R.id.movie_releasedate);
            promologo=(ImageView)view.findViewById(R.id.home_image);
            FullDetail=(LinearLayout)view.findViewById(R.id.linear_layout);
            // Sends programID, image and title, then plays the slide animation. The context must
            // be an Activity for the cast.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedMovieReleaseActivity.class);
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getImage());
                    intent.putExtra("title", user.getMovieName());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
                }
            });

        }
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_layout:
                    break;
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_release_list_item_see_all, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        MovieReleaseModel user = homeList.get(i);
        myViewHolder.user = user;
        myViewHolder. titile.setText(user.getMovieName());
        // Placeholder text that one of the three branches below always replaces.
        myViewHolder. releasedate.setText("Release Date : "+user.getReeaseDate());
        final Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        System.out.println("Current time => " + now);
        // This pattern must match the layout of getReeaseDate. A string in any other layout
        // matches neither day and then fails to parse.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
         formattedDate = df.format(now);

        Calendar cal = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so "tomorrow" stays correct on the last
        // day of a month or year.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowAsString = df.format(cal.getTime());
        // matches treats the formatted date as a regex, but digits and hyphens match only
        // themselves, so this acts as an exact string comparison.
        if(user.getReeaseDate().matches(formattedDate)) {
            myViewHolder. releasedate.setText("Release Date : "+"Today"+" ( "+user.getReeaseDate()+" ) ");

        }
        else if(user.getReeaseDate().matches(tomorrowAsString)){
            myViewHolder. releasedate.setText("Release Date : "+"Tommorrow"+" ( "+user.getReeaseDate()+" ) ");

        }
        else {
            // If parsing fails, date stays null and the raw date text is shown alone. Neither
            // outcome in this branch includes the "Release Date : " prefix.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = null;
            try {
                date = inputFormat.parse(user.getReeaseDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // "EEEE" gives the full weekday name in the device's default locale, so a parsed date
            // shows as the date text followed by something like " ( Friday )".
            SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE");
            String releaseweekday = date == null ? null : outputFormat.format(date);
            myViewHolder. releasedate.setText(date == null ? user.getReeaseDate() : user.getReeaseDate()+" ( "+releaseweekday+" )");
        }
        // The poster loads with only a placeholder, without the rounded-corners transformation.
        Glide.with(context).load(user.getImage()).placeholder(R.drawable.caravanlogo).into(myViewHolder.promologo);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

}
