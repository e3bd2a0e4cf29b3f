/*
 * Shows the list of document folders. onCreate binds the views, sets up the toolbar, empty-state
 * text, adapter and pull-to-refresh, then calls parseData, which fetches the folders through
 * Client.API and appends them to DocumentFolderAdapter. Pull-to-refresh goes through reloadData,
 * which empties the adapter before parseData runs, so a reload does not add a second copy of the
 * list. Tapping a row calls back into didTapLayout, which turns the folder's open range into
 * display text and opens DocumentDetailActivity with the folder id, title, description and that
 * text.
 */
package jp.gallarex.Menu.Document;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import jp.gallarex.API.Client;
import jp.gallarex.API.DocumentModel.DocumentFolderList;
import jp.gallarex.API.DocumentModel.DocumentFolderListTitle;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the adapter's ItemListener, so row taps arrive at didTapLayout.
 */
public class DocumentActivity extends BaseAppCompatActivity implements DocumentFolderAdapter.ItemListener {

    @BindView(R.id.document_folder_list)
    ListView folderList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.empty_detail_text)
    TextView emptyDetailText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    DocumentFolderAdapter adapter;
    /**
     * Holds the last non-empty response body; the rows themselves live in the adapter.
     */
    private DocumentFolderList documentFolderList;

    public DocumentActivity() {
    }

    /**
     * Launch helper; this screen needs no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DocumentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        // Binding has to run before setUpToolbar and the later steps, because they all use the
        // bound view fields.
        ButterKnife.bind(this);

        setUpToolbar();
        // The empty view starts hidden and is shown only when a response comes back with no
        // folders.
        emptyView.setVisibility(View.GONE);
        // Picks the empty-state message: one string when neither DeviceInfo.isDirector nor
        // DeviceInfo.isTeacher is true, the other string otherwise.
        if (!DeviceInfo.isDirector() && !DeviceInfo.isTeacher()) {
            emptyDetailText.setText(getString(R.string.document_no_file_detail_child));
        } else {
            emptyDetailText.setText(getString(R.string.document_no_file_detail_teacher));
        }
        // The adapter must exist before parseData runs, because the response callback adds rows to
        // it.
        setAdapter();
        setSwipeRefresh();
        parseData();
    }

    private void setAdapter() {
        adapter = new DocumentFolderAdapter(this, this);
        folderList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Without a school name no request is sent; only a short toast appears, and the list keeps
     * whatever rows it already has.
     */
    void parseData() {
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        // startLoading is matched by stopLoading in both callbacks, and the refresh spinner is
        // also cleared there, whichever way the call ends.
        startLoading();
        Client.API.documentFolderList("folderName", "asc").enqueue(new Callback<DocumentFolderList>() {
            @Override
            public void onResponse(Call<DocumentFolderList> call, Response<DocumentFolderList> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // A missing body and a zero-length list both count as no folders; in that case
                    // the rows already in the adapter are left as they are.
                    if (response.body() == null || response.body().list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        documentFolderList = response.body();

                        // Rows are appended, not replaced, so any caller that wants a fresh list
                        // must clear the adapter first, as reloadData does.
                        for (DocumentFolderListTitle singleHint : documentFolderList.list) {
                            adapter.addItem(singleHint);
                        }

                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DocumentFolderList> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void didTapLayout(DocumentFolderListTitle folderInfo) {
        // Builds the open-range text for the detail screen. For openRange "ROOM" with rooms named
        // A, B and C the loop gives "A, B, C", with no separator after the last name. "ALL" and
        // "TEACHER" map to string resources, and any other value leaves the text empty.
        StringBuilder range = new StringBuilder();
        switch (folderInfo.openRange) {
            case "ROOM":
                for (int i = 0; i < folderInfo.rooms.size(); i++) {
                    range.append(folderInfo.rooms.get(i).getRoomName());
                    if (i < folderInfo.rooms.size() - 1) {
                        range.append(", ");
                    }
                }
                break;
            case "ALL":
                range = new StringBuilder(getString(R.string.all_user));
                break;
            case "TEACHER":
                range = new StringBuilder(getString(R.string.teacher));
                break;
            default:
                break;
        }
        // The detail screen reads these four values back under the extra keys set in
        // DocumentDetailActivity.createIntent.
        startActivity(DocumentDetailActivity.createIntent(this,
                folderInfo.schoolDocumentFolderId,
                folderInfo.title,
                folderInfo.description,
                range.toString()));
    }

    /**
     * Clears the adapter before fetching because parseData only appends; the null check keeps this
     * from failing if adapter has not been assigned yet.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
        }
        parseData();
    }

    private void setSwipeRefresh() {
        // The refresh spinner cycles through these colors in the order given.
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE,
                R.color.BASE_PURPPLE,
                R.color.BASE_RED,
                R.color.BASE_BLUE);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Colors the status bar, titles the toolbar and installs it as the action bar;
     * onOptionsItemSelected handles the up arrow enabled here. requireNonNull makes a missing
     * action bar fail on its first use instead of on the following line.
     */
    public void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setTitle(getString(R.string.document_list));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void changeStatusBarColor(int color) {
        // Android applies setStatusBarColor only when the window is not translucent and draws the
        // system bar background itself, which is why the translucent flag is cleared and the
        // drawing flag is added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home, and here it simply closes this screen.
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
