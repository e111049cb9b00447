/*
 * Lists the user's reminder programmes in a two-column grid, filled from a Volley request keyed by
 * the stored unique id. onCreateView inflates the favourites layout, relabels its title, reads ids
 * from SharedPrefsUtils, creates a request queue and starts the fetch. getMovie then parses the
 * response into MovieModel items and binds them through a RemainderAdapter, or shows the
 * empty-state text instead. onDestroyView stops the queue created in onCreateView. Two nested item
 * decorations handle grid spacing and line dividers.
 */
package com.ralneza.tvpromo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ralneza.tvpromo.R;
import com.ralneza.tvpromo.adapter.RemainderAdapter;
import com.ralneza.tvpromo.model.MovieModel;
import com.ralneza.tvpromo.util.SharedPrefsUtils;
import com.ralneza.tvpromo.util.SuportClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemainderFragment extends Fragment implements
        ViewPagerEx.OnPageChangeListener {
    private RecyclerView recyclerView;
    View view;
    SuportClass suportClass;
    SharedPrefsUtils sharedPrefsUtils;
    String languageId = "", uniqId = "";
    RelativeLayout animationRelative;
    TextView remainderTitle;
    TextView textView;
    SliderLayout sliderLayout;
    HashMap<String, Integer> Hash_file_maps;
    /**
     * Owned by this fragment: created in onCreateView and stopped in onDestroyView.
     */
    RequestQueue requestQueue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.favourit_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.favourite_list);
        remainderTitle = (TextView) view.findViewById(R.id.remainder_text);
        animationRelative = (RelativeLayout) view.findViewById(R.id.rela_animation);
        textView = (TextView) view.findViewById(R.id.rvlist1_empty);
        // The inflated layout is favourit_fragment, so its title text is replaced here.
        remainderTitle.setText("My Reminder Movies");

        suportClass = new SuportClass(getActivity());
        sharedPrefsUtils = new SharedPrefsUtils(getActivity());
        languageId = sharedPrefsUtils.getSetLanguage();
        uniqId = sharedPrefsUtils.getUniq_id();

        requestQueue = Volley.newRequestQueue(getActivity());
        // Must come after the SharedPrefsUtils reads, since the request URL is built from uniqId.
        getFavourites();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers, so no further queued requests are processed once the view
        // is destroyed.
        requestQueue.stop();
    }

    /**
     * Swaps the given fragment into frame_layout and records the change on the back stack under
     * mainStack, so Back returns to this screen. getActivity must not be null, so the fragment has
     * to be attached.
     */
    private void insertFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.addToBackStack("mainStack");
        fragmentTransaction.commit();
    }

    /**
     * Requests the reminder list for uniqId alone; the language id is not part of this query.
     */
    private void getFavourites() {

        String url = "https://www.promo-host.example/Cpro/api/remainder_list.php?unique_id=" + uniqId;

        // Volley's string request object
        StringRequest strReq = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers on the main thread, so getMovie may change views
                        // directly; the list it returns is not used here.
                        getMovie(response);
                        Log.i("ApprovMemberListState", "--->" + response);


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Log.isLoggable("getStateValueFromApi", Log.INFO)) {
                            Log.i("getStateValueFromApi", "Call to " + url + " failed"
                                    + error.toString());
                        }
                        // Hides the animation layout so a failed request does not leave it
                        // showing, then passes the error to SuportClass.ErrorMessage.
                        animationRelative.setVisibility(View.GONE);
                        suportClass.ErrorMessage(error);
                    }
                });

        requestQueue.add(strReq);

    }

    /**
     * Scales dp by the display density and rounds to whole pixels; for example, 8 dp at density
     * 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Parses the reminder response, updates the screen as a side effect and returns the items it
     * built. Any exception, including a missing key, is caught and logged, which leaves the views
     * as they were when it was thrown.
     */
    private List<MovieModel> getMovie(String response) {
        List<MovieModel> movieList = new ArrayList<>();

        try {
            Log.d("response tweed", response);
            JSONObject responce_object = new JSONObject(response);
            JSONObject object = responce_object.getJSONObject("response");
            String message = object.getString("message_code");

            // Only message_code "1" counts as success; any other code hides the animation and
            // shows the empty text.
            if (message.equals("1")) {
                JSONArray jsonArrayData = object.getJSONArray("data");
                // A first element that prints as null is treated as an empty list. An empty array
                // makes get(0) throw, which ends in the catch below.
                if (jsonArrayData.get(0).toString().equals("null")) {
                    recyclerView.setVisibility(View.GONE);
                    animationRelative.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i <= jsonArrayData.length() - 1; i++) {

                        JSONObject jsonobjectdata = jsonArrayData.getJSONObject(i);

                        String program_id = jsonobjectdata.getString("program_id");
                        String title = jsonobjectdata.getString("title");
                        String channel_logo = jsonobjectdata.getString("channel_logo");
                        String promo_image = jsonobjectdata.getString("promo_image");
                        String promo_date = jsonobjectdata.getString("promo_date");
                        // promo_time is optional and defaults to an empty string. Every other
                        // field must be present, or getString throws and ends the parse.
                        String promo_time = "";
                        if (jsonobjectdata.has("promo_time")) {
                            promo_time = jsonobjectdata.getString("promo_time");
                        }
                        String overall_rating = jsonobjectdata.getString("overall_rating");
                        String user_like_dislike = jsonobjectdata.getString("user_like_dislike");
                        String total_likes = jsonobjectdata.getString("total_likes");
                        String total_dislikes = jsonobjectdata.getString("total_dislikes");
                        String rating = jsonobjectdata.getString("rating");
                        String favourite = jsonobjectdata.getString("favourite");
                        String remainder = jsonobjectdata.getString("remainder");
                        String now_playing = jsonobjectdata.getString("now_playing");


                        MovieModel itemMovie = new MovieModel();
                        itemMovie.setId(program_id);
                        // A JSON null comes back from getString as the text "null", so such titles
                        // are left unset.
                        if (!title.matches("null") && title != null) {
                            itemMovie.setTitle(title);
                        }

                        itemMovie.setPromo_image(promo_image);

                        itemMovie.setTotal_likes(total_likes);
                        itemMovie.setTotal_dislikes(total_dislikes);
                        itemMovie.setOverall_rating(overall_rating);

                        itemMovie.setFavourite(favourite);
                        itemMovie.setPromo_date(promo_date);
                        itemMovie.setPromo_time(promo_time);
                        itemMovie.setChannel_logo(channel_logo);

                        // Each item gets the fixed label Movies on TV.
                        itemMovie.setTYPE_OF_COUNT("Movies on TV");

                        movieList.add(itemMovie);

                        // This block is rebuilt on every pass, so after the last item the adapter
                        // holds the full list and the animation layout is hidden.
                        RemainderAdapter adapter = new RemainderAdapter().setUsers(getActivity(), movieList);
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, suportClass.dpToPx(0), true));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        animationRelative.setVisibility(View.GONE);

                    }
                }
            } else {
                animationRelative.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("ApproveMember", e.getMessage());
        }
        return movieList;
    }

    /**
     * Required by ViewPagerEx.OnPageChangeListener; all three callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pads grid cells so that the gaps between columns are even. When includeEdge is set, the
     * outer edges also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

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

            if (includeEdge) {
                // Integer division rounds down. With spanCount 3 and spacing 10, column 1 gets
                // left 10-3=7 and right 20/3=6, and column 0's right of 3 plus that 7 still makes
                // 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, outer sides get 0 and each inner gutter is split: with the
                // numbers above, column 0 gets left 0 and right 5, and column 1 gets left 5 and
                // right 0. Rows after the first get a top gap instead of a bottom one.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Draws the line_divider drawable under every visible child, across the list's width inside
     * its padding.
     */
    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

}
