/*
 * Receives the circle loader's response and hands it, together with the page, trigger type and
 * request captured when the request was sent, to an AdsLoadedTask posted through DeviceUtils, so
 * the response is handled in that posted task and not inside the callback.
 */
package app.ixdetra.presenter;

import com.ixtavio.overseas.ad.biz.mix.api.IMixAdLoaderListener;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;

import app.update.dialog.DeviceUtils;

public final class MixAdLoadListener implements IMixAdLoaderListener {
    public final IxdeTraPresenter presenter;
    public final int page;
    public final int triggerType;
    /**
     * Kept so the posted task can report the result under this request.
     */
    public final MixAdRequest request;

    public MixAdLoadListener(IxdeTraPresenter presenter, int page, int triggerType, MixAdRequest request) {
        this.presenter = presenter;
        this.page = page;
        this.triggerType = triggerType;
        this.request = request;
    }

    @Override // IMixAdLoaderListener
    public final void onMixAdLoad(MixAdResponse mixAdResponse) {
        IxdeTraPresenter p = presenter;
        int pageNum = page;
        int tt = triggerType;
        MixAdRequest req = request;
        DeviceUtils.post(new AdsLoadedTask(p, mixAdResponse, pageNum, tt, req));
    }
}
