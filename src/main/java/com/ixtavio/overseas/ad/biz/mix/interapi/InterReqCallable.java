/*
 * Runs one blocking ad request for a MixAdRequestTask by calling the loader's interReqMixAd with
 * the task's pos id, URL and request. Any exception is logged and becomes a null result, which the
 * task then replaces with a 1107 response.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;

import java.util.concurrent.Callable;

public class InterReqCallable implements Callable {

    private static final String TAG = "MixAdLoaderImpl";

    public final MixAdRequestTask requestTask;

    public InterReqCallable(MixAdRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public Object call() {
        MixAdResponse mixAdResponse = null;
        try {
            mixAdResponse = requestTask.loader.interReqMixAd(this.requestTask.mixPosId, this.requestTask.url, this.requestTask.request);
        } catch (Exception e) {
            Log2.error(TAG, "reqMixAdFutureTask exception", e);
        }
        return mixAdResponse;
    }
}
