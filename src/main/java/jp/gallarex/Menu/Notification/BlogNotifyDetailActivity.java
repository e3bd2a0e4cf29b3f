/*
 * Shows one notice fetched by its article id and lets staff resend, edit or delete it. onCreate
 * reads the category and article id from the intent that createIntent builds, registers on the
 * default EventBus and calls parseData. Its Retrofit callback stores the response in model, draws
 * it through setData and rebuilds the options menu. The click handlers return early while model is
 * null, and the staff menu is inflated only once model is set. Resend and delete go through
 * confirm and PostCallback, whose reload event this screen also receives and answers with another
 * parseData.
 */
package jp.gallarex.Menu.Notification;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.BlogModel.BlogTitleModel;
import jp.gallarex.API.BlogModel.PdfModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Album.ImagePreviewActivity;
import jp.gallarex.R;
import jp.gallarex.Service.DownloadService;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventBlogNotifyDetailActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadDataNotify;
import jp.gallarex.utils.Check.CheckDefaultLocalizedString;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;
import jp.gallarex.utils.WebBrowserActivity;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One notice: sender, date, text, photos and attached files. The server marks it read for the
 * user who opens it. Staff see who has not read it, and resend, edit or delete it.
 */
@RuntimePermissions
public class BlogNotifyDetailActivity extends BaseAppCompatActivity {
    /**
     * Intent extra keys; createIntent writes and onCreate reads them, so both must use these same
     * constants.
     */
    private static final String CATEGORY = "category";
    private static final String ARTICLE_ID = "articleId";

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.attached_layout) LinearLayout attachedLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.imageViewAvatar) CircleImageView imageViewAvatar;
    @BindView(R.id.textViewName) TextView textViewName;
    @BindView(R.id.textViewDesc) TextView textViewDesc;
    @BindView(R.id.unreadBtn) Button unreadBtn;
    @BindView(R.id.mailUnreadBtn) Button mailUnreadBtn;
    @BindView(R.id.displayAlertIcon) IconicsImageView displayAlertIcon;
    @BindView(R.id.rlReminder) RelativeLayout rlReminder;
    @BindView(R.id.tvReminder) TextView tvReminder;
    @BindView(R.id.resendDate) TextView resendDate;
    @BindView(R.id.textViewDate) TextView textViewDate;
    @BindView(R.id.sv) ScrollView sv;
    @BindView(R.id.tableLayoutImage) TableLayout tableLayoutImage;

    /**
     * category is only passed on to the editor, while articleId is what every server call here
     * sends; model stays null until the first successful load and is replaced on each reload.
     */
    private String category;
    private String articleId;
    private BlogTitleModel model;

    /**
     * Builds the launch intent. An article id that the server rejects ends in the load-failure
     * dialog, which then closes the screen.
     */
    public static Intent createIntent(Context context, String category, String articleId) {
        Intent intent = new Intent(context, BlogNotifyDetailActivity.class);
        intent.putExtra(CATEGORY, category);
        intent.putExtra(ARTICLE_ID, articleId);
        return intent;
    }

    /**
     * A notice edited or resent elsewhere is loaded again.
     */
    @Subscribe
    public void onEvent(BusEventReloadDataNotify event) {
        // An event carrying false is ignored, so only a true reload flag triggers a fresh fetch.
        if (event.getBusEventBusEventNotifyReloadData()) {
            // Reuses the stored articleId; setPhotos and setAttachedFiles clear their containers
            // first, so a reload replaces the rows rather than appending to them.
            parseData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_notify_detail);
        // Binding must come before any of the bound views are touched below.
        ButterKnife.bind(this);
        category = getIntent().getStringExtra(CATEGORY);
        articleId = getIntent().getStringExtra(ARTICLE_ID);

        changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        parseData();
    }

    private void parseData() {
        // Both callback branches call stopLoading, so the indicator is cleared on success, on an
        // HTTP error and on a network failure.
        startLoading();
        Client.API.blogDetail(articleId).enqueue(new Callback<BlogTitleModel>() {
            @Override
            public void onResponse(Call<BlogTitleModel> call, Response<BlogTitleModel> response) {
                stopLoading();
                // Only a 200 with a non-null body counts as loaded; any other code or an empty
                // body falls through to the failure dialog.
                if (response.code() == 200 && response.body() != null) {
                    model = response.body();
                    setData();
                    // The menu was first built while model was null and got the empty menu; this
                    // re-runs onCreateOptionsMenu now that the category is known.
                    invalidateOptionsMenu();
                } else {
                    // true makes showResult close the screen 2.5 s after the warning appears.
                    showResult(false, R.string.failed_data_loading_description, true);
                }
            }

            @Override
            public void onFailure(Call<BlogTitleModel> call, Throwable t) {
                stopLoading();
                showResult(false, R.string.failed_data_loading_description, true);
            }
        });
    }

    /**
     * Fills the screen the way a row of the notice list is drawn (BlogNotifyAdapter).
     */
    private void setData() {
        // The emergency flag is compared as the string "1", so null or any other value gives a
        // white background.
        sv.setBackgroundResource("1".equals(model.getIsEmergency()) ? R.color.light_red : R.color.white);

        // sender
        if ("SERVICE_NEWS".equals(model.getCategory())) {
            textViewName.setText(model.getUserName() + " (" + getString(R.string.official) + ")");
            imageViewAvatar.setImageDrawable(getResources().getDrawable(R.drawable.bot));
        } else {
            if ("DIRECTOR".equals(model.getUserType())) {
                textViewName.setText(model.getUserName() + " (" + getString(R.string.director) + ")");
            } else if ("TEACHER".equals(model.getUserType())) {
                textViewName.setText(model.getUserName() + " (" + getString(R.string.teacher) + ")");
            } else {
                textViewName.setText(model.getUserName());
            }
            CustomPicasso.getImageLoader(this)
                    .load(DeviceInfo.getSeverDomainImage() + model.getAvatarUrlThumb())
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerCrop()
                    .into(imageViewAvatar);
        }
        // This check runs after the sender block and overrides its name and avatar, service news
        // included.
        if ("TEACHER".equals(model.getMode())) {
            textViewName.setText(model.getUserName() + " <" + getString(R.string.teacher_only) + ">");
            imageViewAvatar.setImageDrawable(getResources().getDrawable(R.drawable.private_avatar));
        }
        textViewDate.setText(DeviceInfo.convertLongtoDateAndTime(model.getCreateAt()));

        // emergency, question, attachment or album icon
        displayAlertIcon.setVisibility(View.VISIBLE);
        // The branch order sets the priority. For example, an emergency notice with one PDF shows
        // the paperclip, not the warning icon, because attachments are tested first.
        if (model.containQuestion()) {
            displayAlertIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_questionsheet_done_black_48dp));
            displayAlertIcon.setColor(getResources().getColor(R.color.BASE_GRAY_STROKE));
        } else if (model.getPdfs().size() > 0) {
            displayAlertIcon.setIcon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_attach_file)
                    .color(getResources().getColor(R.color.BASE_GRAY_STROKE)));
        } else if (model.containAlbum()) {
            displayAlertIcon.setIcon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_photo_album)
                    .color(getResources().getColor(R.color.BASE_GRAY_STROKE)));
        } else if ("1".equals(model.getIsEmergency())) {
            displayAlertIcon.setIcon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_warning)
                    .color(getResources().getColor(R.color.BASE_RED)));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            displayAlertIcon.setVisibility(View.INVISIBLE);
        }

        textViewDesc.setText(CheckDefaultLocalizedString.isNotification(model.getContents()));

        // read counts, reminder and resend: staff only, never for service news
        boolean staffView = !DeviceInfo.isGuardian() && !"SERVICE_NEWS".equals(model.getCategory());
        // The counts are filled even when the buttons end up hidden. Three entries in getUnreads
        // give the unread label, a full-width colon and 3.
        unreadBtn.setText(getString(R.string.unread) + "：" + model.getUnreads().size());
        mailUnreadBtn.setText(getString(R.string.unopened) + "：" + model.getMailUnreads().size());
        unreadBtn.setVisibility(staffView ? View.VISIBLE : View.GONE);
        // The mail button needs both the staff view and a notice that was also sent by mail.
        mailUnreadBtn.setVisibility(staffView && model.isMail() ? View.VISIBLE : View.GONE);
        // A remind date of zero or less means no reminder, so the row is hidden.
        if (staffView && model.getRemindDate() > 0) {
            rlReminder.setVisibility(View.VISIBLE);
            tvReminder.setText(DeviceInfo.convertLongtoDateAndTime(model.getRemindDate()));
        } else {
            rlReminder.setVisibility(View.GONE);
        }
        if (staffView && model.getResendNumber() > 0) {
            resendDate.setVisibility(View.VISIBLE);
            // resend_info takes two arguments, the formatted resend date and the resend count.
            resendDate.setText(getString(R.string.resend_info,
                    DeviceInfo.convertLongtoDateAndTime(model.getResendDate()), model.getResendNumber()));
        } else {
            resendDate.setVisibility(View.GONE);
        }

        // Both lists are dereferenced directly, so the model is expected to return non-null lists.
        setPhotos(model.getPhotos());
        setAttachedFiles(model.getPdfs());
    }

    private void setPhotos(List<AlbumDetailTitleModel> photos) {
        // Cleared first so a reload after an edit or resend does not duplicate the photo rows.
        tableLayoutImage.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final AlbumDetailTitleModel photo : photos) {
            TableRow row = (TableRow) inflater.inflate(R.layout.tablerow_image, null);
            ImageView img = (ImageView) row.findViewById(R.id.imageView);
            // The table shows the middle-size image, and a tap opens the large one.
            CustomPicasso.getImageLoader(this)
                    .load(DeviceInfo.getSeverDomainImage() + photo.getUrlMiddle())
                    .placeholder(R.drawable.loading_pic)
                    .into(img);
            // photo is final per iteration, so each row's listener keeps its own photo.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The large URL is passed as the model holds it, with the rest of the preview
                    // arguments fixed.
                    startActivity(ImagePreviewActivity.createIntent(BlogNotifyDetailActivity.this,
                            photo.getUrlLarge(), "", false, false, 0, false));
                }
            });
            tableLayoutImage.addView(row);
        }
    }

    /**
     * One row per attached file; a tap downloads it once storage access is granted.
     */
    private void setAttachedFiles(List<PdfModel> pdfs) {
        attachedLayout.removeAllViews();
        // The whole block is hidden when there are no files.
        attachedLayout.setVisibility(pdfs.size() > 0 ? View.VISIBLE : View.GONE);
        for (final PdfModel pdf : pdfs) {
            TextView row = new TextView(this);
            row.setText(pdf.fileName);
            // setPadding takes raw pixels, so this spacing is not scaled for screen density.
            row.setPadding(0, 16, 0, 16);
            row.setTextColor(getResources().getColor(R.color.BASE_BLUE));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The generated dispatcher checks both storage permissions, asks for them if
                    // missing, and calls downloadFile only once they are granted.
                    BlogNotifyDetailActivityPermissionsDispatcher.downloadFileWithPermissionCheck(
                            BlogNotifyDetailActivity.this, DeviceInfo.getSeverDomainImage() + pdf.fileUrl, pdf.fileName);
                }
            });
            attachedLayout.addView(row);
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downloadFile(String url, String fileName) {
        // The download runs in DownloadService, so it is not tied to this screen's lifetime.
        startService(DownloadService.getDownloadService(this, url, fileName));
    }

    /**
     * Called when the user has refused with "never ask again"; what happens then is left to the
     * base class.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ifNeverAskAgain() {
        ifNeverAskAgainInternal();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run the pending downloadFile after the user
        // grants access.
        BlogNotifyDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A notice that carries a video link opens it in the browser.
     */
    @OnClick(R.id.textViewDesc)
    public void textViewDesc() {
        // A cheap case-insensitive check before splitting; taps on text without the prefix, or
        // before loading, do nothing.
        if (model == null || !model.getContents().toLowerCase().contains("youtube://")) {
            return;
        }
        for (String word : model.getContents().split("\\s+")) {
            if (word.toLowerCase().startsWith("youtube://")) {
                WebBrowserActivity.startActivity(this, "https://" + word.substring("youtube://".length()));
                return;
            }
        }
    }

    @OnClick(R.id.unreadBtn)
    public void unreadBtn() {
        // Tapping before the first load has finished does nothing.
        if (model == null) return;
        // The adapter gets the unread and read lists plus the labels for both groups.
        showReaders(getString(R.string.unread),
                new ReadUnreadAdapter(this, model.getUnreads(), model.getReads(),
                        getString(R.string.unread), getString(R.string.already_read)));
    }

    @OnClick(R.id.mailUnreadBtn)
    public void mailUnreadBtn() {
        if (model == null) return;
        // Same as unreadBtn, but with the mail delivery lists.
        showReaders(getString(R.string.unopened),
                new ReadUnreadAdapter(this, model.getMailUnreads(), model.getMailReads(),
                        getString(R.string.unopened), getString(R.string.already_read)));
    }

    private void showReaders(String title, ReadUnreadAdapter adapter) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(title)
                .adapter(adapter, new LinearLayoutManager(this))
                .positiveText(android.R.string.ok)
                .show();
        // The dialog exists only once show returns, so it is handed to the adapter afterwards.
        adapter.setDialog(dialog);
    }

    /**
     * The action runs only on OK and after the dialog starts dismissing; Cancel just closes it.
     */
    private void confirm(int titleId, int textId, final Runnable action) {
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(titleId))
                .setContentText(getString(textId))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    action.run();
                })
                .setCancelText(getString(android.R.string.cancel))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    private void postResend() {
        startLoading();
        // false keeps the screen open, and the reload event then refreshes the resend date and
        // count.
        Client.API.postBlogResend(articleId).enqueue(new PostCallback(R.string.notice_resend_complete, false));
    }

    private void postDelete() {
        startLoading();
        // true closes the screen after the success message, since the notice no longer exists.
        Client.API.postDeleteBlog(articleId).enqueue(new PostCallback(R.string.delete_complete, true));
    }

    /**
     * Sends the notice to the editor: the model goes on EventBus 250 ms after the editor starts,
     * once it has registered.
     */
    private void showUpdate() {
        // Captures the current model, so a reload during the 250 ms delay does not change what the
        // editor receives.
        final BlogTitleModel current = model;
        // Created on the main thread, so the delayed post runs on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BusEventBlogNotifyDetailActivity(current));
            }
        }, 250);
        // The editor is started at once, and the delayed post above reaches it afterwards.
        startActivity(AddNewBlogNotifyActivity.createIntent(this, true, category));
    }

    private void showResult(boolean success, int messageId, final boolean finishAfter) {
        // Skipped while the screen is closing, so no dialog is shown on a window that is going
        // away.
        if (isFinishing()) return;
        final SweetAlertDialog dialog = new SweetAlertDialog(this, success ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(messageId));
        dialog.show();
        // After 2500 ms the dialog is dismissed and, if requested, the screen is closed.
        new Handler().postDelayed(() -> {
            dialog.dismissWithAnimation();
            if (finishAfter) {
                finish();
            }
        }, 2500);
    }

    /**
     * Shared by resend and delete; they differ only in the success message and in whether the
     * screen closes.
     */
    private class PostCallback implements Callback<ResponseBody> {
        private final int successMsgId;
        private final boolean finishAfter;

        PostCallback(int successMsgId, boolean finishAfter) {
            this.successMsgId = successMsgId;
            this.finishAfter = finishAfter;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            stopLoading();
            // Only 200 counts as success; any other status shows the post-failed warning.
            if (response.code() == 200) {
                // The lists reload, and so does this screen unless its notice was deleted: a
                // deleted notice closes this screen.
                if (finishAfter) {
                    // Unregistering before the post is what keeps this screen's own onEvent from
                    // reloading the deleted id.
                    EventBus.getDefault().unregister(BlogNotifyDetailActivity.this);
                }
                EventBus.getDefault().post(new BusEventReloadDataNotify(true));
                showResult(true, successMsgId, finishAfter);
            } else {
                // On failure the screen stays open, so the user can retry from the menu.
                showResult(false, R.string.post_failed, false);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            stopLoading();
            showResult(false, R.string.post_failed, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Staff manage notices; service news belongs to the service.
        if (model != null && !DeviceInfo.isGuardian() && !"SERVICE_NEWS".equals(model.getCategory())) {
            // Before the first load, model is null and the empty menu is used.
            getMenuInflater().inflate(R.menu.blog_notify_detail, menu);
        } else {
            getMenuInflater().inflate(R.menu.empty, menu);
        }
        // Returning true shows the menu, even when it is the empty one.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar up arrow closes this screen.
            finish();
        } else if (id == R.id.action_resend) {
            confirm(R.string.notice_resend, R.string.notice_resend_confirm, this::postResend);
        } else if (id == R.id.action_update) {
            // Edit asks for no confirmation, unlike resend and delete.
            showUpdate();
        } else if (id == R.id.action_delete) {
            confirm(R.string.delete, R.string.notice_delete_confirm, this::postDelete);
        }
        // super is still called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        // Releases the drawables under the root layout as the screen is destroyed.
        ViewRelease.unbindDrawables(root);
    }
}
