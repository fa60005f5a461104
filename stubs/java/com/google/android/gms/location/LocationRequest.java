// Stand-in for the Google Play services host (com.google.android.gms), absent here: the settings of
// a location update request. The interval becomes the platform request's minimum time; the
// priority and fastest interval are only kept.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_LOW_POWER = 104;

    private int priority;
    private long interval = 60000;
    private long fastestInterval;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    long interval() {
        return interval;
    }
}
