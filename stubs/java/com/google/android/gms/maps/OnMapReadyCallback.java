// Stand-in for Google Maps (com.google.android.gms:play-services-maps), not served for the support
// library here: the callback of SupportMapFragment.getMapAsync, called on the main thread.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
