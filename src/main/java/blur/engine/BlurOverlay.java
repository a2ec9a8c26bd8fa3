/*
 * Links a host view to a target view so that the host redraws when the target changes. The
 * constructor builds a blur config from a color resource and wraps it in a proxy renderer.
 * setTarget registers a pre-draw listener on the target's tree observer. Before each draw, that
 * listener invalidates the host when the target is dirty and the host is shown but not already
 * dirty.
 */
package blur.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import app.res2.ColorResources;

public class BlurOverlay {
    public BlurConfig config;
    public Bitmap overlayBitmap;
    public View hostView;
    public Canvas overlayCanvas;
    public BlurRenderer renderer;
    public int drawHeight;
    public int drawWidth;
    public ArrayList<BlurListener> listeners = new ArrayList();
    public BlurPlaceholder holder = new BlurPlaceholder();
    public View target;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Invalidating only a clean host avoids repeated requests within one frame; returning
            // true lets the pending draw proceed.
            if (BlurOverlay.this.target != null && BlurOverlay.this.hostView != null &&
                    !BlurOverlay.this.hostView.isDirty() && BlurOverlay.this.target.isDirty()
                    && BlurOverlay.this.hostView.isShown()) {
                BlurOverlay.this.hostView.invalidate();
            }

            return true;
        }
    };

    public BlurOverlay(View hostView) {
        this.hostView = hostView;
        int colorRes = ColorResources.NXblur_cover_color;
        int colorValue = hostView.getResources().getColor(colorRes);
        // Radius 16, sampling 10, downsample factor 4, no quality setting.
        this.config = new BlurConfig(16, 10, colorValue, 4, null);
        this.renderer = new BlurEngineProxy(this.hostView.getContext(), this.config);
    }

    public void setTarget(View target) {
        // A null target invalidates the host one last time, but the listener stays registered on
        // the previous target's observer.
        if (target == null) {
            if (this.hostView != null) {
                this.hostView.invalidate();
            }

            this.target = null;
        } else {
            View oldTarget = this.target;
            this.target = target;
            // Builds the target's drawing cache right away, before any listener is attached.
            this.target.buildDrawingCache();
            // The listener is moved off the old target only when the target really changes and the
            // old observer is still alive; setting the same view again skips the removal.
            if (oldTarget != null && oldTarget != target && oldTarget.getViewTreeObserver().isAlive()) {
                oldTarget.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            }

            if (this.target.getViewTreeObserver().isAlive()) {
                this.target.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            }
        }

    }
}
