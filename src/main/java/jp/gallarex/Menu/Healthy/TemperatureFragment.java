/*
 * Shows a child's temperature history as a line chart with one point per day, plus footer values
 * for a chosen day and a normal (average) temperature. onCreateView binds the views, builds a
 * TemperatureGraph and calls reloadData. reloadData resets the graph and starts two asynchronous
 * requests: the temperature readings between fromDateMillis and toDateMillis, and the child's
 * health status, which carries the normal temperature. Each callback sets its own arrival flag and
 * calls finishLoading, which waits until both flags are set before setData picks between the
 * chart, the no-data text and the footer values. The range buttons and the month dialog change the
 * two millisecond bounds and reload, and a tap on the chart moves the footer to the touched day.
 */
package jp.gallarex.Menu.Healthy;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.HealthStatusDetailModel;
import jp.gallarex.API.TemperatureModel.TemperatureModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.MonthYearPickerDialog;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemperatureFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener{

    public static TemperatureFragment newInstance(){
        return new TemperatureFragment();
    }

    @BindView(R.id.chart) LineChartView chart;
    @BindView(R.id.circleView01) CircleView circleView01;
    @BindView(R.id.circleView02) CircleView circleView02;
    @BindView(R.id.circleView03) CircleView circleView03;
    @BindView(R.id.button01) Button button01;
    @BindView(R.id.button02) Button button02;
    @BindView(R.id.button03) Button button03;
    @BindView(R.id.noDataTextView) TextView noDataTextView;
    @BindView(R.id.tvTempLatest) TextView tvTempLatest;
    @BindView(R.id.tvTempHighest) TextView tvTempHighest;
    @BindView(R.id.tvAvg) TextView tvAvg;
    @BindView(R.id.btnAddNew) CircleButton btnAddNew;
    /**
     * Built in onCreateView and reused on every reload; parseData only clears it rather than
     * replacing it.
     */
    private TemperatureGraph temperatureGraph = null;
    /**
     * The default bounds use the same offsets as button01, so the first load matches the first
     * range button.
     */
    private long toDateMillis = DeviceInfo.getMillisecondsFromTodayStart(1);
    private long fromDateMillis = DeviceInfo.getMillisecondsFromTodayStart(-90);
    /**
     * Day position shown in the footer, in the graph's day order, with -1 meaning none. It is set
     * to the last day when readings arrive and to the tapped point on a chart touch. setFooterData
     * ignores any value outside 0..count-1.
     */
    private int pointShownInFooter = -1;
    //these booleans are for checking if we received all responses
    private boolean gotTemperatureResponse = false;
    private boolean gotHealthStatusDetailResponse = false;
    /**
     * Read from resources in onCreateView and kept so that parseData can rebuild the graph with
     * the same colours.
     */
    private int avgLineColor;
    private int plotLineColor;

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_tempreature_fragment, container, false);
        ButterKnife.bind(this, v);
        circleView01.setColor(R.color.BASE_PASTLEBLUE);
        circleView02.setColor(R.color.BASE_PASTLEBLUE);
        circleView03.setColor(R.color.BASE_PASTLEBLUE);
        Resources resources = getResources();
        avgLineColor = resources.getColor(R.color.darkPastleBlue);
        plotLineColor = resources.getColor(R.color.white);
        temperatureGraph = new TemperatureGraph(chart,avgLineColor,plotLineColor);
        // Only guardian users get the add button; INVISIBLE keeps its space in the layout.
        if(!DeviceInfo.isGuardian()) btnAddNew.setVisibility(View.INVISIBLE);
        chart.setOnValueTouchListener(new ValueTouchListener());
        reloadData();
        return v;
    }

    private void reloadData(){
        parseData();
    }

    private void parseData(){
        // Reusing the graph means clearing its model, day indices, count and average, so that
        // values from the previous range do not survive a failed request.
        if(temperatureGraph == null)
            temperatureGraph = new TemperatureGraph(chart,avgLineColor,plotLineColor);
        else temperatureGraph.resetData();

        // Both flags are cleared before anything is enqueued, so finishLoading waits for this
        // round's two responses, in whichever order they arrive.
        gotTemperatureResponse = false;
        gotHealthStatusDetailResponse = false;
        startLoading();
        // The child id is stored as text and parsed here; Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        Call<TemperatureModel> temperatureModelCall = Client.API.getTemperatureData(Integer.parseInt(DeviceInfo.getChildId()),
                fromDateMillis,toDateMillis,null,"ALL");
        temperatureModelCall.enqueue(new Callback<TemperatureModel>() {
            public void onResponse(Call<TemperatureModel> call, Response<TemperatureModel> response) {
                gotTemperatureResponse = true;
                if(response.isSuccessful())
                    onReceiveTemperatureData(response.body());
                else{
                    //reset the graph to show no information
                    temperatureGraph.setTemperatureData(null,fromDateMillis);
                    // -1 keeps setFooterData on the dash defaults.
                    pointShownInFooter = -1;
                }
                finishLoading();
            }
            public void onFailure(Call<TemperatureModel> call, Throwable t) {
                gotTemperatureResponse = true;
                //reset the graph to show no information
                temperatureGraph.setTemperatureData(null,fromDateMillis);
                pointShownInFooter = -1;
                finishLoading();
            }
        });
        Call<HealthStatusDetailModel> healthStatusDetailModelCall = Client.API.getChildHealthStatus(Integer.parseInt(DeviceInfo.getChildId()));
        healthStatusDetailModelCall.enqueue(new Callback<HealthStatusDetailModel>() {
            public void onResponse(Call<HealthStatusDetailModel> call, Response<HealthStatusDetailModel> response) {
                gotHealthStatusDetailResponse = true;
                // A non-successful status response still counts as arrived; the average then stays
                // at its unset value.
                if(response.isSuccessful())
                    onReceiveStatusData(response.body());

                finishLoading();
            }
            public void onFailure(Call<HealthStatusDetailModel> call, Throwable t) {
                gotHealthStatusDetailResponse = true;
                finishLoading();
            }
        });
    }

    /**
     * The footer starts on the newest day. If the list was empty, the count stays at -1 from
     * resetData, so this sets -2 and setFooterData falls back to dashes.
     */
    private void onReceiveTemperatureData(TemperatureModel temperatureModel){
        temperatureGraph.setTemperatureData(temperatureModel,fromDateMillis);
        pointShownInFooter = temperatureGraph.getNumberOfTemperatures()-1;
    }
    private void onReceiveStatusData(HealthStatusDetailModel healthStatusDetailModel){
        try {
            // The normal temperature arrives as text, so "36.5" gives 36.5. setAvgData turns any
            // negative value into 0.
            float avgTemp =  Float.parseFloat(healthStatusDetailModel.getNormalTemperature());
            temperatureGraph.setAvgData(avgTemp);
        } catch (NumberFormatException | NullPointerException e) {
            // The average stays at the -1 set by resetData, so hasAverageData is false.
        }
    }

    //this method is called when a response is received
    private void finishLoading(){
        // Called from all four callbacks. The first arrival only sets its flag and returns; the
        // second stops the loading state and updates the view.
        if(gotHealthStatusDetailResponse && gotTemperatureResponse) {
            stopLoading();
            try{
                setData();
            }
            catch(Exception e){
                //in this case the server responded however there is something wrong with
                //the data model returned
                noDataAction();
            }
        }
    }

    /**
     * Hides the chart, shows the no-data text and blanks all three footer values. It also clears
     * the selected day so that a later footer refresh stays blank.
     */
    private void noDataAction(){
        chart.setVisibility(View.INVISIBLE);
        noDataTextView.setVisibility(View.VISIBLE);
        pointShownInFooter = -1;
        setTempsToDefault();
        setAvgToDefault();
    }

    private void setTempsToDefault(){
        tvTempLatest.setText("-");
        tvTempHighest.setText("-");
    }

    private void setAvgToDefault(){
        tvAvg.setText("-");
    }

    private void setData(){
        if(temperatureGraph == null){
            noDataAction();
            return;
        }
        boolean hasTemperatureData = temperatureGraph.hasTemperatureData();
        boolean hasAverageData = temperatureGraph.hasAverageData();
        // Content is shown if either part arrived. With only the average, the chart stays hidden
        // but the footer still shows the average.
        if(!hasTemperatureData && !hasAverageData){
            noDataAction();
        }
        else{
            noDataTextView.setVisibility(View.GONE);
            if(hasTemperatureData){
                // The line data is rebuilt before the chart is made visible.
                temperatureGraph.setChartView();
                chart.setVisibility(View.VISIBLE);
            }
            else{
                chart.setVisibility(View.INVISIBLE);
            }
            setFooterData();
        }
    }

    private void setFooterData() {
        // The upper bound is checked against the current day count, which guards against a stale
        // index left from an earlier range or tap.
        if(pointShownInFooter >= 0 && pointShownInFooter <= temperatureGraph.getNumberOfTemperatures()-1){
            TemperatureGraph.TemperatureDayInfo info = temperatureGraph.getTemperatureDayInfoAt(pointShownInFooter);
            tvTempLatest.setText(info.latestTemperature);
            // newestTemperature holds the highest reading of that day, which is why it fills the
            // highest field.
            tvTempHighest.setText(info.newestTemperature);
            String str = DeviceInfo.convertLongtoDateAndDay(info.latestDate);
            // Every footer refresh with a valid day shows a toast with the date of that day's last
            // reading. This includes the first refresh after loading and every chart tap.
            Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
        }
        else setTempsToDefault();
        if(!temperatureGraph.hasAverageData()){
            setAvgToDefault();
        }
        else{
            // Shows one decimal in the default locale; for example, 36.54 is shown as "36.5".
            tvAvg.setText(String.format("%.1f", temperatureGraph.getAverageTemp()));
        }
    }

    @OnClick(R.id.button01)
    public void button01(){
        // Each range button shows only its own circle marker, to mark the current choice.
        circleView01.setVisibility(View.VISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        toDateMillis = DeviceInfo.getMillisecondsFromTodayStart(1);
        fromDateMillis = DeviceInfo.getMillisecondsFromTodayStart(-90);
        reloadData();
    }
    @OnClick(R.id.button02)
    public void button02(){
        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.VISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        toDateMillis = DeviceInfo.getMillisecondsFromTodayStart(1);
        fromDateMillis = DeviceInfo.getMillisecondsFromTodayStart(-365);
        reloadData();
    }
    @OnClick(R.id.button03)
    public void button03(){
        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.VISIBLE);

        // This fragment is passed as the dialog's listener, so the chosen month comes back through
        // onDateSet. The reload happens there, not here.
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        pd.setListener(this);
        pd.show(getFragmentManager(), "MonthYearPickerDialog");
    }

    @OnClick(R.id.btnAddNew)
    public void btnAddNew(){
        // Nothing opens when checkIsDummy returns true.
        if(DeviceInfo.checkIsDummy(getContext())) return;
        startActivity(EditHealthListActivity.createIntent(getContext(), 1));
    }

    //this is for the month dialog
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The day argument is not used. Both bounds come from the year and month, with the start
        // taken from month-1.
        toDateMillis = DeviceInfo.getMilliseconds(year,month);
        fromDateMillis = DeviceInfo.getMilliseconds(year,month-1);
        reloadData();
    }

    private class ValueTouchListener implements LineChartOnValueSelectListener {
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // pointIndex equals the day position, because plotTemperature uses the day index as x.
            // lineIndex is ignored, so a tap on the average line also selects that day.
            pointShownInFooter = pointIndex;
            setFooterData();
        }
        public void onValueDeselected() {
        }
    }

}
