/*
 * Shows the addresses of a MyProfileModel passed in the launching Intent as rows of a TableLayout,
 * lets the user retitle, edit, add and delete them, and posts the whole list to the server. The
 * toolbar's action_update item toggles edit mode: entering it rebuilds the rows with delete
 * buttons and shows the add row, while leaving it asks for confirmation and then calls postData(),
 * or finishes the activity on cancel. All edits go into the shared address list, and
 * getAddressParams() turns that list into the request body. The userMode extra selects the
 * guardian or the teacher endpoint.
 */
package jp.gallarex.UserProfile;

import android.app.Activity;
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
import jp.gallarex.API.MyProfileModel.AddressesModel;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key for the MyProfileModel; the user mode travels under the literal key
     * "userMode".
     */
    public static final String MODEL = "MODEL";
    /**
     * Static, so it is shared by every instance and reassigned on each onCreate.
     */
    private static LayoutInflater mInflater;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tableLayout)
    TableLayout tableLayout;
    @BindView(R.id.rlAddMail)
    RelativeLayout rlAddMail;
    private MyProfileModel myProfileModel;
    /**
     * Holds the list returned by myProfileModel.getAddresses() once that is non-empty; otherwise
     * it stays the empty list created in onCreate, plus any rows added later.
     */
    private List<AddressesModel> address;
    /**
     * False until action_update is chosen. The row listeners read it at click time, so rows built
     * earlier follow the current mode.
     */
    private boolean editModeActive = false;
    /**
     * Compared with "GUARDIAN" in postData(); stays null when the Intent has no extras.
     */
    private String currentUserMode;

    /**
     * Launch helper; both extras are read back in onCreate, and userMode later decides which
     * endpoint receives the save.
     */
    public static void startActivity(Activity activity, MyProfileModel myProfileModel, String userMode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(MODEL, myProfileModel);
        intent.putExtra("userMode", userMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        ButterKnife.bind(this);
        // Stored before initTableRowView runs, because that method inflates rows with it.
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        setUpToolbar();
        myProfileModel = (MyProfileModel) getIntent().getSerializableExtra(AddressListActivity.MODEL);
        // Starts empty so initTableRowView has a list even when the profile has no addresses.
        address = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentUserMode = extras.getString("userMode");
        }
        // The first build happens in view mode, so the delete buttons are hidden.
        initTableRowView();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(R.string.address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Runs after editModeActive has been flipped. Edit mode gives green colours, the edit title,
     * the visible add row and a done label; otherwise the screen is purple with the address title.
     */
    private void setTextViewOnEditMode() {
        changeStatusBarColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(editModeActive ? getString(R.string.edit) : getString(R.string.address));
        rlAddMail.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
        // Needs the menu created in onCreateOptionsMenu, since it looks up action_update on the
        // toolbar's menu.
        toolbar.getMenu().findItem(R.id.action_update).setTitle(editModeActive ? getString(R.string.done) : getString(R.string.edit));

        // Leaving edit mode means saving: OK posts the list, and Cancel closes the screen without
        // posting.
        if (!editModeActive) {
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.address_update))
                    .setContentText(getString(R.string.confirm_address_update))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            postData();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            AddressListActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            // Entering edit mode rebuilds the rows so their delete buttons become visible.
            initTableRowView();
        }
    }

    private void initTableRowView() {
        // Cleared first so repeated calls don't stack duplicate rows.
        tableLayout.removeAllViews();
        // An empty profile list leaves address as it is. For example, entries added with
        // addNewAddress stay in it and are drawn again.
        if (myProfileModel.getAddresses().size() > 0) {
            address = myProfileModel.getAddresses();
        }
        for (int i = 0; i < address.size(); i++) {
            final AddressesModel mTitleModel = address.get(i);
            final TableRow row = (TableRow) mInflater.inflate(R.layout.tablerow_mail, null);
            final TextView tv1 = (TextView) row.findViewById(R.id.tv1);
            final TextView tv2 = (TextView) row.findViewById(R.id.tv2);
            Button button = (Button) row.findViewById(R.id.deleteBtn);

            row.setTag(i);
            // A row click while editing opens the address dialog and writes the result into tv2.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editModeActive) {
                        showAddressTextView(tv2, mTitleModel, false);
                    }
                }
            });

            String title = mTitleModel.getTitle();
            // An empty title is shown as the unknown string, but the model keeps its empty title,
            // and that is what gets posted.
            if (mTitleModel.getTitle().isEmpty()) {
                title = getString(R.string.unknown);
            }
            tv1.setText(title);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editModeActive) {
                        showAddressPopMenu(tv1, mTitleModel);
                    }
                }
            });

            // The concatenation shows the text "null" when the address is null.
            tv2.setText("" + mTitleModel.getAddress());
            button.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
            // The button is visible only in edit mode. It removes both the row and the model from
            // address, so the entry is left out of the next post.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tableLayout.removeView(row);
                    address.remove(mTitleModel);
                }
            });
            tableLayout.addView(row);
        }
    }

    /**
     * Choosing a popup entry sets the title directly. The entry whose title equals R.string.other
     * instead opens a free-text dialog for the title; entries are matched by their title text.
     */
    private void showAddressPopMenu(final TextView tv1, final AddressesModel addressModel) {
        PopupMenu popupMenu = new PopupMenu(this, tv1);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pickperson, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals(getString(R.string.other))) {
                    showAddressTextView(tv1, addressModel, true);
                } else {
                    tv1.setText("" + item.getTitle());
                    addressModel.setTitle("" + item.getTitle());
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * titleMode true edits the title shown in tv, and false edits the address. The dialog is
     * prefilled with the current value, or with empty text when that value is null. Empty input
     * only shows a toast and leaves the model unchanged.
     */
    private void showAddressTextView(final TextView tv, final AddressesModel addressModel, final boolean titleMode) {
        String title = getString(R.string.add_address);
        if (titleMode) {
            title = getString(R.string.other);
        }
        String content = "";

        if (titleMode) {
            content = addressModel.getTitle();
        } else {
            content = addressModel.getAddress();
        }

        new MaterialDialog.Builder(this)
                .title(title)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(title, content == null ? "" : content, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (titleMode) {
                            if (input.toString().isEmpty()) {
                                Toast.makeText(AddressListActivity.this, getText(R.string.input_value), Toast.LENGTH_SHORT).show();
                            } else {
                                tv.setText("" + input.toString());
                                addressModel.setTitle("" + input.toString());
                            }
                        } else {
                            if (input.toString().isEmpty()) {
                                Toast.makeText(AddressListActivity.this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                            } else {
                                tv.setText("" + input.toString());
                                addressModel.setAddress("" + input.toString());
                            }
                        }
                    }
                }).show();
    }

    /**
     * Reachable only in edit mode, since the add row is hidden otherwise. Empty input shows a
     * toast; any other input becomes a new row.
     */
    @OnClick(R.id.rlAddMail)
    public void rlAddMail() {
        new MaterialDialog.Builder(this)
                .title(R.string.add_address)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.add_address, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // 新規アドレス
                        if (input.toString().isEmpty()) {
                            Toast.makeText(AddressListActivity.this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        } else {
                            addNewAddress(input.toString());
                        }
                    }
                }).show();
    }

    /**
     * Builds a row like initTableRowView does, stores the unknown string as the model's title, and
     * appends the model to address so the next post includes it.
     */
    private void addNewAddress(String address) {
        final AddressesModel mTitleModel = new AddressesModel();
        mTitleModel.setAddress(address);
        mTitleModel.setTitle(getString(R.string.unknown));
        final TableRow row = (TableRow) mInflater.inflate(R.layout.tablerow_mail, null);
        final TextView tv1 = (TextView) row.findViewById(R.id.tv1);
        // This title listener opens the popup without checking editModeActive, and the row's own
        // click listener does nothing.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddressPopMenu(tv1, mTitleModel);
            }
        });

        TextView tv2 = (TextView) row.findViewById(R.id.tv2);
        tv2.setText(mTitleModel.getAddress().toString());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        Button button = (Button) row.findViewById(R.id.deleteBtn);
        button.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tableLayout.removeView(row);
                AddressListActivity.this.address.remove(mTitleModel);
            }
        });
        tableLayout.addView(row);
        this.address.add(mTitleModel);
    }

    /**
     * Returns without posting or closing when DeviceInfo.checkIsDummy is true.
     */
    private void postData() {
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }
        startLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userToken", DeviceInfo.getUserToken());
        // Sent as a list of {address, title} maps built from the current address list.
        params.put("addresses", getAddressParams());
        params.put("userId", myProfileModel.getUserId());

        // Any user mode other than "GUARDIAN" goes to the teacher endpoint.
        if (currentUserMode.equals("GUARDIAN")) {
            postGuardian(params);
        } else {
            postTeacher(params);
        }
    }

    private void postGuardian(Map<String, Object> params) {
        // Needs at least one child id; only the first is sent. Parsing as a double and rounding
        // accepts values like "12.0" and sends "12".
        long childIds = Math.round(Double.parseDouble(myProfileModel.getChildIds().get(0).toString()));
        params.put("childId", "" + childIds);

        // Both callbacks stop the loading indicator first. A non-successful response and a network
        // failure both end in postFaild().
        Client.API.guardianProfileEdit(params).enqueue(new Callback<ResponseBody>() {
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
                postFaild();
            }
        });
    }

    private void postTeacher(Map<String, Object> params) {

        // Handled the same way as postGuardian, but the request has no childId.
        Client.API.teacherProfileEdit(params).enqueue(new Callback<ResponseBody>() {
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
                postFaild();
            }
        });
    }

    /**
     * Keeps the order of address, one map per entry; an empty address list is sent as an empty
     * list.
     */
    private List<Map<String, String>> getAddressParams() {
        List<Map<String, String>> params = new ArrayList<>();
        for (int i = 0; i < address.size(); i++) {
            AddressesModel addressesModel = address.get(i);
            Map<String, String> param = new HashMap<>();
            param.put("address", addressesModel.getAddress());
            param.put("title", addressesModel.getTitle());
            params.add(param);
        }
        return params;
    }

    /**
     * Shows a success dialog, then dismisses it and closes the activity after 2500 ms.
     */
    private void postCompleted() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.success));
        sweetAlertDialog.setContentText(getString(R.string.post_success));
        sweetAlertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismissWithAnimation();
                AddressListActivity.this.finish();
            }
        }, 2500);
    }

    /**
     * Dismisses its dialog after 2500 ms but keeps the screen open, out of edit mode, so the user
     * can edit and save again.
     */
    private void postFaild() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.failed));
        sweetAlertDialog.setContentText(getString(R.string.post_failed));
        sweetAlertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the call still falls through to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_update) {

            // && binds tighter than ||, so the edit is refused when the user is a guardian on an
            // LgK domain, or whenever the custom settings disallow guardian address edits,
            // whatever the user mode.
            if (DeviceInfo.isGuardian() && DeviceInfo.isLgKDomain() || !DeviceInfo.getCustomSettingOption().allowEditGuardianAddress()) {
                Toast.makeText(this, getString(R.string.edit_restrictions_notify), Toast.LENGTH_SHORT).show();
            } else {
                // The flag is flipped before setTextViewOnEditMode reads it.
                editModeActive = !editModeActive;
                setTextViewOnEditMode();
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
