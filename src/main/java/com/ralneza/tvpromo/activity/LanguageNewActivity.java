/*
 * Lets the user pick one of thirteen languages, records the choice and hands off to the content
 * screen. onCreate inflates activity_language_new, binds each label by view id and attaches a
 * click handler. Each handler writes a numeric id string and a display name through
 * SharedPrefsUtils, adds the name to the Intent under "name", starts DisplayLanguageContentActivty
 * and then finishes this activity. The handlers share the preferences helper, which must exist
 * before any click, so onCreate creates it before setting the listeners.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.util.Session;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.Map;

/**
 * Larger language picker with thirteen labels. Ids "1" to "6" repeat LanguagActivity's pairs for
 * the same names, and "7" to "13" exist only here. Every handler calls finish() after starting the
 * next screen, so Back skips this picker.
 */
public class LanguageNewActivity extends AppCompatActivity {

    ListView listView;

    Button procedd;
    Session session;
    Map<String, String> stateList = null;
    TextView english;
    TextView hindi;
    TextView kannada;
    TextView malaiyalam;
    TextView tamil;
    /**
     * Telugu plus the seven labels whose ids exist only in this picker.
     */
    TextView telugu,bengali,marathi,urdu,gujarathi,odia,punjabi,assamese;
    String lang;

    SharedPrefsUtils sharedPrefsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_new);
        english=(TextView)findViewById(R.id.english);
        hindi=(TextView)findViewById(R.id.hindi);
        kannada=(TextView)findViewById(R.id.kannada);
        malaiyalam=(TextView)findViewById(R.id.malaiyalam);
        tamil=(TextView)findViewById(R.id.tamil);
        telugu=(TextView)findViewById(R.id.telugu);
        bengali=(TextView)findViewById(R.id.bengali);
        marathi=(TextView)findViewById(R.id.marathi);
        urdu=(TextView)findViewById(R.id.urdu);
        // Field, view id and stored name are spelled differently here: gujarathi, R.id.gujarati
        // and "Gujarati"; the id used must match the one in the layout.
        gujarathi=(TextView)findViewById(R.id.gujarati);
        odia=(TextView)findViewById(R.id.odia);
        punjabi=(TextView)findViewById(R.id.punjabi);
        // The Assamese label is bound through the view id assami, so renaming that layout id means
        // changing this lookup too.
        assamese=(TextView)findViewById(R.id.assami);

        // Built before the listeners below, which use it only when clicked.
        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        sharedPrefsUtils.getUniq_id();

        english.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               // The name passed as the "name" extra is the same string stored with
               // setLanguagName, so both carry one value.
               Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);

                i.putExtra("name","English");
                // English is "2" here as in LanguagActivity, so a stored id means the same
                // language whichever picker saved it.
                sharedPrefsUtils.setSetLanguage("2");
                sharedPrefsUtils.setLanguagName("English");
                startActivity(i);
                    // startActivity only queues the launch, so calling finish right after it still
                    // opens the new screen; the preferences are already written before either
                    // call.
                    finish();

            }
        });

        hindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Hindi");
                // Hindi takes "6", the last of the six ids shared with the other picker, even
                // though it is listed second.
                sharedPrefsUtils.setSetLanguage("6");
                sharedPrefsUtils.setLanguagName("Hindi");
                startActivity(i);
                finish();

            }
        });

        kannada.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Kannada");
                sharedPrefsUtils.setSetLanguage("5");
                sharedPrefsUtils.setLanguagName("Kannada");
                startActivity(i);
                finish();

            }
        });

        malaiyalam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Malayalam");
                sharedPrefsUtils.setSetLanguage("3");
                sharedPrefsUtils.setLanguagName("Malayalam");
                startActivity(i);
                finish();

            }
        });

        tamil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Tamil");
                sharedPrefsUtils.setSetLanguage("1");
                sharedPrefsUtils.setLanguagName("Tamil");
                startActivity(i);
                finish();

            }
        });

        telugu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Telugu");
                sharedPrefsUtils.setSetLanguage("4");
                sharedPrefsUtils.setLanguagName("Telugu");

                startActivity(i);
                finish();

            }
        });
        // The seven handlers from here on keep the order of the first six: build the Intent, store
        // id and name, launch, finish.
        bengali.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Bengali");
                // Bengali takes "7", the first id beyond the shared six; from here the ids rise in
                // label order up to Assamese at "13".
                sharedPrefsUtils.setSetLanguage("7");
                sharedPrefsUtils.setLanguagName("Bengali");
                startActivity(i);
                    finish();

            }
        });
        marathi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Marathi");
                sharedPrefsUtils.setSetLanguage("8");
                sharedPrefsUtils.setLanguagName("Marathi");

                startActivity(i);
                finish();

            }
        });
        urdu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Urdu");
                sharedPrefsUtils.setSetLanguage("9");
                sharedPrefsUtils.setLanguagName("Urdu");

                startActivity(i);
                finish();

            }
        });
        gujarathi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Gujarati");
                // From here on ids have two digits; they are passed as strings, so "10" goes to
                // the helper as those two characters, not as a number.
                sharedPrefsUtils.setSetLanguage("10");
                sharedPrefsUtils.setLanguagName("Gujarati");

                startActivity(i);
                finish();

            }
        });
        odia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Odia");
                sharedPrefsUtils.setSetLanguage("11");
                sharedPrefsUtils.setLanguagName("Odia");
                startActivity(i);
                finish();

            }
        });
        punjabi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Punjabi");
                sharedPrefsUtils.setSetLanguage("12");
                sharedPrefsUtils.setLanguagName("Punjabi");

                startActivity(i);
                finish();

            }
        });
        assamese.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguageNewActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Assamese");
                // Assamese at "13" is the highest id either picker writes.
                sharedPrefsUtils.setSetLanguage("13");
                sharedPrefsUtils.setLanguagName("Assamese");
                startActivity(i);
                finish();

            }
        });

    }

}
