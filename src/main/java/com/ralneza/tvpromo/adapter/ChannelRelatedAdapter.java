/*
 * Renders a list of MovieModel promos in a RecyclerView and opens ChannelNewRelatedProgramActivity
 * with the tapped promo's details. setUsers must supply the context and list before the adapter is
 * attached, because getItemCount and onBindViewHolder read them directly. onBindViewHolder stores
 * each item on its MyViewHolder. The click listener, set up once in the holder's constructor,
 * reads that stored item at tap time, so a recycled holder launches the item it currently shows.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.ChannelNewRelatedProgramActivity;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.MovieModel;

import java.util.List;
import java.util.Random;

public class ChannelRelatedAdapter extends  RecyclerView.Adapter<ChannelRelatedAdapter.MyViewHolder> {
    private List<MovieModel> homeList;
    Context context;
    /**
     * Returns this so the call can be chained where the adapter is built; the list is held by
     * reference, not copied.
     */
    public ChannelRelatedAdapter setUsers(Context context, List<MovieModel> user) {
        this.homeList = user;
        this.context=context;
        return this;
    }


    @Override
    public ChannelRelatedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_related_list, parent, false);
        return new ChannelRelatedAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ChannelRelatedAdapter.MyViewHolder holder, int position) {
        // The click listener reads the item saved on the holder, so without this a recycled row
        // would launch the item it showed before.
        final MovieModel user = homeList.get(position);
        holder.user=user;

        // Glide shows the caravanlogo drawable while the promo image is loading.
        Glide.with(context).load(user.getPromo_image()).placeholder(R.drawable.caravanlogo).into(holder.imageView);
        // A new random opaque colour is picked on every bind, so the strip changes colour whenever
        // a row is rebound while scrolling; argb(255, 12, 200, 90) is one possible result.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.linearLayout.setBackgroundColor(color);
        holder.txtDay.setText(user.getPromo_date());
        // The promo time is written to both txt_time and the time view.
        holder.txtTime.setText(user.getPromo_time());
        holder.movTitle.setText(user.getTitle());
        holder.moviTime.setText(user.getPromo_time());

    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        MovieModel user;
        private TextView txtDay,txtTime, moviTime,movTitle,category;;
        private ImageView imageView;
        LinearLayout linearLayout;
        RelativeLayout fullLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtDay = (TextView)itemView.findViewById(R.id.txt_day);
            txtTime = (TextView)itemView.findViewById(R.id.txt_time);
            moviTime = (TextView)itemView.findViewById(R.id.time);
            movTitle = (TextView)itemView.findViewById(R.id.title);
            category = (TextView)itemView.findViewById(R.id.catageroy);

            imageView=(ImageView) itemView.findViewById(R.id.home_image);
            linearLayout= (LinearLayout) itemView.findViewById(R.id.liner_color);
            fullLayout = (RelativeLayout) itemView.findViewById(R.id.full_rl);
            // Registered once per holder; the listener reads user when tapped instead of capturing
            // a fixed item.
            fullLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, ChannelNewRelatedProgramActivity.class);
                    // NEW_TASK lets startActivity work when the stored context is not an Activity,
                    // such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The launched activity receives the promo's id, image, date, title, time,
                    // channel logo and program type under these keys.
                    intent.putExtra("programID",user.getId());
                    intent.putExtra("image",user.getPromo_image());
                    intent.putExtra("date",user.getPromo_date());
                    intent.putExtra("title",user.getTitle());
                    intent.putExtra("time",user.getPromo_time());
                    intent.putExtra("channelimae",user.getChannel_logo());
                    intent.putExtra("type",user.getTYPE_OF_PROGRAM());
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linear_layout) {
                Intent intent=new Intent(context,RelatedProgramActivity.class);
                context.startActivity(intent);
            }
        }
    }




}
