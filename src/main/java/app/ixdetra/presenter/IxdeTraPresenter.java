/*
 * Drives loading of two ad lists, top and circle, each backed by its own loader and a per-page
 * cache. requestAds either starts a fresh cycle (loading indicator on the main thread plus a
 * posted timeout check) or serves page 1 through loadTopAds and loadCircleAds. Each load method
 * answers from its cache if it can, fails early with an AdError when there is no network or no
 * loader, and otherwise sends a request whose listener carries the page, trigger type and request.
 * Results reach the bound view through the proxy cast to IxdeTraView, and every outcome is
 * reported with its placement id.
 */
package app.ixdetra.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdLoader;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.events.AdInstallComparator;
import ad.util.AdUtils;
import app.update.dialog.DeviceUtils;
import app.stat.ResumeReportTask;
import app.stat.StManager;
import ixdetra.entity.AdError;
import ixdetra.entity.AppAdEntity;
import app.log.Log2;
import util.proxy.ListenerProxy;
import util.proxy.Notifier;

public class IxdeTraPresenter extends ListenerProxy<IxdeTraView> {
    /**
     * Top ads keyed by page number; MixAdResponseTask stores converted results here, and
     * loadTopAds serves from it before requesting.
     */
    public final SparseArray<List<AppAdEntity>> topAdsByPage = new SparseArray<>();

    /**
     * Circle ads keyed by page number; loadCircleAds serves from it before requesting.
     */
    public final SparseArray<List<AppAdEntity>> circleAdsByPage = new SparseArray<>();

    public MixAdLoader topLoader;

    public MixAdLoader circleLoader;
    public Handler handler;
    public AdInstallComparator adComparator;

    /**
     * Milliseconds compared in isCacheExpired; at 0 the difference is the full current time, so
     * the cache counts as expired unless the timeout is larger.
     */
    public long lastRequestTime = 0;

    public IxdeTraPresenter() {
        // A failure here is only logged and leaves the fields that were not yet built null; the
        // load methods then report error 1003 for a null loader.
        try {
            MixParams params = new MixParams.Builder()
                    .setIds("30", "64", "64", 40, "01", "100", "1")
                    .setPkgInfo("com.ixtavio.cs", 200, "2.0.0")
                    .build();

            // Both loaders share the same params and differ only by placement id, which is also
            // the id used when reporting their results.
            topLoader = new MixAdLoader.Builder(IxdeTraLifecycle.getAppContext(), "210835")
                    .setMixParams(params)
                    .build();

            circleLoader = new MixAdLoader.Builder(IxdeTraLifecycle.getAppContext(), "210837")
                    .setMixParams(params)
                    .build();
            handler = new Handler(Looper.getMainLooper());

            adComparator = new AdInstallComparator();
        } catch (Throwable e) {
            Log2.warn("IxdeTraPresenter", "", e);
        }
    }

    @Override
    public void bind(Notifier proxy) {
        // The cast means only an IxdeTraView can be bound; any other Notifier throws
        // ClassCastException.
        super.bind((IxdeTraView) proxy);
    }

    @Override
    public void unbind() {
        this.target.clear();
    }

    /**
     * Returns null for null or empty input, otherwise a new list, possibly empty, keeping input
     * order and holding only ads of store type 2 with a first material URL, package, download URL
     * and title all non-empty.
     */
    public final List<AdData> filterValidAds(List<AdData> ads) {
        List<AdData> validList = null;
        if (ads != null && ads.size() > 0) {
            validList = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                AdData ad = ads.get(i);
                if (ad != null && ad.getStoreType() == 2) {
                    if (ad.getMats() != null && ad.getMats().length > 0
                            && !TextUtils.isEmpty((ad.getMats())[0].getUrl())
                            && !TextUtils.isEmpty(ad.getPkg())
                            && !TextUtils.isEmpty(ad.getEdlUrl())
                            && !TextUtils.isEmpty(ad.getTitle())) {
                        validList.add(ad);
                    }
                }
            }
        }
        return validList;
    }


    public void loadCircleAds(int triggerType, int pageNum) {
        // A cached page short-circuits the request and is reported as a success with monitor type
        // circle.
        List<AppAdEntity> adsData = circleAdsByPage.get(pageNum);
        if (!AdUtils.isEmpty(adsData)) {
            AdUtils.reportRequestResult(IxdeTraLifecycle.getAppContext(), "210837", adsData.get(0).title, "succ", "circle");
            ((IxdeTraView) proxy).onCircleAdsLoaded(adsData);
            return;
        }

        AdError error = null;
        // The network check comes first, so with no network and no loader the error is 1000, not
        // 1003.
        if (!DeviceUtils.isNetworkAvailable(IxdeTraLifecycle.getAppContext())) {
            error = new AdError(1000, "no net");
        } else if (circleLoader == null) {
            error = new AdError(1003, "loader is null");
        }

        if (error != null) {
            ((IxdeTraView) proxy).onCircleAdsFailed(error);
            String monitorType = "click";
            // Trigger types 0, 1 and 3 count as automatic; any other value, for example 2, is
            // reported as click.
            if (triggerType == 0 || triggerType == 1 || triggerType == 3) {
                monitorType = "auto";
            }
            // No request exists on this path, so a random UUID takes the place of the request's
            // chain id in the report.
            AdUtils.reportRequestResult(IxdeTraLifecycle.getAppContext(), "210837", UUID.randomUUID().toString(), "fail", monitorType);
            return;
        }

        // The page number is sent as a string, for example 1 becomes "1", with ad filtering turned
        // off.
        MixAdRequest request = new MixAdRequest.Builder()
                .setPage("" + pageNum)
                .setIsFilterAd(false)
                .build();

        MixAdLoadListener l2 = new MixAdLoadListener(this, pageNum, triggerType, request);
        circleLoader.reqMixAd(request, l2);
    }

    /**
     * Same flow as loadCircleAds, but it uses the top cache, the top loader, its placement id and
     * a MixAdLoaderCallback.
     */
    public void loadTopAds(int triggerType, int pageNum) {
        Log2.debug("IxdeTraPresenter", "getTopAppAdEntityByPage..." + pageNum);
        List<AppAdEntity> adsData = topAdsByPage.get(pageNum);
        if (!AdUtils.isEmpty(adsData)) {
            AdUtils.reportRequestResult(IxdeTraLifecycle.getAppContext(), "210835", adsData.get(0).title, "succ", "circle");
            ((IxdeTraView) proxy).onTopAdsLoaded(adsData);
            return;
        }

        AdError err = null;
        if (!DeviceUtils.isNetworkAvailable(IxdeTraLifecycle.getAppContext())) {
            err = new AdError(1000, "no net");
        } else if (topLoader == null) {
            err = new AdError(1003, "loader is null");
        }

        if (err != null) {
            ((IxdeTraView) proxy).onTopAdsFailed(err);
            String monitorType = "click";
            if (triggerType == 0 || triggerType == 1 || triggerType == 3) {
                monitorType = "auto";
            }
            AdUtils.reportRequestResult(IxdeTraLifecycle.getAppContext(), "210835", UUID.randomUUID().toString(), "fail", monitorType);
            return;
        }

        MixAdRequest request = new MixAdRequest.Builder()
                .setPage("" + pageNum)
                .setIsFilterAd(false)
                .build();

        MixAdLoaderCallback callback = new MixAdLoaderCallback(this, pageNum, triggerType, request);
        topLoader.reqMixAd(request, callback);
    }

    /**
     * Expired only when the elapsed time is strictly greater than the lifecycle's timeout.
     */
    public final boolean isCacheExpired() {
        return System.currentTimeMillis() - lastRequestTime > com.ixtavio.cs.ixdetra.IxdeTraLifecycle.getCacheTimeOut();
    }

    public void requestAds(int triggerType, int eventType) {

        StManager stManager = StManager.getInstance();
        Context context = stManager.resolveContext(IxdeTraLifecycle.getAppContext());
        if (context != null) {
            DeviceUtils.execute(new ResumeReportTask(
                    stManager,
                    context
            ));
        }

        // A forced refresh needs both arguments to be 0; otherwise only cache age decides.
        boolean needForceRefresh = triggerType == 0 && eventType == 0;
        if (needForceRefresh || isCacheExpired()) {

            // The loading indicator is posted to the main thread, while the timeout check goes
            // through DeviceUtils.post.
            handler.post(new ShowLoadingTask(IxdeTraPresenter.this));
            DeviceUtils.post(new CheckTimeoutTask(this, triggerType, eventType));

        } else {
            // triggerType selects the top load and eventType the circle load, and eventType also
            // serves as the circle trigger type; both always use page 1.
            if (triggerType == 0 || triggerType == 3) {
                handler.post(new HideLoadingTask(this));
                loadTopAds(triggerType, 1);
            }
            if (eventType == 0 || eventType == 3) {
                handler.post(new ShowEmptyTask(this));
                loadCircleAds(eventType, 1);
            }
        }
    }
}
