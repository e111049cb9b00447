/*
 * Binds a list of MovieModel items into rows of the see_all_list_new layout for a RecyclerView.
 * setUsers supplies both the list and the Context, and it has to run before the adapter is
 * attached, because getItemCount and onBindViewHolder read those fields directly. Each bind fills
 * the row's text and images, picks icon states from string counts, and stores the model in the
 * holder. Tapping a row's linear_layout reads that stored model and starts RelatedProgramActivity
 * with the program's fields as Intent extras.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import java.util.List;

public class SeeAllAdapterNew extends RecyclerView.Adapter<SeeAllAdapterNew.MyViewHolder> {

    private List<MovieModel> homeList;
    Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear on
     * the next bind. It returns this so it can be chained onto the constructor, and it raises no
     * change notification itself.
     */
    public SeeAllAdapterNew setUsers(Context context, List<MovieModel> newUsers) {
        homeList = newUsers;
        this.context = context;

        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_all_list_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SeeAllAdapterNew.MyViewHolder holder, int position) {
        MovieModel movieModel = homeList.get(position);
        // The click listener is set once per holder and reads this field at tap time, so
        // reassigning it here makes a recycled holder open the row it now shows.
        holder.user = movieModel;
        /* set data */

        Glide.with(context).load(movieModel.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(movieModel.getPromo_date());
        holder.time.setText(movieModel.getPromo_time());
        holder.titile.setText(movieModel.getTitle());
        Glide.with(context).load(movieModel.getPromo_image())
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);

        // Any favourite value other than "0" shows the filled icon. Both branches set an icon, so
        // a recycled row does not keep the previous row's state.
        if (!movieModel.getFavourite().equals("0")) {
            holder.favIcon.setImageResource(R.drawable.fav);
        } else {
            holder.favIcon.setImageResource(R.drawable.fa);
        }
        // Counts come in as strings, and only the literal "0" puts back the blank count and plain
        // icon. A value like "00" is still shown with the highlighted icon.
        if (!movieModel.getTotal_likes().equals("0")) {
            holder.likeCont.setText(movieModel.getTotal_likes());
            holder.likeImageIcon.setImageResource(R.drawable.like_yellow);
        } else {
            holder.likeCont.setText("");
            holder.likeImageIcon.setImageResource(R.drawable.like);
        }

        // Same rule as likes: an exact "0" blanks the dislike count and shows the plain icon.
        if (!movieModel.getTotal_dislikes().equals("0")) {
            holder.disLikeCont.setText(movieModel.getTotal_dislikes());
            holder.disLikeIcon.setImageResource(R.drawable.dislikeyell);
        } else {
            holder.disLikeCont.setText("");
            holder.disLikeIcon.setImageResource(R.drawable.dislike);
        }
        // A rating of "0" blanks the count and removes the star image entirely, instead of
        // swapping it for a plain icon.
        if (!movieModel.getOverall_rating().equals("0")) {
            holder.starCount.setText(movieModel.getOverall_rating());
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
        private ImageView promologo, tv_logo, likeImageIcon,disLikeIcon,starIcon,favIcon;
        private LinearLayout FullDetail;
        private MovieModel user;
        private TextView likeCont,disLikeCont,starCount;



        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.datee);
            time = view.findViewById(R.id.time);
            titile = view.findViewById(R.id.movie_title);
            promologo = view.findViewById(R.id.home_image);
            tv_logo = view.findViewById(R.id.tv_logo);

            likeCont = view.findViewById(R.id.like_count);
            disLikeCont= view.findViewById(R.id.dis_like_count);
            starCount = view.findViewById(R.id.star_count);

            likeImageIcon = view.findViewById(R.id.lik_img);
            disLikeIcon = view.findViewById(R.id.dis_lik_icon);
            favIcon = view.findViewById(R.id.fav_icon);
            starIcon= view.findViewById(R.id.star_icon);
            FullDetail = view.findViewById(R.id.linear_layout);
            // Taps on linear_layout are handled by this anonymous listener, not by the holder's
            // own onClick.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    // Extras are matched by exact key string, so a key renamed here must also be
                    // renamed wherever RelatedProgramActivity reads it.
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date", user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a
                    // Context that is not an Activity, and setUsers accepts any Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_layout:
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    context.startActivity(intent);

                    break;
            }

        }
    }

}
