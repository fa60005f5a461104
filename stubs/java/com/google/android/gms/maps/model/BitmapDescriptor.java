// Stand-in for Google Maps (com.google.android.gms:play-services-maps), not served for the support
// library here: a marker icon (a drawable resource id), kept only.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
