// Stand-in for the Google Play services host (com.google.android.gms), absent here: the name of an
// API handed to GoogleApiClient.Builder.addApi (LocationServices.API, Places.GEO_DATA_API...).
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    /** Used by the stand-ins that declare APIs. */
    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
