/*
 * Shows movie reviews in a RecyclerView, one moview_review_row card per MovieReviewsModel, and
 * opens RelatedMovieReviewsActivity when a card's linear_layout area is tapped. setUsers stores
 * the Context and the list, and it must run before the RecyclerView queries the adapter. Each bind
 * copies the row's model into its holder, so the click listener, built once per holder, always
 * sends the extras of the item now bound. The same Context loads images through Glide and is cast
 * to Activity on a tap.
 */
package com.ralneza.tvpromo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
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
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MoviesReviewAdapter extends RecyclerView.Adapter<MoviesReviewAdapter.MyViewHolder> {
    private List<MovieReviewsModel> homeList;
    Context context;


    /**
     * Keeps the caller's list by reference rather than copying it, and returns this so the call
     * can be chained after the constructor.
     */
    public MoviesReviewAdapter setUsers(Context context, List<MovieReviewsModel> homeList) {
        this.homeList = homeList;
        this.context = context;
        return this;
    }

    @Override
    public MoviesReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent still gives the row layout params from it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moview_review_row, parent, false);
        return new MoviesReviewAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MoviesReviewAdapter.MyViewHolder holder, int position) {
        // position comes from the RecyclerView and lies in 0 to getItemCount() - 1.
        MovieReviewsModel user = homeList.get(position);
        // Stored on the holder because the click listener is created once in the constructor and
        // must read whichever item the recycled holder shows now.
        holder.user = user;
        // The view found as play_btn shows the score out of 100, so a review of 78 reads "78 /
        // 100".
        holder.date.setText(user.getMovieReview() + " / 100");
        holder.titile.setText(user.getMovieName());
        // Glide shows the caravanlogo drawable while the image loads, then rounds the loaded
        // bitmap's corners before drawing it into the row image.
        Glide.with(context)
                .load(user.getImage())
                .placeholder(R.drawable.caravanlogo)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);

    }


    @Override
    public int getItemCount() {
        // Throws NullPointerException if setUsers has not run, because homeList is still null
        // then.
        return homeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MovieReviewsModel user;
        private TextView date;
        private TextView time;
        private TextView titile;
        private ImageView promologo;
        private ImageView tv_logo;
        private TextView likeCont;
        private TextView disLikeCont;
        private TextView starCount;
        private ImageView likeImageIcon;
        private ImageView disLikeIcon;
        private ImageView starIcon;

        private LinearLayout FullDetail;

        private LinearLayout userFullDetail;
        private CircleImageView userImg;
        private String tweedId;
        private LinearLayout viewUser;
        private CardView member;
        private LinearLayout imagecircle;
        Animation rotate;
        Animation right, downtoBottom;
        Button buttonDetail;
        CircleImageView circleImageView;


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
            starIcon = (ImageView) itemView.findViewById(R.id.star_icon);
            FullDetail = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the Context passed to setUsers to be an Activity, and any
                    // other Context throws ClassCastException on the first tap.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedMovieReviewsActivity.class);
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getImage());
                    intent.putExtra("title", user.getMovieName());
                    intent.putExtra("type", "Movie Reviews");                 // to find out type of program
                    context.startActivity(intent);
                    // overridePendingTransition has to come straight after startActivity so that
                    // the slide animations apply to this transition.
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);

                }
            });
        }


        @Override
        public void onClick(View v) {
        }
    }
}
