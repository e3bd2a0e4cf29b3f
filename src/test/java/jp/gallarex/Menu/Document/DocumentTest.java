package jp.gallarex.Menu.Document;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.gallarex.AppTest;
import jp.gallarex.Menu.Album.ImagePreviewActivity;
import jp.gallarex.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Document jobs: browsing the school's folders and opening a PDF and a picture, through the app's
 * screens against the server stand-in. Seeded folders: 園だより (all: a PDF and a picture), うさぎ組の資料
 * (room 2) and 職員会議 (staff).
 */
public class DocumentTest extends AppTest {

    /** A guardian opens the newsletter folder, then its PDF and its picture. */
    @Test
    public void browseFoldersAndOpenFiles() throws Exception {
        login("hogosha", "hogosha1234");
        DocumentActivity documents = start(DocumentActivity.class);
        settle();
        ListView folders = documents.findViewById(R.id.document_folder_list);
        assertEquals(1, folders.getAdapter().getCount());
        click(row(folders, 0));
        DocumentDetailActivity detail = start(DocumentDetailActivity.class, nextIntent(documents));
        settle();
        ListView files = detail.findViewById(R.id.document_folder_list);
        assertEquals(2, files.getAdapter().getCount());

        click(row(files, 0));
        Intent chooser = nextIntent(detail);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        try (InputStream in = new URL(view.getData().toString()).openStream()) {
            assertTrue(new String(in.readNBytes(5), StandardCharsets.US_ASCII).startsWith("%PDF"));
        }

        click(row(files, 1));
        Intent picture = nextIntent(detail);
        assertEquals(ImagePreviewActivity.class.getName(), picture.getComponent().getClassName());
        start(ImagePreviewActivity.class, picture);
    }

    /** Folders follow their open range: staff see all, a guardian those for all and for their child's room. */
    @Test
    public void foldersFollowTheirOpenRange() {
        login("sensei", "sensei1234");
        assertEquals(3, folderCount());
        login("hogosha2", "hogosha5678");
        assertEquals(2, folderCount());
    }

    private int folderCount() {
        DocumentActivity documents = start(DocumentActivity.class);
        settle();
        return ((ListView) documents.findViewById(R.id.document_folder_list)).getAdapter().getCount();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.root_layout);
    }

}
