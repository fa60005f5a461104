// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: listener for the children of a node, called on the main thread. previousChildName is
// the key of the sibling before the child in key order, null for the first child.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /** Never called by the in-memory database (it has no custom ordering). */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    /** Never called by the in-memory database. */
    void onCancelled(DatabaseError error);
}
