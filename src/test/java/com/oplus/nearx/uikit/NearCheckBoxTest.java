package com.oplus.nearx.uikit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.RippleDrawable;
import app.res.ThemeManager;
import com.oplus.nearx.uikit.widget.NearCheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearCheckBoxTest {

    /** Under a theme mode the check box takes the ripple style and toggles on a tap; with none it keeps its own look. */
    @Test
    public void themeModePicksTheRippleStyle() {
        // themed(1) builds the box under a theme mode.
        NearCheckBox box = new NearCheckBox(UiKitThemes.themed(1));
        assertTrue(box.getBackground() instanceof RippleDrawable);
        assertNotNull(box.getStateListAnimator());
        box.performClick();
        assertTrue(box.isChecked());

        // The mode lives on ThemeManager.INSTANCE, so it must be cleared before the second box is
        // built. Mode -1 with the bare application context gives no state list animator.
        ThemeManager.INSTANCE.setMode(-1);
        assertNull(new NearCheckBox(RuntimeEnvironment.getApplication()).getStateListAnimator());
    }
}
