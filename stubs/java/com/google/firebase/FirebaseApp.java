// Stands in for Firebase, which no registry serves.
package com.google.firebase;

import android.content.Context;

/** The app's Firebase instance; it only keeps the application context. */
public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Reads no options, unlike the real call.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
