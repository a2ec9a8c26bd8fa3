/*
 * Rewrites an image url into a sized WebP variant: the target size comes from the ImageView's
 * measured size or its layout params, is limited to the screen, and is appended with the quality
 * of defaultSpec. Urls that are empty, already end in .webp, are not http(s), fail the optional
 * host list, or belong to circular images are returned unchanged, as they are when the context is
 * null. The static fields are shared mutable settings read on each call.
 */
package app.image.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.device.util.ImageOptions;
import app.device.util.WebpUrlPatterns;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageUrls {
    /**
     * Its fourth value, 90, is the quality written after -q; a null defaultSpec falls back to
     * quality 80.
     */
    public static ThumbnailSpec defaultSpec = new ThumbnailSpec(35, 50, 90, 90);
    public static ThumbnailSpec fallbackSpec = new ThumbnailSpec(40, 40, 40, 40);
    /**
     * Hosts whose urls may be rewritten; an empty list allows every host. Entries are compared
     * with the host of the lower-cased url, so entries with capitals never match.
     */
    public static List<String> allowedHosts = new ArrayList<>();

    /**
     * Appends a ".w{width}-h{height}-q{quality}.webp" suffix sized from the view and clamped to the
     * screen; returns the url unchanged when it is not eligible.
     */
    public static String toSizedWebpUrl(final Context appContext, final String originUrl, final ImageView imageView, final ImageOptions options) {
        int srcWidth = 0;
        int srcHeight = 0;
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The measured width is used only when the layout width is not WRAP_CONTENT;
            // otherwise, or while the view is unmeasured (width 0), the layout width is taken, and
            // the negative constants MATCH_PARENT and WRAP_CONTENT end up as 0.
            if (layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                srcWidth = imageView.getWidth();
            }

            if (srcWidth <= 0) {
                if (layoutParams != null) {
                    srcWidth = layoutParams.width;
                }
            }

            //when width value is -1
            if (srcWidth < 0) {
                srcWidth = 0;
            }
        }

        // Height follows the same rules as width.
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                srcHeight = imageView.getHeight();
            }

            if (srcHeight <= 0) {
                if (layoutParams != null) {
                    srcHeight = layoutParams.height;
                }
            }

            //when height value is -1
            if (srcHeight < 0) {
                srcHeight = 0;
            }
        }

        // The http prefix test also admits https urls.
        boolean originIsUnAvailable = TextUtils.isEmpty(originUrl)
                || appContext == null
                || originUrl.toLowerCase(Locale.US).endsWith(".webp")
                || !originUrl.toLowerCase(Locale.US).startsWith("http");
        if (!originIsUnAvailable && (allowedHosts != null && allowedHosts.size() > 0)) {
            try {
                URL url = new URL(originUrl.toLowerCase(Locale.US));
                originIsUnAvailable = !allowedHosts.contains(url.getHost());
            } catch (Exception e) {
                e.printStackTrace();
                originIsUnAvailable = true;
            }
        }
        // Circular images are never rewritten, whatever their url.
        originIsUnAvailable = originIsUnAvailable || options != null && (options.circular);
        if (!originIsUnAvailable) {
            DisplayMetrics dMetrics = appContext.getResources().getDisplayMetrics();
            int screenWidth = dMetrics.widthPixels;
            int screenHeight = dMetrics.heightPixels;

            // no usable view size: fall back to the screen size
            if (srcWidth <= 0 && srcHeight <= 0) {
                srcWidth = screenWidth;
                srcHeight = screenHeight;
            }

            if (srcWidth > screenWidth) {
                srcWidth = screenWidth;
            }
            if (srcHeight > screenHeight) {
                srcHeight = screenHeight;
            }

            if (srcWidth >= 0 && srcWidth <= screenWidth && srcHeight >= 0 && srcHeight <= screenHeight) {
                ThumbnailSpec spec = defaultSpec;
                int q = spec == null ? 80 : spec.quality;
                int fitType = WebpUrlPatterns.fitType;
                return new StringBuffer(originUrl)
                        .append(".w").append(srcWidth)
                        .append("-h").append(srcHeight)
                        .append("-q").append(q)
                        .append(".webp").toString();
            }
        }
        return originUrl;
    }
}
