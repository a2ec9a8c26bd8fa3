/*
 * Glide module that configures caches, executors and decoding from the CommonUtils singleton.
 * applyOptions sets the view tag id, the disk cache and the memory sizing. It builds one
 * MemorySizeCalculator, which also sizes the bitmap pool, and it creates the disk and source
 * executors. registerComponents puts custom String-to-InputStream loaders first, appends an
 * InputStream decoder to DecodedImage, removes one EXIF header parser and shares the parser list
 * with CommonUtils.
 */
package com.nearme.imageloader.base;

import android.content.Context;

import app.device.util.CommonUtils;
import app.device.util.ViewIds;
import app.device.util.engine.ImageBitmapPool;
import app.device.util.engine.ImageDiskCacheFactory;
import app.device.util.engine.decode.StreamImageDecoder;
import app.device.util.loader.content.ContentStreamLoaderFactory;
import app.device.util.loader.network.NetworkStreamLoaderFactory;
import app.image.util.ImageLog;
import app.device.util.model.DecodedImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.InputStream;
import java.util.Iterator;

public class GlideConfig extends AppGlideModule {
    /**
     * Static and volatile, so once the thread count is computed it is visible to any later
     * applyOptions call in the process.
     */
    public static volatile int sourceThreadCount;

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        int id = ViewIds.glide_tag_id;
        // Glide then stores its request under this id on target views, which leaves the views'
        // plain tag free for other use.
        ViewTarget.setTagId(id);
        builder.setDiskCache(new ImageDiskCacheFactory(context, CommonUtils.getInstance().cacheDirName, CommonUtils.getInstance().diskCacheMaxSize));
        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
        // Both multipliers must be within 0 to 1 inclusive, and screen counts may be zero but
        // never negative; otherwise the setter throws.
        calculatorBuilder.setMaxSizeMultiplier(CommonUtils.getInstance().maxSizeMultiplier);
        calculatorBuilder.setLowMemoryMaxSizeMultiplier(CommonUtils.getInstance().lowMemoryMaxSizeMultiplier);
        calculatorBuilder.setBitmapPoolScreens(CommonUtils.getInstance().bitmapPoolScreens);
        calculatorBuilder.setMemoryCacheScreens(CommonUtils.getInstance().memoryCacheScreens);
        // The calculator is built once and used both for the memory settings and, further down,
        // for the bitmap pool size.
        MemorySizeCalculator builderCal = calculatorBuilder.build();
        builder.setMemorySizeCalculator(builderCal);
        GlideExecutor.UncaughtThrowableStrategy executorType = GlideExecutor.UncaughtThrowableStrategy.LOG;
        // The disk-cache executor has 2 threads. With the LOG strategy, uncaught throwables are
        // logged rather than rethrown.
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(2, "disk-cache-ctm", executorType));
        // the source executor size is computed once per process
        if (sourceThreadCount == 0) {
            // The memory cache screen count, capped by the processor count, is also used as the
            // source thread count (at least one), so for example 3 screens on 8 cores gives 3 threads.
            sourceThreadCount = Math.max(1, Math.min(CommonUtils.getInstance().memoryCacheScreens, Runtime.getRuntime().availableProcessors()));
        }
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(sourceThreadCount, "source", executorType));
        int maxM = builderCal.getBitmapPoolSize();
        // The pool gets its size from the calculator above and uses the display metrics.
        builder.setBitmapPool(new ImageBitmapPool(maxM, context.getResources().getDisplayMetrics()));
        ImageLog.debug("GlideConfig", "applyOptions, image config: " + CommonUtils.getInstance());
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(String.class, InputStream.class, new NetworkStreamLoaderFactory());
        // Each prepend goes in front of the earlier one, so the content loader is tried before the
        // network loader, and both come before Glide's defaults.
        registry.prepend(String.class, InputStream.class, new ContentStreamLoaderFactory(context.getContentResolver()));
        Class dataClass = InputStream.class;
        Class resourceClass = DecodedImage.class;
        // The downsampler is built from the registry's header parsers as they stand before the
        // EXIF parser is removed below.
        Downsampler downsampler = new Downsampler(registry.getImageHeaderParsers(), context.getResources().getDisplayMetrics(), glide.getBitmapPool(), glide.getArrayPool());
        StreamImageDecoder decoder = new StreamImageDecoder(context, new StreamBitmapDecoder(downsampler, glide.getArrayPool()));
        // The decoder is appended under the "legacy_append" bucket, so it runs after any decoders
        // already registered there.
        registry.append("legacy_append", dataClass, resourceClass, decoder);
        // drop the first ExifInterfaceImageHeaderParser from the registry
        Iterator iterator = registry.getImageHeaderParsers().iterator();
        // At most one parser is removed. If no ExifInterfaceImageHeaderParser is present, the list
        // is left unchanged.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else if (((ImageHeaderParser) iterator.next()) instanceof ExifInterfaceImageHeaderParser) {
                iterator.remove();
                break;
            }
        }
        // CommonUtils gets the registry's parser list after the removal, so it sees the same set
        // Glide uses from here on.
        CommonUtils.imageHeaderParsers = registry.getImageHeaderParsers();
        ImageLog.debug("GlideConfig", "registerComponents");
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false keeps Glide from scanning the manifest for modules in addition to this
        // one.
        return false;
    }
}
