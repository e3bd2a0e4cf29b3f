/*
 * Runs BusMapActivity.initializeMap only once coarse and fine location are both granted, and
 * requests them otherwise. The permission result is routed back with request code 1. The activity
 * must forward its permission results to onRequestPermissionsResult for the request path to
 * finish.
 */
package jp.gallarex.Menu.BusMap;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BusMapActivityPermissionsDispatcher {
    private static final int REQUEST_INITIALIZEMAP = 1;

    private static final String[] PERMISSION_INITIALIZEMAP = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    private BusMapActivityPermissionsDispatcher() {
    }

    static void initializeMapWithPermissionCheck(BusMapActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITIALIZEMAP)) {
            target.initializeMap();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITIALIZEMAP, REQUEST_INITIALIZEMAP);
        }
    }

    static void onRequestPermissionsResult(BusMapActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITIALIZEMAP:
                // verifyPermissions needs every grant to succeed. On denial, if no rationale
                // should be shown, ifNeverAskAgain runs instead of onCameraDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initializeMap();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITIALIZEMAP)) {
                        target.ifNeverAskAgain();
                    } else {
                        target.onCameraDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
