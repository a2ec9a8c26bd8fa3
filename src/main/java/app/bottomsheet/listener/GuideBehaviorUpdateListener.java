package app.bottomsheet.listener;

import android.animation.ValueAnimator;

import b.e.a.c.g0.h;

import com.oplus.nearx.uikit.widget.panel.NearGuideBehavior;

public class GuideBehaviorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NearGuideBehavior behavior;

    public GuideBehaviorUpdateListener(NearGuideBehavior behavior) {
        this.behavior = behavior;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a Float-valued animator. Updates are skipped while U is null.
        float cornerRadius = (Float) animation.getAnimatedValue();
        h materialShapeDrawable = behavior.U;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.r(cornerRadius);
        }
    }
}
