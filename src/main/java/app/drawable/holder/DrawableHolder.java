/*
 * Mutable holder for a single Drawable reference, null until assigned.
 */
package app.drawable.holder;

import android.graphics.drawable.Drawable;

public class DrawableHolder {
    public Drawable drawable;
}
