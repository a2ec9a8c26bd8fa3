/*
 * Drives an animated highlight of a field's text. setup builds an AnimatorSet of three
 * ValueAnimators, whose listeners write progress, shake offset and alpha into this object's public
 * fields, and also adds a text watcher that hides the highlight on any edit. setHintShown switches
 * the state: it blanks the real text colours while animating, and applyTextColors later restores
 * or highlights them. setup must run before setHintShown, because the animator set and the saved
 * colours exist only after it. TextInputHelper keeps collapsingHelper's text and colours in step
 * with its own HintLayoutState.
 */
package app.widget.clear;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.EditText;

import app.edittext.style.HintLayout;
import app.res.dimen;

public class HintPainter {
    public Paint backgroundPaint;

    /**
     * Set from the state's collapsedTextColor in setup and updateColors, then pushed into
     * collapsingHelper.
     */
    public ColorStateList collapsedTextColors;

    /**
     * Holds the state's expandedTextColor and becomes collapsingHelper's expanded colour.
     */
    public ColorStateList collapsedHintColors;

    /**
     * Field text colours saved in setup. applyTextColors restores them after an animated show has
     * set the text colour to 0.
     */
    public ColorStateList textColors;

    public final EditText editText;

    public Paint strokePaint;

    /**
     * Only its RGB is used, by alphaColor, which supplies its own alpha.
     */
    public int errorColor;

    public int strokeWidth;

    public int defaultHighlightColor;

    public HintLayout boxBackground;

    public final HintLayout.HintLayoutState collapsingHelper;

    /**
     * Null until setup runs. setHintShown dereferences it, so setup must come first.
     */
    public AnimatorSet hintAnimatorSet;

    /**
     * Target state of setHintShown; asking for the current state again returns at once.
     */
    public boolean hintShowing;

    public float shakeOffset;

    public float animatedProgress;

    public float hintAlpha;

    public boolean animatingTextColor;

    /**
     * Focus captured as an animated show starts. The shake and alpha listeners write their values
     * only when it is true, so for an unfocused field both stay 0.
     */
    public boolean focusedAtStart;

    public float textWidth;

    /**
     * Stays 0 until the text watcher or the animation start copies the field height; later
     * captures are skipped.
     */
    public float textHeight;

    public static final Rect tempRect = new Rect();

    /**
     * Maps animation time to a damped shake. The timeline is split into four segments of 83, 133,
     * 117 and 117 ms, and within each segment the output eases between neighbouring SHAKE_OFFSETS,
     * moving 0, -1, 0.5, -0.5 and back to 0.
     */
    public static class ShakeInterpolator implements Interpolator{

        public final Interpolator segmentInterpolator;

        /**
         * The shake animator scales these by its end value, so -1 is one full amplitude in the
         * negative direction.
         */
        public static final float[] SHAKE_OFFSETS=new float[]{0.0F,-1.0F,0.5F,-0.5F,0.0F};

        /**
         * One duration for each gap between offsets, so this array must stay one entry shorter
         * than SHAKE_OFFSETS.
         */
        public static final int[] SHAKE_DURATIONS=new int[]{83,133,117,117};

        /**
         * Sum of SHAKE_DURATIONS (450). It is also the shake animator's duration, so each segment
         * lasts its listed milliseconds.
         */
        public static final int totalDuration;

        /**
         * Segment boundaries as fractions of totalDuration: 0, 83/450, 216/450, 333/450 and 1.
         */
        public static final float[] cumulativeFractions;

        ShakeInterpolator(){
            segmentInterpolator=new PathInterpolator(0.33F,0.0F,0.67F,1.0F);
        }

        static {
            int duration = SHAKE_DURATIONS.length;
            int sum = 0;
            int i =0;
            while(i<duration){
                sum += SHAKE_DURATIONS[i];
                i++;
            }
            totalDuration = sum;
            cumulativeFractions = new float[SHAKE_DURATIONS.length + 1];
            int cumulative =0;
            duration = 0;
            // The index is incremented before the store, so entry 0 keeps its default 0 and entry
            // k holds the sum of the first k durations.
            while(duration < SHAKE_DURATIONS.length){
                cumulative += SHAKE_DURATIONS[duration];
                duration++;
                cumulativeFractions[duration] = (float) cumulative / totalDuration;
            }
        }

        @Override
        public float getInterpolation(float input) {
            // Finds the first segment whose end reaches the input, rescales the input to 0..1
            // inside that segment, eases it, and blends the segment's two offsets. For input 0.24,
            // segment 2 spans 0.184 to 0.48 and the local value is about 0.19, so the result moves
            // from -1 toward 0.5.
            int index = 1;
            while(index < cumulativeFractions.length){
                if(input <= cumulativeFractions[index]){
                    float interpolation = segmentInterpolator.getInterpolation((input-cumulativeFractions[index-1])/(cumulativeFractions[index]-cumulativeFractions[index - 1]));
                    return (SHAKE_OFFSETS[index-1])*(1f-interpolation)+(SHAKE_OFFSETS[index])*interpolation;
                }
                ++index;
            }
            // An input above the last boundary rests at offset 0.
            return 0f;
        }
    }

    /**
     * Each interpolator assignment is followed by recalculate. The top-start gravity holds only
     * until setup copies the gravity from TextInputHelper's state.
     */
    public HintPainter(EditText editText){
        this.editText = editText;
        collapsingHelper = new HintLayout.HintLayoutState(editText);
        collapsingHelper.positionInterpolator = new LinearInterpolator();
        collapsingHelper.recalculate();
        collapsingHelper.textSizeInterpolator = new LinearInterpolator();
        collapsingHelper.recalculate();
        collapsingHelper.setCollapsedTextGravity(Gravity.TOP|Gravity.START);
    }

    /**
     * Mixes two ARGB colours channel by channel. A fraction at or beyond either end returns that
     * endpoint unchanged; alpha 0 to 255 at fraction 0.5 gives 127.5, which truncates to 127.
     */
    public final int blendColor(int fromColor, int toColor, float fraction) {
        if(fraction <= 0f) {
            return fromColor;
        }

        if(fraction >= 1f) {
            return toColor;
        }

        float alpha = ((float)Color.alpha(fromColor)) * (1f - fraction) + ((float)Color.alpha(toColor)) * fraction;
        float red = ((float)Color.red(fromColor)) * (1f - fraction) + ((float)Color.red(toColor)) * fraction;
        float green = ((float)Color.green(fromColor)) * (1f - fraction) + ((float)Color.green(toColor)) * fraction;
        float blue = ((float)Color.blue(fromColor)) * (1f - fraction) + ((float)Color.blue(toColor)) * fraction;
        // Only the upper bound is clamped, because each channel is a mix of two values in 0..255
        // with a fraction strictly between 0 and 1.
        return Color.argb(((int)alpha) > 255? 255 : ((int)alpha), ((int)red) > 255? 255 : ((int)red), ((int)green) > 255? 255 : ((int)green), ((int)blue) > 255? 255 : ((int)blue));
    }

    /**
     * Keeps errorColor's RGB and sets alpha to alpha*255, truncated; 0.3 gives 76.
     */
    public final int alphaColor(float alpha){
        return Color.argb((int)(alpha*255.0F),Color.red(errorColor),Color.green(errorColor),Color.blue(errorColor));
    }

    public final boolean isRtlLayout() {
        return this.editText.getLayoutDirection() == 1;
    }

    /**
     * Saves the field's current text and highlight colours before any animation changes them. It
     * copies size, gravity, text and colours from TextInputHelper's state into collapsingHelper
     * and wires up the animators and the text watcher. A second call would add another watcher and
     * replace the animator set.
     */
    public void setup(int errorColor, int strokeWidth, int boxBGMode, float[] cornerRadii, HintLayout.HintLayoutState state) {
        this.textColors = editText.getTextColors();
        this.defaultHighlightColor = this.editText.getHighlightColor();
        this.errorColor=errorColor;
        this.strokeWidth = strokeWidth;
        if (boxBGMode == TextInputHelper.BACKGROUND_MODE_RECT) {
            Typeface textFont = Typeface.create("sans-serif-medium", 0);
            collapsingHelper.updateTypeface(textFont);
        }
        collapsingHelper.setExpandedTextSize(state.expandedTextSize);
        collapsingHelper.setCollapsedTextGravity(state.collapsedTextGravity);
        collapsingHelper.setExpandedTextGravity(state.expandedTextGravity);
        boxBackground=new HintLayout();
        boxBackground.setCornerRadii(cornerRadii);
        strokePaint=new Paint();
        strokePaint.setStrokeWidth(this.strokeWidth);
        backgroundPaint=new Paint();
        // Progress runs 0 to 1 over 217 ms. The shake runs 0 to the resource amplitude over 450 ms
        // and swings both ways through ShakeInterpolator. Alpha rises 0 to 0.3 over 133 ms after
        // an 80 ms delay.
        ValueAnimator hintProgressAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        hintProgressAnimator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1f));
        hintProgressAnimator.setDuration(217);
        hintProgressAnimator.addUpdateListener(new HintProgressListener(this));
        ValueAnimator hintShakeAnimator = ValueAnimator.ofFloat(new float[] {0.0f, editText.getResources().getDimension(dimen.nx_edit_text_shake_amplitude)});
        hintShakeAnimator.setInterpolator(new HintPainter.ShakeInterpolator());
        hintShakeAnimator.setDuration(ShakeInterpolator.totalDuration);
        hintShakeAnimator.addUpdateListener(new HintShakeListener(this));
        ValueAnimator hintAlphaAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 0.3f});
        hintAlphaAnimator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1f));
        hintAlphaAnimator.setDuration(133);
        hintAlphaAnimator.setStartDelay(80);
        hintAlphaAnimator.addUpdateListener(new HintAlphaListener(this));
        hintAnimatorSet = new AnimatorSet();
        // Played together, the set ends with its longest member, the shake, and only then does the
        // listener restore the colours.
        hintAnimatorSet.playTogether(new Animator[]{hintProgressAnimator, hintShakeAnimator, hintAlphaAnimator});
        hintAnimatorSet.addListener(new HintAnimatorListener(this));
        editText.addTextChangedListener(new HintTextWatcher(this));
        collapsingHelper.setText(state.text);
        this.collapsedTextColors = state.collapsedTextColor;
        this.collapsedHintColors = state.expandedTextColor;
        collapsingHelper.setCollapsedTextColor(this.collapsedTextColors);
        collapsingHelper.setExpandedTextColor(this.collapsedHintColors);
    }

    void updateColors(HintLayout.HintLayoutState state) {
        this.collapsedTextColors = state.collapsedTextColor;
        this.collapsedHintColors = state.expandedTextColor;
        collapsingHelper.setCollapsedTextColor(this.collapsedTextColors);
        collapsingHelper.setExpandedTextColor(this.collapsedHintColors);
    }

    /**
     * An animated show blanks the text and highlight colours and starts the set. An immediate show
     * jumps progress to 1 and applies the highlight without restoring the text colours. A hide in
     * either mode cancels the set and restores the saved colours.
     */
    public final void setHintShown(boolean shownHint,boolean animation,boolean startWithHint) {
        if(this.hintShowing == shownHint) {
            return;
        }

        this.hintShowing = shownHint;
        if(animation) {
            if(shownHint) {
                // Cancelling an AnimatorSet also fires onAnimationEnd, which restores colours, so
                // the zeroing below must come after the cancel.
                if(this.hintAnimatorSet.isStarted()) {
                    this.hintAnimatorSet.cancel();
                }

                this.editText.setTextColor(0);
                this.editText.setHighlightColor(0);
                this.animatedProgress = 0f;
                this.shakeOffset = 0f;
                this.hintAlpha = 0f;
                this.animatingTextColor = true;
                this.focusedAtStart = this.editText.isFocused();
                this.hintAnimatorSet.start();
            }
            else {
                // The cancel's end callback applies the highlight colours, and the call below then
                // overrides them with the saved ones.
                if(this.hintAnimatorSet.isStarted()) {
                    this.hintAnimatorSet.cancel();
                }
                this.applyTextColors(false,false,startWithHint);
            }
        }
        else if(shownHint) {
            this.animatedProgress = 1f;
            this.shakeOffset = 0f;
            this.hintAlpha = 0f;
            this.applyTextColors(true,false,startWithHint);
        }
        else {
            if(this.hintAnimatorSet.isStarted()) {
                this.hintAnimatorSet.cancel();
            }
            this.applyTextColors(false,false,startWithHint);
        }
    }

    /**
     * When animating, applies the 30% error-colour highlight, restoring the saved text colours if
     * asked and selecting all text when startWithHint is set. Otherwise it restores both saved
     * colours.
     */
    public final void applyTextColors(boolean animating, boolean restorePreviousColor, boolean startWithHint) {
        this.animatingTextColor = false;
        if(animating) {
            if(restorePreviousColor) {
                this.editText.setTextColor(this.textColors);
            }
            this.editText.setHighlightColor(alphaColor(0.3f));
            if(startWithHint) {
                this.editText.setSelection(0, this.editText.getText().length());
            }
        }
        else {
            this.editText.setTextColor(this.textColors);
            this.editText.setHighlightColor(this.defaultHighlightColor);
        }
    }


}
