// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: a path in the in-memory database of FirebaseDatabase. Writes change the shared tree
// at once; listeners are called later on the main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** The reference of a descendant; path may hold several segments ("mandoop/12"). */
    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        childPath.addAll(FirebaseDatabase.split(path));
        return new DatabaseReference(database, childPath);
    }

    /** The last path segment, null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the node; null or an empty Map removes it. */
    public void setValue(Object value) {
        database.set(path, value);
    }

    /** Writes each entry at its (relative, possibly "a/b") path below this node, keeping the rest. */
    public void updateChildren(Map<String, Object> update) {
        database.update(path, update);
    }

    /** Calls the listener once on the main thread with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }

    /** Calls the listener now with the current value, then on every change of this node. */
    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, null);
    }

    /** Calls onChildAdded now for each existing child, then on every added, changed or removed child. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, null, listener);
        return listener;
    }

    /** Stops the listener's calls at this node, including calls not yet delivered. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Stops the child listener's calls at this node, including calls not yet delivered. */
    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener);
    }
}
