// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.interfaces.datasets;

/** A data set that a line chart can draw. */
public interface ILineDataSet {
}
