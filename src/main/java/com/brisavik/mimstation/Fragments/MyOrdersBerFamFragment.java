/*
 * Plugs the family layout and MyOrdersFamFragment into OrdersFilterFragment, which builds a new
 * list for each status it shows.
 */
package com.brisavik.mimstation.Fragments;

import android.support.v4.app.Fragment;

import com.brisavik.mimstation.R;

/**
 * A family's orders, by status.
 */
public class MyOrdersBerFamFragment extends OrdersFilterFragment {

    @Override
    int layout() {
        return R.layout.fragment_my_orders_ber_fam;
    }

    @Override
    Fragment list(String status) {
        return MyOrdersFamFragment.newInstance(status);
    }
}
