/*
 * Displays NextPromoList items as promo_list rows. Each row has a channel logo drawn in two image
 * views, a date, time, title and rounded promo image. setUsers supplies the Context and list and
 * must run before the RecyclerView asks for items. The rows set no click listener, and the holder
 * keeps no reference to its item.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.model.NextPromoList;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import java.util.List;

public class NextPromoListAdapter extends RecyclerView.Adapter<NextPromoListAdapter.MyViewHolder> {
    private List<NextPromoList> homeList;
    Context context;

    /**
     * Stores the list by reference and returns this, so it can be chained after the constructor.
     */
    public NextPromoListAdapter setUsers(Context context, List<NextPromoList> homeList) {
        this.homeList = homeList;
        this.context = context;
        return this;
    }

    @Override
    public NextPromoListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_list, parent, false);
        return new NextPromoListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NextPromoListAdapter.MyViewHolder holder, int position) {
        NextPromoList user = homeList.get(position);

        // The same TV logo URL goes into both tv_logo and tv_logo1. Each load uses IMMEDIATE
        // priority, so Glide starts it ahead of lower-priority requests.
        Glide.with(context).load(user.getTvLogo())
                .priority(Priority.IMMEDIATE).into(holder.tv_logo);
        Glide.with(context).load(user.getTvLogo())
                .priority(Priority.IMMEDIATE).into(holder.tv_logo1);
        holder.date.setText(user.getPromo_date());
        holder.time.setText(user.getPromo_time());
        holder.titile.setText(user.getTitle());
        // No placeholder is set for the promo image here, unlike in the other adapters.
        Glide.with(context).load(user.getPromo_image())
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);

    }


    @Override
    public int getItemCount() {
        // Throws NullPointerException if setUsers has not run.
        return homeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView date;
        private TextView time;
        private TextView titile;
        private ImageView promologo;
        private ImageView tv_logo;

        private TextView lan_name;
        private TextView title;
        private ImageView tv_logo1;

        public MyViewHolder(View itemView) {
            super(itemView);
            // promo_list uses the ids date and title, not play_btn and movie_title as in the other
            // cards.
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            titile = (TextView) itemView.findViewById(R.id.title);
            promologo = (ImageView) itemView.findViewById(R.id.home_image);
            tv_logo = (ImageView) itemView.findViewById(R.id.tv_logo);
            tv_logo1 = (ImageView) itemView.findViewById(R.id.tv_logo1);


        }

        @Override
        public void onClick(View v) {
        }

    }

}
