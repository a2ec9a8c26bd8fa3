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
import app.device.util.common.ImageQuality;
import app.device.util.common.ImageUrlUtil;
import app.device.util.drawable.DrawableHolder;
import app.transform.CroppedRoundCornerTransformation;
import app.transition.CrossFadeFactory;
import app.image.ImageListener;

import b.g.a.j_2;
import b.g.a.k_2;
import b.g.a.n.n.r;
import b.g.a.n.p.c.l_2;
import b.g.a.n.p.c.m_2;

import com.nearme.imageloader.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class GlideImageLoader implements ImageLoader {

    private static final String TAG = "GlideImageLoader";

    public static class InstanceHolder {
        public static final ImageLoader INSTANCE = new GlideImageLoader();
    }

    private GlideImageLoader() {
        ImageLog.debug(TAG, "GlideImageLoader, construct");
    }

    /**
     * The -1 and Integer.MIN_VALUE markers are swapped to suit the target: with a view, MIN_VALUE
     * turns into -1; without one, -1 turns into MIN_VALUE. Other sizes pass through.
     */
    public static b.g.a.r.g resolveOverrideSize(b.g.a.r.g requestOption, ImageView imageView) {
        int width = requestOption.m;
        int height = requestOption.l;
        // with a view the original-size marker is -1, without one it is Integer.MIN_VALUE
        if (imageView != null) {
            width = (width == Integer.MIN_VALUE) ? -1 : width;
            height = (height == Integer.MIN_VALUE) ? -1 : height;
        } else {
            width = (width == -1) ? Integer.MIN_VALUE : width;
            height = (height == -1) ? Integer.MIN_VALUE : height;
        }
        return requestOption.o(width, height);
    }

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

        // The sized URL is taken before the context check, so a load start is logged even when the
        // load is then dropped.
        String requestUrl = ImageUrlUtil.toSizedWebpUrl(imageView.getContext(), uri, imageView, imageOptions);
        ImageLog.markLoadStart(requestUrl);
        ImageLog.debug(TAG, "loadAndShowImage, uri=" + uri + ", options=" + imageOptions);
        ImageLog.debug(TAG, "loadAndShowImage, requestUrl=" + requestUrl);
        // A finishing or destroyed Activity gets no request; only an error is logged.
        if (isContextValid(imageView.getContext())) {
            b.g.a.r.g requestOption = resolveOverrideSize(buildRequestOptions(imageView.getContext(), imageOptions),
                imageView);
            b.g.a.i requestBuilder = buildRequest(imageView.getContext(), requestUrl, imageOptions);
            // Null here means buildRequest judged the context invalid and already logged a
            // warning.
            if (requestBuilder == null) {
                return;
            }
            requestBuilder.A_2(requestOption).F(imageView);
        } else {
            ImageLog.error("loadAndShowImage", "imageview's context is invalid: " + imageView.getContext() + ", url is " + uri, null);
        }
    }

    @Override
    public void loadAndShowImage(Drawable drawable, ImageView imageView, ImageOptions imageOptions) {
        // Unlike the URL overload, a null imageView is not checked and throws here.
        if (isContextValid(imageView.getContext())) {
            if (imageOptions == null) {
                b.g.a.c.d(imageView.getContext()).r(drawable).F(imageView);
            } else {
                b.g.a.r.g requestOption = resolveOverrideSize(buildRequestOptions(imageView.getContext(), imageOptions),
                    imageView);
                b.g.a.c.d(imageView.getContext()).r(drawable).A_2(requestOption).F(imageView);
            }
        } else {
            ImageLog.error("loadAndShowImage_drawable", "imageview's context is invalid: " + imageView.getContext(), null);
        }
    }

    @Override
    public void loadAndShowImage(int resId, ImageView imageView, ImageOptions imageOptions) {
        if (isContextValid(imageView.getContext())) {
            // Without options the resource loads with default request settings and no size
            // override.
            if (imageOptions == null) {
                b.g.a.c.d(imageView.getContext()).s(resId).F(imageView);
            } else {
                b.g.a.r.g requestOption = resolveOverrideSize(buildRequestOptions(imageView.getContext(), imageOptions),
                    imageView);
                if (isContextValid(imageView.getContext())) {
                    b.g.a.c.d(imageView.getContext()).s(resId).A_2(requestOption).F(imageView);
                }
            }
        } else {
            ImageLog.error("loadAndShowImage_drawable", "imageview's context is invalid: " + imageView.getContext(), null);
        }
    }

    @Override
    public void preloadImage(Context context, String uri, ImageOptions imageOptions) {
        ImageLog.debug(TAG, "loadImage, uri=" + uri + ", options=" + imageOptions);

        // An Application context always throws; requireNonNull only makes a null imageOptions fail
        // first with a NullPointerException.
        if (context instanceof Application) {
            Objects.requireNonNull(imageOptions);
            throw new IllegalArgumentException(
                "Context must be instance of Activity when expected bitmap with no-applicationLifecycle");
        }

        // The view is null, so the URL is sized from imageOptions alone.
        final String requestUrl = ImageUrlUtil.toSizedWebpUrl(context, uri, null, imageOptions);
        ImageLog.debug(TAG, "loadImage, requestUri=" + requestUrl);
        b.g.a.r.g requestOption = buildRequestOptions(context, imageOptions);
        b.g.a.i requestBuilder = buildRequest(context, requestUrl, imageOptions);
        if (requestBuilder == null) {
            return;
        }
        // Resolved with no view, so a -1 size becomes Integer.MIN_VALUE, and the target is built
        // from those resolved numbers.
        final b.g.a.r.a resolvedOptions = resolveOverrideSize(requestOption, null);
        requestBuilder.A_2(resolvedOptions).D(new PreloadTarget(this, resolvedOptions.m, resolvedOptions.l));
    }

    /**
     * Same steps as preloadImage: the result goes to a PreloadTarget, so the bitmap only lands in
     * the cache and is not handed back.
     */
    @Override
    public void loadImage(Context context, String uri, ImageOptions imageOptions) {
        ImageLog.debug(TAG, "loadImage, uri=" + uri + ", options=" + imageOptions);

        if (context instanceof Application) {
            Objects.requireNonNull(imageOptions);
            throw new IllegalArgumentException(
                "Context must be instance of Activity when expected bitmap with no-applicationLifecycle");
        }

        final String requestUrl = ImageUrlUtil.toSizedWebpUrl(context, uri, null, imageOptions);
        ImageLog.debug(TAG, "loadImage, requestUri=" + requestUrl);
        b.g.a.r.g requestOption = buildRequestOptions(context, imageOptions);
        b.g.a.i requestBuilder = buildRequest(context, requestUrl, imageOptions);
        if (requestBuilder == null) {
            return;
        }
        final b.g.a.r.a resolvedOptions = resolveOverrideSize(requestOption, null);
        final PreloadTarget callback = new PreloadTarget(this, resolvedOptions.m, resolvedOptions.l);
        requestBuilder.A_2(resolvedOptions).D(callback);
    }

    @Override
    public void downloadOnly(Context context, String uri, ImageOptions imageOptions, final ImageCallback<File> callback) {
        ImageLog.debug(TAG, "downloadOnly, uri=" + uri + ", options=" + imageOptions);

        final String requestUrl = ImageUrlUtil.toSizedWebpUrl(context, uri, null, imageOptions);
        ImageLog.markLoadStart(requestUrl);
        ImageLog.debug(TAG, "downloadOnly, requestUrl=" + requestUrl);
        // The onLoadFailed, onResourceReady and onLoadStarted callbacks each check for a null
        // callback, so callback may be null.
        b.g.a.c.d(context).q().K(requestUrl).D(
            new b.g.a.r.j.c() {
                @Override
                public void j(Drawable placeholder) {
                    ImageLog.debug(TAG, "downloadOnly, onLoadCleared: " + requestUrl);
                }

                @Override
                public void f(Drawable placeholder) {
                    ImageLog.debug(TAG, "downloadOnly, onLoadStarted: " + requestUrl);
                    if (callback != null) {
                        callback.onStart(requestUrl);
                    }
                }

                @Override
                public void b(Drawable errorPlaceholder) {
                    ImageLog.logLoadFinished(requestUrl, "");
                    ImageLog.debug(TAG, "downloadOnly, onLoadFailed: " + requestUrl);
                    if (callback != null) {
                        callback.onFailure(requestUrl, null);
                    }
                }

                @Override
                public void d(Object resource, b.g.a.r.k.b_2 transition) {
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
     * Only an Activity context is paused; any other context is ignored.
     */
    @Override
    public void pause(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }

        j_2 requestManager = b.g.a.c.d(context);
        // pauses this manager and all of its descendants
        synchronized (requestManager) {
            requestManager.t();
            for (j_2 childManager : requestManager.g_2.a()) {
                childManager.t();
            }
        }
    }

    @Override
    public void resume(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }

        j_2 requestManager = b.g.a.c.d(context);
        // resumes this manager and all of its descendants
        synchronized (requestManager) {
            // Runs before any manager is resumed, under the same lock as pause.
            b.g.a.t.j_2.a();
            requestManager.u();
            for (j_2 childManager : requestManager.g_2.a()) {
                childManager.u();
            }
        }
    }

    @Override
    public <T> T loadImageSync(Context context, String uri, ImageOptions imageOptions, Class<T> resourceType) {
        ImageLog.debug(TAG, "loadImageSync, uri=" + uri + ", options=" + imageOptions);
        String requestUri = uri;
        // Without options the raw uri is requested as given.
        if (imageOptions != null) {
            requestUri = ImageUrlUtil.toSizedWebpUrl(context, uri, null, imageOptions);
            ImageLog.debug(TAG, "loadImageSync, requestUrl=" + requestUri);
        }
        ImageLog.markLoadStart(requestUri);

        T result = null;
        b.g.a.r.g requestOption = buildRequestOptions(context, imageOptions);
        b.g.a.r.g resolvedOptions = resolveOverrideSize(requestOption, null);
        b.g.a.i requestBuilder;
        if (Drawable.class.equals(resourceType)) {
            requestBuilder = b.g.a.c.d(context).m();
        } else if (DrawableHolder.class.equals(resourceType)) {
            requestBuilder = b.g.a.c.d(context).i(DrawableHolder.class);
        } else if (File.class.equals(resourceType)) {
            requestBuilder = b.g.a.c.d(context).n();
            // This sets the disk cache strategy on requestOption after resolvedOptions was built
            // from it, and resolvedOptions is what the request uses.
            requestOption.g(b.g.a.n.n.k_2.b_5);
        } else if (b.g.a.n.p.g.c.class.equals(resourceType)) {
            requestBuilder = b.g.a.c.d(context).o();
        } else {
            requestBuilder = b.g.a.c.d(context).l();
        }

        // This blocks the calling thread until the load ends; on interrupt, failure or timeout the
        // error is logged and null is returned.
        try {
            b.g.a.r.b_2 target = requestBuilder.A_2(resolvedOptions).K(requestUri).M();
            b.g.a.r.e future = (b.g.a.r.e) target;
            result = (T) future.get();
            ImageLog.logLoadFinished(requestUri, "loadImageSync");
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            ImageLog.error(TAG, "loadImageSync, url=" + uri, e);
        }
        return result;
    }

    @Override
    public void setGifImageQuality(String quality) {
        ImageQuality staticQuality = ImageUrlUtil.staticImageQuality;
        ImageLog.warn("ImageUrlUtil", "gif_image_quality:" + quality);
        ImageQuality parsedQuality = ImageQuality.parse(quality);
        if (parsedQuality != null) {
            ImageUrlUtil.gifImageQuality = parsedQuality;
        }
    }

    @Override
    public void setStaticImageQuality(String quality) {
        ImageQuality staticQuality = ImageUrlUtil.staticImageQuality;
        ImageLog.warn("ImageUrlUtil", "static_image_quality:" + quality);
        ImageQuality parsedQuality = ImageQuality.parse(quality);
        if (parsedQuality != null) {
            ImageUrlUtil.staticImageQuality = parsedQuality;
        }
    }

    @Override
    public void setDomainWhiteList(List<String> domainWhiteList) {
        // The shared list is cleared first, so passing null leaves the whitelist empty.
        ImageUrlUtil.domainWhiteList.clear();
        if (domainWhiteList != null) {
            ImageUrlUtil.domainWhiteList.addAll(domainWhiteList);
        }
    }

    /**
     * Only a null context or a finishing or destroyed Activity is rejected; any other Context
     * passes.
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

    public final b.g.a.r.g buildRequestOptions(Context context, ImageOptions imageOptions) {
        b.g.a.r.g requestOption = new b.g.a.r.g();
        requestOption.h(l_2.a);
        requestOption.t(m_2.i_3, false);

        if (imageOptions != null) {
            Drawable placeHolder = imageOptions.placeholder;
            if (placeHolder != null) {
                requestOption.q(placeHolder);
            } else {
                // With no placeholder drawable, 0 is passed as the placeholder resource.
                requestOption.p(0);
            }
            // Asks for original size with -1; resolveOverrideSize later maps it to whatever the
            // target needs.
            requestOption.o(-1, -1);
            requestOption
                .t(m_2.f_3, b.g.a.n.b_2.PREFER_ARGB_8888)
                .t(b.g.a.n.p.g.i.a, b.g.a.n.b_2.PREFER_ARGB_8888);

            // Options marked not cacheable get a different disk cache strategy.
            if (!imageOptions.cacheable) requestOption.g(b.g.a.n.n.k_2.a_4);

            b.g.a.n.l_2<?> defaultOption = b.g.a.n.p.b_2.b;

            final RoundCornerOptions imageShape = imageOptions.shape;
            if (imageShape != null) {
                Object transformationId = CroppedRoundCornerTransformation.ID;
                float radius = imageShape.radius;
                // dp to px, rounded
                float pxRadius = context == null ? 2 : (int) (radius * context.getResources().getDisplayMetrics().density + 0.5F);
                boolean left_top = imageShape.leftTop;
                boolean left_bottom = imageShape.leftBottom;
                boolean right_bottom = imageShape.rightBottom;
                CroppedRoundCornerTransformation transformation = new CroppedRoundCornerTransformation(
                    pxRadius, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, left_top, left_bottom, right_bottom);
                requestOption.w(transformation, true);
            }
        }
        return requestOption;
    }

    @SuppressLint("CheckResult")
    public final b.g.a.i buildRequest(final Context context, String requestUrl, final ImageOptions imageOptions) {
        // Returns null for an invalid context; every caller must check for null before use.
        if (!isContextValid(context)) {
            ImageLog.warn(TAG, "Load is abandoned for context is invalid!!! Url=" + requestUrl);
            return null;
        }
        // Null options throw here, after the context check and before any listener runs.
        Objects.requireNonNull(imageOptions);
        b.g.a.i fb = b.g.a.c.d(context).m().K(requestUrl);

        // cross-fade transition built from the default render options
        RenderOptions transitionOptions = RenderOptions.DEFAULT;
        CrossFadeFactory crossFade = new CrossFadeFactory();
        crossFade.size = transitionOptions.size;
        crossFade.threshold = transitionOptions.threshold;
        crossFade.alpha = transitionOptions.alpha;
        crossFade.fadeIn = transitionOptions.fadeIn;
        crossFade.fadeOut = transitionOptions.fadeOut;
        crossFade.mirror = transitionOptions.mirror;
        k_2 transitionFactory = new b.g.a.n.p.e.c();
        // This call only guards crossFade, which was just created and is never null.
        Objects.requireNonNull(crossFade, "Argument must not be null");
        transitionFactory.c = crossFade;
        fb.N(transitionFactory);

        // onStarted fires while the request is being built, before it runs; a null listener is
        // skipped.
        if (imageOptions.listeners != null && imageOptions.listeners.size() > 0) {
            for (ImageListener iv : imageOptions.listeners) {
                if (iv != null) iv.onStarted(requestUrl);
            }
        }
        fb.G(new b.g.a.r.f() {
            @Override
            public boolean l(r e, Object model,
                             b.g.a.r.j.i target, boolean isFirstResource) {

                String requestUrl = model != null ? model.toString() : null;
                ImageLog.error(TAG, "onLoadFailed, requestUrl=" + requestUrl, e);
                if (imageOptions.listeners != null && imageOptions.listeners.size() > 0) {
                    for (ImageListener iv : imageOptions.listeners) {
                        if (iv != null) iv.onFailed(requestUrl, e);
                    }
                }
                // Returning false leaves the failure handling to the target as well.
                return false;
            }

            @Override
            public boolean i(Object resource, Object model,
                             b.g.a.r.j.i target, b.g.a.n.a dataSource, boolean isFirstResource) {

                String requestUrl = model != null ? model.toString() : null;
                ImageLog.logLoadFinished(requestUrl, "loaded from:" + (dataSource != null ? dataSource.toString() : null));

                // The bitmap stays null for resource types not listed here, and listeners still
                // get onLoaded with null.
                Bitmap bitmap = null;
                if (resource instanceof Bitmap) {
                    bitmap = (Bitmap) resource;
                } else if (resource instanceof DrawableHolder) {
                    Drawable drawable = ((DrawableHolder) resource).getDrawable();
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
                // Returning false lets the target still show the resource.
                return false;
            }
        });
        return fb;
    }

}// end class GlideImageLoader
