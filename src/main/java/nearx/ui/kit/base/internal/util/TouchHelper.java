/*
 * Adapts ExploreByTouchHelper to a Callback, which answers hit tests, the item list, node contents
 * and clicks. Virtual view ids are the item positions 0 to getItemCount() - 1. Each node is filled
 * when it is requested and reads the selected and disabled positions at that moment.
 */
package nearx.ui.kit.base.internal.util;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

/**
 * Exposes the items a view draws itself as virtual accessibility views; the view describes them
 * through a {@link Callback}.
 */
public class TouchHelper extends ExploreByTouchHelper {

    public interface Callback {
        /** The item under (x, y), or -1 for none. */
        int getVirtualViewAt(float x, float y);

        void getItemBounds(int position, Rect rect);

        void performAction(int position, int action, boolean fromUser);

        CharSequence getItemDescription(int position);

        /** The class name items are reported as; null keeps the default. */
        CharSequence getClassName();

        /** The selected item, or -1. */
        int getCurrentPosition();

        int getItemCount();

        /** The item reported as disabled, or -1. */
        int getDisabledPosition();
    }

    private final Callback callback;
    /**
     * One Rect is reused for each node's bounds instead of allocating one per node.
     */
    private final Rect itemBounds = new Rect();

    public TouchHelper(View host, Callback callback) {
        super(host);
        this.callback = callback;
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        int position = callback.getVirtualViewAt(x, y);
        // Any negative position from the callback, not only -1, maps to INVALID_ID, which
        // ExploreByTouchHelper treats as no item.
        return position >= 0 ? position : INVALID_ID;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // Reports every item as visible and re-reads the count on each pass.
        for (int i = 0; i < callback.getItemCount(); i++) {
            virtualViewIds.add(i);
        }
    }

    @Override
    protected void onPopulateEventForVirtualView(int virtualViewId, @NonNull AccessibilityEvent event) {
        event.setContentDescription(callback.getItemDescription(virtualViewId));
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, @NonNull AccessibilityNodeInfoCompat node) {
        node.setContentDescription(callback.getItemDescription(virtualViewId));
        CharSequence className = callback.getClassName();
        if (className != null) {
            node.setClassName(className);
        }
        callback.getItemBounds(virtualViewId, itemBounds);
        node.setBoundsInParent(itemBounds);
        node.setSelected(virtualViewId == callback.getCurrentPosition());
        // A disabled item gets no click action, so it offers no tap; with -1 no id matches and
        // every item is clickable.
        if (virtualViewId == callback.getDisabledPosition()) {
            node.setEnabled(false);
        } else {
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        if (action != AccessibilityNodeInfoCompat.ACTION_CLICK) {
            return false;
        }
        // Passes false as fromUser for clicks from accessibility; the check above refuses every
        // other action.
        callback.performAction(virtualViewId, action, false);
        return true;
    }
}
