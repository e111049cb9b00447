/*
 * Shows TV channels grouped by language: a vertical outer list with one row per language, and in
 * each row a three-column grid of that language's channels. onCreateView reads the stored language
 * and user id, creates this screen's Volley queue and starts the channel request. The response
 * handler parses the JSON into NewChannelModel groups of ChannelModel items, installs
 * CategoriesAdapter and hides the loading layout. The queue is created in onCreateView and stopped
 * in onDestroyView, so requests belong between those two calls. Request failures are reported to
 * the user as toasts.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.ChennalAdapter;
import com.ralneza.tvpromo.model.ChannelModel;
import com.ralneza.tvpromo.model.NewChannelModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChennalFragment extends Fragment {
    View view;
    RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    SharedPrefsUtils sharedPrefsUtils;
    RelativeLayout animationRelative;
    List<NewChannelModel> newChannelModelList;
    /**
     * Replaced by a fresh list for each language group during parsing, so the list created in
     * onCreateView is superseded once a group with ChannalList is read.
     */
    List<ChannelModel> channelModelsList;
    NewChannelModel newChannelModel;
    String languageId = "";
    String uniqId = "";
    RequestQueue requestQueue;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.chennal_feedback, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.chennal_list_recyclerview);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        channelModelsList = new ArrayList<>();
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();
        requestQueue = Volley.newRequestQueue(getActivity());
        getChennalMethod();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers, so requests still waiting when the view is torn down are
        // not processed for a destroyed view.
        requestQueue.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Converts density-independent pixels to whole pixels for the current display and rounds to
     * the nearest int. At density 2.0, 8dp gives 16px, and 0dp always gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Lists the channels grouped by language.
     */
    public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
        Context context;
        List<NewChannelModel> channelModelList;

        public CategoriesAdapter(Context context, List<NewChannelModel> channelModels) {
            this.context = context;
            this.channelModelList = channelModels;
        }

        @Override
        @NonNull
        public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_channel_row_new, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each bind builds a new ChennalAdapter and GridLayoutManager from this language's
            // channels, so a recycled row shows only the group now bound to it.
            NewChannelModel newChannelModel = channelModelList.get(position);
            holder.titile.setText(newChannelModel.getLanguageName());
            ChennalAdapter adapter = new ChennalAdapter().setUsers(getActivity(), newChannelModel.getChannelModelList());
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
            holder.recyclerViewChannels.setLayoutManager(mLayoutManager);
            // With span 1 and spacing dpToPx(0), every offset that GridSpacingItemDecoration
            // computes comes out as 0.
            holder.recyclerViewChannels.addItemDecoration(new GridSpacingItemDecoration(1,
                    dpToPx(0), true));
            holder.recyclerViewChannels.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewChannels.setAdapter(adapter);
            // Turning nested scrolling off lets the outer vertical list carry the scroll instead
            // of the inner grid.
            holder.recyclerViewChannels.setNestedScrollingEnabled(false);
        }

        @Override
        public int getItemCount() {
            return channelModelList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView titile;
            RecyclerView recyclerViewChannels;

            public ViewHolder(View view) {
                super(view);
                titile = (TextView) view.findViewById(R.id.text_langugae_name);
                recyclerViewChannels = (RecyclerView) view.findViewById(R.id.recyclerview_channels);
            }
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Used as a divisor and a modulus in getItemOffsets, so it must be nonzero.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // Edge mode splits the spacing so outer edges get full spacing and each inner gap
            // totals spacing. With 3 columns and spacing 30, integer division gives left/right of
            // 30/10, 20/20 and 10/30, so neighbouring gaps add up to 10+20 = 30. Items in the
            // first row also get top spacing, and every item gets bottom spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get nothing. With 3 columns and spacing 30 this
                // gives left/right of 0/20, 10/10 and 20/0. Top spacing goes only to rows after
                // the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Fetches the channel list for the stored user id and fills the outer list. The id is
     * URI-encoded so characters such as @ or + survive in the query. The request goes to the
     * screen's one request queue.
     */
    private void getChennalMethod() {
        String url = "https://api.tvlistings.example/Cpro/apiv1/channel_list.php?user_id=" + Uri.encode(uniqId);
        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("response tweed", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without Movie_List skips parsing but still hides the loading
                    // layout below.
                    if (jsonObject.has("Movie_List")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Movie_List");
                        newChannelModelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject resObject = jsonArray.getJSONObject(i);
                            newChannelModel = new NewChannelModel();
                            newChannelModel.setLanguageName(resObject.getString("language"));
                            // A group without ChannalList is still added to the outer list, but no
                            // channel list is set on it.
                            if (resObject.has("ChannalList")) {
                                JSONArray channelArray = resObject.getJSONArray("ChannalList");
                                // A new list per group keeps each language's channels separate.
                                // Reusing one list would merge all the groups into the same grid.
                                channelModelsList = new ArrayList<>();
                                for (int j = 0; j < channelArray.length(); j++) {
                                    JSONObject channelObj = channelArray.getJSONObject(j);
                                    // All five keys must be present. getString throws
                                    // JSONException for a missing key, and the catch below then
                                    // abandons the whole response, so no list is shown and the
                                    // loading layout stays visible. Only id, logo and name are
                                    // stored on the model.
                                    String id = channelObj.getString("id");
                                    String language_id = channelObj.getString("language_id");
                                    String language_name = channelObj.getString("language_name");
                                    String channel_logo = channelObj.getString("channel_logo");
                                    String channel_name = channelObj.getString("channel_name");
                                    ChannelModel channelModel = new ChannelModel();
                                    channelModel.setId(id);
                                    channelModel.setChannel_logo(channel_logo);
                                    channelModel.setChannel_name(channel_name);
                                    channelModelsList.add(channelModel);
                                }
                                newChannelModel.setChannelModelList(channelModelsList);
                            }
                            newChannelModelList.add(newChannelModel);
                        }
                        // An empty Movie_List leaves the outer RecyclerView without an adapter,
                        // though the loading layout is still hidden.
                        if (newChannelModelList.size() > 0) {
                            mAdapter = new CategoriesAdapter(getContext(), newChannelModelList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(mAdapter);

                        }
                    }
                    animationRelative.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("ApproveMember", e.getMessage());
                }
                Log.i("NowFragment", "--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A detached fragment has no activity to build a toast with, so the error is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // The failed URL is logged only when this tag allows info level.
                if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                    Log.i("getStateValueFromApi", "Call to " + url + " failed"
                            + error.toString());
                }
                // Each listed Volley error class maps to a short toast. The checks run in order,
                // so the first class that matches decides the message, and an error of any
                // unlisted class shows nothing.
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getActivity(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();

                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getActivity(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }

        });
        requestQueue.add(getRequest);
    }
}
