package unnamed;

import app.config.update.ConfigController;
import app.config.update.LocalAssetResultHandler;
import app.cloud.download.SourceDownRet;

import d.r;
import d.x.c.k_2;

/**
 * Callback with no arguments whose branch is picked by variant; all three branches do the same
 * work and differ only in the log text. Variants above 2 throw.
 */
public final class UnzipTaskFinished extends k_2 implements d.x.b.a<r> {
    public final int variant;
    public final Object item;
    public final Object owner;

    public UnzipTaskFinished(int i, Object obj, Object obj2) {
        super(0);
        this.variant = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override // d.x.b.a
    public final r b() {
        r rVar = r.a;
        switch (this.variant) {
            case 0:
                ((LocalAssetResultHandler) this.owner).pendingListeners.add(((SourceDownRet) this.item).updateConfig);
                ((LocalAssetResultHandler) this.owner).completionListener.f(((LocalAssetResultHandler) this.owner).pendingListeners);
                // The listener must be added before completionListener runs, because that listener
                // receives the whole pendingListeners collection, including this item.
                ConfigController.log(((LocalAssetResultHandler) this.owner).controller, "local unZip File Task down", null, 1);
                return rVar;
            case 1:
                ((LocalAssetResultHandler) this.owner).pendingListeners.add(((SourceDownRet) this.item).updateConfig);
                ((LocalAssetResultHandler) this.owner).completionListener.f(((LocalAssetResultHandler) this.owner).pendingListeners);
                ConfigController.log(((LocalAssetResultHandler) this.owner).controller, "local unZip DataBase Task down", null, 1);
                return rVar;
            case 2:
                ((LocalAssetResultHandler) this.owner).pendingListeners.add(((SourceDownRet) this.item).updateConfig);
                ((LocalAssetResultHandler) this.owner).completionListener.f(((LocalAssetResultHandler) this.owner).pendingListeners);
                ConfigController.log(((LocalAssetResultHandler) this.owner).controller, "local unZip Plugin Task down", null, 1);
                return rVar;
            default:
                // Throwing null raises a NullPointerException, so an unknown variant fails when b
                // runs rather than when the object is built.
                throw null;
        }
    }
}
