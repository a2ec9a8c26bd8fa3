/*
 * Blurs bitmaps with RenderScript's intrinsic Gaussian blur at the config radius. Output bitmaps
 * are cached by height and reused when the width also matches. One pair of input and output
 * allocations is kept for the last size and rebuilt when the size changes. The allocation work
 * runs under a lock that destroy also takes, so teardown cannot free allocations during a blur.
 * The desaturate and color arguments are not used.
 */
package blur.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.HashMap;
import java.util.Iterator;

public class RenderScriptBlurEngine extends BlurEngineBase {
    public final RenderScript renderScript;
    public final ScriptIntrinsicBlur blurScript;
    public Bitmap result;
    public Allocation outputAllocation;
    public Allocation inputAllocation;
    public int cachedWidth;
    public int cachedHeight;
    public final Object lock = new Object();
    /**
     * Keyed by height only: a 100x50 request after a 200x50 one creates a new bitmap and
     * overwrites the 50 entry.
     */
    public HashMap<Integer, Bitmap> resultCache = new HashMap();

    public RenderScriptBlurEngine(Context context, BlurConfig config) {
        super(config);
        this.renderScript = RenderScript.create(context);
        this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
    }


    @Override
    public Bitmap blur(Bitmap bitmap, boolean desaturate, int warmColor) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Bitmap temp = this.resultCache.get(bitmapHeight);
        boolean createNew = (temp == null || temp.getWidth() != bitmapWidth || temp.getHeight() != bitmapHeight);
        if (createNew) {
            this.result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            this.resultCache.put(bitmapHeight, this.result);
        } else {
            this.result = temp;
        }

        synchronized (this.lock) {
            Allocation allocation;
            // Allocations are reused only for an identical width and height; otherwise both are
            // destroyed and recreated from this bitmap.
            if (this.inputAllocation != null && this.cachedWidth == bitmapWidth && this.cachedHeight == bitmapHeight) {
                allocation = this.inputAllocation;
            } else {
                this.cachedWidth = bitmapWidth;
                this.cachedHeight = bitmapHeight;
                if (this.inputAllocation != null) {
                    this.inputAllocation.destroy();
                    this.inputAllocation = null;
                }

                if (this.outputAllocation != null) {
                    this.outputAllocation.destroy();
                    this.outputAllocation = null;
                }

                // Usage flag 1 marks the allocation for script use.
                this.inputAllocation = Allocation.createFromBitmap(this.renderScript, bitmap,
                        Allocation.MipmapControl.MIPMAP_NONE, 1);
                // The output takes the input's type, so it has the same dimensions and element as
                // the input.
                this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
                allocation = this.inputAllocation;
            }

            // Copying on every call refreshes the pixels even when the allocation was reused.
            allocation.copyFrom(bitmap);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so config.radius must stay
            // in that range.
            this.blurScript.setRadius((float) this.config.radius);
            this.blurScript.setInput(this.inputAllocation);
            this.blurScript.forEach(this.outputAllocation);
            this.outputAllocation.copyTo(this.result);
        }
        // The returned bitmap stays cached, so the next blur of the same size overwrites its
        // pixels.
        return result;
    }

    @Override
    public void destroy() {
        // Each queued task is cancelled with interruption before the native resources are freed.
        Iterator<AsyncTask> iterator = this.pendingTasks.iterator();
        while (iterator.hasNext()) {
            AsyncTask task = iterator.next();
            task.cancel(true);
        }

        this.pendingTasks.clear();
        // Taking the lock waits for any running blur to finish; after this, blur must not be
        // called, because the script and context are destroyed.
        synchronized (this.lock) {
            if (this.renderScript != null) {
                this.renderScript.destroy();
            }
            if (this.blurScript != null) {
                this.blurScript.destroy();
            }
            if (this.inputAllocation != null) {
                this.inputAllocation.destroy();
                this.inputAllocation = null;
            }
            if (this.outputAllocation != null) {
                this.outputAllocation.destroy();
                this.outputAllocation = null;
            }
        }
    }


}
