/*
 * Robolectric tests drive the album screens as a guardian ("hogosha") and as staff ("enchou"),
 * then check the screens' grids and the records in server.store(). Each test logs in, starts an
 * activity, and lets queued work run through settle(), or through later() for work posted up to
 * three seconds ahead. Moves between screens go through follow(), which reads the intent the
 * current screen started and launches its target. The upload test sets MediaStoreFiles.path before
 * it registers that provider, so the images the app looks up resolve to a real file.
 */
package jp.gallarex.Menu.Album;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import jp.gallarex.AppTest;
import jp.gallarex.Menu.Notification.SelectLocalePhotoActivity;
import jp.gallarex.Menu.Notification.SelectedPhotosActivity;
import jp.gallarex.R;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos and albums: the photo grid and preview, school albums, making one with uploads, deleting
 * a photo, through the app's screens against the server stand-in.
 */
public class AlbumTest extends AppTest {

    /** Stands in for the device's media store: every image row points at one file on disk. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider. Every query row
         * carries this one value, so any image id resolves to the same file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection, arguments and sort are ignored, so every query returns
            // exactly one row with a single "_data" column.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes change nothing here: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Advances the main looper by three seconds of simulated time so delayed posts run. settle()
     * then handles whatever those posts queued.
     */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    private static void confirm() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the list from its end, so the most recently shown dialog is tried first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View button = dialogs.get(i).findViewById(R.id.sweet_alert_confirm_button);
            // Skips dialogs that are already dismissed or have no visible confirm button. Only the
            // first match is clicked.
            if (dialogs.get(i).isShowing() && button != null && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** The grid of the photo tab (false) or the school album tab (true). */
    private static AlbumFragment tab(AlbumPagerActivity pager, boolean schoolAlbum) {
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            // The two tabs differ only in their "SCHOOL_ALBUM" argument. The first fragment that
            // matches is returned.
            if (f instanceof AlbumFragment && f.getArguments().getBoolean("SCHOOL_ALBUM") == schoolAlbum) {
                return (AlbumFragment) f;
            }
        }
        throw new AssertionError("no album tab");
    }

    private static GridView grid(Fragment f) {
        return f.getView().findViewById(R.id.gridView);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        // Fails here if the screen started anything else. The next line reuses this intent, so its
        // extras reach the new activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void guardianBrowsesPhotosAndOpensOne() {
        login("hogosha", "hogosha1234");
        AlbumPagerActivity pager = start(AlbumPagerActivity.class);
        settle();
        GridView photos = grid(tab(pager, false));
        assertEquals(3, photos.getAdapter().getCount());
        // The view is null and the id is 0. Only position 0 decides which item the grid's click
        // listener acts on.
        photos.performItemClick(null, 0, 0);
        Intent preview = nextIntent(pager);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Of the three photos, the one at grid position 0 is expected to be "/images/seed-c.png".
        assertEquals("/images/seed-c.png", preview.getStringExtra("url"));
        start(ImagePreviewActivity.class, preview);
    }

    @Test
    public void guardianOpensSchoolAlbum() {
        login("hogosha", "hogosha1234");
        AlbumPagerActivity pager = start(AlbumPagerActivity.class);
        settle();
        AlbumFragment albums = tab(pager, true);
        // The add button is hidden for a guardian, and the one seeded school album opens with two
        // photos.
        assertEquals(View.GONE, albums.getView().findViewById(R.id.btnAddNew).getVisibility());
        assertEquals(1, grid(albums).getAdapter().getCount());
        grid(albums).performItemClick(null, 0, 0);
        AlbumDetailsActivity album = follow(pager, AlbumDetailsActivity.class);
        settle();
        assertEquals(2, ((GridView) album.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(View.GONE, album.findViewById(R.id.btnAddNew).getVisibility());
    }

    @Test
    public void staffCreateAlbumWithTwoPhotosAndSchoolIsNotified() throws IOException {
        // A small real file on disk, so code that opens the path from "_data" finds a file.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        MediaStoreFiles.path = photo.getPath();
        // "media" is the authority of MediaStore content URIs, so the app's lookups of picked
        // images reach MediaStoreFiles.
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        login("enchou", "enchou1234");
        AlbumPagerActivity pager = start(AlbumPagerActivity.class);
        settle();
        tab(pager, true).getView().findViewById(R.id.btnAddNew).performClick();
        CreateSchoolAlbum create = follow(pager, CreateSchoolAlbum.class);
        ((EditText) create.findViewById(R.id.textAlbum)).setText("運動会");
        create.findViewById(R.id.buttonNext).performClick();
        SelectedPhotosActivity upload = follow(create, SelectedPhotosActivity.class);
        // 600 ms of simulated time passes before the next intent is read. That intent is expected
        // to be the photo picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent picker = nextIntent(upload);
        assertEquals(SelectLocalePhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The picker answers with a JSON array of two image ids, 1 and 2. Both resolve to the same
        // temp file, so one file yields two uploads.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("RESULT", "[{\"imageId\":1},{\"imageId\":2}]"));

        upload.findViewById(R.id.upload).performClick();
        // Confirms the upload dialog. settle() and later() then let the requests and any delayed
        // close finish before the screen is checked for finishing.
        confirm();
        settle();
        later();
        assertTrue(upload.isFinishing());

        JsonObject album = server.store().first("albums", "title", "運動会");
        // Two photo records point at the new album's id, and the last of all blogs is titled
        // SCHOOL_PHOTO_ADDED.
        assertEquals(2, server.store().where("photos", "albumId", Store.str(album, "id")).size());
        List<JsonObject> blogs = server.store().all("blogs");
        assertEquals("SCHOOL_PHOTO_ADDED", Store.str(blogs.get(blogs.size() - 1), "title"));

        // A fresh pager shows the new album at position 0 of the school tab, and it opens with the
        // same two photos.
        AlbumPagerActivity again = start(AlbumPagerActivity.class);
        settle();
        grid(tab(again, true)).performItemClick(null, 0, 0);
        AlbumDetailsActivity details = follow(again, AlbumDetailsActivity.class);
        settle();
        assertEquals(2, ((GridView) details.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void albumWithoutNameIsRefused() {
        login("enchou", "enchou1234");
        CreateSchoolAlbum create = start(CreateSchoolAlbum.class);
        // No title is typed, so the album is created with an empty name.
        create.findViewById(R.id.buttonNext).performClick();
        SelectedPhotosActivity upload = follow(create, SelectedPhotosActivity.class);
        upload.findViewById(R.id.upload).performClick();
        confirm();
        settle();
        // The album count stays at 1, the number there before the attempt, and the latest dialog
        // shows error_upload_photo.
        assertEquals(1, server.store().all("albums").size());
        assertEquals(upload.getString(R.string.error_upload_photo),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_title_text)).getText().toString());
        // The upload can be tried again, and is refused the same way.
        assertTrue(upload.findViewById(R.id.upload).isClickable());
        upload.findViewById(R.id.upload).performClick();
        confirm();
        settle();
        assertEquals(1, server.store().all("albums").size());
        assertEquals(upload.getString(R.string.error_upload_photo),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_title_text)).getText().toString());
    }

    @Test
    public void staffDeletePhotoFromAlbum() {
        login("enchou", "enchou1234");
        // Opens album 1 directly through createIntent, without going through the pager.
        AlbumDetailsActivity album = start(AlbumDetailsActivity.class,
                AlbumDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "春の遠足"));
        settle();
        GridView photos = album.findViewById(R.id.gridView);
        photos.performItemClick(null, 0, 0);
        ImagePreviewActivity preview = follow(album, ImagePreviewActivity.class);
        preview.findViewById(R.id.deleteBtn).performClick();
        confirm();
        settle();
        later();
        // One photo remains for album 1 in the store. The grid kept from before the delete also
        // shows 1, so its adapter is refreshed while the screen stays open.
        assertEquals(1, server.store().where("photos", "albumId", "1").size());
        assertEquals(1, photos.getAdapter().getCount());
    }
}
