/*
 * A Glide RequestBuilder subclass whose chainable methods call the superclass and cast the result
 * back to TypedRequestBuilder. AppRequestManager creates it in as(), so every builder from that
 * manager is of this class and the casts there and here hold. Superclass methods return either
 * this builder or a copy made by clone, which keeps the runtime class.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class TypedRequestBuilder<T> extends RequestBuilder<T> implements Cloneable {
    /**
     * Takes the Glide instance, owning RequestManager, target resource class and Context; the
     * resource class fixes what type T the load delivers.
     */
    public TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    public RequestBuilder apply(BaseRequestOptions other) {
        // Merges other into this builder's options; options set in other override matching ones
        // already present.
        return (TypedRequestBuilder) super.apply(other);
    }

    public RequestBuilder listener(RequestListener listener) {
        // Replaces any listeners already on the builder with this one, unlike addListener, which
        // appends.
        return (TypedRequestBuilder) super.listener(listener);
    }

    /**
     * Loads the drawable with disk caching off (DiskCacheStrategy.NONE), as the superclass does.
     */
    public RequestBuilder load(Drawable drawable) {
        return (TypedRequestBuilder) super.load(drawable);
    }

    public RequestBuilder load(Integer id) {
        return (TypedRequestBuilder) super.load(id);
    }

    public RequestBuilder load(Object model) {
        return (TypedRequestBuilder) super.load(model);
    }

    public RequestBuilder load(String url) {
        // Sets the URL as the model; nothing loads until the builder is passed to into or submit.
        return (TypedRequestBuilder) super.load(url);
    }

    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return (TypedRequestBuilder) super.transition(transitionOptions);
    }

    public TypedRequestBuilder<T> clone() {
        // Copies the builder, including its options and listeners, so the copy can be changed
        // without touching this one.
        return (TypedRequestBuilder) super.clone();
    }

    public RequestBuilder decode(Class clazz) {
        return (TypedRequestBuilder) super.decode(clazz);
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (TypedRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    public RequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (TypedRequestBuilder) super.downsample(downsampleStrategy);
    }

    public RequestBuilder optionalCenterCrop() {
        return (TypedRequestBuilder) super.optionalCenterCrop();
    }

    public RequestBuilder optionalCenterInside() {
        return (TypedRequestBuilder) super.optionalCenterInside();
    }

    public RequestBuilder optionalFitCenter() {
        return (TypedRequestBuilder) super.optionalFitCenter();
    }

    public RequestBuilder override(int overrideWidth, int overrideHeight) {
        // Fixed target width and height for decoding, passed to the superclass unchanged.
        return (TypedRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    public RequestBuilder placeholder(int resourceId) {
        return (TypedRequestBuilder) super.placeholder(resourceId);
    }

    public RequestBuilder placeholder(Drawable drawable) {
        return (TypedRequestBuilder) super.placeholder(drawable);
    }

    public RequestBuilder priority(Priority priority) {
        return (TypedRequestBuilder) super.priority(priority);
    }

    public RequestBuilder set(Option option, Object value) {
        return (TypedRequestBuilder) super.set(option, value);
    }

    public RequestBuilder signature(Key key) {
        return (TypedRequestBuilder) super.signature(key);
    }

    public RequestBuilder skipMemoryCache(boolean isCacheable) {
        // Passing true makes Glide skip the memory cache for this load.
        return (TypedRequestBuilder) super.skipMemoryCache(isCacheable);
    }

    public RequestBuilder useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (TypedRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public RequestBuilder addListener(RequestListener listener) {
        // Appends this listener to any already set, so several can observe the same request.
        return (TypedRequestBuilder) super.addListener(listener);
    }
}
