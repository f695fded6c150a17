// Stand-in for Google Play services' AppIndex (play-services-appindexing is not served by any registry): the API handle for
// GoogleApiClient.Builder.addApi. The app only connects and disconnects the client, so its client needs no Play services:
// connect() succeeds on the client's looper without Play services and does nothing else (works under Robolectric).
package com.google.android.gms.appindexing;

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
import java.util.Set;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                    return new LocalClient(looper, callbacks);
                }
            }, new Api.ClientKey<LocalClient>());

    private AppIndex() {
    }

    private static final class LocalClient implements Api.Client {
        private final Looper looper;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private boolean connected;

        LocalClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.looper = looper;
            this.connectionCallbacks = connectionCallbacks;
        }

        /** Reports the binding, then the connection, on the client's handler thread, as GoogleApiClient requires. */
        @Override public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            new Handler(looper).post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                connectionCallbacks.onConnected(null);
            });
        }
        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        /**
         * Always false, even while the posted connect is still pending, unlike a Play services
         * client, which reports connecting until its service binds.
         */
        @Override public boolean isConnecting() { return false; }
        /**
         * Does nothing here, whereas a Play services client fetches its remote service at this
         * point.
         */
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        /**
         * Null, since this client binds to no service.
         */
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }
}
