/*
 * Implements the image loader interface on top of Glide as a single shared instance. Callers can
 * show a URL, drawable or resource id in a view, warm caches, download a file, or block for a
 * decoded result. URL loads first rewrite the address through ImageUrls. They then combine two
 * pieces: options from buildRequestOptions, whose size resolveOverrideSize adjusts for whether a
 * view is present, and a drawable request from buildRequest. That request adds a cross-fade and
 * forwards start, success and failure to the options' listeners. Quality specs and the allowed
 * host list are written into static state on ImageUrls.
 */
package app.device.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.util.ImageLog;
import app.image.util.ImageUrls;
import app.image.util.ThumbnailSpec;
import app.drawable.holder.DrawableHolder;
import app.transform.CroppedRoundCornerTransformation;
import app.transition.CrossFadeFactory;
import app.image.ImageListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.nearme.imageloader.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class GlideImageLoader implements ImageLoader {

    private static final String TAG = "GlideImageLoader";

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once, on
     * the first call to getInstance, without explicit locking.
     */
    public static class InstanceHolder {
        public static final ImageLoader INSTANCE = new GlideImageLoader();
    }

    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private, so the holder's instance is the only one this class creates.
     */
    private GlideImageLoader() {
        ImageLog.debug(TAG, "GlideImageLoader, construct");
    }

    /**
     * Other sizes pass through unchanged, and the adjusted values are written back with override
     * on the options object. Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. Example:
     * buildRequestOptions sets override(-1, -1). With a null view this becomes override(MIN_VALUE,
     * MIN_VALUE), and the preload paths hand those sizes to PreloadTarget.
     */
    public static RequestOptions resolveOverrideSize(RequestOptions requestOption, ImageView imageView) {
        int width = requestOption.getOverrideWidth();
        int height = requestOption.getOverrideHeight();
        // with a view the original-size marker is -1, without one it is Integer.MIN_VALUE
        if (imageView != null) {
            width = (width == Integer.MIN_VALUE) ? -1 : width;
            height = (height == Integer.MIN_VALUE) ? -1 : height;
        } else {
            width = (width == -1) ? Integer.MIN_VALUE : width;
            height = (height == -1) ? Integer.MIN_VALUE : height;
        }
        return requestOption.override(width, height);
    }

    /**
     * Returns early on an empty uri or a null view. The sized URL is computed and marked as
     * started before the context is checked, so a start is recorded even for loads that are then
     * abandoned. imageOptions must be non-null, because buildRequest rejects null with a
     * NullPointerException.
     */
    @Override
    public void loadAndShowImage(String uri, ImageView imageView, ImageOptions imageOptions) {
        if (TextUtils.isEmpty(uri)) {
            ImageLog.debug(TAG, "loadAndShowImage: uri is empty, just return");
            return;
        }
        if (imageView == null) {
            ImageLog.debug(TAG, "loadAndShowImage: imageview is null, just return");
            return;
        }

        String requestUrl = ImageUrls.toSizedWebpUrl(imageView.getContext(), uri, imageView, imageOptions);
        ImageLog.markLoadStart(requestUrl);
        ImageLog.debug(TAG, "loadAndShowImage, uri=" + uri + ", options=" + imageOptions);
        ImageLog.debug(TAG, "loadAndShowImage, requestUrl=" + requestUrl);
        if (isContextValid(imageView.getContext())) {
            RequestOptions requestOption = resolveOverrideSize(buildRequestOptions(imageView.getContext(), imageOptions),
                imageView);
            RequestBuilder requestBuilder = buildRequest(imageView.getContext(), requestUrl, imageOptions);
            // buildRequest returns null only for an invalid context, so nothing is loaded and
            // nothing is logged again here.
            if (requestBuilder == null) {
                return;
            }
            // The caller's options are applied on top of the transition and listener from
            // buildRequest. into(imageView) ties the load to the view, replacing any earlier
            // request on it.
            requestBuilder.apply(requestOption).into(imageView);
        } else {
            ImageLog.error("loadAndShowImage", "imageview's context is invalid: " + imageView.getContext() + ", url is " + uri, null);
        }
    }

    /**
     * imageView must be non-null, since its context is read first. With null imageOptions the
     * drawable goes through Glide's defaults and skips the downsampling and hardware-bitmap
     * settings of buildRequestOptions.
     */
    @Override
    public void loadAndShowImage(Drawable drawable, ImageView imageView, ImageOptions imageOptions) {
        if (isContextValid(imageView.getContext())) {
            if (imageOptions == null) {
                Glide.with(imageView.getContext()).load(drawable).into(imageView);
            } else {
                RequestOptions requestOption = resolveOverrideSize(buildRequestOptions(imageView.getContext(), imageOptions),
                    imageView);
                Glide.with(imageView.getContext()).load(drawable).apply(requestOption).into(imageView);
            }
        } else {
            ImageLog.error("loadAndShowImage_drawable", "imageview's context is invalid: " + imageView.getContext(), null);
        }
    }

    /**
     * Mirrors the drawable overload for an Android resource id, including the shortcut for null
     * options.
     */
    @Override
    public void loadAndShowImage(int resId, ImageView imageView, ImageOptions imageOptions) {
        if (isContextValid(imageView.getContext())) {
            if (imageOptions == null) {
                Glide.with(imageView.getContext()).load(resId).into(imageView);
            } else {
                RequestOptions requestOption = resolveOverrideSize(buildRequestOptions(imageView.getContext(), imageOptions),
                    imageView);
                if (isContextValid(imageView.getContext())) {
                    Glide.with(imageView.getContext()).load(resId).apply(requestOption).into(imageView);
                }
            }
        } else {
            ImageLog.error("loadAndShowImage_drawable", "imageview's context is invalid: " + imageView.getContext(), null);
        }
    }

    /**
     * An Application context is rejected with IllegalArgumentException, or with
     * NullPointerException first if imageOptions is null. Options are resolved with no view, so
     * each side becomes Integer.MIN_VALUE and PreloadTarget gets that size. Its onResourceReady
     * ignores the result, so the load only fills Glide's caches.
     */
    @Override
    public void preloadImage(Context context, String uri, ImageOptions imageOptions) {
        ImageLog.debug(TAG, "loadImage, uri=" + uri + ", options=" + imageOptions);

        if (context instanceof Application) {
            Objects.requireNonNull(imageOptions);
            throw new IllegalArgumentException(
                "Context must be instance of Activity when expected bitmap with no-applicationLifecycle");
        }

        final String requestUrl = ImageUrls.toSizedWebpUrl(context, uri, null, imageOptions);
        ImageLog.debug(TAG, "loadImage, requestUri=" + requestUrl);
        RequestOptions requestOption = buildRequestOptions(context, imageOptions);
        RequestBuilder requestBuilder = buildRequest(context, requestUrl, imageOptions);
        if (requestBuilder == null) {
            return;
        }
        final BaseRequestOptions resolvedOptions = resolveOverrideSize(requestOption, null);
        requestBuilder.apply(resolvedOptions).into(new PreloadTarget(this, resolvedOptions.getOverrideWidth(), resolvedOptions.getOverrideHeight()));
    }

    /**
     * Takes the same steps as preloadImage, keeping the PreloadTarget in a local before passing it
     * to into.
     */
    @Override
    public void loadImage(Context context, String uri, ImageOptions imageOptions) {
        ImageLog.debug(TAG, "loadImage, uri=" + uri + ", options=" + imageOptions);

        if (context instanceof Application) {
            Objects.requireNonNull(imageOptions);
            throw new IllegalArgumentException(
                "Context must be instance of Activity when expected bitmap with no-applicationLifecycle");
        }

        final String requestUrl = ImageUrls.toSizedWebpUrl(context, uri, null, imageOptions);
        ImageLog.debug(TAG, "loadImage, requestUri=" + requestUrl);
        RequestOptions requestOption = buildRequestOptions(context, imageOptions);
        RequestBuilder requestBuilder = buildRequest(context, requestUrl, imageOptions);
        if (requestBuilder == null) {
            return;
        }
        final BaseRequestOptions resolvedOptions = resolveOverrideSize(requestOption, null);
        final PreloadTarget callback = new PreloadTarget(this, resolvedOptions.getOverrideWidth(), resolvedOptions.getOverrideHeight());
        requestBuilder.apply(resolvedOptions).into(callback);
    }

    /**
     * Fetches the source into Glide's disk cache and reports the cached File through the optional
     * callback. Only the URL rewrite uses imageOptions; no request options are built from it. A
     * failure reaches onFailure with a null exception.
     */
    @Override
    public void downloadOnly(Context context, String uri, ImageOptions imageOptions, final ImageCallback<File> callback) {
        ImageLog.debug(TAG, "downloadOnly, uri=" + uri + ", options=" + imageOptions);

        final String requestUrl = ImageUrls.toSizedWebpUrl(context, uri, null, imageOptions);
        ImageLog.markLoadStart(requestUrl);
        ImageLog.debug(TAG, "downloadOnly, requestUrl=" + requestUrl);
        Glide.with(context).downloadOnly().load(requestUrl).into(
            new CustomTarget() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    ImageLog.debug(TAG, "downloadOnly, onLoadCleared: " + requestUrl);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    ImageLog.debug(TAG, "downloadOnly, onLoadStarted: " + requestUrl);
                    if (callback != null) {
                        callback.onStart(requestUrl);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorPlaceholder) {
                    // Failure and success both record the finish mark; clearing the target does
                    // not.
                    ImageLog.logLoadFinished(requestUrl, "");
                    ImageLog.debug(TAG, "downloadOnly, onLoadFailed: " + requestUrl);
                    if (callback != null) {
                        callback.onFailure(requestUrl, null);
                    }
                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    File resultFile = (File) resource;
                    ImageLog.debug(TAG, "downloadOnly, onResourceReady: " + requestUrl + ",File:" + resultFile);
                    ImageLog.logLoadFinished(requestUrl, "");

                    if (null != callback) {
                        callback.onSuccess(requestUrl, resultFile);
                    }
                }
            });
    }

    /**
     * Only an Activity context pauses anything; for any other context the call does nothing.
     */
    @Override
    public void pause(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }

        RequestManager requestManager = Glide.with(context);
        // pauses this manager and all of its descendants
        requestManager.pauseRequestsRecursive();
    }

    /**
     * Same Activity-only rule as pause.
     */
    @Override
    public void resume(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }

        RequestManager requestManager = Glide.with(context);
        // resumes this manager and all of its descendants, on the main thread only
        requestManager.resumeRequestsRecursive();
    }

    /**
     * Picks the decode type from resourceType, using Bitmap for any class not listed. The cast to
     * T is unchecked, so resourceType must match T. Call it from a background thread, since
     * future.get waits for the load. With null imageOptions the uri is used unchanged and only the
     * downsampling settings are applied.
     */
    @Override
    public <T> T loadImageSync(Context context, String uri, ImageOptions imageOptions, Class<T> resourceType) {
        ImageLog.debug(TAG, "loadImageSync, uri=" + uri + ", options=" + imageOptions);
        String requestUri = uri;
        if (imageOptions != null) {
            requestUri = ImageUrls.toSizedWebpUrl(context, uri, null, imageOptions);
            ImageLog.debug(TAG, "loadImageSync, requestUrl=" + requestUri);
        }
        ImageLog.markLoadStart(requestUri);

        T result = null;
        RequestOptions requestOption = buildRequestOptions(context, imageOptions);
        // Either way the size ends at Integer.MIN_VALUE per side: buildRequestOptions sets -1 when
        // options exist, and otherwise Glide's unset value of -1 is converted the same way.
        RequestOptions resolvedOptions = resolveOverrideSize(requestOption, null);
        RequestBuilder requestBuilder;
        if (Drawable.class.equals(resourceType)) {
            requestBuilder = Glide.with(context).asDrawable();
        } else if (DrawableHolder.class.equals(resourceType)) {
            requestBuilder = Glide.with(context).as(DrawableHolder.class);
        } else if (File.class.equals(resourceType)) {
            requestBuilder = Glide.with(context).asFile();
            requestOption.diskCacheStrategy(DiskCacheStrategy.DATA);
        } else if (GifDrawable.class.equals(resourceType)) {
            requestBuilder = Glide.with(context).asGif();
        } else {
            requestBuilder = Glide.with(context).asBitmap();
        }

        // This blocks the calling thread until the load ends; on interrupt or failure the
        // error is logged and null is returned.
        try {
            // submit() with no arguments asks for the original size, which matches the resolved
            // override.
            FutureTarget target = requestBuilder.apply(resolvedOptions).load(requestUri).submit();
            RequestFutureTarget future = (RequestFutureTarget) target;
            result = (T) future.get();
            ImageLog.logLoadFinished(requestUri, "loadImageSync");
        } catch (InterruptedException | ExecutionException e) {
            ImageLog.error(TAG, "loadImageSync, url=" + uri, e);
        }
        return result;
    }

    /**
     * Parses the string into a ThumbnailSpec and stores it in ImageUrls.fallbackSpec. A null parse
     * result keeps the previous spec.
     */
    @Override
    public void setGifImageQuality(String quality) {
        ThumbnailSpec staticQuality = ImageUrls.defaultSpec;
        ImageLog.warn("ImageUrlUtil", "gif_image_quality:" + quality);
        ThumbnailSpec parsedQuality = ThumbnailSpec.parse(quality);
        if (parsedQuality != null) {
            ImageUrls.fallbackSpec = parsedQuality;
        }
    }

    /**
     * Same parsing as above, but the result goes into ImageUrls.defaultSpec.
     */
    @Override
    public void setStaticImageQuality(String quality) {
        ThumbnailSpec staticQuality = ImageUrls.defaultSpec;
        ImageLog.warn("ImageUrlUtil", "static_image_quality:" + quality);
        ThumbnailSpec parsedQuality = ThumbnailSpec.parse(quality);
        if (parsedQuality != null) {
            ImageUrls.defaultSpec = parsedQuality;
        }
    }

    /**
     * Replaces the shared host list wholesale; a null argument leaves it empty.
     */
    @Override
    public void setDomainWhiteList(List<String> domainWhiteList) {
        ImageUrls.allowedHosts.clear();
        if (domainWhiteList != null) {
            ImageUrls.allowedHosts.addAll(domainWhiteList);
        }
    }

    /**
     * A null context is invalid, and an Activity is invalid once it is finishing or destroyed. Any
     * other non-null context, such as an Application, counts as valid.
     */
    public final boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }

        }
        return true;
    }

    /**
     * CENTER_OUTSIDE downsampling and disabling hardware bitmaps apply on every call. The rest
     * needs imageOptions: the placeholder (0 when none), override(-1, -1) for resolveOverrideSize
     * to convert, ARGB_8888 decoding for stills and GIFs, no disk cache when not cacheable, and a
     * corner transformation when a shape is set.
     */
    public final RequestOptions buildRequestOptions(Context context, ImageOptions imageOptions) {
        RequestOptions requestOption = new RequestOptions();
        requestOption.downsample(DownsampleStrategy.CENTER_OUTSIDE);
        requestOption.set(Downsampler.ALLOW_HARDWARE_CONFIG, false);

        if (imageOptions != null) {
            Drawable placeHolder = imageOptions.placeholder;
            if (placeHolder != null) {
                requestOption.placeholder(placeHolder);
            } else {
                requestOption.placeholder(0);
            }
            requestOption.override(-1, -1);
            requestOption
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);

            if (!imageOptions.cacheable) requestOption.diskCacheStrategy(DiskCacheStrategy.NONE);

            Transformation<?> defaultOption = UnitTransformation.get();

            final ImageShape imageShape = imageOptions.shape;
            if (imageShape != null) {
                Object transformationId = CroppedRoundCornerTransformation.ID;
                // Example: radius 8 at density 2.75 gives (int)(22 + 0.5) = 22 px. With no context
                // the radius is a fixed 2.
                float radius = imageShape.radius;
                // dp to px, rounded
                float pxRadius = context == null ? 2 : (int) (radius * context.getResources().getDisplayMetrics().density + 0.5F);
                // The shape's enabled, bold and visible flags become the left_top, left_bottom and
                // right_bottom arguments, passed after the pixel radius and six zero values.
                boolean left_top = imageShape.enabled;
                boolean left_bottom = imageShape.bold;
                boolean right_bottom = imageShape.visible;
                CroppedRoundCornerTransformation transformation = new CroppedRoundCornerTransformation(
                    pxRadius, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, left_top, left_bottom, right_bottom);
                requestOption.transform(transformation);
            }
        }
        return requestOption;
    }

    /**
     * Returns null for an invalid context, and callers treat null as "load nothing". onStarted
     * fires here, when the request is built rather than when Glide starts it, so an abandoned
     * request notifies no listener at all.
     */
    @SuppressLint("CheckResult")
    public final RequestBuilder buildRequest(final Context context, String requestUrl, final ImageOptions imageOptions) {
        if (!isContextValid(context)) {
            ImageLog.warn(TAG, "Load is abandoned for context is invalid!!! Url=" + requestUrl);
            return null;
        }
        Objects.requireNonNull(imageOptions);
        RequestBuilder fb = Glide.with(context).asDrawable().load(requestUrl);

        // cross-fade transition built from the default render options
        RenderOptions transitionOptions = RenderOptions.DEFAULT;
        CrossFadeFactory crossFade = new CrossFadeFactory();
        // With DEFAULT this gives duration 400, startAlpha 0.3 and endAlpha 1.0, crossFadeRemote
        // and crossFadeDisk true, and crossFadeMemory false.
        crossFade.duration = transitionOptions.size;
        crossFade.startAlpha = transitionOptions.threshold;
        crossFade.endAlpha = transitionOptions.alpha;
        crossFade.crossFadeRemote = transitionOptions.fadeIn;
        crossFade.crossFadeDisk = transitionOptions.fadeOut;
        crossFade.crossFadeMemory = transitionOptions.mirror;
        TransitionOptions transitionFactory = new DrawableTransitionOptions();
        transitionFactory.transition(crossFade);
        fb.transition(transitionFactory);

        if (imageOptions.listeners != null && imageOptions.listeners.size() > 0) {
            for (ImageListener iv : imageOptions.listeners) {
                if (iv != null) iv.onStarted(requestUrl);
            }
        }
        // Both callbacks return false, so Glide still delivers the image or error drawable to the
        // target after the listeners run.
        fb.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                             Target target, boolean isFirstResource) {

                // Listeners receive the model's string, which is the rewritten requestUrl passed
                // to load, not the caller's original uri.
                String requestUrl = model != null ? model.toString() : null;
                ImageLog.error(TAG, "onLoadFailed, requestUrl=" + requestUrl, e);
                if (imageOptions.listeners != null && imageOptions.listeners.size() > 0) {
                    for (ImageListener iv : imageOptions.listeners) {
                        if (iv != null) iv.onFailed(requestUrl, e);
                    }
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model,
                             Target target, DataSource dataSource, boolean isFirstResource) {

                String requestUrl = model != null ? model.toString() : null;
                ImageLog.logLoadFinished(requestUrl, "loaded from:" + (dataSource != null ? dataSource.toString() : null));

                // A bitmap is taken from a Bitmap, a BitmapDrawable, or a DrawableHolder wrapping
                // a BitmapDrawable. Any other resource, such as a GifDrawable, reaches onLoaded as
                // null.
                Bitmap bitmap = null;
                if (resource instanceof Bitmap) {
                    bitmap = (Bitmap) resource;
                } else if (resource instanceof DrawableHolder) {
                    Drawable drawable = ((DrawableHolder) resource).drawable;
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                } else if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                ImageLog.debug(TAG, "onResourceReady, requestUrl=" + requestUrl + ", bitmap=" + bitmap + ", dataSource=" + dataSource);
                if (imageOptions.listeners != null && imageOptions.listeners.size() > 0) {
                    for (ImageListener iv : imageOptions.listeners) {
                        if (iv != null) iv.onLoaded(requestUrl, bitmap);
                    }
                }
                return false;
            }
        });
        return fb;
    }

}// end class GlideImageLoader
