/*
 * Shows a list of RealityShowModel items as cards inflated from home_list_newcopy, the same layout
 * used for promos. Binding loads the channel logo and a rounded-corner promo image through Glide,
 * fills in date, time and title, marks now-playing rows in red, and switches the like, dislike and
 * rating icons depending on whether each count string is "0". setUsers must supply the context and
 * list before the RecyclerView binds. Each holder keeps its bound item so that a tap opens
 * RelatedProgramActivity with that item's fields.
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
import com.ralneza.tvpromo.model.RealityShowModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MegaHitMoviesAdapter extends RecyclerView.Adapter<MegaHitMoviesAdapter.MyViewHolder> {
    /**
     * The rows. This is null until setUsers runs, so getItemCount throws before then.
     */
    private List<RealityShowModel>homeList;
    /**
     * This must be an Activity, because the tap handler casts it to one to set the transition
     * animation.
     */
    Context context;

    /**
     * Returns this so that creation and setup can be chained. Replacing the list here does not
     * notify the RecyclerView.
     */
    public MegaHitMoviesAdapter setUsers(Context context, List<RealityShowModel> userList) {
        this.homeList = userList;
        this.context = context;
        return this;
    }

    @Override
    public MegaHitMoviesAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Unlike the promo adapter, this does not set a minimum width on the inflated card.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_list_newcopy, viewGroup, false);

        return new MegaHitMoviesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RealityShowModel homeModel = homeList.get(position);
        // The tap listener, built once per holder, reads this field, so a recycled card always
        // opens the item it currently shows.
        holder.user = homeModel;

        Glide.with(context).load(homeModel.getChannel_logo()).into(holder.tv_logo);
        // Date and time are set first so they appear even when the now-playing flag is null. The
        // branch below overwrites them when the flag is present.
        holder.date.setText(homeModel.getPromo_date());
        holder.time.setText(homeModel.getPromo_time());
        holder.titile.setText(homeModel.getTitle());
        // Promo images are cropped by RoundedCornersTransformation, and caravanlogo is shown until
        // loading finishes.
        Glide.with(context).load(homeModel.getPromo_image()).placeholder(R.drawable.caravanlogo).bitmapTransform( new RoundedCornersTransformation(context, 15, 2)).into(holder.promologo);

        if(homeModel.getNow_playing()!=null){
            if(homeModel.getNow_playing().equals("yes")){
                holder.date.setText("Now Playing");
                // A "yes" flag turns both date and time red. Any other non-null value resets them
                // to white, so a recycled red card is restored. A null flag leaves the previous
                // colours in place.
                holder.date.setTextColor(context.getResources().getColor(R.color.red));
                holder.time.setText(homeModel.getPromo_time());
                holder.time.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                holder.date.setText(homeModel.getPromo_date());
                holder.time.setText(homeModel.getPromo_time());
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // equals is called on the count, so getTotal_likes must not return null. Only the exact
        // string "0" selects the plain icon with empty text. Any other string, such as "12", is
        // shown with the yellow icon.
        if(!homeModel.getTotal_likes().equals("0")){
            holder.likeCont.setText(homeModel.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }

        // Dislikes follow the same rule as likes, switching between dislikeyell and dislike.
        if(!homeModel.getTotal_dislikes().equals("0")){
            holder.disLikeCont.setText(homeModel.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }

        // A rating of "0" clears the star image, and any other value shows the number with the
        // star icon.
        if(!homeModel.getOverall_rating().equals("0")){
            holder.starCount.setText(homeModel.getOverall_rating());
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

    /**
     * Caches the card's child views. As an inner class it reads the adapter's context when a card
     * is tapped.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView date,time,titile,likeCont,disLikeCont,starCount;
        private ImageView promologo,likeImageIcon,disLikeIcon,starIcon,tv_logo;
        private String tweedId;
        CircleImageView circleImageView;
        private CardView member;
        private RealityShowModel user;
        private CircleImageView userImg;
        private LinearLayout userFullDetail,viewUser,FullDetail,imagecircle;
        Animation right, rotate ,downtoBottom;
        Button buttonDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            date=(TextView) itemView.findViewById(R.id.play_btn);
            time=(TextView) itemView.findViewById(R.id.time);
            titile=(TextView) itemView.findViewById(R.id.movie_title);
            promologo=(ImageView) itemView.findViewById(R.id.home_image);
            tv_logo=itemView.findViewById(R.id.tv_logo);
            likeCont=(TextView) itemView.findViewById(R.id.like_count);
            disLikeCont=(TextView) itemView.findViewById(R.id.dis_like_count);
            starCount=(TextView) itemView.findViewById(R.id.star_count);
            likeImageIcon=(ImageView) itemView.findViewById(R.id.lik_img);
            disLikeIcon=(ImageView) itemView.findViewById(R.id.dis_lik_icon);
            starIcon=(ImageView) itemView.findViewById(R.id.star_icon);
            FullDetail=(LinearLayout) itemView.findViewById(R.id.linear_layout);
            // Only the linear_layout area starts the detail screen, and the holder's own onClick
            // below is never registered.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This throws ClassCastException when the adapter was given a non-Activity
                    // context.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // The keys match those sent by the promo adapter, so the detail screen can
                    // receive either model the same way.
                    intent.putExtra("programID",user.getId());
                    intent.putExtra("image",user.getPromo_image());
                    intent.putExtra("date",user.getPromo_date());
                    intent.putExtra("title",user.getTitle());
                    intent.putExtra("time",user.getPromo_time());
                    intent.putExtra("channelimae",user.getChannel_logo());
                    intent.putExtra("type",user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count",user.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                    // This is called after startActivity to swap the default transition for the
                    // left-slide animations.
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
            });


        }
        @Override
        public void onClick(View v) {

        }
    }


}
