/*
 * A RequestOptions subclass that overrides the chainable setters so each returns the result of the
 * superclass call cast to this class. The casts hold because the superclass setters return either
 * the same object or, once auto-cloning is on, a clone, and clone keeps the runtime class.
 * AppRequestManager uses it to wrap any options handed to setRequestOptions.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Merges other into these options by way of super.apply and returns the result cast to this
     * class.
     */
    public AppRequestOptions applyOptions(BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions other) {
        // Same body as applyOptions but keeps the superclass signature, so calls through a
        // RequestOptions reference also land here.
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public RequestOptions autoClone() {
        // Locks the options and turns on auto-cloning, so later setter calls work on a copy
        // instead of failing on the locked object.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions clone() {
        // The copy made by the superclass is of this runtime class, which the cast depends on.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public RequestOptions lock() {
        // After locking, setters throw unless auto-cloning is enabled; callers that need to change
        // options should clone first.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixed target width and height for the load, passed straight to the superclass.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean isCacheable) {
        // Passing true tells Glide to skip the memory cache for the request.
        return (AppRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
