/*
 * Checks the swipe-to-delete row in each app theme. A slide view holding one 100-high text row
 * sits in a vertical layout set as the activity's content. It is dragged left by its menu width
 * through direct touch events, then tapped near its right edge. The scroll offset after the drag
 * shows the menu fully open, and after idling, the delete count and the row's height show the row
 * was removed.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.oplus.nearx.uikit.widget.slideview.NearSlideView;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearSlideViewTest {

    /** In each theme: a row dragged sideways uncovers its delete button; tapping it slides the row out, folds it and tells the listener. */
    @Test
    public void dragUncoversDeleteAndTapDeletesTheRow() {
        for (int mode : UiKitThemes.MODES) {
            ActivityController<AppCompatActivity> controller = UiKitThemes.activity(mode);
            AppCompatActivity activity = controller.get();
            LinearLayout list = new LinearLayout(activity);
            NearSlideView row = new NearSlideView(activity, null);
            TextView content = new TextView(activity);
            content.setText("Row");
            row.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            activity.setContentView(list);
            AtomicInteger deleted = new AtomicInteger();
            row.setOnDeleteListener(deleted::incrementAndGet);
            shadowOf(Looper.getMainLooper()).idle();

            // The drag starts 10 px inside the row's right edge, at mid height.
            float x = row.getWidth() - 10;
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 40, 50, 0));
            // The two moves carry the finger left by exactly menuWidth, so the release leaves the
            // row scrolled by that amount.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x - row.menuWidth, 50, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x - row.menuWidth, 50, 0));
            assertEquals(row.menuWidth, row.getScrollX());

            // A tap 5 px from the right edge lands on the uncovered menu, which the scrolled row
            // now shows at its right end.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_DOWN, row.getWidth() - 5, 50, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, row.getWidth() - 5, 50, 0));
            // One second of idling lets the slide-out and fold animations finish, so the listener
            // has fired once and the height has reached 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, deleted.get());
            assertEquals(0, row.getHeight());
            // Destroying the activity ends this pass before the next theme builds its own.
            controller.destroy();
        }
    }
}
