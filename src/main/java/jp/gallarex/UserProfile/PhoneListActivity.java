/*
 * Shows a profile's phone numbers as table rows and lets the user dial one. In edit mode the user
 * can change each entry's label and number, add entries and delete them, then send the whole list
 * to the server. startActivity passes the profile and user mode as intent extras, and onCreate
 * builds the rows with initTableRowView. The phones list is shared state: row handlers,
 * addNewPhone and the delete buttons change it, and getPhoneParams reads it when postData runs.
 * The toolbar edit item flips editModeActive; leaving edit mode asks for confirmation, then posts
 * to the guardian or teacher endpoint depending on the mode.
 */
package jp.gallarex.UserProfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.API.MyProfileModel.PhoneModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneListActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key for the serialized MyProfileModel; onCreate reads it back with
     * getSerializableExtra.
     */
    public static final String MODEL = "MODEL";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.rlAddMail)
    RelativeLayout rlAddMail;

    /**
     * Read from the "userMode" extra; postData sends to the guardian endpoint only when this
     * equals "GUARDIAN", and to the teacher endpoint for any other value.
     */
    private String currentUserMode;
    /**
     * Entries shown in the table and sent on save, in this order; delete buttons and addNewPhone
     * change it in place, and edits change its PhoneModel objects directly.
     */
    private List<PhoneModel> phones;
    /**
     * Decides whether taps on a row edit it or offer to dial, and whether delete buttons are
     * shown.
     */
    private boolean editModeActive = false;
    /**
     * Static, reassigned in each onCreate, and used to inflate every table row.
     */
    private static LayoutInflater mInflater;
    private MyProfileModel myProfileModel;
    @BindView(R.id.tableLayout)
    TableLayout tableLayout;

    /**
     * Both extras are needed: the model is read in onCreate, and the mode chooses the endpoint
     * when saving.
     */
    public static void startActivity(Activity activity, MyProfileModel model, String userMode) {
        Intent intent = new Intent(activity, PhoneListActivity.class);
        intent.putExtra(PhoneListActivity.MODEL, model);
        intent.putExtra("userMode", userMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mail_list);

        // Binding has to come before setUpToolbar and initTableRowView, which use the bound
        // toolbar and tableLayout.
        ButterKnife.bind(this);

        // Must be set before initTableRowView, which inflates rows with it.
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        setUpToolbar();

        myProfileModel = (MyProfileModel) getIntent().getSerializableExtra(MODEL);

        phones = new ArrayList<>();

        // Without extras the mode stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentUserMode = extras.getString("userMode");
        }

        initTableRowView();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);

        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));

        getSupportActionBar().setTitle(R.string.phone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //戻るボタンの表示
        getSupportActionBar().setHomeButtonEnabled(true);      //戻るボタンの有効化
    }

    /**
     * Runs after editModeActive has been flipped, so it applies the new mode: green colors, the
     * edit title, the add row and a Done label when entering; purple colors and the phone title
     * when leaving.
     */
    private void setTextViewOnEditMode() {
        changeStatusBarColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(editModeActive ? getString(R.string.edit) : getString(R.string.phone));
        rlAddMail.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
        toolbar.getMenu().findItem(R.id.action_update).setTitle(editModeActive ? getString(R.string.done) : getString(R.string.edit));

        // Leaving edit mode asks before saving: OK posts the list, and Cancel closes the screen
        // without posting.
        if (!editModeActive) {
            //完了押された
            new SweetAlertDialog(PhoneListActivity.this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.phone_update))
                    .setContentText(getString(R.string.confirm_phone_update))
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
                            PhoneListActivity.this.finish();
                        }
                    }).show();
        } else {
            // Entering edit mode rebuilds the rows, because each delete button's visibility is
            // fixed when its row is built.
            initTableRowView();
        }
    }

    /**
     * Rebuilds every row from scratch. phones takes the profile's list only when that list has
     * entries; if it is empty, phones keeps what it already held, such as numbers added in an
     * earlier edit session.
     */
    private void initTableRowView() {
        tableLayout.removeAllViews();
        if (myProfileModel.getPhones().size() > 0) {
            phones = myProfileModel.getPhones();
        }

        for (int i = 0; i < phones.size(); i++) {
            final PhoneModel phoneModel = phones.get(i);
            final TableRow tableRow = (TableRow) mInflater.inflate(R.layout.tablerow_mail, null);//スタイルレイアウトのIDを指定
            final TextView tv1 = (TextView) tableRow.findViewById(R.id.tv1);
            final TextView tv2 = (TextView) tableRow.findViewById(R.id.tv2);
            final Button button = (Button) tableRow.findViewById(R.id.deleteBtn);
            tableRow.setTag(i);
            // In edit mode a tap on the row opens the number editor for tv2; otherwise it asks
            // whether to dial.
            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editModeActive) {
                        showPhoneTextView(tv2, phoneModel, false);
                    } else {
                        //電話アプリへの遷移
                        sendPhonePopView(phoneModel);
                    }
                }
            });

            String title = phoneModel.getTitle();
            // An empty title is shown as the unknown label only on screen; the model's title stays
            // empty and is sent that way.
            if (phoneModel.getTitle().isEmpty()) {
                title = getString(R.string.unknown);
            }
            tv1.setText(title);
            // In edit mode a tap on the label opens the label menu instead of the number editor.
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (editModeActive) {
                        showPhonePopMenu(tv1, phoneModel);
                    } else {
                        //電話アプリへの遷移
                        sendPhonePopView(phoneModel);
                    }

                }
            });
            // Because of string concatenation, a null number is shown as the text "null".
            tv2.setText("" + phoneModel.getPhone());

            button.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //電話番号の削除
                    tableLayout.removeView(tableRow);
                    // Removes the first entry that equals this model, so it is no longer sent on
                    // save.
                    phones.remove(phoneModel);

                }
            });

            //Viewの追加
            tableLayout.addView(tableRow);

        }
    }


    /**
     * Asks for confirmation before the dialer opens. Only an OK listener is set, so any other way
     * of closing the dialog does nothing.
     */
    private void sendPhonePopView(PhoneModel phoneModel) {
        String content = getString(R.string.send_to) + ": " + phoneModel.getPhone() + "\n" + getString(R.string.confirm_phonecall);
        new SweetAlertDialog(PhoneListActivity.this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.phone))
                .setContentText(content)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        openPhoneApp(phoneModel);
                    }
                }).show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    private void openPhoneApp(PhoneModel phoneModel) {
        //電話アプリへの遷移
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneModel.getPhone()));

        startActivity(intent);
    }

    /**
     * With titleMode true it edits the label using a text keyboard; with titleMode false it edits
     * the number using a phone keyboard. The current value fills the field, or "" if it is null. A
     * label must be non-empty. A number must be non-empty and pass CheckStringUtils.isNum. Invalid
     * input only shows a toast and changes nothing.
     */
    private void showPhoneTextView(final TextView tv, final PhoneModel phoneModel, final boolean titleMode) {
        String title = getString(R.string.add_phone);
        if (titleMode) {
            title = getString(R.string.other);
        }

        new MaterialDialog.Builder(PhoneListActivity.this)
                .title(title)
                .content(R.string.input_content)
                .inputType(titleMode ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE)
                .input(title, titleMode ?
                                (phoneModel.getTitle() == null ? "" : phoneModel.getTitle()) :
                                (phoneModel.getPhone() == null ? "" : phoneModel.getPhone()),
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (titleMode) {
                                    if (input.toString().isEmpty()) {
                                        Toast.makeText(PhoneListActivity.this, getText(R.string.input_value), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The view and the model are both updated, so the next
                                        // save sends the new value.
                                        tv.setText("" + input.toString());
                                        phoneModel.setTitle("" + input.toString());
                                    }
                                } else {
                                    if (!input.toString().isEmpty() && CheckStringUtils.isNum(input.toString())) {
                                        tv.setText("" + input.toString());
                                        phoneModel.setPhone("" + input.toString());
                                    } else {
                                        Toast.makeText(PhoneListActivity.this, getText(R.string.error_phone_format), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }).show();
    }

    /**
     * Items are matched by their displayed title: the item titled with R.string.other opens
     * free-text entry, and any other item's title becomes the label as it is.
     */
    private void showPhonePopMenu(final TextView tv, final PhoneModel phoneModel) {
        PopupMenu popup = new PopupMenu(this, tv);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pickperson, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 選択時の処理
                if (item.getTitle().equals(getString(R.string.other))) {
                    showPhoneTextView(tv, phoneModel, true);
                } else {
                    tv.setText("" + item.getTitle());
                    phoneModel.setTitle("" + item.getTitle());
                }
                return true;
            }
        });
        // PopupMenuを表示
        popup.show();
    }

    /**
     * Only valid numbers reach addNewPhone; anything else shows the format error toast.
     */
    @OnClick(R.id.rlAddMail)
    public void rlAddMail() {
        new MaterialDialog.Builder(PhoneListActivity.this)
                .title(R.string.add_phone)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(R.string.add_phone, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (!input.toString().isEmpty() && CheckStringUtils.isNum(input.toString())) {
                            addNewPhone(input.toString());
                        } else {
                            Toast.makeText(PhoneListActivity.this, getText(R.string.error_phone_format), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    /**
     * Builds a row for a new entry and appends the entry to phones. Unlike existing rows, the
     * unknown label is stored in the model's title, so it is sent to the server. The delete button
     * follows the current mode; new rows can only be added while the add row is visible in edit
     * mode.
     */
    private void addNewPhone(final String phone) {
        final PhoneModel phoneModel = new PhoneModel();
        phoneModel.setPhone(phone);
        phoneModel.setTitle(getString(R.string.unknown));

        TableRow tableRow = (TableRow) mInflater.inflate(R.layout.tablerow_mail, null);//スタイルレイアウトのIDを指定
        final TableRow finalTableRow = tableRow;
        final TextView tv1 = (TextView) tableRow.findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhonePopMenu(tv1, phoneModel);
            }
        });
        TextView tv2 = (TextView) tableRow.findViewById(R.id.tv2);
        tv2.setText(phoneModel.getPhone().toString());

        // Tapping the body of an added row does nothing; only its label opens the menu.
        tableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button button = (Button) tableRow.findViewById(R.id.deleteBtn);
        button.setVisibility(editModeActive ? View.VISIBLE : View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //削除
                tableLayout.removeView(finalTableRow);
                phones.remove(phoneModel);
            }
        });

        //Viewの追加
        tableLayout.addView(tableRow);

        phones.add(phoneModel);
    }

    /**
     * On a dummy device this returns before any request is made or loading is shown. Otherwise
     * loading starts here, and every response and failure path stops it.
     */
    private void postData() {

        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }

        startLoading();

        // The body holds userToken, phones as a list of phone/title maps from getPhoneParams, and
        // userId.
        Map<String, Object> params = new HashMap<>();
        params.put("userToken", DeviceInfo.getUserToken());
        params.put("phones", getPhoneParams());
        params.put("userId", myProfileModel.getUserId());

        // The comparison is exact, so any other mode value goes to the teacher endpoint.
        if (currentUserMode.equals("GUARDIAN")){
            //Guardian
            postGuardian(params);
        } else {
            //Teacher
            postTeacher(params);
        }
    }

    private void postGuardian (Map<String, Object> param) {

       // Requires at least one child id, and only the first is sent. The value is parsed as a
       // double and rounded, so "12.0" is sent as "12".
       String id = "" + Math.round(Double.parseDouble(myProfileModel.getChildIds().get(0).toString()));
       param.put("childId", id);

        // Same request body as the teacher call, plus childId.
        Call<ResponseBody> call = Client.API.guardianProfileEdit(param);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // isSuccessful covers only 2xx status codes; any other response is reported as a
                // failure, just like a network error.
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    postFaild();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild ();
            }
        });
    }

    /**
     * Sends the body from postData as it is, without childId; success and failure are handled as
     * in postGuardian.
     */
    private void postTeacher (Map<String, Object> param) {
        Call<ResponseBody> call = Client.API.teacherProfileEdit(param);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    postFaild();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild ();
            }
        });
    }

    /**
     * Shows a warning that closes itself after 2500 ms. The screen stays open with edit mode off,
     * so the user can edit and save again.
     */
    private void postFaild() {
        final SweetAlertDialog swAlert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        swAlert.setTitleText(getString(R.string.failed));
        swAlert.setContentText(getString(R.string.post_failed));
        swAlert.show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swAlert.dismissWithAnimation();
            }
        }, 2500);
    }

    /**
     * Turns each entry into a map with "phone" and "title". For example, two entries give a list
     * of two maps, and an empty phones list gives an empty list, which clears all numbers on the
     * server.
     */
    private List<Map<String, String>> getPhoneParams() {
        List<Map<String, String>> phonesData = new ArrayList<>();

        for (int i = 0; i < phones.size(); i++) {
            PhoneModel phoneModel = phones.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("phone", phoneModel.getPhone());
            map.put("title", phoneModel.getTitle());

            phonesData.add(map);
        }

        return phonesData;
    }

    /**
     * Shows a success alert, then after 2500 ms closes it and finishes the screen.
     */
    private void postCompleted() {
        final SweetAlertDialog swAlert = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        swAlert.setTitleText(getString(R.string.success));
        swAlert.setContentText(getString(R.string.post_success));
        swAlert.show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swAlert.dismissWithAnimation();
                PhoneListActivity.this.finish();
            }
        }, 2500);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Provides action_update, whose title setTextViewOnEditMode switches between edit and
        // done.
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back closes the screen without saving. There is no return here, so the call falls
        // through to super.
        if (item.getItemId() == android.R.id.home) {
            //戻るボタンを押した
            finish();
        }

        if (item.getItemId() == R.id.action_update) {
            // When the custom setting forbids editing, a toast is shown and editModeActive stays
            // unchanged.
            if (!DeviceInfo.getCustomSettingOption().allowEditGuardianPhone()) {
                Toast.makeText(PhoneListActivity.this, getString(R.string.edit_restrictions_notify), Toast.LENGTH_SHORT).show();
            } else {
                editModeActive = !editModeActive;
                setTextViewOnEditMode();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
