/*
 * Shows the signed-in account's profile and the orders attached to it. onCreate lays the screen
 * out right-to-left and binds the views. It then reads the account fields from the account
 * preferences, fills the text views and photo, and calls loadData. loadData sends a myorders
 * request with role, id and "0". On a true "message" it maps each order into a montage row in
 * montageList, the list HomesAdapter draws from. Otherwise it swaps the list for the empty text.
 * Every branch of the response handler dismisses the progress dialog opened before the request.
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
import com.brisavik.mimstation.Adapters.HomesAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.MyOrders.Datum;
import com.brisavik.mimstation.model.MyOrders.Myorders;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.myorders;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountNormalActivity extends AppCompatActivity {
    /**
     * Order list; its adapter and layout manager are set in onCreate.
     */
    @BindView(R.id.ReAccount)
    RecyclerView ReAccount;
    @BindView(R.id.TxtAccoutSubTitle)
    TextView TxtAccountName;
    @BindView(R.id.TxtAccountPlace)
    TextView TxtAccountPlace;
    @BindView(R.id.TxtAccoutPhone)
    TextView TxtAccountPhone;
    @BindView(R.id.TxtAccountEmail)
    TextView TxtAccountEmail;
    @BindView(R.id.imagenormal)
    ImageView imageView;
    /**
     * Empty-state text, made visible only when no orders can be shown.
     */
    @BindView(R.id.emptytext)
    TextView Txt;
    String name;
    ProgressDialog progressDialog;
    HomesAdapter homesAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to homesAdapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    List<montage> montageList;
    SharedPreferences mSharedPreferences;
    /**
     * Read once in onCreate; role and id are the values sent with the orders request.
     */
    String id,role,phone,email;
    private String image;


    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_normal);
        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //for Jelly Bean and above
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Must run after setContentView, because it looks the @BindView ids up in the inflated
        // layout; before it those fields are null.
        ButterKnife.bind(this);
        screenwithoutAction.FullScreen(this);
        progressDialog = new ProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        montageList = new ArrayList<>();
        // The adapter keeps a reference to montageList rather than rows, which is why loadData
        // only has to add to the list and notify.
        homesAdapter = new HomesAdapter(this, montageList);
        ReAccount.setAdapter(homesAdapter);
        ReAccount.setLayoutManager(linearLayoutManager);
        mSharedPreferences = getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        // The id is stored as an int and sent as text, so 42 becomes "42"; with no stored id it
        // becomes "0".
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
        role = mSharedPreferences.getString(contants.role, "1");
        name = mSharedPreferences.getString(contants.username, "");
        phone = mSharedPreferences.getString(contants.phone, "");
        email = mSharedPreferences.getString(contants.email, "");
        image=mSharedPreferences.getString(contants.image,"");
        TxtAccountName.setText(name);
        TxtAccountPhone.setText(phone);
        TxtAccountEmail.setText(email);
        // With no stored image path the photo is hidden instead of showing the placeholder;
        // otherwise the stored path is appended to contants.url.
        if (image.isEmpty())
        {
            imageView.setVisibility(View.GONE);
        }
        else
            {
            Picasso.get().load(contants.url+image).placeholder(R.drawable.logo).into(imageView);
        }
        // Called last so the adapter, id and role are all set before the response can arrive.
        loadData();

    }

    /**
     * Shows the progress dialog, then queues the request; the listener runs later with the raw
     * response text.
     */
    private void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();
        myorders request = new myorders(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                // getBoolean throws JSONException when "message" is missing or not a boolean,
                // which lands in the catch branch below.
                if (jsonObject.getBoolean("message")) {
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // The same response text is parsed a second time, now into the typed Myorders
                    // model.
                    Myorders myorders = gson.fromJson(response, Myorders.class);
                    // Each order becomes one row that uses the first image of its items, or an
                    // empty image path when its item has none.
                    for (Datum data : myorders.getData()) {

                        montageList.add(new montage(data.getItemname(),
                                data.getUsername(), data.getDate(),"", data.getItemimgs().isEmpty() ? "" : data.getItemimgs()
                                .get(0).getImage(), data.getPrice().toString(), data.getStatus(), data.getId().toString(), false));
                    }
                    // Notified once after the whole loop rather than per row.
                    homesAdapter.notifyDataSetChanged();
                } else {

                    progressDialog.dismiss();
                    // INVISIBLE keeps the list's space in the layout while the empty text is
                    // shown.
                    ReAccount.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                progressDialog.dismiss();
                ReAccount.setVisibility(View.INVISIBLE);
                Txt.setVisibility(View.VISIBLE);

            }

            }
        },role, id, "0");
        // The request goes through the app's one request queue.
        RequestQueue queue = Initializer.queue(this);
        queue.add(request);
    }

}
