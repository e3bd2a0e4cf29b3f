/*
 * Shows a child's hospital and insurance details in read-only fields and lets a guardian change
 * any one of them through an input dialog. onCreate binds the views, makes every field unfocusable
 * so a tap reaches the click handlers, and calls parseData. parseData fetches the hospital and
 * insurance records for the child id held by DeviceInfo and fills the fields. Each click handler
 * opens a dialog prefilled with the field's current text and sends the single edited value, under
 * an English key, through postChildHospital or postChildInsurance. A successful post shows a
 * success alert and, 2500 ms later, reloads every field from the server.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.HospitalInsuranceModel;
import jp.gallarex.API.HealthModel.HospitalModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResearchHospitalActivity extends BaseAppCompatActivity {
    /**
     * Set as the action bar in setUpToolbar; its home button ends the activity through
     * onOptionsItemSelected.
     */
    @BindView(R.id.toolbar)             Toolbar toolbar;

    //  Hospital
    @BindView(R.id.materialHospitalName)       MaterialEditText materialHospitalName;
    /**
     * The hospital fields are filled from getChildHospital and edited through postChildHospital
     * under the keys name, address and telephone.
     */
    @BindView(R.id.materialAddress)            MaterialEditText materialAddress;
    @BindView(R.id.materialPhone)              MaterialEditText materialPhone;

    //  Insurance
    @BindView(R.id.materialType)               MaterialEditText materialType;
    /**
     * The insurance fields are filled from getChildInsurance and edited through
     * postChildInsurance; the burden field travels under the key beneficiaryNumber and the
     * defrayer field under defrayerNumber.
     */
    @BindView(R.id.materialSymbol)             MaterialEditText materialSymbol;
    @BindView(R.id.materialNumber)             MaterialEditText materialNumber;
    @BindView(R.id.materialBurdenNumber)       MaterialEditText materialBurdenNumber;
    @BindView(R.id.materialDefrayerNumber)     MaterialEditText materialDefrayerNumber;

    /**
     * The intent carries no extras, because the child id is read from DeviceInfo rather than from
     * the intent.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, ResearchHospitalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it; the
        // bound fields stay null until bind runs, so setUpToolbar and setEditMode must come after
        // it.
        setContentView(R.layout.activity_research_hospital_detail);
        ButterKnife.bind(this);
        setUpToolbar();
        setEditMode();

        // Starts both network requests; the fields stay empty until their responses arrive.
        parseData();
    }

    private void setUpToolbar(){
        // changeStatusBarColor comes from BaseAppCompatActivity.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar; the up arrow
        // enabled here arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setEditMode(){
        materialHospitalName.setFocusable(false);
        materialAddress.setFocusable(false);
        materialPhone.setFocusable(false);

        materialType.setFocusable(false);
        materialSymbol.setFocusable(false);
        materialNumber.setFocusable(false);
        materialBurdenNumber.setFocusable(false);
        materialDefrayerNumber.setFocusable(false);
    }

    @OnClick(R.id.materialHospitalName)
    public void materialHospitalName(){
        // Editing is allowed only when checkIsDummy is false and isGuardian is true; in any other
        // case the tap does nothing, and the same gate guards all eight handlers.
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.hospital_name)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.hospital_name), materialHospitalName.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // The typed text is posted as it stands and the field is not set here;
                            // the new value appears only after the reload that follows a
                            // successful post.
                            postChildHospital("name", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialAddress)
    public void materialAddress(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.address)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.address), materialAddress.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // Posted to the hospital endpoint under the key address.
                            postChildHospital("address", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialPhone)
    public void materialPhone(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.phone)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.phone), materialPhone.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // The phone field is posted under the key telephone, matching
                            // getTelephone, which fills it in parseData.
                            postChildHospital("telephone", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialType)
    public void materialType(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.phone)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.type), materialType.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // From this handler onward, edits go to the insurance endpoint instead
                            // of the hospital one.
                            postChildInsurance("insuranceType", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialSymbol)
    public void materialSymbol(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.phone)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.symbol), materialSymbol.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            postChildInsurance("insuranceSymbol", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialNumber)
    public void materialNumber(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.number)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.number), materialNumber.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            postChildInsurance("insuranceNumber", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialBurdenNumber)
    public void materialBurdenNumber(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.burden_number)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.burden_number), materialBurdenNumber.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // The burden field posts under beneficiaryNumber, the same name as
                            // getBeneficiaryNumber, which fills it in parseData.
                            postChildInsurance("beneficiaryNumber", input.toString());
                        }
                    }).show();
        }
    }

    @OnClick(R.id.materialDefrayerNumber)
    public void materialDefrayerNumber(){
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.give_number)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(R.string.give_number), materialDefrayerNumber.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // Posted under defrayerNumber, which matches getDefrayerNumber in
                            // parseData.
                            postChildInsurance("defrayerNumber", input.toString());
                        }
                    }).show();
        }
    }

    /**
     * Runs parseData again; showCompleted calls it so that the screen shows the values the server
     * stored after an upload.
     */
    private void reloadData(){
        parseData();
    }

    private void parseData(){
        // One startLoading covers both requests, while each callback below calls stopLoading, so
        // stopLoading runs twice for this single start.
        startLoading();
        // Integer.parseInt throws NumberFormatException when the stored child id is null or not a
        // decimal integer; for example, "12" becomes 12.
        Client.API.getChildHospital(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HospitalModel>() {
            @Override
            public void onResponse(Call<HospitalModel> call, Response<HospitalModel> response) {
                stopLoading();
                // Only a 2xx response fills the fields; a non-2xx response leaves them as they
                // were, with no message.
                if (response.isSuccessful()) {
                    materialHospitalName.setText(response.body().getName().toString());
                    materialAddress.setText(response.body().getAddress().toString());
                    materialPhone.setText(response.body().getTelephone().toString());
                }
            }

            @Override
            public void onFailure(Call<HospitalModel> call, Throwable t) {
                stopLoading();
            }
        });

        // Runs in parallel with the hospital request, and the responses may arrive in either
        // order; each callback writes only its own fields.
        Client.API.getChildInsurance(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HospitalInsuranceModel>() {
            @Override
            public void onResponse(Call<HospitalInsuranceModel> call, Response<HospitalInsuranceModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    materialType.setText(response.body().getInsuranceType().toString());
                    materialSymbol.setText(response.body().getInsuranceSymbol().toString());
                    materialNumber.setText(response.body().getInsuranceNumber().toString());
                    materialBurdenNumber.setText(response.body().getBeneficiaryNumber().toString());
                    materialDefrayerNumber.setText(response.body().getDefrayerNumber().toString());
                }
            }

            @Override
            public void onFailure(Call<HospitalInsuranceModel> call, Throwable t) {
                // A failed load only stops the indicator and shows no alert, unlike a failed post.
                stopLoading();

            }
        });
    }


    //  PARAM は英語で
    private void postChildHospital(String param, String msg){
        startLoading();
        // The body holds the child id as an Integer plus exactly one edited value; for example,
        // child id "5" and a new name "Central" give {childId=5, name=Central}.
        Map<String, Object> params = new HashMap<>();
        params.put("childId", Integer.parseInt(DeviceInfo.getChildId()));
        params.put(param, msg);

        Client.API.postChildHospital(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // A non-2xx response stops the indicator but shows neither alert; showError runs
                // only from onFailure, that is, when the call itself fails.
                if(response.isSuccessful()){
                    showCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    //  PARAM は英語で
    private void postChildInsurance(String param, String msg){
        // Follows the same pattern as postChildHospital, but sends the value to the insurance
        // endpoint.
        startLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("childId", Integer.parseInt(DeviceInfo.getChildId()));
        params.put(param, msg);

        Client.API.postChildInsurance(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // Only a 2xx response leads to the success alert and the reload that follows it.
                if(response.isSuccessful()){
                    showCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    /**
     * Runs only after a successful post, and it is the only path that reloads the data.
     */
    private void showCompleted(){
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setTitleText(getString(R.string.upload_complete));
        alertDialog.show();
        // The Handler is tied to the looper of the thread that creates it, here the one running
        // the Retrofit callback; after 2500 ms it closes the alert and then re-fetches both
        // records.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismissWithAnimation();
                reloadData();
            }
        }, 2500);
    }

    /**
     * The warning closes after 2500 ms with no reload, so the fields keep the values they had
     * before the failed edit.
     */
    private void showError(){
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText(getString(R.string.upload_error));
        alertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                // Home closes the screen; every other item falls through to super, which is still
                // called after finish.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // System.gc only asks the runtime for a collection.
        System.gc();
    }
}
