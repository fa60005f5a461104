/*
 * Shows the user's cart and sends it as an order. onCreate binds the views and builds cartsAdapter
 * over the static montages list; a row click deletes that item through delFromCart. It then reads
 * the user id, and loadData fills montages from a cartitems request. Choosing a delivery agent
 * (request 100) stores mandoopid and posts all cart ids with updatedelevery. Choosing a place
 * (request 1) stores lat and lng and posts updatelocation. sure() needs a non-empty cart and a
 * chosen agent; it then sends confirmitems, first offering a place choice when none was picked.
 * The static list, view and adapter let refresh() be called without an instance.
 */
package com.brisavik.mimstation.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Adapters.cartsAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.Cartitems.Cartitems;
import com.brisavik.mimstation.model.Cartitems.Datum;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.cartitems;
import com.brisavik.mimstation.volley.confirmitems;
import com.brisavik.mimstation.volley.delFromCart;
import com.brisavik.mimstation.volley.updatedelevery;
import com.brisavik.mimstation.volley.updatelocation;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends AppCompatActivity {
    @BindView(R.id.mpty)
    TextView Txt;
    /**
     * Static and replaced in every onCreate, so it always holds the rows of the most recently
     * created cart screen.
     */
    public static List<montage> montages;
    static RecyclerView RecyclerMontagat;
    SharedPreferences mSharedPreferences;
    String id;
    /**
     * Static so refresh() can reach it; set only in onCreate.
     */
    static cartsAdapter cartAdapter;
    /**
     * Destination after a successful confirm, built in onCreate.
     */
    Intent intent;
    ProgressDialog progressDialog;
    /**
     * Empty until chooseMandoopActivity returns; sure() refuses to send the order while it is
     * empty.
     */
    private String mandoopid = "";
    /**
     * lat and lng stay empty until a place is picked in this activity instance; sure() checks both
     * to decide whether to offer the place dialog.
     */
    private String lat = "";
    private String lng = "";

    @OnClick(R.id.bakc2)
    public void back2() {
        onBackPressed();
    }

    @OnClick(R.id.BtSelectDelivery)
    public void selectdelivery() {
        // onActivityResult accepts this result only when the result code is also 100.
        startActivityForResult(new Intent(this, chooseMandoopActivity.class), 100);
    }

    @Override
    public void onBackPressed() {
        // Every back path, including the back2 button, opens MainActivity and closes the cart.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.BtSureall)
    public void sure() {
        // An empty cart only shows a toast; nothing is sent.
        if (montages.size() > 0) {
            // Without an agent the user gets a toast and the agent picker opens, using the same
            // request code as selectdelivery.
            if (!mandoopid.isEmpty()) {
                // Both coordinates are assigned together in onActivityResult, so this is true
                // exactly when no place has been picked yet.
                if (lat.isEmpty()&&lng.isEmpty()){
                    new AlertDialog.Builder(this)
                            .setTitle("هل تريد تغير مكان استلام طلبك !")
                            .setIcon(R.drawable.logo)
                            .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The positive choice only opens the place picker; the order
                                    // is not sent, and the user must press confirm again after the
                                    // location update.
                                    PlacePicker.IntentBuilder intentBuilder =
                                            new PlacePicker.IntentBuilder();
                                    try {
                                        // If Play Services is missing or needs repair, the stack
                                        // trace is printed and nothing is shown to the user.
                                        startActivityForResult(intentBuilder.build(CartActivity.this), 1);
                                    } catch (GooglePlayServicesRepairableException e) {
                                        e.printStackTrace();
                                    } catch (GooglePlayServicesNotAvailableException e) {
                                        e.printStackTrace();
                                    }
                                }})
                            .setNegativeButton("\ufef7", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The negative choice sends the order at once, keeping
                                    // whatever location the server already holds.
                                    progressDialog.show();

                        confirmitems request = new confirmitems(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success returns to MainActivity and closes the cart; a false
                                    // message or unparsable response leaves the cart open with a
                                    // toast.
                                    if (jsonObject.getBoolean("message")) {
                                        progressDialog.dismiss();
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(CartActivity.this, "لم يتم ارسال طلبك حاول مره اخرى", Toast.LENGTH_SHORT).show();

                                    }

                                } catch (JSONException e) {
                                    progressDialog.dismiss();
                                    Toast.makeText(CartActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, id);
                        RequestQueue queue = Initializer.queue(CartActivity.this);
                        queue.add(request);
                    }
                }).show();
    }else{
        // A place was already picked, so the order is sent without asking.
        progressDialog.show();

        confirmitems request = new confirmitems(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("message")) {
                        progressDialog.dismiss();
                        startActivity(intent);
                        finish();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(CartActivity.this, "لم يتم ارسال طلبك حاول مره اخرى", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(CartActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                }
            }
        }, id);
        RequestQueue queue = Initializer.queue(CartActivity.this);
        queue.add(request);
    }}
    else {
        Toast.makeText(this, "يجب اختيار مندوب اولا ", Toast.LENGTH_SHORT).show();
        startActivityForResult(new Intent(this, chooseMandoopActivity.class), 100);

    }
}
else {
                Toast.makeText(this, "لا يوجد طلبات ", Toast.LENGTH_SHORT).show();
                }
                }

    @OnClick(R.id.BtSelectLocation)
    public void openLocation() {
        // Same picker and request code 1 as the dialog's positive button, so both land in the same
        // onActivityResult branch.
        PlacePicker.IntentBuilder intentBuilder =
                new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(intentBuilder.build(CartActivity.this), 1);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        screenwithoutAction.FullScreen(this);
        progressDialog = new ProgressDialog(this);
        intent = new Intent(this, MainActivity.class);
        // Looked up directly rather than through ButterKnife because the field is static.
        RecyclerMontagat = findViewById(R.id.Recart);
        // Forces left-to-right layout on API 17 and above, unlike the account screen's
        // right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //for Jelly Bean and above
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // A fresh list for each creation; the adapter below takes this instance.
        montages = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        cartAdapter = new cartsAdapter(this, montages, new cartsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The dialog shown here is dismissed in every branch of the delete response.
                progressDialog.show();
                // The row is read when the user clicks. That same row is removed once the server
                // reports success, wherever earlier removals have moved it.
                final montage row = montages.get(position);
                String idorder = row.getId();
                delFromCart request = new delFromCart(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("message")) {
                                progressDialog.dismiss();
                                montages.remove(row);
                                cartAdapter.notifyDataSetChanged();

                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(CartActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(CartActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, idorder,id);
                RequestQueue queue = Initializer.queue(CartActivity.this);
                queue.add(request);



            }
        });

        RecyclerMontagat.setAdapter(cartAdapter);
        RecyclerMontagat.setLayoutManager(linearLayoutManager);
        mSharedPreferences = getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        // Stored int id sent as text; missing gives "0".
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));

        // Runs after the adapter and id are ready, since the response fills montages and uses id.
        loadData();
    }

    /**
     * Appends to montages without clearing it, relying on onCreate having created an empty list.
     */
    public void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();
        cartitems request = new cartitems(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("message")) {
                        Gson gson = new Gson();
                        Cartitems cartitems = gson.fromJson(response, Cartitems.class);
                        List<Datum> data = cartitems.getData();
                        for (int i = 0; i < data.size(); i++) {

                            Datum datum = data.get(i);
                            // Each row uses the item's first image, or "" when the item has none.
                            if (datum.getImages().size() > 0) {
                                montage montage = new montage
                                        (datum.getItemTitle(),
                                                datum.getTradername(),
                                                datum.getHumantime(),
                                                datum.getCity(),
                                                datum.getImages().get(0).getImage(),
                                                datum.getPrice().toString(), datum.getId().toString(), id, false,false,datum.getQty().toString());
                                montages.add(montage);
                            } else {
                                montage montage = new montage
                                        (datum.getItemTitle(),
                                                datum.getTradername(),
                                                datum.getHumantime(),
                                                datum.getCity(),
                                                "",
                                                datum.getPrice().toString(), datum.getId().toString(), id, false, false,datum.getQty().toString());
                                montages.add(montage);
                            }



                        }
                        cartAdapter.notifyDataSetChanged();
                        // A successful response with no items shows the empty text just like a
                        // failure does.
                        if(montages.size()==0)
                        {
                            RecyclerMontagat.setVisibility(View.INVISIBLE);
                            Txt.setVisibility(View.VISIBLE);
                        }
                        progressDialog.dismiss();


                    } else {
                        progressDialog.dismiss();
                        Txt.setVisibility(View.VISIBLE);
                        RecyclerMontagat.setVisibility(View.INVISIBLE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Txt.setVisibility(View.VISIBLE);
                    RecyclerMontagat.setVisibility(View.INVISIBLE);
                }
            }
        }, id);
        RequestQueue queue = Initializer.queue(CartActivity.this);
        queue.add(request);

    }

    /**
     * This relies on cartAdapter having been set, which means some CartActivity must already have
     * run onCreate.
     */
    public static void refresh() {
        // Only redraws from the current static montages; it triggers no reload from the server.
        cartAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100, so a chooser that returns RESULT_OK would be ignored here.
        if (resultCode == 100 && requestCode == 100) {
            mandoopid = data.getStringExtra(contants.mandoop);
            setupidmandoop(mandoopid);
        }

        // A cancelled picker leaves lat and lng as they were.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(data, this);
                // The coordinates are stored before the server answers, so sure() treats the place
                // as chosen even if the update later fails.
                lat = String.valueOf(place.getLatLng().latitude);
                lng = String.valueOf(place.getLatLng().longitude);
                // Dismissed by updateLocation's response listener.
                progressDialog.show();
                updateLocation(lat, lng,id);


            }


        }
    }

    private void updateLocation(String lat, String lng,String id) {

        updatelocation request = new updatelocation(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response body is not inspected; any answer just closes the dialog.
                progressDialog.dismiss();
            }
        }, id, lat, lng);
        RequestQueue queue = Initializer.queue(CartActivity.this);
        queue.add(request);
    }

    /**
     * Joins every cart row id with commas, e.g. ids 5, 9 and 12 give "5,9,12"; an empty cart gives
     * "".
     */
    private void setupidmandoop(String mandoopId) {

        String ids = "";
        for (int i = 0; i < montages.size(); i++) {
            montage montage = montages.get(i);
            if (i == montages.size() - 1) {
                ids = ids + montage.getId();

            } else {
                ids = ids + montage.getId() + ",";

            }

        }
        updatedelevery request = new updatedelevery(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, ids, mandoopId);
        RequestQueue queue = Initializer.queue(CartActivity.this);
        queue.add(request);

    }
}
