// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.interfaces.dataprovider;

/** A chart that holds line data (passed to fill formatters). */
public interface LineDataProvider {
}
