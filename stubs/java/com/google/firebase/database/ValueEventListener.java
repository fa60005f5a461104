// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: listener for the value of a node, called on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /** Never called by the in-memory database. */
    void onCancelled(DatabaseError error);
}
