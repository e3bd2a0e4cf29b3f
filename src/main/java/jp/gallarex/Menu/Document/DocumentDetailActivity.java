/*
 * Shows the documents inside one folder, one page at a time. createIntent packs the folder id,
 * name, description and open-range text, onCreate reads them back, and parseData requests page
 * pageIndex with 20 entries through Client.API. Near the end of the loaded rows, while
 * haveNextPage is set, the scroll listener increments pageIndex and calls parseData again;
 * pull-to-refresh resets both fields and clears the adapter. Tapping a row opens either a PDF by
 * URL or a large photo preview, and the menu's hint item shows the folder description in a dialog.
 */
package jp.gallarex.Menu.Document;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import jp.gallarex.API.Client;
import jp.gallarex.API.DocumentModel.DocumentFolderDetail;
import jp.gallarex.API.DocumentModel.DocumentFolderDetailTitle;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Album.ImagePreviewActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentDetailActivity extends BaseAppCompatActivity implements DocumentFolderDetailAdapter.ItemListener {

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

    /**
     * onCreate replaces these defaults when the launching intent carries extras; a key missing
     * from those extras gives null, since Bundle.getString returns null for an absent key.
     */
    private String schoolDocumentFolderId = "";
    private String folderName = "";
    private String folderDescription = "";
    private String range = "";

    DocumentFolderDetailAdapter adapter;
    private DocumentFolderDetail documentFolderDetail;
    /**
     * Zero-based number of the page last requested. The scroll listener increments it, and a
     * failed request steps it back.
     */
    private int pageIndex = 0;
    /**
     * True once a page has returned rows, and false after an empty page or a reset. It gates
     * further loads on scroll and decides whether parseData shows the loading indicator.
     */
    private boolean haveNextPage = false;


    /**
     * The extra keys here must match the ones onCreate reads; DocumentActivity passes the tapped
     * folder's fields and the range text it built.
     */
    public static Intent createIntent(Context context, String folderId, String folderName, String folderDescription, String range) {
        Intent intent = new Intent(context, DocumentDetailActivity.class);
        intent.putExtra("schoolDocumentFolderId", folderId);
        intent.putExtra("folderName", folderName);
        intent.putExtra("folderDescription", folderDescription);
        intent.putExtra("range", range);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            schoolDocumentFolderId = extras.getString("schoolDocumentFolderId");
            folderName = extras.getString("folderName");
            folderDescription = extras.getString("folderDescription");
            range = extras.getString("range");
        }

        // setUpToolbar uses folderName, so the extras have to be read before it runs.
        setUpToolbar();
        emptyView.setVisibility(View.GONE);
        if (!DeviceInfo.isDirector() && !DeviceInfo.isTeacher()) {
            emptyDetailText.setText(getString(R.string.document_no_file_detail_child));
        } else {
            emptyDetailText.setText(getString(R.string.document_no_file_detail_teacher));
        }

        setAdapter();
        setSwipeRefresh();
        parseData();
    }

    private void setAdapter() {
        adapter = new DocumentFolderDetailAdapter(this, this);
        folderList.setAdapter(adapter);
        // Paging is driven from scrolling; GridViewOnScrollListener decides when the next page is
        // requested.
        folderList.setOnScrollListener(new GridViewOnScrollListener());
        adapter.notifyDataSetChanged();
    }

    void parseData() {
        // Only the first page, or the first page after a reset, shows the loading indicator; later
        // pages load while the list stays usable. stopLoading still runs in both callbacks.
        if (!haveNextPage) {
            startLoading();
        }

        // Asks for 20 entries per page; this must equal pageSize in the scroll listener so that
        // its threshold lines up with the rows actually loaded.
        Client.API.documentFolderDetail(schoolDocumentFolderId, pageIndex, 20L).enqueue(new Callback<DocumentFolderDetail>() {
            @Override
            public void onResponse(Call<DocumentFolderDetail> call, Response<DocumentFolderDetail> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // A null body throws here and lands in the catch below, which treats the page
                    // as not loaded.
                    if (response.body().list.size() == 0) {
                        // An empty page that follows earlier pages only ends paging; the empty
                        // view appears only when no rows were loaded at all.
                        if (adapter.getCount() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        haveNextPage = false;
                        return;
                    } else {
                        documentFolderDetail = response.body();

                        for (DocumentFolderDetailTitle singleHint : documentFolderDetail.list) {
                            adapter.addItem(singleHint);
                        }

                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                        // The flag also stays true after a short page, but then the scroll
                        // threshold lies beyond the last row, so no further request fires. For
                        // example, with 25 rows loaded after page 1, the last position is 24 and
                        // the threshold is 37.
                        haveNextPage = true;
                    }
                } catch (Exception e) {
                    // Steps the page number back so that the same page is requested again on the
                    // next qualifying scroll; it never goes below page 0.
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentFolderDetail> call, Throwable t) {
                // Uses the same rollback as the catch block, so a page whose request failed is
                // retried when the user scrolls again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void didTapLayout(DocumentFolderDetailTitle folderInfo, boolean isPDF) {
        // isPDF comes from the adapter. A PDF opens through startShowPDF with a URL built from the
        // server domain, "/pdf_file/" and the entry's pdfFileUrl. Any other entry sends its large
        // photo URL to ImagePreviewActivity with a scene transition animation.
        if (isPDF) {
            //PDF View
            String url = DeviceInfo.getSeverDomain() + "/pdf_file/" + folderInfo.pdfFileUrl;
            startShowPDF(url);
        } else {
            //Photo View
            Intent intent = ImagePreviewActivity.createIntent(this, folderInfo.photo.urlLarge, "", false, false, 0, true);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(DocumentDetailActivity.this);
            startActivity(intent, options.toBundle());
        }
    }

    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
        }
        // Resetting pageIndex and haveNextPage makes the next parseData call fetch page 0 and show
        // the loading indicator again.
        pageIndex = 0;
        haveNextPage = false;
        parseData();
    }

    private void setSwipeRefresh() {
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

    public void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        // The toolbar title is the folder name taken from the intent extras.
        toolbar.setTitle(folderName);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void changeStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hint_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The hint item shows the folder description. When DeviceInfo.isDirector or isTeacher
            // is true, it appends a blank line, the scope label, a full-width colon and the range
            // text from DocumentActivity; for a range of "A, B" the dialog ends with "A, B".
            case R.id.action_hint:
                String description = folderDescription;
                if (DeviceInfo.isDirector() || DeviceInfo.isTeacher()) {
                    description = description + "\n\n" + getString(R.string.scope_disclosure) + "：" + range;
                }

                new SweetAlertDialog(this, SweetAlertDialog.HINT_TYPE)
                        .setTitleText(folderName)
                        .setContentText(description)
                        .setConfirmText("OK")
                        .setConfirmClickListener(sDialog -> sDialog.dismissWithAnimation())
                        .showCancelButton(false)
                        .show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Watches scrolling of the list to decide when the next page should be requested.
     */
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int start = view.getFirstVisiblePosition();
            int end = view.getLastVisiblePosition();
            // Must equal the 20 entries requested in parseData.
            int pageSize = 20;

            // Load the next page once the list nears the end of the loaded pages
            if (end > (pageIndex + 1) * pageSize - 3 && haveNextPage) {
                // The threshold grows with pageIndex, so after the increment the same scroll
                // position no longer qualifies. At pageIndex 0 the threshold is 17, so showing
                // position 18 loads page 1; the threshold then becomes 37, and further onScroll
                // calls do nothing until position 38 is visible.
                pageIndex++;
                parseData();
            }
        }
    }
}
