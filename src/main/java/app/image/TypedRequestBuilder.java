package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b.g.a.i;
import b.g.a.j_2;
import b.g.a.n.n.k_2;
import b.g.a.n.p.c.l_2;
import b.g.a.r.f;
import b.g.a.r.g;

/**
 * Request builder that keeps its own type through chained calls. Each override casts the
 * superclass result back, so callers never drop to the plain superclass type.
 */
public class TypedRequestBuilder<T> extends i<T> implements Cloneable {
    public TypedRequestBuilder(b.g.a.c glide, j_2 requestManager, Class<T> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    public i A_2(b.g.a.r.a other) {
        return (TypedRequestBuilder) super.A_2(other);
    }

    public i G(f priority) {
        I = null;
        super.z(priority);
        return this;
    }

    /**
     * Stores the drawable as the model, marks it as set, then applies options built from k_2.a_4.
     * Merging those options last means they take effect over what was set earlier.
     */
    public i H(Drawable drawable) {
        H = drawable;
        K = true;
        return (TypedRequestBuilder) A_2(g.z(k_2.a_4));
    }

    public i I(Integer id) {
        return (TypedRequestBuilder) super.I(id);
    }

    /**
     * J and K both store the model and set K, without applying any extra options.
     */
    public i J(Object model) {
        H = model;
        K = true;
        return this;
    }

    public i K(String url) {
        H = url;
        K = true;
        return this;
    }

    public i N(b.g.a.k_2 transitionOptions) {
        G = transitionOptions;
        J = false;
        return this;
    }

    public TypedRequestBuilder<T> clone() {
        return (TypedRequestBuilder) super.clone();
    }

    /**
     * This routes to A_2, so b and A_2 behave the same on this builder.
     */
    public b.g.a.r.a b(b.g.a.r.a other) {
        return (TypedRequestBuilder) super.A_2(other);
    }

    public b.g.a.r.a e_4() {
        return clone();
    }

    public b.g.a.r.a f(Class clazz) {
        return (TypedRequestBuilder) super.f(clazz);
    }

    public b.g.a.r.a g(k_2 diskCacheStrategy) {
        return (TypedRequestBuilder) super.g(diskCacheStrategy);
    }

    public b.g.a.r.a h(l_2 downsampleStrategy) {
        return (TypedRequestBuilder) super.h(downsampleStrategy);
    }

    public b.g.a.r.a k() {
        return (TypedRequestBuilder) super.k();
    }

    public b.g.a.r.a l() {
        return (TypedRequestBuilder) super.l();
    }

    public b.g.a.r.a m() {
        return (TypedRequestBuilder) super.m();
    }

    public b.g.a.r.a o(int overrideWidth, int overrideHeight) {
        return (TypedRequestBuilder) super.o(overrideWidth, overrideHeight);
    }

    public b.g.a.r.a p(int resourceId) {
        return (TypedRequestBuilder) super.p(resourceId);
    }

    public b.g.a.r.a q(Drawable drawable) {
        return (TypedRequestBuilder) super.q(drawable);
    }

    public b.g.a.r.a r(b.g.a.f priority) {
        return (TypedRequestBuilder) super.r(priority);
    }

    public b.g.a.r.a t(b.g.a.n.g option, Object value) {
        return (TypedRequestBuilder) super.t(option, value);
    }

    public b.g.a.r.a u(b.g.a.n.f key) {
        return (TypedRequestBuilder) super.u(key);
    }

    public b.g.a.r.a v(boolean isCacheable) {
        return (TypedRequestBuilder) super.v(isCacheable);
    }

    public b.g.a.r.a y(boolean isTransformationAllowed) {
        return (TypedRequestBuilder) super.y(isTransformationAllowed);
    }

    public i z(f priority) {
        super.z(priority);
        return this;
    }
}
