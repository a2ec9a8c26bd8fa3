package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.ixtavio.cs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NearEditText in each app theme: floating hint, clear button, counter, error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearEditTextTest {

    /** Focus floats the hint up through an animation; typed text gets a clear button that empties it. */
    @Test
    public void focusFloatsTheHintAndTheClearButtonEmptiesTheText() {
        for (int mode : KitThemes.MODES) {
            NearEditText field = new NearEditText(KitThemes.themed(mode), Robolectric.buildAttributeSet()
                    .addAttribute(android.R.attr.hint, "Name").addAttribute(R.attr.nxQuickDelete, "true").build());
            KitThemes.attach(field);
            field.requestFocus();
            // Right after focus the hint is still down (fraction 0) with its animator running; 300
            // ms later the fraction must be 1.
            assertEquals("mode " + mode, 0f, field.getUiAndHintUtil().layoutState.expansionFraction, 0f);
            assertTrue(field.getUiAndHintUtil().focusAnimator.isRunning());
            KitThemes.idle(300);
            assertEquals(1f, field.getUiAndHintUtil().layoutState.expansionFraction, 0f);

            // Appending text, not setText, is the change that must bring up the clear button.
            field.getText().append("Ada");
            assertTrue(field.quickDeleteHelper.drawableShown);
            // The field is drawn once with the button shown before it is tapped.
            draw(field);
            // 2 px left of where the right padding begins, the inner right end where the clear
            // button sits.
            float x = field.getWidth() - field.getPaddingRight() - 2;
            KitThemes.touch(field, MotionEvent.ACTION_DOWN, x, 50);
            KitThemes.touch(field, MotionEvent.ACTION_UP, x, 50);
            assertEquals("", field.getText().toString());
        }
    }

    /** The counter stops at its limit; an error tints the selected text with the error colour. */
    @Test
    public void counterStopsAtItsLimitAndAnErrorTintsTheSelection() {
        for (int mode : KitThemes.MODES) {
            NearEditText field = new NearEditText(KitThemes.themed(mode), Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.nxLimitedWords, "5").build());
            KitThemes.attach(field);
            // Seven characters against a limit of 5; the counter must read 5/5.
            field.getText().append("abcdefg");
            assertEquals("mode " + mode, "5/5", field.wordCounter.formatCounter());
            draw(field);

            field.requestFocus();
            field.setErrorState(true);
            // The field is drawn midway through the error animation, then again after it has run
            // for 400 ms more.
            KitThemes.idle(200);
            draw(field);
            KitThemes.idle(400);
            // The highlight must be the error hint colour at 30 % alpha.
            assertEquals(field.hintHelper.hintColorHelper.alphaColor(0.3f), field.getHighlightColor());
            // Five characters are selected, the count the limit allows.
            assertEquals(5, field.getSelectionEnd() - field.getSelectionStart());
        }
    }

    /**
     * This needs a laid-out field. Before attach, width and height are 0, and Bitmap.createBitmap
     * throws on a zero size.
     */
    private static void draw(NearEditText field) {
        field.draw(new Canvas(Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
