/*
 * Runs when a local unzip task finishes. It appends the finished item's update config to the
 * owner's pendingListeners list and hands that whole list to the owner's completionListener. It
 * then logs a message that names the task kind: file for variant 0, database for variant 1 and
 * plugin for variant 2.
 */
package unnamed;

import app.config.update.LocalAssetResultHandler;
import app.cloud.download.SourceDownRet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnzipTaskFinished extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object item;
    /**
     * Must be a LocalAssetResultHandler, because each variant casts it.
     */
    public final Object owner;

    /**
     * The first object becomes owner and the second becomes item, which is the reverse of the
     * order in which the fields are declared.
     */
    public UnzipTaskFinished(int i, Object obj, Object obj2) {
        super(0);
        this.variant = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final Unit invoke() {
        Unit rVar = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ((LocalAssetResultHandler) this.owner).pendingListeners.add(((SourceDownRet) this.item).getUpdateConfig());
                ((LocalAssetResultHandler) this.owner).completionListener.invoke(((LocalAssetResultHandler) this.owner).pendingListeners);
                ((LocalAssetResultHandler) this.owner).controller.logMessage("local unZip File Task down", "DataSource");
                return rVar;
            case 1:
                ((LocalAssetResultHandler) this.owner).pendingListeners.add(((SourceDownRet) this.item).getUpdateConfig());
                ((LocalAssetResultHandler) this.owner).completionListener.invoke(((LocalAssetResultHandler) this.owner).pendingListeners);
                ((LocalAssetResultHandler) this.owner).controller.logMessage("local unZip DataBase Task down", "DataSource");
                return rVar;
            case 2:
                ((LocalAssetResultHandler) this.owner).pendingListeners.add(((SourceDownRet) this.item).getUpdateConfig());
                ((LocalAssetResultHandler) this.owner).completionListener.invoke(((LocalAssetResultHandler) this.owner).pendingListeners);
                ((LocalAssetResultHandler) this.owner).controller.logMessage("local unZip Plugin Task down", "DataSource");
                return rVar;
            default:
                // Throwing null raises a NullPointerException, so an unknown variant fails when
                // invoke runs rather than when the object is built.
                throw null;
        }
    }
}
