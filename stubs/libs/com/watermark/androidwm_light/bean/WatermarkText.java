// Stand-in for com.watermark.androidwm_light (the AndroidWM-light library), written for this build.
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

/**
 * One watermark text and how to draw it. Positions are fractions of the image's width and height
 * (0 = left/top edge) where the text's top-left corner goes; the size is relative to the image
 * (see {@link com.watermark.androidwm_light.WatermarkBuilder}); rotation is in degrees around
 * that corner.
 */
public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textAlpha = 50;
    private int textColor = Color.BLACK;
    private double textSize = 20;
    private double rotation;

    public WatermarkText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public double getPositionY() {
        return positionY;
    }

    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /** 0 (invisible) to 255 (opaque). */
    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public double getTextSize() {
        return textSize;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    public double getRotation() {
        return rotation;
    }

    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
}
