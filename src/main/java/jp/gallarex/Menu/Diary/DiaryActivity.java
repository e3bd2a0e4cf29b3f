/*
 * Shows a child's diary entries in a paged grid and leads the user into creating new entries.
 * onCreate binds the views, reads the child name extra, sets up the toolbar and grid, loads the
 * first page and asks the server whether today's entry already exists, storing that answer through
 * DeviceInfo for the add button to read later. The paging state (pageIndex, haveNextPage) is
 * shared by parseData, the scroll listener and reloadData, which resets it. A reload comes from a
 * swipe, an EventBus reload event or an OK result from the creation screen. The add button goes
 * through dialogs to a server draft check before the creation screen opens.
 */
package jp.gallarex.Menu.Diary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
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
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryDraftExistsModel;
import jp.gallarex.API.DiaryModel.DiaryExistsModel;
import jp.gallarex.API.DiaryModel.DiaryListModel;
import jp.gallarex.API.DiaryModel.DiaryModel;
import jp.gallarex.API.DiaryModel.ExistsModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.Adapter.DiaryAdapter;
import jp.gallarex.Menu.Diary.CreateDiary.CreateActivityMode;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiary1Activity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.BusEvent.BusEventSignOut;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private DiaryAdapter adapter;
    /**
     * Zero-based page number sent to diaryList with a page size of 20. The scroll listener raises
     * it before fetching, and failed fetches lower it again so the same page is requested on the
     * next scroll.
     */
    private int pageIndex = 0;
    /**
     * Set to true after a page comes back with items and to false after an empty page. It gates
     * the scroll listener's next fetch, and parseData shows the loading indicator only while it is
     * false.
     */
    private boolean haveNextPage = false;
    /**
     * Request code passed to CreateNewDiary1Activity.start and matched in onActivityResult to
     * trigger a reload.
     */
    private int DIARY1_CALLBACK = 1;
    /**
     * Used in the toolbar title and passed on to the details and draft screens. It stays empty
     * when the intent carries no extras.
     */
    private String childName = "";
    /**
     * Draft count taken from the most recent list response. showDraftActivity opens the draft list
     * only when this is above zero.
     */
    private int haveDraftDiary = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, DiaryActivity.class);
    }

    // Use for navigate to this screen.
    public static Intent createIntent(Context context, String parameter) {
        Intent intent = new Intent(context, DiaryActivity.class);

        // The key "childName" must match the key read back in onCreate.
        intent.putExtra("childName", parameter);
        return intent;
    }

    @Subscribe
    public void onEvent(BusEventReloadData eventData) {
        // Only reloads when the event's flag is true; a false event is ignored.
        if (eventData.getBusEventBusEventReloadData()) {
            reloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid when the screen returns, so local changes such as the read status set
        // on click are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);

        ButterKnife.bind(this);
        DeviceInfo.updateMyInfo(null);

        // EventBus throws if an already registered subscriber registers again, hence the check.
        // The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            childName = extras.getString("childName");
        }

        // Order matters here. The toolbar title uses childName read above, and the adapter must
        // exist before parseData appends items and before onResume calls notifyDataSetChanged.
        setUpToolbar();
        setGridViewAdapter();
        setSwipRefresh();
        parseData();

        // Refreshes the cached "posted today" flag that btnAddNew reads to choose its dialog.
        checkTodayPost();

        // update local customSettingOption + diaryRequiredContent
        DeviceInfo.fetchCustomSettingOption();
        DeviceInfo.reloadDiaryRequiredContent();
    }

    /**
     * A null response body counts as "does not exist".
     */
    private boolean getExists(ExistsModel model) {
        if (model == null) {
            return false;
        }

        return model.getExists();
    }

    private void checkTodayPost() {
        // Status 400 is treated as an authentication failure: an error dialog shows and, after
        // 2500 ms, it is dismissed, a sign-out event is posted and the screen closes. A 200 stores
        // the server's exists flag. Any other status, or a network failure, stores false, so the
        // add button behaves as if nothing was posted today.
        Call<DiaryExistsModel> call = Client.API.getTodayPostDiary(DeviceInfo.getChildId());
        call.enqueue(new Callback<DiaryExistsModel>() {
            @Override
            public void onResponse(final Call<DiaryExistsModel> call, final Response<DiaryExistsModel> response) {
                // Just check for errors
                if (response.code() == 400) {
                    SweetAlertDialog errDialog = new SweetAlertDialog(DiaryActivity.this, SweetAlertDialog.ERROR_TYPE);
                    errDialog.setTitleText(getString(R.string.authentication_error))
                            .setContentText(getString(R.string.auth_error_logout));
                    errDialog.show();
                    new Handler().postDelayed(() -> {
                        errDialog.dismissWithAnimation();

                        // Logout!!!
                        EventBus.getDefault().post(new BusEventSignOut(true));
                        finish();
                    }, 2500);
                }
                // check from server
                else if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        DeviceInfo.setCompletedNewPostForToday(getExists(response.body()));
                    } else {
                        DeviceInfo.setCompletedNewPostForToday(false);
                    }
                } else {
                    DeviceInfo.setCompletedNewPostForToday(false);
                }
            }

            @Override
            public void onFailure(Call<DiaryExistsModel> call, Throwable t) {
                DeviceInfo.setCompletedNewPostForToday(false);
            }
        });
    }

    //==============================================================================================
    private void setGridViewAdapter() {
        // Adapter that holds the loaded pages. reloadData clears it and parseData appends each
        // page to it.
        adapter = new DiaryAdapter(getBaseContext());
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Marks the tapped item as read locally and redraws it before opening the
                    // details screen with the item's date, teacher flag and child name.
                    DiaryListModel model = adapter.getItem(position);
                    model.setReadStatus("true");
                    adapter.notifyDataSetChanged();

                    // start dialog details
                    startDiaryDetailsActivity(model.getDiaryDate(), model.getTeacherDone(), childName);

                } catch (Exception e) {
                }
            }
        });
    }

    private void setSwipRefresh() {
        // The refresh spinner cycles through these four colours.
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE,
                R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Empties the grid and resets paging to page 0. With haveNextPage false, parseData shows the
     * loading indicator, and the scroll listener cannot request further pages until the first page
     * returns items.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        pageIndex = 0;
        haveNextPage = false;
        parseData();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // School type 1 runs in a limited mode: a toast, pastel blue bars, a hidden add button,
        // and a title of the child name joined directly to the report string. Other types use a
        // dark gray status bar and the title "childName contact_book" with a space.
        if (DeviceInfo.getSchoolType() == 1) {
            Toast.makeText(this, R.string.limited_function, Toast.LENGTH_SHORT).show();
            changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            appbar.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            btnAddNew.setVisibility(View.GONE);
            getSupportActionBar().setTitle(childName + getString(R.string.report));
        } else {
            changeStatusBarColor(getResources().getColor(R.color.darkGray));
            getSupportActionBar().setTitle(childName + " " + getString(R.string.contact_book));
        }
    }

    //==============================================================================================
    // Loads the current page of diaries from the server.
    private void parseData() {
        // The loading indicator appears only on a first load or reload. Pages fetched by scrolling
        // run while haveNextPage is true, so they load without it.
        if (!haveNextPage) {
            try {
                startLoading();
            } catch (Exception e) {
            }
        }

        // The child id is parsed as an int for this call. The page size of 20 must match the 20
        // used in the scroll listener's threshold.
        Call<DiaryModel> call = Client.API.diaryList(Integer.parseInt(DeviceInfo.getChildId()), pageIndex, 20);
        call.enqueue(new Callback<DiaryModel>() {
            @Override
            public void onResponse(final Call<DiaryModel> call, final Response<DiaryModel> response) {
                // Both the loading indicator and the swipe spinner stop on every response, whether
                // it succeeded or not.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                // An error response for a later page rolls pageIndex back, so the next scroll asks
                // for the same page again. Page 0 is never lowered below zero.
                if (!response.isSuccessful() && pageIndex > 0) {
                    pageIndex--;
                }

                try {
                    DiaryModel model = response.body();

                    // how many draft diary
                    haveDraftDiary = model.getDraftCount();

                    // A non-empty page is appended and keeps paging open. An empty page closes
                    // paging until the next reload. If the body is null, the exception is caught
                    // and haveNextPage keeps its previous value.
                    if (model.getDiaryListModel().size() != 0) {
                        adapter.addItems(model.getDiaryListModel());
                        adapter.notifyDataSetChanged();

                        haveNextPage = true;
                    } else {
                        haveNextPage = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DiaryModel> call, Throwable t) {
                // Same rollback as for an error response. haveNextPage is left unchanged, so the
                // next scroll retries the page.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //==============================================================================================
    private void startDiaryDetailsActivity(long diaryDate, String teacherDone, String childName) {
        startActivity(DiaryDetailsPagerActivity.createIntent(this, diaryDate, teacherDone, childName));
    }

    //==============================================================================================
    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        // Check neu khong thuoc truong nao -> Ko cho phep dung.
        if (DeviceInfo.isGuardian() && DeviceInfo.getSchoolName().isEmpty()) {
            // Guardians without a school name are stopped here; the draft menu item applies the
            // same check.
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        // update localData
        DeviceInfo.fetchCustomSettingOption();

        // The flag comes from checkTodayPost. When today's entry already exists, non-guardians get
        // only a cancel button, while guardians may pick another date.
        if (DeviceInfo.getCompletedNewPostForToday()) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.contact_book))
                    .setContentText(getString(R.string.already_upload_contact_book));

            if (!DeviceInfo.isGuardian()) {
                // nothing todo
                dialog.setCancelText(getString(R.string.cancel));
            } else {
                dialog.setConfirmText(getString(R.string.specify_date))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // Guardian se dc phep tao bai sau voi ngay khac
                                showSelectDate();
                            }
                        });
            }

            dialog.show();
        } else {
            // Guardian moi dc phep chon ngay khac.
            if (!DeviceInfo.isGuardian()) {
                // check has draft diary
                openCreateDiaryIfDraftNone(null);
            } else {
                // Draft + Specify Date
                SweetAlertDialog selectDateDialog = new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                        .setTitleText(getString(R.string.draft))
                        .setContentText(getString(R.string.select_type_diary))
                        .setConfirmText(getString(R.string.specify_date))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                showSelectDate();
                            }
                        })
                        .setNeutralText(getString(R.string.today) + " " + DeviceInfo.getCurrentDateAndDay())
                        .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // Create a new diary today
                                openCreateDiaryIfDraftNone(null);
                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                selectDateDialog.show();

            }
        }
    }

    //=============================================================================================
    // Check neu ngay hien tai co draft -> Bat tao moi -> Co alert thong bao.
    public void openCreateDiaryIfDraftNone(Long userSetDate) {
        // A null userSetDate is sent as-is and stands for today; otherwise it holds the chosen
        // date in epoch milliseconds. If the server reports a draft for that date, a dialog offers
        // the draft list and nothing is created. An error response, a "no draft" answer or a
        // network failure all open the creation screen with the same date.
        Call<DiaryDraftExistsModel> call = Client.API.getTodayPostDiaryDraft(userSetDate, DeviceInfo.getChildId());
        call.enqueue(new Callback<DiaryDraftExistsModel>() {
            @Override
            public void onResponse(final Call<DiaryDraftExistsModel> call, final Response<DiaryDraftExistsModel> response) {
                if (response.isSuccessful()) {
                    if (getExists(response.body())) {
                        SweetAlertDialog dialog = new SweetAlertDialog(DiaryActivity.this, SweetAlertDialog.CONFIRM_TYPE)
                                .setTitleText(getString(R.string.diary_draft_exists))
                                .setContentText(getString(R.string.diary_draft_exists_description))
                                .setConfirmText(getString(R.string.draft))
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    // Whether the draft list actually opens still depends on
                                    // haveDraftDiary in showDraftActivity.
                                    showDraftActivity();
                                });

                        dialog.show();
                    } else {
                        openCreateDiaryActivity(userSetDate);
                    }
                } else {
                    openCreateDiaryActivity(userSetDate);
                }
            }

            @Override
            public void onFailure(Call<DiaryDraftExistsModel> call, Throwable t) {
                openCreateDiaryActivity(userSetDate);
            }
        });
    }

    //=================================================================================
    // Lets the user pick a date from tomorrow up to six days after that.
    public void showSelectDate() {
        // The range runs from tomorrow to six days after tomorrow. For example, if today is the
        // 10th, the minimum is the 11th and the maximum is the 17th. The picker's first argument
        // after the listener is the current time, and the last two are the minimum and maximum in
        // milliseconds.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, 1);
        Calendar cx = (Calendar) c.clone();
        cx.add(Calendar.DAY_OF_MONTH, 6);

        SimpleDatePicker simpleDatePicker = new SimpleDatePicker(this, new SimpleDatePicker.OnDateSetListener() {
            @Override
            public void onDateSet(Calendar date) {
                // Check server if has draft -> Create New Diary
                openCreateDiaryIfDraftNone(date.getTimeInMillis());
            }
        },
                Calendar.getInstance(),
                c.getTimeInMillis(),
                cx.getTimeInMillis()
        );
        simpleDatePicker.show();
    }

    private void openCreateDiaryActivity(Long dateDraftDiary) {
        DeviceInfo.removePoopPee();
        // Always creates in NEW mode. The date is null on the today path, or the picked date in
        // milliseconds. The result comes back to onActivityResult under DIARY1_CALLBACK.
        CreateActivityMode createActivityMode = new CreateActivityMode(CreateActivityMode.Type.NEW, null, dateDraftDiary);
        CreateNewDiary1Activity.start(this, createActivityMode, DIARY1_CALLBACK);
    }

    private void showDraftActivity() {
        // The count comes from the latest list page response. When it is zero, a toast is shown
        // instead of opening the draft list.
        if (haveDraftDiary > 0) {
            startActivity(DiaryDraftActivity.createIntent(this, childName));
        } else {
            Toast.makeText(this, R.string.draft_empty, Toast.LENGTH_LONG).show();
        }
    }


    // Reload the list after a diary was created
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the creation screen reloads the list; other results and request
        // codes are ignored.
        if (resultCode == RESULT_OK && requestCode == DIARY1_CALLBACK) {
            reloadData();
        }
    }

    //=============================================================================================
    // MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.diary_menu, menu);
        return true;
    }

    //==============================================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but execution still falls through to the draft check and to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_draft) {
            // Check neu khong thuoc truong nao -> Ko cho phep dung.
            if (DeviceInfo.isGuardian() && DeviceInfo.getSchoolName().isEmpty()) {
                Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            } else {
                showDraftActivity();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    //==========================================================================================
    //------------------------------------------------------------------------------------------
    //[B] Class Scroller GridView
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            view.getFirstVisiblePosition();

            // Load the next page when the list nears the end of the loaded pages
            if (view.getLastVisiblePosition() > (((pageIndex + 1) * 20) - 3) && haveNextPage) {
                pageIndex++;
                parseData();
            }
        }
    }
    //[E] Class Scroller GridView
    //------------------------------------------------------------------------------------------
    //==========================================================================================

    //==========================================================================================
    //------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate, then releases the adapter's resources
        // and the drawables under the root view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (adapter != null) {
            adapter.recycle();
        }

        if (root != null) {
            ViewRelease.unbindDrawables(root);
        }

        System.gc();
    }
}
