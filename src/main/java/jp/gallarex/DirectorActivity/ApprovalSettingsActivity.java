/*
 * Shows a director two server-fed lists and lets them act on each entry: classes that can receive
 * invitations, and users whose membership requests await a decision. onCreate binds the views,
 * sets up the toolbar and pull-to-refresh, and then parseDate fires two parallel Retrofit calls
 * whose callbacks fill tableLayoutClass and tableLayoutUser with inflated rows. Tapping a class
 * row opens a share-type picker that builds an invitation mail, using an iOS store link fetched in
 * the background by fetchAppStoreUrl once it has arrived. Approve and decline buttons post the
 * request id, and after a successful post a success dialog is shown and reloadData clears both
 * tables and fetches them again.
 */
package jp.gallarex.DirectorActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import jp.gallarex.API.Client;
import jp.gallarex.API.InviteModel.RequestInviteModel;
import jp.gallarex.API.InviteModel.RequestInviteTitleModel;
import jp.gallarex.API.InviteModel.RequestTeacherModel;
import jp.gallarex.API.InviteModel.RequestTeacherTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApprovalSettingsActivity extends BaseAppCompatActivity {

    /**
     * Shared inflater assigned in onCreate before parseDate, and used by both row builders to
     * inflate table rows.
     */
    private static LayoutInflater mInflater = null;
    /**
     * Store link filled in by fetchAppStoreUrl's callback; it stays null until a lookup succeeds,
     * and sendMail uses a fallback link while it is null.
     */
    private String appStoreUrl;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tableLayoutClass)
    TableLayout tableLayoutClass;
    @BindView(R.id.tableLayoutUser)
    TableLayout tableLayoutUser;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_settings);
        // Must run right after setContentView and before setUpToolbar and setSwipRefresh, which
        // dereference the bound toolbar and refresh layout.
        ButterKnife.bind(this);

        setUpToolbar();
        setSwipRefresh();
        // Assigned before parseDate because the row builders called from its callbacks inflate
        // with it.
        mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        parseDate();
        fetchAppStoreUrl();
    }

    private void fetchAppStoreUrl() {
        // This maps "jp.gallarex.android" to "jp.gallarex.ios", the iOS bundle id sent to the
        // lookup.
        String bundleId = "jp.gallarex.android".replace(".android", ".ios");
        // Asynchronous request whose callbacks run off the UI thread and only assign appStoreUrl,
        // which is read later when a mail is composed.
        new OkHttpClient()
                .newCall(new Request.Builder().url("https://itunes.apple.com/lookup?country=jp&bundleId=" + bundleId).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("app store lookup", "", e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            // Takes the trackId of the first result, so a trackId of 12345 gives a
                            // link ending in id12345; an empty results array throws here and
                            // leaves appStoreUrl unchanged.
                            long trackId = json.getJSONArray("results").getJSONObject(0).getLong("trackId");
                            appStoreUrl = "https://itunes.apple.com/app/id" + trackId;
                        } catch (Exception e) {
                            // Any parse failure is only logged, with no retry, and the field keeps
                            // its previous value.
                            Log.e("app store lookup", "", e);
                        }
                    }
                });
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(this.toolbar);
        ActionBar bar = getSupportActionBar();
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowHomeEnabled(true);

    }

    private void setSwipRefresh() {
        // The refresh spinner cycles through these four color resources.
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture rebuilds both tables from scratch rather than appending to them.
                reloadData();
            }
        });
    }

    private void reloadData() {
        // Both tables are cleared first because the row builders only append, so without this each
        // refresh would duplicate every row.
        tableLayoutClass.removeAllViews();
        tableLayoutUser.removeAllViews();
        parseDate();
    }

    private void parseDate() {

        // Both indicators are cleared only by the class-list callback, on success or failure; the
        // user-list request never touches them, so the spinner can stop before the user rows
        // appear.
        startLoading();
        mSwipeRefreshLayout.setRefreshing(true);

        //招待可能なクラスリスト取得
        Client.API.inviteRoomList("dummy").enqueue(new retrofit2.Callback<RequestInviteModel>() {
            @Override
            public void onResponse(retrofit2.Call<RequestInviteModel> call, final retrofit2.Response<RequestInviteModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);

                // A non-success status or an empty body leaves the class table and its count label
                // untouched.
                if (response.isSuccessful() && response.body() != null) {
                    setInviteClassRow(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RequestInviteModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        //入会申請済みのユーザリスト取得
        Client.API.totalSchoolRequestList("dummy").enqueue(new retrofit2.Callback<RequestTeacherModel>() {
            @Override
            public void onResponse(retrofit2.Call<RequestTeacherModel> call, final retrofit2.Response<RequestTeacherModel> response) {
                // A failure of this request is silent, and the user table simply stays empty.
                if (response.isSuccessful() && response.body() != null) {
                    setInviteUserRow(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RequestTeacherModel> call, Throwable t) {
            }
        });
    }

    private void setInviteClassRow(final RequestInviteModel inviteClassRow) {

        // The header count is the list size, so three classes give the label followed by ": 3".
        textView1.setText(getString(R.string.invitable_class) + ": " + inviteClassRow.getList().size());

        for (int i = 0; i < inviteClassRow.getList().size(); i++) {

            final RequestInviteTitleModel model = inviteClassRow.getList().get(i);

            TableRow tableRow = (TableRow) mInflater.inflate(R.layout.tablerow_classroom, null);
            // The row position is stored as a tag so that the click listener can look the model up
            // again in the list.
            tableRow.setTag(i);

            TextView mainText = tableRow.findViewById(R.id.mainText);
            TextView subText = tableRow.findViewById(R.id.subText);
            TextView symbolText = tableRow.findViewById(R.id.symbolText);
            CircleView textBackgroundCircle = tableRow.findViewById(R.id.textBackgroundCircle);
            // The circle shows the first character of the room name, so every room name here must
            // be non-empty.
            symbolText.setText(String.valueOf(model.getRoomName().charAt(0)));
            // Each row gets one of seven colors picked at random, so the colors change on every
            // refresh.
            textBackgroundCircle.setColor(getRandomColorRes());
            mainText.setText(getString(R.string.invite_for, model.getRoomName()));
            subText.setText(getString(R.string.invitation_id) + ": " + model.getInviteCode());

            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    RequestInviteTitleModel model = inviteClassRow.getList().get(tag);
                    openInviteSelection(model.getInviteCode());
                }
            });

            //tableLayoutにtableRowを追加
            tableLayoutClass.addView(tableRow);
        }
    }

    private void openInviteSelection(final String inviteCode) {
        // In dummy mode the picker is never shown.
        if (DeviceInfo.checkIsDummy(ApprovalSettingsActivity.this)) return;

        // With no preselected item and alwaysCallSingleChoiceCallback, each tap on an item calls
        // onSelection at once, not only when OK is pressed.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.new_invitation) + " ")
                .items(R.array.share_type)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // which is the tapped index in the share_type array; sendMail treats 0
                            // as the guardian invitation and any other index as the teacher
                            // invitation, and any exception while composing is ignored.
                            sendMail(which, inviteCode);
                        } catch (Exception e){}
                        // Returning true accepts the tapped selection.
                        return true;
                    }
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    private void setInviteUserRow(final RequestTeacherModel body) {

        // Uses the same count pattern as the class header, over the pending requests.
        textView2.setText(getString(R.string.wait_approval) + ": " + body.getList().size());

        for (int i = 0; i < body.getList().size(); i++) {

            final RequestTeacherTitleModel requestTeacherTitleModel = body.getList().get(i);

            TableRow tableRow = (TableRow) mInflater.inflate(R.layout.tablerow_approval_user, null);
            tableRow.setTag(i);
            TextView mainText = tableRow.findViewById(R.id.mainText);
            TextView subText = tableRow.findViewById(R.id.subText);
            CircleImageView circleImageView = tableRow.findViewById(R.id.circleImageView);

            //approveボタンをinit
            Button approveButton = tableRow.findViewById(R.id.buttonAgree);
            // Both buttons carry the row index as their tag, which their listeners read back to
            // fetch the request from body.
            approveButton.setTag(i);

            //disapproveボタンをinit
            Button disapproveButton = tableRow.findViewById(R.id.buttonDisagree);
            disapproveButton.setTag(i);

            // Only a user type of exactly TEACHER gets the teacher label; every other type is
            // labelled as a guardian.
            mainText.setText(requestTeacherTitleModel.getUserType().toString().equals("TEACHER") ? getString(R.string.teacher) + ": " + requestTeacherTitleModel.getUserName().toString() : getString(R.string.guardian) + ": " + requestTeacherTitleModel.getUserName().toString());
            subText.setText(getString(R.string.class_name) + ": " + requestTeacherTitleModel.getRoomName().toString());

            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the requester's profile by user id and user type, with request code 0.
                    UserProfileListActivity.startActivityForResult(ApprovalSettingsActivity.this,
                            requestTeacherTitleModel.getUserId().toString(),
                            requestTeacherTitleModel.getUserType().toString(),
                            0);
                }
            });

            approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Approval in dummy mode does nothing; for declines, the dummy check sits
                    // inside postDeclineAuth instead.
                    if (DeviceInfo.checkIsDummy(ApprovalSettingsActivity.this)) return;

                    SweetAlertDialog dialog = new SweetAlertDialog(ApprovalSettingsActivity.this, SweetAlertDialog.QUESTION_TYPE);
                    dialog.setTitleText(getString(R.string.approval))
                            .setContentText(getString(R.string.prompt_user_approval))
                            .setConfirmText(getString(R.string.approval))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The position is read from the button's tag when the dialog
                                    // is confirmed, then mapped back into the list this row was
                                    // built from.
                                    int position = (int) view.getTag();
                                    RequestTeacherTitleModel model = body.getList().get(position);
                                    postAcceptAuth(model.getRequestId());
                                }
                            })
                            .show();
                }
            });

            disapproveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining posts at once, without the confirmation dialog that approval uses.
                    int position = (int) view.getTag();
                    RequestTeacherTitleModel model = body.getList().get(position);
                    postDeclineAuth(model.getRequestId());
                }
            });

            // The avatar URL is the server image domain with the avatar path appended; the image
            // is loaded at thumbnail size and center-cropped into the circle.
            CustomPicasso.getImageLoader(getBaseContext())
                    .load(DeviceInfo.getSeverDomainImage() + requestTeacherTitleModel.getAvatarUrl().toString())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(circleImageView);

            //tableLayoutにtableRowを追加
            tableLayoutUser.addView(tableRow);

        }

    }

    private void postDeclineAuth(String requestId) {
        if (DeviceInfo.checkIsDummy(ApprovalSettingsActivity.this)) return;

        // Only startLoading, not the refresh spinner, marks this request, and each callback path
        // stops it before showing a result dialog.
        startLoading();

        //サーバーに送信
        Client.API.postRequestReject(requestId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    //APIが実行されていた場合のみ、実行
                    postCompleted(getString(R.string.reject_complete));
                } else {
                    // An unsuccessful status and a network failure both show the same reject
                    // error, with no detail text.
                    postFaild(getString(R.string.reject_error), "");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild(getString(R.string.reject_error), "");
            }
        });
    }

    private void postAcceptAuth(String requestId) {
        startLoading();

        //サーバーに送信
        Client.API.postAuth(requestId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    //APIが実行されていた場合のみ、実行
                    postCompleted(getString(R.string.approval_complete));
                } else {
                    String text = "";
                    // Status 422 adds the limit-over message as detail text, while any other
                    // failing status, or a network failure, shows only the title.
                    if( response.code() == 422 ) {
                        text = getString(R.string.limit_over_error);
                    }
                    postFaild(getString(R.string.approval_error), text);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild(getString(R.string.approval_error), "");
            }
        });
    }

    private void postFaild(String errorText, String detailErrorText) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(ApprovalSettingsActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(errorText);
        // Detail text is set only when it is non-empty, so callers pass "" to show the title
        // alone.
        if( CheckStringUtils.isNotEmpty( detailErrorText ) ) {
            pDialog.setContentText(detailErrorText);
        }
        pDialog.show();
        // The warning closes by itself after 2500 ms; unlike postCompleted it does not reload, so
        // the tables keep their rows after a failed post.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    private void postCompleted(String completedText) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(ApprovalSettingsActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(completedText);
        pDialog.show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
                // The reload waits until the dialog closes, so the handled request leaves the list
                // about 2.5 seconds after success.
                reloadData();
            }
        }, 2500);
    }

    private void sendMail(int type, String inviteCode) {
        //メール本文を設定
        String content = type == 0 ? getString(R.string.send_mail_preface_guardian) : getString(R.string.send_mail_preface_teacher);
        // The lookup result goes into the mail once it has arrived; before that, or after a failed
        // lookup, a fixed fallback link is used.
        String appStoreUrl = this.appStoreUrl != null ? this.appStoreUrl : "https://nursery-app.example";
        // checkIsGallaRex picks which start-app and description strings are used. The start-app
        // string is formatted with the school name and the user name.
        int startApp = DeviceInfo.checkIsGallaRex() ? R.string.approval_start_app : R.string.approval_start_app_other;
        int appDesc = DeviceInfo.checkIsGallaRex() ? R.string.approval_app_description : R.string.approval_app_description_other;

        // The body runs in this order: a preface chosen by recipient type, the app intro with
        // school and user names, the description, the invite-code section, then the store links
        // for both platforms.
        content += getString(startApp, DeviceInfo.getSchoolName(), DeviceInfo.getUserName())
                + getString(appDesc)
                + "\n\n\n" + getString(R.string.approval_invitecode_confirm)
                + "\n\n" + getString(R.string.invitation_id) + "：" + inviteCode
                + "\n\n\n" + getString(R.string.download_confirm)
                + "\n\niPhone:\n" + appStoreUrl
                + "\n\nAndroid:\nhttps://play.google.com/store/apps/details?id=jp.gallarex.android";

        //インテントを作成
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        //インテントのタイプを設定
        intent.setType("message/rfc822");
        //インテントに値を含める
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
        // The subject joins the school name, a space, the user name and then the
        // invite-from-teacher string.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, DeviceInfo.getSchoolName() + " " + DeviceInfo.getUserName() + getString(R.string.invite_from_teacher));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content);

        //メーラーを起動
        try {
            // The chooser lets the user pick a mail app each time, and when no activity can take
            // the intent a short toast is shown instead.
            startActivity(Intent.createChooser(intent, getString(R.string.sending_mail)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.mail_adress_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    protected int getRandomColorRes() {
        ArrayList<Integer> colorList = new ArrayList<>();
        colorList.add(R.color.BASE_BLUE);
        colorList.add(R.color.BASE_GREEN);
        colorList.add(R.color.BASE_PASTLEBLUE);
        colorList.add(R.color.BASE_PURPPLE);
        colorList.add(R.color.BASE_RED);
        colorList.add(R.color.BASE_YELLOW);
        colorList.add(R.color.gray);

        int size = colorList.size();
        // Math.random() lies in [0, 1), so multiplying by 7 gives [0, 7) and the cast truncates it
        // to an index from 0 to 6; for example, 0.5 gives 3.5, which becomes index 3,
        // BASE_PURPPLE.
        double random = Math.random() * size;
        int randomResult = (int) random;
        Integer color = colorList.get(randomResult);

        return color;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The home arrow finishes the activity and still passes the item on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //メモリ解放
        ViewRelease.unbindDrawables(root);
        // Runs after the base teardown and after the root tree has gone to
        // ViewRelease.unbindDrawables; the runtime may ignore this garbage-collection request.
        System.gc();

    }
}
