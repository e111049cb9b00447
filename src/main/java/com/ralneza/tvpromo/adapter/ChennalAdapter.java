/*
 * Shows one channel logo per ChannelModel in a RecyclerView and opens ChannelRelatedActivity for
 * the tapped channel. setUsers supplies the context and list and must run before any binding,
 * since getItemCount reads the list directly. onBindViewHolder records the bound channel on the
 * holder. The logo's click listener, attached once in the holder's constructor, reads that record
 * when tapped, so recycled rows open the channel they currently show.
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

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.ChannelRelatedActivity;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.model.ChannelModel;

import java.util.List;

public class ChennalAdapter extends  RecyclerView.Adapter<ChennalAdapter.MyViewHolder> {
    private List<ChannelModel> homeList;
    Context context;
    /**
     * Returns this for chaining; the list is held by reference, not copied.
     */
    public ChennalAdapter setUsers(Context context, List<ChannelModel> user) {
        this.homeList = user;
        this.context=context;
        return this;
    }


    @Override
    public ChennalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.chennal_list_item, parent, false);
        return new ChennalAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ChennalAdapter.MyViewHolder holder, int position) {
        final ChannelModel user = homeList.get(position);
        holder.user=user;
        // Only the logo is bound here; the channel's id and logo reach the next screen through the
        // click intent.
        Glide.with(context).load(user.getChannel_logo()).into(holder.chennalIcon);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        private ChannelModel user;
        private ImageView chennalIcon;
        private LinearLayout FullDetail;
        public MyViewHolder(View itemView) {
            super(itemView);
            chennalIcon=(ImageView) itemView.findViewById(R.id.chennal_logo);
            chennalIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No NEW_TASK flag is set, so this launch depends on context being an
                    // Activity.
                    Intent intent=new Intent(context,ChannelRelatedActivity.class);
                    // The channel's id travels under the programID key and its logo under
                    // channelimae.
                    intent.putExtra("programID",user.getId());
                    intent.putExtra("channelimae",user.getChannel_logo());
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
