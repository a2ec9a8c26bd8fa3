/*
 * Limits how far the system font scale may enlarge text for a given scene level. It also switches
 * a TextView or Paint between bold and regular styling. The bold helpers use fake bold on the
 * paint when SdkVersion.getSdkInt() is below 12, and a sans-serif-medium typeface otherwise. A
 * null view or paint is ignored.
 */
package app.ui.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import app.ui.SdkVersion;

public class TextScaleUtil {

    /**
     * Maximum scale factors per scene: scene n (from 4 up) caps the scale at entry n-1, so scene 4
     * caps at 1.25 and scene 6 at 1.65.
     */
    public static final float[] fontScales = {0.9f, 1.0f, 1.1f, 1.25f, 1.45f, 1.65f};

    public static float scaleTextSize(float textSize, float fontScale, int scene) {
        // Scenes below 2 leave the size untouched, and scenes above 6 are treated as 6.
        if (scene >= 2) {
            if (scene > fontScales.length) {
                scene = fontScales.length;
            }
            // Removes the system scaling to recover the unscaled size, which the chosen factor is
            // then applied to.
            float originSize = textSize / fontScale;
            switch (scene) {
                case 2:
                    if (fontScale < 1.1f) {
                        return 1.0f * originSize;
                    } else {
                        return 1.1f * originSize;
                    }
                case 3:
                    if (fontScale < 1.1f) {
                        return 1.0f * originSize;
                    } else if (fontScale < 1.45f) {
                        return 1.1f * originSize;
                    } else {
                        return 1.25f * originSize;
                    }
            }
            // Example: textSize 29, fontScale 1.45, scene 4 gives originSize 20; 1.45 exceeds the
            // cap 1.25, so the result is 25.
            if (fontScale > fontScales[scene - 1]) {
                return fontScales[scene - 1] * originSize;
            }
            return fontScale * originSize;
        }
        return textSize;
    }

    public static void applyTextViewBold(TextView textView, boolean useBold) {
        if (textView != null) {
            if (SdkVersion.getSdkInt() < 12) {
                textView.getPaint().setFakeBoldText(useBold);
            } else {
                textView.setTypeface(useBold ? Typeface.create("sans-serif-medium",
                        Typeface.NORMAL) : Typeface.DEFAULT);
            }
        }
    }

    public static void applyPaintBold(Paint paint, boolean useBold) {
        if (paint != null) {
            if (SdkVersion.getSdkInt() < 12) {
                paint.setFakeBoldText(useBold);
            } else {
                paint.setTypeface(useBold ? Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        : Typeface.DEFAULT);
            }
        }
    }
}
