/*
 * Runs the kit buttons in each app theme through touches, loading and drawing. A NearButton with
 * animation enabled is attached as 300 by 100 activity content, then pressed and released at its
 * centre, with timed idling between so the press animation runs; its expandX field shows the
 * shrink. Loading buttons are started and stopped to check that the spinner's rotation moves only
 * while loading. The outline and dotted variants are only laid out and drawn in every theme.
 */
package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.ixtavio.cs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** NearButton, NearOutlineButton and NearLoadingButton in each app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonsTest {

    /** A press shrinks the animated button, the release restores it and clicks. */
    @Test
    public void pressShrinksReleaseRestoresAndClicks() {
        for (int mode : KitThemes.MODES) {
            Context context = KitThemes.themed(mode);
            NearButton button = new NearButton(context, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.nxAnimationEnable, "true").build());
            AtomicInteger clicks = new AtomicInteger();
            button.setOnClickListener(v -> clicks.incrementAndGet());
            KitThemes.attach(button);

            // The touch at 150, 50 is the centre of the 300 by 100 button.
            KitThemes.touch(button, MotionEvent.ACTION_DOWN, 150, 50);
            KitThemes.idle(300);
            assertTrue(button.isPressed());
            // The auto theme's outline style presses through its state-list animator instead.
            assertEquals("mode " + mode, mode == 3 ? 0 : Math.round(button.getWidth() * 0.05f), button.expandX);
            KitThemes.touch(button, MotionEvent.ACTION_UP, 150, 50);
            KitThemes.idle(300);
            // After the release and 300 ms the shrink has run back to 0, and exactly one click was
            // delivered.
            assertEquals(0, button.expandX);
            assertEquals(1, clicks.get());

            // The outline button has no assertion; this step fails only if its layout or drawing
            // throws.
            KitThemes.layoutAndDraw(new NearOutlineButton(context, null), 300, 100);
        }
    }

    /** The loading spinner turns while loading and stops with it; the dots draw while loading. */
    @Test
    public void loadingAnimatesUntilStopped() {
        for (int mode : KitThemes.MODES) {
            Context context = KitThemes.themed(mode);
            NearLoadingButton spinner = new NearLoadingButton(context, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.nxLoadingType, "spinner").build());
            spinner.startLoading();
            KitThemes.idle(200);
            // After 200 ms of loading the rotation has moved off 0.
            assertNotEquals(0f, spinner.getLoadingRotation(), 0f);
            KitThemes.layoutAndDraw(spinner, 300, 100);
            spinner.stopLoading();
            // The rotation read at stop must still hold after a further 200 ms, so the spinner no
            // longer turns once stopped.
            float stopped = spinner.getLoadingRotation();
            KitThemes.idle(200);
            assertEquals(stopped, spinner.getLoadingRotation(), 0f);

            // This button has a loading text and no spinner type; it is drawn while loading only
            // to check that drawing does not throw.
            NearLoadingButton dots = new NearLoadingButton(context, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.nxLoadingText, "Wait").build());
            dots.startLoading();
            KitThemes.layoutAndDraw(dots, 300, 100);
            dots.stopLoading();
        }
    }
}
