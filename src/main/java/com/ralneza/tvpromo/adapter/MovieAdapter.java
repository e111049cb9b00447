/*
 * Shows a scrolling list of TV program promos, one card per MovieModel, and opens a detail screen
 * when a card is tapped. The caller first passes the context and the list through setUsers.
 * RecyclerView then inflates cards in onCreateViewHolder and fills them in onBindViewHolder, which
 * also stores the bound model on the holder. The tap listener reads that stored model, so a tap
 * sends the data of the item the card shows at that moment, even after the card has been recycled.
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
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference and not copied. getItemCount and onBindViewHolder read
     * it directly, so changes to it appear only after RecyclerView is notified.
     */
    private List<MovieModel> homeList;
    /**
     * Used for Glide, colour lookups and starting the detail screen. The card's tap handler casts
     * it to Activity, so setUsers must be given an Activity.
     */
    Context context;

    /**
     * Must run before the adapter is attached, because getItemCount reads homeList.size(). It
     * returns this so the call can be chained after the constructor.
     */
    public MovieAdapter  setUsers(Context context,List<MovieModel> homeList){
        this.homeList=homeList;
        this.context=context;
        return this;
    }

    /**
     * Holds the views of one card plus the model most recently bound to it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        Animation  rotate, right, downtoBottom;
        CircleImageView circleImageView;
        Button buttonDetail;
        private TextView date,time;
        private TextView  titile;
        private ImageView promologo,tv_logo;
        private ImageView likeImageIcon,disLikeIcon,starIcon;
        private CircleImageView userImg;
        private TextView likeCont,disLikeCont,starCount;
        private CardView member;
        private LinearLayout viewUser;
        private ImageView favIcon,hitMovie;
        private LinearLayout imagecircle,FullDetail;
        /**
         * Written on every bind and read by the tap listener, which keeps the detail screen in
         * step with what the card shows.
         */
        private MovieModel user;

        private String tweedId;


        public MyViewHolder(final View view) {
            super(view);

            // The view with id play_btn shows the promo date, or "Now Playing" when the program is
            // on air.
            date = (TextView) view.findViewById(R.id.play_btn);
            time = (TextView) view.findViewById(R.id.time);
            titile = (TextView) view.findViewById(R.id.movie_title);
            promologo=(ImageView)view.findViewById(R.id.home_image);
            tv_logo=(ImageView)view.findViewById(R.id.tv_logo);
            likeCont=(TextView)view.findViewById(R.id.like_count);
            disLikeCont=(TextView)view.findViewById(R.id.dis_like_count);
            starCount=(TextView)view.findViewById(R.id.star_count);
            likeImageIcon=(ImageView)view.findViewById(R.id.lik_img);
            disLikeIcon=(ImageView)view.findViewById(R.id.dis_lik_icon);
            starIcon=(ImageView)view.findViewById(R.id.star_icon);
            hitMovie=(ImageView)view.findViewById(R.id.iv_popular);
            FullDetail=(LinearLayout)view.findViewById(R.id.linear_layout);
            // Puts the bound program's fields into extras for RelatedProgramActivity, then plays
            // the slide-in-left animation. overridePendingTransition comes after startActivity so
            // that it applies to this transition.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
                }
            });

        }
        @Override
        public void onClick(View view) {

            // Starts the detail screen with no extras, unlike the listener set up in the
            // constructor.
            if (view.getId() == R.id.linear_layout) {
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    context.startActivity(intent);

                }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView adds the card itself, while layout
        // params still come from the parent.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_list_newcopy, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // Every view is set on each bind, because a recycled card still holds the previous item's
        // text, icons and visibility.
        MovieModel user = homeList.get(i);
        myViewHolder.user = user;
        Glide.with(context).load(user.getChannel_logo()).into(myViewHolder.tv_logo);
        myViewHolder.date.setText(user.getPromo_date());
        myViewHolder.time.setText(user.getPromo_time());
        myViewHolder.titile.setText(user.getTitle());
        // Shows the caravanlogo placeholder while the promo image loads, then draws the image
        // through RoundedCornersTransformation.
        Glide.with(context).load(user.getPromo_image()).placeholder(R.drawable.caravanlogo).bitmapTransform(new RoundedCornersTransformation(context,15,2)).into(myViewHolder.promologo);

        // Only the exact program type "3" shows the popular badge. Any other type, or null, hides
        // it.
        if(user.getProgram_type()!=null){
            if(user.getProgram_type().equals("3")){
                myViewHolder.hitMovie.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.hitMovie.setVisibility(View.GONE);
            }
        }
        else {
            myViewHolder.hitMovie.setVisibility(View.GONE);
        }
        // When now_playing is null, date and time keep the text set above and their text colour is
        // left unchanged. For example, "yes" replaces the date with "Now Playing" and keeps the
        // time, while any other value shows the date and time as given. Both branches set white
        // text.
        if(user.getNow_playing()!=null){

            if(user.getNow_playing().equals("yes")){
                myViewHolder.date.setText("Now Playing");
                myViewHolder.date.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.time.setText(user.getPromo_time());
                myViewHolder.time.setTextColor(context.getResources().getColor(R.color.white));
           }else {
                myViewHolder.date.setText(user.getPromo_date());
                myViewHolder.time.setText(user.getPromo_time());
                myViewHolder.date.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.time.setTextColor(context.getResources().getColor(R.color.white));
            }

        }

        // Counts arrive as strings and are compared by exact text, so only "0" hides the number.
        // For example, "12" shows 12 with the yellow like icon, while "0" shows an empty label and
        // the plain icon.
        if(!user.getTotal_likes().equals("0")){
            myViewHolder.likeCont.setText(user.getTotal_likes());
            myViewHolder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            myViewHolder.likeCont.setText("");
            myViewHolder.likeImageIcon.setImageResource(R.drawable.like);
        }

        if(!user.getTotal_dislikes().equals("0")){
            myViewHolder.disLikeCont.setText(user.getTotal_dislikes());
            myViewHolder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            myViewHolder.disLikeCont.setText("");
            myViewHolder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        // A zero rating removes the star image completely instead of swapping in another drawable.
        if(!user.getOverall_rating().equals("0")) {
            myViewHolder.starCount.setText(user.getOverall_rating());
            myViewHolder.starIcon.setImageResource(R.drawable.star);
        } else {
            myViewHolder.starCount.setText("");
            myViewHolder.starIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The item count is the current size of the shared list.
        return homeList.size();
    }


}
