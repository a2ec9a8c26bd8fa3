package app.device.util;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * image preload, just put imageloader cache .
 * <p>
 */
public class PreloadTarget extends SimpleTarget {
    /**
     * The loader argument is not kept; only width and height reach the target.
     */
    public PreloadTarget(GlideImageLoader loader, int width, int height) {
        super(width, height);
    }

    /**
     * Left empty on purpose, since a preload only fills the cache and keeps no result.
     */
    @Override
    public void onResourceReady(Object resource, Transition transition) {
    }
}// end class PreloadTarget
