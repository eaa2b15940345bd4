// Stands in for the Firebase Realtime Database, which no registry serves. What is written is kept
// in memory, as a tree of maps, for the life of the process.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A path in the database tree. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                this.path.add(key);
            }
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String pathString) {
        // No path check; the real client throws on '.', '#', '$', '[' or ']' in keys.
        return new DatabaseReference(database, String.join("/", path) + "/" + pathString);
    }

    /** A child under a new key, later than any pushed before. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Writes value at this path, replacing what was there; null deletes it. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        // The write is applied at once and the task is already done; the real task completes when
        // the server accepts the write.
        synchronized (database) {
            if (path.isEmpty()) {
                database.root.clear();
                if (value instanceof Map) {
                    database.root.putAll(copy((Map<?, ?>) value));
                }
                return new Task<>(true, null);
            }
            Map<String, Object> parent = database.root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object node = parent.get(key);
                if (!(node instanceof Map)) {
                    if (value == null) {
                        return new Task<>(true, null);
                    }
                    node = new LinkedHashMap<String, Object>();
                    parent.put(key, node);
                }
                parent = (Map<String, Object>) node;
            }
            if (value == null) {
                parent.remove(getKey());
            } else {
                // Empty maps and emptied parents stay; the real database keeps no empty node.
                parent.put(getKey(), value instanceof Map ? copy((Map<?, ?>) value) : value);
            }
        }
        return new Task<>(true, null);
    }

    /** Reads what this path holds now: a value, a map of children, or null. */
    public Task<DataSnapshot> get() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            return new Task<>(true, new DataSnapshot(getKey(), node instanceof Map ? copy((Map<?, ?>) node) : node));
        }
    }

    private static Map<String, Object> copy(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            copy.put(String.valueOf(entry.getKey()), value instanceof Map ? copy((Map<?, ?>) value) : value);
        }
        return copy;
    }
}
