/*
 * Chooses a blur renderer once, at construction, and forwards every call to it. When no renderer
 * was chosen, both calls do nothing.
 */
package blur.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui.DarkModeUtil;
import app.ui.SdkVersion;

public class BlurEngineProxy implements BlurRenderer {
    public BlurRenderer engine;

    public BlurEngineProxy(Context context, BlurConfig config) {
        // A RenderScript engine is made only when SdkVersion.getSdkInt() is at least 11, the
        // device runs API 26 or higher and dark mode is off; otherwise engine stays null.
        if (SdkVersion.getSdkInt() >= 11) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (!DarkModeUtil.isDarkMode(context)) {
                    this.engine = new RenderScriptBlurEngine(context, config);
                }
            }
        }
    }

    @Override
    public Bitmap blur(Bitmap bitmap, boolean desaturate, int color) {
        // Without an engine this returns null, so callers must handle a null bitmap.
        return this.engine != null ? this.engine.blur(bitmap, desaturate, color) : null;
    }

    @Override
    public void destroy() {
        if (this.engine != null) {
            this.engine.destroy();
        }
    }
}
