/*
 * Holds the FirebaseRemoteConfig instance, obtained once at construction, and exposes it only to
 * subclasses that read config keys.
 */
package br.com.lorbelor.dialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class RemoteConfigBase {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigBase() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    protected final FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
