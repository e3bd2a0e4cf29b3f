package jp.gallarex.Menu.Notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.BlogModel.BlogTitleModel;
import jp.gallarex.API.BlogModel.PdfModel;
import jp.gallarex.API.BlogModel.ReaderModel;
import jp.gallarex.API.ChildrenModel.ChildrenTotalListModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.API.Model.ChildGroupList;
import jp.gallarex.API.Model.Room;
import jp.gallarex.API.Model.Rooms;
import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.BlogDraftViewDialog;
import jp.gallarex.SweetAlert.BlogTypeConfirmDialog;
import jp.gallarex.SweetAlert.BlogTypeSelectDialog;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventBlogNotifyDetailActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadDataNotify;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.TimePickerFragment;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a notice of one category, or edits one (the notice then arrives through a
 * BusEventBlogNotifyDetailActivity event). The writer picks the audience, types the text, may
 * attach photos and a reminder, previews and posts.
 */
public class AddNewBlogNotifyActivity extends BaseAppCompatActivity {
    private static final String EDIT_MODE = "editMode";
    private static final String CATEGORY = "category";
    /**
     * Key of the unsent text kept by DeviceInfo.setTextKeyValue, offered again by buttonRecover.
     */
    private static final String DRAFT_KEY = "blogNotify";
    private static final int REQUEST_PHOTOS = 1;

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.textViewPostTypeButton) TextView textViewPostTypeButton;
    @BindView(R.id.postTypeImage) ImageView postTypeImage;
    @BindView(R.id.postTypeText) TextView postTypeText;
    @BindView(R.id.editText) MaterialEditText editText;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.cbReminder) CheckBox cbReminder;
    @BindView(R.id.tvReminder) TextView tvReminder;
    @BindView(R.id.rlReminder) RelativeLayout rlReminder;
    @BindView(R.id.buttonRecover) Button buttonRecover;
    @BindView(R.id.rlArea) RelativeLayout rlArea;
    @BindView(R.id.image_cover) FrameLayout imageCover;
    @BindView(R.id.image_count) TextView imageCountText;

    private boolean editMode;
    private String category;
    private BlogTitleModel editModel;
    /**
     * "NONE" until an audience is chosen, then PUBLIC, TEACHER or GUARDIAN.
     */
    private String shareMode = BlogTitleModel.NONE;
    private ArrayList<String> roomIds;
    private ArrayList<String> roomNames;
    private ArrayList<String> groupIds;
    private ArrayList<String> groupNames;
    private List<ChildrenModel> children;
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * null means no reminder.
     */
    private Long reminderDate = null;
    /**
     * Avatars of the chosen children, shown in rlArea.
     */
    private AvatarAdapter avatarAdapter;

    public static Intent createIntent(Context context, boolean editMode, String category) {
        Intent intent = new Intent(context, AddNewBlogNotifyActivity.class);
        intent.putExtra(EDIT_MODE, editMode);
        intent.putExtra(CATEGORY, category);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_blog_notify);
        ButterKnife.bind(this);
        editMode = getIntent().getBooleanExtra(EDIT_MODE, false);
        category = getIntent().getStringExtra(CATEGORY);

        changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
        toolbar.setTitle(editMode ? R.string.notice_edit : R.string.notice_new);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showPostType();
        showImageCount();
        setDraft();
    }

    /**
     * Fills the form from the notice being edited. Its audience cannot change.
     */
    @Subscribe
    public void onEvent(BusEventBlogNotifyDetailActivity event) {
        editModel = event.getBusEventBlogNotifyDetailActivity();
        shareMode = editModel.getMode();
        if (editModel.getToRooms().size() > 0) {
            roomNames = new ArrayList<>();
            for (RoomTitleModel room : editModel.getToRooms()) {
                roomNames.add(room.getRoomName());
            }
        }
        if (editModel.getToGroups().size() > 0) {
            groupNames = new ArrayList<>();
            for (ChildGroup group : editModel.getToGroups()) {
                groupNames.add(group.getChildGroupName());
            }
        }
        editText.setText(editModel.getContents());
        photoUrls = new ArrayList<>();
        for (AlbumDetailTitleModel photo : editModel.getPhotos()) {
            photoUrls.add(photo.getUrl());
        }
        if (editModel.getRemindDate() > 0) {
            reminderDate = editModel.getRemindDate();
            cbReminder.setChecked(true);
            tvReminder.setText(getString(R.string.reminder) + "：" + DeviceInfo.convertLongtoDateAndTime(reminderDate));
        }
        buttonRecover.setVisibility(View.GONE);
        showPostType();
        showImageCount();
    }

    private void setDraft() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (buttonRecover.getVisibility() == View.VISIBLE) {
                    buttonRecover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editMode) {
                    DeviceInfo.setTextKeyValue(DRAFT_KEY, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        buttonRecover.setVisibility(!editMode && !DeviceInfo.getTextKeyValue(DRAFT_KEY).isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.buttonRecover)
    public void buttonRecover() {
        final String draft = DeviceInfo.getTextKeyValue(DRAFT_KEY);
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.recovery_check))
                .setContentText(draft)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    buttonRecover.setVisibility(View.GONE);
                    editText.setText(draft);
                })
                .setCancelText(getString(android.R.string.cancel))
                .setCancelClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    /**
     * Shows the chosen audience, or asks for it. Once chosen it is summed up first, with a button
     * to change it (not when editing).
     */
    @OnClick(R.id.textViewPostTypeButton)
    public void textViewPostTypeButton() {
        if (BlogTitleModel.NONE.equals(shareMode)) {
            showSelectDialog();
            return;
        }
        new BlogTypeConfirmDialog(this, shareMode, groupNames, roomNames, children, editMode)
                .setChangeTargetClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    showSelectDialog();
                })
                .show();
    }

    private void showSelectDialog() {
        new BlogTypeSelectDialog(this)
                .setAllClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    setAudience(BlogTitleModel.PUBLIC, null, null, null, null, null);
                })
                .setTeacherClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    setAudience(BlogTitleModel.TEACHER, null, null, null, null, null);
                })
                .setClassClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    selectRooms();
                })
                .setGroupClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    selectGroups();
                })
                .setGuardianClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    selectChildren();
                })
                .show();
    }

    private void setAudience(String mode, ArrayList<String> roomIds, ArrayList<String> roomNames,
                             ArrayList<String> groupIds, ArrayList<String> groupNames, List<ChildrenModel> children) {
        this.shareMode = mode;
        this.roomIds = roomIds;
        this.roomNames = roomNames;
        this.groupIds = groupIds;
        this.groupNames = groupNames;
        this.children = children;
        showPostType();
    }

    private void showPostType() {
        rlArea.removeAllViews();
        if (children != null) {
            showChildren();
            postTypeImage.setImageResource(R.drawable.kodomotati_circle);
            List<String> names = new ArrayList<>();
            for (ChildrenModel child : children) {
                names.add(child.getChildName());
            }
            postTypeText.setText(TextUtils.join("、", names));
        } else if (roomNames != null) {
            postTypeImage.setImageResource(R.drawable.everyone_circle);
            postTypeText.setText(TextUtils.join("、", roomNames));
        } else if (groupNames != null) {
            postTypeImage.setImageResource(R.drawable.everyone_circle);
            postTypeText.setText(TextUtils.join("、", groupNames));
        } else if (BlogTitleModel.PUBLIC.equals(shareMode)) {
            postTypeImage.setImageResource(R.drawable.everyone_circle);
            postTypeText.setText(R.string.blog_type_all);
        } else if (BlogTitleModel.TEACHER.equals(shareMode)) {
            postTypeImage.setImageResource(R.drawable.sensei_circle);
            postTypeText.setText(R.string.blog_type_teacher);
        } else if (BlogTitleModel.GUARDIAN.equals(shareMode)) {
            postTypeImage.setImageResource(R.drawable.kodomotati_circle);
            postTypeText.setText(R.string.blog_type_guardian);
        } else {
            postTypeImage.setImageResource(R.drawable.everyone_circle);
            postTypeText.setText(R.string.scope_disclosure_select);
        }
    }

    private void showChildren() {
        avatarAdapter = new AvatarAdapter(this);
        avatarAdapter.setItems(children);
        GridView grid = new GridView(this);
        grid.setNumColumns(6);
        grid.setAdapter(avatarAdapter);
        rlArea.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void selectRooms() {
        startLoading();
        Client.API.roomSearch(DeviceInfo.getSchoolId()).enqueue(new Callback<Rooms>() {
            @Override
            public void onResponse(Call<Rooms> call, Response<Rooms> response) {
                stopLoading();
                final Rooms rooms = response.body();
                if (rooms == null) {
                    showLoadError();
                    return;
                }
                List<String> items = new ArrayList<>();
                for (Room r : rooms.list) {
                    items.add(r.name);
                }
                showMultiChoice(R.string.selectable_multiple_class, items, which -> {
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    for (Integer i : which) {
                        ids.add(rooms.list.get(i).id);
                        names.add(rooms.list.get(i).name);
                    }
                    setAudience(BlogTitleModel.PUBLIC, ids, names, null, null, null);
                });
            }

            @Override
            public void onFailure(Call<Rooms> call, Throwable t) {
                stopLoading();
                showLoadError();
            }
        });
    }

    private void selectGroups() {
        startLoading();
        Client.API.getChildGroupList(null).enqueue(new Callback<ChildGroupList>() {
            @Override
            public void onResponse(Call<ChildGroupList> call, Response<ChildGroupList> response) {
                stopLoading();
                final ChildGroupList groups = response.body();
                if (groups == null || groups.list == null) {
                    showLoadError();
                    return;
                }
                List<String> items = new ArrayList<>();
                for (ChildGroup g : groups.list) {
                    items.add(g.getChildGroupName());
                }
                showMultiChoice(R.string.notice_select_group, items, which -> {
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    for (Integer i : which) {
                        ids.add(String.valueOf(groups.list.get(i).getChildGroupId()));
                        names.add(groups.list.get(i).getChildGroupName());
                    }
                    setAudience(BlogTitleModel.PUBLIC, null, null, ids, names, null);
                });
            }

            @Override
            public void onFailure(Call<ChildGroupList> call, Throwable t) {
                stopLoading();
                showLoadError();
            }
        });
    }

    private void selectChildren() {
        startLoading();
        Client.API.getTotalChildrenList(null).enqueue(new Callback<ChildrenTotalListModel>() {
            @Override
            public void onResponse(Call<ChildrenTotalListModel> call, Response<ChildrenTotalListModel> response) {
                stopLoading();
                final ChildrenTotalListModel total = response.body();
                if (total == null || total.list == null) {
                    showLoadError();
                    return;
                }
                List<String> items = new ArrayList<>();
                for (ChildrenModel c : total.list) {
                    items.add(c.getChildName() + "  " + (c.getRoomName() == null ? "" : c.getRoomName()));
                }
                showMultiChoice(R.string.notice_select_guardian, items, which -> {
                    List<ChildrenModel> chosen = new ArrayList<>();
                    for (Integer i : which) {
                        chosen.add(total.list.get(i));
                    }
                    setAudience(BlogTitleModel.GUARDIAN, null, null, null, null, chosen);
                });
            }

            @Override
            public void onFailure(Call<ChildrenTotalListModel> call, Throwable t) {
                stopLoading();
                showLoadError();
            }
        });
    }

    private interface OnChosen {
        void onChosen(Integer[] which);
    }

    /**
     * A list to tick several entries; choosing none keeps the previous audience.
     */
    private void showMultiChoice(int titleId, List<String> items, final OnChosen onChosen) {
        new MaterialDialog.Builder(this)
                .title(titleId)
                .items(items)
                .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                    if (which.length == 0) {
                        Toast.makeText(AddNewBlogNotifyActivity.this, R.string.scope_disclosure_select, Toast.LENGTH_SHORT).show();
                    } else {
                        onChosen.onChosen(which);
                    }
                    return true;
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    private void showLoadError() {
        Toast.makeText(this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imageView)
    public void imageView() {
        SelectedPhotosActivity.startActivity(this, photoUrls, REQUEST_PHOTOS, 0, "", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != REQUEST_PHOTOS || data == null) return;
        String result = data.getStringExtra("RESULT");
        if (result == null) return;
        photoUrls = GsonUtil.fromJson(result, new TypeToken<ArrayList<String>>() {
        }.getType());
        showImageCount();
    }

    private void showImageCount() {
        imageCover.setVisibility(photoUrls.size() > 0 ? View.VISIBLE : View.GONE);
        imageCountText.setText(String.valueOf(photoUrls.size()));
    }

    @OnClick(R.id.cbReminder)
    public void cbReminder() {
        if (cbReminder.isChecked()) {
            SimpleDatePicker simpleDatePicker = new SimpleDatePicker(this,
                    this::showTimeDialog,
                    Calendar.getInstance(),
                    Calendar.getInstance().getTimeInMillis(),
                    null
            );
            simpleDatePicker.cancelListener = this::resetReminderDate;
            simpleDatePicker.show();
        } else {
            resetReminderDate();
        }
    }

    private void showTimeDialog(@NonNull final Calendar calendar) {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(getSupportFragmentManager(), "timePicker");
        timePickerFragment.listener = new TimePickerFragment.OnDialogTimeResultListener() {
            @Override
            public void onPositiveTimePickerResult(long time) {
                reminderDate = DeviceInfo.getJoinDateString(calendar, time);
                tvReminder.setText(getString(R.string.reminder) + "：" + DeviceInfo.convertLongtoDateAndTime(reminderDate));
            }

            @Override
            public void onNegativeTimePickerResult() {
                resetReminderDate();
            }
        };
    }

    private void resetReminderDate() {
        cbReminder.setChecked(false);
        tvReminder.setText(getString(R.string.reminder));
        reminderDate = null;
    }

    /**
     * Checks the text and the audience, then shows the preview whose post button sends it.
     */
    @OnClick(R.id.btnNext)
    public void btnNext() {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        if (text.trim().isEmpty()) {
            editText.validateWith(new RegexpValidator(getString(R.string.notice_input_contents), "\\S+"));
            return;
        }
        if (!editMode && BlogTitleModel.NONE.equals(shareMode)) {
            Toast.makeText(this, R.string.scope_disclosure_select, Toast.LENGTH_SHORT).show();
            return;
        }
        new BlogDraftViewDialog(this, category, shareMode, groupNames, roomNames, children, text, reminderDate)
                .setSubmitClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    post(text);
                })
                .show();
    }

    private void post(String text) {
        startLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("title", "");
        map.put("mode", shareMode);
        map.put("category", category);
        map.put("contents", text);
        if (reminderDate != null) {
            map.put("remindDate", reminderDate);
        }
        if (editMode) {
            map.put("articleId", editModel.getArticleId());
            ArrayList<String> toUsers = new ArrayList<>();
            for (ReaderModel reader : editModel.getToUsers()) {
                toUsers.add(reader.getUserId());
            }
            ArrayList<String> pdfs = new ArrayList<>();
            for (PdfModel pdf : editModel.getPdfs()) {
                pdfs.add(pdf.fileUrl);
            }
            Client.API.postEditBlog(map, photoUrls, toUsers, pdfs).enqueue(new PostCallback(R.string.complete_edit));
        } else {
            ArrayList<String> toUsers = null;
            if (children != null) {
                toUsers = new ArrayList<>();
                for (ChildrenModel child : children) {
                    toUsers.add(child.getGuardianId());
                }
            }
            Client.API.postBlog(map, photoUrls, roomIds, toUsers, groupIds).enqueue(new PostCallback(R.string.post_success));
        }
    }

    private class PostCallback implements Callback<ResponseBody> {
        private final int successMsgId;

        PostCallback(int successMsgId) {
            this.successMsgId = successMsgId;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            stopLoading();
            if (response.code() != 200) {
                showError();
                return;
            }
            if (!editMode) {
                DeviceInfo.setTextKeyValue(DRAFT_KEY, "");
            }
            final SweetAlertDialog dialog = new SweetAlertDialog(AddNewBlogNotifyActivity.this, SweetAlertDialog.SUCCESS_TYPE);
            dialog.setTitleText(getString(successMsgId));
            dialog.show();
            // After 2.5 s the lists reload and the form closes.
            new Handler().postDelayed(() -> {
                dialog.dismissWithAnimation();
                EventBus.getDefault().post(new BusEventReloadDataNotify(true));
                setResult(RESULT_OK);
                finish();
            }, 2500);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            stopLoading();
            showError();
        }

        private void showError() {
            final SweetAlertDialog dialog = new SweetAlertDialog(AddNewBlogNotifyActivity.this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.post_failed));
            dialog.show();
            new Handler().postDelayed(dialog::dismissWithAnimation, 2500);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (avatarAdapter != null) {
            avatarAdapter.recycle();
        }
        ViewRelease.unbindDrawables(root);
    }
}
