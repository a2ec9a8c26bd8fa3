/*
 * Process-wide singleton that draws a bitmap through a saturation color filter into a reusable
 * bitmap of the same size. Output bitmaps and their canvases are cached in two SparseArrays keyed
 * by height. The pair used last is kept in the bitmap and canvas fields. The paint is built once,
 * so the saturation passed on the first call applies to every later call.
 */
package blur.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.SparseArray;

public class SaturatedBitmapCache {
    public SparseArray<Bitmap> bitmapCache = new SparseArray();
    public SparseArray<Canvas> canvasCache = new SparseArray();
    public static volatile SaturatedBitmapCache instance = null;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;

    public SaturatedBitmapCache() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static SaturatedBitmapCache getInstance() {
        if (instance == null) {
            synchronized (SaturatedBitmapCache.class) {
                if (instance == null) {
                    instance = new SaturatedBitmapCache();
                }
            }
        }

        return instance;
    }

    public Bitmap desaturate(Bitmap bitmap, float saturation) {
        int bitmapHeight;
        Bitmap temp;
        if (this.bitmapCache == null) {
            this.bitmapCache = new SparseArray();
        }

        if (this.canvasCache == null) {
            this.canvasCache = new SparseArray();
        }

        // Example: a first call with 0 builds a grayscale filter, and a later call with 1 still
        // draws grey because the cached paint is kept.
        if (this.paint == null) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix1 = new ColorMatrix();
            colorMatrix1.setSaturation(saturation);
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.postConcat(colorMatrix1);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            this.paint = paint;
        }

        int bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        temp = this.bitmapCache.get(bitmapHeight);
        // Reuse requires both dimensions to match; a different width at the same height replaces
        // both the cached bitmap and its canvas.
        boolean createNew = temp == null || temp.getWidth() != bitmapWidth || temp.getHeight() != bitmapHeight;
        if (createNew) {
            this.bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            this.bitmapCache.put(bitmapHeight, this.bitmap);
            this.canvas = new Canvas(this.bitmap);
            this.canvasCache.put(bitmapHeight, this.canvas);
        } else {
            this.bitmap = temp;
            this.canvas = this.canvasCache.get(bitmapHeight);
        }

        // Covers a cached bitmap whose canvas entry is missing.
        if (this.canvas == null && this.bitmap != null) {
            this.canvas = new Canvas(this.bitmap);
        }

        // Draws over the previous contents without clearing them, so transparent source pixels
        // leave the old image visible.
        this.canvas.drawBitmap(bitmap, 0.0F, 0.0F, this.paint);
        // The returned bitmap is shared; the next call of the same size overwrites it.
        return this.bitmap;
    }
}
