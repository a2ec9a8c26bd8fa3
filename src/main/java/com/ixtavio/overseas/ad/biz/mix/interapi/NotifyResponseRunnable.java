/*
 * Main-looper job posted by MixAdRequestTask. It keeps the task and its finished response, and
 * when run it passes the response once to the task's listener.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi;

import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;

public class NotifyResponseRunnable implements Runnable{

    public final MixAdRequestTask requestTask;
    public final MixAdResponse response;

    public NotifyResponseRunnable(MixAdRequestTask requestTask, MixAdResponse response) {
        this.requestTask = requestTask;
        this.response = response;
    }

    @Override
    public void run() {
        this.requestTask.listener.onMixAdLoad(this.response);
    }
}
