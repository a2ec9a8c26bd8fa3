/*
 * Holds the settings used to set up the image library as public fields, each with a default: a
 * source factory and log delegate, a debug switch, cache sizes and limits, a thread count and a
 * cache folder name. The disk cache default is 200 * 1024 * 1024 = 209,715,200 bytes. The memory
 * factors are 0.25 normally and 0.12 under low memory. The pool and memory cache are counted in
 * screens, 4 and 6. toString prints every field for logging.
 */
package app.device.util;

import app.image.util.LogSink;
import app.image.source.ImageSourceFactory;

public class ImageConfig {
    /**
     * ImageSourceFactory 实现
     */
    public ImageSourceFactory httpDelegate;

    /**
     * No default; stays null until set.
     */
    public LogSink logDelegate;

    /**
     * 是否是debug模式
     */
    public boolean debug;

    /**
     * 磁盘缓存大小，默认 200MB
     */
    public long diskCacheMaxSize = 200 * 1024 * 1024L;
    /**
     * 图片内存缓存设置占应用可用内存的默认占比
     */
    public float maxSizeMultiplier = 0.25F;
    /**
     * 当手机处于低可用内存时，使用最大可用内存的默认占比
     */
    public float lowMemoryMaxSizeMultiplier = 0.12F;
    /**
     * Bitmap 缓存池默认缓存屏幕数量
     */
    public int bitmapPoolScreens = 4;
    /**
     * 内存缓存默认缓存屏幕数量
     */
    public int memoryCacheScreens = 6;
    /**
     * 设置执行网络请求的线程数量
     */
    public int sourceExecutorThreadCount = 4;
    /**
     * 设置磁盘缓存目录名称,默认为 image_manager_disk_cache
     */
    public String cacheDirName = "image_manager_disk_cache";

    /**
     * The delegates are printed through their own toString, and debug appears under the label
     * isDebug.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ImageConfig{");
        sb.append("httpDelegate=");
        sb.append(httpDelegate);
        sb.append(", logDelegate=");
        sb.append(logDelegate);
        sb.append(", isDebug=").append(debug);
        sb.append(", diskCacheMaxSize=").append(diskCacheMaxSize);
        sb.append(", maxSizeMultiplier=").append(maxSizeMultiplier);
        sb.append(", lowMemoryMaxSizeMultiplier=").append(lowMemoryMaxSizeMultiplier);
        sb.append(", bitmapPoolScreens=").append(bitmapPoolScreens);
        sb.append(", memoryCacheScreens=").append(memoryCacheScreens);
        sb.append(", sourceExecutorThreadCount=").append(sourceExecutorThreadCount);
        sb.append(", cacheDirName=").append(cacheDirName);
        sb.append('}');
        return sb.toString();
    }
}// end class ImageConfig
