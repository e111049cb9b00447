/*
 * Binds NewsModel items into home_list_newcopy cards and opens RelatedProgramActivity when a card
 * is tapped. Each card shows a channel logo, promo image, title, date and time, a now-playing
 * highlight, and like, dislike and rating counts. setUsers supplies the Context and list before
 * the RecyclerView uses the adapter. Each bind stores the model on the holder, so the one click
 * listener set in the holder's constructor forwards the bound item's fields as intent extras. The
 * Context loads images through Glide, reads colors, and is cast to Activity on a tap.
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
import com.ralneza.tvpromo.model.NewsModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    private List<NewsModel> homeList;
    Context context;


    /**
     * Keeps the caller's list by reference and returns this for chaining, so it must be called
     * before the adapter is attached.
     */
    public NewsAdapter setUsers(Context context, List<NewsModel> homeList) {
        this.homeList = homeList;
        this.context = context;
        return this;
    }

    @Override
    public NewsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached because the RecyclerView adds it, while parent still
        // supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_list_newcopy, parent, false);
        return new NewsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.MyViewHolder holder, int position) {
        NewsModel user = homeList.get(position);
        // Kept on the holder so the click listener built in the constructor reads the item this
        // recycled holder shows now.
        holder.user = user;
        // The channel logo loads with no placeholder or transform, unlike the promo image below.
        Glide.with(context).load(user.getChannel_logo()).into(holder.tv_logo);
        // These texts are written for every row first and may then be replaced by the now-playing
        // block below.
        holder.date.setText(user.getPromo_date());
        holder.time.setText(user.getPromo_time());
        holder.titile.setText(user.getTitle());
        // caravanlogo is shown until the promo image arrives, and the loaded bitmap is drawn with
        // rounded corners.
        Glide.with(context)
                .load(user.getPromo_image())
                .placeholder(R.drawable.caravanlogo)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);



    // A null now_playing flag skips the whole block, so the date and time keep the text set above
    // and get no color here.
    if(user.getNow_playing() != null) {
        // Only the exact, case-sensitive string "yes" turns on the red Now Playing label, and
        // "Yes" or any other value takes the white branch.
        if (user.getNow_playing().equals("yes")) {
            holder.date.setText("Now Playing");
            holder.date.setTextColor(context.getResources().getColor(R.color.red));
            // The time keeps its promo value but turns red to match the label.
            holder.time.setText(user.getPromo_time());
            holder.time.setTextColor(context.getResources().getColor(R.color.red));

        } else {
            // Texts and colors are both set again, so a recycled holder that last showed a playing
            // row goes back to white.
            holder.date.setText(user.getPromo_date());
            holder.time.setText(user.getPromo_time());
            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
        }


    }

        // Counts arrive as strings, and only an exact "0" puts back the blank count and plain
        // icon, so "00" or "" would still be written. Each count must be non-null, because
        // equals is called on it.
        if(!user.getTotal_likes().equals("0")){
            // For example, "12" shows as 12 beside the yellow like icon.
            holder.likeCont.setText(user.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);

        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }
        if(!user.getTotal_dislikes().equals("0")){
            holder.disLikeCont.setText(user.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        if(!user.getOverall_rating().equals("0")){
            holder.starCount.setText(user.getOverall_rating());
            holder.starIcon.setImageResource(R.drawable.star);
        } else {
            holder.starCount.setText("");
            // A zero rating clears the star icon entirely instead of showing a plain icon, unlike
            // the like and dislike cases.
            holder.starIcon.setImageDrawable(null);
        }

    }


    @Override
    public int getItemCount() {
        // Throws NullPointerException if setUsers has not supplied a list yet.
        return homeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private NewsModel user;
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
                    // The cast needs the Context from setUsers to be an Activity, or the first tap
                    // throws ClassCastException.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // These key strings, including "channelimae" for the channel logo, are the
                    // names the receiving activity must use to read the values.
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date", user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    // The type and count come from the model here, whereas MoviesReviewAdapter
                    // sends a fixed type.
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                    // This call must directly follow startActivity so that the slide animations
                    // apply to this transition.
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
