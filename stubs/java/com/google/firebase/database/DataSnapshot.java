// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: an unchanging copy of a node of the in-memory database, taken when the event was
// raised. Values keep their Java type; a node with children is a Map in key order.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    /** Null when the node does not exist; a Map (never empty) when it has children. */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The last path segment of the node, null for the root. */
    public String getKey() {
        return key;
    }

    /** The stored value (Boolean, String, number...), a copy of the Map of children, or null. */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    /** The snapshot of a descendant; path may hold several segments ("a/b"). */
    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.split(path);
        Object node = FirebaseDatabase.find(value, segments);
        return new DataSnapshot(segments.isEmpty() ? key : segments.get(segments.size() - 1), node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    /** The direct children in key order; empty for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey().toString(), entry.getValue()));
            }
        }
        return children;
    }
}
