/*
 * Creates, updates or deletes one teacher billing entry, either a transport fare or an other cost.
 * onCreate reads the mode, teacher id, edit flag and a JSON-encoded BillingDetailModel from the
 * intent, colours the screen by mode, and then either fills the form from the stored entry or
 * builds a fresh model. Dialog results flow into the form and into the shared billingDetailModel,
 * and each step reveals the next section: date, then via, then cost, then the submit button.
 * Submitting or deleting sends a string map through Client.API and ends in postCompleted or
 * postFaild.
 */
package jp.gallarex.TeacherActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.BillingModel.BillingDetailModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.NumberKeyboardDialog;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both dialog listener interfaces so SimpleDatePicker and NumberKeyboardDialog can
 * report straight back into this activity through onDateSet and the keyboard callbacks.
 */
public class AddNewBillRequestActivity extends BaseAppCompatActivity implements
        SimpleDatePicker.OnDateSetListener,
        NumberKeyboardDialog.OnNumberKeyboardResultListener {
    /**
     * Sections made visible as the form progresses: rlOther or rlTransfer by mode, rlVia once a
     * date is set, rlCost after an arrival or detail is entered.
     */
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.rlTransfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.rlVia)
    RelativeLayout rlVia;
    @BindView(R.id.rlCost)
    RelativeLayout rlCost;
    @BindView(R.id.editTextDate)
    MaterialEditText editTextDate;
    @BindView(R.id.editTextDeparture)
    MaterialEditText editTextDeparture;
    @BindView(R.id.editTextArrive)
    MaterialEditText editTextArrive;
    @BindView(R.id.editTextItem)
    MaterialEditText editTextItem;
    @BindView(R.id.editTextDetail)
    MaterialEditText editTextDetail;
    @BindView(R.id.editTextCost)
    MaterialEditText editTextCost;
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Recoloured with the mode colour in setUpToolbar.
     */
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;


    /**
     * Only the exact string "TRANSPORT" selects the transport layout and category; any other value
     * gives the other-cost layout.
     */
    private String mode;
    /**
     * Sent to the server only when DeviceInfo.isDirector() is true and this is non-empty.
     */
    private String teacherId = "";
    /**
     * Chooses update over create on submit, shows the delete menu item and makes onCreate fill the
     * form from the passed model.
     */
    private boolean editMode;
    /**
     * Shared state for the whole screen: onDateSet and the number keyboard write date and price
     * into it directly, buttonSubmit copies the text fields, and the three request methods read
     * it.
     */
    private BillingDetailModel billingDetailModel;
    /**
     * Intent extra key under which the model travels as a JSON string.
     */
    public static final String BILLING_MODEL = "BILLING_MODEL";

    /**
     * The model is serialised with GsonUtil so it can travel as a plain string extra; when
     * editMode is false, onCreate discards it and builds a new model.
     */
    public static void startActivity(Activity activity, String mode, String teacherId, BillingDetailModel billingDetailModel, boolean editMode) {
        Intent intent = new Intent(activity, AddNewBillRequestActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("editMode", editMode);
        intent.putExtra(BILLING_MODEL, GsonUtil.toJson(billingDetailModel));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        ButterKnife.bind(AddNewBillRequestActivity.this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getString("mode");
            teacherId = bundle.getString("teacherId");
            editMode = bundle.getBoolean("editMode");
            // A parse failure is ignored and the field keeps its prior value; the create branch
            // below replaces the model anyway.
            try {
                billingDetailModel = GsonUtil.fromJson(getIntent().getStringExtra(BILLING_MODEL), BillingDetailModel.class);
            } catch (Exception ign) {
            }
        }
        // Must run before initEditModeData, which overrides the title set here and relies on the
        // support action bar installed here.
        setUpToolbar();
        if (editMode) {
            initEditModeData();
        } else {
            // A new transport entry gets the transfer-fee string as its title because the
            // transport form has no item field; an other-cost entry gets its title from
            // editTextItem on submit.
            billingDetailModel = new BillingDetailModel();
            if (mode.equals("TRANSPORT")) {
                billingDetailModel.setCategory("TRANSPORT");
                billingDetailModel.setTitle(getString(R.string.transfer_fee));
            } else {
                billingDetailModel.setCategory("OTHER_COST");
            }
        }
    }

    /**
     * Reveals every step at once because a stored entry already has all its values, and seeds
     * dateForPost from the stored date so an update without a new date still sends one, e.g. a
     * date of 1500 becomes "1500".
     */
    private void initEditModeData() {
        rlVia.setVisibility(View.VISIBLE);
        rlCost.setVisibility(View.VISIBLE);
        buttonSubmit.setVisibility(View.VISIBLE);
        buttonSubmit.setText(getString(R.string.update));
        editTextDate.setText(DeviceInfo.convertLongtoStringDate(billingDetailModel.getDate()));
        billingDetailModel.setDateForPost(billingDetailModel.getDate() + "");
        // Layout choice here follows the stored category, while setUpToolbar follows the mode
        // extra.
        if (billingDetailModel.getCategory().equals("TRANSPORT")) {
            getSupportActionBar().setTitle(getString(R.string.transport_bill) + " " + getString(R.string.update));
            rlTransfer.setVisibility(View.VISIBLE);
            try {
                // Reverses the join in buttonSubmit: "A ~ B" splits into departure "A" and arrival
                // "B"; if the separator is missing, the exception is swallowed after departure
                // gets the whole text and arrival stays as it was.
                String[] fields = billingDetailModel.getContents().toString().split(" ~ ");
                editTextDeparture.setText(fields[0]);
                editTextArrive.setText(fields[1]);
            } catch (Exception ign) {
            }
        } else {
            getSupportActionBar().setTitle(getString(R.string.other_bill) + " " + getString(R.string.update));
            rlOther.setVisibility(View.VISIBLE);
            editTextItem.setText(billingDetailModel.getTitle().toString());
            editTextDetail.setText(billingDetailModel.getContents().toString());
        }
        // The prefix is added only to the displayed text; the model keeps the bare price for
        // posting.
        editTextCost.setText("\u00a5" + billingDetailModel.getPrice().toString());
    }

    /**
     * Installs the toolbar as the action bar and applies one colour throughout: purple for
     * transport, pastel blue otherwise, on app bar, toolbar, status bar, labels and submit button.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (mode.equals("TRANSPORT")) {
            appbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
            getSupportActionBar().setTitle(getString(R.string.transport_bill));
            toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
            changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
            rlTransfer.setVisibility(View.VISIBLE);
            tv0.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
            tv1.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
            tv7.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
            tv8.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
            buttonSubmit.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        } else {
            appbar.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            getSupportActionBar().setTitle(getString(R.string.other_bill));
            toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            rlOther.setVisibility(View.VISIBLE);
            tv0.setTextColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            tv1.setTextColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            tv7.setTextColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            tv8.setTextColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            buttonSubmit.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        }
    }

    /**
     * Passes this activity as the listener, so the chosen date arrives in onDateSet.
     */
    @OnClick(R.id.editTextDate)
    public void editTextDate() {
        SimpleDatePicker simpleDatePicker = new SimpleDatePicker(this, this);
        simpleDatePicker.show();
    }

    /**
     * The result arrives in onPositiveNumberKeyboardResult or onNegativeKeyboardResult.
     */
    @OnClick(R.id.editTextCost)
    public void editTextCost() {
        NumberKeyboardDialog dialog = new NumberKeyboardDialog(this, getBaseContext()
                .getString(R.string.price));
        dialog.show();
    }

    /**
     * Empty input shows a toast and leaves the field unchanged; departure alone does not reveal
     * the cost section.
     */
    @OnClick(R.id.editTextDeparture)
    public void editTextDeparture() {
        new MaterialDialog.Builder(this)
                .title(R.string.departure)
                .content(R.string.insert_departure)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.departure, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input.toString().isEmpty()) {
                            Toast.makeText(AddNewBillRequestActivity.this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        } else {
                            editTextDeparture.setText(input.toString());
                        }
                    }
                })
                .show();
    }

    /**
     * Same input rules as departure, but a non-empty arrival also reveals the cost section.
     */
    @OnClick(R.id.editTextArrive)
    public void editTextArrive() {
        new MaterialDialog.Builder(this)
                .title(R.string.arrived)
                .content(R.string.insert_arrived)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.arrived, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input.toString().isEmpty()) {
                            Toast.makeText(AddNewBillRequestActivity.this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        } else {
                            editTextArrive.setText(input.toString());
                            rlCost.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .show();
    }

    /**
     * The item text becomes the model title on submit; entering it does not reveal the cost
     * section.
     */
    @OnClick(R.id.editTextItem)
    public void editTextItem() {
        new MaterialDialog.Builder(this)
                .title(R.string.item)
                .content(R.string.insert_item)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.item, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input.toString().isEmpty()) {
                            Toast.makeText(AddNewBillRequestActivity.this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        } else {
                            editTextItem.setText(input.toString());
                        }
                    }
                })
                .show();
    }

    /**
     * A non-empty detail reveals the cost section, like the arrival in the transport form.
     */
    @OnClick(R.id.editTextDetail)
    public void editTextDetail() {
        new MaterialDialog.Builder(this)
                .title(R.string.detail)
                .content(R.string.insert_detail)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.detail, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (input.toString().isEmpty()) {
                            Toast.makeText(AddNewBillRequestActivity.this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        } else {
                            editTextDetail.setText(input.toString());
                            rlCost.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .show();
    }

    /**
     * Only non-empty fields overwrite the model, so in edit mode values the user left alone are
     * kept. Date and price are not copied here because their dialog callbacks already wrote them.
     */
    @OnClick(R.id.buttonSubmit)
    public void buttonSubmit() {
        if (!editTextDeparture.getText().toString().isEmpty()
                && !editTextArrive.getText().toString().isEmpty()) {
            // Joined with " ~ " so initEditModeData can split it back; e.g. "A" and "B" give "A ~
            // B".
            billingDetailModel.setContents(editTextDeparture.getText().toString() + " ~ " + editTextArrive.getText().toString());
        }
        if (!editTextItem.getText().toString().isEmpty()) {
            billingDetailModel.setTitle(editTextItem.getText().toString());
        }
        // Runs after the transport join, so a non-empty detail would replace the joined route as
        // contents.
        if (!editTextDetail.getText().toString().isEmpty()) {
            billingDetailModel.setContents(editTextDetail.getText().toString());
        }
        if (editMode) {
            updateData();
        } else {
            postData();
        }
    }

    /**
     * Sends only the billing id plus the optional teacher id, and shares the same completion
     * handlers as create and update, so a successful delete also closes the screen.
     */
    private void postDelete() {
        startLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("billingId", "" + billingDetailModel.getBillingId());
        if (DeviceInfo.isDirector() && !teacherId.isEmpty()) {
            params.put("teacherId", teacherId);
        }

        Call<ResponseBody> responseBodyCall = Client.API.postDeleteBilling(params);
        // stopLoading runs in both callbacks so the loading state ends whether the server answers
        // or the call fails. A non-successful HTTP status is treated the same as a network
        // failure.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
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
     * Sends the same fields as postData plus billingId so the server changes the existing entry
     * rather than adding one.
     */
    private void updateData() {
        startLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("billingId", "" + billingDetailModel.getBillingId());
        params.put("date", "" + billingDetailModel.getDateForPost());
        params.put("category", "" + billingDetailModel.getCategory());
        params.put("title", "" + billingDetailModel.getTitle());
        params.put("contents", "" + billingDetailModel.getContents());
        params.put("price", "" + billingDetailModel.getPrice());

        if (DeviceInfo.isDirector() && !teacherId.isEmpty()) {
            params.put("teacherId", teacherId);
        }

        Call<ResponseBody> responseBodyCall = Client.API.postUpdateTeacherBilling(params);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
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
     * Builds the create request from the model; teacherId is added only for a director acting for
     * a specific teacher.
     */
    private void postData() {
        startLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("date", "" + billingDetailModel.getDateForPost());
        params.put("category", "" + billingDetailModel.getCategory());
        params.put("title", "" + billingDetailModel.getTitle());
        params.put("contents", "" + billingDetailModel.getContents());
        params.put("price", "" + billingDetailModel.getPrice());

        if (DeviceInfo.isDirector() && !teacherId.isEmpty()) {
            params.put("teacherId", teacherId);
        }

        Call<ResponseBody> responseBodyCall = Client.API.postTeacherBilling(params);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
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
     * Converts the picked date to the display string and then back to a long, so the posted value
     * is whatever DeviceInfo.convertStringToLong yields for the shown text, and any detail the
     * display format omits is not sent. Setting a date reveals the via section.
     */
    @Override
    public void onDateSet(Calendar date) {
        editTextDate.setText(DeviceInfo.convertLongtoStringDate(date.getTime().getTime()));
        billingDetailModel.setDateForPost(DeviceInfo.convertStringToLong(editTextDate.getText().toString()) + "");
        rlVia.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the raw keyboard result as the price and reveals the submit button, the last step of
     * a new entry.
     */
    @Override
    public void onPositiveNumberKeyboardResult(String result) {
        editTextCost.setText("\u00a5" + result);
        billingDetailModel.setPrice(result);
        buttonSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling the keyboard leaves the current price and form unchanged.
     */
    @Override
    public void onNegativeKeyboardResult() {

    }

    /**
     * Shows a success dialog, and after 2500 ms dismisses it, posts BusEventReloadData(true) so
     * subscribers refresh their data, sets RESULT_OK and finishes.
     */
    private void postCompleted() {
        final SweetAlertDialog pDialog =
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.success));
        pDialog.setContentText(getString(R.string.post_success));
        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
                EventBus.getDefault().post(new BusEventReloadData(true));
                setResult(RESULT_OK);
                finish();
            }
        }, 2500L);
    }

    /**
     * Only dismisses the warning after 2500 ms; the activity stays open with its input intact so
     * the user can submit again.
     */
    private void postFaild() {
        final SweetAlertDialog pDialog =
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getString(R.string.failed));
        pDialog.setContentText(getString(R.string.post_failed));
        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        }, 2500L);
    }

    /**
     * The delete item is looked up on the toolbar menu because the toolbar serves as the action
     * bar, and it is shown only in edit mode. Tapping it asks for confirmation before postDelete
     * runs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete, menu);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_delete);
        item.setVisible(editMode);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                new SweetAlertDialog(AddNewBillRequestActivity.this, SweetAlertDialog.QUESTION_TYPE)
                        .setTitleText(getString(R.string.delete))
                        .setContentText(getString(R.string.confirm_delete))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                                postDelete();
                            }
                        })
                        .show();
                return true;
            }
        });
        return true;
    }

    /**
     * The up arrow closes the screen without saving anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Releases the drawables under the root view after the base teardown, then requests a garbage
     * collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
