/*
 * Plugs the delivery agent layout and MyOrdersMandoopFragment into OrdersFilterFragment, which
 * builds a new list for each status it shows.
 */
package com.brisavik.mimstation.Fragments;

import android.support.v4.app.Fragment;

import com.brisavik.mimstation.R;

/**
 * A delivery agent's orders, by status.
 */
public class MyOrdersBerMadoopFragment extends OrdersFilterFragment {

    @Override
    int layout() {
        return R.layout.fragment_my_orders_ber_madoop;
    }

    @Override
    Fragment list(String status) {
        return MyOrdersMandoopFragment.newInstance(status);
    }
}
