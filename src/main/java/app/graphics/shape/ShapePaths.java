/*
 * Builds squircle outlines into a caller's Path, traced clockwise from the top midpoint through
 * each side and corner and closed back there. A rounded corner is a straight approach followed by
 * three cubic curves whose control points are fixed offsets scaled by radius / 100. As the radius
 * nears half the shorter side, an intensity factor moves the straight-segment ends toward the
 * corner, a grow factor moves two control points away from it, and the segment ends are clamped at
 * the side midpoints. createSquirclePath hands off to createSquircleSides with every corner
 * rounded; createSquircleCorners uses the same geometry with separate top and bottom radii.
 */
package app.graphics.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Squircle outlines (rounded rectangles with continuous-curvature corners) for buttons and
 * drawables.
 */
public final class ShapePaths {

    /**
     * One radius on all four corners; the given path is reset, filled and returned.
     */
    public static Path createSquirclePath(final Path path, final RectF bounds, final float cornerRadius) {
        return createSquircleSides(path, bounds, cornerRadius, true, true, true, true);
    }

    /**
     * The two top corners use cornerRadiusTop and the two bottom corners use cornerRadiusBottom,
     * along the same outline createSquircleSides draws with every corner rounded.
     */
    public static Path createSquircleCorners(final Path path, final RectF bounds, float cornerRadiusTop, float cornerRadiusBottom) {
        // A negative radius becomes 0; at 0 every curve collapses onto its bounds corner and the
        // outline is a plain rectangle.
        if (cornerRadiusTop < 0) {
            cornerRadiusTop = 0;
        }
        if (cornerRadiusBottom < 0) {
            cornerRadiusBottom = 0;
        }

        // Clears whatever the caller's path held, so the outline never adds to an earlier shape.
        path.reset();
        float left = bounds.left;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float top = bounds.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        // Ratio of each radius to half the shorter side: at 1 the corner would reach a side
        // midpoint. Bounds 200 × 100 with a top radius of 35 give 35 / 50 = 0.7.
        float radiusRatioExtremeTop = cornerRadiusTop / Math.min(halfWidth, halfHeight);
        float radiusRatioExtremeBottom = cornerRadiusBottom / Math.min(halfWidth, halfHeight);
        float intensityTop = 1.0f;
        // Only above ratio 0.5 does intensity drop, reaching its full reduction at ratio 0.9. For
        // 0.7: min(1, 0.2 / 0.4) = 0.5, so intensity = 1 − 0.5 × 0.13877845 ≈ 0.9306.
        if (radiusRatioExtremeTop > 0.5f) {
            intensityTop -= Math.min(1.0f, (radiusRatioExtremeTop - 0.5f) / 0.4f) * 0.13877845f;
        }

        float intensityBottom = 1.0f;
        if (radiusRatioExtremeBottom > 0.5f) {
            intensityBottom -= Math.min(1.0f, (radiusRatioExtremeBottom - 0.5f) / 0.4f) * 0.13877845f;
        }

        // Only above ratio 0.6 does growFactor rise, capped from ratio 0.9. For 0.7: (0.1 / 0.3) ×
        // 0.042454004 ≈ 0.0142, so growFactor ≈ 1.0142.
        float growFactorTop = 1;
        if (radiusRatioExtremeTop > 0.6f) {
            growFactorTop += Math.min(1.0f, (radiusRatioExtremeTop - 0.6f) / 0.3f) * 0.042454004f;
        }

        float growFactorBottom = 1;
        if (radiusRatioExtremeBottom > 0.6f) {
            growFactorBottom += Math.min(1.0f, (radiusRatioExtremeBottom - 0.6f) / 0.3f) * 0.042454004f;
        }

        // Starting at the midpoint lets each half of a side be clamped on its own.
        path.moveTo(left + halfWidth, top);
        // The straight top edge stops 128.19 × radius / 100 × intensity short of the right side,
        // never left of the midpoint. Width 200, radius 20, intensity 1: 200 − 25.638 = 174.362.
        path.lineTo(left + Math.max(halfWidth, width - 128.19f * (cornerRadiusTop / 100) * intensityTop), top); // top border
        path.cubicTo(
                left + width - 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                top,
                left + width - 67.45f * (cornerRadiusTop / 100),
                top + 4.64f * (cornerRadiusTop / 100),
                left + width - 51.16f * (cornerRadiusTop / 100),
                top + 13.36f * (cornerRadiusTop / 100)
        ); // 1st corner
        // The middle curve's two control points mirror each other across the corner's diagonal, as
        // do the end points of the first and second curves, so the corner is symmetric.
        path.cubicTo(
                left + width - 34.86f * (cornerRadiusTop / 100),
                top + 22.07f * (cornerRadiusTop / 100),
                left + width - 22.07f * (cornerRadiusTop / 100),
                top + 34.86f * (cornerRadiusTop / 100),
                left + width - 13.36f * (cornerRadiusTop / 100),
                top + 51.16f * (cornerRadiusTop / 100)
        ); // 2nd corner
        // Ends on the right side as far below the top as the top edge ended short of the right,
        // clamped to the vertical midpoint. Radius 20 on a 100-tall box gives min(50, 25.638) =
        // 25.638; radius 50 gives ratio 1, intensity ≈ 0.8612 and 64.095 × 0.8612 ≈ 55.2, clamped
        // to 50.
        path.cubicTo(
                left + width - 4.64f * (cornerRadiusTop / 100),
                top + 67.45f * (cornerRadiusTop / 100),
                left + width,
                top + 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                left + width,
                top + Math.min(halfHeight, 128.19f * (cornerRadiusTop / 100) * intensityTop)
        ); // 3rd corner
        // The right side switches to the bottom radius and its factors; max keeps its end at or
        // below the midpoint.
        path.lineTo(left + width, top + Math.max(halfHeight, height - 128.19f * (cornerRadiusBottom / 100) * intensityBottom)); // right border
        // The bottom-right corner mirrors the top-right one vertically.
        path.cubicTo(
                left + width,
                top + height - 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                left + width - 4.64f * (cornerRadiusBottom / 100),
                top + height - 67.45f * (cornerRadiusBottom / 100),
                left + width - 13.36f * (cornerRadiusBottom / 100),
                top + height - 51.16f * (cornerRadiusBottom / 100)
        ); // 4th corner
        path.cubicTo(
                left + width - 22.07f * (cornerRadiusBottom / 100),
                top + height - 34.86f * (cornerRadiusBottom / 100),
                left + width - 34.86f * (cornerRadiusBottom / 100),
                top + height - 22.07f * (cornerRadiusBottom / 100),
                left + width - 51.16f * (cornerRadiusBottom / 100),
                top + height - 13.36f * (cornerRadiusBottom / 100)
        ); // 5th corner
        path.cubicTo(
                left + width - 67.45f * (cornerRadiusBottom / 100),
                top + height - 4.64f * (cornerRadiusBottom / 100),
                left + width - 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                top + height,
                left + Math.max(halfWidth, width - 128.19f * (cornerRadiusBottom / 100) * intensityBottom),
                top + height
        ); // 6th corner
        // The bottom edge runs right to left; min keeps its end at or left of the midpoint.
        path.lineTo(left + Math.min(halfWidth, 128.19f * (cornerRadiusBottom / 100) * intensityBottom), top + height); // bottom border
        path.cubicTo(
                left + 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                top + height,
                left + 67.45f * (cornerRadiusBottom / 100),
                top + height - 4.64f * (cornerRadiusBottom / 100),
                left + 51.16f * (cornerRadiusBottom / 100),
                top + height - 13.36f * (cornerRadiusBottom / 100)
        ); // 7th corner
        path.cubicTo(
                left + 34.86f * (cornerRadiusBottom / 100),
                top + height - 22.07f * (cornerRadiusBottom / 100),
                left + 22.07f * (cornerRadiusBottom / 100),
                top + height - 34.86f * (cornerRadiusBottom / 100),
                left + 13.36f * (cornerRadiusBottom / 100),
                top + height - 51.16f * (cornerRadiusBottom / 100)
        ); // 8th corner
        path.cubicTo(
                left + 4.64f * (cornerRadiusBottom / 100),
                top + height - 67.45f * (cornerRadiusBottom / 100),
                left,
                top + height - 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                left,
                top + Math.max(halfHeight, height - 128.19f * (cornerRadiusBottom / 100) * intensityBottom)
        ); // 9th corner
        // The left side climbs to where the top-left corner starts, back on the top radius.
        path.lineTo(left, top + Math.min(halfHeight, 128.19f * (cornerRadiusTop / 100) * intensityTop)); // left border
        path.cubicTo(
                left,
                top + 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                left + 4.64f * (cornerRadiusTop / 100),
                top + 67.45f * (cornerRadiusTop / 100),
                left + 13.36f * (cornerRadiusTop / 100),
                top + 51.16f * (cornerRadiusTop / 100)
        ); // 10th corner
        path.cubicTo(
                left + 22.07f * (cornerRadiusTop / 100),
                top + 34.86f * (cornerRadiusTop / 100),
                left + 34.86f * (cornerRadiusTop / 100),
                top + 22.07f * (cornerRadiusTop / 100),
                left + 51.16f * (cornerRadiusTop / 100),
                top + 13.36f * (cornerRadiusTop / 100)
        ); // 11th corner
        // Ends on the top edge mirroring where the top border stopped on the right.
        path.cubicTo(
                left + 67.45f * (cornerRadiusTop / 100),
                top + 4.64f * (cornerRadiusTop / 100),
                left + 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                top,
                left + Math.min(halfWidth, 128.19f * (cornerRadiusTop / 100) * intensityTop),
                top
        ); // 12th corner
        // Adds the short line from the top-left corner's end back to the top midpoint.
        path.close();

        return path;
    }

    /**
     * Each flag picks a rounded or sharp corner for the run that ends there: topRight covers the
     * top edge's right half and that corner, bottomRight the right side and its corner, and so on
     * clockwise. All rounded corners share one radius, intensity and grow factor.
     */
    public static Path createSquircleSides(final Path path, final RectF bounds, final float cornerRadius,
                                           final boolean topLeft, final boolean topRight,
                                           final boolean bottomLeft, final boolean bottomRight) {
        // Negative radii count as 0, which reduces the rounded runs to a rectangle.
        float cornerRadiusFloat = cornerRadius;
        if (cornerRadiusFloat < 0) {
            cornerRadiusFloat = 0;
        }

        path.reset();
        float left = bounds.left;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float top = bounds.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float radiusRatioExtreme = cornerRadiusFloat / Math.min(halfWidth, halfHeight);
        float intensity = 1.0f;
        if (radiusRatioExtreme > 0.5f) {
            intensity -= Math.min(1.0f, (radiusRatioExtreme - 0.5f) / 0.4f) * 0.13877845f;
        }
        float growFactor = 1.0f;
        if (radiusRatioExtreme > 0.6f) {
            growFactor += Math.min(1.0f, (radiusRatioExtreme - 0.6f) / 0.3f) * 0.042454004f;
        }

        path.moveTo(left + halfWidth, top);
        // A sharp top-right goes straight to the bounds corner; the next run then starts from that
        // point.
        if (!topRight) {
            path.lineTo(left + width, top); // top border
        } else {
            path.lineTo(left + Math.max(halfWidth, width - 128.19f * (cornerRadiusFloat / 100) * intensity), top); // top border
            path.cubicTo(
                    left + width - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top,
                    left + width - 67.45f * (cornerRadiusFloat / 100),
                    top + 4.64f * (cornerRadiusFloat / 100),
                    left + width - 51.16f * (cornerRadiusFloat / 100),
                    top + 13.36f * (cornerRadiusFloat / 100)
            ); // 1st corner
            path.cubicTo(
                    left + width - 34.86f * (cornerRadiusFloat / 100),
                    top + 22.07f * (cornerRadiusFloat / 100),
                    left + width - 22.07f * (cornerRadiusFloat / 100),
                    top + 34.86f * (cornerRadiusFloat / 100),
                    left + width - 13.36f * (cornerRadiusFloat / 100),
                    top + 51.16f * (cornerRadiusFloat / 100)
            ); // 2nd corner
            path.cubicTo(
                    left + width - 4.64f * (cornerRadiusFloat / 100),
                    top + 67.45f * (cornerRadiusFloat / 100),
                    left + width,
                    top + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left + width,
                    top + Math.min(halfHeight, 128.19f * (cornerRadiusFloat / 100) * intensity)
            ); // 3rd corner
        }
        // This line starts at the clamped point on the right side when top-right is rounded,
        // otherwise at the bounds corner, and ends at the bottom-right corner.
        if (!bottomRight) {
            path.lineTo(left + width, top + height); // right border
        } else {
            path.lineTo(left + width, top + Math.max(halfHeight, height - 128.19f * (cornerRadiusFloat / 100) * intensity)); // right border
            path.cubicTo(
                    left + width,
                    top + height - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left + width - 4.64f * (cornerRadiusFloat / 100),
                    top + height - 67.45f * (cornerRadiusFloat / 100),
                    left + width - 13.36f * (cornerRadiusFloat / 100),
                    top + height - 51.16f * (cornerRadiusFloat / 100)
            ); // 4th corner
            path.cubicTo(
                    left + width - 22.07f * (cornerRadiusFloat / 100),
                    top + height - 34.86f * (cornerRadiusFloat / 100),
                    left + width - 34.86f * (cornerRadiusFloat / 100),
                    top + height - 22.07f * (cornerRadiusFloat / 100),
                    left + width - 51.16f * (cornerRadiusFloat / 100),
                    top + height - 13.36f * (cornerRadiusFloat / 100)
            ); // 5th corner
            path.cubicTo(
                    left + width - 67.45f * (cornerRadiusFloat / 100),
                    top + height - 4.64f * (cornerRadiusFloat / 100),
                    left + width - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top + height,
                    left + Math.max(halfWidth, width - 128.19f * (cornerRadiusFloat / 100) * intensity),
                    top + height
            ); // 6th corner
        }
        // A sharp bottom-left goes straight to the bounds corner.
        if (!bottomLeft) {
            path.lineTo(left, top + height); // bottom border
        } else {
            path.lineTo(left + Math.min(halfWidth, 128.19f * (cornerRadiusFloat / 100) * intensity), top + height); // bottom border
            path.cubicTo(
                    left + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top + height,
                    left + 67.45f * (cornerRadiusFloat / 100),
                    top + height - 4.64f * (cornerRadiusFloat / 100),
                    left + 51.16f * (cornerRadiusFloat / 100),
                    top + height - 13.36f * (cornerRadiusFloat / 100)
            ); // 7th corner
            path.cubicTo(
                    left + 34.86f * (cornerRadiusFloat / 100),
                    top + height - 22.07f * (cornerRadiusFloat / 100),
                    left + 22.07f * (cornerRadiusFloat / 100),
                    top + height - 34.86f * (cornerRadiusFloat / 100),
                    left + 13.36f * (cornerRadiusFloat / 100),
                    top + height - 51.16f * (cornerRadiusFloat / 100)
            ); // 8th corner
            path.cubicTo(
                    left + 4.64f * (cornerRadiusFloat / 100),
                    top + height - 67.45f * (cornerRadiusFloat / 100),
                    left,
                    top + height - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left,
                    top + Math.max(halfHeight, height - 128.19f * (cornerRadiusFloat / 100) * intensity)
            ); // 9th corner
        }
        // A sharp top-left goes to the bounds corner, and close then draws the top edge's left
        // half back to the start.
        if (!topLeft) {
            path.lineTo(left, top); // left border
        } else {
            path.lineTo(left, top + Math.min(halfHeight, 128.19f * (cornerRadiusFloat / 100) * intensity)); // left border
            path.cubicTo(
                    left,
                    top + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left + 4.64f * (cornerRadiusFloat / 100),
                    top + 67.45f * (cornerRadiusFloat / 100),
                    left + 13.36f * (cornerRadiusFloat / 100),
                    top + 51.16f * (cornerRadiusFloat / 100)
            ); // 10th corner
            path.cubicTo(
                    left + 22.07f * (cornerRadiusFloat / 100),
                    top + 34.86f * (cornerRadiusFloat / 100),
                    left + 34.86f * (cornerRadiusFloat / 100),
                    top + 22.07f * (cornerRadiusFloat / 100),
                    left + 51.16f * (cornerRadiusFloat / 100),
                    top + 13.36f * (cornerRadiusFloat / 100)
            ); // 11th corner
            path.cubicTo(
                    left + 67.45f * (cornerRadiusFloat / 100),
                    top + 4.64f * (cornerRadiusFloat / 100),
                    left + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top,
                    left + Math.min(halfWidth, 128.19f * (cornerRadiusFloat / 100) * intensity),
                    top
            ); // 12th corner
        }
        // Whichever corners were rounded, close supplies the last piece of the top edge up to the
        // starting midpoint.
        path.close();

        return path;
    }
}
