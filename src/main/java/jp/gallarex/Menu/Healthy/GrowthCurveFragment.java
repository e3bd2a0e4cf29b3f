/*
 * Plots a child's measurements against reference curves in two modes, which the change button
 * switches between: height and weight by age, or weight by height. Each mode has a base chart of
 * reference data and a line chart of the measured points, backed by Entry lists held in fields. A
 * reload clears the lists, pushes them into the charts, applies the current mode's axis settings,
 * and then requests data from Client.API. The response callback refills the same lists and draws
 * again. The draw methods build datasets on first use and afterwards only swap values by dataset
 * index, so the order of lists in their two branches must stay matched.
 */
package jp.gallarex.Menu.Healthy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.GrowthCurveModel;
import jp.gallarex.API.HealthModel.GrowthCurveModelTitle;
import jp.gallarex.API.HealthModel.HeightWeightCurveModel;
import jp.gallarex.API.HealthModel.HeightWeightCurveModelTitle;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrowthCurveFragment extends BaseFragment {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.graph_title)
    TextView graphTitleTextView;

    @BindView(R.id.growth_line_chart)
    LineChart growthLineChart;
    @BindView(R.id.growth_base_chart)
    LineChart growthBaseChart;
    @BindView(R.id.height_line_chart)
    LineChart heightLineChart;
    @BindView(R.id.height_base_chart)
    LineChart heightBaseChart;
    /**
     * Axis caption labels; axisText3 is rewritten by the years and months taps to name the x unit.
     */
    @BindView(R.id.graph_axis1)
    TextView axisText1;
    @BindView(R.id.graph_axis2)
    TextView axisText2;
    @BindView(R.id.graph_axis3)
    TextView axisText3;
    @BindView(R.id.graph_axis4)
    TextView axisText4;
    @BindView(R.id.graph_axis5)
    TextView axisText5;

    @BindView(R.id.growth_curve_layout)
    RelativeLayout growthLayout;
    @BindView(R.id.height_curve_layout)
    RelativeLayout heightWeightLayout;
    @BindView(R.id.change_btn)
    Button changeBtn;
    @BindView(R.id.years_text)
    TextView yearsText;
    @BindView(R.id.months_text)
    TextView monthsText;

    /**
     * Selects which layout pair is visible and which axis ranges setupChartProperty applies. The
     * change button flips it, and it starts in growth-curve mode.
     */
    private boolean isGrowthCurveMode = true;
    /**
     * Chooses the MONTHLY or YEARLY query and the growth x-axis span (0 to 24 versus 0 to 6). It
     * starts false, so the yearly view loads first.
     */
    private boolean isMonthlyView = false;

    /**
     * Lists for the growth charts, replaced with empty lists by initGrowthDataSet on each reload
     * and filled in the response callback. Each Entry has x as the parsed age and y as a band
     * limit or the measured value.
     */
    private ArrayList<Entry> growthHeightUpperAvgArr;
    private ArrayList<Entry> growthHeightBelowAverageArr;
    private ArrayList<Entry> growthWeightUpperAverageArr;
    private ArrayList<Entry> growthWeightBelowAverageArr;
    private ArrayList<Entry> growthHeightArr;
    private ArrayList<Entry> growthWeightArr;
    private GrowthCurveModel growthCurveModel;

    /**
     * Lists for the weight-by-height base chart, one per reference line, each Entry using
     * getHeightPoint as x.
     */
    private ArrayList<Entry> heightThirtyPerUpArr;
    private ArrayList<Entry> heightTwentyPerUpArr ;
    private ArrayList<Entry> heightFifteenPerUpArr ;
    private ArrayList<Entry> heightNormalArr ;
    private ArrayList<Entry> heightFifteenPerDownArr ;
    private ArrayList<Entry> heightTwentyPerDownArr ;

    /**
     * Measured weight-by-height points and the last response that supplied them.
     */
    private ArrayList<Entry> heightWeightArr ;
    private HeightWeightCurveModel heightWeightCurveModel;

    public static GrowthCurveFragment newInstance() {
        return new GrowthCurveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before any view field is touched, because every following line
        // reads a @BindView field.
        View view = inflater.inflate(R.layout.fragment_growth_curve, container, false);
        ButterKnife.bind(this, view);
        growthLayout.setVisibility(isGrowthCurveMode ? View.VISIBLE : View.INVISIBLE);
        heightWeightLayout.setVisibility(isGrowthCurveMode ? View.INVISIBLE : View.VISIBLE);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the reload that showGraphByMode starts; the years and months taps
                // do the same before their reloads.
                pDialog = null;
                // Flips the mode; showGraphByMode then swaps layouts, title and button text and
                // fetches data for the new mode, so each switch makes a fresh request.
                if(isGrowthCurveMode) isGrowthCurveMode = false;
                else isGrowthCurveMode = true;
                showGraphByMode();
            }
        });

        // The selected unit is shown at full opacity and the other at 0.4; with isMonthlyView
        // false at start, years is the bright one.
        yearsText.setAlpha(isMonthlyView ? 0.4f : 1f);
        monthsText.setAlpha(isMonthlyView ? 1f : 0.4f);
        // Underlined copies of the two labels. On each tap the selected label gets its underlined
        // copy and the other is reset to the plain string resource, so only one is underlined at a
        // time. At start only yearsText receives its copy.
        final SpannableString yearsStr = new SpannableString(getString(R.string.growth_years));
        final SpannableString monthsStr = new SpannableString(getString(R.string.growth_months));
        yearsStr.setSpan(new UnderlineSpan(), 0, yearsStr.length(), 0);
        yearsText.setText(yearsStr);
        monthsStr.setSpan(new UnderlineSpan(), 0, monthsStr.length(), 0);
        // Switches to the yearly view: restyles both labels, names the age axis and reloads, and
        // the reload's setupChartProperty call sets the x-axis maximum back to 6.
        yearsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = null;
                isMonthlyView = false;
                yearsText.setAlpha(isMonthlyView ? 0.4f : 1f);
                monthsText.setAlpha(isMonthlyView ? 1f : 0.4f);
                yearsText.setText(yearsStr);
                monthsText.setText(R.string.growth_months);
                axisText3.setText(R.string.growth_age_axis);
                parseGrowthCurveData();
            }
        });
        // Switches to the monthly view, the mirror of the years handler; the reload sets the
        // x-axis maximum to 24.
        monthsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = null;
                isMonthlyView = true;
                yearsText.setAlpha(isMonthlyView ? 0.4f : 1f);
                monthsText.setAlpha(isMonthlyView ? 1f : 0.4f);
                yearsText.setText(R.string.growth_years);
                monthsText.setText(monthsStr);
                axisText3.setText(R.string.growth_month_axis);
                parseGrowthCurveData();
            }
        });
        // Draws and fetches for the starting mode. The listeners above are already attached, and
        // the reload disables them until the request ends.
        showGraphByMode();

        return view;
    }

    /**
     * Sets the title, the button text and the layout visibility for the current mode, then reloads
     * that mode's data. The years and months labels are hidden in weight-by-height mode because
     * isMonthlyView only affects the growth query and axis.
     */
    private void showGraphByMode() {
        if (isGrowthCurveMode) {
            graphTitleTextView.setText(R.string.growth_curve);
            changeBtn.setText(R.string.growth_change_height);
            growthLayout.setVisibility(View.VISIBLE);
            heightWeightLayout.setVisibility(View.INVISIBLE);
            yearsText.setVisibility(View.VISIBLE);
            monthsText.setVisibility(View.VISIBLE);
            parseGrowthCurveData();
        } else {
            graphTitleTextView.setText(R.string.height_weight_curve);
            changeBtn.setText(R.string.growth_change_growth);
            growthLayout.setVisibility(View.INVISIBLE);
            heightWeightLayout.setVisibility(View.VISIBLE);
            yearsText.setVisibility(View.INVISIBLE);
            monthsText.setVisibility(View.INVISIBLE);
            parseHeightWeightCurveData();
        }
    }

    /**
     * Replaces the six growth lists with new empty ones, so a reload never appends to the points
     * from the previous request.
     */
    private void initGrowthDataSet() {
        growthHeightUpperAvgArr = new ArrayList<>();
        growthHeightBelowAverageArr = new ArrayList<>();
        growthWeightUpperAverageArr = new ArrayList<>();
        growthWeightBelowAverageArr = new ArrayList<>();
        growthHeightArr = new ArrayList<>();
        growthWeightArr = new ArrayList<>();
    }

    /**
     * Replaces the seven weight-by-height lists with empty ones, for the same reason as
     * initGrowthDataSet.
     */
    private void initHeightWeightDataSet() {
        heightThirtyPerUpArr = new ArrayList<>();
        heightTwentyPerUpArr = new ArrayList<>();
        heightFifteenPerUpArr = new ArrayList<>();
        heightNormalArr = new ArrayList<>();
        heightFifteenPerDownArr = new ArrayList<>();
        heightTwentyPerDownArr = new ArrayList<>();
        heightWeightArr = new ArrayList<>();
    }

    /**
     * Enables or disables the three controls that start a reload. It is called with false when a
     * request starts and with true when the request ends either way, so no second request can be
     * started through these controls while one is pending.
     */
    private void setLoadingMode(boolean enabled) {
        yearsText.setEnabled(enabled);
        monthsText.setEnabled(enabled);
        changeBtn.setEnabled(enabled);
    }

    /**
     * Reloads the growth charts. Before the request it pushes the empty lists into both charts,
     * which clears the previous curves at once, and it applies the axis settings. The callback
     * fills the same lists and draws again.
     */
    private void parseGrowthCurveData() {
        startLoading();
        setLoadingMode(false);

        initGrowthDataSet();
        // The first draw creates each chart's LineData when none exists; on later loads it swaps
        // in the freshly emptied lists.
        drawGrowthAverageChart();
        drawGrowthLineChart();
        setupChartProperty(growthBaseChart, true);
        setupChartProperty(growthLineChart, false);
        // The query unit follows the years and months selection. For example, months sends
        // "MONTHLY" and matches the 0 to 24 x axis set just above.
        String dateType = isMonthlyView ? "MONTHLY" : "YEARLY";
        // The child id is stored as a string and parsed here. The callback runs later, after this
        // method has returned.
        Client.API.getGrowthCurveData(Integer.parseInt(DeviceInfo.getChildId()), dateType).enqueue(new Callback<GrowthCurveModel>() {
            @Override
            public void onResponse(Call<GrowthCurveModel> call, Response<GrowthCurveModel> response) {
                try {
                    // A null body throws here and lands in the catch. An empty list skips the loop
                    // but still redraws the empty lists.
                    if(response.body().getList().size() != 0) {
                        growthCurveModel = response.body();
                        // Each row adds one point to each of the four band lists, all at x = age.
                        // For example, a row with age "2" and gethThird "80.0" becomes Entry(2,
                        // 80) in growthHeightBelowAverageArr.
                        for (GrowthCurveModelTitle title : growthCurveModel.getList()) {
                            growthHeightUpperAvgArr.add(new Entry(Float.parseFloat(title.getAge()), Float.parseFloat(title.gethNinetySeventh())));
                            growthHeightBelowAverageArr.add(new Entry(Float.parseFloat(title.getAge()), Float.parseFloat(title.gethThird())));
                            growthWeightUpperAverageArr.add(new Entry(Float.parseFloat(title.getAge()), Float.parseFloat(title.getwNinetySeventh())));
                            growthWeightBelowAverageArr.add(new Entry(Float.parseFloat(title.getAge()), Float.parseFloat(title.getwThird())));
                            // Rows without a measured height or weight still add band points but
                            // no measured point, so the measured lines can hold fewer points than
                            // the bands.
                            if(title.getHeight() != null)
                                growthHeightArr.add(new Entry(Float.parseFloat(title.getAge()), Float.parseFloat(title.getHeight())));
                            if (title.getWeight() != null)
                                growthWeightArr.add(new Entry(Float.parseFloat(title.getAge()), Float.parseFloat(title.getWeight())));
                        }
                    }
                    // Second draw, after the lists are filled; invalidate then repaints both
                    // charts.
                    drawGrowthAverageChart();
                    drawGrowthLineChart();
                    growthBaseChart.invalidate();
                    growthLineChart.invalidate();
                } catch (Exception e) {

                }

                // Reached after success and after any exception caught above, so the controls are
                // re-enabled even when a value fails to parse. A failure partway through the loop
                // keeps the rows already added but skips the redraw.
                stopLoading();
                setLoadingMode(true);
            }

            @Override
            public void onFailure(Call<GrowthCurveModel> call, Throwable t) {
                // On a network or conversion failure the charts keep the empty lists drawn before
                // the request.
                stopLoading();
                setLoadingMode(true);
            }
        });
    }

    /**
     * Same flow as parseGrowthCurveData, but for the weight-by-height pair and with a query that
     * takes no unit.
     */
    private void parseHeightWeightCurveData() {
        startLoading();
        setLoadingMode(false);

        initHeightWeightDataSet();
        drawHeightAverageChart();
        drawHeightLineChart();
        setupChartProperty(heightBaseChart, true);
        setupChartProperty(heightLineChart, false);
        // getData() is non-null here because the two draw calls above set LineData when none
        // existed. These calls recompute the data ranges for the emptied lists.
        heightBaseChart.getData().notifyDataChanged();
        heightLineChart.getData().notifyDataChanged();
        heightBaseChart.notifyDataSetChanged();
        heightLineChart.notifyDataSetChanged();

        Client.API.getHeightWeightCurveData(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HeightWeightCurveModel>() {
            @Override
            public void onResponse(Call<HeightWeightCurveModel> call, Response<HeightWeightCurveModel> response) {
                try {
                    if(response.body().getList().size() != 0) {
                        heightWeightCurveModel = response.body();
                        for (HeightWeightCurveModelTitle title : heightWeightCurveModel.getList()) {
                            // Each row gives one point per reference line, with x = getHeightPoint
                            // and y the matching weight value.
                            heightThirtyPerUpArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getwThirtyPerUp())));
                            heightTwentyPerUpArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getwTwentyPerUp())));
                            heightFifteenPerUpArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getwFifteenPerUp())));
                            heightNormalArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getwNormal())));
                            heightFifteenPerDownArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getwFifteenPerDown())));
                            heightTwentyPerDownArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getwTwentyPerDown())));
                            // A measured point is added only when both weight and age are present,
                            // although age itself is not plotted.
                            if (title.getWeight() != null && title.getAge() != null) {
                                heightWeightArr.add(new Entry(Float.parseFloat(title.getHeightPoint()), Float.parseFloat(title.getWeight())));
                            }
                        }
                    }
                    drawHeightAverageChart();
                    drawHeightLineChart();
                    heightBaseChart.invalidate();
                    heightLineChart.invalidate();
                } catch (Exception e) {

                }

                stopLoading();
                setLoadingMode(true);
            }

            @Override
            public void onFailure(Call<HeightWeightCurveModel> call, Throwable t) {
                stopLoading();
                setLoadingMode(true);
            }
        });

    }

    /**
     * Applies shared styling and the current mode's axis ranges. It runs on every reload because
     * the growth x range depends on isMonthlyView. Only the base chart gets a white background,
     * and only the line chart draws grid lines, since both the x-axis and left-axis grid flags are
     * set to !isBaseChart.
     */
    private void setupChartProperty(LineChart chart, boolean isBaseChart) {
        if (isBaseChart)
            chart.setBackgroundColor(Color.WHITE);
        // An alpha of 102 out of 255 is 40% opacity. The same gray is used for borders, grids and
        // axis lines, with alpha 150 for label text.
        chart.setBorderColor(Color.argb(102, 109, 109, 109));
        chart.setDrawBorders(true);
        chart.setDescription(null);
        chart.setNoDataText("");
        // Zoom, drag and scale are all off, so the user always sees the fixed axis ranges set
        // below.
        chart.setPinchZoom(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        if (isGrowthCurveMode) {
            // The growth x axis is the age value, 0 to 6 for years and 0 to 24 for months. The
            // weight-by-height x axis covers 70 to 120 on the height-point scale.
            xAxis.setAxisMaximum(isMonthlyView ? 24f : 6f);
            xAxis.setAxisMinimum(0f);
        } else {
            xAxis.setAxisMaximum(120f);
            xAxis.setAxisMinimum(70f);
        }
        // Set true here, then overridden by the !isBaseChart call below.
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(Color.argb(102, 109, 109, 109));
        xAxis.setAxisLineColor(Color.argb(102, 109, 109, 109));
        xAxis.setAxisLineWidth(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(!isBaseChart);
        xAxis.setTextColor(Color.argb(150, 109, 109, 109));
        xAxis.setTextSize(12f);

        YAxis axisLeft = chart.getAxisLeft();
        if (isGrowthCurveMode) {
            // Height on the left axis spans 0 to 150 in growth mode. Weight by height spans 0 to
            // 35, where granularity keeps the label step at 5 or more.
            axisLeft.setAxisMaximum(150f);
            axisLeft.setAxisMinimum(0f);
            axisLeft.setGranularity(10f);
            axisLeft.setLabelCount(14);
        } else {
            axisLeft.setAxisMaximum(35f);
            axisLeft.setAxisMinimum(0f);
            axisLeft.setGranularity(5f);
            axisLeft.setLabelCount(8);
        }
        axisLeft.setDrawGridLines(!isBaseChart);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setGridColor(Color.argb(102, 109, 109, 109));
        axisLeft.setAxisLineColor(Color.argb(102, 109, 109, 109));
        axisLeft.setAxisLineWidth(0f);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setTextColor(Color.argb(150, 109, 109, 109));
        axisLeft.setTextSize(12f);
        axisLeft.setXOffset(7f);


        YAxis axisRight = chart.getAxisRight();
        if (isGrowthCurveMode) {
            // The right axis, used by the weight datasets, tops out at 75, which is half the left
            // maximum. Both axes start at 0, so a weight of 30 sits at the same height as a
            // left-axis value of 60 (30/75 = 60/150 = 0.4).
            axisRight.setAxisMaximum(75f);
            axisRight.setAxisMinimum(0f);
            axisRight.setLabelCount(15);
            axisRight.setDrawGridLines(!isBaseChart);
            axisRight.enableGridDashedLine(10f, 10f, 0f);
            axisRight.setGridColor(Color.argb(102, 109, 109, 109));
            axisRight.setAxisLineColor(Color.argb(102, 109, 109, 109));
            axisRight.setAxisLineWidth(0f);
            axisRight.setDrawZeroLine(false);
            axisRight.setTextColor(Color.argb(150, 109, 109, 109));
            axisRight.setTextSize(12f);
            axisRight.setXOffset(7f);
            axisRight.setDrawGridLinesBehindData(true);
        } else {
            // Every weight-by-height dataset depends on the left axis, so the right axis is
            // hidden.
            axisRight.setEnabled(false);
        }
    }

    /**
     * Builds or refreshes the growth reference bands, which come from overlapping fills drawn in
     * dataset order. Set 0 fills translucent blue from the lower height line up to the top of the
     * left axis. Set 1 fills opaque white from the upper height line upward, hiding the blue above
     * it. Set 2 fills translucent pink from the upper weight line down to the axis minimum. Set 3
     * fills opaque white from the lower weight line downward, covering earlier fills below it.
     */
    private void drawGrowthAverageChart() {
        // Later loads take this branch and replace values by index, so indexes 0 to 3 must match
        // the order in which the else branch adds the sets.
        if (growthBaseChart.getData() != null &&
                growthBaseChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)growthBaseChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet)growthBaseChart.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet)growthBaseChart.getData().getDataSetByIndex(2);
            LineDataSet set4 = (LineDataSet)growthBaseChart.getData().getDataSetByIndex(3);
            set1.setValues(growthHeightBelowAverageArr);
            set2.setValues(growthHeightUpperAvgArr);
            set3.setValues(growthWeightUpperAverageArr);
            set4.setValues(growthWeightBelowAverageArr);
            growthBaseChart.getData().notifyDataChanged();
            growthBaseChart.notifyDataSetChanged();
        } else {
            LineDataSet baseChart1 = new LineDataSet(growthHeightBelowAverageArr, "");
            baseChart1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            baseChart1.setCubicIntensity(0.1f);
            baseChart1.setLineWidth(3f);
            baseChart1.setAxisDependency(YAxis.AxisDependency.LEFT);
            baseChart1.setDrawCircles(false);
            baseChart1.setCircleRadius(3f);
            baseChart1.setFillAlpha(25);
            baseChart1.setDrawFilled(true);
            baseChart1.setColor(Color.WHITE);
            baseChart1.setFillColor(Color.argb(25, 15, 159, 255));
            baseChart1.setHighlightEnabled(false);
            baseChart1.setDrawCircleHole(false);
            // The fill boundary is read from the left axis at draw time, so it follows the
            // setAxisMaximum value from setupChartProperty (150 in growth mode).
            baseChart1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return growthBaseChart.getAxisLeft().getAxisMaximum();
                }
            });

            final LineDataSet baseChart2 = new LineDataSet(growthHeightUpperAvgArr, "");
            baseChart2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            baseChart2.setCubicIntensity(0.1f);
            baseChart2.setLineWidth(0f);
            baseChart2.setAxisDependency(YAxis.AxisDependency.LEFT);
            baseChart2.setDrawCircles(false);
            baseChart2.setCircleRadius(3f);
            baseChart2.setFillAlpha(255);
            baseChart2.setDrawFilled(true);
            // A transparent line (alpha 0) of zero width leaves only this set's fill visible.
            baseChart2.setColor(Color.argb(0, 15, 159, 255));
            baseChart2.setFillColor(Color.WHITE);
            baseChart2.setDrawCircleHole(false);
            baseChart2.setHighlightEnabled(false);
            baseChart2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return growthBaseChart.getAxisLeft().getAxisMaximum();
                }
            });

            LineDataSet baseChart3 = new LineDataSet(growthWeightUpperAverageArr, "");
            baseChart3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            baseChart3.setCubicIntensity(0.1f);
            baseChart3.setLineWidth(0f);
            baseChart3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            baseChart3.setDrawCircles(false);
            baseChart3.setCircleRadius(3f);
            baseChart3.setFillAlpha(25);
            baseChart3.setDrawFilled(true);
            baseChart3.setColor(Color.argb(0, 15, 159, 255));
            baseChart3.setFillColor(Color.argb(25, 255, 105, 149));
            baseChart3.setHighlightEnabled(false);
            baseChart3.setDrawCircleHole(false);
            // Fills down to the left axis minimum, which is 0 in growth mode, the same as the
            // right axis minimum.
            baseChart3.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return growthBaseChart.getAxisLeft().getAxisMinimum();
                }
            });

            LineDataSet baseChart4 = new LineDataSet(growthWeightBelowAverageArr, "");
            baseChart4.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            baseChart4.setCubicIntensity(0.1f);
            baseChart4.setLineWidth(0f);
            baseChart4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            baseChart4.setDrawCircles(false);
            baseChart4.setCircleRadius(3f);
            baseChart4.setFillAlpha(255);
            baseChart4.setDrawFilled(true);
            baseChart4.setColor(Color.WHITE);
            baseChart4.setFillColor(Color.WHITE);
            baseChart4.setDrawCircleHole(false);
            baseChart4.setHighlightEnabled(false);
            baseChart4.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return growthBaseChart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(baseChart1);
            dataSets.add(baseChart2);
            dataSets.add(baseChart3);
            dataSets.add(baseChart4);

            LineData baseLineData = new LineData(dataSets);
            // Point values are turned off for all four sets.
            baseLineData.setDrawValues(false);
            growthBaseChart.setData(baseLineData);
        }
    }

    /**
     * Draws measured height (blue, left axis) and weight (pink, right axis) as straight segments
     * with dots, in colours that match the band fills. Index 0 is height and index 1 is weight in
     * both branches.
     */
    private void drawGrowthLineChart() {
        if (growthLineChart.getData() != null &&
                growthLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)growthLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet)growthLineChart.getData().getDataSetByIndex(1);
            set1.setValues(growthHeightArr);
            set2.setValues(growthWeightArr);
            growthLineChart.getData().notifyDataChanged();
            growthLineChart.notifyDataSetChanged();
        } else {
            LineDataSet lineChart1 = new LineDataSet(growthHeightArr, "");
            lineChart1.setMode(LineDataSet.Mode.LINEAR);
            lineChart1.setLineWidth(2f);
            lineChart1.setColor(Color.rgb(15, 159, 255));
            lineChart1.setCircleColor(Color.rgb(15, 159, 255));
            lineChart1.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineChart1.setDrawCircles(true);
            lineChart1.setCircleRadius(2.5f);
            lineChart1.setHighlightEnabled(false);
            lineChart1.setDrawCircleHole(false);

            LineDataSet lineChart2 = new LineDataSet(growthWeightArr, "");
            lineChart2.setMode(LineDataSet.Mode.LINEAR);
            lineChart2.setLineWidth(2f);
            lineChart2.setColor(Color.rgb(255, 105, 149));
            lineChart2.setCircleColor(Color.rgb(255, 105, 149));
            lineChart2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineChart2.setDrawCircles(true);
            lineChart2.setCircleRadius(2.5f);
            lineChart2.setHighlightEnabled(false);
            lineChart2.setDrawCircleHole(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineChart1);
            dataSets.add(lineChart2);

            LineData lineData = new LineData(dataSets);
            lineData.setDrawValues(false);
            growthLineChart.setData(lineData);
        }
    }

    /**
     * Draws a single green line of measured weight by height on the left axis; later loads replace
     * the values of dataset 0.
     */
    private void drawHeightLineChart() {
        if (heightLineChart.getData() != null &&
                heightLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)heightLineChart.getData().getDataSetByIndex(0);
            set1.setValues(heightWeightArr);
            heightLineChart.getData().notifyDataChanged();
            heightLineChart.notifyDataSetChanged();
        } else {
            LineDataSet lineChart1 = new LineDataSet(heightWeightArr, "");
            lineChart1.setMode(LineDataSet.Mode.LINEAR);
            lineChart1.setLineWidth(2f);
            lineChart1.setColor(Color.rgb(103, 171, 91));
            lineChart1.setCircleColor(Color.rgb(103, 171, 91));
            lineChart1.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineChart1.setDrawCircles(true);
            lineChart1.setCircleRadius(2.5f);
            lineChart1.setHighlightEnabled(false);
            lineChart1.setDrawCircleHole(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineChart1);

            LineData lineData = new LineData(dataSets);
            lineData.setDrawValues(false);
            heightLineChart.setData(lineData);
        }
    }

    /**
     * Draws six gray reference lines for weight by height, with no fills. The update branch maps
     * set1 through set6 onto the lists in the same order the else branch adds them, so the two
     * branches must change together.
     */
    private void drawHeightAverageChart() {
        if (heightBaseChart.getData() != null &&
                heightBaseChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)heightBaseChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet)heightBaseChart.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet)heightBaseChart.getData().getDataSetByIndex(2);
            LineDataSet set4 = (LineDataSet)heightBaseChart.getData().getDataSetByIndex(3);
            LineDataSet set5 = (LineDataSet)heightBaseChart.getData().getDataSetByIndex(4);
            LineDataSet set6 = (LineDataSet)heightBaseChart.getData().getDataSetByIndex(5);
            set1.setValues(heightThirtyPerUpArr);
            set2.setValues(heightTwentyPerUpArr);
            set3.setValues(heightFifteenPerUpArr);
            set4.setValues(heightNormalArr);
            set5.setValues(heightFifteenPerDownArr);
            set6.setValues(heightTwentyPerDownArr);
            heightBaseChart.getData().notifyDataChanged();
            heightBaseChart.notifyDataSetChanged();
        } else {
            LineDataSet thirtyPerUp = new LineDataSet(heightThirtyPerUpArr, "");
            thirtyPerUp.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            thirtyPerUp.setCubicIntensity(0.1f);
            // The thirty-up, normal and twenty-down lines use width 1.8 and the other three use
            // width 1, so those three stand out.
            thirtyPerUp.setLineWidth(1.8f);
            thirtyPerUp.setAxisDependency(YAxis.AxisDependency.LEFT);
            thirtyPerUp.setColor(Color.argb(140, 109, 109, 109));
            thirtyPerUp.setDrawCircles(false);
            thirtyPerUp.setHighlightEnabled(false);
            thirtyPerUp.setDrawCircleHole(false);

            LineDataSet twentyPerUp = new LineDataSet(heightTwentyPerUpArr, "");
            twentyPerUp.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            twentyPerUp.setCubicIntensity(0.1f);
            twentyPerUp.setLineWidth(1f);
            twentyPerUp.setAxisDependency(YAxis.AxisDependency.LEFT);
            twentyPerUp.setColor(Color.argb(140, 109, 109, 109));
            twentyPerUp.setDrawCircles(false);
            twentyPerUp.setHighlightEnabled(false);
            twentyPerUp.setDrawCircleHole(false);

            LineDataSet fifteenPerUp = new LineDataSet(heightFifteenPerUpArr, "");
            fifteenPerUp.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            fifteenPerUp.setCubicIntensity(0.1f);
            fifteenPerUp.setLineWidth(1f);
            fifteenPerUp.setAxisDependency(YAxis.AxisDependency.LEFT);
            fifteenPerUp.setColor(Color.argb(140, 109, 109, 109));
            fifteenPerUp.setDrawCircles(false);
            fifteenPerUp.setHighlightEnabled(false);
            fifteenPerUp.setDrawCircleHole(false);

            LineDataSet normal = new LineDataSet(heightNormalArr, "");
            normal.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            normal.setCubicIntensity(0.1f);
            normal.setLineWidth(1.8f);
            normal.setAxisDependency(YAxis.AxisDependency.LEFT);
            normal.setColor(Color.argb(140, 109, 109, 109));
            normal.setDrawCircles(false);
            normal.setHighlightEnabled(false);
            normal.setDrawCircleHole(false);

            LineDataSet fifteenPerDown = new LineDataSet(heightFifteenPerDownArr, "");
            fifteenPerDown.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            fifteenPerDown.setCubicIntensity(0.1f);
            fifteenPerDown.setLineWidth(1f);
            fifteenPerDown.setAxisDependency(YAxis.AxisDependency.LEFT);
            fifteenPerDown.setColor(Color.argb(140, 109, 109, 109));
            fifteenPerDown.setDrawCircles(false);
            fifteenPerDown.setHighlightEnabled(false);
            fifteenPerDown.setDrawCircleHole(false);

            LineDataSet twentyPerDown = new LineDataSet(heightTwentyPerDownArr, "");
            twentyPerDown.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            twentyPerDown.setCubicIntensity(0.1f);
            twentyPerDown.setLineWidth(1.8f);
            twentyPerDown.setAxisDependency(YAxis.AxisDependency.LEFT);
            twentyPerDown.setColor(Color.argb(140, 109, 109, 109));
            twentyPerDown.setDrawCircles(false);
            twentyPerDown.setHighlightEnabled(false);
            twentyPerDown.setDrawCircleHole(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(thirtyPerUp);
            dataSets.add(twentyPerUp);
            dataSets.add(fifteenPerUp);
            dataSets.add(normal);
            dataSets.add(fifteenPerDown);
            dataSets.add(twentyPerDown);

            LineData lineData = new LineData(dataSets);
            lineData.setDrawValues(false);
            heightBaseChart.setData(lineData);
        }
    }
}
