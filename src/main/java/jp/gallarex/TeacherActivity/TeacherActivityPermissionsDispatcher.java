/*
 * Requests both external-storage permissions for TeacherActivity under request code 6.
 * TeacherActivity calls permissionAcceptWithPermissionCheck from onCreate and forwards its
 * permission results to onRequestPermissionsResult. The dispatcher calls permissionAccept when
 * access is granted, and ifNeverAskAgain when access is denied and no rationale can be shown.
 */
package jp.gallarex.TeacherActivity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class TeacherActivityPermissionsDispatcher {

  private static final int REQUEST_PERMISSIONACCEPT = 6;

  private static final String[] PERMISSION_PERMISSIONACCEPT = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private TeacherActivityPermissionsDispatcher() {
  }

  /**
   * If both permissions are already held, the callback runs at once; otherwise the system dialog
   * is shown and the result arrives through onRequestPermissionsResult.
   */
  static void permissionAcceptWithPermissionCheck(@NonNull TeacherActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONACCEPT)) {
      target.permissionAccept();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONACCEPT, REQUEST_PERMISSIONACCEPT);
    }
  }

  static void onRequestPermissionsResult(@NonNull TeacherActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONACCEPT:
      // Every requested permission must be granted for permissionAccept to run.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionAccept();
      } else {
        // A denial with no rationale available means the user chose not to be asked again; an
        // ordinary denial triggers nothing.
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
