/*
 * Shows the mandoop entries stored under a Firebase "mandoop" node as markers on a map, lets the
 * user pick one by tapping it, and then posts the chosen id together with the cart's montage ids
 * to the server. onCreate requests the map asynchronously and connects a GoogleApiClient.
 * onMapReady installs the marker click handler and starts the Firebase child listener, whose
 * callbacks fill mandoopList and rebuild markerList through finishmarkers. The two lists share
 * indexes, and each marker's tag holds its index, which the click handler uses to fill the name,
 * city and image views and the id field. The confirm button then runs setupidmandoop, which ends
 * the activity with result code 100.
 */
package com.brisavik.mimstation.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.Allmanoops.AllmandoppsUser;
import com.brisavik.mimstation.model.Allmanoops.Datum;
import com.brisavik.mimstation.model.mandoop;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.getmandoopen;
import com.brisavik.mimstation.volley.updatedelevery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class chooseMandoopActivity extends FragmentActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Filled in the order Firebase delivers children, so index i here matches index i in
     * markerList and the marker tag "i".
     */
    List<mandoop> mandoopList;

    /**
     * Stays null until the first finishmarkers call, and is replaced by a new list on each
     * rebuild.
     */
    List<Marker> markerList;
    @BindView(R.id.mandoopimage)
    ImageView imageView;
    @BindView(R.id.mandoopname)
    TextView TxtName;
    @BindView(R.id.mandoopplace)
    TextView TxtPlace;
    /**
     * Id of the last tapped mandoop. An empty string means none has been chosen, and
     * setupidmandoop then refuses to send.
     */
    public String id = "";
    /**
     * The user's own position marker. gotoLocation removes it before adding a new one, so at most
     * one is shown.
     */
    Marker locationMarker;
    MarkerOptions marker;
    private DatabaseReference databaseReference;
    private ChildEventListener childEventListener;
    ProgressDialog progressDialog;
    boolean x = false;
    private GoogleApiClient googleApiClient;
    private Location location;
    private LocationRequest locationRequest;
    /**
     * Values are milliseconds, so updates come at most every 5 seconds.
     */
    private static final long UPDATE_INTERVAL = 5000, FASTEST_INTERVAL = 5000;
    private GoogleMap mMap;

    @OnClick(R.id.BtSure33)
    public void goback() {
        setupidmandoop(id);
    }

    /**
     * The parameter shadows the id field. The response callback below reads this.id, the field,
     * when it builds the result.
     */
    private void setupidmandoop(String id) {
        if (!id.isEmpty()) {
            progressDialog.show();
            String IDs = "";
            // Joins the ids with commas and no trailing comma. For example, ids 4, 7 and 9 give
            // "4,7,9", and an empty cart gives "".
            for (int i = 0; i < CartActivity.montages.size(); i++) {
                montage montage = CartActivity.montages.get(i);
                if (i == CartActivity.montages.size() - 1) {
                    IDs = IDs + montage.getId();
                } else {
                    IDs = IDs + montage.getId() + ",";
                }
            }

            // Only the success listener is given. On a response, the dialog is closed and the
            // chosen id is returned to the caller under contants.mandoop with result code 100.
            updatedelevery updatedelevery = new updatedelevery(response -> {
                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(contants.mandoop, this.id);
                setResult(100, intent);
                finish();
            }, IDs, id);

            Initializer.queue(this).add(updatedelevery);
        } else {
            // With no mandoop chosen, no request is made and only a toast is shown.
            Toast.makeText(this, "يجب اختيار مندوب", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bakc)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mandoop);
        ButterKnife.bind(this);
        screenwithoutAction.FullScreen(this);
        mandoopList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap stays null until onMapReady runs. finishmarkers and gotoLocation both dereference
        // it, so the mandoops are listened for only from that callback.
        mapFragment.getMapAsync(this);
        // Root of the listener that listenForMandoops attaches and onDestroy removes.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("mandoop");
        // setLayoutDirection exists only from API 17 on, so older devices keep the default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            View decorView = getWindow().getDecorView();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The outcome of connect() arrives in onConnected or onConnectionFailed. onStop
        // disconnects this client.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    /**
     * Loads mandoops from the server instead of Firebase. Each Datum becomes a mandoop marked on,
     * and the markers are then rebuilt. A response whose boolean "message" is false adds nothing.
     */
    private void getmandoopeen() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.setIcon(R.drawable.logo);
        progressDialog.show();
        getmandoopen mandoopsRequest = new getmandoopen(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException if "message" is missing or not a boolean.
                    // The dialog has already been closed by then.
                    boolean sucess = jsonObject.getBoolean("message");
                    if (sucess) {
                        AllmandoppsUser data = new Gson().fromJson(response, AllmandoppsUser.class);
                        for (int i = 0; i < data.getData().size(); i++) {
                            Datum datum = data.getData().get(i);
                            // The numeric id is turned into a string so it can be compared with
                            // the string ids that come from Firebase.
                            mandoop mandoop = new mandoop(
                                    datum.getLat(), datum.getLng(),
                                    datum.getId().toString(), datum.getUsername(),
                                    datum.getImage(), datum.getCity(), true);
                            mandoopList.add(mandoop);
                        }
                        finishmarkers();
                    }
                } catch (JSONException e) {
                }
            }
        });
        Initializer.queue(this).add(mandoopsRequest);
    }

    /**
     * Rebuilds markerList from mandoopList in the same order, so index i in either list is the
     * same mandoop. Mandoops that are off still get a marker, but it is hidden, so that the
     * alignment holds. The markers of the previous build are removed first.
     */
    private void finishmarkers() {
        // Without this removal, each rebuild would stack a second copy of every marker on the map.
        if (markerList != null) {
            for (Marker old : markerList) {
                old.remove();
            }
        }
        markerList = new ArrayList<>();
        for (int i = 0; i < mandoopList.size(); i++) {
            mandoop mandoop = mandoopList.get(i);
            if (mandoop.getOn()) {
                // lat and lng must be numeric strings. An empty string, which listenForMandoops stores
                // for a missing child, makes parseDouble throw NumberFormatException.
                LatLng latLng = new LatLng(Double.parseDouble(mandoop.getLat()), Double.parseDouble(mandoop.getLng()));
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.fiat2));
                Marker mandoopMarker = mMap.addMarker(markerOptions);
                // Stored as a string; the click handler in onMapReady turns it back into an index
                // with Integer.parseInt.
                mandoopMarker.setTag(String.valueOf(i));
                markerList.add(mandoopMarker);
            } else {
                LatLng latLng = new LatLng(Double.parseDouble(mandoop.getLat()), Double.parseDouble(mandoop.getLng()));
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.fiat2));
                Marker mandoopMarker = mMap.addMarker(markerOptions);
                mandoopMarker.setTag(String.valueOf(i));
                // Hidden markers are not drawn and cannot be tapped, so a mandoop that is off
                // cannot be chosen.
                mandoopMarker.setVisible(false);
                markerList.add(mandoopMarker);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned before listenForMandoops runs, because finishmarkers adds markers to this map.
        mMap = googleMap;
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // A tag of "3" selects mandoopList index 3. The user marker's Integer tag -1
                // prints as "-1", which parses to -1 and falls through.
                int position = Integer.parseInt(marker.getTag().toString());
                if (position != -1) {
                    mandoop mandoop = mandoopList.get(position);
                    id = mandoop.getId();
                    TxtName.setText(mandoop.getName());
                    TxtPlace.setText(mandoop.getCity());
                    // The stored image value is a path that is appended to contants.url.
                    Picasso.get()
                            .load(contants.url + mandoop.getImage())
                            .into(imageView);
                }
                // Returning false lets the map keep its default tap behaviour, which centres the
                // marker and shows its info window.
                return false;
            }
        });
        listenForMandoops();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is null if onMapReady never ran, and then there is nothing to remove.
        if (childEventListener != null) {
            databaseReference.removeEventListener(childEventListener);
        }
    }

    private void listenForMandoops() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.setIcon(R.drawable.logo);
        progressDialog.show();
        // The returned listener is kept so onDestroy can detach it. Firebase calls onChildAdded
        // once for each existing child and then once for each new one.
        childEventListener = databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot s, String previousChildName) {
                if (s.exists()) {
                    // A missing child becomes "" here, or false for isOn. The cast expects isOn to
                    // be stored as a boolean.
                    String Id = s.child("Id").getValue() != null ? s.child("Id").getValue().toString() : "";
                    String lat = s.child("lat").getValue() != null ? s.child("lat").getValue().toString() : "";
                    String lng = s.child("lng").getValue() != null ? s.child("lng").getValue().toString() : "";
                    boolean On = s.child("isOn").getValue() != null ? (boolean) s.child("isOn").getValue() : false;
                    String username = s.child("username").getValue() != null ? s.child("username").getValue().toString() : "";
                    String image = s.child("image").getValue() != null ? s.child("image").getValue().toString() : "";
                    String city = s.child("city").getValue() != null ? s.child("city").getValue().toString() : "";
                    mandoop mandoop = new mandoop(lat, lng, Id,
                            username, image, city, On);
                    mandoopList.add(mandoop);
                    // Every added child rebuilds all markers, so n children cause n rebuilds.
                    finishmarkers();
                    // If the node has no children, onChildAdded never runs and the dialog shown
                    // above stays open.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot s, String previousChildName) {
                // previousChildName is the key of the sibling before the changed child, or null
                // for the first child. If the key matches the id at index 2, position becomes 3;
                // with null it stays 0. This only lines up when the Firebase keys equal the stored
                // Id values.
                int position = 0;
                if (previousChildName != null) {
                    for (int i = 0; i < mandoopList.size(); i++) {
                        if (mandoopList.get(i).getId().equals(previousChildName)) {
                            position = i + 1;
                        }
                    }
                }
                Marker marker = markerList.get(position);
                marker.remove();
                mandoop mandoop = mandoopList.get(position);
                // Only lat, lng and isOn are refreshed; name, image and city keep their values
                // from onChildAdded.
                String lat = s.child("lat").getValue() != null ? s.child("lat").getValue().toString() : "";
                String lng = s.child("lng").getValue() != null ? s.child("lng").getValue().toString() : "";
                boolean On = s.child("isOn").getValue() != null ? (boolean) s.child("isOn").getValue() : false;
                mandoop.setOn(On);
                mandoop.setLat(lat);
                mandoop.setLng(lng);
                finishmarkers();
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Without either location permission the camera is not moved. This activity never asks for
     * permissions itself.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Returns null when no fix is cached, and in that case the camera stays where it is.
        location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (location != null) {
            Log.e("Error",
                    "Latitude : " + String.valueOf(location.getLatitude()) + "\n" +
                            "Longitude : " + String.valueOf(location.getLongitude())
            );
            gotoLocation(location.getLatitude(), location.getLongitude(), 13);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Runs only after requestLocationUpdates has registered this activity, which
     * startLocationUpdates does.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.e("location",
                    "Latitude : " + String.valueOf(location.getLatitude()) + "\n" +
                            "Longitude : " + String.valueOf(location.getLongitude())
            );
            gotoLocation(location.getLatitude(), location.getLongitude(), 13);
        }
    }

    /**
     * Animates to the last known fix at zoom 15. If there is no fix, a toast is shown instead.
     */
    public void showCurrentLocation(MenuItem item) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (currentLocation == null) {
            Toast.makeText(this, "Couldn't connect!", Toast.LENGTH_SHORT).show();
        } else {
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            mMap.animateCamera(update);
        }
    }

    /**
     * Clears the cached fix when disconnecting, so a later onConnected reads a fresh one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            location = null;
            googleApiClient.disconnect();
        }
    }

    /**
     * Asks for low-power updates every 5 seconds, and they are delivered to onLocationChanged.
     */
    private void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You need to enable permissions to display location !",
                    Toast.LENGTH_SHORT).show();
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    private void gotoLocation(double lat, double lng, float zoom) {
        if (locationMarker != null)
            locationMarker.remove();
        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        // moveCamera jumps to the position at once, while showCurrentLocation animates.
        mMap.moveCamera(update);
        marker = new MarkerOptions()
                .position(latLng)
                .title("مكانك")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.people));
        locationMarker = mMap.addMarker(marker);
        // -1 marks the user's own position so the click listener ignores it
        locationMarker.setTag(-1);
    }
}
