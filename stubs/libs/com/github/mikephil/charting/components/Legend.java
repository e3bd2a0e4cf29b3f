// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.components;

/** The chart's legend; the stand-in only keeps whether it is enabled. */
public class Legend extends ComponentBase {
}
