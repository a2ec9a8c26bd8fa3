package app.image;

import android.graphics.drawable.Drawable;

import b.g.a.f;
import b.g.a.n.n.k_2;
import b.g.a.n.p.c.l_2;
import b.g.a.r.g;

/**
 * Each override narrows the return value to AppRequestOptions so that chained calls keep this
 * type. The cast relies on the superclass returning this same object or a copy of it.
 */
public final class AppRequestOptions extends g implements Cloneable {
    /**
     * Merges other into these options by way of super.b and returns the result cast to this class.
     */
    public AppRequestOptions applyOptions(b.g.a.r.a<?> other) {
        return (AppRequestOptions) super.b(other);
    }

    @Override
    public Object clone() {
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public b.g.a.r.a b(b.g.a.r.a other) {
        return (AppRequestOptions) super.b(other);
    }

    @Override
    public b.g.a.r.a d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public b.g.a.r.a e_4() {
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public b.g.a.r.a f(Class clazz) {
        return (AppRequestOptions) super.f(clazz);
    }

    @Override
    public b.g.a.r.a g(k_2 diskCacheStrategy) {
        return (AppRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public b.g.a.r.a h(l_2 downsampleStrategy) {
        return (AppRequestOptions) super.h(downsampleStrategy);
    }

    /**
     * Sets v and returns this without calling the superclass. Any other work the superclass
     * version of j does is skipped.
     */
    @Override
    public b.g.a.r.a j() {
        v = true;
        return this;
    }

    @Override
    public b.g.a.r.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public b.g.a.r.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public b.g.a.r.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public b.g.a.r.a o(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.o(overrideWidth, overrideHeight);
    }

    @Override
    public b.g.a.r.a p(int resourceId) {
        return (AppRequestOptions) super.p(resourceId);
    }

    @Override
    public b.g.a.r.a q(Drawable drawable) {
        return (AppRequestOptions) super.q(drawable);
    }

    @Override
    public b.g.a.r.a r(f priority) {
        return (AppRequestOptions) super.r(priority);
    }

    @Override
    public b.g.a.r.a t(b.g.a.n.g option, Object value) {
        return (AppRequestOptions) super.t(option, value);
    }

    @Override
    public b.g.a.r.a u(b.g.a.n.f key) {
        return (AppRequestOptions) super.u(key);
    }

    @Override
    public b.g.a.r.a v(boolean isCacheable) {
        return (AppRequestOptions) super.v(isCacheable);
    }

    @Override
    public b.g.a.r.a y(boolean isTransformationAllowed) {
        return (AppRequestOptions) super.y(isTransformationAllowed);
    }
}
