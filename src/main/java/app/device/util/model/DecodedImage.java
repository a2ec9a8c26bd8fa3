package app.device.util.model;

import android.graphics.drawable.Drawable;

import app.device.util.drawable.DrawableHolder;

/**
 * What StreamImageDecoder decodes a stream into; loadImageSync hands it out as a DrawableHolder.
 */
public class DecodedImage implements DrawableHolder {
    private final Drawable drawable;

    public DecodedImage(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
