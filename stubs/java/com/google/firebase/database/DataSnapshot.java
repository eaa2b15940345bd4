// Stands in for the Firebase Realtime Database, which no registry serves. What is written is kept
// in memory, as a tree of maps, for the life of the process.
package com.google.firebase.database;

/** What a path held when it was read. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A written value, a map from child key to value, or null where nothing is written. */
    public Object getValue() {
        // Values come back as written; real snapshots turn numbers into Long or Double.
        return value;
    }
}
