/*
 * Shows a four-page intro pager of promotional text that pages forward by itself, and a cancel
 * control that leaves for the home screen. A Timer thread fires every five seconds and posts a
 * Runnable to a Handler created on the main thread. That Runnable advances page_position and moves
 * the ViewPager with a cube-rotation transformer. onDestroy cancels the Timer so no further page
 * changes are posted.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralneza.tvpromo.HomeActivity;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.HomeSliderPagerAdapter;
import com.ralneza.tvpromo.viewpageranimation.CubeOutRotationTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomepageTextSwipeActivity extends AppCompatActivity {
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    TextView tv_cancel;
    int page_position=0;

    List<String> swipeTexts=new ArrayList<>();

    SharedPreferences preferences;
     SharedPreferences.Editor editor ;
    boolean isFirstTime=false;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_text_swipe);
        vp_slider=findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout)findViewById(R.id.ll_dots);
        tv_cancel = (TextView)findViewById(R.id.text_cancel);

        preferences= PreferenceManager.getDefaultSharedPreferences(HomepageTextSwipeActivity.this);
        editor  = preferences.edit();
        isFirstTime= preferences.getBoolean("IsFirstTime",false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores IsFirstTime as false before leaving for HomeActivity. This activity reads
                // the flag into isFirstTime but does not branch on it.
                editor.putBoolean("IsFirstTime",false);
                editor.apply();
                editor.commit();
                Intent intent=new Intent(getApplicationContext(),HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        swipeTexts=new ArrayList<>();
       final CubeOutRotationTransformation transformation  = new  CubeOutRotationTransformation();

        // The Handler is created on the main thread, so each timer tick runs update there, where
        // changing the ViewPager is allowed.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // page_position counts 1, 2, 3, 4, then resets to 0. With four texts, the value
                // after 3 equals size, and the next tick resets it.
                if (page_position ==swipeTexts.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
               if (vp_slider!=null) {
                   vp_slider.setCurrentItem(page_position, true);
                   vp_slider.setPageTransformer(true,  transformation);
               }

            }
        };

        timer = new Timer();
        // The first tick comes after 100 ms. Because it is posted to the main thread, it runs only
        // after onCreate has filled swipeTexts and set the adapter.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        swipeTexts.add("Enjoy Viewing Good Movies in TV - Caravan Promo Now");
        swipeTexts.add("Hot list Of Your Favorite Cinemas In Caravan Promo App");
        swipeTexts.add("Dont Miss out your Favorite Movie - Get timing from Caravan Promo App");
        swipeTexts.add("Watch your Favorite Movies Playing time from CaravanPromo App - Be Updated");

        HomeSliderPagerAdapter adapter=new HomeSliderPagerAdapter(HomepageTextSwipeActivity.this, swipeTexts);



       vp_slider.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks; without it the Timer thread would keep posting page
        // changes after the activity is destroyed.
        timer.cancel();
    }


}
