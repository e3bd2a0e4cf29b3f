/*
 * Shows a child's twelve development milestones, fetched from the health-status API, and lets a
 * guardian edit each one. onCreate binds views, builds localized format strings and fetches the
 * data. The response fills the result views through setData, where MilestonesOptions turns raw
 * server strings into display text. Tapping a row stores the chosen option in selectMode and opens
 * either a list dialog or a number keypad. The entered value is converted by getPostValue and
 * posted, and a successful post triggers a reload. selectMode carries the choice from the tap to
 * the later dialog callback, so it must be set before the dialog opens.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ResearchMilestonesActivity extends BaseAppCompatActivity implements NumberKeyboardDialog.OnNumberKeyboardResultListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Tappable rows, one per milestone; each row's click handler picks the MilestonesOptions that
     * decides how its value is edited and posted.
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
    @BindView(R.id.rl8)
    RelativeLayout rl8;
    @BindView(R.id.rl9)
    RelativeLayout rl9;
    @BindView(R.id.rl10)
    RelativeLayout rl10;
    @BindView(R.id.rl11)
    RelativeLayout rl11;
    @BindView(R.id.rl12)
    RelativeLayout rl12;

    /**
     * Result views in the same order as the rows; setData fills tvResultN from the Nth field of
     * the fetched model.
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
    @BindView(R.id.tvResult8)
    TextView tvResult8;
    @BindView(R.id.tvResult9)
    TextView tvResult9;
    @BindView(R.id.tvResult10)
    TextView tvResult10;
    @BindView(R.id.tvResult11)
    TextView tvResult11;
    @BindView(R.id.tvResult12)
    TextView tvResult12;


    /**
     * Bare integer pattern. The post path uses it as is, so the server receives plain digits with
     * no unit text.
     */
    private static final String NUMBER_FORMAT = "%d";
    /**
     * Both display formats keep the bare pattern until initValues appends the localized unit word,
     * giving for example "%d " plus the months string.
     */
    private String MONTHS_FORMAT = NUMBER_FORMAT;
    private String MONTHS_UNTIL_FORMAT = NUMBER_FORMAT;
    private String UNIT_HINT = "";

    /**
     * Last fetched health data. It is null until a response arrives, and reloadData clears it
     * before every refetch.
     */
    private HealthStatusDetailModel healthStatusDetailModel;

    /**
     * Option being edited. It is written by the row handlers and read later by the keypad callback
     * and the post call; NONE means no row has been chosen yet.
     */
    private MilestonesOptions selectMode;

    public static Intent createIntent(final Context context) {
        return new Intent(context, ResearchMilestonesActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_milestones);
        ButterKnife.bind(this);
        setUpToolbar();
        // Runs before parseData so the unit-suffixed formats are ready when the asynchronous
        // response reaches setData.
        initValues();
        parseData();
    }

    private void initValues() {
        selectMode = MilestonesOptions.NONE;
        MONTHS_FORMAT = NUMBER_FORMAT + " " + getString(R.string.months);
        MONTHS_UNTIL_FORMAT = NUMBER_FORMAT + " " + getString(R.string.months_until);
        UNIT_HINT = getString(R.string.unit_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the model and fetches again on every resume, so values changed while away are
        // shown fresh.
        reloadData();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Back Button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Drops the old model first, so a failed refetch cannot leave stale data in place for a later
     * setData.
     */
    private void reloadData() {
        healthStatusDetailModel = null;
        parseData();
    }

    private void parseData() {
        // The child id string is parsed to an int before the request; a non-numeric id throws
        // here, before anything is enqueued.
        startLoading();
        Client.API.getChildHealthStatus(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HealthStatusDetailModel>() {
            @Override
            public void onResponse(final Call<HealthStatusDetailModel> call, final Response<HealthStatusDetailModel> response) {
                stopLoading();
                // On an unsuccessful HTTP status the loading indicator is stopped and the views
                // keep whatever they already show.
                if (!response.isSuccessful()) {
                    return;
                }

                healthStatusDetailModel = response.body();
                setData();
            }

            @Override
            public void onFailure(final Call<HealthStatusDetailModel> call, final Throwable t) {
                stopLoading();
            }
        });
    }

    /**
     * Fills all twelve result views from the model. A null model, for instance after a response
     * with an empty body, makes the first getter throw, and the catch then sets every view to the
     * no-value text.
     */
    private void setData() {
        final String mNoValueString = getString(R.string.no_value);

        try {
            String mFormattedString;
            // Feeding method is free text, so getFormattedResultString returns it unchanged and
            // the empty format string is ignored.
            mFormattedString = MilestonesOptions.FEEDING_METHOD.getFormattedResultString(healthStatusDetailModel.getFeedingMethod(), "");
            setTvString(mFormattedString, mNoValueString, tvResult1);
            // Feeding period uses the months-until suffix and the other ten use the plain months
            // suffix. For example "5" becomes "5 " plus the unit word, while "0", a negative
            // number or non-numeric text become "" and fall back to the no-value text.
            mFormattedString = MilestonesOptions.FEEDING_PERIOD.getFormattedResultString(healthStatusDetailModel.getFeedingPeriod(), MONTHS_UNTIL_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult2);
            mFormattedString = MilestonesOptions.WEANING_START_MONTH.getFormattedResultString(healthStatusDetailModel.getWeaningStartMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult3);
            mFormattedString = MilestonesOptions.YELL_LAUGH_MONTH.getFormattedResultString(healthStatusDetailModel.getYellLaughMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult4);
            mFormattedString = MilestonesOptions.HOLD_HEAD_UP_MONTH.getFormattedResultString(healthStatusDetailModel.getHoldHeadUpMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult5);
            mFormattedString = MilestonesOptions.ROLLING_OVER_MONTH.getFormattedResultString(healthStatusDetailModel.getRollingOverMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult6);
            mFormattedString = MilestonesOptions.SHY_MONTH.getFormattedResultString(healthStatusDetailModel.getShyMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult7);
            mFormattedString = MilestonesOptions.CRAWLING_MONTH.getFormattedResultString(healthStatusDetailModel.getCrawlingMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult8);
            mFormattedString = MilestonesOptions.SITTING_ALONE_MONTH.getFormattedResultString(healthStatusDetailModel.getSittingAloneMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult9);
            mFormattedString = MilestonesOptions.GRABBING_MONTH.getFormattedResultString(healthStatusDetailModel.getGrabbingMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult10);
            mFormattedString = MilestonesOptions.WALKING_WITH_SUPPORT_MONTH.getFormattedResultString(healthStatusDetailModel.getWalkingWithSupportMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult11);
            mFormattedString = MilestonesOptions.WALKING_ALONE_MONTH.getFormattedResultString(healthStatusDetailModel.getWalkingAloneMonth(), MONTHS_FORMAT);
            setTvString(mFormattedString, mNoValueString, tvResult12);
        } catch (final Exception e) {
            tvResult1.setText(mNoValueString);
            tvResult2.setText(mNoValueString);
            tvResult3.setText(mNoValueString);
            tvResult4.setText(mNoValueString);
            tvResult5.setText(mNoValueString);
            tvResult6.setText(mNoValueString);
            tvResult7.setText(mNoValueString);
            tvResult8.setText(mNoValueString);
            tvResult9.setText(mNoValueString);
            tvResult10.setText(mNoValueString);
            tvResult11.setText(mNoValueString);
            tvResult12.setText(mNoValueString);
        }
    }

    /**
     * Empty and null are both shown as the no-value text, so the enum can signal "nothing to show"
     * by returning "".
     */
    private void setTvString(final String value, final String noValueString, final TextView textView) {
        if (value == null || value.isEmpty()) {
            textView.setText(noValueString);
        } else {
            textView.setText(value);
        }
    }

    /**
     * Sends a single field update: the body holds childId plus one key, the selected option's
     * server field name, mapped to postValue.
     */
    private void postChildHealthStatus(final String postValue) {
        if (postValue == null || postValue.isEmpty() || selectMode == null || selectMode == MilestonesOptions.NONE) {
            Log.d("NULL", "value or mode null or empty");
        }

        startLoading();
        final Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("childId", Integer.parseInt(DeviceInfo.getChildId()));
        // The key comes from selectMode, so this call relies on a row handler having set it before
        // the dialog produced postValue.
        jsonParams.put(selectMode.getMode(), postValue);

        Client.API.postChildHealthStatus(jsonParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                stopLoading();
                if (!response.isSuccessful()) {
                    return;
                }

                // Success is confirmed only for a successful HTTP status; any other status stops
                // loading and shows no dialog.
                showUpdateCompleted();
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                stopLoading();
                showUpdateFailed();
            }
        });
    }

    /**
     * Shows the success alert for one second, then dismisses it and refetches so the edited row
     * shows the value as the server stored it.
     */
    private void showUpdateCompleted() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.update_completed));
        pDialog.show();

        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            pDialog.dismissWithAnimation();
            reloadData();
        }, 1000);
    }

    /**
     * Shows the failure alert for three seconds; it does not reload, so the screen keeps its
     * previous values.
     */
    private void showUpdateFailed() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(getString(R.string.update_failed));
        pDialog.show();

        final Handler handler = new Handler();
        handler.postDelayed(() -> pDialog.dismissWithAnimation(), 3000);
    }

    /**
     * Feeding method is picked from a fixed list rather than typed. The chosen item's text is
     * posted unchanged, bypassing getPostValue.
     */
    @OnClick(R.id.rl1)
    public void rl1() {
        // Edits are ignored on a dummy device or when the user is not a guardian; the same check
        // guards every numeric row.
        if (DeviceInfo.checkIsDummy(this) || !DeviceInfo.isGuardian()) {
            return;
        }

        selectMode = MilestonesOptions.FEEDING_METHOD;
        new MaterialDialog.Builder(this)
                .title(getDialogTitle(selectMode))
                .items(R.array.feeding_method_result)
                .itemsCallback((dialog, itemView, position, text) -> postChildHealthStatus(text.toString()))
                .show();
    }

    @OnClick(R.id.rl2)
    public void rl2() {
        onClickNumberOption(MilestonesOptions.FEEDING_PERIOD);
    }

    @OnClick(R.id.rl3)
    public void rl3() {
        onClickNumberOption(MilestonesOptions.WEANING_START_MONTH);
    }

    @OnClick(R.id.rl4)
    public void rl4() {
        onClickNumberOption(MilestonesOptions.YELL_LAUGH_MONTH);
    }

    @OnClick(R.id.rl5)
    public void rl5() {
        onClickNumberOption(MilestonesOptions.HOLD_HEAD_UP_MONTH);
    }

    @OnClick(R.id.rl6)
    public void rl6() {
        onClickNumberOption(MilestonesOptions.ROLLING_OVER_MONTH);
    }

    @OnClick(R.id.rl7)
    public void rl7() {
        onClickNumberOption(MilestonesOptions.SHY_MONTH);
    }

    @OnClick(R.id.rl8)
    public void rl8() {
        onClickNumberOption(MilestonesOptions.CRAWLING_MONTH);
    }

    @OnClick(R.id.rl9)
    public void rl9() {
        onClickNumberOption(MilestonesOptions.SITTING_ALONE_MONTH);
    }

    @OnClick(R.id.rl10)
    public void rl10() {
        onClickNumberOption(MilestonesOptions.GRABBING_MONTH);
    }

    @OnClick(R.id.rl11)
    public void rl11() {
        onClickNumberOption(MilestonesOptions.WALKING_WITH_SUPPORT_MONTH);
    }

    @OnClick(R.id.rl12)
    public void rl12() {
        onClickNumberOption(MilestonesOptions.WALKING_ALONE_MONTH);
    }

    /**
     * Shared handler for the eleven numeric rows: it checks permission, records the option, picks
     * the unit word for the prompt and opens the number keypad with this activity as the listener.
     */
    private void onClickNumberOption(final MilestonesOptions option) {
        if (DeviceInfo.checkIsDummy(this) || !DeviceInfo.isGuardian()) {
            return;
        }

        selectMode = option;

        final String unit;
        // Feeding period is shown as months-until and the rest as months, matching the formats
        // setData uses for the same rows.
        switch (option) {
            case FEEDING_PERIOD: {
                unit = getString(R.string.months_until);
                break;
            }
            case WEANING_START_MONTH:
            case YELL_LAUGH_MONTH:
            case HOLD_HEAD_UP_MONTH:
            case ROLLING_OVER_MONTH:
            case SHY_MONTH:
            case CRAWLING_MONTH:
            case SITTING_ALONE_MONTH:
            case GRABBING_MONTH:
            case WALKING_WITH_SUPPORT_MONTH:
            case WALKING_ALONE_MONTH: {
                unit = getString(R.string.months);
                break;
            }
            default: {
                // Reached for NONE or FEEDING_METHOD. Returning here skips the keypad, but
                // selectMode has already been overwritten with this option.
                Log.e("ERR", "This option is not a Number Option: " + option.toString());
                return;
            }
        }

        final String dialogTitle = getString(getDialogTitle(selectMode));
        //format: Title (hint：unit)
        final String showText = String.format(Locale.getDefault(), "%s (%s：%s)", dialogTitle, UNIT_HINT, unit);
        new NumberKeyboardDialog(this, this, showText, true).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish(); //Back Button
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps an option to its title string resource. The keypad prompt and the feeding-method list
     * use it; NONE falls to the default branch.
     */
    private int getDialogTitle(final MilestonesOptions option) {
        switch (option) {
            case FEEDING_METHOD:
                return R.string.feeding_method;
            case FEEDING_PERIOD:
                return R.string.feeding_period;
            case WEANING_START_MONTH:
                return R.string.weaning_start_month;
            case YELL_LAUGH_MONTH:
                return R.string.yell_laugh_month;
            case HOLD_HEAD_UP_MONTH:
                return R.string.hold_head_up_month;
            case ROLLING_OVER_MONTH:
                return R.string.rolling_over_month;
            case SHY_MONTH:
                return R.string.shy_month;
            case CRAWLING_MONTH:
                return R.string.crawling_month;
            case SITTING_ALONE_MONTH:
                return R.string.sitting_alone_month;
            case GRABBING_MONTH:
                return R.string.grabbing_month;
            case WALKING_WITH_SUPPORT_MONTH:
                return R.string.walking_with_support_month;
            case WALKING_ALONE_MONTH:
                return R.string.walking_alone_month;
            default:
                return 0;
        }
    }

    @Override
    public void onPositiveNumberKeyboardResult(final String result) {
        try {
            final String postValue = selectMode.getPostValue(result);
            // getPostValue returns "" for empty input, non-numeric text, zero and negative
            // numbers. So "0" shows the toast, while "007" posts "7".
            if (postValue == null || postValue.isEmpty()) {
                Toast.makeText(this, R.string.please_insert, Toast.LENGTH_LONG).show();
                return;
            }

            postChildHealthStatus(postValue);
        } catch (NumberFormatException | IllegalFormatException e) {
            Toast.makeText(this, R.string.please_insert, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.d("ERR", e.getMessage());
        }
    }

    @Override
    public void onNegativeKeyboardResult() {
        Toast.makeText(this, R.string.please_insert, Toast.LENGTH_LONG).show();
    }

    /**
     * Each milestone row paired with its server field name. It supplies the field name for
     * posting, formats server values for display and normalizes keypad input for posting.
     */
    private enum MilestonesOptions {
        /**
         * Empty field name; selectMode starts here until a row is tapped.
         */
        NONE(""),
        FEEDING_METHOD("feedingMethod"),
        FEEDING_PERIOD("feedingPeriod"),
        WEANING_START_MONTH("weaningStartMonth"),
        YELL_LAUGH_MONTH("yellLaughMonth"),
        HOLD_HEAD_UP_MONTH("holdHeadUpMonth"),
        ROLLING_OVER_MONTH("rollingOverMonth"),
        SHY_MONTH("shyMonth"),
        CRAWLING_MONTH("crawlingMonth"),
        SITTING_ALONE_MONTH("sittingAloneMonth"),
        GRABBING_MONTH("grabbingMonth"),
        WALKING_WITH_SUPPORT_MONTH("walkingWithSupportMonth"),
        WALKING_ALONE_MONTH("walkingAloneMonth");

        private final String mode;

        MilestonesOptions(final String value) {
            this.mode = value;
        }

        public String getMode() {
            return mode;
        }

        /**
         * Display variant that formats with the device locale, so digits follow local conventions.
         */
        private static String getIntString(final String intString, final String formatString) {
            return getIntString(intString, formatString, Locale.getDefault());
        }

        /**
         * Parses intString as an int and formats it. It returns "" for null or empty input, a null
         * format, a value of 0 or less, or any parse or format error, so callers treat "" as no
         * value.
         */
        private static String getIntString(final String intString, final String formatString, final Locale locale) {
            if (intString == null || intString.isEmpty() || formatString == null) {
                return "";
            }

            // The check only logs. A pattern without an int conversion still goes to
            // String.format, and any IllegalFormatException is caught below.
            if (!formatString.contains("d")) {
                Log.d("ERR", "invalid format for int: " + formatString);
            }

            try {
                final int num = Integer.parseInt(intString);
                if (num <= 0) {
                    return "";
                }

                // Example: "12" with "%d" gives "12"; with the months format it gives "12 " plus
                // the months word.
                return String.format(locale, formatString, num);
            } catch (NumberFormatException | IllegalFormatException e) {
                Log.e("ERR", "Format error for ResearchNewbornActivity display");
                return "";
            }
        }

        /**
         * The eleven numeric options go through getIntString with the caller's format. Feeding
         * method and NONE return result_str unchanged, which may be null; setTvString shows null
         * as the no-value text.
         */
        public String getFormattedResultString(final String result_str, final String formatString) {
            switch (this) {
                case FEEDING_PERIOD:
                case WEANING_START_MONTH:
                case YELL_LAUGH_MONTH:
                case HOLD_HEAD_UP_MONTH:
                case ROLLING_OVER_MONTH:
                case SHY_MONTH:
                case CRAWLING_MONTH:
                case SITTING_ALONE_MONTH:
                case GRABBING_MONTH:
                case WALKING_WITH_SUPPORT_MONTH:
                case WALKING_ALONE_MONTH:
                    return getIntString(result_str, formatString);
                default:
                    return result_str;
            }
        }

        //return the string that is going to be posted to server
        public String getPostValue(final String result) {
            switch (this) {
                case FEEDING_PERIOD:
                case WEANING_START_MONTH:
                case YELL_LAUGH_MONTH:
                case HOLD_HEAD_UP_MONTH:
                case ROLLING_OVER_MONTH:
                case SHY_MONTH:
                case CRAWLING_MONTH:
                case SITTING_ALONE_MONTH:
                case GRABBING_MONTH:
                case WALKING_WITH_SUPPORT_MONTH:
                case WALKING_ALONE_MONTH: {
                    // Formatting with Locale.US keeps the posted digits ASCII whatever the device
                    // locale is, and the bare "%d" adds no unit text, so the server receives a
                    // plain positive integer or "".
                    return getIntString(result, NUMBER_FORMAT, Locale.US);
                }
                default:
                    // Feeding method and NONE post the keypad text unchanged.
                    return result;
            }
        }
    }
}
