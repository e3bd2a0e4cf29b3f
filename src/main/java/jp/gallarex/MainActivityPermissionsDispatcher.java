/*
 * Checks and requests the two external storage permissions for MainActivity and routes the outcome
 * back into it.
 */
package jp.gallarex;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONACCEPT = 5;

    private static final String[] PERMISSION_PERMISSIONACCEPT = new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

    private MainActivityPermissionsDispatcher() {
    }

    /**
     * Calls permissionAccept at once when both permissions are held; otherwise it asks for them
     * under request code 5, and the answer arrives later in onRequestPermissionsResult.
     */
    static void permissionAcceptWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONACCEPT)) {
            target.permissionAccept();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONACCEPT, REQUEST_PERMISSIONACCEPT);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONACCEPT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionAccept();
                } else {
                    // A denial with no rationale to show is treated as "never ask again" and runs
                    // ifNeverAskAgain; any other denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PERMISSIONACCEPT)) {
                        target.ifNeverAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }
}
