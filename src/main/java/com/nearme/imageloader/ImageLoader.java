/*
 * Image-loading interface. It loads from a URL string, resource id or drawable into an ImageView,
 * preloads or downloads images, loads them synchronously as a chosen type, sets a domain list and
 * quality strings, and pauses or resumes requests per Context.
 */
package com.nearme.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.device.util.ImageCallback;
import app.device.util.ImageOptions;

import java.io.File;
import java.util.List;

public interface ImageLoader {
    @Deprecated
    void loadImage(Context context, String str, ImageOptions imageOptions);

    void loadAndShowImage(String str, ImageView imageView, ImageOptions imageOptions);

    void loadAndShowImage(int resId, ImageView imageView, ImageOptions imageOptions);

    void loadAndShowImage(Drawable drawable, ImageView imageView, ImageOptions imageOptions);

    void preloadImage(Context context, String str, ImageOptions imageOptions);

    /**
     * The callback receives the downloaded File rather than a decoded image.
     */
    void downloadOnly(Context context, String str, ImageOptions imageOptions, ImageCallback<File> imageCallback);

    <T> T loadImageSync(Context context, String str, ImageOptions imageOptions, Class<T> cls);

    void setDomainWhiteList(List<String> list);

    void setGifImageQuality(String str);

    void setStaticImageQuality(String str);

    void pause(Context context);

    void resume(Context context);
}
