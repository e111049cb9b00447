/*
 * Lists movie reviews as cards showing the name, score and poster, reusing the movie-release
 * see-all card layout, and opens RelatedMovieReviewsActivity for the tapped movie.
 * onBindViewHolder stores each model on its holder. The tap listener then sends the id, image and
 * name of the movie the card currently shows.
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
import com.ralneza.tvpromo.activity.RelatedMovieReviewsActivity;
import com.ralneza.tvpromo.model.MovieReviewsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MovieReviewAdapter1 extends RecyclerView.Adapter<MovieReviewAdapter1.MyViewHolder> {

    /**
     * The caller's list, kept by reference and read directly for binding and counting.
     */
    private List<MovieReviewsModel> homeList;
    /**
     * Cast to Activity when a card is tapped, so setUsers must receive an Activity.
     */
    Context context;

    public MovieReviewAdapter1 setUsers(Context context, List<MovieReviewsModel> homeList){
        this.homeList=homeList;
        this.context=context;
        return this;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        Animation  rotate, right, downtoBottom;
        CircleImageView circleImageView;
        Button buttonDetail;
        private TextView  titile;
        /**
         * In this adapter the view named for the release date holds the review score.
         */
        private TextView  releasedate;
        private ImageView promologo;
        private LinearLayout FullDetail;
        private MovieReviewsModel user;

        public MyViewHolder(final View view) {
            super(view);
            titile = (TextView) view.findViewById(R.id.movie_title);
            releasedate= (TextView) view.findViewById(R.id.movie_releasedate);
            promologo=(ImageView)view.findViewById(R.id.home_image);
            FullDetail=(LinearLayout)view.findViewById(R.id.linear_layout);
            // Sends a fixed "type" extra of "Movie Reviews" along with the id, image and title,
            // then plays the slide-in-left animation.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedMovieReviewsActivity.class);
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getImage());
                    intent.putExtra("title", user.getMovieName());
                    intent.putExtra("type", "Movie Reviews");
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
        // Inflates the see-all release card with attachToRoot false, and the card's release-date
        // slot is reused for the score.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_release_list_item_see_all, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        MovieReviewsModel user = homeList.get(i);
        myViewHolder.user = user;
        myViewHolder.titile.setText(user.getMovieName());
        // For example, a review value "85" is displayed as "85 / 100". The value is shown as text
        // with no range check.
        myViewHolder.releasedate.setText(user.getMovieReview()+" / 100");
        // Loads the poster with the caravanlogo placeholder while it downloads.
        Glide.with(context).load(user.getImage()).placeholder(R.drawable.caravanlogo).into(myViewHolder.promologo);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to setUsers.
        return homeList.size();
    }

}
