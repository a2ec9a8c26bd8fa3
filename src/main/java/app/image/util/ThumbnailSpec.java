/*
 * Plain holder of four integer image settings, width, height, scale and quality, built either
 * directly or by parsing a dash-separated string.
 */
package app.image.util;

import android.text.TextUtils;

public class ThumbnailSpec {
    public int width;
    public int height;
    public int scale;
    public int quality;
    public ThumbnailSpec(int width, int height, int scale, int quality) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.quality = quality;
    }

    /**
     * Parses a spec of four numbers joined by "-"; returns null when it is malformed.
     */
    public static ThumbnailSpec parse(String spec) {
        if (!TextUtils.isEmpty(spec)) {
            try {
                // "90-90-35-80" gives width 90, height 90, scale 35, quality 80; a count other
                // than four, a non-number or a negative part (its minus sign splits off an extra
                // empty field) yields null.
                String[] whsq = spec.split("-");
                if (whsq.length == 4) {
                    ThumbnailSpec specObj = new ThumbnailSpec();
                    specObj.width = Integer.valueOf(whsq[0]);
                    specObj.height = Integer.valueOf(whsq[1]);
                    specObj.scale = Integer.valueOf(whsq[2]);
                    specObj.quality = Integer.valueOf(whsq[3]);
                    return specObj;
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    public ThumbnailSpec() {
    }
}
