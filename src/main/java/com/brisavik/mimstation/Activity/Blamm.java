/*
 * Serializable holder whose constructor ignores its argument and whose generatePolylineOptions
 * returns a new, empty PolylineOptions.
 */
package com.brisavik.mimstation.Activity;

import com.google.android.gms.maps.model.PolylineOptions;

import java.io.Serializable;

public class Blamm implements Serializable {
    public Blamm(PolylineOptions polylineOptions) {
    }

    public PolylineOptions generatePolylineOptions() {

        return new PolylineOptions();
    }
}
