package app.device.util.model;

import android.graphics.drawable.Drawable;

import app.drawable.holder.DrawableHolder;

/**
 * What StreamImageDecoder decodes a stream into; loadImageSync hands it out as a DrawableHolder.
 */
public class DecodedImage extends DrawableHolder {

    public DecodedImage(Drawable drawable) {
        // drawable is the field inherited from DrawableHolder, set directly.
        this.drawable = drawable;
    }
}
