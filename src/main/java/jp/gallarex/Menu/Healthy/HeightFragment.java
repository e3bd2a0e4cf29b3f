/*
 * Shows height records for the id from DeviceInfo.getChildId() over a date range, as a line chart
 * with a footer for the latest value. Each range change (first load, the two preset buttons or a
 * picked month) clears heightModel, sets today and dateAgo, and calls parseData, which fetches
 * asynchronously. On a non-empty response the callback stores the model and its size, then calls
 * setFooterData before setCharView, because the chart's first line reads avgHeight computed there.
 * The chart draws a hidden average line and the readings, with the visible window pinned around
 * the average, and tapping a point shows that reading.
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
import jp.gallarex.API.HealthModel.HeightModel;
import jp.gallarex.API.HealthModel.HeightModelTitle;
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
 * Implements OnDateSetListener so MonthYearPickerDialog can report a picked month back through
 * onDateSet.
 */
public class HeightFragment extends BaseFragment implements  DatePickerDialog.OnDateSetListener{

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
    @BindView(R.id.heightTextView)
    TextView heightTextView;
    @BindView(R.id.avgTextView)
    TextView avgTextView;

    /**
     * 取得した身長データ
     */
    private HeightModel heightModel;

    /**
     * Two series: index 0 is the average line and index 1 the readings; the switch statements in
     * setCharView handle only these two indices.
     */
    private int numberOfLines = 2;
    /**
     * Count of readings in heightModel, set from the response list size. It bounds the point loops
     * and sets the viewport's right edge, so it must match the list being indexed.
     */
    private int numberOfHeight = 0;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean hasLabelForSelected = false;

    /**
     * Mean of the loaded heights, written by setFooterData and read by setCharView for every point
     * of the average line.
     */
    private double avgHeight;

    /**
     * Range end and start as strings (yyyy-MM-dd here, or DeviceInfo.convertIntToDateString output
     * from onDateSet), converted to longs when the request is built.
     */
    private String today;
    private String dateAgo;

    public static HeightFragment newInstance() {
        return new HeightFragment();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tall_fragment, container, false);
        ButterKnife.bind(this, view);

        circleView01.setColor(R.color.BASE_PASTLEBLUE);
        circleView02.setColor(R.color.BASE_PASTLEBLUE);
        circleView03.setColor(R.color.BASE_PASTLEBLUE);

        // The default range is the 90 days up to today, the same as button01.
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -90);

        reloadData();

        return view;
    }

    private void reloadData() {

        // Clearing heightModel first makes ValueTouchListener ignore taps until the new response
        // arrives; an empty or failed response leaves it null.
        heightModel = null;
        parseData();
    }

    /**
     * Builds both series from heightModel over numberOfHeight points, so it needs a non-empty
     * heightModel and a current avgHeight. X values are list indices, so point j is reading j.
     */
    private void setCharView() {
        final List<Line> lines = new ArrayList<Line>();
        final List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();

            for (int j= 0; j < numberOfHeight; ++j) {

                switch (i) {
                    case 0:
                        values.add(new PointValue(j, Float.valueOf(String.valueOf(avgHeight+""))));
                        break;
                    case 1:
                        HeightModelTitle h = heightModel.getList().get(j);
                        values.add(new PointValue(j, h.getHeight()));
                        // Axis labels are collected only in the readings pass, giving exactly one
                        // label per index, made from that reading's date.
                        axisValues.add(new AxisValue(j)
                                .setLabel(DeviceInfo.convertLongtoShortDate(h.getDate())));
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
                        // The average line is drawn transparent and without points, so it does not
                        // show on the chart.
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
            Axis axisXBottom = new Axis(axisValues);
            axisXBottom.setTextColor(getResources().getColor(R.color.white));
            axisXBottom.setTextSize(8);
            if (hasAxesNames) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            // Only the bottom axis, which carries the date labels, is attached to the chart data.
            data.setAxisXBottom(axisXBottom);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(data);
        // Taps go to ValueTouchListener, which maps the point index back to heightModel.
        chart.setOnValueTouchListener(new ValueTouchListener());
        chart.setInteractive(true);
        chart.setValueSelectionEnabled(false);

        // Runs last so the window is set after the new data has replaced the old.
        resetViewport();
    }

    private void resetChart() {
        numberOfLines = 2;
        numberOfHeight = 0;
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
     * 平均値の上下10を表示範囲にする
     */
    private void resetViewport() {

        // Automatic viewport calculation is turned off first; otherwise the chart would recompute
        // its window from the data and drop the range set below.
        chart.setViewportCalculationEnabled(false);

        final Viewport v = new Viewport(chart.getMaximumViewport());
        // The average is truncated to int before the 10-unit margin, e.g. 98.7 gives 98, so the
        // window runs from 88 to 108. heightModel must be non-null here.
        int ave = (int) average(heightModel.getList());
        v.top = ave + 10;
        v.bottom = ave - 10;
        // X spans every index, e.g. 5 readings give 0 to 4; a single reading gives a zero-width
        // range.
        v.right = numberOfHeight - 1;
        v.left = 0;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

    @OnClick(R.id.button01)
    public void button01() {

        // Shows only this button's indicator, then reloads the last 90 days.
        circleView01.setVisibility(View.VISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        heightModel = null;
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -90);
        parseData();

    }

    @OnClick(R.id.button02)
    public void button02() {

        // Same as button01, but with a 365-day range.
        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.VISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        heightModel = null;
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -365);
        parseData();

    }

    @OnClick(R.id.button03)
    public void button03() {

        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.VISIBLE);

        // Only opens the picker; data is refetched in onDateSet once a month is chosen, and the
        // current chart stays until then.
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        pd.setListener(this);
        pd.show(getFragmentManager(), "MonthYearPickerDialog");

    }

    @OnClick(R.id.heightTextView)
    public void heightTextView() {

        StringBuilder sb = new StringBuilder(100);

        // Lists ages 0 to 5 inclusive, each using the "cm" entry of the map from
        // KidsHeightMale.ageGrowAvg, then adds the disclaimer and shows it all in one dialog.
        for (int i = 0; i <= 5; i++) {

            HashMap<String, String> h = KidsHeightMale.ageGrowAvg(i);

            String b = getString(R.string.age_average_height, i, h.get("cm"));

            sb.append(b);
            sb.append("\n");

        }

        sb.append("\n\n" + getString(R.string.calculation_disclaimer));

        new SweetAlertDialog(getContext())
                .setTitleText(getString(R.string.average_height))
                .setContentText(sb.toString())
                .show();

    }

    @OnClick(R.id.avgTextView)
    public void avgTextView() {

        StringBuilder sb = new StringBuilder(100);

        // Same layout as heightTextView, but with the "cm" entries from
        // KidsHeightMale.ageGrowDeviation.
        for (int i = 0; i <= 5; i++) {

            HashMap<String, String> h = KidsHeightMale.ageGrowDeviation(i);

            String b = getString(R.string.age_deviation_height, i, h.get("cm"));

            sb.append(b);
            sb.append("\n");

        }

        sb.append("\n\n" + getString(R.string.calculation_disclaimer));

        new SweetAlertDialog(getContext())
                .setTitleText(getString(R.string.height_deviation))
                .setContentText(sb.toString())
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picked day is ignored: the range runs from the string for the month before to the
        // string for the picked month, both built by DeviceInfo.convertIntToDateString.
        heightModel = null;
        today = DeviceInfo.convertIntToDateString(year, month);
        dateAgo = DeviceInfo.convertIntToDateString(year, month - 1);
        parseData();
    }

    /**
     * pointIndex is used directly as a list index, which holds because both lines have one point
     * per reading at x equal to its index.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {

            // heightModel is null while a reload is pending, or after an empty or failed one.
            if (heightModel == null) {
                return;
            }
            HeightModelTitle h = heightModel.getList().get(pointIndex);
            // The height is shown here as the plain string of the value, unlike the one-decimal
            // text set by setFooterData.
            heightTextView.setText("" + h.getHeight());

            Toast.makeText(getActivity(), DeviceInfo.convertLongtoDateAndDay(h.getDate()), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onValueDeselected() {
            //NOP
        }

    }

    /**
     * 平均値算出
     */
    public static double average(List marks) {

        // Returns 0 for a null or empty list, which also avoids dividing by zero. Each element is
        // cast to HeightModelTitle, so the list must hold only those.
        if (marks == null || marks.isEmpty()) {
            return 0;
        }

        long sum = 0;
        int count = marks.size();

        for (int i = 0; i < count; i++) {

            final HeightModelTitle h = (HeightModelTitle) marks.get(i);
            sum += h.getHeight();

        }

        // Dividing as double keeps the fraction, e.g. a sum of 295 over 3 readings gives 98.333...
        return sum / (double) count;

    }

    /**
     * データ取得
     */
    private void parseData() {
        // The loading indicator is stopped in both callbacks.
        startLoading();
        // The dates go out as longs converted from the today and dateAgo strings, and the child id
        // string is parsed as an int.
        Call<HeightModel> req = Client.API.heightData(Integer.parseInt(DeviceInfo.getChildId()),
                DeviceInfo.convertStringToLong(dateAgo),
                DeviceInfo.convertStringToLong(today),"");
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so the views can be changed there.
        req.enqueue(new Callback<HeightModel>() {
            @Override
            public void onResponse(Call<HeightModel> call, Response<HeightModel> response) {
                stopLoading();

                try {
                    // A null body or list throws inside the try and is shown as no data, the same
                    // as an empty list.
                    if (response.body().getList().size() > 0) {
                        heightModel = response.body();
                        numberOfHeight = heightModel.getList().size();
                        chart.setVisibility(View.VISIBLE);
                        noDataTextView.setVisibility(View.GONE);
                        // setFooterData must come before setCharView because it computes
                        // avgHeight.
                        setFooterData();
                        setCharView();
                    } else {
                        chart.setVisibility(View.INVISIBLE);
                        noDataTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    chart.setVisibility(View.INVISIBLE);
                    noDataTextView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<HeightModel> call, Throwable t) {
                stopLoading();
                chart.setVisibility(View.INVISIBLE);
                noDataTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * フッターデータ設定
     */
    private void setFooterData() {

        // The footer shows the last reading in the list, formatted to one decimal, e.g. 98.46
        // becomes 98.5.
        HeightModelTitle h = heightModel.getList().get(heightModel.getList().size() - 1);
        float height = h.getHeight();
        heightTextView.setText("" + String.format("%.1f", height));

        avgHeight = HeightFragment.average(heightModel.getList());

    }

}
