/*
 * Shows a loaded Drawable by wrapping it in a CrossFadeDrawable that fades it in over a
 * transparent bottom layer. The drawable is then set directly on the target ImageView. Returning
 * true tells Glide the view has already been given the resource.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition {
    public final int duration;
    public final float startAlpha;
    public final float endAlpha;

    public CrossFadeTransition(int duration, float startAlpha, float endAlpha) {
        this.duration = duration;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        final Drawable currentDrawable = (Drawable) current;
        Drawable previous = new ColorDrawable(Color.TRANSPARENT);
        CrossFadeDrawable result = new CrossFadeDrawable(new Drawable[] { previous, currentDrawable }, startAlpha, endAlpha);
        result.alpha = 0;
        result.duration = duration;
        // 从头开始渐变
        result.state = 0;
        result.invalidateSelf();
        // The adapter must be an ImageViewTarget, or this cast throws ClassCastException.
        ImageView view = ((ImageViewTarget<?>) adapter).getView();
        view.setImageDrawable(result);
        return true;
    }
}
