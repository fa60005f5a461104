// Stand-in for the Google Play services host (com.google.android.gms), absent here: a place chosen
// with PlacePicker.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();

    /** The address given with the pick, or null. */
    CharSequence getAddress();

    /** The same as the address (the stand-in picker returns no other name), or null. */
    CharSequence getName();
}
