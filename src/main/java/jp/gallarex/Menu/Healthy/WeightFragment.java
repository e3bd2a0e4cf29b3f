/*
 * Shows a child's weight history as a line chart with the latest weight and BMI below it.
 * onCreateView binds the views, sets a 90-day window ending today and calls parseData, which
 * requests the records for that window. On a non-empty response it stores the model, then
 * setFooterData fills the text fields and computes the count and average that setCharView and
 * resetViewport need, so that order must hold. The buttons and the month/year picker only change
 * the today/dateAgo window and fetch again. Empty, failed or throwing responses hide the chart and
 * show "-" in both fields.
 */
package jp.gallarex.Menu.Healthy;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.WeightModel;
import jp.gallarex.API.HealthModel.WeightModelTitle;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.MonthYearPickerDialog;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so that the MonthYearPickerDialog opened by button03 can call back
 * into onDateSet.
 */
public class WeightFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.chart)
    LineChartView chart;

    @BindView(R.id.circleView01)
    CircleView circleView01;
    @BindView(R.id.circleView02)
    CircleView circleView02;
    @BindView(R.id.circleView03)
    CircleView circleView03;

    @BindView(R.id.button01)
    Button button01;
    @BindView(R.id.button02)
    Button button02;
    @BindView(R.id.button03)
    Button button03;

    @BindView(R.id.noDataTextView)
    TextView noDataTextView;


    @BindView(R.id.wightTextView)
    TextView wightTextView;
    @BindView(R.id.bmiTextView)
    TextView bmiTextView;

    private double avgWeight;


    /**
     * Start and end of the request window as "yyyy-MM-dd" strings; parseData converts them to
     * longs.
     */
    private String dateAgo;
    private String today;
    /**
     * Null while a request is pending, and stays null after an empty or failed one;
     * ValueTouchListener checks it before indexing.
     */
    private WeightModel weightModel;

    private int numberOfLines = 2;
    /**
     * Number of records; it sets the x range, so it must be set before setCharView and
     * resetViewport run.
     */
    private int numberOfWeight = 0;

    /**
     * Appearance flags read by setCharView; resetChart restores these same defaults.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean hasLabelForSelected = false;

    public WeightFragment() {
    }

    public static WeightFragment newInstance() {
        return new WeightFragment();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_weight_fragment, container, false);
        ButterKnife.bind(this, rootView);

        circleView01.setColor(R.color.BASE_PASTLEBLUE);
        circleView02.setColor(R.color.BASE_PASTLEBLUE);
        circleView03.setColor(R.color.BASE_PASTLEBLUE);

        // The default window of today minus 90 days matches button01.
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd",0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd",-90);


        reloadData();
        return rootView;
    }

    private void reloadData() {


        // Clearing the model first makes point taps on the old chart return early until new data
        // arrives.
        weightModel = null;
        parseData();

    }

    private void parseData() {
        startLoading();
        // Sends the child id parsed as an int, the window bounds as longs and an empty last
        // argument; the callback then updates the views.
        Client.API.weightData(Integer.parseInt(DeviceInfo.getChildId()), DeviceInfo.convertStringToLong(dateAgo), DeviceInfo.convertStringToLong(today), "").enqueue(new Callback<WeightModel>() {
            @Override
            public void onResponse(Call<WeightModel> call, Response<WeightModel> response) {
                stopLoading();
                // A null body or an exception from setFooterData or setCharView lands in the catch
                // and gives the same no-data display as an empty list.
                try {
                    // The model is kept only when it has at least one record, so later code can
                    // index element 0 and compute a non-zero average.
                    if (response.body().getList().size() > 0) {
                        weightModel = response.body();

                        chart.setVisibility(View.VISIBLE);
                        noDataTextView.setVisibility(View.GONE);

                        // setFooterData must come first, because setCharView reads numberOfWeight
                        // and avgWeight.
                        setFooterData();
                        setCharView();


                    } else {
                        chart.setVisibility(View.INVISIBLE);
                        noDataTextView.setVisibility(View.VISIBLE);

                        wightTextView.setText("-");
                        bmiTextView.setText("-");
                    }
                } catch (Exception ex) {
                    chart.setVisibility(View.INVISIBLE);
                    noDataTextView.setVisibility(View.VISIBLE);

                    wightTextView.setText("-");
                    bmiTextView.setText("-");
                }
            }

            @Override
            public void onFailure(Call<WeightModel> call, Throwable t) {
                stopLoading();
                chart.setVisibility(View.INVISIBLE);
                noDataTextView.setVisibility(View.VISIBLE);

                wightTextView.setText("-");
                bmiTextView.setText("-");
            }
        });
    }

    private void setFooterData()
    {
        wightTextView.setText(weightModel.getLatestWeight() + "");
        // BMI is passed through DeviceInfo.round with 1 as the second argument before display.
        bmiTextView.setText(DeviceInfo.round(weightModel.getBmi(),1)+"");

        numberOfWeight = weightModel.getList().size();
        avgWeight = average(weightModel.getList());

    }



    private void setCharView()
    {
        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> axisValues = new ArrayList<>();

        // Line 0 is an invisible line at the average weight, line 1 holds the measured weights.
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();
            // The x value is the record index, not its date, so points are evenly spaced whatever
            // the gaps between dates.
            for (int j = 0; j < numberOfWeight; ++j) {
                switch (i) {
                    case 0:
                        values.add(new PointValue(j, Float.valueOf(String.valueOf(avgWeight)) ));
                        break;
                    case 1:
                        WeightModelTitle title = weightModel.getList().get(j);
                        values.add(new PointValue(j, title.getWeight() ));
                        if(numberOfWeight <5)
                            axisValues.add(new AxisValue(j).setLabel(DeviceInfo.convertLongtoDateAndDay(title.getDate())));
                        else
                            axisValues.add(new AxisValue(j).setLabel(DeviceInfo.convertLongtoShortDate(title.getDate())));

                        break;
                }
            }

                Line line = new Line(values);
                line.setShape(shape);
                line.setCubic(isCubic);
                line.setFilled(isFilled);
                line.setHasLabels(hasLabels);
                line.setHasLabelsOnlyForSelected(hasLabelForSelected);
                line.setHasLines(hasLines);

                switch (i) {
                    case 0:
                        line.setStrokeWidth(1);
                        line.setColor(getResources().getColor(R.color.transparent));
                        line.setHasPoints(false);
                        line.setPointColor(getResources().getColor(R.color.transparent));
                        line.setPointRadius(0);
                        break;
                    case 1:
                        line.setStrokeWidth(1);
                        line.setColor(getResources().getColor(R.color.white));
                        line.setHasPoints(hasPoints);
                        line.setPointColor(getResources().getColor(R.color.white));
                        line.setPointRadius(3);
                        break;
                }



                lines.add(line);
        }

        LineChartData data = new LineChartData(lines);


        if (hasAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            Axis axisXBi = new Axis(axisValues);
            axisXBi.setTextColor(getResources().getColor(R.color.white));
            axisXBi.setTextSize(8);

            if (hasAxesNames) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");

            }

            // Only the bottom axis, carrying the white size-8 date labels, is attached to the
            // chart data in this branch.
            data.setAxisXBottom(axisXBi);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(data);

        chart.setOnValueTouchListener(new ValueTouchListener());

        // The chart stays interactive, and touches on points still reach ValueTouchListener with
        // persistent selection turned off.
        chart.setInteractive(true);
        chart.setValueSelectionEnabled(false);

        resetViewport();

    }

    private void resetChart()
    {
        numberOfLines = 2;
        numberOfWeight = 0;
        hasAxes = true;
        hasAxesNames = true;
        hasLines = true;
        hasPoints = true;
        shape = ValueShape.CIRCLE;
        isFilled = false;
        hasLabels = false;
        isCubic = false;
        hasLabelForSelected = false;

        chart.setValueSelectionEnabled(false);
        resetViewport();
    }

    /**
     * Needs a non-null weightModel, since it averages the list again.
     */
    private void resetViewport() {
        // Show all points, with the height range centred on the average weight (+/- 10)
        chart.setViewportCalculationEnabled(false);
        final Viewport v = new Viewport(chart.getMaximumViewport());
        // The cast truncates: an average of 11.6 gives 11, so the y range is 1 to 21.
        int avg = (int) average(weightModel.getList());
        v.top = avg + 10;
        v.bottom = avg - 10;
        // The x range runs from index 0 to the last index; with a single record both left and
        // right are 0.
        v.right = numberOfWeight -1;
        v.left = 0;
        // The maximum viewport is set before the current one so the current view lies within it.
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }





    /**
     * Because both lines use the record index as x, pointIndex maps straight to the record in
     * weightModel's list.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {

            if (weightModel == null) {
                return;
            }

            WeightModelTitle title = weightModel.getList().get(pointIndex);

            // Shows the tapped weight in the field that normally holds the latest weight; the next
            // load overwrites it.
            wightTextView.setText(title.getWeight()+"");

            Toast.makeText(getActivity(), DeviceInfo.convertLongtoDateAndDay(title.getDate()), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onValueDeselected() {

        }

    }

    /**
     * Marks only the first circle as selected and reloads a 90-day window ending today.
     */
    @OnClick(R.id.button01) public void button01() {

        circleView01.setVisibility(View.VISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        weightModel = null;
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd",0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd",-90);

        parseData();
    }

    /**
     * Same as button01 but with a 365-day window.
     */
    @OnClick(R.id.button02) public void button02() {

        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.VISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        weightModel = null;
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd",0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd",-365);
        parseData();
    }

    /**
     * Only marks the third circle and opens the picker; no fetch happens until onDateSet is
     * called.
     */
    @OnClick(R.id.button03) public void button03() {

        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.VISIBLE);

        MonthYearPickerDialog pd = new MonthYearPickerDialog();

        pd.setListener(this);
        pd.show(getFragmentManager(), "MonthYearPickerDialog");
    }

    @OnClick(R.id.wightTextView) public void wightTextView() {

        StringBuilder warningBuilder = new StringBuilder(100);
        // Loops over ages 0 to 5 inclusive, so six lines are built, each from the "kg" entry of
        // KidsHeightMale.ageGrowAvg.
        for(int i=0;i<=5;i++)
        {
            HashMap map = KidsHeightMale.ageGrowAvg(i);
            warningBuilder.append(getString(R.string.age_average_weight,i,map.get("kg")));
            warningBuilder.append("\n");
        }
        String msg = "\n\n";
        // The disclaimer follows the age table after a blank line.
        warningBuilder.append(msg+getString(R.string.calculation_disclaimer));
        SweetAlertDialog alert = new SweetAlertDialog(getContext())
                .setTitleText(getString(R.string.average_weight))
                .setContentText(warningBuilder.toString());
        alert.show();
    }

    /**
     * Shows a fixed Kaup index explanation taken from string resources.
     */
    @OnClick(R.id.bmiTextView) public void bmiTextView() {
        SweetAlertDialog alert = new SweetAlertDialog(getContext())
                .setTitleText(getString(R.string.kaup_index))
                .setContentText(getString(R.string.kaup_description));
        alert.show();

    }

    /**
     * dayOfMonth is ignored: the window is built from the chosen year with month and month-1
     * passed to convertIntToDateString.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        weightModel = null;

        today = DeviceInfo.convertIntToDateString(year,month);
        dateAgo = DeviceInfo.convertIntToDateString(year,month-1);

        parseData();

    }

    /**
     * Returns 0 for a null or empty list; otherwise the sum divided by the size as a double, e.g.
     * 10, 12, 14 gives 36 / 3 = 12.0.
     */
    public static double average(List<WeightModelTitle> list) {
        double result = 0;
        if( list==null || list.isEmpty() ) {
            return result;
        }
        long sum = 0;
        int size = list.size();
        for(int i = 0; i < size; i++) {
            WeightModelTitle weight = list.get(i);
            sum += weight.getWeight();
        }
        result = sum / (double)size;

        return result;
    }




}
