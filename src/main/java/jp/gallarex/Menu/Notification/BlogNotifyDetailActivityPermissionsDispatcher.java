/*
 * Runs BlogNotifyDetailActivity.downloadFile only when both storage permissions are held.
 * downloadFileWithPermissionCheck either calls it at once, or stores the url and file name in a
 * pending request and asks the system for the permissions. The activity must pass its permission
 * result to onRequestPermissionsResult. On success that method grants the stored request, and when
 * the user has blocked further prompts it calls ifNeverAskAgain. The pending request sits in one
 * static field shared by every activity instance.
 */
package jp.gallarex.Menu.Notification;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BlogNotifyDetailActivityPermissionsDispatcher {

    /**
     * Request code that ties the system's permission callback back to the download;
     * onRequestPermissionsResult does nothing for any other code.
     */
    private static final int REQUEST_DOWNLOADFILE = 0;

    /**
     * The download is tied to both storage permissions together, and the same array is used for
     * the check, the request and the rationale test.
     */
    private static final String[] PERMISSION_DOWNLOADFILE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Holds at most one waiting download: a second call before the result arrives replaces the
     * first, so only the latest url and file name are downloaded.
     */
    private static GrantableRequest PENDING_DOWNLOADFILE;

    private BlogNotifyDetailActivityPermissionsDispatcher() {
    }

    /**
     * When both permissions are already held, the download starts right away; otherwise nothing
     * downloads until the activity forwards the result.
     */
    static void downloadFileWithPermissionCheck(BlogNotifyDetailActivity target, String url, String fileName) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADFILE)) {
            target.downloadFile(url, fileName);
        } else {
            PENDING_DOWNLOADFILE =
                    new BlogNotifyDetailActivityDownloadFilePermissionRequest(target, url, fileName);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE);
        }
    }

    static void onRequestPermissionsResult(BlogNotifyDetailActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADFILE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a result that arrives with no stored request, such as
                    // a second delivery after the slot was cleared.
                    if (PENDING_DOWNLOADFILE != null) {
                        PENDING_DOWNLOADFILE.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADFILE)) {
                    target.ifNeverAskAgain();
                }
                // Cleared on every outcome for this code, so an old request cannot run on a later
                // grant.
                PENDING_DOWNLOADFILE = null;
        }
    }

    /**
     * Keeps the download arguments until permission is granted, and holds the activity weakly so
     * the static pending field does not keep a finished activity alive.
     */
    private static final class BlogNotifyDetailActivityDownloadFilePermissionRequest
            implements GrantableRequest {

        private final WeakReference<BlogNotifyDetailActivity> weakTarget;

        private final String url;

        private final String fileName;

        private BlogNotifyDetailActivityDownloadFilePermissionRequest(BlogNotifyDetailActivity target, String url, String fileName) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
            this.fileName = fileName;
        }

        /**
         * Asks again with the same request code, so the answer comes back through
         * onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            BlogNotifyDetailActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE);
        }

        /**
         * Nothing to undo; the dispatcher clears the pending slot itself.
         */
        @Override
        public void cancel() {
        }

        /**
         * If the activity has already been collected, the download is silently skipped.
         */
        @Override
        public void grant() {
            BlogNotifyDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadFile(url, fileName);
        }
    }
}
