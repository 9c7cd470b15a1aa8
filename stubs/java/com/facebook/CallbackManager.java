/*
 * Stand-in for com.facebook.android:facebook-core (needs the Facebook app and servers, which the
 * Robolectric host lacks), written from the app's callers (ui/login/LoginFragment). 
 * Routes activity results to the callbacks registered for their request codes.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
