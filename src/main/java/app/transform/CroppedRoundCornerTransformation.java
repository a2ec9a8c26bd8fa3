/*
 * Rounds the corners of a bitmap as a Glide BitmapTransformation and returns a new pooled bitmap.
 * transform first brings the source to a supported config, then either center-crops it or
 * stretches it to the output size. It then paints the image through a BitmapShader into a cleared
 * bitmap, clipped by a plain rounded rectangle or a smooth-corner Bezier path. Any corners not set
 * in cornerFlags are then painted back square. updateDiskCacheKey, equals and hashCode are all
 * derived from the constructor parameters, so Glide caches one result per parameter set.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角Transformer
 */
public class CroppedRoundCornerTransformation extends BitmapTransformation {

    /**
     * Written first into the disk cache key, so that another transformation class with equal
     * parameter bytes still gets a different key.
     */
    public static final byte[] ID = "com.nearme.imageloader.impl.transformation.CroppedRoundCornerTransformation".getBytes(Key.CHARSET);

    public final float radius;
    public final float cropX;
    public final float cropY;
    public final float cropWidth;
    public final float cropHeight;
    public final int cornerFlags;
    public final boolean resize;
    public final boolean centerCrop;
    public final boolean smoothCorners;

    /**
     * This field is not final, so changing it after construction also changes equals, hashCode and
     * the disk key.
     */
    public float radiusRatio;

    /**
     * @param radius        圆角半径
     * @param radiusRatio   圆角半径比例（取值范围：[0,0.5]），当有效值>0时，radius不参与计算
     * @param cropX         中心裁剪宽度位置X
     * @param cropY         中心裁剪宽度位置Y
     * @param cropWidth     中心裁剪的宽度
     * @param cropHeight    中心裁剪的高度
     * @param cornerFlags   拐角标记
     * @param resize        是否缩放
     * @param centerCrop    是否居中裁剪
     * @param smoothCorners 是否使用平滑拐角
     */
    public CroppedRoundCornerTransformation(float radius, float radiusRatio, float cropX, float cropY, float cropWidth, float cropHeight,
                                            int cornerFlags, boolean resize, boolean centerCrop, boolean smoothCorners) {
        this.radius = radius;
        this.radiusRatio = radiusRatio;
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropHeight = cropHeight;
        this.cropWidth = cropWidth;
        this.cornerFlags = cornerFlags;
        this.resize = resize;
        this.centerCrop = centerCrop;
        this.smoothCorners = smoothCorners;
    }

    /**
     * RGBA_F16 is kept only on API 26+ and only when the source already uses it; every other
     * config is drawn as ARGB_8888.
     */
    public static Bitmap.Config chooseConfig(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.ARGB_8888;
        }

        return Bitmap.Config.RGBA_F16;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each parameter is written as four big-endian bytes in a fixed order, so two instances
        // that are equal under equals produce identical digests.
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radiusRatio).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cropX).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cropY).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cropWidth).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cropHeight).array());
        // cornerFlags goes in as its float value rather than as an int, so its byte form differs
        // from the boolean fields below but stays the same from run to run.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cornerFlags).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(resize ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(centerCrop ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(smoothCorners ? 1 : 0).array());
        // A constant float 1 ends the key. hashCode seeds with the same 1f.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(1).array());
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The target config is used both for the converted copy and for every pooled bitmap below,
        // so all the draws share one pixel format.
        Bitmap.Config config = chooseConfig(toTransform);

        Bitmap fromBitmap = toTransform;
        // When the source config differs from the chosen one, the source is redrawn at 0,0 into a
        // pooled bitmap of the same size, which converts its format.
        if (!chooseConfig(toTransform).equals(toTransform.getConfig())) {
            fromBitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), chooseConfig(toTransform));
            new Canvas(fromBitmap).drawBitmap(toTransform, 0, 0, null);
        }

        Bitmap transformedBitmap = fromBitmap;

        // centerCrop wins over resize. Glide's centerCrop scales uniformly and crops the overflow
        // to exactly outWidth by outHeight.
        if (centerCrop) {
            transformedBitmap = TransformationUtils.centerCrop(pool, transformedBitmap, outWidth, outHeight);
        } else if (resize && (outWidth != toTransform.getWidth() || outHeight != toTransform.getHeight())) {
            // A stretch happens only when the target size differs from the source size.
            Bitmap resizedBitmap = pool.get(outWidth, outHeight, config);
            // Scaling runs only for positive target sizes. Otherwise transformedBitmap keeps its
            // current size.
            if (outWidth > 0 && outHeight > 0) {
                // The two axes scale independently, so the aspect ratio is not kept. For example,
                // 400x300 into 200x200 gives scales of 0.5 and about 0.667.
                float widthPercentage = outWidth / (float) transformedBitmap.getWidth();
                float heightPercentage = outHeight / (float) transformedBitmap.getHeight();

                final Matrix matrix = new Matrix();
                matrix.postScale(widthPercentage, heightPercentage);
                final Canvas canvas = new Canvas(resizedBitmap);
                canvas.drawBitmap(transformedBitmap, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
                // Detaches the canvas from the pooled bitmap before that bitmap is handed on.
                canvas.setBitmap(null);
                transformedBitmap = resizedBitmap;
            }
        }

        // The output has the size of the cropped or stretched image, not necessarily outWidth by
        // outHeight.
        final Bitmap bitmap = pool.get(transformedBitmap.getWidth(), transformedBitmap.getHeight(), config);
        // The rounded corners are left transparent, so the bitmap must report alpha even if the
        // source had none.
        bitmap.setHasAlpha(true);
        // CLAMP repeats edge pixels; since the shape never leaves the bitmap bounds, the shader
        // maps the image one-to-one.
        final BitmapShader shader =
                new BitmapShader(transformedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        final RectF rect = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        final Canvas canvas = new Canvas(bitmap);
        // A pooled bitmap can hold old pixels, so it is cleared to transparent before the shape is
        // painted.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // A radiusRatio in (0, 0.5] overrides radius as a fraction of the shorter side. For
        // example, 200x100 at 0.5 gives 50, a pill shape; any ratio outside that range falls back
        // to radius.
        final boolean needCornerRadius = radiusRatio > 0 && radiusRatio <= 0.5f;
        final float realRadius = (needCornerRadius ? Math.min(bitmap.getWidth(), bitmap.getHeight()) * radiusRatio : radius) * 1.0f;

        // The smooth path draws each corner as three cubic segments. It starts the curve earlier
        // than a circular arc and eases into the straight edges.
        if (smoothCorners) {
            float left = rect.left, top = rect.top, right = rect.right, bottom = rect.bottom;
            Path path = new Path();
            float radius = realRadius;
            // Negative radii collapse to square corners.
            if (radius < 0) radius = 0;
            float width = right - left;
            float height = bottom - top;

            float p;
            // p shortens the corner run once the radius passes half of the half-side. For example,
            // in 200x100 with radius 40 the ratio is 40/50 = 0.8, so p = 1 - min(1, 0.3/0.4) *
            // 0.13877845, about 0.896.
            if (radius / (Math.min(width / 2, height / 2)) > 0.5) {
                p = 1 - Math.min(1, (radius / (Math.min(width / 2, height / 2)) - 0.5f) / 0.4f) * 0.13877845f;
            } else {
                p = 1;
            }

            float s;
            // s lengthens the outer handles once the ratio passes 0.6. With ratio 0.8, s =
            // (0.2/0.3) * 0.042454004 + 1, about 1.028.
            if (radius / (Math.min(width / 2, height / 2)) > 0.6f) {
                s = Math.min(1, (radius / (Math.min(width / 2, height / 2)) - 0.6f) / 0.3f) * 0.042454004f + 1;
            } else {
                s = 1;
            }

            // Control points are expressed per 100 units of radius. With radius 40, unit is 0.4,
            // sideLength is about 0.896 * 51.28 = 45.94 and handle is about 34.39.
            float unit = radius / 100;
            float sideLength = p * (128.19f * unit);
            float handle = s * (83.62f * unit);
            float widthMinusCorners = width - sideLength;
            float heightMinusCorners = height - sideLength;
            float rightEdge = left + width;
            float bottomEdge = top + height;

            // 平滑圆角路径：从上边中点开始顺时针绘制
            float startX = left + width / 2;
            float startY = top;
            path.moveTo(startX, startY);
            // The straight top edge stops sideLength short of the right edge, but never before the
            // midpoint. In the 200-wide example it ends at x = 154.06.
            path.lineTo(Math.max(width / 2, widthMinusCorners) + left, top);
            path.cubicTo(rightEdge - handle, top, rightEdge - unit * 67.45f, top + unit * 4.64f, rightEdge - unit * 51.16f, top + unit * 13.36f);
            path.cubicTo(rightEdge - unit * 34.86f, top + unit * 22.07f, rightEdge - unit * 22.07f, top + unit * 34.86f, rightEdge - unit * 13.36f, top + unit * 51.16f);
            // This ends the top-right corner at sideLength down the right edge, capped at half the
            // height. That gives y = 45.94 in the example, since the half height is 50.
            path.cubicTo(rightEdge - unit * 4.64f, top + unit * 67.45f, rightEdge, top + handle, rightEdge, Math.min(height / 2, sideLength) + top);
            // The right edge then runs to height - sideLength, which is 54.06 here. The other
            // three corners mirror this first one.
            path.lineTo(rightEdge, Math.max(height / 2, heightMinusCorners) + top);
            path.cubicTo(rightEdge, bottomEdge - handle, rightEdge - unit * 4.64f, bottomEdge - unit * 67.45f, rightEdge - unit * 13.36f, bottomEdge - unit * 51.16f);
            path.cubicTo(rightEdge - unit * 22.07f, bottomEdge - unit * 34.86f, rightEdge - unit * 34.86f, bottomEdge - unit * 22.07f, rightEdge - unit * 51.16f, bottomEdge - unit * 13.36f);
            path.cubicTo(rightEdge - unit * 67.45f, bottomEdge - unit * 4.64f, rightEdge - handle, bottomEdge, Math.max(width / 2, widthMinusCorners) + left, bottomEdge);
            path.lineTo(Math.min(width / 2, sideLength) + left, bottomEdge);
            path.cubicTo(left + handle, bottomEdge, left + unit * 67.45f, bottomEdge - unit * 4.64f, left + unit * 51.16f, bottomEdge - unit * 13.36f);
            path.cubicTo(left + unit * 34.86f, bottomEdge - unit * 22.07f, left + unit * 22.07f, bottomEdge - unit * 34.86f, left + unit * 13.36f, bottomEdge - unit * 51.16f);
            path.cubicTo(left + unit * 4.64f, bottomEdge - unit * 67.45f, left, bottomEdge - handle, left, Math.max(height / 2, heightMinusCorners) + top);
            path.lineTo(left, Math.min(height / 2, sideLength) + top);
            path.cubicTo(left, top + handle, left + unit * 4.64f, top + unit * 67.45f, left + unit * 13.36f, top + unit * 51.16f);
            path.cubicTo(left + unit * 22.07f, top + unit * 34.86f, left + unit * 34.86f, top + unit * 22.07f, left + unit * 51.16f, top + unit * 13.36f);
            path.cubicTo(left + unit * 67.45f, top + unit * 4.64f, left + handle, top, Math.min(width / 2, sideLength) + left, top);
            path.close();

            canvas.drawPath(path, paint);
        } else {
            // Without smoothing, the standard circular-arc rounded rectangle uses the same
            // realRadius on both axes.
            canvas.drawRoundRect(rect, realRadius, realRadius, paint);
        }

        // A value of 0 leaves all four corners rounded.
        if (cornerFlags != 0) {
            // 未标记为圆角的拐角补成直角
            final int pathRoundFlag = cornerFlags ^ 0xF;
            if ((pathRoundFlag & 1) != 0) {
                // Each square is realRadius on a side and is filled with the same shader paint, so
                // it shows the underlying image pixels in place of the cut-away arc.
                canvas.drawRect(rect.left, rect.top, rect.left + realRadius, rect.top + realRadius, paint);
            }
            if ((pathRoundFlag & 2) != 0) {
                canvas.drawRect(rect.right - realRadius, rect.top, rect.right, rect.top + realRadius, paint);
            }
            if ((pathRoundFlag & 4) != 0) {
                canvas.drawRect(rect.left, rect.bottom - realRadius, rect.left + realRadius, rect.bottom, paint);
            }
            if ((pathRoundFlag & 8) != 0) {
                canvas.drawRect(rect.right - realRadius, rect.bottom - realRadius,
                        rect.right, rect.bottom, paint);
            }
        }
        canvas.setBitmap(null);
        // Intermediate bitmaps go back to the pool. The caller's source bitmap is left to Glide,
        // which owns it.
        if (!transformedBitmap.equals(toTransform)) {
            pool.put(transformedBitmap);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // All ten constructor parameters take part, matching updateDiskCacheKey, so instances
        // Glide treats as equal also share a disk key.
        if (o instanceof CroppedRoundCornerTransformation) {
            CroppedRoundCornerTransformation other = (CroppedRoundCornerTransformation) o;
            return radius == other.radius
                    && radiusRatio == other.radiusRatio
                    && cropX == other.cropX
                    && cropY == other.cropY
                    && cropWidth == other.cropWidth
                    && cropHeight == other.cropHeight
                    && cornerFlags == other.cornerFlags
                    && resize == other.resize
                    && centerCrop == other.centerCrop
                    && smoothCorners == other.smoothCorners;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds every field that equals compares into Glide's float hash chain, so equal instances
        // always hash alike.
        return Util.hashCode(radius,
                Util.hashCode(radiusRatio,
                        Util.hashCode(cropX,
                                Util.hashCode(cropY,
                                        Util.hashCode(cropWidth,
                                                Util.hashCode(cropHeight,
                                                        (((Util.hashCode(1f, 17) * 31 + (smoothCorners ? 1 : 0)) * 31
                                                                + (centerCrop ? 1 : 0)) * 31
                                                                + (resize ? 1 : 0)) * 31
                                                                + cornerFlags))))))
                * 31 - 120736763;
    }

}
