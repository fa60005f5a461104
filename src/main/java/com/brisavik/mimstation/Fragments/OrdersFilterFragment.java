/*
 * Inflates the subclass's layout, then places list("0") in R.id.ordersContainer. Each filter
 * method replaces that child with the list for its own status, "1" to "4". Subclasses choose only
 * the layout, which must contain ordersContainer, and the list fragment.
 */
package com.brisavik.mimstation.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavik.mimstation.R;

import butterknife.ButterKnife;

/**
 * A role's orders screen: its filter buttons show, below them, the role's orders of one status
 * ("0" is every order).
 */
abstract class OrdersFilterFragment extends Fragment {

    abstract int layout();

    abstract Fragment list(String status);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        ButterKnife.bind(this, view);
        show("0");
        return view;
    }

    private void show(String status) {
        // The replace is not added to the back stack, so Back leaves the whole screen instead of
        // undoing filter choices.
        getChildFragmentManager().beginTransaction().replace(R.id.ordersContainer, list(status)).commit();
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
