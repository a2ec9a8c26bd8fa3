/*
 * Contract for blur engines: blur a bitmap with desaturate and color options, and release
 * resources.
 */
package blur.engine;

import android.graphics.Bitmap;

public interface BlurRenderer {
    void destroy();

    Bitmap blur(Bitmap bitmap, boolean desaturate, int color);
}
