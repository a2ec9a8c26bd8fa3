package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.oplus.nearx.uikit.widget.progress.NearCircleProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NearLoadingView and NearCircleProgressBar in each app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingAndProgressTest {

    /** Shown, the loading view spins; hidden, its animator stops. */
    @Test
    public void loadingViewSpinsWhileShown() {
        for (int mode : KitThemes.MODES) {
            NearLoadingView view = new NearLoadingView(KitThemes.themed(mode), null);
            KitThemes.attach(view);
            // The test window stays GONE under Robolectric; the view hears it shown as on a device.
            view.onWindowVisibilityChanged(View.VISIBLE);
            assertTrue("mode " + mode, view.animator.isRunning());
            // No looper time passes before the draw, so any change in degree comes from drawing
            // the view.
            float before = view.degree;
            KitThemes.layoutAndDraw(view, view.getWidth(), view.getHeight());
            assertNotEquals(before, view.degree, 0f);

            // Hiding the view must stop its animator at once, with no idling.
            view.setVisibility(View.GONE);
            assertFalse(view.animator.isRunning());
        }
    }

    /** Progress set on the bar reaches its theme's drawable as the level. */
    @Test
    public void progressReachesTheDrawable() {
        for (int mode : KitThemes.MODES) {
            NearCircleProgressBar bar = new NearCircleProgressBar(KitThemes.themed(mode), null);
            // 40 out of a maximum of 100 becomes drawable level 40 / 100 × 10000 = 4000, drawable
            // levels running from 0 to 10000.
            bar.setProgress(40);
            assertEquals("mode " + mode, 4000, bar.getProgressDrawable().getLevel());
            // The bar is only drawn at 96 × 96, with no pixels checked.
            KitThemes.layoutAndDraw(bar, 96, 96);
        }
    }
}
