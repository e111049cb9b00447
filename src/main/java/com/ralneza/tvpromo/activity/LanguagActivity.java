/*
 * Lets the user pick one of six languages and opens the content screen for it. Each label's click
 * handler writes a numeric id string and a display name through SharedPrefsUtils, puts the same
 * name into the Intent under "name", then starts DisplayLanguageContentActivty, leaving this
 * screen on the back stack. A separate path requests a language list over HTTP with Volley. It
 * turns the JSON reply into DataModel items and an id-to-name map, and hands both to a
 * DropDownListAdapter set on listView.
 */
package com.ralneza.tvpromo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.DropDownListAdapter;
import com.ralneza.tvpromo.model.DataModel;
import com.ralneza.tvpromo.util.Session;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanguagActivity extends AppCompatActivity {

    ListView listView;

    Button procedd;
    Session session;
    /**
     * Id-to-name map that getLanguList fills alongside the DataModel list and passes with it to
     * the adapter.
     */
    Map<String, String> stateList = null;
    TextView english;
    TextView hindi;
    TextView kannada;
    TextView malaiyalam;
    TextView tamil;
    TextView telugu;
    String lang;

    /**
     * Created in onCreate before any listener is attached, and written by every click handler to
     * record the chosen language.
     */
    SharedPrefsUtils sharedPrefsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);
        // These lookups must follow setContentView, since findViewById searches the layout that
        // call inflated.
        english=(TextView)findViewById(R.id.english);
        hindi=(TextView)findViewById(R.id.hindi);
        kannada=(TextView)findViewById(R.id.kannada);
        malaiyalam=(TextView)findViewById(R.id.malaiyalam);
        tamil=(TextView)findViewById(R.id.tamil);
        telugu=(TextView)findViewById(R.id.telugu);

        sharedPrefsUtils = new SharedPrefsUtils(getApplicationContext());
        sharedPrefsUtils.getUniq_id();

        english.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               // Each handler runs the same steps in the same order: build the Intent, store the
               // id and name, then launch; only the strings differ.
               Intent i=new Intent(LanguagActivity.this,DisplayLanguageContentActivty.class);

                i.putExtra("name","English");
                // Ids here are fixed strings and do not follow label order: Tamil 1, English 2,
                // Malayalam 3, Telugu 4, Kannada 5, Hindi 6.
                sharedPrefsUtils.setSetLanguage("2");
                sharedPrefsUtils.setLanguagName("English");
                startActivity(i);

            }
        });

        hindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguagActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Hindi");
                sharedPrefsUtils.setSetLanguage("6");
                sharedPrefsUtils.setLanguagName("Hindi");
                startActivity(i);

            }
        });

        kannada.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguagActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Kannada");
                sharedPrefsUtils.setSetLanguage("5");
                sharedPrefsUtils.setLanguagName("Kannada");
                startActivity(i);

            }
        });

        malaiyalam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguagActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Malayalam");
                sharedPrefsUtils.setSetLanguage("3");
                sharedPrefsUtils.setLanguagName("Malayalam");
                startActivity(i);

            }
        });

        tamil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguagActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Tamil");
                sharedPrefsUtils.setSetLanguage("1");
                sharedPrefsUtils.setLanguagName("Tamil");
                startActivity(i);

            }
        });

        telugu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(LanguagActivity.this,DisplayLanguageContentActivty.class);
                i.putExtra("name","Telugu");
                sharedPrefsUtils.setSetLanguage("4");
                sharedPrefsUtils.setLanguagName("Telugu");

                startActivity(i);

            }
        });

    }

    // Fetches the language list from the server and fills the drop-down list with it.
    private void getLanguge(){
        // Volley delivers both callbacks on the main thread, which lets onResponse go on to set
        // the list adapter directly.
        StringRequest myReq = new StringRequest("http://api.example/tvpromo/api/language.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getLanguList(response);
                        Log.i("ApprovMemberListState", "--->" + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure is written only when the tag passes the Log.isLoggable check
                        // at INFO level.
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to http://api.example/tvpromo/api/language.php failed" + error.toString());
                        }
                    }
                }
        );
        // A new RequestQueue is made on each call.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(myReq);
    }
    /**
     * Expects a JSON object whose "response" array holds objects with string fields "id" and
     * "language". For example, {"response":[{"id":"1","language":"Tamil"}]} yields one DataModel
     * with iid "1" and name "Tamil" and the map entry 1 -> Tamil. If an id repeats, the map keeps
     * the later name while the list keeps both entries. Any parse failure is logged and leaves the
     * adapter unset, and the method returns whatever items were added before it.
     */
    private List<DataModel> getLanguList (String response){
        DataModel languageModel;
        List<DataModel> languageList = new ArrayList<>();
        String name,id;
        try {
            Log.d("response lang",response);
            JSONObject responseObject = new JSONObject(response);
            JSONArray languageArray = responseObject.getJSONArray("response");
            for (int i = 0; i < languageArray.length(); i++) {
                JSONObject languageObject = languageArray.getJSONObject(i);
                id = languageObject.getString("id");
                name = languageObject.getString("language");
                stateList.put(id, name);
                languageModel = new DataModel();
                languageModel.setIid(id);
                languageModel.setName(name);
                languageList.add(languageModel);
            }
            DropDownListAdapter adapter = new DropDownListAdapter(LanguagActivity.this, R.layout.drop_down_language, languageList,stateList);
            listView.setAdapter(adapter);
        }
        catch (Exception e){
            Log.e("lang",e.getMessage());
        }

        return languageList;
    }



}
