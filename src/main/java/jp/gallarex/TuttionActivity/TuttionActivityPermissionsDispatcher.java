/*
 * Handles the storage permission request for TuttionActivity. The check-or-request entry point
 * calls permissionAccept if access is held, otherwise asks the system; the result handler calls
 * permissionAccept on a grant, or ifNeverAskAgain when denied with no rationale left to show.
 */
package jp.gallarex.TuttionActivity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TuttionActivityPermissionsDispatcher {
  /**
   * The request code ties the system's reply to this request; other codes are ignored.
   */
  private static final int REQUEST_PERMISSIONACCEPT = 7;

  private static final String[] PERMISSION_PERMISSIONACCEPT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private TuttionActivityPermissionsDispatcher() {
  }

  static void permissionAcceptWithPermissionCheck(@NonNull TuttionActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONACCEPT)) {
      target.permissionAccept();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONACCEPT, REQUEST_PERMISSIONACCEPT);
    }
  }

  static void onRequestPermissionsResult(@NonNull TuttionActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONACCEPT:
      // Every result must be a grant for permissionAccept to run.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionAccept();
      } else {

        // Denied with "never ask again" checked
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
