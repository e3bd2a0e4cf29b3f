// Stand-in for com.watermark.androidwm_light (the AndroidWM-light library), written for this build.
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws watermark texts on a copy of a bitmap. A text's size is taken relative to the image: its
 * height in pixels is textSize × (image width / 500), so the mark looks the same on any
 * resolution. Without tile mode each text is drawn once at its position; with tile mode it is
 * repeated over the whole image from that position.
 */
public class WatermarkBuilder {

    /** Image width that a text size is measured against. */
    private static final double REFERENCE_WIDTH = 500d;

    private final Bitmap background;
    private final List<WatermarkText> texts = new ArrayList<>();
    private boolean tileMode;

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap backgroundImg) {
        return new WatermarkBuilder(backgroundImg);
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public WatermarkBuilder loadWatermarkTexts(List<WatermarkText> watermarkTexts) {
        texts.addAll(watermarkTexts);
        return this;
    }

    /** Draws the texts now and returns the result; the source bitmap is left unchanged. */
    public Watermark getWatermark() {
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        int width = output.getWidth();
        int height = output.getHeight();
        for (WatermarkText text : texts) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(text.getTextColor());
            paint.setAlpha(text.getTextAlpha());
            paint.setTextSize((float) Math.max(1d, text.getTextSize() * width / REFERENCE_WIDTH));
            float textWidth = paint.measureText(text.getText());
            // Top-left corner of the text box; the baseline sits one ascent below it.
            float left = (float) (text.getPositionX() * width);
            float top = (float) (text.getPositionY() * height);
            float ascent = -paint.ascent();
            float lineHeight = ascent + paint.descent();
            if (!tileMode) {
                drawText(canvas, paint, text, left, top, ascent);
            } else {
                float stepX = Math.max(1f, textWidth * 2);
                float stepY = Math.max(1f, lineHeight * 3);
                for (float y = top % stepY - stepY; y < height; y += stepY) {
                    for (float x = left % stepX - stepX; x < width; x += stepX) {
                        drawText(canvas, paint, text, x, y, ascent);
                    }
                }
            }
        }
        return new Watermark(output);
    }

    private static void drawText(Canvas canvas, Paint paint, WatermarkText text, float left, float top, float ascent) {
        canvas.save();
        canvas.rotate((float) text.getRotation(), left, top);
        canvas.drawText(text.getText(), left, top + ascent, paint);
        canvas.restore();
    }
}
