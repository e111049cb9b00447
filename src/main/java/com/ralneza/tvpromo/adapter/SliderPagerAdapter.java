/*
 * Pages a list of BannerModel items in a ViewPager slider. For each position, instantiateItem
 * inflates slider_layout_new, fills the title, date and time, and loads the banner and channel
 * images. It then adds the page to the container and returns the view itself as the page key, and
 * destroyItem removes that same view. loadImageFromURL is a separate helper that downloads and
 * decodes an image into an ImageView on the calling thread.
 */
package com.ralneza.tvpromo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.model.BannerModel;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SliderPagerAdapter extends PagerAdapter {

    Activity activity;
    List<BannerModel> banneradapterModels;
    private LayoutInflater layoutInflater;

    public SliderPagerAdapter(Activity activity, List<BannerModel> banneradapterModels) {
        this.activity = activity;
        this.banneradapterModels = banneradapterModels;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slider_layout_new, container, false);

        ImageView sliderImage = view.findViewById(R.id.im_slider);
        ImageView sliderChanl = view.findViewById(R.id.banner_logo);

        TextView bannerTitle = view.findViewById(R.id.banner_title);
        TextView bannerdate = view.findViewById(R.id.banner_date);
        TextView bannertime = view.findViewById(R.id.banner_time);

        // Calling equals on the "yes" literal sends a null now_playing value into the else branch
        // instead of throwing.
        if("yes".equals(banneradapterModels.get(position).getNow_playing()))
        {
            bannerTitle.setText(banneradapterModels.get(position).getTitle());
            bannerdate.setText("Now Playing");
            bannerdate.setTextColor(activity.getResources().getColor(R.color.white));
            bannertime.setText(banneradapterModels.get(position).getPromo_time());
            bannertime.setTextColor(activity.getResources().getColor(R.color.white));
        } else{
            bannerTitle.setText(banneradapterModels.get(position).getTitle());
            bannerdate.setText(banneradapterModels.get(position).getPromo_date());
            bannertime.setText(banneradapterModels.get(position).getPromo_time());
            bannerdate.setTextColor(activity.getResources().getColor(R.color.white));
            bannertime.setTextColor(activity.getResources().getColor(R.color.white));
        }

        // Requests use the application context, so Glide ties them to the application lifecycle
        // rather than the activity's. fitCenter scales the banner to fit inside the view.
        Glide.with(activity.getApplicationContext()).load(banneradapterModels.get(position).getPromo_image()).placeholder(R.drawable.caravanlogo).fitCenter().into(sliderImage);
        Glide.with(activity.getApplicationContext()).load(banneradapterModels.get(position).getChannel_logo()).into(sliderChanl);

        // The pager expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return banneradapterModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity comparison works because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Opens an HTTP connection to fileUrl, decodes the response body into a Bitmap and sets it on
     * iv. It returns false if any exception is thrown, including for a malformed URL. A body that
     * cannot be decoded gives a null bitmap, which clears the view, and the method still returns
     * true.
     */
    public boolean loadImageFromURL(String fileUrl, ImageView iv) {
        try {

            URL myFileUrl = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();

            Bitmap bmImg = BitmapFactory.decodeStream(is);

            iv.setImageBitmap(bmImg);


            return true;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
