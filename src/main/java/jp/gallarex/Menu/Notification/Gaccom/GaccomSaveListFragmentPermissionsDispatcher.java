/*
 * Runs getCurrentPosition on the fragment when both location permissions are already held;
 * otherwise it requests them and handles the result. When the result arrives, a grant calls
 * getCurrentPosition. A denial calls ifNeverAskAgain only when the system would no longer show a
 * rationale.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class GaccomSaveListFragmentPermissionsDispatcher {
  /**
   * The fragment forwards every permission result here, and only this code is handled.
   */
  private static final int REQUEST_GETCURRENTPOSITION = 4;

  private static final String[] PERMISSION_GETCURRENTPOSITION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private GaccomSaveListFragmentPermissionsDispatcher() {
  }

  static void getCurrentPositionWithPermissionCheck(GaccomSaveListFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETCURRENTPOSITION)) {
      target.getCurrentPosition();
    } else {
      target.requestPermissions(PERMISSION_GETCURRENTPOSITION, REQUEST_GETCURRENTPOSITION);
    }
  }

  static void onRequestPermissionsResult(GaccomSaveListFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCURRENTPOSITION:
      // verifyPermissions requires every entry to be granted; a single denial counts as refusal.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getCurrentPosition();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCURRENTPOSITION)) {
          target.ifNeverAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }
}
