/*
 * Lists a child's draft diary entries in a grid and lets the user edit, delete or publish one.
 * onCreate reads the child name, hides the add button, colours the toolbar, attaches the adapter
 * and swipe refresh, then loads the drafts. Tapping a draft stores its id and opens a dialog whose
 * choices depend on whether the draft's date is today, past or later. Deleting reloads the list.
 * Publishing marks today's post as completed, posts a reload event on the EventBus, opens
 * DiaryActivity and closes this screen.
 */
package jp.gallarex.Menu.Diary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DraftDiaryListModel;
import jp.gallarex.API.DiaryModel.DraftDiaryModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.Adapter.DraftDiaryAdapter;
import jp.gallarex.Menu.Diary.CreateDiary.CreateActivityMode;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiary1Activity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryDraftActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.gridView)
    GridView gridView;
    private DraftDiaryAdapter adapter;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // Add new btn
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;


    private String childName = "";
    /**
     * Set by each grid tap and read by deleteDraft, so a delete always acts on the most recently
     * tapped draft.
     */
    private String draftId;

    public static Intent createIntent(Context activity, String childName) {

        Intent intent = new Intent(activity, DiaryDraftActivity.class);

        // params
        intent.putExtra("childName", childName);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the diary list layout, which is why the add button is hidden just below.
        setContentView(R.layout.activity_diary);
        ButterKnife.bind(this);

        Bundle e = getIntent().getExtras();
        if (e != null) {
            childName = e.getString("childName");
        }

        btnAddNew.setVisibility(View.GONE);
        setUpToolbar();

        setGridViewAdapter();

        setSwipRefresh();

        parseData();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
        appbar.setBackgroundColor(getResources().getColor(R.color.BASE_YELLOW));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_YELLOW));
        // Guardians see only the draft title, and other users see it prefixed with the child name.
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            getSupportActionBar().setTitle(R.string.draft);
        } else {
            getSupportActionBar().setTitle(childName + ": " + getString(R.string.draft));
        }
    }

    private void setGridViewAdapter() {
        adapter = new DraftDiaryAdapter(getBaseContext());
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        // The draft id is stored before the dialog opens so the delete listener can read it later.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                DraftDiaryListModel mListModel = adapter.getItem(position);
                draftId = mListModel.getDraftId();
                showAlertView(mListModel);
            }
        });
    }

    private void showAlertView(final DraftDiaryListModel mListModel) {

        // Opens the editor in DRAFT_EDIT mode with the draft id parsed as a long, no date, and
        // request code 11.
        SweetAlertDialog.OnSweetClickListener editListner = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                CreateNewDiary1Activity.start(
                        DiaryDraftActivity.this,
                        new CreateActivityMode(CreateActivityMode.Type.DRAFT_EDIT, Long.parseLong(mListModel.getDraftId()), null),
                        11);
            }
        };

        SweetAlertDialog.OnSweetClickListener deleteLister = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                deleteDraft();
            }
        };

        // A draft dated today offers three choices: delete on the cancel button, update on
        // confirm, and publish now on the neutral button.
        if (DeviceInfo.isToday(mListModel.getDiaryDate())) {
            new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                    .setTitleText(getString(R.string.please_select))
                    .setContentText(getString(R.string.please_select_continue))
                    .setCancelText(getString(R.string.delete))
                    .setCancelClickListener(deleteLister)
                    .setConfirmText(getString(R.string.update_draft_diary))
                    .setConfirmClickListener(editListner)
                    .setNeutralText(getString(R.string.public_now))
                    .setNeutralClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // If a post for today already exists, the user must confirm an
                                    // overwrite before the draft is published.
                                    if (DeviceInfo.getCompletedNewPostForToday()) {
                                        showTodayCompletedDialog(mListModel);
                                    } else {
                                        postDraftDiary(mListModel);
                                    }
                                }
                            }).show();
        } else {
            // A draft dated before the current time can only be deleted. A later date offers
            // delete or edit.
            if (mListModel.getDiaryDate() < DeviceInfo.getCurrentMilliSecond()) {
                new SweetAlertDialog(this, SweetAlertDialog.INFO_TYPE)
                        .setTitleText(getString(R.string.draft))
                        .setContentText(
                                "日付が過ぎた連絡帳は間違った情報の共有を防止するため「編集」・「投稿」ができません。該当連絡帳を削除してください。" +
                                        "日付が過ぎた連絡帳は間違った情報の共有を防止するため「編集」・「投稿」ができません。該当連絡帳を削除してください")
                        .setConfirmText(getString(R.string.delete))
                        .setConfirmClickListener(deleteLister)
                        .show();
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                        .setTitleText(getString(R.string.draft))
                        .setConfirmText(getString(R.string.delete))
                        .setConfirmClickListener(deleteLister)
                        .setNeutralText(getString(R.string.edit))
                        .setNeutralClickListener(editListner).show();
            }
        }
    }

    /**
     * Publishes only after the user confirms the overwrite, and dismissing the dialog any other
     * way publishes nothing.
     */
    private void showTodayCompletedDialog(final DraftDiaryListModel mListModel) {
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.about_publish))
                .setContentText(getString(R.string.confirm_contact_already_registered))
                .setConfirmText(getString(R.string.overwrite))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        postDraftDiary(mListModel);
                    }
                }).show();
    }

    private void setSwipRefresh() {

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
     * The adapter is cleared first because parseData appends with addItems. Without the clear, a
     * refresh would list every draft twice.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();

    }

    private void deleteDraft() {
        startLoading();
        // draftId must parse as an int. The success dialog and the reload run only for a
        // successful HTTP response. Error codes and network failures show the error toast.
        Client.API.deleteDraftDiary(Integer.parseInt(draftId)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // The success dialog dismisses itself after 3000 ms. The loading indicator started
                // above is stopped by the response or failure handler of the reload's parseData.
                final SweetAlertDialog dialog = new SweetAlertDialog(DiaryDraftActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(getString(R.string.delete_complete));
                dialog.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissWithAnimation();
                    }
                }, 3000);

                reloadData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                Toast.makeText(DiaryDraftActivity.this, getString(R.string.delete_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseData() {
        startLoading();
        // Requests with the fixed arguments 0 and 20, and this class never asks for any further
        // page.
        Client.API.draftDiaryList(Integer.parseInt(DeviceInfo.getChildId()), 0, 20).enqueue(new Callback<DraftDiaryModel>() {
            @Override
            public void onResponse(Call<DraftDiaryModel> call, Response<DraftDiaryModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                // A null body or null list throws inside the try block and shows an error toast
                // with the exception text, instead of crashing.
                try {
                    DraftDiaryModel diaryModel = response.body();
                    Log.d("LOG", "diaryModel " + diaryModel);

                    // An empty list leaves the adapter as it is, which after reloadData means
                    // empty.
                    if (diaryModel.getList().size() != 0) {
                        adapter.addItems(diaryModel.getList());
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    Toast.makeText(DiaryDraftActivity.this, getString(R.string.error) + ": " + e, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DraftDiaryModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void postDraftDiary(DraftDiaryListModel mListModel) {
        startLoading();
        // Sends the draft id as an int along with the current time in milliseconds.
        Client.API.draftDiaryApply(Integer.parseInt(mListModel.getDraftId()), DeviceInfo.getCurrentMilliSecond()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    // An error status takes the same warning path as a network failure.
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The warning dialog stays for 2500 ms, and only then is the loading indicator
                // stopped.
                final SweetAlertDialog dialog = new SweetAlertDialog(DiaryDraftActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.upload_error));
                dialog.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissWithAnimation();
                        stopLoading();
                    }
                }, 2500);
            }
        });
    }

    private void postCompleted() {
        final SweetAlertDialog dialog = new SweetAlertDialog(DiaryDraftActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(getString(R.string.complete_publish));
        dialog.show();

        final Handler handler = new Handler();
        // After 2500 ms, marks today's post as completed, posts a reload event, opens
        // DiaryActivity and finishes this screen. Loading is not stopped here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceInfo.setCompletedNewPostForToday(true);
                dialog.dismissWithAnimation();
                EventBus.getDefault().post(new BusEventReloadData(true));
                startActivity(new Intent(DiaryDraftActivity.this, DiaryActivity.class));
                finish();
            }
        }, 2500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both callbacks are empty, so scrolling triggers no extra loading.
     */
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

        }
    }
}
