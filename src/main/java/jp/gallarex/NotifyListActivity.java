/*
 * Shows the notification entries handed over by the launching screen as one list, one row per
 * entry, and opens a follow-up screen when a row is tapped. startActivity prunes the caller's
 * model and stores it as JSON in the intent. onCreate finishes at once when that extra is missing
 * or empty; otherwise setRecycleViewAdapter decodes it into checkNotifyModel. The decoded list is
 * shared by MyAdapter, which draws the rows, and by the click handler, which reads the tapped
 * entry's type. The options menu offers a delete action: after confirmation it posts a clear-all
 * request, and on success the screen closes after a short delay.
 */
package jp.gallarex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.gallarex.API.CheckNofityModel.CheckNofityTitleModel;
import jp.gallarex.API.CheckNofityModel.CheckNotifyModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.Menu.Notification.NotificationViewPagerActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.adapter.HeaderFooterAdapter;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ItemClickSupport;
import jp.gallarex.utils.SimpleDividerItemDecoration;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyListActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key under which the model travels as a JSON string; startActivity writes it,
     * and onCreate and setRecycleViewAdapter read it back.
     */
    public static final String CHECK_NOTIFICATION_MODEL = "CHECK_NOTIFICATION_MODEL";
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     * root is also handed to ViewRelease.unbindDrawables in onDestroy.
     */
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Decoded once in setRecycleViewAdapter; its list object is the same one given to MyAdapter,
     * and the click handler reads tapped entries from it.
     */
    private CheckNotifyModel checkNotifyModel;

    public NotifyListActivity() {
        super();
    }

    /**
     * pruneList runs on the caller's own object before serialising, so the caller's model is
     * changed as well and the extra carries only the pruned list.
     */
    public static void startActivity(@NonNull Activity activity, @NonNull CheckNotifyModel checkNotifyModel) {
        Intent intent = new Intent(activity, NotifyListActivity.class);
        checkNotifyModel.pruneList();
        intent.putExtra(CHECK_NOTIFICATION_MODEL, GsonUtil.toJson(checkNotifyModel));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        // The toolbar is set up before the extra is checked, so the up arrow exists even on the
        // path that finishes at once.
        initUpToolbar();
        // Checking for a missing or empty extra here means setRecycleViewAdapter never tries to
        // parse absent JSON.
        if (CheckStringUtils.isEmpty(getIntent().getStringExtra(CHECK_NOTIFICATION_MODEL))) {
            finish();
            return;
        }
        setRecycleViewAdapter();
    }

    /**
     * Toolbarを初期化します
     */
    private void initUpToolbar() {
        // An empty title leaves the toolbar blank. setSupportActionBar must come before
        // getSupportActionBar, or the up-arrow settings below would have no action bar to act on.
        toolbar.setTitle("");
        changeStatusBarColor(getResources().getColor(R.color.darkGray));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Decodes the model from the intent and builds a vertical list with dividers. Because this
     * runs only after onCreate's extra check, the JSON string is known to be non-empty here.
     */
    private void setRecycleViewAdapter() {
        checkNotifyModel = GsonUtil.fromJson(getIntent().getStringExtra(CHECK_NOTIFICATION_MODEL), CheckNotifyModel.class);
        MyAdapter myAdapter = new MyAdapter(checkNotifyModel.getList());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // A DIARY entry opens the diary screen and any other type, including a null type, opens
        // the notification pager. When the user is not a guardian, the entry's child id and name
        // are stored in DeviceInfo first, because startDiaryActivity reads the child name back
        // from DeviceInfo.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(
                (recyclerView, position, v) -> {
                    CheckNofityTitleModel model = checkNotifyModel.getList().get(position);
                    if (TextUtils.equals(model.getType(), "DIARY")) {
                        if (!DeviceInfo.isGuardian()) {
                            DeviceInfo.setChildId(model.getChildId());
                            DeviceInfo.setChildName(model.getUserName());
                        }
                        startDiaryActivity();
                    } else {
                        startNotificationViewPagerActivity();
                    }
                }
        );
    }

    private void startDiaryActivity() {
        // The name passed to the diary screen comes from DeviceInfo, so for a non-guardian it is
        // the one the click handler stored just before this call.
        startActivity(DiaryActivity.createIntent(this, DeviceInfo.getChildName()));
    }

    private void startNotificationViewPagerActivity() {
        startActivity(new Intent(this, NotificationViewPagerActivity.class));
    }

    /**
     * Asks for confirmation. Only the confirm button leads on: it dismisses this dialog and then
     * calls postClearAll, so cancelling sends no request.
     */
    private void showDeleteView() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.delete));
        sweetAlertDialog.setContentText(getString(R.string.delete_all_notify));
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                postClearAll();
            }
        });
        sweetAlertDialog.show();
    }

    private void postClearAll() {
        // Loading starts before the request is queued. Both callbacks return early when the
        // activity is already finishing, and in that case they skip stopLoading and show no
        // dialog.
        startLoading();
        Client.API.postClearNotify("dummy").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (isFinishing()) {
                    return;
                }
                stopLoading();
                // On an unsuccessful HTTP status the loading indicator stops but no dialog is
                // shown and the screen stays open.
                if (response.isSuccessful()) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NotifyListActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.finish));
                    sweetAlertDialog.setContentText(getString(R.string.mark_all_as_read));
                    sweetAlertDialog.show();

                    // The success dialog stays up for 2500 ms, then it is dismissed and the
                    // activity finishes, taking the user back to the previous screen.
                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(() -> {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }, 2500);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (isFinishing()) {
                    return;
                }
                stopLoading();

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NotifyListActivity.this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.failed));
                sweetAlertDialog.setContentText(getString(R.string.failed_delete));
                sweetAlertDialog.show();

                Handler delayHandler = new Handler();
                // On a network failure the error dialog closes itself after 2500 ms and the screen
                // stays open, so the user can try again.
                delayHandler.postDelayed(sweetAlertDialog::dismissWithAnimation, 2500);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu inflated from R.menu.delete appear in the toolbar.
        getMenuInflater().inflate(R.menu.delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Recolours the action_update title to white. Any exception here, such as when the
        // inflated menu has no such item, is caught and ignored, so menu preparation goes on to
        // super.
        try {
            MenuItem menuItem = menu.findItem(R.id.action_update);
            SpannableString spannableString = new SpannableString(menuItem.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 0);
            menuItem.setTitle(spannableString);
        } catch (Exception e) {
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent, and the call falls through to super in every case.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_delete) {
            showDeleteView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases drawables under root only after super.onDestroy has run.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

    /**
     * Draws item rows from the list given at construction. It keeps that reference rather than a
     * copy, so it sees the same entries as checkNotifyModel.
     */
    class MyAdapter extends HeaderFooterAdapter<NotificationViewHolder> {

        List<CheckNofityTitleModel> checkNotifyTitleModel;

        public MyAdapter(List<CheckNofityTitleModel> checkNotifyTitleModel) {
            super();
            this.checkNotifyTitleModel = checkNotifyTitleModel;
        }

        @Override
        protected NotificationViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_list_cell, parent, false);
            return new NotificationViewHolder(v);
        }

        @Override
        protected void onBindItemViewHolder(NotificationViewHolder viewHolder, int i) {
            CheckNofityTitleModel model = checkNotifyTitleModel.get(i);
            String userType;

            switch (model.getUserType()) {
                case "SERVICE":
                    userType = " (" + getString(R.string.official) + ")";
                    break;
                case "GUARDIAN":
                    userType = " (" + getString(R.string.guardian) + ")";
                    break;
                case "TEACHER":
                    userType = " (" + getString(R.string.teacher) + ")";
                    break;
                case "DIRECTOR":
                    userType = " (" + getString(R.string.director) + ")";
                    break;
                default:
                    userType = "";
                    break;
            }
            // An empty user name means the row is labelled as the assistant with the bot drawable,
            // and no image is loaded. Otherwise the avatar URL is the image-server domain followed
            // by the thumbnail path, loaded as a centre-cropped square of thumbnailSize with a
            // placeholder shown while it loads.
            if (model.getUserName().isEmpty()) {
                viewHolder.textViewName.setText(getString(R.string.assistant));
                viewHolder.imageViewAvatar.setImageResource(R.drawable.bot);
            } else {
                viewHolder.textViewName.setText(model.getUserName() + userType);
                CustomPicasso.getImageLoader(NotifyListActivity.this)
                        .load(DeviceInfo.getSeverDomainImage() + model.getAvatarUrlThumb())
                        .placeholder(R.drawable.loading_pic)
                        .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                        .centerCrop()
                        .into(viewHolder.imageViewAvatar);
            }
            // The entry's time value is formatted into display text by DeviceInfo.
            viewHolder.textViewDate.setText(DeviceInfo.convertLongtoStringDate(model.getTime()));
            // This matches the DIARY test in the click handler, so the row text agrees with the
            // screen it opens. Like the click handler, a null type is not DIARY.
            if (TextUtils.equals(model.getType(), "DIARY")) {
                viewHolder.textViewDesc.setText(getText(R.string.new_diary));
            } else {
                viewHolder.textViewDesc.setText(getText(R.string.new_notification));
            }
        }

        @Override
        protected int getAdapterItemCount() {
            // The item count is the list size; any header or footer rows are handled by
            // HeaderFooterAdapter.
            return checkNotifyTitleModel.size();
        }

    }

    /**
     * Looks up the four child views once, when the row is inflated, so binding a recycled row
     * needs no further lookups.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewName;
        private final TextView textViewDate;
        private final TextView textViewDesc;
        private final CircleImageView imageViewAvatar;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewDate = (TextView) itemView.findViewById(R.id.textViewDate);
            textViewDesc = (TextView) itemView.findViewById(R.id.textViewDesc);
            imageViewAvatar = (CircleImageView) itemView.findViewById(R.id.imageViewAvatar);
        }

    }
}
