// Stand-in for Google Maps (com.google.android.gms:play-services-maps), not served for the support
// library here: the description of a polyline. The app only creates empty ones (Activity/Blamm).
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    public PolylineOptions() {
    }
}
