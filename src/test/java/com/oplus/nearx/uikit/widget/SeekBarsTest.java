package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.nearx.uikit.widget.seekbar.NearAbsorbSeekBar;
import com.oplus.nearx.uikit.widget.seekbar.NearDiscreteSeekBar;
import com.oplus.nearx.uikit.widget.seekbar.NearSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** NearSeekBar, NearAbsorbSeekBar and NearDiscreteSeekBar dragged in each app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeekBarsTest {

    private static void drag(View bar, float... xs) {
        KitThemes.touch(bar, MotionEvent.ACTION_DOWN, xs[0], 50);
        for (int i = 1; i < xs.length; i++) {
            KitThemes.touch(bar, MotionEvent.ACTION_MOVE, xs[i], 50);
        }
        KitThemes.touch(bar, MotionEvent.ACTION_UP, xs[xs.length - 1], 50);
        KitThemes.idle(400);
    }

    /** Dragging right raises the progress and the listener hears each new value from the user. */
    @Test
    public void dragChangesAndReportsProgress() {
        for (int mode : KitThemes.MODES) {
            NearSeekBar bar = new NearSeekBar(KitThemes.themed(mode), null);
            List<Integer> heard = new ArrayList<>();
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    assertTrue(fromUser);
                    heard.add(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            KitThemes.attach(bar);
            drag(bar, 40, 100, 160, 220);
            assertTrue("mode " + mode, bar.getProgress() > 50);
            assertEquals(bar.getProgress(), (int) heard.get(heard.size() - 1));
            KitThemes.layoutAndDraw(bar, 300, 100);
        }
    }

    /** The absorb bar catches the thumb at an absorb point passed while dragging. */
    @Test
    public void absorbBarSnapsToItsPoint() {
        for (int mode : KitThemes.MODES) {
            NearAbsorbSeekBar bar = new NearAbsorbSeekBar(KitThemes.themed(mode), null);
            bar.setAbsorbValues(0.5f);
            bar.setAbsorbRatio(0.05f);
            List<Integer> heard = new ArrayList<>();
            bar.setOnSeekBarChangeListener(new NearAbsorbSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(NearAbsorbSeekBar seekBar, int value, boolean fromUser) {
                    heard.add(value);
                }

                @Override
                public void onStartTracking(NearAbsorbSeekBar seekBar) {
                }

                @Override
                public void onStopTracking(NearAbsorbSeekBar seekBar) {
                }
            });
            KitThemes.attach(bar);
            drag(bar, 40, 90, 145);
            assertEquals("mode " + mode, 50, bar.getProgress());
            assertEquals(50, (int) heard.get(heard.size() - 1));
            KitThemes.layoutAndDraw(bar, 300, 100);
        }
    }

    /** Released between marks, the discrete bar settles on the nearest one and reports it. */
    @Test
    public void discreteBarSnapsToTheNearestMark() {
        for (int mode : KitThemes.MODES) {
            NearDiscreteSeekBar bar = new NearDiscreteSeekBar(KitThemes.themed(mode), null);
            List<Integer> heard = new ArrayList<>();
            bar.setOnDiscreteSeekBarChangeListener(new NearDiscreteSeekBar.OnDiscreteSeekBarChangeListener() {
                @Override
                public void onProgressChanged(NearDiscreteSeekBar seekBar, int progress) {
                    heard.add(progress);
                }

                @Override
                public void onStartTracking(NearDiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTracking(NearDiscreteSeekBar seekBar) {
                }
            });
            KitThemes.attach(bar);
            // Three sections: marks at 0, 1/3, 2/3 and the end; released at 79% of the track, it settles on 2.
            KitThemes.touch(bar, MotionEvent.ACTION_DOWN, 20, 50);
            for (int x = 60; x <= 220; x += 40) {
                KitThemes.touch(bar, MotionEvent.ACTION_MOVE, x, 50);
                KitThemes.idle(150);
            }
            KitThemes.touch(bar, MotionEvent.ACTION_UP, 230, 50);
            KitThemes.idle(400);
            assertEquals("mode " + mode, 2, bar.getThumbIndex());
            assertEquals(2, (int) heard.get(heard.size() - 1));
            KitThemes.layoutAndDraw(bar, 300, 100);
        }
    }
}
