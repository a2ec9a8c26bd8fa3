package sdk.common.base.core.res.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Drawables the SDK ships as image files in its assets.
 */
public final class ResourceUtils {

    /** The asset decoded as a drawable; null when it is missing or not an image. */
    public static Drawable getDrawable(Context context, String assetName) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream stream = context.getAssets().open(assetName)) {
            return Drawable.createFromStream(stream, assetName);
        } catch (Exception e) {
            // Any failure, a missing asset included, comes back as null rather than an exception.
            return null;
        }
    }
}
