/*
 * Shows a profile's email addresses as table rows and lets the user send mail to one. In edit mode
 * the user can also add, retitle, re-address or delete entries before posting the whole list to
 * the server. The profile model and user mode arrive through the Intent built by startActivity.
 * initTableRowView fills the shared emails list and the table from that model, and every edit
 * handler changes the EmailModel objects and the emails list in place. Toggling the menu's update
 * item flips editModeActive; turning it off asks for confirmation, then postData sends emails to
 * the guardian or teacher endpoint by user mode, and success closes the screen.
 */
package jp.gallarex.UserProfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.MyProfileModel.EmailModel;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MailListActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key for the serialized MyProfileModel; the user mode travels under the literal
     * key "userMode".
     */
    public static final String MODEL = "MODEL";
    /**
     * Static, so each onCreate replaces it; row inflation uses it, so it must be set before
     * initTableRowView runs.
     */
    private static LayoutInflater mInflater;

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tableLayout)
    TableLayout tableLayout;
    @BindView(R.id.rlAddMail)
    RelativeLayout rlAddMail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private MyProfileModel myProfileModel;
    /**
     * Working list that the rows are built from and that getEmailParams sends; delete buttons
     * remove from it and addNewMail appends to it.
     */
    private List<EmailModel> emails;
    /**
     * Starts false, so the first screen shows rows without delete buttons and with the add-mail
     * row hidden.
     */
    private boolean editModeActive = false;
    /**
     * Compared with "GUARDIAN" in postData; any other value, for example "TEACHER", posts through
     * the teacher endpoint.
     */
    private String currentUserMode;

    public static void startActivity(Activity activity, MyProfileModel model, String userMode) {
        Intent intent = new Intent(activity, MailListActivity.class);
        intent.putExtra(MODEL, model);
        intent.putExtra("userMode", userMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        ButterKnife.bind(this);
        mInflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        setUpToolbar();

        // The model is read before the table is built because initTableRowView reads its email
        // list.
        this.myProfileModel = (MyProfileModel) getIntent().getSerializableExtra(MODEL);
        this.emails = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) currentUserMode = extras.getString("userMode");

        initTableRowView();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(R.string.email);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Applies the current editModeActive to the toolbar colours, the title, the add row and the
     * menu item label. Entering edit mode rebuilds the rows so that delete buttons appear. Leaving
     * it asks whether to post: OK calls postData, while Cancel closes the screen without sending.
     */
    private void setTextViewOnEditMode() {
        changeStatusBarColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(editModeActive ? getString(R.string.edit) : getString(R.string.email));
        rlAddMail.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
        // The item is looked up on the toolbar's menu, so onCreateOptionsMenu must already have
        // run; it has, by the time the user can tap that item.
        toolbar.getMenu().findItem(R.id.action_update).setTitle(editModeActive ? getString(R.string.done) : getString(R.string.edit));

        if (editModeActive == false){
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.mail_update))
                    .setContentText(getString(R.string.confirm_mail_update))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            postData();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }else {
            initTableRowView();
        }
    }

    /**
     * Rebuilds every row from scratch; it runs from onCreate and on entering edit mode. Each row's
     * tag holds its index, so the third email gets tag 2.
     */
    private void initTableRowView(){
        tableLayout.removeAllViews();
        // When the profile has emails, emails becomes the list getEmails returns, so later
        // removals and additions act on that list. When it has none, the current list is kept,
        // such as mails added in an earlier edit session.
        if (myProfileModel.getEmails().size()>0) emails = myProfileModel.getEmails();

        for(int i = 0; i < emails.size(); i++){
            EmailModel emailModel = emails.get(i);
            final TableRow row = (TableRow) mInflater.inflate( R.layout.tablerow_mail, null );
            TextView tv1 = (TextView) row.findViewById(R.id.tv1);
            TextView tv2 = (TextView) row.findViewById(R.id.tv2);
            Button btn= (Button) row.findViewById(R.id.deleteBtn);

            row.setTag(i);
            // Outside edit mode a tap anywhere on the row offers to mail that address; in edit
            // mode it opens the address input for the value shown in tv2.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editModeActive){
                        showMailTextView(tv2, emailModel, false);
                    } else {
                        sendEmailPopView(emailModel);
                    }
                }
            });

            // An empty title shows the "unknown" string instead of a blank cell, while the model
            // itself keeps the empty title.
            final String title = emailModel.getTitle().isEmpty() ? getString(R.string.unknown) : emailModel.getTitle();
            tv1.setText(title);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editModeActive){
                        showMailPopMenu(tv1, emailModel);
                    } else {
                        sendEmailPopView(emailModel);
                    }
                }
            });
            tv2.setText(emailModel.getEmail() + "");

            // Visibility is fixed when the row is built, so rows must be rebuilt to show or hide
            // delete buttons after the mode changes.
            btn.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing both the row and the model keeps the table and the posted list in
                    // step; List.remove matches the model with equals.
                    tableLayout.removeView(row);
                    emails.remove(emailModel);
                }
            });

            tableLayout.addView(row);
        }
    }

    /**
     * Confirms the recipient before handing off to a mail app; nothing is sent unless the user
     * presses OK.
     */
    private void sendEmailPopView(final EmailModel emailModel){
        String message = getString(R.string.send_to) + ": " + emailModel.getEmail() + "\n" + getString(R.string.confirm_send_mail);
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.send_mail))
                .setContentText(message)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        openMailer(emailModel);
                    }
                }).show();
    }

    /**
     * Passes the address, a school-name subject and an empty body to the apps that accept
     * ACTION_SEND, through a chooser so the user picks the app.
     */
    private void openMailer(EmailModel emailModel){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailModel.getEmail()});
        intent.putExtra(Intent.EXTRA_SUBJECT, DeviceInfo.getSchoolName());
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, getString(R.string.send_mail)));
    }

    /**
     * One dialog serves both fields: titleMode true edits the title and false edits the address.
     * The input starts filled with the current value, or "" when that is null. An empty title or
     * an invalid address only shows a toast and leaves both the TextView and the model unchanged.
     */
    private void showMailTextView(final TextView tv, final EmailModel emailModel, final boolean titleMode){
        final String title = titleMode ? getString(R.string.other) : getString(R.string.add_mail);

        new MaterialDialog.Builder(this)
                .title(titleMode ? getString(R.string.other) : title)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(titleMode ? title : title, titleMode ? (emailModel.getTitle() == null ? "" : emailModel.getTitle()) : (emailModel.getEmail() == null ? "" : emailModel.getEmail()), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (titleMode){
                            if (input.toString().isEmpty()){
                                Toast.makeText(MailListActivity.this ,getText(R.string.input_value), Toast.LENGTH_SHORT).show();
                            }else {
                                tv.setText(input.toString()+ "");
                                emailModel.setTitle(input.toString() + "");
                            }
                        }else {
                            if (input.toString().isEmpty() || !CheckStringUtils.isValidEmail(input.toString())){
                                Toast.makeText(MailListActivity.this ,getText(R.string.error_in_mail_format), Toast.LENGTH_SHORT).show();
                            }else {
                                tv.setText(input.toString()+ "");
                                emailModel.setEmail(input.toString() + "");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Offers preset titles from the popup menu. Picking the item whose title equals the "other"
     * string opens free-text title entry instead of using that label as the title.
     */
    private void showMailPopMenu(final TextView tv1, final EmailModel emailModel){
        PopupMenu popup = new PopupMenu(MailListActivity.this, tv1);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pickperson, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals(getString(R.string.other))){
                    showMailTextView(tv1, emailModel, true);
                }else {
                    tv1.setText(item.getTitle() + "");
                    emailModel.setTitle(item.getTitle() + "");
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Bound to the add-mail row, which is visible only in edit mode. A valid address goes to
     * addNewMail; an empty or invalid one only shows a toast.
     */
    @OnClick(R.id.rlAddMail)
    public void rlAddMail(){
        new MaterialDialog.Builder(this)
                .title(R.string.add_mail)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT )
                .input(R.string.add_mail, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input.toString().isEmpty() || !CheckStringUtils.isValidEmail(input.toString())){
                            Toast.makeText(MailListActivity.this , getText(R.string.error_in_mail_format), Toast.LENGTH_SHORT).show();
                        }else {
                            addNewMail(input.toString());
                        }
                    }
                }).show();
    }

    /**
     * Appends a row and a model for a new address, titled with the "unknown" string. Unlike rows
     * from initTableRowView, tapping the title here always opens the title menu, and tapping the
     * row does nothing.
     */
    private void addNewMail(final String email){
        final EmailModel emailModel = new EmailModel();
        emailModel.setEmail(email);
        emailModel.setTitle(getString(R.string.unknown));

        final TableRow row = (TableRow) mInflater.inflate( R.layout.tablerow_mail, null );
        TextView tv1 = (TextView) row.findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMailPopMenu(tv1, emailModel);
            }
        });

        TextView tv2 = (TextView) row.findViewById(R.id.tv2);
        tv2.setText((emailModel.getEmail().toString()));

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button btn= (Button) row.findViewById(R.id.deleteBtn);
        btn.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tableLayout.removeView(row);
                emails.remove(emailModel);
            }
        });
        tableLayout.addView(row);
        // Added to emails after the row is shown, so getEmailParams includes it in the next post.
        emails.add(emailModel);
    }

    /**
     * Posting is skipped entirely when the dummy check passes; otherwise a loading indicator shows
     * until one of the request callbacks stops it.
     */
    private void postData(){
        if(DeviceInfo.checkIsDummy(this)) return;
        startLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("userToken", DeviceInfo.getUserToken());
        // The value is a list of maps, one per email with "email" and "title" keys, so two
        // addresses produce two maps in table order.
        params.put("emails", getEmailParams());
        params.put("userId", myProfileModel.getUserId());
        // currentUserMode must be non-null here; it comes from the "userMode" extra read in
        // onCreate.
        if (currentUserMode.equals("GUARDIAN")){
            postGuardian(params);
        }else {
            postTeacher(params);
        }
    }

    /**
     * Only the first child id is sent. For instance, "12.0" parses to 12.0, rounds to 12 and is
     * sent as the string "12".
     */
    private void postGuardian(Map<String, Object> params){
        // child id is held as a numeric string; send it as a whole number
        params.put("childId", "" + Math.round(Double.parseDouble(myProfileModel.getChildIds().get(0).toString())));
        // Both callbacks stop the loading indicator first, so it never stays up after the request
        // ends; non-success responses and network failures share the same failure dialog.
        Client.API.guardianProfileEdit(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted();
                }else {
                    postFaild();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild();
            }
        });
    }

    private void postTeacher(Map<String, Object> params){
        // Handled the same way as postGuardian, except that the teacher endpoint receives no
        // childId.
        Client.API.teacherProfileEdit(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted();
                }else {
                    postFaild();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild();
            }
        });
    }

    /**
     * Builds the request's email list in the order of emails, which matches the order rows were
     * added to the table.
     */
    private List<Map<String, String>> getEmailParams(){
        List<Map<String, String>> params = new ArrayList<>();
        for(int i = 0; i < emails.size(); i ++){
            EmailModel email = emails.get(i);
            Map<String, String> param = new HashMap<>();
            param.put("email", email.getEmail());
            param.put("title", email.getTitle());
            params.add(param);
        }
        return params;
    }

    /**
     * Shows a warning for 2500 ms and keeps the screen open, so the user can enter and leave edit
     * mode again to resend.
     */
    private void postFaild(){
        final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getString(R.string.failed));
        sDialog.setContentText(getString(R.string.post_failed));
        sDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sDialog.dismissWithAnimation();
            }
        }, 2500L);
    }

    /**
     * Shows success for 2500 ms, then closes the screen.
     */
    private void postCompleted(){
        final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setTitleText(getString(R.string.success));
        sDialog.setContentText(getString(R.string.post_success));
        sDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sDialog.dismissWithAnimation();
                finish();
            }
        }, 2500L);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks run independently. Home finishes the activity. The update item toggles edit
        // mode only when the custom settings allow guardian mail editing; otherwise a toast
        // explains the restriction and the mode stays unchanged.
        if (item.getItemId() ==  android.R.id.home) finish();
        if (item.getItemId() == R.id.action_update) {
            if (DeviceInfo.getCustomSettingOption().allowEditGuardianMail()){
                editModeActive = !editModeActive;
                setTextViewOnEditMode();
            } else{
                Toast.makeText(MailListActivity.this, getString(R.string.edit_restrictions_notify), Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
