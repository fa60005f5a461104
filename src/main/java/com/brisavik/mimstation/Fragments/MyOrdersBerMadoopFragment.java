package com.brisavik.mimstation.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavik.mimstation.R;

import butterknife.ButterKnife;

/**
 * A delivery agent's orders: the filter buttons show, below them, the orders of one status ("0" is every order).
 */
public class MyOrdersBerMadoopFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders_ber_madoop, container, false);
        ButterKnife.bind(this, view);
        show("0");
        return view;
    }

    private void show(String status) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ordersContainer, MyOrdersMandoopFragment.newInstance(status)).commit();
    }

    void all() {
        show("0");
    }

    void Btreach() {
        show("1");
    }

    void BtRejected() {
        show("2");
    }

    void BtFinish() {
        show("3");
    }

    void BtReicived() {
        show("4");
    }
}
