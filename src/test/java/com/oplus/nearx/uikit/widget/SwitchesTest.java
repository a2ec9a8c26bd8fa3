/*
 * Runs NearSwitch and NearLoadingSwitch through every KitThemes mode. A tap must toggle a switch,
 * notify its listener and move the thumb. A right-to-left switch checked before it is attached
 * must set its thumb translation directly. Releasing a finger on a loading switch must start
 * loading instead of checking it.
 */
package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** NearSwitch and NearLoadingSwitch in each app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchesTest {

    /** A tap toggles the switch, tells its listener and slides the thumb to the other end. */
    @Test
    public void tapTogglesAndSlidesTheThumb() {
        for (int mode : KitThemes.MODES) {
            Context context = KitThemes.themed(mode);
            NearSwitch nearSwitch = new NearSwitch(context, null);
            List<Boolean> heard = new ArrayList<>();
            nearSwitch.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> heard.add(checked));
            KitThemes.attach(nearSwitch);
            // A non-zero width after attaching means the touches at 10, 10 land inside the view.
            assertTrue("mode " + mode, nearSwitch.getWidth() > 0);

            // Down and up at the same point make a tap rather than a drag.
            KitThemes.touch(nearSwitch, MotionEvent.ACTION_DOWN, 10, 10);
            KitThemes.touch(nearSwitch, MotionEvent.ACTION_UP, 10, 10);
            // Idling lets the thumb animation finish, so the translation is read at its end
            // position.
            KitThemes.idle(500);
            assertEquals(List.of(true), heard);
            // In left-to-right layout a checked thumb sits at a positive translation.
            assertTrue(nearSwitch.getCircleTranslation() > 0);
            // Laying out and drawing at the switch's own size must not throw.
            KitThemes.layoutAndDraw(nearSwitch, nearSwitch.getWidth(), nearSwitch.getHeight());
        }
    }

    /** A right-to-left switch checked before it is attached puts its thumb where the animation would: at the start. */
    @Test
    public void rtlSwitchCheckedWhileDetachedMirrorsItsThumb() {
        // Android resolves RTL layout direction only when the application declares RTL support, so
        // the flag is set before any switch is built.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        for (int mode : KitThemes.MODES) {
            NearSwitch nearSwitch = new NearSwitch(KitThemes.themed(mode), null);
            nearSwitch.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // Measuring with unspecified specs gives the switch a size without attaching it, so a
            // thumb translation can be computed.
            nearSwitch.measure(0, 0);
            // In RTL an unchecked thumb sits at a positive translation, mirroring the
            // left-to-right case.
            assertTrue("mode " + mode, nearSwitch.getCircleTranslation() > 0);
            nearSwitch.setChecked(true);
            // Checked while detached, the thumb is placed at 0 directly, where the animation would
            // have ended.
            assertEquals("mode " + mode, 0, nearSwitch.getCircleTranslation());
        }
    }

    /** Lifting the finger on a loading switch starts loading instead of toggling. */
    @Test
    public void releaseStartsLoading() {
        for (int mode : KitThemes.MODES) {
            NearLoadingSwitch loadingSwitch = new NearLoadingSwitch(KitThemes.themed(mode), null);
            List<Boolean> heard = new ArrayList<>();
            loadingSwitch.setOnLoadingStateChangedListener((s, loading) -> heard.add(loading));
            KitThemes.attach(loadingSwitch);
            KitThemes.touch(loadingSwitch, MotionEvent.ACTION_DOWN, 10, 10);
            KitThemes.touch(loadingSwitch, MotionEvent.ACTION_UP, 10, 10);
            KitThemes.idle(600);
            assertEquals(List.of(true), heard);
            // Loading replaces the toggle, so the switch stays unchecked.
            assertEquals(false, loadingSwitch.isChecked());
            // After 600 ms the loading indicator is expected to have faded in past half opacity.
            assertTrue("mode " + mode, loadingSwitch.getLoadingAlpha() > 0.5f);
            KitThemes.layoutAndDraw(loadingSwitch, loadingSwitch.getWidth(), loadingSwitch.getHeight());
        }
    }
}
