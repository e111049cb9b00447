/*
 * Shows one switch for the user's notification setting and saves it on request. On view creation
 * getNotification GETs the stored value and turns the switch on when it is "1". Switch changes
 * only update s_notification_status; tapping the save text sends that value through
 * updateNotification. Both requests repeat on a timeout while the fragment is added, and the queue
 * is stopped when the view is destroyed.
 */
package com.ralneza.tvpromo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    View view;
    Switch aSwitch;
    RelativeLayout animationRelative;
    String languageId = "";
    String uniqId = "";
    TextView tv_submit;
    /**
     * "1" or "0", kept in step with the switch by its listener, and sent as the notification query
     * value.
     */
    String s_notification_status = "0";
    SuportClass suportClass;
    SharedPrefsUtils sharedPrefsUtils;
    RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_notification, container, false);
        suportClass = new SuportClass(getActivity());
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        aSwitch = view.findViewById(R.id.switch_notification);
        tv_submit = view.findViewById(R.id.text_save_notification);
        // Registered before getNotification runs, so a setChecked(true) from that response also
        // sets the status to "1".
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    s_notification_status = "1";
                } else {
                    s_notification_status = "0";
                }
            }
        });
        // Created before getNotification, which adds its request to this queue.
        requestQueue = Volley.newRequestQueue(getActivity());
        getNotification();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNotification();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue made in onCreateView so pending callbacks are not delivered after the
        // view is gone.
        requestQueue.stop();
    }

    private void updateNotification() {
        // Uri.encode escapes the id for use in the query string; the status needs no escaping
        // since it is only "1" or "0".
        String url = "https://www.listings-service.example/Cpro/api/update_notification.php?notification=" + s_notification_status + "&unique_id=" + Uri.encode(uniqId);

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply can arrive after the fragment is detached, and the toast needs an
                // Activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    String data = new JSONObject(response).getString("response");
                    // Only the exact reply "success" shows a toast; other values are logged below
                    // with no message to the user.
                    if (data.equals("success")) {
                        Toast.makeText(getActivity(), "Updated successfully" , Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                     Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // Retries only when SuportClass maps the error to the timeout text and the
                // fragment is still added; each further timeout repeats the call.
                String errorConnection = suportClass.ErrorMessage1(error);
                if (isAdded() && errorConnection.equals("Connection TimeOut! Please check your internet connection.")) {
                    updateNotification();
                }
            }
        });
        requestQueue.add(request);
    }

    private void getNotification() {
        String url = "https://www.listings-service.example/Cpro/api/get_notification.php?unique_id=" + Uri.encode(uniqId);

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String data = new JSONObject(response).getString("response");
                    // Only "1" changes the switch; any other value leaves its layout default and
                    // the status at "0".
                    if (data.equals("1")) {
                        aSwitch.setChecked(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                     Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                String errorConnection = suportClass.ErrorMessage1(error);
                if (isAdded() && errorConnection.equals("Connection TimeOut! Please check your internet connection.")) {
                    getNotification();
                }
            }
        });
        requestQueue.add(request);
    }
}
