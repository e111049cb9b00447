/*
 * Shows DTH channels from DThChannelModel as a logo with its channel number in a RecyclerView.
 * setUsers provides the context and list and must run before the adapter is used, since
 * getItemCount and onBindViewHolder read them unguarded. The holder looks up the number and image
 * views once, and onBindViewHolder fills them for each position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.DThChannelModel;

import java.util.List;

public class DthChannelAdapter extends  RecyclerView.Adapter<DthChannelAdapter.MyViewHolder> {
    private List<DThChannelModel> homeList;
    Context context;
    /**
     * Returns this for chaining; the list is held by reference, not copied.
     */
    public DthChannelAdapter setUsers(Context context, List<DThChannelModel> user) {
        this.homeList = user;
        this.context=context;
        return this;
    }


    @Override
    public DthChannelAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.dth_chennal_list, parent, false);
        return new DthChannelAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final DthChannelAdapter.MyViewHolder holder, int position) {
        final DThChannelModel user = homeList.get(position);
        // Keeps the bound channel on the holder so the holder's own code can reach the row's
        // model.
        holder.user=user;

        // Glide loads the logo asynchronously into the recycled image view and ties the load to
        // the given context's lifecycle.
        Glide.with(context).load(user.getChannel_logo()).into(holder.imageView);
        // The channel number is shown exactly as the model stores it.
        holder.dthNumber.setText(user.getChannel_no());


    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        DThChannelModel user;
        private TextView dthNumber;
        private ImageView imageView;
        LinearLayout linearLayout;
        RelativeLayout fullLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            dthNumber = (TextView)itemView.findViewById(R.id.dth_number);


            imageView=(ImageView) itemView.findViewById(R.id.dth_image);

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
