// Stand-in for Firebase Realtime Database's reference: a path in the in-memory tree. Listeners
// hear a node's value a little later on the main thread, and again on each write at or under it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firebase, setValue returns nothing rather than a Task and reaches no server. Listeners
 * sit in one map keyed by the listener, so adding the same listener again moves it to the new path
 * instead of listening at both. onCancelled is never called.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(name.split("/")));
        return new DatabaseReference(database, childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        deliver(listener, path);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    /** Writes this node, as the console would; null removes it. */
    public void setValue(Object value) {
        database.root = write(database.root, path, value);
        for (Map.Entry<ValueEventListener, List<String>> entry : database.listeners.entrySet()) {
            int shared = Math.min(path.size(), entry.getValue().size());
            if (path.subList(0, shared).equals(entry.getValue().subList(0, shared))) {
                deliver(entry.getKey(), entry.getValue());
            }
        }
    }

    private void deliver(ValueEventListener listener, List<String> at) {
        Object node = database.root;
        for (String key : at) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(copy(node));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private static Object write(Object node, List<String> at, Object value) {
        if (at.isEmpty()) {
            return copy(value);
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = write(map.get(at.get(0)), at.subList(1, at.size()), value);
        if (child == null) {
            map.remove(at.get(0));
        } else {
            map.put(at.get(0), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return map;
    }
}
