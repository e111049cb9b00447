/*
 * Shows the user's reminder programs as rows and lets a tap on the favourite icon remove one after
 * a confirmation dialog. Confirming shows a loading overlay and sends a Volley GET carrying the
 * stored unique id and the row's program id. On success the handler replaces the fragment in
 * R.id.frame with a new RemainderFragment, which reloads the list, and hides the overlay. On error
 * it hides the overlay and hands the error to SuportClass. setUsers has to run before the list is
 * attached, and uniqID is only filled during binding, so a removal always follows at least one
 * bind.
 */
package com.ralneza.tvpromo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.fragment.RemainderFragment;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RemainderAdapter extends RecyclerView.Adapter<RemainderAdapter.MyViewHolder> {
    private List<MovieModel> homeList;
    Context context;
    /**
     * Rebuilt on every bind; it exists only to read the stored unique id.
     */
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * Shared by all rows and read by removeReminder when the request URL is built.
     */
    String uniqID;

    /**
     * Stores the list and the context used for Glide, dialogs, intents and the request queue, and
     * returns this for chaining.
     */
    public RemainderAdapter setUsers(Context context ,List<MovieModel> homeList) {
        this.homeList = homeList;
        this.context=context;
        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the reminder row layout against the parent without attaching it, which the
        // RecyclerView does itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remaider_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MovieModel user = homeList.get(position);
        // Kept on the holder so the favourite and row listeners act on the item now shown in the
        // row.
        holder.user= user;

        Glide.with(context).load(user.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(user.getPromo_date());
        holder.time.setText(user.getPromo_time());
        holder.titile.setText(user.getTitle());
        // The promo image is loaded with no placeholder, so a recycled row can show the previous
        // image until the new one arrives.
        Glide.with(context).load(user.getPromo_image()).fitCenter().bitmapTransform(new RoundedCornersTransformation(context, 15, 2)).into(holder.promologo);
        // The unique id is fetched again on every bind, so an id changed in preferences is picked
        // up at the next bind.
        sharedPrefsUtils = new SharedPrefsUtils(context);
         uniqID = sharedPrefsUtils.getUniq_id();

        // Only the counts change here, and the like, dislike and favourite icons keep the layout's
        // drawables; getTotal_likes, getTotal_dislikes and getOverall_rating must not return null.
        if(!user.getTotal_likes().equals("0"))
        {
            holder.likeCont.setText(user.getTotal_likes());

        }
        else
        {
            holder.likeCont.setText("");
        }
        if(!user.getTotal_dislikes().equals("0"))
        {
            holder.disLikeCont.setText(user.getTotal_dislikes());

        }
        else
        {
            holder.disLikeCont.setText("");
        }
        // The star icon is cleared for "0", so a recycled row does not keep a star from an earlier
        // item.
        if(!user.getOverall_rating().equals("0")) {
            holder.starCount.setText(user.getOverall_rating());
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

        CircleImageView circleImageView;
        Button buttonDetail;
        private String tweedId;
        private CircleImageView userImg;
        private MovieModel user;
        private LinearLayout viewUser,imagecircle;
        private TextView date,time,titile;
        private CardView member;
        private ImageView promologo,tv_logo;
        private TextView likeCont,disLikeCont,starCount;
        private ImageView likeImageIcon,disLikeIcon;
        private ImageView favIcon,starIcon;
        private LinearLayout FullDetail;
        Animation rotate;
        Animation right;
        Animation downtoBottom;
        RelativeLayout animationRelative;

        public MyViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.datee);
            time = (TextView) itemView.findViewById(R.id.time);
            titile =  (TextView) itemView.findViewById(R.id.movie_title);
            promologo =  (ImageView) itemView.findViewById(R.id.home_image);
            tv_logo=(ImageView)itemView.findViewById(R.id.tv_logo);
            likeCont =  (TextView) itemView.findViewById(R.id.like_count);
            disLikeCont =  (TextView) itemView.findViewById(R.id.dis_like_count);
            starCount =  (TextView) itemView.findViewById(R.id.star_count);
            likeImageIcon =  (ImageView) itemView.findViewById(R.id.lik_img);
            disLikeIcon =  (ImageView) itemView.findViewById(R.id.dis_lik_icon);
            favIcon =  (ImageView) itemView.findViewById(R.id.fav_icon);
            starIcon =  (ImageView) itemView.findViewById(R.id.star_icon);
            FullDetail =  (LinearLayout) itemView.findViewById(R.id.linear_layout);
            // The overlay in rela_animation is shown during the removal request and hidden by both
            // response handlers.
            animationRelative = (RelativeLayout)itemView.findViewById(R.id.rela_animation);

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The prompt names the bound item's title, and the tapped view is passed on so
                    // the success handler can reach the hosting activity.
                    showAlertDialog("Do you want to remove "+user.getTitle()+"  from your Reminders ?",view);


                }
            });

            // Opens the detail screen for the bound item; when a key is put more than once, the
            // last value put for it is the one the intent carries.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    intent.putExtra("programID", user.getId());
                    intent.putExtra("type", user.getType_name());
                    intent.putExtra("image", user.getPromo_image());
                    intent.putExtra("date",user.getPromo_date());
                    intent.putExtra("title", user.getTitle());
                    intent.putExtra("time", user.getPromo_time());
                    intent.putExtra("channelimae", user.getChannel_logo());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("type", user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count", user.getTYPE_OF_COUNT());
                    context.startActivity(intent);

                }
            });


        }
        /**
         * Builds the dialog with the adapter's context, which has to be able to show a window, for
         * example an Activity. Only "yes" starts the removal, and Cancel just dismisses.
         */
        public void showAlertDialog(String message,View view) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(message);

            alert.setPositiveButton("yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The dialog closes before the request starts. The overlay made visible next
                    // stays on screen until the success or error handler hides it.
                    dialog.cancel();
                    removeReminder(view);
                    animationRelative.setVisibility(View.VISIBLE);

                }
            });
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });


            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
        // Removes the program from the reminders on the server, then reloads the reminder list
        private void removeReminder(View view)
        {
            // The unique id read at the last bind and this row's program id are appended to the
            // request as query parameters.
            final String finalUrl = "https://www.tvpromo-api.example/tvpromo/api/remainder.php?unique_id="+uniqID+"&program_id="+user.getId();
            // Using the constructor without a method argument sends the request as a GET, and the
            // response body is read as a String.
            StringRequest stringRequest = new StringRequest(finalUrl,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The tapped view's context is cast to AppCompatActivity; a view
                            // hosted in any other kind of context would make this cast throw.
                            AppCompatActivity activity = (AppCompatActivity) view.getContext();
                            RemainderFragment myFragment = new RemainderFragment();
                            // Putting a fresh RemainderFragment into R.id.frame reloads the
                            // reminder list. addToBackStack lets Back return to the previous
                            // entry.
                            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, myFragment).addToBackStack(null).commit();
                            // Refreshes this adapter, which belongs to the fragment being
                            // replaced, and the next line hides the overlay shown when the user
                            // confirmed.
                            notifyDataSetChanged();
                            animationRelative.setVisibility(View.GONE);

                            Log.i("NowFragment", "--->" + response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The failing URL is logged only when INFO logging is enabled for this tag.
                    if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                        Log.i("getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                    }
                    // Hides the overlay before the error is shown, so the row does not stay
                    // covered after a failure.
                    animationRelative.setVisibility(View.GONE);
                    new SuportClass(context).ErrorMessage(error);
                }
            });
            // Each removal creates its own request queue from the adapter's context.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(stringRequest);
        }



        /**
         * Starts RelatedProgramActivity with no extras for a view whose id is linear_layout and
         * ignores every other id.
         */
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.linear_layout:
                    Intent intent = new Intent(context, RelatedProgramActivity.class);
                    context.startActivity(intent);
                    break;


            }
        }
    }





}
