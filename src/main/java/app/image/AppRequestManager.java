package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b.g.a.i;
import b.g.a.j_2;
import b.g.a.o.h;
import b.g.a.o.m_2;
import b.g.a.r.g;

import java.io.File;

/**
 * Request manager whose builders are all TypedRequestBuilder, so the casts in the methods below
 * hold.
 */
public class AppRequestManager extends j_2 {
    public AppRequestManager(b.g.a.c glide, h lifecycle, m_2 manager, Context context) {
        super(glide, lifecycle, manager, context);
    }

    /**
     * Every builder this manager makes comes from this one method, which is what makes the casts
     * elsewhere valid.
     */
    public i i(Class resourceClass) {
        return new TypedRequestBuilder<>(c, this, resourceClass, d);
    }

    public i l() {
        return (TypedRequestBuilder) super.l();
    }

    public i m() {
        return (TypedRequestBuilder) super.m();
    }

    public i n() {
        return (TypedRequestBuilder) super.n();
    }

    public i o() {
        return (TypedRequestBuilder) i(b.g.a.n.p.g.c.class).A_2(j_2.o);
    }

    public i q() {
        return (TypedRequestBuilder) i(File.class).A_2(j_2.p);
    }

    public i r(Drawable drawable) {
        return (TypedRequestBuilder) m().H(drawable);
    }

    public i s(Integer id) {
        return (TypedRequestBuilder) m().I(id);
    }

    /**
     * Options that are not already AppRequestOptions are copied into a new AppRequestOptions
     * before being passed up. The stored options are therefore always of this type.
     */
    public void v(g other) {
        if(other instanceof AppRequestOptions) {
            super.v(other);
            return;
        } else {
            super.v(new AppRequestOptions().applyOptions(other));
            return;
        }
    }
}
