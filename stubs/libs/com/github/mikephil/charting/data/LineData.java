// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a line chart, and the range of their points (recomputed by
 * {@link #notifyDataChanged()}).
 */
public class LineData {

    private final List<ILineDataSet> dataSets;
    private boolean drawValues = true;
    private float xMin;
    private float xMax;
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    /**
     * Only stores the flag in this stub, while the library's setDrawValues passes it on to every
     * data set.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) return null;
        return dataSets.get(index);
    }

    /** Recomputes the range after the sets' points changed. */
    public void notifyDataChanged() {
        boolean anyX = false;
        boolean[] anyY = new boolean[2];
        for (ILineDataSet set : dataSets) {
            // The cast makes any ILineDataSet that is not a LineDataSet throw ClassCastException
            // here, whereas the library reads each set's range through the interface.
            LineDataSet lineSet = (LineDataSet) set;
            if (lineSet.getValues() == null) continue;
            int axis = lineSet.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            for (Entry e : lineSet.getValues()) {
                if (!anyX || e.getX() < xMin) xMin = e.getX();
                if (!anyX || e.getX() > xMax) xMax = e.getX();
                anyX = true;
                if (!anyY[axis] || e.getY() < yMin[axis]) yMin[axis] = e.getY();
                if (!anyY[axis] || e.getY() > yMax[axis]) yMax[axis] = e.getY();
                anyY[axis] = true;
            }
        }
        if (!anyX) {
            xMin = 0f;
            xMax = 0f;
        }
        for (int axis = 0; axis < 2; axis++) {
            if (!anyY[axis]) {
                yMin[axis] = 0f;
                yMax[axis] = 0f;
            }
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return yMin[axis == YAxis.AxisDependency.LEFT ? 0 : 1];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return yMax[axis == YAxis.AxisDependency.LEFT ? 0 : 1];
    }
}
