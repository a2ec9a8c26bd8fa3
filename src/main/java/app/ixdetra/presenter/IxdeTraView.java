/*
 * Callbacks the presenter and its result tasks invoke on the bound view: loading and empty
 * indicators, plus success and failure for the top and circle ad lists.
 */
package app.ixdetra.presenter;

import java.util.List;

import ixdetra.entity.AdError;
import ixdetra.entity.AppAdEntity;
import util.proxy.Notifier;

public interface IxdeTraView extends Notifier {
    void showLoading();

    void hideLoading();

    void onTopAdsLoaded(List<AppAdEntity> appAdEntityList);


    void onTopAdsFailed(AdError error);

    void showEmpty();

    void onCircleAdsLoaded(List<AppAdEntity> appAdEntityList);

    void onCircleAdsFailed(AdError error);
}
