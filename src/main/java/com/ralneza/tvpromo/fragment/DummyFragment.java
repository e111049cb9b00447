/*
 * A tab page that inflates activity_home_fragment. newInstance stores the tab title in the
 * arguments bundle, and onCreate reads it back under the same key.
 */
package com.ralneza.tvpromo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralneza.tvpromo.R;

public class DummyFragment extends Fragment {
    private static final String TAB_TITLE = "tab_title";
    private View view;
    private String title;

    public static DummyFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TAB_TITLE, title);
        DummyFragment fragment = new DummyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance. A DummyFragment made with its bare
        // constructor has no arguments, and this line then throws NullPointerException.
        title = getArguments().getString(TAB_TITLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_home_fragment, container, false); // inflate our layout
        return view;
    }
}
