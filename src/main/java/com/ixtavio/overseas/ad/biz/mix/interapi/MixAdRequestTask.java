/*
 * Executor job for one asynchronous request. It hands an InterReqCallable to a second executor,
 * waits up to the timeout, filters the result through the loader, records a show or failure event
 * and a result event, then delivers the response. A timeout gives 1102, other exceptions 1101, and
 * a null result 1107. Delivery uses NotifyResponseRunnable on MixAdLoaderImpl.sNotifyHandler when
 * it exists and otherwise calls the listener on this thread.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi;

import app.log.Log2;
import app.update.dialog.DeviceUtils;

import com.ixtavio.overseas.ad.biz.mix.api.IMixAdLoaderListener;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.MixReportUtils;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.Utils;
import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MixAdRequestTask implements Runnable {

    private static final String TAG = "MixAdLoaderImpl";

    public final MixAdLoaderImpl loader;

    public final String mixPosId;

    public final String url;

    /**
     * In milliseconds; 0 means wait with no limit.
     */
    public final long timeout;

    public final MixAdRequest request;

    public final IMixAdLoaderListener listener;

    public MixAdRequestTask(MixAdLoaderImpl loader, String mixPosId, String url, long timeout, MixAdRequest request, IMixAdLoaderListener listener) {
        this.loader = loader;
        this.mixPosId = mixPosId;
        this.url = url;
        this.timeout = timeout;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log2.info(TAG, "mixPosId>>" + mixPosId
                + " url>>" + url
                + " timeout>>" + timeout);
        FutureTask<MixAdResponse> reqMixAdFutureTask = new FutureTask(new InterReqCallable(this));
        long now = System.currentTimeMillis();
        MixAdResponse mixAdResponse = null;
        String chainId = "";
        boolean sendShow = false;
        StrategyReportData strategyReportData = null;
        try {
            // Executed on the other executor, because this task holds a worker of its own while
            // get() blocks it until the result or the timeout.
            DeviceUtils.post(reqMixAdFutureTask);
            // With 0 the task blocks until the request finishes. With 2000, a reply still missing
            // after 2 s raises TimeoutException, the future is cancelled with interruption, and
            // the listener gets 1102.
            if (this.timeout == 0) {
                mixAdResponse = reqMixAdFutureTask.get();
            } else {
                mixAdResponse = reqMixAdFutureTask.get(this.timeout, TimeUnit.MILLISECONDS);
            }
            // The chain id is set before filtering so filterInvalidAd copies it into every ad. A
            // 1112 no-network response skips filtering and keeps its code.
            if (this.request != null && mixAdResponse != null) {
                mixAdResponse.setChainId(this.request.chainId);
                if (mixAdResponse.getRet() != 1112) {
                    mixAdResponse = loader.filterInvalidAd(this.request, mixAdResponse, now);
                }
            }
        } catch (TimeoutException e) {
            Log2.error(TAG, "reqMixAdFutureTask TimeoutException", e);
            Log2.error(TAG, "", e);
            reqMixAdFutureTask.cancel(true);
            mixAdResponse = new MixAdResponse(1102,
                    "request data Timeout", null);
        } catch (Exception e) {
            Log2.error(TAG, "reqMixAdFutureTask Exception....", e);
            Log2.error(TAG, "", e);
            mixAdResponse = new MixAdResponse(1101,
                    e.getMessage(), null);
        } finally {
            Log2.warn(TAG, "reqMixAdFutureTask finally....");
            if (mixAdResponse == null) {
                mixAdResponse = new MixAdResponse(1107, "ad resp is null!", null);
            }

            // The report data and chain id are gathered in finally, so they are also recorded for
            // timeouts and errors.
            if (loader.mAdStrategyLoader != null) {
                strategyReportData = loader.mAdStrategyLoader.getStrategyReportData(loader.mPosId);
            }
            if (this.request != null) {
                mixAdResponse.setChainId(this.request.chainId);
                chainId = this.request.chainId;
            }
            AdData adData = null;
            // Only ret 0 with at least one ad counts as shown, and the first ad is used. Every
            // other outcome records a failure event carrying the ret code and the elapsed time
            // since the start.
            if (mixAdResponse.getRet() == 0 && mixAdResponse.getMixAdData() != null
                    && mixAdResponse.getMixAdData().getPosData() != null
                    && !Utils.isListEmpty(mixAdResponse.getMixAdData().getPosData().getAds())) {
                adData = mixAdResponse.getMixAdData().getPosData().getAds().get(0);
            }
            // adData 不为null时上报展示，否则上报失败
            if (adData != null) {
                sendShow = true;
                MixReportUtils.recordAdShowEvent(loader.mContext, 0, mixAdResponse.getCostTime(), adData);
            }
            if (!sendShow) {
                MixReportUtils.recordAdShowEvent(loader.mContext, chainId, this.mixPosId, "", "", false, Integer.toString(mixAdResponse.getRet()), "", false, System.currentTimeMillis() - now, strategyReportData);
            }
        }
        // The finally block guarantees a non-null response here.
        if (this.request != null) {
            mixAdResponse.setReqThirdParamNum(request.reqThirdParamNum);
        }
        mixAdResponse.setMixPosId(mixPosId);

        // The result event is recorded only when the handler exists. Without the handler, the
        // listener runs on this worker thread and no result event is sent.
        if (MixAdLoaderImpl.sNotifyHandler != null) {
            MixReportUtils.recordAdResEvent(loader.mContext, chainId, loader.mPosId,  mixAdResponse.getRet() == 0, mixAdResponse.getRet(), strategyReportData);
            MixAdLoaderImpl.sNotifyHandler.post(new NotifyResponseRunnable(this, mixAdResponse));
        } else {
            this.listener.onMixAdLoad(mixAdResponse);
        }
    }
}
