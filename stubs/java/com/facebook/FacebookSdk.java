// Stands in for the Facebook share SDK. The served one needs a Facebook app id in the manifest and
// fetches settings from its servers at every start, so this plain stand-in shares the link through
// the system share sheet and reports the result that comes back to the fragment.
package com.facebook;

import android.content.Context;

/** Holds the application context once the SDK is started. */
public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
