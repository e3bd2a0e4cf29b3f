// Stand-in for com.github.mikephil.charting (the MPAndroidChart library), written for this build.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Settings shared by chart parts (axes, legend, description). Kept only; the stand-in chart does
 * not draw labels.
 */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected float xOffset = 5f;
    protected float textSize = 10f;
    protected int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
