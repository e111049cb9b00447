/*
 * Shows a list of Promo items as cards inflated from home_list_newcopy. Each card loads the
 * channel logo and promo image with Glide, shows a date or a "Now Playing" label with the time and
 * title, and shows like, dislike and rating counts whose icons change when a count is not the
 * string "0". setUsers must run before the RecyclerView asks for rows, because binding and
 * counting read the list and context it stores. Each holder keeps the item it last bound, so a tap
 * opens RelatedProgramActivity with that item's fields as extras. A static helper downloads and
 * decodes a bitmap from a URL.
 */
package com.ralneza.tvpromo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ralneza.tvpromo.model.Promo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class HomeFragmentRecyler2Adapter extends RecyclerView.Adapter<HomeFragmentRecyler2Adapter.MyViewHolder> {
    /**
     * Rows to display. This stays null until setUsers runs, so getItemCount would throw a
     * NullPointerException if called first.
     */
    private List<Promo>homeList;
    /**
     * Used for Glide, colour lookups and starting the detail screen. The tap handler casts it to
     * Activity, so it must be an Activity and not an application context.
     */
    Context context;

    /**
     * Stores both values and returns this, so creation and setup chain, as in new
     * HomeFragmentRecyler2Adapter().setUsers(ctx, list). It does not notify the RecyclerView, so
     * calling it again on an attached adapter does not refresh the rows by itself.
     */
    public HomeFragmentRecyler2Adapter setUsers(Context context,List<Promo> userList) {
        this.homeList = userList;
        this.context = context;
        return this;
    }

    @Override
    public HomeFragmentRecyler2Adapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_list_newcopy, viewGroup, false);
        // The minimum width comes from the parent's current child count, read as pixels. With
        // three cards already attached, the value is 3 px.
        itemView.setMinimumWidth(viewGroup.getChildCount());
        return new HomeFragmentRecyler2Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeFragmentRecyler2Adapter.MyViewHolder holder, int position) {
        Promo homeModel = homeList.get(position);
        // The holder records the bound item so that its click listener, created once in the
        // constructor, reads the row currently shown and not the row it was first built for.
        holder.user = homeModel;
        Glide.with(context).load(homeModel.getChannel_logo()).into(holder.tv_logo);

        // Only a non-null flag changes the date label. "yes" shows "Now Playing", and any other
        // value shows the promo date. When the flag is null, the date text and both colours stay
        // as the recycled view last had them.
        if(homeModel.getNow_playing()!=null){
            if(homeModel.getNow_playing().equals("yes")){
                holder.date.setText("Now Playing");
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setText(homeModel.getPromo_time());
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                holder.date.setText(homeModel.getPromo_date());
                holder.time.setText(homeModel.getPromo_time());
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // The time is written here whatever the flag is, so it also appears when getNow_playing
        // returns null.
        holder.time.setText(homeModel.getPromo_time());
        holder.titile.setText(homeModel.getTitle());
        Glide.with(context).load(homeModel.getPromo_image()).placeholder(R.drawable.caravanlogo).into(holder.promologo);

        // Counts arrive as strings and must be non-null, since equals is called on them. Only the
        // exact string "0" counts as zero, so "00" still shows the yellow icon. Each branch sets
        // both the text and the icon, so a recycled card never keeps the previous row's state.
        if(!homeModel.getTotal_likes().equals("0")){
            holder.likeCont.setText(homeModel.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }

        if(!homeModel.getTotal_dislikes().equals("0")){
            holder.disLikeCont.setText(homeModel.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }

        // A zero rating removes the star image entirely instead of showing a plain star.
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
     * Caches the card's child views once. As an inner class, it reaches the adapter's context from
     * its click handler.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView date,time,titile,likeCont,disLikeCont,starCount;
        private ImageView promologo,likeImageIcon,disLikeIcon,starIcon,tv_logo;
        private String tweedId;
        CircleImageView circleImageView;
        private CardView member;
        /**
         * The item last bound by onBindViewHolder. The tap handler reads its fields at click time.
         */
        private Promo user;
        private CircleImageView userImg;
        private LinearLayout userFullDetail,viewUser,FullDetail,imagecircle;
        Animation right, rotate ,downtoBottom;
        Button buttonDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            date=(TextView) itemView.findViewById(R.id.play_btn);
            time=(TextView) itemView.findViewById(R.id.time);
            titile=(TextView) itemView.findViewById(R.id.movie_title);
            likeCont=(TextView) itemView.findViewById(R.id.like_count);
            disLikeCont=(TextView) itemView.findViewById(R.id.dis_like_count);
            starCount=(TextView) itemView.findViewById(R.id.star_count);
            promologo=(ImageView) itemView.findViewById(R.id.home_image);
            tv_logo=itemView.findViewById(R.id.tv_logo);
            likeImageIcon=(ImageView) itemView.findViewById(R.id.lik_img);
            disLikeIcon=(ImageView) itemView.findViewById(R.id.dis_lik_icon);
            starIcon=(ImageView) itemView.findViewById(R.id.star_icon);
            FullDetail=(LinearLayout) itemView.findViewById(R.id.linear_layout);
            // Only the linear_layout area of the card responds to taps.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This cast throws ClassCastException if the adapter was given a non-Activity
                    // context.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // Any screen reading these extras has to use these exact keys, spelled as
                    // here, including "channelimae".
                    intent.putExtra("programID",user.getId());
                    intent.putExtra("image",user.getPromo_image());
                    intent.putExtra("date",user.getPromo_date());
                    intent.putExtra("title",user.getTitle());
                    intent.putExtra("time",user.getPromo_time());
                    intent.putExtra("channelimae",user.getChannel_logo());
                    intent.putExtra("type",user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count",user.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                    // This must follow startActivity, because it replaces the transition of the
                    // activity change just requested with the slide-in and slide-out animations.
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
            });

        }
        /**
         * The holder is not registered as a listener on any view here. Taps go through the
         * FullDetail listener instead.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Opens a blocking HTTP connection and decodes the response stream into a Bitmap. On any
     * IOException it logs the error and returns null, and decodeStream itself returns null when
     * the bytes are not an image. Because it blocks, it should run off the UI thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src",src);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap","returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
            return null;
        }
    }

}
