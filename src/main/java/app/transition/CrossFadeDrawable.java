package app.transition;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

/**
 * Only layers 0 and 1 are ever drawn.
 */
public class CrossFadeDrawable extends LayerDrawable implements Drawable.Callback {

    // Alphas are always scaled to a fixed range of 0-255 (from their initial values).
    public int startAlpha;
    public int endAlpha;
    public long startTime;
    public int duration;

    /**
     * State machine values for the transition.
     */
    private static final int STATE_STARTING = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FINISHED = 2;

    /**
     * Current state of the transition.
     */
    public int state = STATE_FINISHED;

    /**
     * Target alpha to render.
     */
    public int alpha = 0;

    /**
     * @param layers The layers to cross fade between. A maximum of two layers are supported.
     *               Additional layers beyond the first two will be ignored.
     */
    public CrossFadeDrawable(Drawable[] layers, float startAlpha, float endAlpha) {
        super(layers);
        // Values are truncated. For example, 0.5 becomes 127.
        this.startAlpha = (int) (startAlpha * 255.0f);
        this.endAlpha = (int) (endAlpha * 255.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean done = true;
        switch (state) {
            case STATE_STARTING:
                // The first draw only records the start time and draws at the current alpha.
                startTime = SystemClock.uptimeMillis();
                done = false;
                state = STATE_RUNNING;
                break;
            case STATE_RUNNING:
                if (startTime >= 0) {
                    float normalized = (float) (SystemClock.uptimeMillis() - startTime) / duration;
                    done = normalized >= 1f;
                    normalized = Math.min(normalized, 1f);
                    // Linear interpolation. For example, fading 0 to 255 halfway through gives
                    // 127.
                    alpha = (int) (startAlpha + normalized * (endAlpha - startAlpha));
                }
                break;
        }

        final int currentAlpha = alpha;
        // After the fade, the top layer is drawn at the final alpha, so an end alpha below 1.0
        // keeps it partly visible.
        if (done) {
            getDrawable(0).draw(canvas);
            if (currentAlpha > 0) {
                Drawable top = getDrawable(1);
                top.setAlpha(currentAlpha);
                top.draw(canvas);
                top.setAlpha(0xFF);
            }
            return;
        }

        Drawable d0 = getDrawable(0);
        d0.draw(canvas);


        if (currentAlpha > 0) {
            Drawable d1 = getDrawable(1);
            d1.setAlpha(alpha);
            d1.draw(canvas);
            // Restores full alpha, because the top drawable keeps its alpha after this call.
            d1.setAlpha(0xFF);
        }

        // Requests another frame until the fade reaches its end.
        if (!done) {
            invalidateSelf();
        }

    }

}
