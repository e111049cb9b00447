/*
 * Shows each ReviewModel as a layout_updated_review_row with its review name and count text. The
 * constructor stores the Context and list and opens the default SharedPreferences together with an
 * editor. Binding only sets the two TextViews. It attaches no listeners and does not touch the
 * preferences or the selectedReviews list.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

public class UpdatedReviewsAdapter extends RecyclerView.Adapter<UpdatedReviewsAdapter.ViewHolder> {
    List<ReviewModel> reviewModelList;
    Context context;
    List<String> selectedReviews = new ArrayList<>();
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    public UpdatedReviewsAdapter(Context context, List<ReviewModel> reviewModelList) {
        this.context = context;
        this.reviewModelList = reviewModelList;
        // Fetched once per adapter. The editor comes from the same preferences, so anything
        // written through it lands there.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_updated_review_row, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final ReviewModel reviewModel = reviewModelList.get(i);
        viewHolder.cbReview.setText(reviewModel.getReviewName());
        // Whatever getCount returns is passed straight to setText.
        viewHolder.tv_reviews_count.setText(reviewModel.getCount());
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, read live.
        return reviewModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tv_reviews_count;
        TextView cbReview;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_reviews_count = (TextView) itemView.findViewById(R.id.text_no_of_rates);
            cbReview = (TextView) itemView.findViewById(R.id.tex_review);
        }
    }
}
