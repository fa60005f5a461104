// Stand-in for the Google Play services host (com.google.android.gms), absent here: the checked
// exception that PlacePicker.IntentBuilder.build declares. Never thrown by the stand-ins.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    private static final long serialVersionUID = 1L;
}
