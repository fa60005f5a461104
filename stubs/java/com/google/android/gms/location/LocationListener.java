// Stand-in for the Google Play services host (com.google.android.gms), absent here: the listener of
// FusedLocationProviderApi.requestLocationUpdates, called on the main thread.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
