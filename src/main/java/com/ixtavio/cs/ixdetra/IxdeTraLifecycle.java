/*
 * Holds process-wide ad settings in static fields and sets up the ad and image stack when the
 * module is created. onCreate stores the application context, installs an image-loader
 * configuration, initialises MixAdLoader, and then either applies an already loaded cloud config
 * or requests one through ConfigService. applyConfig overwrites the cache timeout, the page limit
 * and the update checker's attempt count, so the getters return the defaults (300000 and 6) until
 * a config is applied. getAppContext returns null until onCreate has run.
 */
package com.ixtavio.cs.ixdetra;

import android.content.Context;

import app.log.Log2;
import ad.util.AdUtils;
import app.device.BrandUtils;
import app.device.RegionUtils;
import config.cloud.ConfigHandler;
import config.cloud.ConfigManager;
import config.cloud.ConfigService;
import sau.update.SauUpdateChecker;
import app.common.DefaultCallback;
import app.device.util.CommonUtils;
import app.device.util.ImageConfig;
import app.observable.Scheduler;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;
import com.ixtavio.cs.common.lifecycle.IModuleLifecycle;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdLoader;

public class IxdeTraLifecycle implements IModuleLifecycle {
    private static final String TAG = "IxdeTraLifecycle";
    private static Context mAppContext;
    /**
     * Default returned by getCacheTimeOut until applyConfig replaces it with the config's
     * expiredTime.
     */
    private static long sCacheTimeOut = 300000L;
    private static int sMaxPageCount = 6;

    /**
     * A null entity is ignored and the current values stay. Otherwise every field is copied as
     * given, so a zero in the config becomes zero here.
     */
    public static void applyConfig(final ConfigEntity configEntity) {
        if (configEntity != null) {
            sMaxPageCount = configEntity.maxPages;
            sCacheTimeOut = (long) configEntity.expiredTime;
            // The same entity also sets how many attempts the shared update checker makes;
            // IxdeTraActivity passes this value to checkUpdate.
            SauUpdateChecker.SingletonHolder.instance.maxAttempts = configEntity.sauFrequency;
        }
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static long getCacheTimeOut() {
        return sCacheTimeOut;
    }

    public static int getMaxPageCount() {
        return sMaxPageCount;
    }

    @Override // com.ixtavio.cs.common.lifecycle.IModuleLifecycle
    public void onLowMemory() {
    }

    @Override // com.ixtavio.cs.common.lifecycle.IModuleLifecycle
    public void onTerminate() {
    }

    @Override // com.ixtavio.cs.common.lifecycle.IModuleLifecycle
    public void onCreate(Context context) {
        Log2.debug(TAG, "IxdeTraLifecycle is init");
        // Stored statically so code without its own Context, such as the activity's exposure task,
        // can reach it through getAppContext.
        mAppContext = context;
        // Debug mode of the ad loader is enabled only when the build is not a release build.
        if (!AdUtils.isReleaseBuild) {
            MixAdLoader.openDebug(context);
        }
        // image loader settings for ad images
        ImageConfig imageConfig = new ImageConfig();
        imageConfig.diskCacheMaxSize = 31457280L;
        imageConfig.debug = false;
        imageConfig.maxSizeMultiplier = 0.25F;
        imageConfig.logDelegate = null;
        imageConfig.memoryCacheScreens = 6;
        imageConfig.lowMemoryMaxSizeMultiplier = 0.12F;
        imageConfig.httpDelegate = null;
        imageConfig.bitmapPoolScreens = 4;
        imageConfig.sourceExecutorThreadCount = 4;
        imageConfig.cacheDirName = "ad_image";
        // The image settings take effect only by being placed in this shared static, and they are
        // assigned before MixAdLoader.init runs.
        CommonUtils.sInstance = imageConfig;
        MixAdLoader.init(context, "64", BrandUtils.getBrand(context), RegionUtils.getRegion(context), true);
        ConfigManager instance = ConfigManager.getInstance();
        final ConfigEntity configEntity = instance.configEntity;
        // If the manager already holds a config, it is applied at once. Otherwise a fetch is
        // subscribed on Scheduler.MAIN, and its result goes to ConfigHandler rather than to
        // applyConfig here.
        if (configEntity != null) {
            applyConfig(configEntity);
        } else {
            instance.cloudConfig.create(ConfigService.class).getConfig().subscribeOn(Scheduler.MAIN).subscribe(new ConfigHandler(instance, DefaultCallback.INSTANCE));
        }
    }

    @Override // com.ixtavio.cs.common.lifecycle.IModuleLifecycle
    public int getPriority() {
        return 5;
    }
}
