package com.nearme.glide;

import android.content.Context;
import android.util.Log;

import b.g.a.a;
import b.g.a.c;
import b.g.a.d_2;
import b.g.a.h;
import b.g.a.o.l_2;

import com.nearme.imageloader.base.GlideConfig;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Delegates option and component setup to a single GlideConfig instance.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public final GlideConfig a = new GlideConfig();

    public GeneratedAppGlideModuleImpl(Context context) {
        // Log level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("Glide", 3)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.nearme.imageloader.base.GlideConfig");
        }
    }

    @Override
    public void a(Context context, d_2 builder) {
        this.a.a(context, builder);
    }

    @Override
    public void b(Context context, c glide, h registry) {
        this.a.b(context, glide, registry);
    }

    @Override
    public boolean c() {
        // Only checks the config exists; the answer is always false.
        Objects.requireNonNull(this.a);
        return false;
    }

    @Override // com.nearme.glide.GeneratedAppGlideModule
    public Set<Class<?>> d() {
        return Collections.emptySet();
    }

    @Override // com.nearme.glide.GeneratedAppGlideModule
    public l_2.b_2 e() {
        return new a();
    }
}
