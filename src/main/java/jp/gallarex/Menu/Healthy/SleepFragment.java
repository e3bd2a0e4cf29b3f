/*
 * Shows a chart of sleep entries for a selected date range and the details of one entry.
 * onCreateView binds the views, sets a default range of today and seven days back, and calls
 * parseData. parseData fetches a SleepModel asynchronously and either builds the column chart
 * through setCharView and initData or shows the no-data state. The three range buttons and the
 * month picker each reset sleepModel, set the today and dateAgo strings, then call parseData
 * again. Tapping a column shows that entry's sleep time, awake time and hours.
 */
package jp.gallarex.Menu.Healthy;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.SleepListModel;
import jp.gallarex.API.HealthModel.SleepModel;
import jp.gallarex.API.HealthModel.SleepTitleModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.MonthYearPickerDialog;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 健康:睡眠
 */
public class SleepFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.chartColumn)
    ColumnChartView chartColumn;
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
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;
    @BindView(R.id.noDataTextView)
    TextView noDataTextView;

    @BindView(R.id.sleepTextView)
    TextView sleepTextView;

    @BindView(R.id.awakeTextView)
    TextView awakeTextView;

    @BindView(R.id.hoursTextView)
    TextView hoursTextView;
    @BindView(R.id.sleepAmPm)
    TextView sleepAmPm;
    @BindView(R.id.awakeAmPm)
    TextView awakeAmPm;

    // 表示期間
    private String today;
    /**
     * The two range bounds, formatted as "yyyy-MM-dd" strings; parseData converts both to long
     * values for the request.
     */
    private String dateAgo;

    /**
     * Passed as the second argument to EditHealthListActivity.createIntent when a new record is
     * added.
     */
    private static final int DEFAULT_DATA = 0;
    /**
     * Chart display switches; as set here, the chart gets axes, but no axis names and no value
     * labels.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = false;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;

    /**
     * The chart data built by initData; it is replaced on each successful load that has at least
     * one entry.
     */
    private ColumnChartData data;

    /**
     * Holds the latest response; it is set to null when a new range is chosen, so the touch
     * listener ignores taps until the next response arrives.
     */
    private SleepModel sleepModel;

    public static SleepFragment newInstance() {
        SleepFragment fragment = new SleepFragment();
        return fragment;
    }

    public SleepFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_sleep_fragment, container, false);
        // Binding must run before any @BindView field is read, or those fields are still null.
        ButterKnife.bind(this, view);

        circleView01.setColor(R.color.BASE_PASTLEBLUE);
        circleView02.setColor(R.color.BASE_PASTLEBLUE);
        circleView03.setColor(R.color.BASE_PASTLEBLUE);

        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -7);

        // Only guardians can see the add button; for others it is hidden but still keeps its space
        // in the layout.
        if (!DeviceInfo.isGuardian()) {
            btnAddNew.setVisibility(View.INVISIBLE);
        }
        parseData();

        return view;
    }

    // 睡眠データの取得
    private void parseData() {

        startLoading();

        // The child id must be a numeric string, or Integer.parseInt throws before the request is
        // sent; the range runs from dateAgo to today.
        Call<SleepModel> call = Client.API.sleepData(Integer.parseInt(DeviceInfo.getChildId()), DeviceInfo.convertStringToLong(dateAgo), DeviceInfo.convertStringToLong(today), "");
        call.enqueue(new retrofit2.Callback<SleepModel>() {
            @Override
            public void onResponse(Call<SleepModel> call, Response<SleepModel> response) {
                // The loading indicator is stopped first, so it goes away even if building the
                // chart throws.
                stopLoading();
                try {
                    // A null body or null list throws here, and the catch below shows the no-data
                    // state.
                    sleepModel = response.body();
                    if (sleepModel.getSleepTitleModel().size() > 0) {

                        chartColumn.setVisibility(View.VISIBLE);
                        noDataTextView.setVisibility(View.GONE);
                        setCharView();
                    } else {
                        chartColumn.setVisibility(View.INVISIBLE);
                        noDataTextView.setVisibility(View.VISIBLE);
                        sleepTextView.setText("-");
                        awakeTextView.setText("-");
                        hoursTextView.setText("-");
                    }
                } catch (Exception e) {
                    chartColumn.setVisibility(View.INVISIBLE);
                    noDataTextView.setVisibility(View.VISIBLE);
                    sleepTextView.setText("-");
                    awakeTextView.setText("-");
                    hoursTextView.setText("-");
                }
            }

            @Override
            public void onFailure(Call<SleepModel> call, Throwable t) {
                // On a network failure only the loader stops, so the chart and texts keep whatever
                // they showed before.
                stopLoading();
            }
        });
    }

    private void setCharView() {
        this.initData();
        chartColumn.setOnValueTouchListener(new ValueTouchListener());
    }


    /**
     * カラーコード透明度セット
     */
    public static int getColorWithAlpha(int color, float alpha) {
        // Scales only the alpha channel and keeps the RGB values; for example Color.WHITE has
        // alpha 255, so alpha 0.5 gives round(127.5)=128 and alpha 0.8 gives 204.
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    private void initData() {

        // Each SleepTitleModel becomes one column at the same index, which lets the touch listener
        // map a columnIndex straight back to the list.
        int numColumns = sleepModel.getSleepTitleModel().size();

        // One subcolumn per day
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        for (int i = 0; i < numColumns; ++i) {

            SleepTitleModel titleModel = sleepModel.getSleepTitleModel().get(i);

            values = new ArrayList<SubcolumnValue>();
            // An entry whose sleep is 0 or less still adds a column, but with no value and no axis
            // label, so the column positions stay aligned with the list.
            if (titleModel.getSleep() > 0) {
                axisValues.add(new AxisValue(i).setLabel(DeviceInfo.convertLongtoShortDate(titleModel.getDate())));
                // With fewer than seven entries the bars alternate between alpha 0.5 and 0.8.
                // Otherwise the alpha rises with the index; for example, with 8 entries the step
                // is 1.05/8=0.13125, so bar 0 is fully transparent and bar 7 gets 0.91875, which
                // is about 234.
                if (numColumns < 7) {
                    float amount = titleModel.getSleep();
                    float increasePercent = i % 2 == 0 ? 0.5f : 0.8f;
                    int col = getColorWithAlpha(Color.WHITE, increasePercent);
                    values.add(new SubcolumnValue(amount, col));
                } else {
                    float amount = titleModel.getSleep();
                    float increasePercent = 1.05f / numColumns;
                    int col = getColorWithAlpha(Color.WHITE, (i) * increasePercent);
                    values.add(new SubcolumnValue(amount, col));
                }
            }
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(false);
            // Only this labeled axis is attached, as the bottom axis; no left axis is set in this
            // branch.
            Axis axis = new Axis(axisValues);
            axis.setTextColor(Color.WHITE);
            axis.setTextSize(8);

            if (hasAxesNames) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            this.data.setAxisXBottom(axis);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        chartColumn.setColumnChartData(data);
        // The text fields are filled from the last entry once the chart is in place.
        setLastData();
    }

    /**
     * 最新のデータを表示
     */
    private void setLastData() {
        // Reads the last entry and its first getSleepList item. An empty getSleepList shows "-" in
        // the text fields and leaves the chart visible.
        SleepTitleModel titleModel = sleepModel.getSleepTitleModel().get(sleepModel.getSleepTitleModel().size() - 1);
        if (titleModel.getSleepList().isEmpty()) {
            sleepTextView.setText("-");
            awakeTextView.setText("-");
            hoursTextView.setText("-");
            return;
        }
        SleepListModel listModel = titleModel.getSleepList().get(0);

        // Integer division truncates; for example, 450 gives 7.
        int hour = titleModel.getSleep() / 60;

        sleepTextView.setText(DeviceInfo.convertLongTimeNoAmPm(listModel.getSleepTime()));
        sleepAmPm.setText(DeviceInfo.convertLongAmPm(listModel.getSleepTime()));
        awakeTextView.setText(DeviceInfo.convertLongTimeNoAmPm(listModel.getAwakeTime()));
        awakeAmPm.setText(DeviceInfo.convertLongAmPm(listModel.getAwakeTime()));
        hoursTextView.setText(Integer.toString(hour));
    }

    /**
     * 1週間
     */
    @OnClick(R.id.button01)
    public void button01() {
        circleView01.setVisibility(View.VISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        // Setting sleepModel to null stops column taps from reading the old data while the new
        // request is in progress.
        sleepModel = null;
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -7);
        parseData();
    }

    /**
     * 1ヶ月
     */
    @OnClick(R.id.button02)
    public void button02() {
        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.VISIBLE);
        circleView03.setVisibility(View.INVISIBLE);

        sleepModel = null;
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        // Same as button01, but the range starts 31 days before today.
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -31);
        parseData();
    }

    /**
     * 年月選択
     */
    @OnClick(R.id.button03)
    public void button03() {
        // The highlight moves at once, before a month is chosen; the new range is set only in
        // onDateSet.
        circleView01.setVisibility(View.INVISIBLE);
        circleView02.setVisibility(View.INVISIBLE);
        circleView03.setVisibility(View.VISIBLE);

        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        // The fragment itself receives the chosen value through onDateSet.
        pd.setListener(this);
        pd.show(getFragmentManager(), "MonthYearPickerDialog");
    }

    /**
     * データ追加を押す
     */
    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        // Returns without opening the editor when checkIsDummy is true for this context.
        if (DeviceInfo.checkIsDummy(getContext())) {
            return;
        }
        Intent intent = EditHealthListActivity.createIntent(getContext(), DEFAULT_DATA);
        startActivity(intent);
    }

    //年月を選択
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        sleepModel = null;
        // The day argument is not used; the range goes from the month before the chosen one up to
        // the chosen year and month, as converted by DeviceInfo.convertIntToDateString.
        today = DeviceInfo.convertIntToDateString(year, month);
        dateAgo = DeviceInfo.convertIntToDateString(year, month - 1);
        parseData();
    }

    /**
     * グラフ選択
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // sleepModel is null between a range change and the next response.
            if (sleepModel == null) {
                return;
            }
            // columnIndex matches the list index because initData creates one column for each
            // entry, in the same order.
            SleepTitleModel titleModel = sleepModel.getSleepTitleModel().get(columnIndex);
            // Only the first record of the entry is shown, in the same way as setLastData.
            SleepListModel listModel = titleModel.getSleepList().get(0);

            int hour = titleModel.getSleep() / 60;

            sleepTextView.setText(DeviceInfo.convertLongTimeNoAmPm(listModel.getSleepTime()));
            sleepAmPm.setText(DeviceInfo.convertLongAmPm(listModel.getSleepTime()));
            awakeTextView.setText(DeviceInfo.convertLongTimeNoAmPm(listModel.getAwakeTime()));
            awakeAmPm.setText(DeviceInfo.convertLongAmPm(listModel.getAwakeTime()));
            hoursTextView.setText(Integer.toString(hour));


            // Shows the tapped entry's date as a short toast.
            Toast.makeText(getActivity(), DeviceInfo.convertLongtoDateAndDay(titleModel.getDate()), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }

    }
}
