/*
 * Binds a list of MovieModel items into rows showing a channel logo, a rounded promo image, date,
 * time, title and favourite, like, dislike and rating indicators, and opens RelatedProgramActivity
 * with the tapped item's fields. setUsers supplies both the list and the Context used for Glide,
 * colours and intents, so it has to run before the RecyclerView asks for a count or binds a row.
 * Each bind stores its item in the holder, and the click listener fixed in the holder's
 * constructor reads that item at click time. Reused rows are reset branch by branch so no earlier
 * item's icons or counts remain.
 */
package com.ralneza.tvpromo.adapter;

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
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Row views are recycled, so every indicator that a bind sets is also cleared in its "0" branch.
 */
public class RelatedAdapterNew extends RecyclerView.Adapter<RelatedAdapterNew.MyViewHolder> {
    /**
     * Read on each bind and count; null until setUsers runs, and then getItemCount would throw.
     */
    private List<MovieModel> homeList;
    /**
     * Used for Glide requests, colour lookups and starting the detail activity; set only in
     * setUsers.
     */
    Context context;

    /**
     * Stores the list and context and returns this, so creating, filling and attaching the adapter
     * can be chained.
     */
    public RelatedAdapterNew setUsers(Context context ,List<MovieModel> homeList) {
        this.homeList = homeList;
        this.context=context;
        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the RecyclerView to add it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_newcopy, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MovieModel user = homeList.get(position);
        // The holder's listener was built once in its constructor, so refreshing this field on
        // each bind is what makes a tap open the row's current item.
        holder.user= user;

        Glide.with(context).load(user.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(user.getPromo_date());
        holder.time.setText(user.getPromo_time());
        holder.titile.setText(user.getTitle());
        // The placeholder drawable stays visible until the promo image loads, which also covers a
        // recycled row briefly showing the old image.
        Glide.with(context).load(user.getPromo_image()).placeholder(R.drawable.caravanlogo).bitmapTransform(new RoundedCornersTransformation(context, 15, 2)).into(holder.promologo);
        // The else belongs to the inner if, so a null now-playing value skips both branches: date
        // and time keep the text set above but whatever colour the reused view had before.
        if(user.getNow_playing() !=null)
        if (user.getNow_playing().equals("yes")) {
            // For a playing item the date slot shows "Now Playing" in red, and the time is red as
            // well.
            holder.date.setText("Now Playing");
            holder.date.setTextColor(context.getResources().getColor(R.color.red));
            holder.time.setText(user.getPromo_time());
            holder.time.setTextColor(context.getResources().getColor(R.color.red));

        }
        else
        {
            // Any value other than "yes" restores the date text and white colour, undoing a red
            // row left behind by an earlier bind.
            holder.date.setText(user.getPromo_date());
            holder.time.setText(user.getPromo_time());
            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
        }
        // getFavourite, getTotal_likes, getTotal_dislikes and getOverall_rating must not return
        // null, because equals is called on them directly. A value of "0" puts back the layout's
        // blank icon and count, so a reused row shows nothing of the previous item.
        if(!user.getFavourite().equals("0"))
        {
            holder.favIcon.setImageResource(R.drawable.fav);
        }
        else
        {
            holder.favIcon.setImageDrawable(null);
        }
        if(!user.getTotal_likes().equals("0"))
        {
            holder.likeCont.setText(user.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        }
        else
        {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }
        if(!user.getTotal_dislikes().equals("0"))
        {
            holder.disLikeCont.setText(user.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        }
        else
        {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        if(!user.getOverall_rating().equals("0")) {
            holder.starCount.setText(user.getOverall_rating());
            holder.starIcon.setImageResource(R.drawable.star);
        } else {
            holder.starCount.setText("");
            holder.starIcon.setImageDrawable(null);
        }



    }



    @Override
    public int getItemCount() {
        // Row count equals the list size, so a change to the list needs a notify call on this
        // adapter before it is shown.
        return homeList.size();
    }

    /**
     * Holds the row's views, found once per inflated row, plus the item last bound to it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView circleImageView;
        Button buttonDetail;
        private String tweedId;
        private CircleImageView userImg;
        private MovieModel user;
        private LinearLayout viewUser,imagecircle;
        private TextView date,time,titile;
        private CardView member;
        private ImageView promologo,tv_logo;
        private TextView likeCont,disLikeCont,starCount;
        private ImageView likeImageIcon,disLikeIcon;
        private ImageView favIcon,starIcon;
        private LinearLayout FullDetail;
        Animation rotate;
        Animation right;
        Animation downtoBottom;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The date text lives in the view with id play_btn in this layout.
            date = (TextView) itemView.findViewById(R.id.play_btn);
            time = (TextView) itemView.findViewById(R.id.time);
            titile =  (TextView) itemView.findViewById(R.id.movie_title);
            promologo =  (ImageView) itemView.findViewById(R.id.home_image);
            tv_logo=(ImageView)itemView.findViewById(R.id.tv_logo);
            likeCont =  (TextView) itemView.findViewById(R.id.like_count);
            disLikeCont =  (TextView) itemView.findViewById(R.id.dis_like_count);
            starCount =  (TextView) itemView.findViewById(R.id.star_count);
            likeImageIcon =  (ImageView) itemView.findViewById(R.id.lik_img);
            disLikeIcon =  (ImageView) itemView.findViewById(R.id.dis_lik_icon);
            favIcon =  (ImageView) itemView.findViewById(R.id.fav_icon);
            starIcon =  (ImageView) itemView.findViewById(R.id.star_icon);
            FullDetail =  (LinearLayout) itemView.findViewById(R.id.linear_layout);


            // Registered once per holder, yet it always reads the field user, so it follows
            // whatever item the row was last bound to.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // These extra keys, "channelimae" included, are what the detail activity gets;
                    // renaming one here means renaming it where the extras are read.
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date",user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                }
            });


        }

        /**
         * Starts RelatedProgramActivity with no extras when given a view whose id is
         * linear_layout; any other id does nothing.
         */
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.linear_layout:
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    context.startActivity(intent);
                    break;


            }
        }
    }
}
