// Stand-in for net.ralphpina PermissionsManager (not served by any registry): checks a permission and reports it as an
// rx.Observable. It asks nothing: a permission not yet granted is reported not granted, with hasAskedForPermissions true.
// The app never calls the real init(Context), so get() finds the application through the hidden (but present on devices
// and in Robolectric) android.app.ActivityThread.currentApplication().
package net.ralphpina.permissionsmanager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class PermissionsManager {
    private final Context context;

    private PermissionsManager(Context context) {
        this.context = context;
    }

    public static PermissionsManager get() {
        try {
            return new PermissionsManager((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no current application", e);
        }
    }

    public Observable<PermissionsResult> requestExternalPermission() {
        return request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public Observable<PermissionsResult> requestCameraPermission() {
        return request(Manifest.permission.CAMERA);
    }

    private Observable<PermissionsResult> request(String permission) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        return Observable.just(new PermissionsResult(granted, !granted));
    }
}
