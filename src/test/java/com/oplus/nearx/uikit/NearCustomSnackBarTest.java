/*
 * Checks the custom snack bar in each app theme by building it, filling its title and action,
 * laying it out and drawing it, then tapping the action and the close button. One instance is
 * driven from setup through dismissal, so each assertion sees the state the step before it left
 * behind.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import app.res.ResourceIds;
import com.oplus.nearx.uikit.widget.snackbar.NearCustomSnackBar;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearCustomSnackBarTest {

    /** In each theme: the bar shows its text and action, the action reaches its listener, and the close button dismisses it (at once, or after fading out). */
    @Test
    public void barShowsTextAndActionAndCloses() {
        for (int mode : UiKitThemes.MODES) {
            // The bar is built from an attribute set carrying wrap_content width and height, as
            // when it is inflated from a layout.
            NearCustomSnackBar bar = new NearCustomSnackBar(UiKitThemes.themed(mode), Robolectric.buildAttributeSet()
                    .addAttribute(android.R.attr.layout_width, "wrap_content")
                    .addAttribute(android.R.attr.layout_height, "wrap_content").build());
            bar.setTitleText("Saved");
            bar.getActionView().setText("Undo");
            AtomicInteger actions = new AtomicInteger();
            bar.getActionView().setOnClickListener(v -> actions.incrementAndGet());
            bar.setVisibility(View.VISIBLE);
            UiKitThemes.layoutAndDraw(bar, 1080, 400);
            // Only a title was set, so the subtitle view must stay GONE.
            assertEquals(View.GONE, bar.subTitleView.getVisibility());
            assertEquals("Saved", bar.titleView.getText().toString());
            assertEquals("Undo", bar.getActionText());
            assertTrue(bar.getActionView().getBackground() != null);
            bar.getActionView().performClick();
            assertEquals(1, actions.get());

            // Modes 2 and 3 dismiss with the animation and mode 1 without it; the one-second idle
            // after the close tap covers the fade, so every mode must end GONE.
            bar.setDismissWithAnim(mode != 1);
            bar.findViewById(ResourceIds.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, bar.getVisibility());
        }
    }
}
