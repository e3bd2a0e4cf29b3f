// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/**
 * A plain line chart view: it keeps its data, axes and settings, and draws each data set as a
 * simple polyline (with its circles) scaled to the axis ranges, inside an optional border. With
 * no data it shows the no-data text.
 */
public class LineChart extends View implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int borderColor = Color.BLACK;
    private boolean drawBorders;
    /**
     * Pinch zoom, drag and scale are only stored and this stub handles no touch input, while
     * MPAndroidChart uses them to pan and zoom by gestures.
     */
    private boolean pinchZoom;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Re-reads the data's range into the axes whose limits were not set by hand. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (data == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(12 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // Only the border, lines and circles are drawn here, with a fixed 10 dp inset;
        // MPAndroidChart also draws axis labels, grid lines, the legend and the description, and
        // it works out its offsets from them.
        float left = getPaddingLeft() + 10 * density;
        float top = getPaddingTop() + 10 * density;
        float right = getWidth() - getPaddingRight() - 10 * density;
        float bottom = getHeight() - getPaddingBottom() - 10 * density;
        if (right <= left || bottom <= top) return;

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(borderColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        float xMin = xAxis.getAxisMinimum();
        float xRange = xAxis.getAxisMaximum() - xMin;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(i);
            if (set.getValues() == null || set.getValues().isEmpty()) continue;
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            float yMin = axis.getAxisMinimum();
            float yRange = axis.getAxisMaximum() - yMin;

            path.reset();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float px = left + (xRange == 0 ? 0.5f : (e.getX() - xMin) / xRange) * (right - left);
                float py = bottom - (yRange == 0 ? 0.5f : (e.getY() - yMin) / yRange) * (bottom - top);
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            if (set.getLineWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.getLineWidth() * density);
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry e : set.getValues()) {
                    float px = left + (xRange == 0 ? 0.5f : (e.getX() - xMin) / xRange) * (right - left);
                    float py = bottom - (yRange == 0 ? 0.5f : (e.getY() - yMin) / yRange) * (bottom - top);
                    canvas.drawCircle(px, py, set.getCircleRadius() * density, paint);
                }
            }
        }
    }
}
