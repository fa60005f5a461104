// Stand-in for the Google Play services host (com.google.android.gms), absent here: the place
// picker. Its intent (action com.google.android.gms.location.places.ui.PICK_PLACE) is answered like
// any other activity result; getPlace reads the double extras "latitude" and "longitude" (0 when
// absent) and the optional String extra "address" of that result.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {
    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    private PlacePicker() {
    }

    /** The place in the picker's result intent, or null without an intent. */
    public static Place getPlace(Intent intent, Context context) {
        if (intent == null) {
            return null;
        }
        final LatLng latLng = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        final String address = intent.getStringExtra("address");
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public CharSequence getName() {
                return address;
            }
        };
    }

    public static class IntentBuilder {
        public IntentBuilder() {
        }

        /** The intent to start for a result; never throws here. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
