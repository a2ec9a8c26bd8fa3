/*
 * Listener given to the mix ad loader for one request; it remembers the page, type and request so
 * the later response can be handled with them. onMixAdLoad does no parsing itself: it wraps the
 * response and those three values in a MixAdResponseTask and posts it through DeviceUtils.post, so
 * the work happens in that posted task rather than inside the loader's callback.
 */
package app.ixdetra.presenter;

import com.ixtavio.overseas.ad.biz.mix.api.IMixAdLoaderListener;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;

import app.log.Log2;
import app.update.dialog.DeviceUtils;

/**
 * 广告请求回调，把结果转交给后续任务处理
 */
public final class MixAdLoaderCallback implements IMixAdLoaderListener {

    public MixAdLoaderCallback(IxdeTraPresenter presenter, int currentPage, int type, MixAdRequest request) {
        this.presenter = presenter;
        this.currentPage = currentPage;
        this.type = type;
        this.request = request;
    }

    @Override
    public final void onMixAdLoad(MixAdResponse response) {
        Log2.d("IxdeTraPresenter", "reqMixAd mixAdResponse...");
        DeviceUtils.post(new MixAdResponseTask(presenter, response, currentPage, type, request));
    }

    private final IxdeTraPresenter presenter;
    private final int currentPage;
    private final int type;
    private final MixAdRequest request;
}
