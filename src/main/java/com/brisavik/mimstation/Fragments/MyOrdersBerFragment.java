/*
 * Plugs the customer layout and MyOrdersFragment into OrdersFilterFragment, which builds a new
 * list for each status it shows.
 */
package com.brisavik.mimstation.Fragments;

import android.support.v4.app.Fragment;

import com.brisavik.mimstation.R;

/**
 * A customer's orders, by status.
 */
public class MyOrdersBerFragment extends OrdersFilterFragment {

    @Override
    int layout() {
        return R.layout.fragment_my_orders_ber;
    }

    @Override
    Fragment list(String status) {
        return MyOrdersFragment.newInstance(status);
    }
}
