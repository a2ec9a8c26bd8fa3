package app.device.util.drawable;

import android.graphics.drawable.Drawable;

/**
 * A loaded image that hands out its drawable.
 */
public interface DrawableHolder {
    Drawable getDrawable();
}
