/*
 * Tests NearAppBarLayout's blur overlay in night mode. The bar draws a striped view that sits
 * behind it, and its drawing into a bitmap is compared pixel by pixel with each stripe's colour
 * blended under the cover colour. Native graphics mode supplies real pixels to read.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.res.ThemeManager;
import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.widget.NearAppBarLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurOverlayTest {

    /**
     * In night mode (no RenderScript engine: the copy is drawn as it is) the bar draws the striped
     * view behind it, small and scaled back up, under its cover colour. (Under Robolectric the
     * RenderScript blur of the day modes runs but yields no pixels.)
     */
    @Test
    @Config(qualifiers = "night")
    public void appBarDrawsTheViewBehindItUnderTheCover() {
        // The mode and the theme are set before setup, so they are in place when the activity is
        // created.
        ThemeManager.INSTANCE.setMode(2);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme2);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout root = new FrameLayout(activity);
        // Stripes 8 px wide alternate from x 0: black at 0 to 7, white at 8 to 15, and so on
        // across the width.
        View stripes = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                Paint paint = new Paint();
                for (int x = 0; x < getWidth(); x += 8) {
                    paint.setColor((x / 8) % 2 == 0 ? Color.BLACK : Color.WHITE);
                    canvas.drawRect(x, 0, x + 8, getHeight(), paint);
                }
            }
        };
        root.addView(stripes, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NearAppBarLayout bar = new NearAppBarLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(root);
        // The bar is given the striped view to blur, and idling the main looper lets it create its
        // blur helper.
        bar.setBlurView(stripes);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bar.getColorBlurUtil());

        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        // The bar draws itself into a bitmap of its own size, 100 px high.
        bar.draw(new Canvas(shot));
        int cover = activity.getColor(R.color.NXblur_cover_color);
        // Pixels 4 and 12 at y 50 are the centres of the first black and the first white stripe,
        // away from stripe edges that scaling down and back up may mix.
        assertEquals(blend(Color.BLACK, cover), shot.getPixel(4, 50));
        assertEquals(blend(Color.WHITE, cover), shot.getPixel(12, 50));
        controller.destroy();
    }

    private static int blend(int under, int cover) {
        // Composites the cover over an opaque colour channel by channel using the cover's alpha.
        // With alpha 51, a is 0.2, so white under a black cover gives 204 per channel; the result
        // is always opaque.
        float a = Color.alpha(cover) / 255f;
        return Color.rgb(Math.round(Color.red(under) * (1 - a) + Color.red(cover) * a),
                Math.round(Color.green(under) * (1 - a) + Color.green(cover) * a),
                Math.round(Color.blue(under) * (1 - a) + Color.blue(cover) * a));
    }
}
