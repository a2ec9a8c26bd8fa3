package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NearTouchSearchView in each app theme: the letter under the finger is reported as it moves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearTouchSearchViewTest {

    @Test
    public void reportsTheLetterUnderTheFinger() {
        for (int mode : KitThemes.MODES) {
            Context context = KitThemes.themed(mode);
            NearTouchSearchView bar = new NearTouchSearchView(context, null);
            List<CharSequence> letters = new ArrayList<>();
            bar.setTouchSearchActionListener(letters::add);
            // 28 keys (the collect key, A to Z, #) of 20 px each
            FrameLayout frame = new FrameLayout(context);
            frame.addView(bar, new FrameLayout.LayoutParams(60, 560));
            KitThemes.attach(frame);
            // This lays the bar out again at exactly 60 × 560, so each key is 20 px tall whatever
            // size the frame gave it.
            KitThemes.layoutAndDraw(bar, 60, 560);

            // y = 3 × 20 + 10 = 70 is the middle of key 3. With the collect key at 0, A at 1 and B
            // at 2, key 3 is "C".
            KitThemes.touch(bar, MotionEvent.ACTION_DOWN, 30, 3 * 20 + 10);
            // y = 75 is still inside key 3, so only one "C" may be reported while the finger stays
            // on it.
            KitThemes.touch(bar, MotionEvent.ACTION_MOVE, 30, 3 * 20 + 15);
            // y = 26 × 20 + 10 = 530 is the middle of key 26, "Z".
            KitThemes.touch(bar, MotionEvent.ACTION_MOVE, 30, 26 * 20 + 10);
            KitThemes.touch(bar, MotionEvent.ACTION_UP, 30, 26 * 20 + 10);
            // 1100 ms lets the delayed work after the finger lifts run before the reported letters
            // are checked.
            KitThemes.idle(1100);
            assertEquals("mode " + mode, List.of("C", "Z"), letters);
        }
    }
}
