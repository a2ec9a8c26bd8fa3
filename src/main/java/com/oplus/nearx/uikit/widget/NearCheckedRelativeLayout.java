/*
 * A RelativeLayout that takes its checked state from one child, forwarding isChecked, setChecked
 * and toggle to the child found after inflation. Until onFinishInflate finds a Checkable child, or
 * if there is none, isChecked returns false and setChecked and toggle do nothing.
 */
package com.oplus.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class NearCheckedRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * Stays null when no child implements Checkable. The field is public, so callers can also
     * replace the target directly.
     */
    public Checkable checkedView;

    public NearCheckedRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean isChecked() {
        Checkable checkable = this.checkedView;
        return checkable != null && checkable.isChecked();
    }

    /**
     * Uses the first checkable child as the target of the check state.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 0) {
            // The scan stops at the first match in child order, so later Checkable children are
            // ignored. Children added after inflation are never scanned.
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof Checkable) {
                    this.checkedView = (Checkable) childAt;
                    return;
                }
            }
        }
    }

    public void setChecked(boolean checked) {
        Checkable checkable = this.checkedView;
        if (checkable != null) {
            checkable.setChecked(checked);
        }
    }

    public void toggle() {
        Checkable checkable = this.checkedView;
        if (checkable != null) {
            checkable.toggle();
        }
    }

    public NearCheckedRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
