/*
 * Turns a top-ad response into the view's result. A response with ret 0 has its ads filtered by
 * the presenter, sorted with its comparator, cut to nine, converted to entities for the given page
 * and cached in topAdsByPage before onTopAdsLoaded is called. Any other outcome calls
 * onTopAdsFailed with an AdError: 1000 for ret 1112, 1001 when nothing usable came back, 1002 when
 * an exception is caught. After either branch the outcome is reported with the request's chain id
 * and a monitor type derived from the trigger type.
 */
package app.ixdetra.presenter;

import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdPosData;

import java.util.ArrayList;
import java.util.List;

import ad.util.AdUtils;
import ixdetra.entity.AdError;
import ixdetra.entity.AppAdEntity;
import app.log.Log2;

public final class MixAdResponseTask implements Runnable {
    public final IxdeTraPresenter presenter;
    public final MixAdResponse mixAdResponse;
    public final int page;
    public final int triggerType;
    public final MixAdRequest request;

    public MixAdResponseTask(IxdeTraPresenter presenter,
                             MixAdResponse mixAdResponse,
                             int page,
                             int triggerType,
                             MixAdRequest request) {
        this.presenter = presenter;
        this.mixAdResponse = mixAdResponse;
        this.page = page;
        this.triggerType = triggerType;
        this.request = request;
    }

    @Override
    public final void run() {
        IxdeTraPresenter p = presenter;
        MixAdResponse response = mixAdResponse;
        int pageNum = page;
        int tst = triggerType;
        MixAdRequest req = request;

        // Set only once at least one entity has been converted and cached; anything short of that
        // takes the failure branch.
        boolean ok = false;
        String status = "succ";
        List<AppAdEntity> entities = null;
        AdError error = null;

        try {
            if (response != null) {
                Log2.debug("IxdeTraPresenter", "reqMixAd mixAdResponse..." + response.toString());
                // Only ret 0 is parsed; 1112 maps to the no-network error, and any other value
                // falls through to the no-fill error.
                if (response.getRet() == 0) {
                    if (response.getMixAdData() != null &&
                            response.getMixAdData().getPosData() != null) {
                        AdPosData posData = response.getMixAdData().getPosData();
                        List<AdData> validAds = p.filterValidAds(posData.getAds());
                        // filterValidAds returns null for empty input, so both null and empty
                        // count as no fill.
                        if (validAds != null && validAds.size() > 0) {
                            // Sorting runs before the cap, so the comparator decides which ads
                            // survive; with 12 valid ads the first 9 after sorting are kept.
                            java.util.Collections.sort(validAds, p.adComparator);
                            List<AdData> final9 = validAds;
                            if (final9.size() > 9) {
                                final9 = final9.subList(0, 9);
                            }
                            entities = new ArrayList<>();
                            for (int i = 0; i < final9.size(); i++) {
                                AdData ad = final9.get(i);
                                AppAdEntity ae = AdUtils.toAppAdEntity(ad, pageNum, "210835");
                                // Conversions that return null are dropped, so the list can hold
                                // fewer than nine entries, or none, which leads to the no-fill
                                // error.
                                if (ae != null) entities.add(ae);
                            }
                            Log2.debug("IxdeTraPresenter", "appAdEntities:" + entities.toString());
                            if (entities.size() > 0) {
                                // Cached so a later loadTopAds for the same page is served from
                                // memory.
                                p.topAdsByPage.put(pageNum, entities);
                                ok = true;
                            }
                        }
                    }
                } else if (response.getRet() == 1112) {
                    error = new AdError(1000, "no net");
                }
            }

            if (!ok) {
                status = "fail";
                // An error set earlier, such as no network, takes precedence over the generic
                // no-fill error.
                if (error == null) error = new AdError(1001, "ad no fill");
                ((IxdeTraView) p.proxy).onTopAdsFailed(error);
            } else {
                ((IxdeTraView) p.proxy).onTopAdsLoaded(entities);
            }
        } catch (Throwable t) {
            Log2.warn("IxdeTraPresenter", "", t);
            ((IxdeTraView) p.proxy).onTopAdsFailed(new AdError(1002, "exception happened"));
        }

        // Same mapping as in the presenter: trigger types 0, 1 and 3 report auto, any other
        // reports click.
        String mt = "click";
        if (tst == 0 || tst == 1 || tst == 3) {
            mt = "auto";
        }
        // Runs after the success path, the failure path and the catch block alike, so each
        // response is reported once.
        AdUtils.reportRequestResult(com.ixtavio.cs.ixdetra.IxdeTraLifecycle.getAppContext(),
                "210835", req.chainId, status, mt);
    }
}
