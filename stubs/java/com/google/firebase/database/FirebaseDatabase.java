// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: a small working in-memory database shared by the process. The data is a tree of
// nested maps in Firebase key order (integer keys first, numerically, then the others as text);
// values keep their Java type. Every write notifies the value listeners whose node changed and the
// child listeners whose children changed; all listener calls are posted to the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Unlike Firebase, this stub needs no FirebaseApp setup: Firebase's getInstance throws
 * IllegalStateException when the default app is not initialized. The data lives only in this
 * process's memory, with no server and no sync, so it is gone when the process ends. Each write
 * copies the maps along its path and keeps the old root. Listeners are notified by comparing the
 * node at each registered path before and after the write.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Integer keys first in numeric order, then the other keys in text order. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    /**
     * Null or a non-empty Map. Maps in the tree are never changed once built: a write copies the
     * maps along its path, so an earlier root still holds the data as it was.
     */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    // ---- used by DatabaseReference and DataSnapshot ----

    synchronized void set(List<String> path, Object value) {
        Object before = root;
        // normalize keeps each value's Java type and stores a List as one value, unlike Firebase,
        // which reads integers back as Long and decimals as Double, and stores a List as children
        // keyed by index.
        root = put(root, path, 0, normalize(value));
        notifyChanges(before, root);
    }

    synchronized void update(List<String> path, Map<String, Object> values) {
        Object before = root;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(split(entry.getKey()));
            root = put(root, target, 0, normalize(entry.getValue()));
        }
        notifyChanges(before, root);
    }

    synchronized void readOnce(List<String> path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(keyOf(path), find(root, path));
        post(() -> listener.onDataChange(snapshot));
    }

    synchronized void listen(List<String> path, ValueEventListener valueListener, ChildEventListener childListener) {
        final Registration registration = new Registration(path, valueListener, childListener);
        registrations.add(registration);
        Object current = find(root, path);
        if (valueListener != null) {
            final DataSnapshot snapshot = new DataSnapshot(keyOf(path), current);
            post(() -> {
                if (registration.active) {
                    valueListener.onDataChange(snapshot);
                }
            });
        } else {
            String previous = null;
            for (Map.Entry<String, Object> entry : children(current).entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                final String previousKey = previous;
                post(() -> {
                    if (registration.active) {
                        childListener.onChildAdded(snapshot, previousKey);
                    }
                });
                previous = entry.getKey();
            }
        }
    }

    synchronized void unlisten(List<String> path, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if ((registration.valueListener == listener || registration.childListener == listener) && registration.path.equals(path)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    /**
     * Any characters are accepted in a segment, unlike Firebase, which throws DatabaseException
     * for a path that holds ".", "#", "$", "[" or "]".
     */
    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    static Object find(Object node, List<String> path) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** A deep copy of a Map node (so callers cannot change the tree); other values as they are. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(entry.getKey().toString(), copy(entry.getValue()));
        }
        return copy;
    }

    // ---- internals ----

    private void notifyChanges(Object beforeRoot, Object afterRoot) {
        for (final Registration registration : new ArrayList<>(registrations)) {
            Object before = find(beforeRoot, registration.path);
            Object after = find(afterRoot, registration.path);
            if (Objects.equals(before, after)) {
                continue;
            }
            if (registration.valueListener != null) {
                final DataSnapshot snapshot = new DataSnapshot(keyOf(registration.path), after);
                post(() -> {
                    if (registration.active) {
                        registration.valueListener.onDataChange(snapshot);
                    }
                });
            } else {
                notifyChildren(registration, children(before), children(after));
            }
        }
    }

    private void notifyChildren(final Registration registration, Map<String, Object> before, Map<String, Object> after) {
        final ChildEventListener listener = registration.childListener;
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                post(() -> {
                    if (registration.active) {
                        listener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            final DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            final String previousKey = previous;
            if (!before.containsKey(entry.getKey())) {
                post(() -> {
                    if (registration.active) {
                        listener.onChildAdded(snapshot, previousKey);
                    }
                });
            } else if (!Objects.equals(before.get(entry.getKey()), entry.getValue())) {
                post(() -> {
                    if (registration.active) {
                        listener.onChildChanged(snapshot, previousKey);
                    }
                });
            }
            previous = entry.getKey();
        }
    }

    /** Returns node with value stored at path (value null removes it); empty maps disappear. */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put(entry.getKey().toString(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Maps become ordered maps without null values (null when empty); other values stay as they are. */
    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    private static String keyOf(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener valueListener, ChildEventListener childListener) {
            this.path = new ArrayList<>(path);
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }
}
