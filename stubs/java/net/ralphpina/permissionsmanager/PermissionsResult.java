// Stand-in for net.ralphpina PermissionsResult: whether a permission is granted and whether it has been asked for.
package net.ralphpina.permissionsmanager;

public class PermissionsResult {
    private final boolean granted;
    private final boolean hasAskedForPermissions;

    public PermissionsResult(boolean granted, boolean hasAskedForPermissions) {
        this.granted = granted;
        this.hasAskedForPermissions = hasAskedForPermissions;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean hasAskedForPermissions() {
        return hasAskedForPermissions;
    }
}
