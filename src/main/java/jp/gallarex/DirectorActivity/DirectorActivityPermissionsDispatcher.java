/*
 * Routes the storage-permission request for DirectorActivity. permissionAcceptWithPermissionCheck
 * calls permissionAccept when both permissions are held, and otherwise requests them with code 3.
 * onRequestPermissionsResult, passed on from the activity, calls permissionAccept when everything
 * is granted, or ifNeverAskAgain after a denial.
 */
package jp.gallarex.DirectorActivity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DirectorActivityPermissionsDispatcher {
    private static final String[] PERMISSION_PERMISSIONACCEPT = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_PERMISSIONACCEPT = 3;

    private DirectorActivityPermissionsDispatcher() {
    }

    static void permissionAcceptWithPermissionCheck(DirectorActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONACCEPT)) {
            target.permissionAccept();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONACCEPT, REQUEST_PERMISSIONACCEPT);
        }
    }

    static void onRequestPermissionsResult(DirectorActivity target, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_PERMISSIONACCEPT) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.permissionAccept();
            } else {
                // After a denial, false here means the user chose not to be asked again; otherwise
                // nothing happens.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PERMISSIONACCEPT)) {
                    target.ifNeverAskAgain();
                }
            }
        }
    }
}
