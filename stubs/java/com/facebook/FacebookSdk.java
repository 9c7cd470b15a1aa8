/*
 * Stand-in for com.facebook.android:facebook-core (needs the Facebook app and servers, which the
 * Robolectric host lacks), written from the app's callers (the older LoginActivity and
 * ConfigurationsFragment). Starts the SDK: here only remembers that it was started.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    /** Deprecated in the real SDK (it starts itself); still served. */
    public static synchronized void sdkInitialize(Context applicationContext) {
        if (applicationContext == null) {
            throw new NullPointerException("Argument 'applicationContext' cannot be null");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
