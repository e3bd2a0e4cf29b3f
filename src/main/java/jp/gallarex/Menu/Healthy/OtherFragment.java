/*
 * Screen that shows a stored normal temperature and sends taps on eight rows to editing or to
 * other activities. onCreateView binds the rows through ButterKnife, wires pull-to-refresh and
 * calls reloadData. reloadData clears healthStatusDetailModel and fetches it again through
 * Client.API; a successful reply fills tvResult1. Tapping rl1 opens a NumberKeyboardDialog with
 * this fragment as its listener. The confirmed number returns to onPositiveNumberKeyboardResult,
 * which posts it and, after a success dialog, reloads. selectMode records the row tapped last, and
 * a keyboard result is acted on only when it is 1.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.HealthStatusDetailModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.NumberKeyboardDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the keyboard listener so that NumberKeyboardDialog can hand the typed value back to
 * this fragment.
 */
public class OtherFragment extends BaseFragment implements NumberKeyboardDialog.OnNumberKeyboardResultListener {

    /**
     * Type tags passed to ResearchPersonalityActivity.createIntent by rows rl4, rl5 and rl6.
     */
    private static final String CONSTITUTION = "Constitution";
    private static final String PERSONALITY = "Personality";
    private static final String MEDICAL = "Medical";

    /**
     * Each row handler sets this to its own number, 1 to 8, before acting. Only
     * onPositiveNumberKeyboardResult reads it, and it posts only for 1, so a keyboard result that
     * arrives after some other row was tapped is dropped.
     */
    private int selectMode;

    /**
     * Null from reloadData until a successful response arrives, and still null if that response
     * has no body. Both rl1 and setData read it.
     */
    private HealthStatusDetailModel healthStatusDetailModel;

    //views need to be set
    //view objects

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

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvResult1)
    TextView tvResult1;

    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    /**
     * Cancelling the keyboard does nothing; selectMode keeps its value until the next row tap.
     */
    @Override
    public void onNegativeKeyboardResult() {

    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_other_fragment, container, false);
        // Must run before setSwipeRefresh and reloadData, because both touch mSwipeRefreshLayout,
        // and the response handler writes tvResult1.
        ButterKnife.bind(this, view);

        setSwipeRefresh();

        reloadData();
        return view;
    }

    private void setSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        // Each pull calls reloadData. The spinner is switched off in both parseData callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            reloadData();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rl6 is hidden when the custom setting turns illness history off. A view set to GONE
        // receives no taps, so rl6() cannot fire then.
        boolean openIlness = DeviceInfo.getCustomSettingOption().openIllnessHistory();
        RelativeLayout _rl6 = (RelativeLayout) view.findViewById(R.id.rl6);
        int visible = openIlness ? View.VISIBLE : View.GONE;
        // findViewById may return null, and setVisibility is skipped when the view already has the
        // wanted state.
        if (_rl6 != null && _rl6.getVisibility() != visible) {
            _rl6.setVisibility(visible);
        }
    }

    private void reloadData() {
        // Clearing the model first means a tap on rl1 before the new reply arrives opens the
        // keyboard without prefilling it.
        healthStatusDetailModel = null;
        parseData();
    }

    private void setData() {
        try {
            // A null model, a null string or non-numeric text all throw here and land in the
            // catch, which shows "- ℃".
            Float tempreature = Float.parseFloat(healthStatusDetailModel.getNormalTemperature());
            // Readings of 1 or below, including 0, count as no reading.
            if(tempreature > 1) {
                // The pattern pads to two integer digits and at least one decimal, and
                // setMaximumFractionDigits lets a second decimal through. So 36.5 shows as "36.5
                // ℃", 36.57 as "36.57 ℃" and 9.5 as "09.5 ℃".
                DecimalFormat df = new DecimalFormat("00.0");
                df.setMaximumFractionDigits(2);
                tvResult1.setText(df.format(tempreature) + " ℃");
            } else {
                tvResult1.setText("- ℃");
            }
        } catch (Exception e) {
            tvResult1.setText("- ℃");
        }
    }

    @OnClick(R.id.rl1)
    public void rl1() {
        // When DeviceInfo.checkIsDummy is true, every row handler returns before doing anything.
        if (DeviceInfo.checkIsDummy(getContext())) return;

        // Only guardians can open the temperature keyboard. Rows rl1 to rl3 share this gate, while
        // rl4 to rl8 act for any user who passes the dummy check.
        if (DeviceInfo.isGuardian()) {
            // Must be set before the dialog can return, because onPositiveNumberKeyboardResult
            // posts only when selectMode is 1.
            selectMode = 1;
            NumberKeyboardDialog numberKeyboardDialog = new NumberKeyboardDialog(getContext(), this, getString(R.string.tempreature_c));
            // The dialog is already showing when setNumber runs. With no loaded model, it keeps
            // the number it was created with.
            numberKeyboardDialog.show();

            if (healthStatusDetailModel == null)
                return;

            String tempreature = healthStatusDetailModel.getNormalTemperature();
            // A null or empty stored value leaves the dialog as created. A value of 1 or below, or
            // text that won't parse, clears it. A valid value is passed as the raw server string,
            // not the formatted text in tvResult1.
            if (tempreature != null && tempreature.length() > 0) {
                try {
                    Float temperature = Float.parseFloat(tempreature);
                    if (temperature > 1) {
                        numberKeyboardDialog.setNumber("" + tempreature);
                    } else {
                        numberKeyboardDialog.setNumber("");
                    }
                }catch (Exception e) {
                    numberKeyboardDialog.setNumber("");
                }
            }
        }
    }

    @OnClick(R.id.rl2)
    public void rl2() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        if (DeviceInfo.isGuardian()) {
            selectMode = 2;
            Intent postIntent = ResearchNewbornActivity.createIntent(getContext());
            startActivity(postIntent);
        }
    }

    @OnClick(R.id.rl3)
    public void rl3() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        if (DeviceInfo.isGuardian()) {
            selectMode = 3;
            Intent postIntent = ResearchMilestonesActivity.createIntent(getContext());
            startActivity(postIntent);
        }
    }

    @OnClick(R.id.rl4)
    public void rl4() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        selectMode = 4;
        openPersonalView(PERSONALITY);
    }

    @OnClick(R.id.rl5)
    public void rl5() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        selectMode = 5;
        openPersonalView(CONSTITUTION);
    }

    @OnClick(R.id.rl6)
    public void rl6() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        selectMode = 6;
        openPersonalView(MEDICAL);
    }

    @OnClick(R.id.rl7)
    public void rl7() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        selectMode = 7;
        Intent intent = ResearchHospitalActivity.createIntent(getContext());
        startActivity(intent);
    }

    @OnClick(R.id.rl8)
    public void rl8() {
        if (DeviceInfo.checkIsDummy(getContext())) return;

        selectMode = 8;
        Intent intent = ResearchHomeActivity.createIntent(getContext());
        startActivity(intent);
    }

    /**
     * rl4, rl5 and rl6 all open ResearchPersonalityActivity and differ only in the type tag they
     * pass.
     */
    private void openPersonalView(String type) {
        Intent postIntent = ResearchPersonalityActivity.createIntent(getContext(), type);
        startActivity(postIntent);
    }

    private void parseData() {

        startLoading();
        // DeviceInfo.getChildId() must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before the request is queued.
        Client.API.getChildHealthStatus(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HealthStatusDetailModel>() {
            @Override
            public void onResponse(Call<HealthStatusDetailModel> call, Response<HealthStatusDetailModel> response) {
                // Both callbacks stop the loader and the refresh spinner, whatever the outcome.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                // An unsuccessful status leaves the model null and tvResult1 showing its previous
                // text.
                if(response.isSuccessful()) {
                    // body() can be null here, in which case setData falls into its catch and
                    // shows "- ℃".
                    healthStatusDetailModel = response.body();
                    setData();
                }
            }

            @Override
            public void onFailure(Call<HealthStatusDetailModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void postChildHealthStatus(float temperature) {
        startLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("childId", Integer.parseInt(DeviceInfo.getChildId()));
        // Locale.US fixes the decimal separator to a dot, which Float.valueOf needs in order to
        // read the formatted text back. The round trip cuts the value to one decimal, so 36.57 is
        // sent as 36.6.
        DecimalFormat df = new DecimalFormat("00.0", DecimalFormatSymbols.getInstance(Locale.US));
        map.put("normalTemperature", Float.valueOf(df.format(temperature)));
        Client.API.postChildHealthStatus(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // A non-successful status only stops the loader. The failure dialog comes only
                // from onFailure.
                if(response.isSuccessful()) {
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

    @Override
    public void onPositiveNumberKeyboardResult(String result) {
        if (selectMode == 1) {
            // Zero and negative numbers show the please_insert toast instead of posting; any
            // positive value is sent.
            Float temperature = Float.parseFloat(result.toString());
            if(temperature > 0) {
                postChildHealthStatus(temperature);
            } else {
                Toast.makeText(getContext(), R.string.please_insert, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showUpdateCompleted() {
        // Left meanwhile, the fragment shows nothing; a new one loads the saved value.
        if (!isAdded()) return;
        SweetAlertDialog sweetAlert = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlert.setTitleText(getString(R.string.update_completed));
        sweetAlert.show();
        // Handler() uses the calling thread's looper. Retrofit delivers its callbacks on the
        // Android main thread, so the dismissal and reload run there after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlert.dismissWithAnimation();

                // Checked again because the fragment may be detached during the three-second wait.
                if (isAdded()) reloadData();
             }
        }, 3000);
    }


    private void showUpdateFailed() {
        // getString and getContext need an attached fragment, so a failure arriving after the user
        // has left is ignored.
        if (!isAdded()) return;
        SweetAlertDialog sweetAlert = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        sweetAlert.setTitleText(getString(R.string.update_failed));
        sweetAlert.show();
        // Unlike the success path, nothing is reloaded after the error dialog closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlert.dismissWithAnimation();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the VM to collect; it gives no guarantee that collection happens.
        System.gc();
    }
}
