/*
 * Binds SportsModel items into home_list_newcopy rows for a RecyclerView. setUsers supplies the
 * list and the Context, and the adapter reads both on every count and bind, so setUsers has to run
 * first. A bind fills the logo, promo image, date, time and title. A now-playing flag of "yes"
 * then turns date and time red, with "Now Playing" in place of the date. Like, dislike and rating
 * views show a filled state for any value but "0". Tapping a row opens RelatedProgramActivity with
 * the stored model's fields and a slide transition, which needs the Context to be an Activity.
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

public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.MyViewHolder> {

    Context context;
    private List<SportsModel> homeList;

    /**
     * Stores the list reference and the Context as given, with no change notification, and returns
     * this for chaining.
     */
    public SongsAdapter setUsers(Context context, List<SportsModel> newUsers) {
        homeList = newUsers;
        this.context = context;

        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflates the same home_list_newcopy layout as SerialAdapter, so the ids looked up in the
        // holder match that adapter's.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_newcopy, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SongsAdapter.MyViewHolder holder, int position) {
        SportsModel sportsModel = homeList.get(position);

        // The row's click listener reads this at tap time, so each bind of a recycled holder has
        // to reset it.
        holder.user = sportsModel;
        /* set data */

        Glide.with(context).load(sportsModel.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(sportsModel.getPromo_date());
        holder.time.setText(sportsModel.getPromo_time());
        holder.titile.setText(sportsModel.getTitle());
        // The placeholder drawable fills the view while the promo image loads, and the
        // transformation rounds its corners.
        Glide.with(context).load(sportsModel.getPromo_image()).placeholder(R.drawable.caravanlogo) .bitmapTransform(new RoundedCornersTransformation(context, 15, 2)).into(holder.promologo);


        // With a null flag neither branch runs: date and time keep the values set above and the
        // text color from the holder's previous bind.
        if (sportsModel.getNow_playing() != null){
            if (sportsModel.getNow_playing().equals("yes")){

                holder.date.setText("Now Playing");
                // Live rows use red. The else branch sets white again, so a holder recycled from a
                // live row does not stay red.
                holder.date.setTextColor(context.getResources().getColor(R.color.red));
                holder.time.setText(sportsModel.getPromo_time());
                holder.time.setTextColor(context.getResources().getColor(R.color.red));
            }else {

                holder.date.setText(sportsModel.getPromo_date());
                holder.time.setText(sportsModel.getPromo_time());
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));

            }
        }


        // The counts are strings; only an exact "0" puts back the blank count and plain icon.
        if (!sportsModel.getTotal_likes().equals("0")) {
            holder.likeCont.setText(sportsModel.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }

        // Dislikes follow the same rule: any value but "0" is shown with the yellow icon.
        if (!sportsModel.getTotal_dislikes().equals("0")) {
            holder.disLikeCont.setText(sportsModel.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        // A "0" rating clears the count and removes the star image altogether.
        if (!sportsModel.getOverall_rating().equals("0")) {
            holder.starCount.setText(sportsModel.getOverall_rating());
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
        private TextView date, time, titile;
        private ImageView promologo, tv_logo, likeImageIcon, disLikeIcon, starIcon;
        private LinearLayout FullDetail;
        private SportsModel user;
        private LinearLayout userFullDetail;
        private LinearLayout imagecircle;
        private CardView member;
        private TextView likeCont, disLikeCont, starCount;
        private LinearLayout viewUser;
        private String tweedId;
        private CircleImageView userImg;

        Animation rotate, right, downtoBottom;
        Button buttonDetail;
        CircleImageView circleImageView;


        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.play_btn);
            time = view.findViewById(R.id.time);
            titile = view.findViewById(R.id.movie_title);
            promologo = view.findViewById(R.id.home_image);
            tv_logo = view.findViewById(R.id.tv_logo);

            likeCont = view.findViewById(R.id.like_count);
            disLikeCont = view.findViewById(R.id.dis_like_count);
            starCount = view.findViewById(R.id.star_count);

            likeImageIcon = view.findViewById(R.id.lik_img);
            disLikeIcon = view.findViewById(R.id.dis_lik_icon);

            starIcon = view.findViewById(R.id.star_icon);
            FullDetail = view.findViewById(R.id.linear_layout);
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This cast throws ClassCastException on tap unless setUsers was given an
                    // Activity.
                    Activity activity = (Activity) context;

                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // Extras are matched by exact key string, including "channelimae" and "count",
                    // so a key changed here must also change wherever it is read.
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date", user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                    // Called right after startActivity, which is where Android applies the
                    // transition to the launch just made.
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
