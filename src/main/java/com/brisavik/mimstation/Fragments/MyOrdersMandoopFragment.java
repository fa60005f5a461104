/*
 * Keeps the order rows in montages, shared by reference with MyOrdersMandoopAdapter, and loads
 * them through a Volley myorders request sent with the stored id, role and this instance's status.
 * A pull on the swipe layout clears the list, notifies the adapter and requests again, so a
 * refresh replaces the old rows rather than extending them. A row tap sends an orderinfo request
 * for that row's id and hands the parsed data to Initializer. From onResume to onPause the
 * fragment registers a listener on the application that opens familyplace with Initializer.data's
 * lat and lng.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.familyplace;
import com.brisavik.mimstation.Adapters.MyOrdersMandoopAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.MyOrders.Datum;
import com.brisavik.mimstation.model.MyOrders.Myorders;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.model.orderinfo.Orderinfo;
import com.brisavik.mimstation.volley.myorders;
import com.brisavik.mimstation.volley.orderinfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the stored account's orders for the newInstance status; pull-to-refresh reloads them, and
 * tapping a row fetches that order's details for Initializer, whose listener shows its place.
 */
public class MyOrdersMandoopFragment extends Fragment {
     /**
      * Created in onCreateView. Both the adapter and the click handler read this list, the handler
      * by position.
      */
     public List<montage> montages;
    public MyOrdersMandoopAdapter ordersAdapter;
    RecyclerView RecyclerMontagat;
    ProgressDialog progressDialog;
TextView Txt;
/**
 * Shows a spinner during a pull, and loadData's callback turns it off in all three outcomes.
 */
SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences mSharedPreferences;
    String id,role;
    /**
     * Comes from the arguments, is set once in onCreate, and is sent with every myorders request.
     */
    String status;
    /**
     * status goes in the fragment's arguments, so each instance keeps its own.
     */
    public static MyOrdersMandoopFragment newInstance(String status) {
        MyOrdersMandoopFragment fragment = new MyOrdersMandoopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are set only by newInstance, which this line requires.
        status = getArguments().getString("status");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_mandoop, container, false);
        RecyclerMontagat = view.findViewById(R.id.RemotagatmyOrderman);
         montages = new ArrayList<>();


        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
         // The int id is sent as text: 15 becomes "15", or "0" when none is stored, and role
         // defaults to "1".
         id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
         role = mSharedPreferences.getString(contants.role, "1");
        Txt=view.findViewById(R.id.textmandoopemty);
        // One dialog serves both loadData and the row-tap request, so a tap shows the title and
        // message that loadData set.
        progressDialog = new ProgressDialog(getActivity());
        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
         // The click callback gets the adapter position, which is used as an index into montages.
         ordersAdapter = new MyOrdersMandoopAdapter(getContext(), montages, new MyOrdersMandoopAdapter.ItemClickListener() {
             @Override
             public void onItemClick(View view, int position) {
                 progressDialog.show();
                 // Requests details for the tapped row's id, and the response is handled on the
                 // main thread.
                 orderinfo orderinfo = new orderinfo(response -> {
                     Gson gson = new Gson();
                     try {
                         JSONObject jsonObject = new JSONObject(response);
                         boolean message = jsonObject.getBoolean("message");
                         if (message) {
                             progressDialog.dismiss();
                             Orderinfo orderDetails = gson.fromJson(response, Orderinfo.class);
                             // Only a true message stores data in Initializer. A false message or
                             // bad JSON just dismisses the dialog and shows nothing.
                             Initializer.setdata(orderDetails.getData());
                         } else {
                             progressDialog.dismiss();
                         }
                     } catch (JSONException e) {
                         progressDialog.dismiss();
                         e.printStackTrace();
                     }
                 },montages.get(position).getId());
                 RequestQueue queue = Initializer.queue(getActivity());
                 queue.add(orderinfo);
             }
         });
        RecyclerMontagat.setAdapter(ordersAdapter);
        RecyclerMontagat.setLayoutManager(linearLayoutManager);


        // Clearing and notifying first empties the screen, and then loadData appends the fresh
        // result to the empty list.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            montages.clear();
            ordersAdapter.notifyDataSetChanged();
            loadData();
        });

        // The initial load, run after the adapter and layout manager are set.
        loadData();




    }

    /**
     * Appends to montages, so a caller that needs a clean list must clear it first, as the refresh
     * listener does.
     */
    private void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();
        myorders myorders = new myorders(response -> {
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean message = jsonObject.getBoolean("message");
                if (message) {
                    progressDialog.dismiss();
                    Myorders orders = gson.fromJson(response, Myorders.class);
                    for (Datum order : orders.getData()) {
                        // Only the id, item name, user name and price come from the order. The
                        // user name fills three slots and the item name fills two.
                        montage montage = new montage(order.getId().intValue(), order.getItemname(),
                                order.getUsername(), order.getUsername(), order.getUsername(),order.getItemname(), order.getPrice().toString(),true);

                        montages.add(montage);
                    }


                    ordersAdapter.notifyDataSetChanged();
                    // Restores the list and hides the empty text, since an earlier empty result on
                    // the same views may have swapped them.
                    RecyclerMontagat.setVisibility(View.VISIBLE);
                    Txt.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setRefreshing(false);


                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    RecyclerMontagat.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);



                }
            } catch (JSONException e) {
                // Malformed JSON or a missing message ends like an empty result: the spinner goes
                // off, the dialog closes and the empty text shows.
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                RecyclerMontagat.setVisibility(View.INVISIBLE);
                Txt.setVisibility(View.VISIBLE);
            }
        }, role,id,status);
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(myorders);
    }

    /**
     * Registering on resume and clearing on pause ties the listener, which calls startActivity on
     * this fragment, to the time the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // While the orders are shown, a fetched order's delivery place opens on the map.
        ((Initializer) getActivity().getApplication()).setListener(() -> startActivity(new Intent(getActivity(), familyplace.class)
                .putExtra("lat", Initializer.data.getLat()).putExtra("lng", Initializer.data.getLng())));
    }

    /**
     * Clearing the listener stops a later call from starting familyplace out of a paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((Initializer) getActivity().getApplication()).setListener(null);
    }

    /**
     * Requires onViewCreated to have run; otherwise ordersAdapter is null.
     */
    public void refreshItems() {
                        // Notify adapter with appropriate notify methods
                        ordersAdapter.notifyDataSetChanged();
    }

}
