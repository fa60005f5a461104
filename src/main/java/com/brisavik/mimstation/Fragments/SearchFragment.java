/*
 * Shows a fixed layout and nothing else. Both factories return a plain instance, the flag passed
 * to one is ignored, and onCreateView only inflates the home layout. No data is loaded, and
 * onViewCreated adds nothing beyond the base call.
 */
package com.brisavik.mimstation.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavik.mimstation.R;

public class SearchFragment extends Fragment {
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }
    public static SearchFragment newInstance(@SuppressWarnings("unused") boolean bool) {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

  }
}
