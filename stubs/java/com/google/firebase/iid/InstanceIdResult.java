// Stand-in for Firebase instance id (com.google.firebase:firebase-iid), which is not served here:
// the result of FirebaseInstanceId.getInstanceId, holding the token.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
