/*
 * Pages through a list of banner strings in a ViewPager. Each page is a layout_home_slider_row
 * view showing one string, and the first four positions get fixed background colours. Pages are
 * added to the container in instantiateItem and removed in destroyItem, and the view itself serves
 * as the page key checked by isViewFromObject. It also has a helper that downloads an image into
 * an ImageView.
 */
package com.ralneza.tvpromo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralneza.tvpromo.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class HomeSliderPagerAdapter extends PagerAdapter {

    /**
     * This is looked up again on every instantiateItem call and kept only as the most recent
     * value.
     */
    private LayoutInflater layoutInflater;
    Activity activity;
    List<String> banneradapterModels;

    public HomeSliderPagerAdapter(Activity activity, List<String> bannerAdapterModelList) {
        this.activity = activity;
        this.banneradapterModels = bannerAdapterModelList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The constructor's Activity supplies the inflater and colours, so it must be non-null
        // before the first page is built.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_home_slider_row, container, false);
        TextView textMessage = view.findViewById(R.id.text_message);
        LinearLayout linearLayout = view.findViewById(R.id.layout_swipe);

        textMessage.setText(banneradapterModels.get(position));
        // Positions 0 to 3 map to green, blue, light red and yellow. Position 4 and later keep
        // whatever background the row layout defines.
        if (position == 0) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
        }

        if(position == 1) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue));
        }

        if(position == 2) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_red));
        }

        if(position == 3) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.yellow));
        }

        // The page must be added to the container here, because PagerAdapter does not attach the
        // view returned from instantiateItem.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return banneradapterModels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object received is the View returned by instantiateItem, so it can be cast and
        // removed directly.
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * Returns true only if the connection, read and decode all complete without throwing. A
     * malformed URL or any other exception returns false and leaves the ImageView unchanged.
     */
    public boolean loadImageFromURL(String fileUrl, ImageView iv){
       try {
            URL myFileUrl =new URL(fileUrl);
            HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            // If the stream is not an image, decodeStream returns null, and the ImageView is
            // cleared while the method still returns true.
            iv.setImageBitmap(BitmapFactory.decodeStream(is));

        } catch (MalformedURLException e) {
           e.printStackTrace();
           return false;

       } catch (Exception e) {
           e.printStackTrace();

           return false;
       }
       return true;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }


}
