/*
 * Shows one status's orders for the account stored in shared preferences, fetched with a Volley
 * myorders request and parsed with Gson into montage rows. The rows live in montages, the same
 * list handed to MyorderFamilyAdapter, so loadData fills that list and then notifies the adapter.
 * The lifecycle order matters: onCreate reads status, onCreateView finds the views, reads id and
 * role and creates the list and dialog, and onViewCreated builds the adapter before calling
 * loadData. A false message or an unparsable reply hides the list and shows an empty-state text
 * instead.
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
import com.brisavik.mimstation.Adapters.MyorderFamilyAdapter;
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

public class MyOrdersFamFragment extends Fragment {
     /**
      * Created in onCreateView and shared by reference with the adapter, which reads its rows from
      * this list.
      */
     public List<montage> montages;
 public MyorderFamilyAdapter ordersAdapter;
 RecyclerView RecyclerMontagat;
    ProgressDialog progressDialog;
    public String status;
    TextView Txt;
    SharedPreferences mSharedPreferences;
    /**
     * Both are sent with every request and both come from shared preferences in onCreateView.
     */
    String id,role;
    /**
     * status goes in the fragment's arguments, so each instance, recreated ones too, keeps its own.
     */
    public static MyOrdersFamFragment newInstance(String status) {
        MyOrdersFamFragment fragment = new MyOrdersFamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are set only by newInstance, so the fragment must be created through it.
        status = getArguments().getString("status");


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_family, container, false);
        RecyclerMontagat = view.findViewById(R.id.RemotagatmyOrderfam);
        Txt = view.findViewById(R.id.famemptytxxt);
        // A fresh list for each view creation, so a recreated view starts empty until loadData
        // refills it.
        montages = new ArrayList<>();
        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
         // The id is stored as an int and sent as text, for example 42 becomes "42". With no
         // stored account it is "0", and role falls back to "1".
         id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
         role = mSharedPreferences.getString(contants.role, "1");
        progressDialog = new ProgressDialog(getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
         ordersAdapter = new MyorderFamilyAdapter(getContext(), montages, status);
        RecyclerMontagat.setAdapter(ordersAdapter);
        RecyclerMontagat.setLayoutManager(linearLayoutManager);
// Runs after the adapter exists, because the response callback notifies ordersAdapter.
loadData();
    }

    /**
     * Volley calls the listener later on the main thread. Rows are appended to montages without
     * clearing it first.
     */
    public void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();
        myorders myorders = new myorders(response -> {
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-boolean message throws JSONException and lands in the catch
                // below, the same as malformed JSON.
                boolean message = jsonObject.getBoolean("message");
                if (message) {
                    progressDialog.dismiss();
                    Myorders myorder = gson.fromJson(response, Myorders.class);
                    List<Datum> info=myorder.getData();
                    for (int i = 0; i<info.size(); i++) {
                        // Each row takes the first image of the item as its picture, if it has one.
                        montage montage=new montage(info.get(i).getItemname(),info.get(i).getUsername(),
                                info.get(i).getDate(),""
                                ,info.get(i).getItemimgs().isEmpty() ? "" : info.get(i).getItemimgs().get(0).getImage(),info.get(i).getPrice().toString(),
                                info.get(i).getStatus(),info.get(i).getId().toString(),info.get(i).getFamily_id().intValue(),true,true);
                        // Price and order id pass as text and the family id as an int, and every
                        // row carries two true flags.
                        montages.add(montage);
                    }
                    // One notify after the loop redraws all of the appended rows at once.
                    ordersAdapter.notifyDataSetChanged();

                } else {
                    progressDialog.dismiss();
                    // INVISIBLE hides the list but keeps its layout space while the empty text
                    // shows.
                    RecyclerMontagat.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);



                }
            } catch (JSONException e) {
                progressDialog.dismiss();
                RecyclerMontagat.setVisibility(View.INVISIBLE);
                Txt.setVisibility(View.VISIBLE);
            }
        }, role,id,status );
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(myorders);
    }
    /**
     * Works on this instance's adapter; before onViewCreated has run it is null.
     */
    public void refreshItems() {
                        // Notify adapter with appropriate notify methods
                        ordersAdapter.notifyDataSetChanged();
    }




}
