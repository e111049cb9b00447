/*
 * Lists the user's favourite programs with their logos, date, time, like, dislike and rating
 * counts, and lets the user open or remove an item. Tapping the detail area opens
 * RelatedProgramActivity with the program's fields. Tapping the heart asks for confirmation, then
 * removeFavourite sends a Volley GET with the stored unique id and program id while an overlay is
 * shown. On success the hosting activity's frame is replaced by a new FavouriteFragment so the
 * list is fetched again. uniqID is shared by all holders and set only in onBindViewHolder, so a
 * removal needs at least one bind first.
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
import com.ralneza.tvpromo.fragment.FavouriteFragment;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.RoundedCornersTransformation;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavouriteAdapter extends  RecyclerView.Adapter<FavouriteAdapter.MyViewHolder> {
    private List<MovieModel> homeList;
    Context context;
    /**
     * Shared by every row and replaced on each bind rather than created once.
     */
    SharedPrefsUtils sharedPrefsUtils;
    /**
     * uniqID is read by removeFavourite, so it holds whatever the latest bind loaded from
     * SharedPrefsUtils.
     */
    String uniqID;  public FavouriteAdapter setUsers(Context context, List<MovieModel> user) {
        this.homeList = user;
        this.context=context;
        return this;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_all_list, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MovieModel user = homeList.get(position);
        holder.user=user;


        Glide.with(context).load(user.getChannel_logo()).into(holder.tv_logo);
        holder.date.setText(user.getPromo_date());
        holder.time.setText(user.getPromo_time());
        holder.titile.setText(user.getTitle());
        // The promo image is fitted and given rounded corners by RoundedCornersTransformation.
        Glide.with(context).load(user.getPromo_image()).fitCenter().
                bitmapTransform(new RoundedCornersTransformation(context, 15, 2))
                .into(holder.promologo);
        // Preferences are reread on every bind, which keeps uniqID current for removal requests
        // from any row.
        sharedPrefsUtils = new SharedPrefsUtils(context);
        uniqID = sharedPrefsUtils.getUniq_id();
        // Any favourite value other than the string 0 shows the filled fav icon, and 0 shows fa;
        // each branch sets the icon so recycled rows never keep an old state.
        if(!(user.getFavourite().equals("0"))){
            holder.favIcon.setImageResource(R.drawable.fav);
        } else {
            holder.favIcon.setImageResource(R.drawable.fa);
        }
        // Zero counts show as empty text rather than 0; likes 12 and dislikes 0 show 12 and a
        // blank.
        if(!(user.getTotal_likes().equals("0"))){
        holder.likeCont.setText(user.getTotal_likes());} else {
        holder.likeCont.setText("");}
        if(!(user.getTotal_dislikes().equals("0"))){
            holder.disLikeCont.setText(user.getTotal_dislikes());} else {
            holder.disLikeCont.setText("");}

        // A rating of 0 hides both the number and the star by clearing the drawable, so unrated
        // items show neither.
        if(!(user.getOverall_rating().equals("0"))){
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
    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        private LinearLayout viewUser;
        private MovieModel user;

        Button buttonDetail;
        private CircleImageView userImg;
        private CardView member;
        private String tweedId;
        private LinearLayout imagecircle;



        private TextView date, time, titile;
        private ImageView promologo,tv_logo;
        private TextView likeCont, disLikeCont, starCount;
        private ImageView likeImageIcon, disLikeIcon, favIcon, starIcon;
        private LinearLayout FullDetail;

        Animation downtoBottom ;
        Animation right;
        CircleImageView circleImageView;
        RelativeLayout animationRelative;
        Animation rotate;
        public MyViewHolder(View itemView) {
            super(itemView);


            date=(TextView)itemView.findViewById(R.id.datee);
            time=(TextView)itemView.findViewById(R.id.time);
            titile=(TextView)itemView.findViewById(R.id.movie_title);
            promologo=(ImageView)itemView.findViewById(R.id.home_image);
            tv_logo=(ImageView)itemView.findViewById(R.id.tv_logo);
            likeCont=(TextView)itemView.findViewById(R.id.like_count);
            disLikeCont=(TextView)itemView.findViewById(R.id.dis_like_count);
            starCount=(TextView)itemView.findViewById(R.id.star_count);
            likeImageIcon=(ImageView)itemView.findViewById(R.id.lik_img) ;
            disLikeIcon=(ImageView)itemView.findViewById(R.id.dis_lik_icon);
            favIcon=(ImageView)itemView.findViewById(R.id.fav_icon);
            starIcon=(ImageView)itemView.findViewById(R.id.star_icon);
            FullDetail=(LinearLayout)itemView.findViewById(R.id.linear_layout);
            animationRelative=(RelativeLayout)itemView.findViewById(R.id.rela_animation);
            // user is read when the heart is tapped, so the prompt names the item currently bound
            // to this holder.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlertDialog("Do you want to remove "+user.getTitle()+" "+" from your favorites ? " ,view);
                }
            });

            // Opens details for the bound item, passing the count extra as well; no NEW_TASK flag
            // is set, so context must be an Activity.
            FullDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(context,RelatedProgramActivity.class);
                    intent.putExtra("programID",user.getId());
                    intent.putExtra("image",user.getPromo_image());
                    intent.putExtra("date",user.getPromo_date());
                    intent.putExtra("title",user.getTitle());
                    intent.putExtra("time",user.getPromo_time());
                    intent.putExtra("channelimae",user.getChannel_logo());
                    intent.putExtra("type",user.getTYPE_OF_PROGRAM());
                    intent.putExtra("count",user.getTYPE_OF_COUNT());
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Shows a Yes/Cancel dialog; only Yes calls removeFavourite and reveals the overlay, which
         * stays visible until the response or error listener hides it.
         */
        public void showAlertDialog(String msg, final View view){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    removeFavourite("fav", view);
                    // Setting this after queuing still works, because Volley delivers the response
                    // later on the main thread, so GONE is applied after VISIBLE.
                    animationRelative.setVisibility(View.VISIBLE);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * condition selects the request; only fav is handled, building the URL from uniqID and the
         * bound user's id.
         */
        private void removeFavourite(String condition, final View view)
        {
            String url = "";

            if(condition.equals("fav"))
            {
                url = "http://www.service.example/api/favourite.php?unique_id=" + uniqID + "&program_id=" + user.getId();
            }

            // Copied into a final local so the anonymous error listener can log the URL.
            final String finalUrl = url;
            StringRequest getRequest = new StringRequest(url, new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    // view is the tapped heart, so its context must be an AppCompatActivity for
                    // this cast; replacing R.id.frame with a fresh FavouriteFragment reloads the
                    // list and puts the old screen on the back stack.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    FavouriteFragment myFragment = new FavouriteFragment();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, myFragment).addToBackStack(null).commit();
                    notifyDataSetChanged();
                    animationRelative.setVisibility(View.GONE);

                    Log.i("NowFragment", "--->" + response);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Only the log call depends on the tag being loggable at INFO; hiding the
                    // overlay and reporting the error happen regardless.
                    if (Log.isLoggable("getStateValueFromApi", Log.INFO))
                        Log.i("getStateValueFromApi", "Call to " + finalUrl + " failed" + error.toString());
                    animationRelative.setVisibility(View.GONE);
                    new SuportClass(context).ErrorMessage(error);
                }
            });
            // The request runs asynchronously, and both listeners are called back on the main
            // thread.
            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(getRequest);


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
