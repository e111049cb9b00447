/*
 * Binds a list of SportsModel entries to rows of the home_list_newcopy layout and opens
 * RelatedProgramActivity when a row's linear_layout is tapped. setUsers supplies both the list and
 * the Context, and it must run before the RecyclerView counts or binds rows, because those methods
 * read the fields directly. onBindViewHolder loads the channel logo and promo image with Glide and
 * fills date, time and title. It then adjusts them by the now-playing flag and by the like,
 * dislike and rating counts. Each holder keeps the model it last bound, so its click listener,
 * registered once, sends the details of whatever row it currently shows.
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
import com.ralneza.tvpromo.model.SportsModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SportsAdapter extends RecyclerView.Adapter<SportsAdapter.MyViewHolder> {
    /**
     * Used for Glide loads, colour lookups and starting the detail screen. The click handler casts
     * it to Activity, so it must be one.
     */
    Context context;
    private List<SportsModel> homeList;

    /**
     * Stores the list itself rather than a copy and returns this, so the call can be chained onto
     * construction.
     */
    public SportsAdapter setUsers(Context context, List<SportsModel> homeList) {
        this.homeList = homeList;
        this.context = context;
        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to add the view.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_list_newcopy, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SportsModel user = homeList.get(position);
        // The click listener set in the holder's constructor reads this field at click time.
        // Rebinding a recycled holder here makes it open the new row's program.
        holder.user = user;

        Glide.with(context).load(user.getChannel_logo()).
                into(holder.tv_logo);
        holder.date.setText(user.getPromo_date());
        holder.time.setText(user.getPromo_time());
        holder.titile.setText(user.getTitle());

        // The placeholder shows until the promo image arrives, and the loaded bitmap passes
        // through RoundedCornersTransformation before display.
        Glide.with(context).load(user.getPromo_image())
                .placeholder(R.drawable.caravanlogo)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);
        // Only a non-null flag changes the colours. "yes" replaces the date with "Now Playing" and
        // turns date and time red. Any other value restores the date and turns both white.
        if (user.getNow_playing() != null) {
            if ((user.getNow_playing()).equals("yes")) {
                holder.date.setText("Now Playing");
                holder.date.setTextColor(context.getResources().getColor(R.color.red));
                holder.time.setText(user.getPromo_time());
                holder.time.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.date.setText(user.getPromo_date());
                holder.time.setText(user.getPromo_time());
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // Each count is shown only when it differs from the string "0". Otherwise the layout's
        // blank text and plain icon are put back. The getters must not return null, since equals is
        // called on their result.
        if (!user.getTotal_likes().equals("0")) {
            holder.likeCont.setText(user.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }
        if (!user.getTotal_dislikes().equals("0")) {
            holder.disLikeCont.setText(user.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        if (!user.getOverall_rating().equals("0")) {
            holder.starCount.setText(user.getOverall_rating());
            holder.starIcon.setImageResource(R.drawable.star);
        } else {
            holder.starCount.setText("");
            // Clearing the drawable hides the star altogether, whereas likes and dislikes fall
            // back to a plain icon.
            holder.starIcon.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // Reads homeList directly, so calling it before setUsers has supplied a list would fail.
        return homeList.size();
    }


    /**
     * View holder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Animation rotate, downtoBottom, right;
        CircleImageView circleImageView;
        Button buttonDetail;
        private String tweedId;
        private TextView date, time, titile;
        private LinearLayout viewUser, imagecircle, FullDetail, userFullDetail;
        private CircleImageView userImg;
        private ImageView promologo, tv_logo;
        /**
         * Set by onBindViewHolder, not here. The row's click handler dereferences it, so a tap can
         * only work once the holder has been bound.
         */
        private SportsModel user;
        private CardView member;
        private TextView likeCont, disLikeCont, starCount;
        private ImageView likeImageIcon, disLikeIcon, starIcon;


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
            // Registered once per holder. Each tap builds a fresh Intent from the user bound at
            // that moment.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // Each value goes under a fixed string key, and whatever reads this Intent
                    // must use the same keys, including "channelimae" exactly as spelled.
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date", user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());

                    context.startActivity(intent);
                    // Called after startActivity so that the two slide animations replace the
                    // default transition. It needs the Activity cast above.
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
