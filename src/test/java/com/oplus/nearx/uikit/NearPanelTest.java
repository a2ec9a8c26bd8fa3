/*
 * Checks that a bottom-sheet panel inside a coordinator layout, collapsed at its peek height, ends
 * expanded after a scripted upward drag in each app theme. The panel gets a shape drawable whose
 * corner interpolation starts at 1, and the test reads it back after the drag to see that
 * expanding set it to 0. Touch events go through the coordinator root, so the attached behavior
 * sees them as it would on a device. The main looper is idled so layout and the settling animation
 * run.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.widget.NearMaxHeightDraggableVerticalLinearLayout;
import com.oplus.nearx.uikit.widget.panel.NearBottomSheetBehavior;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearPanelTest {

    /** In each theme: a panel dragged up by its handle settles expanded, and its shape background squares its corners. */
    @Test
    public void draggedPanelSettlesExpanded() {
        for (int mode : UiKitThemes.MODES) {
            ActivityController<AppCompatActivity> controller = UiKitThemes.activity(mode);
            AppCompatActivity activity = controller.get();
            CoordinatorLayout root = new CoordinatorLayout(activity);
            NearMaxHeightDraggableVerticalLinearLayout panel = new NearMaxHeightDraggableVerticalLinearLayout(activity,
                    Robolectric.buildAttributeSet().addAttribute(R.attr.nxHasShadowNinePatchDrawable, "true").build());
            MaterialShapeDrawable shape = new MaterialShapeDrawable();
            shape.setInterpolation(1f);
            panel.setBackground(shape);
            NearBottomSheetBehavior<NearMaxHeightDraggableVerticalLinearLayout> behavior = new NearBottomSheetBehavior<>(activity, null);
            // A peek of 100 on a 300-high panel makes it start collapsed, with part of it below
            // the root's bottom edge and room to rise.
            behavior.setPeekHeight(100);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
            params.setBehavior(behavior);
            root.addView(panel, params);
            activity.setContentView(root);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
            // The collapsed top is kept so the final check can see that the panel moved up.
            int collapsedTop = panel.getTop();

            float x = panel.getWidth() / 2f;
            // The press lands 10 px inside the panel's top edge, so the drag begins on the panel
            // itself.
            float y = collapsedTop + 10;
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves of 20 px every 16 ms carry the finger 200 px up in 160 ms; the release at
            // 176 ms and y - 200 ends the gesture at that spot.
            for (int step = 1; step <= 10; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 20, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, y - 200, 0));
            // Two seconds of idling lets the settle animation finish before the state and top are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
            assertTrue(panel.getTop() < collapsedTop);
            assertEquals(0f, shape.getInterpolation(), 0f);
            // Destroying the activity ends this pass before the next theme builds its own.
            controller.destroy();
        }
    }
}
