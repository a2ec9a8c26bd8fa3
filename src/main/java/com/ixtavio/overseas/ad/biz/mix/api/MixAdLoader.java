/*
 * A thin public facade over MixAdLoaderImpl. Builder checks the context, position id and
 * MixParams, then the constructor creates one implementation instance from them. Every reqMixAd
 * overload forwards to that instance, and the static init and exit calls forward to the
 * implementation's static methods. openDebug only turns on the statistics and log switches and
 * configures Log2 with this component's tag.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import android.content.Context;

import app.update.dialog.DeviceUtils;
import app.stat.StManager;
import base.sdk.stat.core.debug.DebugSwitch;
import app.log.Log2;
import base.sdk.common.tools.log.control.LogSwitch;
import sdk.core.common.base.log.config.LogConfig;

import com.ixtavio.overseas.ad.biz.mix.interapi.MixAdLoaderImpl;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;
import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativePosData;

import java.util.Objects;

/**
 * 混出组件
 * 提供广告SDK封装，对外提供广告获取
 * 调用方法有2种
 * 1、直接调用本类方法
 * {@link MixAdLoader#reqMixAd(MixAdRequest, IMixAdLoaderListener)}<br/>
 * {@link MixAdLoader#reqMixAd(String, MixAdRequest)}<br/>
 * {@link MixAdLoader#reqMixAd(String, MixAdRequest, IMixAdLoaderListener)}<br/>
 * {@link MixAdLoader#reqMixAd(String, MixAdRequest, long, IMixAdLoaderListener)}<br/>
 * {@link MixAdLoader#reqMixAd(String, MixAdRequest, String, long, IMixAdLoaderListener)}<br/>
 * {@link MixAdLoader#reqMixAd(CreativePosData, MixAdRequest, String, long, IMixAdLoaderListener)}<br/>
 * 2、通过直接依赖接口{@link IMixAdLoader}
 *
 */
public final class MixAdLoader implements IMixAdLoader {
    /**
     * Set once in the constructor and never reassigned. All instance methods forward their calls
     * to it.
     */
    private IMixAdLoader iMixAdLoader;
    private static final String TAG = "overseas_ad";

    public static class Builder {
        private Context context;
        private String posId;
        private MixParams mixParams;

        public Builder(Context context, String posId) {
            this.context = context;
            this.posId = posId;
        }

        public Builder setMixParams(MixParams mixParams) {
            this.mixParams = mixParams;
            return this;
        }

        public MixAdLoader build() {
            // Throws NullPointerException rather than IllegalArgumentException when any of the
            // three inputs is missing. A posId that DeviceUtils.isEmpty judges empty is rejected
            // the same way as a null one.
            if(context == null || DeviceUtils.isEmpty(posId) || mixParams == null) {
                throw new NullPointerException("MixAdLoader:context or posId or mixParams is null!");
            }
            return new MixAdLoader(this);
        }
    }

    /**
     * 构造
     *
     * @param builder
     */
    public MixAdLoader(Builder builder) {
        // The public constructor does not repeat the checks in build(), so a Builder used directly
        // passes its values to MixAdLoaderImpl unchecked.
        iMixAdLoader = new MixAdLoaderImpl(builder.context, builder.posId, builder.mixParams);
    }

    public static void openDebug(Context context){
    	//1、开启日志
		Objects.requireNonNull(StManager.getInstance());
		// Both switches are set only when DebugSwitch was off. If it was already on, LogSwitch is
		// not changed here, but the final assignment in this method turns it on anyway.
		if(!DebugSwitch.enabled) {
			DebugSwitch.enabled = true;
			LogSwitch.enabled = true;
		}
		
		//2、打印日志
    	LogConfig.Builder builder = new LogConfig.Builder();
    	// Every debug line from Log2 then carries the "overseas_ad" tag.
    	builder.tag = TAG;
	    Log2.setConfig(builder.build(context));
	    // Set again after Log2.setConfig, so logging stays on whatever the init call did to this
	    // switch.
	    LogSwitch.enabled = true;
    }
    
    /**
     * Static pass-through: the arguments reach MixAdLoaderImpl.init unchanged.
     */
    public static void init(Context context, String appId, String appSecret, String cityCode, boolean isCn) {
        MixAdLoaderImpl.init(context, appId, appSecret, cityCode, isCn);
    }

    public static void exit() {
        MixAdLoaderImpl.exit();
    }

    @Override
    public void reqMixAd(MixAdRequest request, IMixAdLoaderListener iMixAdLoaderListener) {
        iMixAdLoader.reqMixAd(request, iMixAdLoaderListener);
    }

    @Override
    public MixAdResponse reqMixAd(String posId, MixAdRequest adRequestParams) {
        // The only synchronous overload. Its result is whatever the implementation returns, with
        // no wrapping or null handling here.
        return iMixAdLoader.reqMixAd(posId, adRequestParams);
    }

    @Override
    public void reqMixAd(String posId, MixAdRequest adRequestParams, IMixAdLoaderListener iMixAdLoaderListener) {
        // Only this overload drops a call with a null listener: it returns without requesting and
        // without any callback. The other overloads pass a null listener on to the implementation.
        if (iMixAdLoaderListener == null) {
            return;
        }

        iMixAdLoader.reqMixAd(posId, adRequestParams, iMixAdLoaderListener);
    }

    @Override
    public void reqMixAd(String posId, MixAdRequest adRequestParams, long timeout, IMixAdLoaderListener iMixAdLoaderListener) {
        iMixAdLoader.reqMixAd(posId, adRequestParams, timeout, iMixAdLoaderListener);
    }

    @Override
    public void reqMixAd(String posId, MixAdRequest adRequestParams, String url, long timeout, IMixAdLoaderListener iMixAdLoaderListener) {
        iMixAdLoader.reqMixAd(posId, adRequestParams, url, timeout, iMixAdLoaderListener);
    }

    @Override
    public void reqMixAd(CreativePosData posData, MixAdRequest adRequestParams, String url, long timeOut, IMixAdLoaderListener listener) {
        iMixAdLoader.reqMixAd(posData, adRequestParams, url, timeOut, listener);
    }

}
