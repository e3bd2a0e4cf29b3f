// Stand-in for com.watermark.androidwm_light (the AndroidWM-light library), written for this build.
package com.watermark.androidwm_light;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A watermarked image made by {@link WatermarkBuilder}.
 */
public class Watermark {

    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    /** Shows the watermarked image in the view. */
    public void setToImageView(ImageView target) {
        target.setImageBitmap(outputImage);
    }
}
