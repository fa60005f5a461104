/*
 * Hosts the home screen: a tabbed ViewPager of child pages, a search panel that swaps places with
 * the main panel, a cart button, and a badge that shows the cart count. onCreateView binds the
 * views, reads the account preferences and builds the pager adapter. onViewCreated attaches that
 * adapter to the pager and ties the tabs to it. setnumber refreshes the badge from
 * MainActivity.number and can only work once the view exists.
 */
package com.brisavik.mimstation.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavik.mimstation.Activity.CartActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.firstsplachActivity;
import com.brisavik.mimstation.Adapters.HomesAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.SimpleFragmentPagerAdapter;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    RecyclerView RecyclerMontagat;
    /**
     * Backsearch points this at firstsplachActivity.Large, which is the same list object, not a
     * copy.
     */
    List<List<montage>> montages;
    HomesAdapter homesAdapter;

    /** The cart badge of this fragment's view; null until the view is created. */
    TextView numberOfMontagat;
     ViewPager viewPager;
     TabLayout tabLayout;
    SimpleFragmentPagerAdapter adapter;



    SharedPreferences mSharedPreferences;

    @BindView(R.id.searchitems)
    SearchView EdSearch;



    @BindView(R.id.main)
    LinearLayout linearLayoutMain;

    @BindView(R.id.serch)
    LinearLayout linearLayoutSearch;

    public static HomeFragment newInstance(){
    return new HomeFragment();

}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this,view);
        numberOfMontagat=view.findViewById(R.id.numberOFMontagat);
        mSharedPreferences=getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);

        viewPager = view.findViewById(R.id.viewpager1);
        // Uses the child fragment manager, so the pager's pages are nested in this fragment and
        // follow its lifecycle.
        adapter = new SimpleFragmentPagerAdapter(getContext(), getChildFragmentManager());
        tabLayout = view.findViewById(R.id.sliding_tabs);



        return view;
    }



    @OnClick(R.id.search_icon)
    public void search(){

        // The two panels are always toggled as a pair, and INVISIBLE keeps the hidden one's space
        // in the layout.
        linearLayoutMain.setVisibility(View.INVISIBLE);
        linearLayoutSearch.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.backfromsearch)
    public void Backsearch(){
        linearLayoutMain.setVisibility(View.VISIBLE);
        linearLayoutSearch.setVisibility(View.INVISIBLE);
        montages=firstsplachActivity.Large;


    }
    @OnClick(R.id.cart)
    public void openCart(){
        startActivity(new Intent(getActivity(), CartActivity.class));

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager.setAdapter(adapter);
        // The tabs follow the pager: one tab for each page, titled by the adapter.
        tabLayout.setupWithViewPager(viewPager);
        loadData();

    }



    /**
     * Calling this before onCreateView throws a NullPointerException, because the badge view is
     * still null.
     */
    public void setnumber(){

        // A count of 0 hides the badge with GONE, so it takes no space; any other count is shown
        // as text, so 3 becomes "3".
        if (MainActivity.number ==0){


            numberOfMontagat.setVisibility(View.GONE);
        }else {
            numberOfMontagat.setVisibility(View.VISIBLE);
            numberOfMontagat.setText(String.valueOf(MainActivity.number));
        }

    }


    private void loadData() {
    }

    @Override
    public void onClick(View v) {

    }
}
