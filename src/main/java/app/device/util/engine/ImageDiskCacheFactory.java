package app.device.util.engine;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/**
 * The image disk cache: Glide's cache in a folder of that name under the app's cache folder.
 */
public class ImageDiskCacheFactory implements DiskCache.Factory {
    private final DiskCache.Factory factory;

    public ImageDiskCacheFactory(Context context, String diskCacheName, long diskCacheSize) {
        // The cache lives in the diskCacheName folder under the app's internal cache directory and
        // is capped at diskCacheSize bytes.
        factory = new InternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize);
    }

    @Override
    public DiskCache build() {
        // Each build call is handed to Glide's factory.
        return factory.build();
    }
}
