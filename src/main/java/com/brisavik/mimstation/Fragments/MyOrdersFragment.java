/*
 * Lists the orders of one status for the account in shared preferences, requesting them with a
 * Volley myorders request and turning each Gson-parsed Datum into a montage row. The rows are
 * appended to montages, the list MyOrdersAdapter was built on, and then the adapter is notified.
 * The views, id, role and dialog are set up in onCreateView, so onViewCreated must follow it
 * before loadData runs. A false message or a JSON error shows the empty-state text in place of the
 * list.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Adapters.MyOrdersAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.MyOrders.Datum;
import com.brisavik.mimstation.model.MyOrders.Myorders;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.myorders;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersFragment extends Fragment {
     /**
      * Given to MyOrdersAdapter by reference, and loadData fills this same list.
      */
     public List<montage> montages;



    RecyclerView RecyclerMontagat;
    ProgressDialog progressDialog;
    TextView Txt;
    SharedPreferences mSharedPreferences;
    String id,role;
    /**
     * Read from the arguments in onCreate and passed unchanged as the request's status filter.
     */
    String status;
    MyOrdersAdapter ordersAdapter;
    /**
     * status goes in the fragment's arguments, so each instance's requests filter on its own.
     */
    public static MyOrdersFragment newInstance(String status) {
        MyOrdersFragment fragment = new MyOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment is built through newInstance, so it must be
        // created that way.
        status = getArguments().getString("status");


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        RecyclerMontagat = view.findViewById(R.id.RemotagatmyOrder);
         // A new list on each view creation, so a rebuilt view shows no stale rows.
         montages = new ArrayList<>();
         Txt=view.findViewById(R.id.myorderempty);
        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
         // Stored as an int and sent as a string: 7 becomes "7", and no stored value gives "0".
         id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
         role = mSharedPreferences.getString(contants.role, "1");
        progressDialog = new ProgressDialog(getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
         // The adapter gets no status and reads its rows only from montages.
         ordersAdapter = new MyOrdersAdapter(getContext(), montages);
        RecyclerMontagat.setAdapter(ordersAdapter);
        RecyclerMontagat.setLayoutManager(linearLayoutManager);
        // Must come after setAdapter, because the response callback calls ordersAdapter.
        loadData();
    }
    /**
     * Shows the dialog, queues the request and returns. The callback appends to montages without
     * clearing it.
     */
    private void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();
        myorders myorders = new myorders(response -> {
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Throws JSONException if message is absent or not a boolean, and the catch treats
                // that like an empty result.
                boolean message = jsonObject.getBoolean("message");
                if (message) {
                    progressDialog.dismiss();
                    Myorders orders = gson.fromJson(response, Myorders.class);
                    for (Datum order : orders.getData()) {
                        // The first image becomes the row picture, or "" when the item has none.
                        // The order id and family id pass as strings, with a false flag.
                        montage montage = new montage(order.getItemname(), order.getUsername(),
                                order.getDate(), "", order.getItemimgs().isEmpty() ? "" : order.getItemimgs().get(0).getImage(), order.getPrice().toString(), order.getStatus(),
                                order.getId().toString(), order.getFamily_id().toString(),false);
                        montages.add(montage);
                    }

                    // A single notify after all of the rows are added.
                    ordersAdapter.notifyDataSetChanged();

                } else {
                    progressDialog.dismiss();
                    // INVISIBLE keeps the list's space in the layout while Txt shows.
                    RecyclerMontagat.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);



                }
            } catch (JSONException e) {
                progressDialog.dismiss();
                RecyclerMontagat.setVisibility(View.INVISIBLE);
                Txt.setVisibility(View.VISIBLE);
            }
        }, role,id,status);
        // Initializer.queue supplies the queue from the activity, and add starts the request
        // asynchronously.
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(myorders);
    }
    /**
     * Needs onViewCreated to have run; ordersAdapter belongs to this instance's view.
     */
    public void refreshItems() {
                         // Notify adapter with appropriate notify methods
                        ordersAdapter.notifyDataSetChanged();
    }

}
