/*
 * Carries per-request options built through the nested Builder, whose setters return the builder
 * for chaining. The loader reads these options when it builds Glide requests. cacheable defaults
 * to true in both the builder and the options. The builder does not set listeners: each instance
 * starts with its own empty ArrayList, and callers add to it after build.
 */
package app.device.util;

import android.graphics.drawable.Drawable;

import app.image.ImageListener;

import java.util.ArrayList;
import java.util.List;

public final class ImageOptions {
    public Drawable placeholder;
    public boolean circular;
    public ImageShape shape;

    public boolean cacheable = true;

    public List<ImageListener> listeners = new ArrayList<>();

    /**
     * Fields are copied at build time, so later changes to the builder leave this instance alone.
     */
    public ImageOptions(Builder builder) {
        placeholder = builder.placeholder;
        circular = builder.circular;
        shape = builder.shape;
        cacheable = builder.cacheable;
    }

    public static class Builder {
        public Drawable placeholder;
        public boolean circular;
        public ImageShape shape;
        public boolean cacheable = true;

        public Builder setPlaceHolder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setCircular(boolean circular) {
            this.circular = circular;
            return this;
        }

        public Builder setImageShape(ImageShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}// end class ImageOptions
