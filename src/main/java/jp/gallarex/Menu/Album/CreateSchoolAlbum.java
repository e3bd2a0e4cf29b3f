/*
 * Lets the user name a new school album and then moves on to photo selection. onCreate loads the
 * layout, binds the views and sets up the toolbar. The Next button opens SelectedPhotosActivity
 * with the typed name. This screen closes when a result comes back that is RESULT_OK with request
 * code 1, or when the toolbar's up arrow is pressed.
 */
package jp.gallarex.Menu.Album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Notification.SelectedPhotosActivity;
import jp.gallarex.R;

public class CreateSchoolAlbum extends BaseAppCompatActivity {

    /**
     * onActivityResult compares the returned request code against this value to decide whether to
     * close the screen.
     */
    private final int SELECT_PICTURE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textAlbum)
    MaterialEditText textAlbum;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, CreateSchoolAlbum.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_school_album_activity);
        ButterKnife.bind(this);
        // The toolbar is set up after binding, because it uses the bound toolbar field.
        setUpToolbar();
    }

    private void setUpToolbar() {
        toolbar.setTitle(R.string.create_album);
        // The status bar is colored to match this screen's yellow theme before the toolbar is
        // installed as the action bar.
        changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @OnClick(R.id.buttonNext)
    public void buttonNext() {
        // This passes a new empty list together with the album name exactly as typed. An empty
        // field is sent as an empty string.
        SelectedPhotosActivity.startActivity(this, new ArrayList<>(), 1, 0, textAlbum.getText().toString(), true);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves this screen open, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_PICTURE) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // Up navigation closes the screen. The item still goes on to the superclass, and its
            // return value is returned.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
