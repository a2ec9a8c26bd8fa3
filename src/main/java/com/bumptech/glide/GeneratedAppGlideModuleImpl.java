/*
 * Glide module that hands option and component setup to one GlideConfig instance. It reports that
 * no module classes are excluded and that manifest parsing is off, and it keeps Glide's default
 * request-manager factory by returning null.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.nearme.imageloader.base.GlideConfig;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public final GlideConfig appGlideModule = new GlideConfig();

    public GeneratedAppGlideModuleImpl(Context context) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the "Glide" tag.
        if (Log.isLoggable("Glide", 3)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.nearme.imageloader.base.GlideConfig");
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        this.appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        this.appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The delegate must exist. Manifest parsing always reports false here, so Glide does not
        // look for manifest-declared modules.
        Objects.requireNonNull(this.appGlideModule);
        return false;
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide's own RequestManager
        return null;
    }
}
