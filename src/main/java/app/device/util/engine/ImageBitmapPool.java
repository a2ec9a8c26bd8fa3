package app.device.util.engine;

import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * The bitmap pool: Glide's LRU pool of the given size in bytes.
 */
public class ImageBitmapPool extends LruBitmapPool {
    /**
     * The pool's size in bytes comes from maxSize alone.
     */
    public ImageBitmapPool(long maxSize, DisplayMetrics displayMetrics) {
        super(maxSize);
    }
}
