/*
 * Exercises the floating button's open-and-pick flow in each app theme. Two action items are
 * added, listeners are set and the view is laid out, then taps on the main button and on an action
 * label drive the expanded state. The main looper is idled after each tap, so the open and close
 * animations finish before visibility and state are read.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import com.oplus.nearx.uikit.widget.floatingbutton.NearFloatingButton;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearFloatingButtonTest {

    /** In each theme: the main button opens the actions; a tapped action reaches the listener and closes them; while open, a handled main action keeps them open. */
    @Test
    public void mainButtonOpensActionsAndATapPicksOne() {
        for (int mode : UiKitThemes.MODES) {
            NearFloatingButton button = new NearFloatingButton(UiKitThemes.themed(mode), null);
            button.addActionItem(1, "Edit", new ColorDrawable());
            button.addActionItem(2, "Share", new ColorDrawable());
            List<Integer> picked = new ArrayList<>();
            button.setOnActionSelectedListener(picked::add);
            // The change listener returns true, which the second main tap below relies on to keep
            // the actions open.
            button.setOnChangeListener(() -> true);
            UiKitThemes.layoutAndDraw(button, 600, 1200);

            button.mainButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(button.state.expanded);
            // Both labels are shown once open; label 1 is checked here and label 0 is tapped
            // below.
            assertEquals(View.VISIBLE, button.getLabel(1).getVisibility());
            assertTrue(button.mainButton.isClickable());
            button.mainButton.performClick();
            assertTrue(button.state.expanded);

            // Label 0 carries id 2, "Share", the last item added, as the picked list shows.
            button.getLabel(0).fab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(List.of(2), picked);
            assertFalse(button.state.expanded);
            assertEquals(View.GONE, button.getLabel(0).getVisibility());
        }
    }
}
