/*
 * Shows one checkbox per ReviewModel and keeps the ids of checked reviews in selectedReviews. Each
 * user toggle adds or removes the row's id, turns the whole list into JSON with Gson and commits
 * it under "SelectedReviews" in the default SharedPreferences. Selection starts empty for each
 * adapter instance and is not read back from preferences, so the first toggle overwrites whatever
 * list was stored before. Checkbox state on a bound row comes from selectedReviews, not from the
 * view.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {

    Context context;
    List<ReviewModel> reviewModelList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Review ids that are now checked; it is the only source of each checkbox's state when a row
     * is bound.
     */
    List<String> selectedReviews = new ArrayList<>();

    public ReviewsAdapter(Context context, List<ReviewModel> reviewModelList) {
        this.context = context;
        this.reviewModelList = reviewModelList;

        // Default preferences and one editor are taken once and reused for every write.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_review_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        final ReviewModel reviewModel = reviewModelList.get(i);

        holder.cbReview.setText(reviewModel.getReviewName());
        // The checkbox's view id becomes the row position, replacing the id it had from the
        // layout.
        holder.cbReview.setId(i);
        // The listener of the previous binding is dropped first, so putting back this review's
        // stored state does not change the selection.
        holder.cbReview.setOnCheckedChangeListener(null);
        // A row is checked exactly when its review id is already in the selection, which keeps
        // recycled rows correct.
        holder.cbReview.setChecked(selectedReviews.contains(reviewModel.getId()));
        holder.cbReview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CheckBox cb = (CheckBox) compoundButton;
                if (cb.isChecked()) {

                    // The position i is fixed at bind time. A change to the list without a rebind
                    // would make this add the wrong review's id.
                    selectedReviews.add(reviewModelList.get(i).getId());

                } else {
                    // remove(Object) drops the first matching id; an id that is not present leaves
                    // the list unchanged.
                    selectedReviews.remove(reviewModelList.get(i).getId());
                }


                Gson gson = new Gson();
                // The whole selection is written each time, for example ["3","7"] after checking
                // reviews with ids 3 and 7.
                String jsonText = gson.toJson(selectedReviews);
                editor.putString("SelectedReviews", jsonText);
                // commit writes to storage synchronously on the calling thread before returning.
                editor.commit();

            }
        });
    }

    @Override
    public int getItemCount() {
        return reviewModelList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tv_reviews_count;
        CheckBox cbReview;

        public ViewHolder(View view) {
            super(view);
            // The rate-count text view is looked up here but is not set during binding.
            tv_reviews_count = view.findViewById(R.id.text_no_of_rates);
            cbReview = view.findViewById(R.id.check_review);
        }
    }
}
