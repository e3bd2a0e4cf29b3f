/*
 * Runs DIYActivity.permissionAccept only once both storage permissions are granted: the check
 * method calls it at once if they are already held, otherwise asks the system for them, and the
 * activity must forward the system's answer to onRequestPermissionsResult to finish the flow.
 */
package jp.gallarex.DIYActivity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DIYActivityPermissionsDispatcher {

  private static final int REQUEST_PERMISSIONACCEPT = 2;

  private static final String[] PERMISSION_PERMISSIONACCEPT = new String[] {
      "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"};

  private DIYActivityPermissionsDispatcher() {
  }

  static void permissionAcceptWithPermissionCheck(DIYActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONACCEPT)) {
      target.permissionAccept();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONACCEPT, REQUEST_PERMISSIONACCEPT);
    }
  }

  static void onRequestPermissionsResult(DIYActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONACCEPT:
        // Every requested permission must be granted; a partial grant falls to the denial branch.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.permissionAccept();
        } else {
          // On denial, ifNeverAskAgain runs only when the system would no longer show a rationale;
          // otherwise nothing happens.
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
