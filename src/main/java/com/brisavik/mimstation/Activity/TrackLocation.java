/*
 * Builds the reference mandoop/<deliverId> from Initializer.data in onCreate. Only once the map is
 * ready does it register this activity as the node's value listener, so onDataChange never runs
 * before map is set. Each change moves a single marker and the camera to the node's lat and lng.
 * onDestroy removes the listener and clears Initializer.isToTrack.
 */
package com.brisavik.mimstation.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brisavik.mimstation.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Follows the delivery agent of the order in Initializer.data on the map: the marker moves
 * whenever his position under mandoop/&lt;id&gt; changes.
 */
public class TrackLocation extends FragmentActivity implements ValueEventListener {
    private GoogleMap map;
    private Marker marker;
    private DatabaseReference agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_location);
        agent = FirebaseDatabase.getInstance().getReference().child("mandoop")
                .child(String.valueOf(Initializer.data.getDeliverId()));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.maptrack)).getMapAsync(googleMap -> {
            map = googleMap;
            agent.addValueEventListener(this);
        });
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing node is skipped, and the map keeps whatever marker it already shows.
        if (!snapshot.exists()) {
            return;
        }
        // lat and lng may be stored as strings or as numbers; going through toString and
        // parseDouble accepts both, so "24.7" and 24.7 give the same position.
        LatLng position = new LatLng(Double.parseDouble(snapshot.child("lat").getValue().toString()),
                Double.parseDouble(snapshot.child("lng").getValue().toString()));
        // The marker is created on the first value and moved after that, so the map never gains a
        // second one.
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(position).title("المندوب"));
        } else {
            marker.setPosition(position);
        }
        // Every update recentres at zoom 15, overriding any pan or zoom the user made.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates; the listener registered in onCreate is this activity itself.
        agent.removeEventListener(this);
        Initializer.isToTrack = false;
    }
}
