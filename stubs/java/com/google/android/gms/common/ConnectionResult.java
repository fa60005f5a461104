// Stand-in for the Google Play services host (com.google.android.gms), absent here: the failure
// report of GoogleApiClient.OnConnectionFailedListener. The stand-in client never fails.
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
