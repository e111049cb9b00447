/*
 * Fills trailers_list_item_see_all rows with the title and rounded promo image of each
 * TrailerModel. The image URL is a fixed base URL plus the model's image name. setUsers stores the
 * Context and list and must precede any count or bind. Each holder remembers the model it last
 * bound, and its listener, registered once, starts RelativeTrailersActivity with that model's id.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ralneza.tvpromo.activity.RelativeTrailersActivity;
import com.ralneza.tvpromo.model.TrailerModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TrailersAdapter extends RecyclerView.Adapter<TrailersAdapter.MyViewHolder> {

    Context context;
    private List<TrailerModel> homeList;

    /**
     * Stores the list without copying and returns this for chaining.
     */
    public TrailersAdapter setUsers(Context context, List<TrailerModel> homeList) {
        this.homeList = homeList;
        this.context = context;
        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trailers_list_item_see_all, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final TrailerModel user = homeList.get(position);
        // Read later by the holder's tap handler. Updating it on each bind keeps a recycled holder
        // tied to its current trailer.
        holder.user = user;
        holder.titile.setText(user.getTitle());
        // Concatenates the base URL with the image name. The placeholder covers the load, and
        // RoundedCornersTransformation shapes the result.
        Glide.with(context).load("http://www.media.example/images/" + user.getPromo_image())
                .placeholder(R.drawable.caravanlogo)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);

    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }


    /**
     * View holder class
     */

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Animation rotate, downtoBottom, right;
        CircleImageView circleImageView;
        Button buttonDetail;
        private TextView titile;
        private LinearLayout FullDetail;
        private ImageView promologo;
        TrailerModel user;

        public MyViewHolder(View view) {
            super(view);
            titile = (TextView) view.findViewById(R.id.movie_title);
            promologo = (ImageView) view.findViewById(R.id.home_image);
            FullDetail = (LinearLayout) view.findViewById(R.id.linear_layout);
            // Registered once in the constructor. Each tap reads user at that moment, so the
            // holder must have been bound first.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelativeTrailersActivity.class);
                    // NEW_TASK allows launching from any Context. Together with MULTIPLE_TASK,
                    // every tap opens the activity in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // Only the id is passed here, unlike TrailerAdapter, which also sends the
                    // program type.
                    intent.putExtra("programID", user.getId());
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public void onClick(View v) {
        }


    }
}
