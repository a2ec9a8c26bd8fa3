/*
 * A TextureView that sizes itself to the video's aspect ratio within the parent's measure specs.
 * setVideoSize stores the video dimensions and requests layout only when they change. setRotation
 * requests layout on a change because onMeasure swaps the width and height specs at 90 and 270
 * degrees. Until both dimensions are positive, plain TextureView measuring applies.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import app.log.Log2;

public class VideoTextureView extends TextureView {

  public static final String TAG = "VideoTextureView";
  private int currentVideoWidth = 0;
  private int currentVideoHeight = 0;
  private int widthRatio = 0;
  private int heightRatio = 0;

  public VideoTextureView(Context context) {
    super(context);
  }

  public VideoTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
    if (currentVideoWidth > 0 && currentVideoHeight > 0) {
      // The float angle is truncated, so only exactly 90 or 270 swap the specs; -90 or 450 do not.
      int rotation = (int) getRotation();
      int width = currentVideoWidth;
      int height = currentVideoHeight;
      // The unrotated view is measured against the swapped bounds, so that after rotation it fits
      // the parent's original box.
      if(rotation == 90 || rotation == 270) {
        int temp = widthMeasureSpec;
        widthMeasureSpec = heightMeasureSpec;
        heightMeasureSpec = temp;
      }

      int widthSpecSize = getDefaultSize(width, widthMeasureSpec);
      int heightSpecSize = getDefaultSize(height, heightMeasureSpec);
      if (width > 0 && height > 0) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
          // Both sides fixed: the larger side shrinks to keep the ratio. E.g. video 1920x1080 in
          // exact 1000x1000: 1920*1000 > 1000*1080, so height = 1000*1080/1920 = 562, giving
          // 1000x562.
          if (width * heightSpecSize < widthSpecSize * height) {
            widthSpecSize = width * heightSpecSize / height;
          } else if (width * heightSpecSize > widthSpecSize * height) {
            heightSpecSize = widthSpecSize * height / width;
          }
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
          // Width fixed: height follows the ratio unless an AT_MOST cap is exceeded, and then
          // width shrinks instead. E.g. 1920x1080 with exact width 800 and height at most 400: 450
          // > 400, so width = 400*1920/1080 = 711, giving 711x400.
          int newHeightSpecSize = widthSpecSize * height / width;
          if (heightSpecMode == MeasureSpec.AT_MOST && newHeightSpecSize > heightSpecSize) {
            widthSpecSize = heightSpecSize * width / height;
          } else {
            heightSpecSize = newHeightSpecSize;
          }
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
          // The mirror case of fixed width, with the width cap checked instead.
          int newWidthSpecSize = heightSpecSize * width / height;
          if (widthSpecMode == MeasureSpec.AT_MOST && newWidthSpecSize > widthSpecSize) {
            heightSpecSize = widthSpecSize * height / width;
          } else {
            widthSpecSize = newWidthSpecSize;
          }
        } else {
          int newWidthSpecSize;
          // Neither side fixed: start from the video's own size and scale down first to the height
          // cap, then to the width cap. E.g. 1920x1080 within at most 1000x1000: height caps to
          // 1000 with width 1777, then width caps to 1000 with height 1080*1000/1920 = 562.
          if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
            newWidthSpecSize = heightSpecSize * width / height;
          } else {
            newWidthSpecSize = width;
            heightSpecSize = height;
          }
          if (widthSpecMode == MeasureSpec.AT_MOST && newWidthSpecSize > widthSpecSize) {
            heightSpecSize = height * widthSpecSize / width;
          } else {
            widthSpecSize = newWidthSpecSize;
          }
        }
      }
      // Integer division rounds each derived side down, so the result can be a pixel short of the
      // exact ratio.
      setMeasuredDimension(widthSpecSize, heightSpecSize);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Log2.d(TAG, "原始数据：currentVideoWidth=" + currentVideoWidth + ",currentVideoHeight=" + currentVideoHeight);
    }
  }

  public void setRatio(int widthRatio, int heightRatio) {
    this.widthRatio = widthRatio;
    this.heightRatio = heightRatio;
  }

  @Override
  public void setRotation(float rotation) {
    // An unchanged angle skips the relayout.
    if (rotation != getRotation()) {
      super.setRotation(rotation);
      requestLayout();
    }
  }

  public void setVideoSize(int width, int height) {
    Log2.d(TAG, "setVideoSize..." + width + ",currentVideoHeight=" + height);
    Log2.d(TAG, "this.currentVideoWidth=" + currentVideoWidth + ",this.currentVideoHeight=" + currentVideoHeight);
    // Unchanged sizes skip requestLayout; passing 0 for either side returns the view to plain
    // TextureView measuring.
    if (currentVideoWidth != width || currentVideoHeight != height) {
      currentVideoWidth = width;
      currentVideoHeight = height;
      Log2.d(TAG, "requestLayout...");
      requestLayout();
    }
  }
}
