/*
 * Forwards each frame of a ValueAnimator to the guide behavior, passing the animated float to
 * setInterpolation on the MaterialShapeDrawable held in behavior.U.
 */
package app.bottomsheet.listener;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

import com.oplus.nearx.uikit.widget.panel.NearGuideBehavior;

public class GuideBehaviorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NearGuideBehavior behavior;

    public GuideBehaviorUpdateListener(NearGuideBehavior behavior) {
        this.behavior = behavior;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other value type makes this cast throw.
        float cornerRadius = (Float) animation.getAnimatedValue();
        MaterialShapeDrawable materialShapeDrawable = behavior.U;
        // behavior.U can be null, and then the frame is skipped.
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setInterpolation(cornerRadius);
        }
    }
}
