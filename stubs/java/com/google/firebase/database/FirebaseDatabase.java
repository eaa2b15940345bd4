// Stands in for the Firebase Realtime Database, which no registry serves. What is written is kept
// in memory, as a tree of maps, for the life of the process.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/** The database: one tree whose inner nodes are maps from child key to value. */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();
    private long lastPushTime;
    private int pushCount;

    FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        // Works without initializeApp; the real one then throws.
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** A new key that sorts after every key pushed before it: the time, then a counter. */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // Real push keys are 20 characters: eight from the time, twelve random.
        return String.format("-%013d%06d", now, pushCount);
    }
}
