package app.util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.util.TypedValue;
import android.view.View;

/**
 * Animator and unit helpers for the switch decorations (the name does not tell what it holds).
 */
public class LogMessageBuilder {
    /**
     * A float ObjectAnimator on target's property. name only labels the animator at the call site.
     */
    public static ObjectAnimator createFloatAnimator(Object target, String propertyName, float[] values, String name,
            TimeInterpolator interpolator, long duration) {
        // The property is set through its setter, e.g. "alpha" calls setAlpha; with one value the
        // animation starts from the current value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, values);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * value in the TypedValue unit (1 is dp) as pixels of view's display. what only names the
     * resources at the call site.
     */
    public static float toPixels(View view, String what, int unit, float value) {
        // Example: unit 1, value 8 on a display of density 2.0 gives 16 pixels.
        return TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics());
    }
}
