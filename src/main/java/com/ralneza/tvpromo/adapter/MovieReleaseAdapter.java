/*
 * Lists movie releases as cards showing the name, release date and poster, and opens
 * RelatedMovieReleaseActivity for the tapped movie. setUsers provides the context and the list.
 * onBindViewHolder fills each card from a MovieReleaseModel and stores it on the holder, and the
 * tap listener sends only that model's id.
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
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MovieReleaseAdapter extends RecyclerView.Adapter<MovieReleaseAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference and read on every bind and count.
     */
    private List<MovieReleaseModel> homeList;
    /**
     * The tap handler casts this to Activity for the transition animation, so it must be an
     * Activity.
     */
    Context context;

    public MovieReleaseAdapter setUsers(Context context, List<MovieReleaseModel> homeList){
        this.homeList=homeList;
        this.context=context;
        return this;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        Animation  rotate, right, downtoBottom;
        CircleImageView circleImageView;
        Button buttonDetail;
        private TextView date;
        private TextView  titile;
        private ImageView promologo;
        private LinearLayout FullDetail;
        /**
         * Set in onBindViewHolder. The tap listener reads it to get the id of the movie the card
         * currently shows.
         */
        private MovieReleaseModel user;

        public MyViewHolder(final View view) {
            super(view);

            // The layout's play_btn view is reused here for the release date text.
            date = (TextView) view.findViewById(R.id.play_btn);
            titile = (TextView) view.findViewById(R.id.movie_title);
            promologo=(ImageView)view.findViewById(R.id.home_image);
            FullDetail=(LinearLayout)view.findViewById(R.id.linear_layout);
            // Starts the detail screen with only programID, then applies the slide-in-left
            // animation.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedMovieReleaseActivity.class);
                    intent.putExtra("programID", user.getId());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
                }
            });

        }
        @Override
        public void onClick(View view) {
            // The switch has no action for the list item id, so taps routed here do nothing.
            switch (view.getId()) {
                case R.id.linear_layout:
                    break;
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates home_list with attachToRoot false, so RecyclerView attaches the card.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_list, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        MovieReleaseModel user = homeList.get(i);
        myViewHolder.user = user;
        myViewHolder. titile.setText(user.getMovieName());
        // The date string is shown unchanged after the "Release Date : " prefix, with no parsing
        // or relative labels.
        myViewHolder.date.setText("Release Date : "+user.getReeaseDate());
        // Loads the poster with the caravanlogo placeholder and RoundedCornersTransformation.
        Glide.with(context).load(user.getImage()).placeholder(R.drawable.caravanlogo).bitmapTransform(new RoundedCornersTransformation(context,15,2)).into(myViewHolder.promologo);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

}
