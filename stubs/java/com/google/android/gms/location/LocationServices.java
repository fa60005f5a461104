// Stand-in for the Google Play services host (com.google.android.gms), absent here: the entry point
// of the location API (its name for GoogleApiClient and the fused location provider).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
