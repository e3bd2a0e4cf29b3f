/*
 * Turns timestamped temperature readings into one chart point per day and draws them on the
 * LineChartView it is given, with an optional flat line at the average temperature.
 * setTemperatureData splits the readings into 24-hour buckets aligned to the range start and
 * records the index of each bucket's last reading. setAvgData stores the average, and setChartView
 * then plots each bucket's last reading and fixes the viewport. getTemperatureDayInfoAt reads the
 * same buckets back for the footer. resetData returns every field to its unset state, so the
 * expected order is reset, then data and average, then setChartView.
 */
package jp.gallarex.Menu.Healthy;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.TemperatureModel.TemperatureModel;
import jp.gallarex.API.TemperatureModel.TemperatureModelTitle;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.utils.DeviceInfo;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class TemperatureGraph extends BaseFragment {

    /**
     * These fixed style flags are applied to every line by getBaseLine.
     */
    private final boolean hasAxes = true;
    private final boolean hasAxesNames = true;
    private final boolean hasLines = true;
    private final boolean hasPoints = true;
    private final ValueShape shape = ValueShape.CIRCLE;
    private final boolean isFilled = false;
    private final boolean hasLabels = false;
    private final boolean isCubic = false;
    private final boolean hasLabelForSelected = false;
    private TemperatureModel temperatureModel;
    /**
     * 86,400,000 ms; the product fits in an int before it is widened to long.
     */
    private final long MILLISECONDS_IN_ONE_DAY = 24*60*60*1000;
    /**
     * For each day bucket, the list index of its last reading. Bucket k covers the indices from
     * entry k-1 plus one up to entry k.
     */
    private List<Integer> latestTempIndices;
    /**
     * -1 means no list has been set or the list was empty, and 0 means a null model was given;
     * hasTemperatureData needs at least one day.
     */
    private int numberOfTemperatures = -1;
    /**
     * -1 means unset, and setAvgData stores 0 for negative input. Only values above 0 count as
     * average data.
     */
    private float averageTemp = -1f;
    private final LineChartView chart;
    private final int plotLineColor;
    private final int avgLineColor;

    public int getNumberOfTemperatures() {
        return numberOfTemperatures;
    }

    public void resetData() {
        temperatureModel = null;
        latestTempIndices = null;
        numberOfTemperatures = -1;
        averageTemp = -1f;
    }

    public float getAverageTemp() {
        return averageTemp;
    }

    public boolean hasTemperatureData(){
        return numberOfTemperatures > 0;
    }
    public boolean hasAverageData(){
        return averageTemp > 0;
    }

    /**
     * Footer values for one day: latestDate and latestTemperature come from the day's last
     * reading, and newestTemperature holds its highest reading.
     */
    public class TemperatureDayInfo{

        private TemperatureDayInfo(long _latestDate, String _latestTemperature,String _newestTemperature){
            latestDate = _latestDate;
            latestTemperature = _latestTemperature;
            newestTemperature = _newestTemperature;
        }

        public final long latestDate;
        public final String latestTemperature;
        public final String newestTemperature;
    }

    public TemperatureGraph(LineChartView aChart, int aAvgLineColor, int aPlotLineColor){
        chart = aChart;
        avgLineColor = aAvgLineColor;
        plotLineColor = aPlotLineColor;
    }

    /**
     * Requires setTemperatureData with a non-empty list and an index in 0..count-1. Example: with
     * buckets [1,4] and readings 36.5, 36.9, 37.2, 36.8, 36.6, index 1 covers list positions 2..4.
     * Latest is 36.6 at position 4, and the scan finds 37.2 at position 2.
     */
    public TemperatureDayInfo getTemperatureDayInfoAt(int index){
        int latestTempIndex = latestTempIndices.get(index);
        List<TemperatureModelTitle> list = temperatureModel.getList();
        TemperatureModelTitle title = list.get(latestTempIndex);
        long latestDate = title.getDate();
        String latestTemp = title.getTemperature();
        String highestTemp = "";
        int firstIndex = 0;
        if(index > 0) firstIndex = latestTempIndices.get(index-1)+1;

        if(latestTempIndex + 1 - firstIndex > 1) {
            //if there are more than 1 temperatures
            float highest = Float.parseFloat(list.get(latestTempIndex).getTemperature());
            int highestIndex = latestTempIndex;
            for(int i = firstIndex; i < latestTempIndex; i++){
                float nextTemp = Float.parseFloat(list.get(i).getTemperature());
                // The comparison is strict and starts from the last reading. A tie with the last
                // reading keeps the last reading, and among equal earlier maxima the first one
                // wins.
                if(nextTemp > highest){
                    highest = nextTemp;
                    highestIndex = i;
                }
            }
            latestTempIndex = highestIndex;
        }
        boolean idIsValid = latestTempIndex >= 0 && latestTempIndex < list.size();
        highestTemp = ( idIsValid ) ? list.get(latestTempIndex).getTemperature() : "-";
        return new TemperatureDayInfo(latestDate,latestTemp,highestTemp);
    }

    public void setTemperatureData(TemperatureModel aTemperatureModel, Long fromDateMillis){
        // A null model marks no data with a count of 0, but leaves the previous model and indices
        // in place.
        if(aTemperatureModel == null){
            numberOfTemperatures = 0;
        }
        else{
            temperatureModel = aTemperatureModel;
            List<TemperatureModelTitle> list = temperatureModel.getList();
            // A null or empty list returns with the count unchanged, which is -1 after resetData.
            if(list == null || list.isEmpty()) return;
            latestTempIndices = new ArrayList<>(list.size());
            long previousDate = list.get(0).getDate();
            // Moves back to the start of the 24-hour bucket, counted from fromDateMillis, that
            // holds the first reading. The buckets only work if dates ascend. Example with from =
            // 0 and readings at 1h, 5h, 30h and 50h: the start is 0; 30h closes index 1 and moves
            // the start to 24h; 50h closes index 2 and moves it to 48h; the final add gives
            // [1,2,3].
            previousDate -= (previousDate-fromDateMillis)%MILLISECONDS_IN_ONE_DAY;
            int listSize = list.size();
            for (int i=0;i<listSize;i++){
                long date = list.get(i).getDate();
                long t = date - previousDate;
                if(t >= MILLISECONDS_IN_ONE_DAY){
                    //if there are more or equal than 24 hours i.e. new day
                    latestTempIndices.add(i-1);
                    previousDate = date;
                    // Subtracting t mod one day snaps to a bucket start even after gaps; for
                    // example, a start of 0 and a reading at 75h give a new start of 72h.
                    previousDate -= t%MILLISECONDS_IN_ONE_DAY;
                }
            }
            // The last bucket is closed here with the final index, since no later reading closes
            // it inside the loop.
            latestTempIndices.add(listSize-1);
            numberOfTemperatures = latestTempIndices.size();
        }
    }

    public void setAvgData(float aAverageTemp){
        // A negative average becomes 0. This hides the average line and the footer value, but
        // setChartView still draws.
        if(aAverageTemp < 0) averageTemp = 0;
        else averageTemp = aAverageTemp;
    }

    public void setChartView(){
        // Nothing is drawn without days, or while the average is still unset at -1.
        if (numberOfTemperatures < 1 || averageTemp<0) return;
        List<Line> lines = new ArrayList<>();
        // In this method avgValues collects the daily readings and temperatureValues the flat
        // average line.
        List<PointValue> temperatureValues = new ArrayList<>(numberOfTemperatures);
        List<PointValue> avgValues = new ArrayList<>(numberOfTemperatures);
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        if(averageTemp > 0) {
            //draw average line, first apply PointValues
            for (int i = 0; i < numberOfTemperatures; i++) {
                // x is the day position and y is that day's last reading, so the x values run from
                // 0 to count-1.
                plotTemperature(i, avgValues, axisValues);
                temperatureValues.add(new PointValue(i, averageTemp));
            }
            //add average line
            Line newLine = getBaseLine(temperatureValues);
            newLine.setStrokeWidth(1);
            newLine.setColor(avgLineColor);
            newLine.setHasPoints(false);
            newLine.setPointColor(avgLineColor);
            newLine.setPointRadius(0);
            //add average line to list
            lines.add(newLine);
        }
        else{
            for (int i = 0; i < numberOfTemperatures; i++) {
                plotTemperature(i, avgValues, axisValues);
            }
        }
        //add plot line
        Line newLine = getBaseLine(avgValues);
        newLine.setStrokeWidth(1);
        newLine.setColor(plotLineColor);
        newLine.setHasPoints(true);
        newLine.setPointColor(plotLineColor);
        newLine.setPointRadius(3);
        //add plot line to list
        lines.add(newLine);
        //data settings
        LineChartData data = new LineChartData(lines);
        /*X-Axis and Bottom value settings*/
        Axis axisX = new Axis(axisValues);
        axisX.setTextColor(plotLineColor);
        axisX.setTextSize(8);
        data.setAxisXBottom(axisX);
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(data);
        // resetChart runs after the new data is set and fixes the visible range for it.
        resetChart();
    }

    private Line getBaseLine(List<PointValue> values){
        Line newLine = new Line(values);
        newLine.setShape(shape);
        newLine.setCubic(isCubic);
        newLine.setFilled(isFilled);
        newLine.setHasLabels(hasLabels);
        newLine.setHasLabelsOnlyForSelected(hasLabelForSelected);
        newLine.setHasLines(hasLines);
        return newLine;
    }

    private void plotTemperature(int pos, List<PointValue> tempValues, List<AxisValue> axisValues){
        float x = pos;
        int temperatureID = latestTempIndices.get(pos);
        TemperatureModelTitle info = temperatureModel.getList().get(temperatureID);
        float y = Float.parseFloat(info.getTemperature());
        tempValues.add(new PointValue(x , y));
        //Set label
        if(numberOfTemperatures < 5){
            String date = DeviceInfo.convertLongtoDateAndDay(info.getDate());
            axisValues.add(new AxisValue(x).setLabel(date));
        }else{
            String date = DeviceInfo.convertLongtoShortDate(info.getDate());
            axisValues.add(new AxisValue(x).setLabel(date));
        }
    }

    /**
     * Turns off selection and fixes the vertical range at 10 degrees either side of the average
     * when it lies strictly between 35 and 40, and of 37 otherwise. For example, an average of
     * 36.5 gives 26.5 to 46.5, and an average of 0 gives 27 to 47. The right edge is kept from the
     * maximum viewport.
     */
    private void resetChart(){
        chart.setValueSelectionEnabled(false);
        float resetAvg = 37f;
        if(averageTemp>35 && averageTemp<40)resetAvg = averageTemp;

        Viewport v = new Viewport(chart.getMaximumViewport());
        v.top = resetAvg + 10;
        v.bottom = resetAvg - 10;
        v.left = 0;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

}
