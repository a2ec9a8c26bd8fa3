package app.ixdetra.presenter;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdPosData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixdetra.entity.AdError;
import ixdetra.entity.AppAdEntity;
import app.log.Log2;
import ad.util.AdUtils;

/**
 * 处理广告请求的返回结果，并上报加载结果
 */
public final class AdsLoadedTask implements Runnable {

    public AdsLoadedTask(IxdeTraPresenter presenter, MixAdResponse response, int currentPage, int triggerType, MixAdRequest request) {
        this.presenter = presenter;
        this.response = response;
        this.currentPage = currentPage;
        this.triggerType = triggerType;
        this.request = request;
    }

    @Override
    public final void run() {
        AdError error = null;
        boolean loadAdSuccess = false;
        String status;
        List<AppAdEntity> newList = null;
        try {
            if (response != null) {
                // do while false lets each failure break out to the shared result handling below.
                do {
                    if (response.getRet() != 0) {
                        // Ret 1112 means no network and becomes error 1000. Other nonzero codes
                        // leave error null, which is later treated as no fill.
                        if (response.getRet() != 1112) {
                            break;
                        }
                        // 网络异常
                        error = new AdError(1000, "no net");
                        break;
                    }
                    if (response.getMixAdData() != null) {
                        AdPosData adPosData = response.getMixAdData().getPosData();
                        if (adPosData != null) {
                            // 1.对广告进行聚合过滤
                            List adDataList = presenter.filterValidAds(adPosData.getAds());
                            // 2.有广告再拼装返回
                            if (adDataList != null && adDataList.size() > 0) {
                                // 排序
                                Collections.sort(adDataList, presenter.adComparator);

                                // 每页最多4条
                                if (adDataList.size() > 4) {
                                    // subList is a view over the filtered list, and the loop below
                                    // only reads it.
                                    adDataList = adDataList.subList(0, 4);
                                }
                                newList = new ArrayList<>();
                                AppAdEntity dto;
                                int i = 0;
                                for (int size = adDataList.size(); i < size; i++) {
                                    AdData entity = (AdData) adDataList.get(i);
                                    // Entities that fail to convert are skipped. If none convert,
                                    // the page counts as no fill.
                                    dto = AdUtils.toAppAdEntity(entity, currentPage, "YOUR_AD_POS_ID");
                                    if (dto != null) {
                                        newList.add(dto);
                                    }
                                }
                                if (newList.size() > 0) {
                                    // Only successful pages go into the cache under their page
                                    // number.
                                    presenter.circleAdsByPage.put(currentPage, newList);
                                    loadAdSuccess = true;
                                }
                            }
                        }
                    }
                } while (false);
                // A null response skips this log and reports failure code 1001.
                Log2.d("IxdeTraPresenter", "mixAdResponse.getRet() == " + response.getRet());
            }
            if (loadAdSuccess) {
                ((IxdeTraView) presenter.proxy).onCircleAdsLoaded(newList);
                status = "succ";
            } else {
                AdError error0 = error;
                if (error0 == null) {
                    error0 = new AdError(1001, "ad no fill");
                }
                ((IxdeTraView) presenter.proxy).onCircleAdsFailed(error0);
                status = "fail";
            }
        } catch (Exception e) {
            Log2.e("IxdeTraPresenter", "", e);
            ((IxdeTraView) presenter.proxy).onCircleAdsFailed(new AdError(1002, "exception happened"));
            status = "fail";
        }
        String trigger = "click"; // 点击加载
        // Trigger types 0, 1 and 3 count as automatic loads. All others count as clicks.
        if (triggerType == 0 || triggerType == 1 || triggerType == 3) {
            trigger = "auto"; // 自动
        }
        // Load status is reported on every path, success or failure. A null request throws here.
        AdUtils.reportAdLoad(IxdeTraLifecycle.getAppContext(), "YOUR_AD_POS_ID", request.chainId, status, trigger);
    }

    private final IxdeTraPresenter presenter;
    private final MixAdResponse response;
    private final int currentPage;
    private final int triggerType;
    private final MixAdRequest request;
}
