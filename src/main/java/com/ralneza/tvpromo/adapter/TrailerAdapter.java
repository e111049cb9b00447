/*
 * Lists TrailerModel entries as trailers_list_item rows, each with a title and a rounded promo
 * image loaded from a fixed base URL plus the model's image name. The constructor takes the
 * Context and list. Tapping a row opens RelativeTrailersActivity with that trailer's id and
 * program type.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.RelativeTrailersActivity;
import com.ralneza.tvpromo.model.TrailerModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;

import java.util.List;

public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.ViewHolder> {
    List<TrailerModel> trailerModelList;
    Context context;

    public TrailerAdapter(Context context, List<TrailerModel> trailerModelList) {
        this.context = context;
        this.trailerModelList = trailerModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.trailers_list_item, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final TrailerModel trailerModel = trailerModelList.get(i);
        viewHolder.tv_title.setText(trailerModel.getTitle());
        // The model's image name is appended to a fixed base URL. A null name would be
        // concatenated as the text "null".
        Glide.with(context).load("http://media.example/images/" + trailerModel.getPromo_image())
                .placeholder(R.drawable.caravanlogo)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(viewHolder.imageView);
        // A new listener replaces the old one on each bind and captures this row's final
        // trailerModel. As a result, a recycled row opens the trailer it now shows.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RelativeTrailersActivity.class);
                // NEW_TASK lets startActivity succeed with a non-Activity Context. Combined with
                // MULTIPLE_TASK, each tap launches the activity in a new task instead of reusing
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.putExtra("programID", trailerModel.getId());
                intent.putExtra("type", trailerModel.getTYPE_OF_PROGRAM());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The size of the list given to the constructor. The list is read live, not copied.
        return trailerModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tv_title;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.home_image);
            tv_title = (TextView) itemView.findViewById(R.id.movie_title);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }
}
