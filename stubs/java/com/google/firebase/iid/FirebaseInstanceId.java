/*
 * Stand-in for com.google.firebase:firebase-iid (needs Google Play services and Google's servers,
 * which the Robolectric host lacks), written from the app's callers. The instance id and its push
 * token are made on this machine when first asked for and kept for the process; deleteInstanceId()
 * drops them, so the next getInstanceId() hands out a new pair.
 */
package com.google.firebase.iid;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final SecureRandom RANDOM = new SecureRandom();

    private InstanceIdResult current;

    private FirebaseInstanceId() {
    }

    @NonNull
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    @NonNull
    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (current == null) {
            final String id = randomString(8);
            final String token = id + ":" + randomString(105);
            current = new InstanceIdResult() {
                @NonNull
                @Override
                public String getId() {
                    return id;
                }

                @NonNull
                @Override
                public String getToken() {
                    return token;
                }
            };
        }
        return Tasks.forResult(current);
    }

    public synchronized void deleteInstanceId() throws IOException {
        current = null;
    }

    private static String randomString(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        return Base64.encodeToString(raw, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
