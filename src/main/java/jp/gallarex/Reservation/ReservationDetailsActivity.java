/*
 * Shows one reservation parsed from the JSON extra and lets the viewer act on it according to
 * role. onCreate binds the views, reads the model, then styles the toolbar and fills the views, in
 * that order, because both later steps read the bound views and the model. Guardians get reserve
 * and cancel buttons, and everyone else gets a subscriber row plus an edit and delete menu. Each
 * successful server call and each confirmed edit ends in finishWithResult, which hands the
 * reservation id back to the calling fragment.
 */
package jp.gallarex.Reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.ReservationModel.ReservationListModel;
import jp.gallarex.API.ReservationModel.ReservationTeacherModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.Reservation.Adapter.ReservationSubscriberAdapter;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 予約詳細
 * One reservation: guardians reserve or cancel it; teachers and directors see who reserved it,
 * edit it and delete it. Any change returns RESULT_OK with the reservation id to the list.
 */
public class ReservationDetailsActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key under which startActivity stores the model as a JSON string and onCreate
     * reads it back.
     */
    public static final String MODEL = "MODEL";
    /**
     * ReservationListFragment handles this request code.
     */
    public static final int REQUEST_CODE = 11122;
    /**
     * Request code for the edit screen; onActivityResult reacts only to this code paired with
     * RESULT_OK.
     */
    private static final int REQUEST_EDIT = 1;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.tvCloseTime)
    TextView tvCloseTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvVacancy)
    TextView tvVacancy;
    @BindView(R.id.tvTeachers)
    TextView tvTeachers;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.subscriberLayout)
    RelativeLayout subscriberLayout;
    @BindView(R.id.tvSubscriberCount)
    TextView tvSubscriberCount;
    @BindView(R.id.btnReserve)
    Button btnReserve;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * Read once in onCreate and never replaced, so the screen always shows the state it was opened
     * with, even after a successful call, since every success closes the screen.
     */
    private ReservationListModel model;

    /**
     * The model is not Serializable, so it travels as JSON. The result goes to the fragment.
     */
    public static void startActivity(Fragment fragment, ReservationListModel model) {
        // The context comes from the fragment, and the result is routed back to that fragment
        // rather than to its activity because the fragment starts the activity.
        Intent intent = new Intent(fragment.getContext(), ReservationDetailsActivity.class);
        intent.putExtra(MODEL, GsonUtil.toJson(model));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_details);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind and precede setUpToolbar and setData, which both
        // dereference the model and the bound views.
        model = GsonUtil.fromJsonIntent(getIntent(), MODEL, ReservationListModel.class);
        setUpToolbar();
        setData();
    }

    private void setUpToolbar() {
        // Sale reservations get the purple colour and sale title, and every other type gets pastel
        // blue and the classroom title; the same colour goes to the toolbar, app bar and status
        // bar.
        int color = getResources().getColor(model.isTypeSale() ? R.color.BASE_PURPPLE : R.color.BASE_PASTLEBLUE);
        toolbar.setTitle(model.isTypeSale() ? R.string.reservation_goods : R.string.reservation_class_room);
        toolbar.setBackgroundColor(color);
        appbar.setBackgroundColor(color);
        changeStatusBarColor(color);
        setSupportActionBar(toolbar);
        // Enables the up arrow, whose android.R.id.home click onOptionsItemSelected turns into a
        // plain finish with no result.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setData() {
        tvTitle.setText(model.title);
        // Each time line is a localized label followed by the value that
        // DeviceInfo.convertLongTimeToDateTime formats from the stored long.
        tvStartTime.setText(getText(R.string.begin) + ": " + DeviceInfo.convertLongTimeToDateTime(model.startTime));
        tvFinishTime.setText(getText(R.string.end) + ": " + DeviceInfo.convertLongTimeToDateTime(model.finishTime));
        tvCloseTime.setText(getText(R.string.due_date) + ": " + DeviceInfo.convertLongTimeToDateTime(model.closeTime));
        tvPrice.setText(getText(R.string.price) + ": " + getString(R.string.reservation_yen, model.price));
        // Shows remaining places over total places, for example 3 remaining of 10 becomes ": 3 /
        // 10" after the label.
        tvVacancy.setText(getText(R.string.vacancy) + ": " + model.possibleReservationNum + " / " + model.amount);
        // Joins teacher names with a bare comma, so the names A and B give "A,B"; a null list
        // leaves the builder empty and shows only the label.
        StringBuilder teachers = new StringBuilder();
        if (model.reservationTeacherList != null) {
            for (ReservationTeacherModel teacher : model.reservationTeacherList) {
                if (teachers.length() > 0) teachers.append(",");
                teachers.append(teacher.teacherName);
            }
        }
        tvTeachers.setText(getText(R.string.teacher) + ": " + teachers);
        tvContent.setText(model.content);

        // Only the first photo is loaded, at the middle size, centre-cropped, with a loading
        // placeholder; a null or empty photo list hides the image entirely.
        if (model.photos != null && model.photos.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() + model.photos.get(0).getUrlMiddle())
                    .placeholder(R.drawable.loading_pic).resize(Constant.middleSize(), Constant.middleSize()).centerCrop().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (DeviceInfo.isGuardian()) {
            // 保護者：予約・キャンセル（締切後は不可）
            subscriberLayout.setVisibility(View.GONE);
            // Expiry gates both buttons. Reserve also needs the user not yet reserved and at least
            // one free place, so with possibleReservationNum 0 neither button shows for an
            // unreserved guardian.
            boolean open = !model.isExpired();
            btnReserve.setVisibility(open && !model.isReserved() && model.possibleReservationNum > 0 ? View.VISIBLE : View.GONE);
            btnCancel.setVisibility(open && model.isReserved() ? View.VISIBLE : View.GONE);
        } else {
            // 講師・園長：予約者の確認
            btnReserve.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            subscriberLayout.setVisibility(View.VISIBLE);
            // Teachers and directors see only the subscriber total here; the names appear when the
            // row is tapped.
            tvSubscriberCount.setText(String.valueOf(model.sumSubscribers()));
        }
    }

    @OnClick(R.id.subscriberLayout)
    public void subscriberLayout() {
        // With no subscribers the dialog is skipped and a toast explains why.
        if (model.sumSubscribers() == 0) {
            Toast.makeText(this, R.string.reservation_no_subscriber, Toast.LENGTH_SHORT).show();
            return;
        }
        ReservationSubscriberAdapter adapter = new ReservationSubscriberAdapter(this,
                model.subscriberTeacherList, model.subscriberChildList,
                getString(R.string.teacher), getString(R.string.reservation_subscriber_child));
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.reservation_subscriber)
                .adapter(adapter, new LinearLayoutManager(this))
                .positiveText(android.R.string.ok)
                .build();
        // The adapter receives the dialog after build because the dialog is created from the
        // adapter.
        adapter.setDialog(dialog);
        dialog.show();
    }

    @OnClick(R.id.btnReserve)
    public void btnReserve() {
        // Returns before any request when checkIsDummy reports true.
        if (DeviceInfo.checkIsDummy(this)) return;
        // The loading indicator is stopped in both onResponse and onFailure, so every path of the
        // call ends it.
        startLoading();
        Client.API.reservationSubscriberPost(model.reservationId, 1).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                // A non-2xx reply is treated like a network failure: same toast, screen stays open
                // so the user can retry.
                if (response.isSuccessful()) {
                    Toast.makeText(ReservationDetailsActivity.this, R.string.reservation_completed, Toast.LENGTH_SHORT).show();
                    // Closes with RESULT_OK so the list reloads with the new reservation state.
                    finishWithResult();
                } else {
                    Toast.makeText(ReservationDetailsActivity.this, R.string.reservation_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(ReservationDetailsActivity.this, R.string.reservation_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        if (DeviceInfo.checkIsDummy(this)) return;
        // Cancelling is confirmed first; only the confirm button reaches postCancel, so a
        // dismissed dialog sends nothing.
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.reservation_cancel))
                .setContentText(getString(R.string.reservation_cancel_confirm))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        postCancel();
                    }
                })
                .setCancelText(getString(android.R.string.cancel))
                .show();
    }

    private void postCancel() {
        startLoading();
        // Sends the delete-all subscriber call for this reservation id and reports the outcome
        // with the edit-success or update-failed toast.
        Client.API.rerservationSubscriberDeleteAll(model.reservationId).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(ReservationDetailsActivity.this, R.string.edit_success, Toast.LENGTH_SHORT).show();
                    // Success closes the screen with the id, the same as reserving.
                    finishWithResult();
                } else {
                    Toast.makeText(ReservationDetailsActivity.this, R.string.update_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(ReservationDetailsActivity.this, R.string.update_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDeleteDialog() {
        // Deletion of the reservation itself, reached only from the teacher and director menu and
        // confirmed before postDelete runs.
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.delete))
                .setContentText(getString(R.string.confirm_delete))
                .setConfirmText(getString(R.string.delete))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        postDelete();
                    }
                })
                .setCancelText(getString(R.string.cancel))
                .show();
    }

    private void postDelete() {
        startLoading();
        // Deletes the whole reservation on the server; on success the list must drop it, which
        // finishWithResult triggers.
        Client.API.reservationDelete(model.reservationId).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(ReservationDetailsActivity.this, R.string.delete_complete, Toast.LENGTH_SHORT).show();
                    finishWithResult();
                } else {
                    Toast.makeText(ReservationDetailsActivity.this, R.string.delete_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(ReservationDetailsActivity.this, R.string.delete_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The list reloads and drops this reservation from its bulk selection.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        // The key "reservationId" is what the receiving list reads; renaming it here alone would
        // break that hand-off.
        data.putExtra("reservationId", model.reservationId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 編集後は一覧に戻って再読み込み
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            finishWithResult();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 編集・削除は講師・園長のみ
        if (DeviceInfo.isGuardian()) {
            return true;
        }
        getMenuInflater().inflate(R.menu.reservation_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_update:
                // The edit screen receives the current model and reports back through
                // onActivityResult with REQUEST_EDIT.
                AddNewReservationActivity.startActivityForEdit(this, model, REQUEST_EDIT);
                return true;
            case R.id.action_delete:
                showDeleteDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees drawables under the root view once the activity is torn down, after the base class
        // has run its own cleanup.
        ViewRelease.unbindDrawables(root);
    }
}
