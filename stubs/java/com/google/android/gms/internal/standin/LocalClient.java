/*
 * Stand-in only (no such class in Google Play services): the Api.Client behind the old GoogleApiClient
 * entries of the stand-ins (Places.GEO_DATA_API / PLACE_DETECTION_API, LocationServices.API,
 * Auth.GOOGLE_SIGN_IN_API), which run on this host without Play services. The real GoogleApiClient
 * (play-services-base) builds one per added Api and connects it in two steps, as a Play services
 * client: connect() reports the service as bound, getRemoteService() reports the client as
 * connected, each on the client's looper. It keeps the options the Api was added with, and what is
 * to end with the connection (location requests).
 */
package com.google.android.gms.internal.standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class LocalClient implements Api.Client {

    /** An Api entry whose client is a LocalClient, under the given key. */
    public static <O extends Api.ApiOptions> Api<O> api(String name, Api.ClientKey<LocalClient> key) {
        return new Api<>(name, new Api.AbstractClientBuilder<LocalClient, O>() {
            @Override
            public LocalClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                           GoogleApiClient.ConnectionCallbacks callbacks,
                                           GoogleApiClient.OnConnectionFailedListener listener) {
                return new LocalClient(options, looper, callbacks);
            }
        }, key);
    }

    public final Object options;
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final List<Runnable> onDisconnect = new ArrayList<>();
    private boolean connected;

    private LocalClient(Object options, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        this.options = options;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    @Override
    public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
        handler.post(() -> progress.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS)));
    }

    /** Runs the action when the client disconnects. */
    public void whenDisconnected(Runnable action) {
        onDisconnect.add(action);
    }

    @Override
    public void disconnect(String reason) {
        disconnect();
    }

    @Override
    public void disconnect() {
        handler.removeCallbacksAndMessages(null); // a connection still under way ends here
        connected = false;
        for (Runnable action : new ArrayList<>(onDisconnect)) {
            action.run();
        }
        onDisconnect.clear();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        handler.post(() -> {
            connected = true;
            callbacks.onConnected(null);
        });
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return "com.google.android.gms";
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public String getLastDisconnectMessage() {
        return null;
    }
}
