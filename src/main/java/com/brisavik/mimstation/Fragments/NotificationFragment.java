/*
 * Shows the signed-in account's notifications as a vertical list, with a text label in its place
 * when there are none or the reply cannot be read. onCreateView builds the views and reads the
 * account id from shared preferences, and onViewCreated attaches the list and starts the first
 * load. A swipe clears the list and loads again. Each load sends one Volley request through the
 * app's queue, and its listener appends notification texts to the list that the adapter shares.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Adapters.NotificationsAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.mynotifications.Datum;
import com.brisavik.mimstation.model.mynotifications.Mynotifications;
import com.brisavik.mimstation.volley.mynotifications;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    RecyclerView NotificationRecycler;
    /**
     * Backing list shared with notificationsAdapter. loadData appends to this same instance and
     * then tells the adapter to redraw, so it must not be replaced.
     */
    List<String> notifications;
    NotificationsAdapter notificationsAdapter;
    ProgressDialog progressDialog;
    TextView Txt;
    SharedPreferences mSharedPreferences;
    String id;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }
    /**
     * The flag is ignored, so both factories return a plain instance with no arguments.
     */
    public static NotificationFragment newInstance(@SuppressWarnings("unused") boolean bool) {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifiations, container, false);
        NotificationRecycler = root.findViewById(R.id.ReNotifications);
        notifications = new ArrayList<>();
        notificationsAdapter = new NotificationsAdapter(getContext(), notifications);
        progressDialog = new ProgressDialog(getContext());
        Txt = root.findViewById(R.id.notemty);
        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        // getInt falls back to 0 when no id is stored, and the request then carries "0".
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
        swipeRefreshLayout = root.findViewById(R.id.swipeRefresh);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // The adapter and layout manager are set before loadData, so the reply's
        // notifyDataSetChanged has a list to refresh.
        NotificationRecycler.setAdapter(notificationsAdapter);
        NotificationRecycler.setLayoutManager(layoutManager);
        loadData();
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clearing first stops a reload from appending a second copy of every notification.
            // The adapter is told at once, so the list empties while the request is in flight.
            notifications.clear();
            notificationsAdapter.notifyDataSetChanged();
            loadData();
        });
    }

    private void loadData(){
        mynotifications mynotifications = new mynotifications(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A true "message" flag leads to parsing the data. A false flag, or a missing
                    // or non-boolean one (which throws JSONException), ends in the empty label
                    // instead.
                    if (object.getBoolean("message")) {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        // Gson maps the same reply text onto the model to reach its entries, and
                        // only each entry's notification text is kept.
                        Mynotifications myNotifications = gson.fromJson(response, Mynotifications.class);
                        for (Datum datum : myNotifications.getData())
                            notifications.add(datum.getNotification());
                        notificationsAdapter.notifyDataSetChanged();
                        NotificationRecycler.setVisibility(View.VISIBLE);
                        Txt.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Every path resets the refresh spinner, so a pull that ends in an empty
                        // or unreadable reply does not spin on.
                        swipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        NotificationRecycler.setVisibility(View.INVISIBLE);
                        Txt.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    NotificationRecycler.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);
                }
            }
        }, id);
        // The request goes through the app's one request queue.
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(mynotifications);
    }
}
