/*
 * Shows seven newborn health fields for the current child and lets a guardian edit them one at a
 * time. On create and on each resume the screen fetches the child's health status, then setData
 * formats each field through NewbornOptions and fills the result views, falling back to a no-value
 * text. Tapping a row first sets selectMode and then opens a choice list, a free-text dialog or a
 * number keyboard. Whatever value comes back is sent by postChildHealthStatus under selectMode's
 * key. A successful post shows a short confirmation and then fetches again, so the views show the
 * stored values.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.HealthStatusDetailModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.NumberKeyboardDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the number keyboard listener so the four numeric rows can route their input back to
 * onPositiveNumberKeyboardResult or onNegativeKeyboardResult.
 */
public class ResearchNewbornActivity extends BaseAppCompatActivity implements NumberKeyboardDialog.OnNumberKeyboardResultListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tappable rows; ButterKnife.bind in onCreate wires each click to the method of the same name.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.rl7)
    RelativeLayout rl7;

    /**
     * Value views in the same order as the rows: pregnant status, delivery, birth height, birth
     * weight, head girth, gestational age, birth status, as setData fills them.
     */
    @BindView(R.id.tvResult1)
    TextView tvResult1;
    @BindView(R.id.tvResult2)
    TextView tvResult2;
    @BindView(R.id.tvResult3)
    TextView tvResult3;
    @BindView(R.id.tvResult4)
    TextView tvResult4;
    @BindView(R.id.tvResult5)
    TextView tvResult5;
    @BindView(R.id.tvResult6)
    TextView tvResult6;
    @BindView(R.id.tvResult7)
    TextView tvResult7;


    /**
     * No extras are put, since the child is read from DeviceInfo when data loads and when a value
     * is posted.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context,ResearchNewbornActivity.class);
    }

    /**
     * Each constant pairs an editable field with the parameter key used when posting it. NONE has
     * an empty key, is the state before any row is picked, and postChildHealthStatus refuses to
     * send it.
     */
    private enum NewbornOptions
    {
        NONE (""),
        PREGNANT_STATUS ("pregnantStatus"),
        DELIVERY("delivery"),
        BIRTH_HEIGHT("birthHeight"),
        BIRTH_WEIGHT("birthWeight"),
        HEAD_GIRTH("headGirth"),
        GESTATIONAL_AGE("gestationalAge"),
        BIRTH_STATUS("birthStatus");
        
        private final String mode;

        NewbornOptions(String mode)
        {
            this.mode = mode;
        }

        public String getMode()
        {
            return this.mode;
        }

        /**
         * Returns "" for a null or empty number, a null format, a value of zero or below, or text
         * that fails to parse or format. Callers treat "" as "no value". A format without "f" is
         * only logged and then still tried. Digits and the decimal separator follow the given
         * locale, or the device locale in the two-argument form. Examples: ("3250", "%.0f g")
         * gives "3250 g", and ("0", "%.1f cm") gives "".
         */
        private static String getFloatString(@Nullable String stringNumber, @Nullable String format)
        {
            return getFloatString(stringNumber, format, Locale.getDefault());
        }

        private static String getFloatString(@Nullable String stringNumber, @Nullable String format, Locale locale)
        {
            if(stringNumber == null || stringNumber.isEmpty() || format == null)
            {
                return "";
            }

            if(!format.contains("f"))
            {
                Log.d("ERR","invalid format for float: " + format);
            }

            try
            {
                Float float_val = Float.parseFloat(stringNumber);
                if(float_val <= 0f)
                {
                    // zero/negative value
                    return "";
                }
                // Formatter rounds half-up, so "3250.5" with "%.0f g" gives "3251 g".
                return String.format(locale,format,float_val);
            } catch(NumberFormatException | IllegalFormatException e)
            {
                Log.e("ERR","Format error for ResearchNewbornActivity display");
                return "";
            }
        }

        /**
         * Builds "category(hint：unit)" with a full-width colon, e.g. ("Head girth", "unit", "cm")
         * gives "Head girth(unit：cm)". A null unit would print as "null", which the activity's
         * getHintString avoids by returning the bare category first.
         */
        public static String getHintString(@NonNull String category,@NonNull String hint,@Nullable String unit)
        {
            return String.format(Locale.getDefault(),"%s(%s：%s)",category,hint,unit);
        }

        /**
         * Display formatting: weight, height, head girth and gestational age go through
         * getFloatString, so a zero, negative or unparsable value becomes "" and the view shows
         * the no-value text. PREGNANT_STATUS, DELIVERY, BIRTH_STATUS and NONE return the input
         * unchanged, null included. Example: HEAD_GIRTH with "33" gives "33.0 cm".
         */
        public String getFormattedResultString(String stringNumber)
        {
            switch (this)
            {
                case BIRTH_WEIGHT:
                    return getFormattedResultString(stringNumber,"%.0f g");
                case BIRTH_HEIGHT:
                case HEAD_GIRTH:
                    return getFormattedResultString(stringNumber,"%.1f cm");
                case GESTATIONAL_AGE:
                    Log.d("ERR","No international format available for GESTATIONAL_AGE, using ja");
                    return getFormattedResultString(stringNumber,"%.0f 週");

            default:
                return stringNumber;
            }
        }

        /**
         * Static form lets setData pass a format built at runtime, as it does for gestational age
         * with the localized week label.
         */
        public static String getFormattedResultString(String stringNumber, String format)
        {
            return getFloatString(stringNumber,format);
        }

        /**
         * Builds the value sent to the server. Locale.US keeps a '.' separator whatever the device
         * locale, so a device using ',' still sends "48.5", not "48,5". Weight and gestational age
         * are rounded to whole numbers, height and head girth to one decimal, e.g. weight "3250.5"
         * gives "3251". Zero, negative or unparsable input gives "", which the keyboard callback
         * reports as missing input. The text options pass through as given.
         */
        public String getPostValue(@Nullable String stringNumber)
        {
            switch (this)
            {
                case BIRTH_WEIGHT:
                case GESTATIONAL_AGE:
                    return getFloatString(stringNumber, "%.0f", Locale.US);
                case BIRTH_HEIGHT:
                case HEAD_GIRTH:
                    return getFloatString(stringNumber, "%.1f", Locale.US);
                default:
                    return stringNumber;
            }
        }
    }

    /**
     * Latest fetched status. It is null between reloadData and the response, and stays null if
     * that fetch fails.
     */
    private HealthStatusDetailModel healthStatusDetailModel;
    /**
     * These statics are filled by initValues from string resources on each create. put overwrites
     * the same keys, so repeated creation does not grow UNIT_MAP. Only the four numeric options
     * have a unit; the others look up null.
     */
    private static String GESTATIONAL_AGE_FORMAT = "";
    private static String UNIT_HINT = "";

    private static HashMap<NewbornOptions,String> UNIT_MAP = new HashMap<>();

    /**
     * Field being edited. Row handlers set it before opening a dialog, and the dialog callbacks,
     * getHintString and postChildHealthStatus read it later, so a post is keyed by the last row
     * tapped.
     */
    private NewbornOptions selectMode;

    private void initValues(){
        this.selectMode = NewbornOptions.NONE;
        // Built from the localized week label, so the gestational age shown by setData follows the
        // app's resources rather than the fixed format inside getFormattedResultString.
        ResearchNewbornActivity.GESTATIONAL_AGE_FORMAT = "%.0f " + getString(R.string.weeks);
        ResearchNewbornActivity.UNIT_HINT = getString(R.string.unit_hint);
        ResearchNewbornActivity.UNIT_MAP.put(NewbornOptions.BIRTH_HEIGHT,"cm");
        ResearchNewbornActivity.UNIT_MAP.put(NewbornOptions.HEAD_GIRTH,"cm");
        ResearchNewbornActivity.UNIT_MAP.put(NewbornOptions.BIRTH_WEIGHT,"g");
        ResearchNewbornActivity.UNIT_MAP.put(NewbornOptions.GESTATIONAL_AGE,getString(R.string.weeks));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_newborn);

        // Binding must come before setUpToolbar, which uses the bound toolbar.
        ButterKnife.bind(this);

        setUpToolbar();
        initValues();
        parseData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so opening the screen issues a second fetch.
        // Later resumes refresh the values.
        reloadData();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The up
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private void reloadData()
    {
        // Clearing the model first means that if the refetch fails the model stays null while the
        // views keep their old text.
        healthStatusDetailModel = null;
        parseData();
    }

    private void parseData() {
        startLoading();
        // A non-numeric child id makes parseInt throw here, after the loading indicator has
        // started and before any request is queued. Retrofit delivers the callback on the Android
        // main thread, so setData can touch the views directly.
        Client.API.getChildHealthStatus(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HealthStatusDetailModel>() {
            @Override
            public void onResponse(Call<HealthStatusDetailModel> call, Response<HealthStatusDetailModel> response) {
                stopLoading();
                // A non-2xx response only stops loading and leaves the views unchanged.
                if (response.isSuccessful()) {
                    healthStatusDetailModel = response.body();
                    setData();
                }
            }
            @Override
            public void onFailure(Call<HealthStatusDetailModel> call, Throwable t) {
                stopLoading();
            }
        });
    }

    private void setData()
    {
        String noValueMsg = getString(R.string.no_value);
        // Any exception in this block, such as a null body or a null field, sets all seven views
        // to the no-value text, including views already filled earlier in the block.
        try
        {
            setTvString(NewbornOptions.PREGNANT_STATUS.getFormattedResultString(healthStatusDetailModel.getPregnantStatus()),noValueMsg,tvResult1);
            setTvString(NewbornOptions.DELIVERY.getFormattedResultString(healthStatusDetailModel.getDelivery()),noValueMsg,tvResult2);
            setTvString(NewbornOptions.BIRTH_HEIGHT.getFormattedResultString(healthStatusDetailModel.getBirthHeight()),noValueMsg,tvResult3);

            int birthWeightInGrams = healthStatusDetailModel.getBirthWeight();
            String weightString = NewbornOptions.BIRTH_WEIGHT.getFormattedResultString(String.valueOf(birthWeightInGrams));
            setTvString(weightString,noValueMsg,tvResult4);

            setTvString(NewbornOptions.HEAD_GIRTH.getFormattedResultString(healthStatusDetailModel.getHeadGirth()),noValueMsg,tvResult5);
            // Uses the static overload with the resource-built format instead of the
            // GESTATIONAL_AGE option, so "38" shows "38 " followed by the localized week label.
            setTvString(NewbornOptions.getFormattedResultString(healthStatusDetailModel.getGestationalAge(),GESTATIONAL_AGE_FORMAT),noValueMsg,tvResult6);
            setTvString(NewbornOptions.BIRTH_STATUS.getFormattedResultString(healthStatusDetailModel.getBirthStatus()),noValueMsg,tvResult7);
        } catch (Exception e)
        {
            Log.d("ERR",e.getMessage());
            tvResult1.setText(noValueMsg);
            tvResult2.setText(noValueMsg);
            tvResult3.setText(noValueMsg);
            tvResult4.setText(noValueMsg);
            tvResult5.setText(noValueMsg);
            tvResult6.setText(noValueMsg);
            tvResult7.setText(noValueMsg);

        }
    }

    /**
     * A null or empty value shows the fallback, so both "" from the formatter and null raw fields
     * end up as the no-value text.
     */
    private void setTvString(String value, String fallback, TextView dest_tv)
    {
        if(value != null && !value.isEmpty())
        {
            dest_tv.setText(value);
            return;
        }

        dest_tv.setText(fallback);
    }

    /**
     * Sends one field per call. The body maps "childId" to the numeric id and selectMode's key to
     * the value, e.g. {childId: 12, headGirth: "33.5"}. Empty input or the NONE mode is dropped
     * with only a log line, and the user sees nothing.
     */
    private void postChildHealthStatus(@Nullable String value)
    {
        if(value == null || value.isEmpty() || this.selectMode == null || this.selectMode == NewbornOptions.NONE)
        {
            Log.d("NULL","value or mode null or empty");
            return;
        }

        startLoading();

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("childId", Integer.parseInt(DeviceInfo.getChildId()));
        parameters.put(this.selectMode.getMode(), value);

        Client.API.postChildHealthStatus(parameters).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // A non-2xx response stops loading without showing either dialog and without
                // refetching.
                if (response.isSuccessful()) {
                    showUpdateCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showUpdateFailed();
            }
        });
    }

    private void showUpdateCompleted() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.update_completed));
        pDialog.show();
        // After the 1 s confirmation, refetching makes the views show the value now stored on the
        // server.
        new Handler().postDelayed(() -> {
            pDialog.dismissWithAnimation();
            reloadData();

        }, 1000L);
    }

    private void showUpdateFailed() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(getString(R.string.update_failed));
        pDialog.show();
        // Failure only shows the error for 3 s and does not refetch, so the old values stay on
        // screen.
        new Handler().postDelayed(pDialog::dismissWithAnimation, 3000L);
    }

    /**
     * Free-text path, used when "other" is picked in a list. The resource id is both the title and
     * the hint, and the prefill is the row's current text, which may be the no-value message. The
     * entered text is posted under the selectMode set by the row that opened this dialog.
     */
    public void onClickOther(int id, String clickedValue)
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {

            new MaterialDialog.Builder(this)
                    .title(id)
                    .content(R.string.input_content)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getText(id), clickedValue, (dialog, input)
                            -> {
                        postChildHealthStatus(input.toString());
                    }).show();
        }
    }


    @OnClick(R.id.rl1)
    public void rl1()
    {

        // Editing is open only on a non-dummy device for a guardian; otherwise the tap does
        // nothing. selectMode is set before the dialog so its callback posts under the right key.
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.PREGNANT_STATUS;
            new MaterialDialog.Builder(this)
                    .title(R.string.pregnant_status)
                    .items(R.array.pregnant_status_result)
                    .itemsCallback((dialog, view, which, text)
                            -> {
                        String selectedValue = text.toString();
                        // Picking the item whose text equals the "other" string opens free-text
                        // input instead of posting that word itself.
                        boolean isOtherPicked = selectedValue.equals(getString(R.string.other));
                        if(isOtherPicked)
                        {
                            onClickOther(R.string.pregnant_status,tvResult1.getText().toString());
                        } else
                        {
                            postChildHealthStatus(selectedValue);
                        }

                    }).show();
        }
    }
    @OnClick(R.id.rl2)
    public void rl2()
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.DELIVERY;
            new MaterialDialog.Builder(this)
                    .title(R.string.delivery)
                    .items(R.array.born_result)
                    .itemsCallback((dialog, view, which, text)
                            -> {
                        boolean isOtherPicked = text.toString().equals(getString(R.string.other));
                        if(isOtherPicked)
                        {
                            onClickOther(R.string.delivery,tvResult2.getText().toString());
                        } else {
                            postChildHealthStatus(text.toString());
                        }
                    }).show();
        }
    }
    @OnClick(R.id.rl3)
    public void rl3()
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.BIRTH_HEIGHT;
            // selectMode must be set before getHintString, which looks up the unit by it. The last
            // constructor flag is false for height and head girth, which are posted with one
            // decimal, and true for weight and gestational age, which are posted as whole numbers.
            String hintString = getHintString(this.getString(R.string.birth_height));
            new NumberKeyboardDialog(this,this,hintString,false).show();
        }
    }
    @OnClick(R.id.rl4)
    public void rl4()
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.BIRTH_WEIGHT;
            String hintString = getHintString(this.getString(R.string.birth_weight));
            new NumberKeyboardDialog(this,this,hintString,true).show();
        }
    }
    @OnClick(R.id.rl5)
    public void rl5()
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.HEAD_GIRTH;
            String hintString = getHintString(this.getString(R.string.head_girth));
            new NumberKeyboardDialog(this,this,hintString,false).show();
        }
    }
    @OnClick(R.id.rl6)
    public void rl6()
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.GESTATIONAL_AGE;
            String hintString = this.getHintString(this.getString(R.string.gestational_age));
            new NumberKeyboardDialog(this,this,hintString,true).show();
        }
    }
    @OnClick(R.id.rl7)
    public void rl7()
    {
        if(!DeviceInfo.checkIsDummy(this) && DeviceInfo.isGuardian()) {
            selectMode = NewbornOptions.BIRTH_STATUS;
            new MaterialDialog.Builder(this)
                    .title(R.string.birth_status)
                    .items(R.array.birth_status_result)
                    .itemsCallback((dialog, view, which, text)
                            -> {
                        boolean isOtherPicked = text.toString().equals(getString(R.string.other));
                        if(isOtherPicked)
                        {
                            onClickOther(R.string.birth_status,tvResult7.getText().toString());
                        } else {
                            postChildHealthStatus(text.toString());
                        }
                    }).show();
        }
    }

    /**
     * Options without a unit get the bare category instead of a hint ending in "null".
     */
    private String getHintString(String category)
    {
        String unit = UNIT_MAP.get(this.selectMode);
        if(unit == null)
        {
            return category;
        }

        return NewbornOptions.getHintString(category,UNIT_HINT,unit);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the call still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * selectMode here is the numeric row that opened the keyboard. "0", a negative number or
     * unparsable text turns into "" and shows the please-insert toast instead of posting; weight
     * "3250.5" posts "3251". Any other exception is only logged.
     */
    @Override
    public void onPositiveNumberKeyboardResult(String resultString) {
        try
        {
            String formattedValue = this.selectMode.getPostValue(resultString);
            if(formattedValue == null || formattedValue.isEmpty())
            {
                Toast.makeText(this,R.string.please_insert,Toast.LENGTH_LONG).show();
                return;
            }

            postChildHealthStatus(formattedValue);
        } catch(NumberFormatException | IllegalFormatException exp)
        {

            Toast.makeText(this,R.string.please_insert,Toast.LENGTH_LONG).show();
        } catch (Exception e)
        {
            Log.d("ERR",e.getMessage());
        }

    }

    @Override
    public void onNegativeKeyboardResult() {
        // Cancelling the keyboard also shows the please-insert toast and posts nothing.
        Toast.makeText(this,R.string.please_insert,Toast.LENGTH_LONG).show();
    }
}
