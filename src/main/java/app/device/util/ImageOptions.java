package app.device.util;

import android.graphics.drawable.Drawable;

import app.image.ImageListener;

import java.util.ArrayList;
import java.util.List;

public final class ImageOptions {
    public Drawable placeholder;
    public boolean circular;
    public RoundCornerOptions shape;

    /**
     * Defaults to true; false switches the request to a different disk cache strategy.
     */
    public boolean cacheable = true;

    /**
     * Starts empty rather than null, so listener loops can run without a null check.
     */
    public List<ImageListener> listeners = new ArrayList<>();

    /**
     * The token is accepted but not stored; all fields keep their defaults.
     */
    public ImageOptions(ImageOptionsToken token) {
    }
}// end class ImageOptions
