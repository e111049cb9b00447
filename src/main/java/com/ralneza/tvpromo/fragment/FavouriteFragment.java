/*
 * Lists the movies returned for the stored unique id as favourites, in a two-column grid.
 * onCreateView inflates the layout, reads the unique id and calls getFavourites, whose success
 * listener hands the raw reply to getMovie. getMovie parses as many items as it can into
 * MovieModel, then shows either the grid through FavouriteAdapter or the empty text, and hides the
 * loading overlay. A failed request is logged and passed to SuportClass.ErrorMessage, and getMovie
 * does not run then.
 */
package com.ralneza.tvpromo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.FavouriteAdapter;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavouriteFragment extends Fragment {
    private RecyclerView recyclerView;
    View view;
    SuportClass suportClass;
    /**
     * Empty until onCreateView reads it from SharedPrefsUtils; it is the request's only parameter.
     */
    String uniqId = "";
    /**
     * Loading overlay, hidden at the end of getMovie.
     */
    RelativeLayout animationRelative;
    /**
     * Empty-list text, shown when getMovie ends with no items.
     */
    TextView textView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.favourit_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.favourite_list);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        textView = (TextView) view.findViewById(R.id.rvlist1_empty);
        ((TextView) view.findViewById(R.id.remainder_text)).setText("My Favourite Movies");
        // Two columns; the adapter is set only after the reply is parsed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        suportClass = new SuportClass(getActivity());
        uniqId = new SharedPrefsUtils(getActivity()).getUniq_id();

        // Runs on every onCreateView, so each new view of this fragment fetches the list again.
        getFavourites();
        return view;
    }

    private void getFavourites() {
        // A GET carrying only the unique id.
        final String url = "http://www.promo-host.example/Cpro/api/favourite_list.php?unique_id=" + uniqId;
        StringRequest strReq = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // All parsing and view changes happen in getMovie.
                getMovie(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed" + error.toString());
                }
                // Called after the log line, whether or not INFO logging is on.
                suportClass.ErrorMessage(error);
            }
        });
        Volley.newRequestQueue(getActivity()).add(strReq);
    }

    private void getMovie(String response) {
        // Created outside the try so that items parsed before a failure still reach the view.
        List<MovieModel> movieList = new ArrayList<>();
        try {
            // The reply wraps everything in a "response" object; a body without it throws and
            // leaves the list empty.
            JSONObject object = new JSONObject(response).getJSONObject("response");
            // getString turns a numeric 1 into "1", so both forms match; any other code leaves the
            // list empty.
            if (object.getString("message_code").equals("1")) {
                JSONArray jsonArrayData = object.getJSONArray("data");
                for (int i = 0; i < jsonArrayData.length(); i++) {
                    // Entries that are JSON null, whose toString is "null", are skipped instead of
                    // failing in getJSONObject; a string "null" is skipped as well.
                    if (jsonArrayData.get(i).toString().equals("null")) {
                        continue;
                    }
                    JSONObject jsonobjectdata = jsonArrayData.getJSONObject(i);
                    MovieModel itemMovie = new MovieModel();
                    itemMovie.setId(jsonobjectdata.getString("program_id"));
                    itemMovie.setTitle(jsonobjectdata.getString("title"));
                    itemMovie.setChannel_logo(jsonobjectdata.getString("channel_logo"));
                    itemMovie.setPromo_image(jsonobjectdata.getString("promo_image"));
                    itemMovie.setPromo_date(jsonobjectdata.getString("promo_date"));
                    // optString returns "" when promo_time is absent, so this is the one field
                    // that may be missing without ending the parse.
                    itemMovie.setPromo_time(jsonobjectdata.optString("promo_time"));
                    itemMovie.setOverall_rating(jsonobjectdata.getString("overall_rating"));
                    itemMovie.setTotal_likes(jsonobjectdata.getString("total_likes"));
                    itemMovie.setTotal_dislikes(jsonobjectdata.getString("total_dislikes"));
                    itemMovie.setFavourite(jsonobjectdata.getString("favourite"));
                    movieList.add(itemMovie);
                }
            }
        } catch (Exception e) {
            // Any parse failure ends the loop here and keeps the items added so far: with three
            // entries where the second lacks "title", only the first is shown.
            Log.e("FavouriteFragment", "" + e.getMessage());
        }
        // Zero items, whether from a code other than "1" or from a failure on the first entry,
        // take the else branch.
        if (movieList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new FavouriteAdapter().setUsers(getActivity(), movieList));
        } else {
            // The grid is hidden so only the empty text remains.
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        // Reached after every reply that gets here, because the catch above takes any Exception.
        animationRelative.setVisibility(View.GONE);
    }
}
