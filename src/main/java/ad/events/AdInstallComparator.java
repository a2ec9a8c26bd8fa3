/*
 * Orders AdData entries so that ads whose package is not installed come before ads whose package
 * is installed, with ties inside each group returning 0.
 */
package ad.events;

import app.cmn.utils.pkg.AppMarketUtils;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;

import java.util.Comparator;

public class AdInstallComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        AdData adData = (AdData) obj;
        AdData adData2 = (AdData) obj2;
        // Installed apps sort after not-installed ones
        if (AppMarketUtils.isAppInstalled(IxdeTraLifecycle.getAppContext(), adData.getPkg())) {
            // If both are installed the result is 0; if only the first is installed the result is
            // 1, which places it after the second.
            return AppMarketUtils.isAppInstalled(IxdeTraLifecycle.getAppContext(), adData2.getPkg()) ? 0 : 1;
        }
        // The first is not installed here: the result is -1 if the second is installed, and 0
        // otherwise.
        return AppMarketUtils.isAppInstalled(IxdeTraLifecycle.getAppContext(), adData2.getPkg()) ? -1 : 0;
    }
}
