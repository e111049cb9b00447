/*
 * Shows a short confirmation for the language chosen on the previous screen, then moves on to the
 * home screen. onCreate reads the "name" extra and compares it against a fixed set of language
 * names. A matching name sets the title, a message, an image and a card background colour. A name
 * that matches none of them leaves the layout as inflated. A background thread then waits 2.5
 * seconds, finishes this activity and starts HomeActivity, so the screen acts as a timed
 * interstitial.
 */
package com.ralneza.tvpromo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.HomeActivity;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

public class DisplayLanguageContentActivty extends AppCompatActivity {
    TextView langTitle,lagContent;
    ImageView langImage,backArrowIcon;
    CardView card;
    SharedPrefsUtils sharedPrefsUtils;

    /**
     * The lint suppression covers colour handling in this method. The card colours themselves are
     * set from parsed hex strings, not colour resources.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_language_content_activty);
        langTitle=findViewById(R.id.lan_title);
        lagContent=findViewById(R.id.lan_content);
        langImage=findViewById(R.id.lang_image);
        card=findViewById(R.id.cardview);
        sharedPrefsUtils=new SharedPrefsUtils(getApplicationContext());
      String uniqId=  sharedPrefsUtils.getUniq_id();
        backArrowIcon=findViewById(R.id.back_arrow);
        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The name must be one of the exact, case-sensitive strings below. For example, "english"
        // matches no branch and leaves the default title, text and image.
        Intent intent=getIntent();
        if (intent!=null){
           final String name=intent.getStringExtra("name");
           // Each branch sets the same message text with the name inserted, differing only in
           // image and card colour. Colours repeat in a cycle, so English, Bengali and Assamese
           // share one colour.
           if (name.equals("English")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.english);
               card.setCardBackgroundColor(Color.parseColor("#004274"));
           }
           else if (name.equals("Hindi")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.hindi);
               card.setCardBackgroundColor(Color.parseColor("#7e4c85"));
           }
           else if (name.equals("Kannada")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.kannada);
               card.setCardBackgroundColor(Color.parseColor("#dc1c63"));
           }
           else if (name.equals("Malayalam")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.malayalam);
               card.setCardBackgroundColor(Color.parseColor("#1ba261"));
           }
           else if (name.equals("Tamil")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.tamil);
               card.setCardBackgroundColor(Color.parseColor("#fea501"));
           }

           else if (name.equals("Telugu")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.tamil);
               card.setCardBackgroundColor(Color.parseColor("#624bfe"));
           }
           else if (name.equals("Bengali")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               // Languages from Bengali onward all use the promoloading drawable as their image.
               langImage.setImageResource(R.drawable.promoloading);
               card.setCardBackgroundColor(Color.parseColor("#004274"));
           }
           else if (name.equals("Marathi")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.promoloading);
               card.setCardBackgroundColor(Color.parseColor("#7e4c85"));
           }
           else if (name.equals("Urdu")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.promoloading);
               card.setCardBackgroundColor(Color.parseColor("#dc1c63"));
           }
           else if (name.equals("Gujarati")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.promoloading);
               card.setCardBackgroundColor(Color.parseColor("#1ba261"));
           }
           else if (name.equals("Odia")){
               langTitle.setText(name);
               lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
               langImage.setImageResource(R.drawable.promoloading);
               card.setCardBackgroundColor(Color.parseColor("#fea501"));
           }
           else if (name.equals("Punjabi")){
                langTitle.setText(name);
                lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
                langImage.setImageResource(R.drawable.promoloading);
                card.setCardBackgroundColor(Color.parseColor("#624bfe"));
           }

           else if (name.equals("Assamese")){
                langTitle.setText(name);
                lagContent.setText("You are selected "+name+" language,Now You can see Movies on TV from your related languages");
                langImage.setImageResource(R.drawable.promoloading);
                card.setCardBackgroundColor(Color.parseColor("#004274"));
           }

        }

        // The delay runs on a separate thread so that the main thread stays free to draw the
        // confirmation while the wait passes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Show the selected language briefly, then open the home screen
                try {
                    // The 2500 ms pause is how long the confirmation stays visible before
                    // navigation.
                    Thread.sleep(2500);
                    Intent intent=new Intent(DisplayLanguageContentActivty.this, HomeActivity.class);
                    // finish only marks the activity to close, so startActivity afterwards still
                    // launches HomeActivity from this context.
                    finish();
                    startActivity(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
