/*
 * Shows the signed-in account's name, city and picture from shared preferences, a map, and a list
 * of notification texts fetched from the server. onCreate binds the views, asks for the map
 * asynchronously, sets up the adapter over the notifications list, fills the header and then calls
 * loadData. loadData shows a progress dialog and sends a mynotifications request keyed by the
 * stored id. Its handler either appends each notification string and refreshes the adapter, or
 * hides the list and shows the empty-state text. onMapReady runs whenever the map fragment is
 * ready, independent of the request.
 */
package com.brisavik.mimstation.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Adapters.NotificationsAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.mynotifications.Datum;
import com.brisavik.mimstation.model.mynotifications.Mynotifications;
import com.brisavik.mimstation.volley.mynotifications;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMandoopActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.Renotification)
    RecyclerView ReAccount;
    /**
     * The same list is held by the adapter and filled by onResponse, so appended strings appear
     * after notifyDataSetChanged.
     */
    List<String> notifications;
    NotificationsAdapter notificationsAdapter;
    @BindView(R.id.imagemandoop)
    ImageView imageView;
    @BindView(R.id.TxtAccoutManSubTitle)
    TextView TxtAccountName;
    @BindView(R.id.TxtAccountManPlace)
    TextView TxtAccountPlace;
    @BindView(R.id.notiemty)
    TextView Txt;
    ProgressDialog progressDialog;
    SharedPreferences mSharedPreferences;
    String id, role, name, phone, email, cityname;
    private GoogleMap mMap;

    @OnClick(R.id.back2)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_mandoop);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        screenwithoutAction.FullScreen(AccountMandoopActivity.this);

        // The map3 fragment in the layout must be a SupportMapFragment for this cast; getMapAsync
        // then calls onMapReady later on the main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map3);
        mapFragment.getMapAsync(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AccountMandoopActivity.this, RecyclerView.VERTICAL, false);
        notifications = new ArrayList<>();
        notificationsAdapter = new NotificationsAdapter(AccountMandoopActivity.this, notifications);
        ReAccount.setAdapter(notificationsAdapter);
        ReAccount.setLayoutManager(linearLayoutManager);

        mSharedPreferences = this.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        // The stored int becomes text, so this is "0" when no id was saved, and that value is sent
        // with the request.
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
        role = mSharedPreferences.getString(contants.role, "1");
        name = mSharedPreferences.getString(contants.username, "");
        phone = mSharedPreferences.getString(contants.phone, "");
        email = mSharedPreferences.getString(contants.email, "");
        cityname = mSharedPreferences.getString(contants.cityname, "");

        TxtAccountName.setText(name);
        TxtAccountPlace.setText(cityname);

        String image = mSharedPreferences.getString(contants.image, "");
        // An empty stored path hides the picture; otherwise Picasso loads contants.url plus the
        // path and shows the logo until it arrives.
        if (image.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            Picasso.get().load(contants.url + image).placeholder(R.drawable.logo).into(imageView);
        }

        // Called after the adapter and views are set up, so the response handler can use them.
        loadData();
    }

    private void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("\u062c\u0627\u0631\u0649 \u0627\u0644\u062a\u062d\u0645\u064a\u0644");
        progressDialog.show();

        mynotifications request = new mynotifications(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If "message" is absent or not a boolean, getBoolean throws JSONException and
                    // the catch branch shows the empty state.
                    if (jsonObject.getBoolean("message")) {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        Mynotifications myNotifications = gson.fromJson(response, Mynotifications.class);
                        List<Datum> mylist = myNotifications.getData();
                        for (Datum datum : mylist) {
                            // Only the notification text of each Datum is kept, one list entry per
                            // item, in the order received.
                            notifications.add(datum.getNotification());
                        }
                        notificationsAdapter.notifyDataSetChanged();
                    } else {
                        progressDialog.dismiss();
                        // INVISIBLE hides the list but keeps its space in the layout, while the
                        // empty-state text is shown.
                        ReAccount.setVisibility(View.INVISIBLE);
                        Txt.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    ReAccount.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);
                }
            }
        }, id);
        // The request goes through the app's one request queue.
        RequestQueue queue = Initializer.queue(AccountMandoopActivity.this);
        // Volley delivers the response on the main thread, which the view changes in onResponse
        // rely on.
        queue.add(request);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in mMap for later use by this activity.
        mMap = googleMap;

        // Add a marker in Sydney and move the camera
        LatLng sydney = new LatLng(-34, 151);
        // The marker and the camera use the fixed point (-34, 151), not a value from preferences
        // or from the request.
        mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }
}
