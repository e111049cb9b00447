/*
 * Binds SerialModel items into home_list_newcopy rows for a RecyclerView, with setUsers supplying
 * the list and the Context before the adapter is used. Each bind loads the channel logo and a
 * rounded promo image and writes the date, time and title. A now-playing flag can then override
 * the date text. Like, dislike and rating views switch between a filled and a plain state by
 * comparing their string values with "0". A tap on a row reads the model stored in its holder and
 * opens RelatedProgramActivity with a slide transition, which requires the Context to be an
 * Activity.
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
import com.ralneza.tvpromo.model.SerialModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SerialAdapter extends RecyclerView.Adapter<SerialAdapter.MyViewHolder> {
    Context context;
    private List<SerialModel> homeList;


    /**
     * Stores the list reference and the Context as given and returns this for chaining; no change
     * notification is sent.
     */
    public SerialAdapter setUsers(Context context, List<SerialModel> newUsers) {
        homeList = newUsers;
        this.context = context;

        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_newcopy, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SerialAdapter.MyViewHolder holder, int position) {
        SerialModel serialModel = homeList.get(position);

        // The row's click listener reads this later, so it has to be reassigned on every bind of a
        // recycled holder.
        holder.user = serialModel;
        /* set data */

        Glide.with(context).load(serialModel.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(serialModel.getPromo_date());
        holder.time.setText(serialModel.getPromo_time());
        holder.titile.setText(serialModel.getTitle());
        // The caravanlogo placeholder fills the view while the promo image loads.
        Glide.with(context).load(serialModel.getPromo_image()).placeholder(R.drawable.caravanlogo)  .bitmapTransform(new RoundedCornersTransformation(context, 15, 2)).into(holder.promologo);
        // Overrides the date set above. A value of "yes" shows "Now Playing" in the date view with
        // the promo time beside it, and any other non-null value writes date and time again. A
        // null value leaves the text from above and whatever text color the views already had.
        if (serialModel.getNow_playing() != null){
            if (serialModel.getNow_playing().equals("yes")){
                holder.date.setText("Now Playing");
                // Both branches set the same white color, so a recycled holder shows white text
                // whichever branch last ran.
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setText(serialModel.getPromo_time());
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.date.setText(serialModel.getPromo_date());
                holder.time.setText(serialModel.getPromo_time());
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // Only an exact "0" clears the like count and shows the plain icon; any other string, such
        // as "12", is shown with the yellow icon.
        if (!serialModel.getTotal_likes().equals("0")) {
            holder.likeCont.setText(serialModel.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }

        if (!serialModel.getTotal_dislikes().equals("0")) {
            holder.disLikeCont.setText(serialModel.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        // A "0" rating clears the count and removes the star image, rather than swapping it for a
        // plain star.
        if (!serialModel.getOverall_rating().equals("0")) {
            holder.starCount.setText(serialModel.getOverall_rating());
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
        private SerialModel user;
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
            // In this layout the date text sits in the view with id play_btn, not datee as in the
            // see-all row.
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
                    // The cast requires setUsers to have been given an Activity; any other Context
                    // type throws ClassCastException on tap.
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
                    // overridePendingTransition is called straight after startActivity, which is
                    // where Android applies it to the launch just made. No NEW_TASK flag is needed
                    // because the context is an Activity.
                    context.startActivity(intent);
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
