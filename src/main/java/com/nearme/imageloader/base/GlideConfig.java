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
import b.g.a.c;
import b.g.a.d_2;
import b.g.a.h;
import b.g.a.n.p.c.m_2;
import b.g.a.n.p.c.p_2;
import b.g.a.n.p.c.w;
import b.g.a.p.a;
import b.g.a.r.j.j_2;

import com.nearme.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Sets up the disk cache, memory sizing, executors and bitmap pool, and adds custom loaders and a
 * decoder.
 */
public class GlideConfig extends a {
    public static volatile int sourceThreadCount;

    @Override
    public void a(final Context context, d_2 builder) {
        int id = ViewIds.glide_tag_id;
        // The tag id can be set only before the first request; setting it again throws.
        if (j_2.f) {
            throw new IllegalArgumentException("You cannot set the tag id more than once or change the tag id after the first request has been made");
        }
        j_2.g_2 = id;
        builder.h = new ImageDiskCacheFactory(context, CommonUtils.getInstance().cacheDir, CommonUtils.getInstance().cacheSize);
        b.g.a.n.n.c0.j_2.a calculatorBuilder = new b.g.a.n.n.c0.j_2.a(context);
        float size = CommonUtils.getInstance().sizeMultiplier;
        // Both multipliers must be within 0 to 1 inclusive; otherwise the check fails with the
        // given message.
        b.e.a.b.d.n.p.b_2.f((size >= 0.0f && size <= 1.0f) == true, "Size multiplier must be between 0 and 1");
        calculatorBuilder.f = size;
        float low = CommonUtils.getInstance().lowMemorySizeMultiplier;
        b.e.a.b.d.n.p.b_2.f((low >= 0.0f && low <= 1.0f) == true, "Low memory max size multiplier must be between 0 and 1");
        calculatorBuilder.g = low;
        float size3 = CommonUtils.getInstance().bitmapPoolScreens;
        // Screen counts may be zero but never negative.
        b.e.a.b.d.n.p.b_2.f((size3 >= 0.0f) == true, "Bitmap pool screens must be greater than or equal to 0");
        calculatorBuilder.e = size3;
        float size2 = CommonUtils.getInstance().memoryCacheScreens;
        b.e.a.b.d.n.p.b_2.f((size2 >= 0.0f) == true, "Memory cache screens must be greater than or equal to 0");
        calculatorBuilder.d = size2;
        b.g.a.n.n.c0.j_2 builderCal = new b.g.a.n.n.c0.j_2(calculatorBuilder);
        builder.i = builderCal;
        b.g.a.n.n.d0.a.b_2 executorType = b.g.a.n.n.d0.a.b_2.b;
        // The disk cache executor uses two threads.
        builder.g = b.g.a.n.n.d0.a.b(2, "disk-cache-ctm", executorType);
        // the source executor size is computed once per process
        if (sourceThreadCount == 0) {
            // The memory cache screen count, capped by the processor count, is also used as the
            // source thread count, so for example 3 screens on 8 cores gives 3 threads.
            sourceThreadCount = Math.min(CommonUtils.getInstance().memoryCacheScreens, Runtime.getRuntime().availableProcessors());
        }
        builder.f = b.g.a.n.n.d0.a.c(sourceThreadCount, "source", executorType);
        // The bitmap pool is sized from the value the memory calculator computed from the
        // multipliers above.
        int maxM = builderCal.a_4;
        builder.c = new ImageBitmapPool(maxM, context.getResources().getDisplayMetrics());
        ImageLog.debug("GlideConfig", "applyOptions, image config: " + CommonUtils.getInstance());
    }

    @Override
    public void b(Context context, c glide, h registry) {
        // Two String to InputStream loaders are registered, one for network and one for content
        // resolver sources.
        registry.g(String.class, InputStream.class, new NetworkStreamLoaderFactory());
        registry.g(String.class, InputStream.class, new ContentStreamLoaderFactory(context.getContentResolver()));
        Class dataClass = InputStream.class;
        Class resourceClass = DecodedImage.class;
        m_2 downsampler = new m_2(registry.e(), context.getResources().getDisplayMetrics(), glide.c, glide.g);
        StreamImageDecoder decoder = new StreamImageDecoder(context, new w(downsampler, glide.g));
        registry.d("legacy_append", dataClass, resourceClass, decoder);
        // drop the first p_2 header parser from the registry
        Iterator iterator = registry.e().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else if (((ImageHeaderParser) iterator.next()) instanceof p_2) {
                iterator.remove();
                break;
            }
        }
        // Published after the removal, so readers see the reduced parser list.
        CommonUtils.imageHeaderParsers = registry.e();
        ImageLog.debug("GlideConfig", "registerComponents");
    }

    @Override
    public boolean c() {
        return false;
    }
}
