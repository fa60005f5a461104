/*
 * Shows a single titled marker at coordinates passed in the starting intent as "lat" and "lng"
 * strings. onCreate parses the coordinates, and onMapReady places the marker and centres the
 * camera on it once the map has loaded.
 */
package com.brisavik.mimstation.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brisavik.mimstation.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class familyplace extends FragmentActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    private Intent intent;
    private double Lat = 0, Lng = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familyplace);
        intent = getIntent();
        // The extras must be numeric strings. For example, "24.7" gives 24.7. A missing extra
        // makes parseDouble throw NullPointerException, and a non-numeric value throws
        // NumberFormatException.
        Lat = Double.parseDouble(intent.getStringExtra("lat"));
        Lng = Double.parseDouble(intent.getStringExtra("lng"));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        LatLng familyPosition = new LatLng(Lat, Lng);
        mMap.addMarker(new MarkerOptions().position(familyPosition)
                .title("مكان الاسره"));
        // newLatLng centres the camera but keeps the current zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(familyPosition));
    }
}
