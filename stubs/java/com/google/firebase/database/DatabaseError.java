// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: the error type of onCancelled. The in-memory database never cancels a listener.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
