// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.components;

/** The chart's description text settings. */
public class Description extends ComponentBase {
}
