/*
 * Shows the signed-in account's name, city and picture from shared preferences, then fetches that
 * account's items from the server and lists them in a vertical RecyclerView. onCreate binds the
 * views, builds the adapter over montageList, fills the header and only then calls loadData, so
 * the list and adapter exist before any response can arrive. loadData shows a progress dialog and
 * sends a myitems request keyed by the stored id. The response handler either turns each Datum
 * into a montage row and refreshes the adapter, or reveals the empty-state text. The two buttons
 * open addmontageActivity or go back.
 */
package com.brisavik.mimstation.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Adapters.HomesAdapter2;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.MyItems.Datum;
import com.brisavik.mimstation.model.MyItems.Myitems;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.myitems;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFamActivity extends AppCompatActivity {

    @BindView(R.id.ReAccountfam)
    RecyclerView ReAccount;
    @BindView(R.id.imagefam)
    ImageView imageView;
    @BindView(R.id.TxtAccoutfamSubTitle)
    TextView TxtAccountName;
    @BindView(R.id.TxtAccountfamPlace)
    TextView TxtAccountPlace;
    @BindView(R.id.emts)
    TextView Txt;
    @BindView(R.id.accountfamlinear)
    LinearLayout linearLayout;
    /**
     * Shared by the adapter and the response handler: the adapter keeps this same list, so rows
     * appended in onResponse appear once notifyDataSetChanged runs. Nothing here clears it, so
     * each call to loadData appends to whatever rows are already there.
     */
    List<montage> montageList;
    HomesAdapter2 homesAdapter;
    LinearLayoutManager linearLayoutManager;
    ProgressDialog progressDialog;
    SharedPreferences mSharedPreferences;
    /**
     * id is the stored int turned into text, so it becomes "0" when no id was ever saved, and that
     * "0" is what the request sends.
     */
    String id, role, name, phone, email, cityname;

    @OnClick(R.id.addMontage)
    public void go(){

        startActivity(new Intent(AccountFamActivity.this,addmontageActivity.class));

    }
    @OnClick(R.id.back3)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);

        // setLayoutDirection exists only from API 17, so on older devices the screen keeps its
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        // Must follow setContentView, because the bound views are looked up in the layout just
        // set; before this call every bound field is still null.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        screenwithoutAction.FullScreen(AccountFamActivity.this);


        linearLayoutManager = new LinearLayoutManager(AccountFamActivity.this, RecyclerView.VERTICAL, false);
        montageList = new ArrayList<>();
        homesAdapter = new HomesAdapter2(AccountFamActivity.this, montageList);
        // The adapter is attached to the empty list now, and loadData fills that list later.
        ReAccount.setAdapter(homesAdapter);
        ReAccount.setLayoutManager(linearLayoutManager);


        mSharedPreferences = this.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
        role = mSharedPreferences.getString(contants.role, "1");
        name = mSharedPreferences.getString(contants.username, "");
        phone = mSharedPreferences.getString(contants.phone, "");
        email = mSharedPreferences.getString(contants.email, "");
        cityname = mSharedPreferences.getString(contants.cityname, "");

        TxtAccountName.setText(name);
        TxtAccountPlace.setText(cityname);


        String image = mSharedPreferences.getString(contants.image, "");
        // With no stored image the picture is hidden. Otherwise the stored path is appended to
        // contants.url, so a value of "a.jpg" loads contants.url + "a.jpg", and the logo shows
        // until that loads.
        if (image.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            Picasso.get().load(contants.url + image).placeholder(R.drawable.logo).into(imageView);
        }

        // Runs last, so the adapter and the empty-state view are ready before any response
        // arrives.
        loadData();
    }

    private void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        // The dialog stays up until onResponse dismisses it, and each branch there dismisses it.
        progressDialog.setMessage("\u062c\u0627\u0631\u0649 \u0627\u0644\u062a\u062d\u0645\u064a\u0644");
        progressDialog.show();


        myitems request = new myitems(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The boolean "message" decides success; if the key is missing or is not a
                    // boolean, getBoolean throws JSONException and the catch shows the empty-state
                    // text.
                    if (jsonObject.getBoolean("message")) {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        Myitems myItems = gson.fromJson(response, Myitems.class);
                        List<Datum> data = myItems.getData();
                        for (Datum datum : data) {
                            // When an item has images, the first image's path becomes the row
                            // picture; otherwise the row gets an empty picture string. Every row
                            // is built with type 1 and false as its last argument.
                            if (datum.getImages().size() > 0) {
                                montageList.add(new montage(1,
                                        datum.getTitle(),
                                        datum.getUsername(),
                                        datum.getHumantime(),
                                        datum.getCity(),
                                        datum.getImages().get(0).getImage(),
                                        datum.getPrice().toString(),
                                        "",
                                        datum.getId().toString(),
                                        datum.getUserId().toString(),
                                        datum.getLat(), datum.getLng(), false));
                            } else {
                                montageList.add(new montage(1,
                                        datum.getTitle(),
                                        datum.getUsername(),
                                        datum.getHumantime(),
                                        datum.getCity(),
                                        "",
                                        datum.getPrice().toString(),
                                        "",
                                        datum.getId().toString(),
                                        datum.getUserId().toString(),
                                        datum.getLat(), datum.getLng(), false));
                            }

                        }
                        // One refresh after the loop redraws every appended row at once.
                        homesAdapter.notifyDataSetChanged();

                    } else {
                        progressDialog.dismiss();
                        // The server reported no success, so the empty-state text is shown instead
                        // of the list.
                        Txt.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Txt.setVisibility(View.VISIBLE);
                }
            }
        }, id);


        // The request goes through the app's one request queue.
        RequestQueue queue = Initializer.queue(AccountFamActivity.this);
        // Volley calls the listener on the main thread, so onResponse may touch the views and the
        // adapter directly.
        queue.add(request);
    }
}
