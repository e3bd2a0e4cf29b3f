/*
 * Downloads a URL through the system DownloadManager and, once that download succeeds, opens the
 * file in a viewer app through a FileProvider content URI. Callers build the start intent with
 * getDownloadService. onHandleIntent registers a completion receiver on the application context,
 * so the receiver can outlive the handler call, and then enqueues the request. The receiver
 * compares each broadcast with the download id, which is stored under a lock on a shared
 * one-element array, and it ignores broadcasts for other downloads.
 */
package jp.gallarex.Service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadService extends IntentService {
    /**
     * These are the extra keys shared by getDownloadService and onHandleIntent.
     */
    private static final String DOWNLOAD_PATH = "DOWNLOAD_PATH";
    private static final String FILE_NAME = "FILE_NAME";
    private DownloadManager downloadManager;
    private long lastDownloadId;

    public static Intent getDownloadService(Context context, String url, String fileName) {
        return new Intent(context, DownloadService.class)
                .putExtra(DOWNLOAD_PATH, url)
                .putExtra(FILE_NAME, fileName);
    }


    public DownloadService() {
        super("DownloadSongService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String url = intent.getStringExtra(DOWNLOAD_PATH);
        String fileName = intent.getStringExtra(FILE_NAME);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // A one-element array lets the anonymous receiver read an id that is assigned after the
        // receiver is created. The starting value of -1 matches no broadcast.
        final long[] downloadId = {-1L};
        // register download receiver
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                // A broadcast without an id reads as 0 and so never matches.
                Long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // This lock pairs with the one around enqueue. A broadcast that arrives while
                // enqueue is running waits until the real id has been stored, so it is compared
                // against that id rather than -1.
                synchronized (downloadId) {
                    if (referenceId != downloadId[0]) {
                        return;
                    }
                }
                // The receiver unregisters only on its own download's broadcast, and it does so
                // before the status checks, so failed downloads also release it.
                DownloadService.this.getApplicationContext().unregisterReceiver(this);
                String mimeType = downloadManager.getMimeTypeForDownloadedFile(referenceId);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(referenceId);
                Cursor c = downloadManager.query(query);

                // If the query returns no row, nothing is opened.
                if (!c.moveToFirst()) {
                    return;
                }

                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status != DownloadManager.STATUS_SUCCESSFUL) {
                    return;
                }
                String downloadedPackageUriString = c.getString(
                        c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                //open file
                Uri uri = Uri.parse(downloadedPackageUriString);
                File downloadedFile = new File(uri.getPath());
                Uri downloadURI = FileProvider.getUriForFile(DownloadService.this,
                        "jp.gallarex.android.fileprovider", downloadedFile);
                sendIntent(downloadURI, mimeType);
            }
        };
        // Registering before enqueue means the completion broadcast cannot arrive before the
        // receiver exists.
        getApplicationContext().registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        synchronized (downloadId) {
            startDownload(url, fileName);
            downloadId[0] = lastDownloadId;
        }
    }

    private void startDownload(String url, String fileName) {
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // The download may run over either mobile data or Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setTitle(fileName);
        request.setVisibleInDownloadsUi(true);
        // The file saved in Downloads is named after the URL's last path segment, and fileName
        // serves only as the title. For example, ".../files/report.pdf" is saved as "report.pdf".
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, resource.getLastPathSegment());

        // The enqueue id is kept in a field so onHandleIntent can copy it into the shared array
        // while still holding the lock.
        lastDownloadId = downloadManager.enqueue(request);

    }

    private void sendIntent(Uri destination, String mimeType) {
        PackageManager manager = getPackageManager();
        // NEW_TASK is needed to start an activity from a service context. The read grant lets the
        // viewer app open the content URI.
        Intent openIntent = new Intent().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setDataAndType(destination, mimeType);

        // When no installed app can handle the file's MIME type, the method returns quietly
        // instead of letting startActivity throw ActivityNotFoundException.
        ResolveInfo info = manager.resolveActivity(openIntent, PackageManager.MATCH_ALL);
        if (info == null) {
            return;
        }

        startActivity(openIntent);

    }

}
