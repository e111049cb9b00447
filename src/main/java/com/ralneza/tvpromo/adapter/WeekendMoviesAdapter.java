/*
 * Binds a list of TalkShowsModel promo entries into cards of a RecyclerView, and opens
 * RelatedProgramActivity when a card's main layout is tapped. setUsers must supply the context and
 * the list before the adapter is used, because getItemCount and binding both read them.
 * onBindViewHolder fills each card with two Glide image loads, date and time text colored by the
 * now-playing flag, and like, dislike and rating counters. It also stores the bound model on the
 * holder. The holder's click listener later reads that stored model to fill the intent's extras,
 * so a click reflects the item last bound to that card.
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
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.TalkShowsModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WeekendMoviesAdapter extends RecyclerView.Adapter<WeekendMoviesAdapter.MyViewHolder> {
    private List<TalkShowsModel> homeList;
    Context context;

    /**
     * Returns this so creation and setup chain into one expression, as in new
     * WeekendMoviesAdapter().setUsers(ctx, list). The list is kept by reference, so later changes
     * to it show up only after the adapter is notified. The context must be an Activity, because
     * the card click handler casts it.
     */
    public WeekendMoviesAdapter setUsers(Context context, List<TalkShowsModel> homeList) {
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
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TalkShowsModel movie = homeList.get(position);
        // Kept on the holder so the click listener built in the holder's constructor can read
        // whichever item is currently bound to this card.
        holder.user = movie;
        Glide.with(context).load(movie.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(movie.getPromo_date());
        holder.time.setText(movie.getPromo_time());
        holder.titile.setText(movie.getTitle());
        // Shows caravanlogo until the promo image arrives, then rounds the image's corners through
        // RoundedCornersTransformation with the arguments 15 and 2.
        Glide.with(context).load(movie.getPromo_image()).placeholder(R.drawable.caravanlogo)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2)).into(holder.promologo);
        // Only the exact string "yes" replaces the date with "Now Playing" and turns both texts
        // red; any other value restores the date and sets both texts white. A null flag skips this
        // block, so the texts stay as set above and the colors stay unchanged.
        if (movie.getNow_playing() != null) {
            if (movie.getNow_playing().equals("yes")) {
                holder.date.setText("Now Playing");
                holder.date.setTextColor(context.getResources().getColor(R.color.red));
                holder.time.setText(movie.getPromo_time());
                holder.time.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.date.setText(movie.getPromo_date());
                holder.time.setText(movie.getPromo_time());
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        // A count of "0" puts back the layout's default text and icon; any other value shows the count
        // with the highlighted icon. These values must be non-null, as equals is called on them.
        if (!movie.getTotal_likes().equals("0")) {
            holder.likeCont.setText(movie.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }
        if (!movie.getTotal_dislikes().equals("0")) {
            holder.disLikeCont.setText(movie.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        // Unlike the like and dislike counters, a zero rating removes the star drawable entirely
        // instead of swapping in a plain icon.
        if (!movie.getOverall_rating().equals("0")) {
            holder.starCount.setText(movie.getOverall_rating());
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

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button buttonDetail;
        CircleImageView circleImageView;
        Animation downtoBottom, right, rotate;
        private CardView member;
        private LinearLayout FullDetail;
        private TextView titile, date, time;
        private String tweedId;
        private LinearLayout imagecircle;
        private CircleImageView userImg;
        private LinearLayout userFullDetail;
        private LinearLayout viewUser;
        private TalkShowsModel user;
        private ImageView promologo, tv_logo;
        private TextView likeCont, disLikeCont, starCount;
        private ImageView likeImageIcon, disLikeIcon, starIcon;

        /**
         * Looks up every child view once per inflated card from home_list_newcopy. The field named
         * date is the view with id play_btn.
         */
        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.play_btn);
            time = (TextView) view.findViewById(R.id.time);
            titile = (TextView) view.findViewById(R.id.movie_title);
            promologo = (ImageView) view.findViewById(R.id.home_image);
            tv_logo = (ImageView) view.findViewById(R.id.tv_logo);
            likeCont = (TextView) view.findViewById(R.id.like_count);
            disLikeCont = (TextView) view.findViewById(R.id.dis_like_count);
            starCount = (TextView) view.findViewById(R.id.star_count);
            likeImageIcon = (ImageView) view.findViewById(R.id.lik_img);
            disLikeIcon = (ImageView) view.findViewById(R.id.dis_lik_icon);
            starIcon = (ImageView) view.findViewById(R.id.star_icon);
            FullDetail = (LinearLayout) view.findViewById(R.id.linear_layout);
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the context given to setUsers to be an Activity, which
                    // overridePendingTransition needs. Any other context throws ClassCastException
                    // on the first tap.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date", user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());
                    // The transition override follows startActivity so the new screen slides in
                    // from the left instead of using the default animation.
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                }
            });
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }

        }
    }
}
