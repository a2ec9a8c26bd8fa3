/*
 * Finishes a download by asking ConfigsUpdateLogic.reportDownloadResult for a result built from a
 * DownloadRetHandler's owner, download info, config item, context and log tag. It stores that
 * result in the handler's resultFlag and then passes it to the handler's callback. All three
 * variants do the same thing.
 */
package unnamed;

import app.config.update.ConfigsUpdateLogic;
import app.config.update.DownloadRetHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigLoader extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    /**
     * Must be a DownloadRetHandler, because each variant casts it on use.
     */
    public final Object owner;

    public ConfigLoader(int i, Object obj) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.variant = i;
        this.owner = obj;
    }

    @Override
    public final Unit invoke() {
        Unit rVar = Unit.INSTANCE;
        switch (this.variant) {
            // The result is written to resultFlag before the callback runs, so the callback and
            // any later reader of resultFlag see the same value.
            case 0:
                ((DownloadRetHandler) this.owner).resultFlag.result = ConfigsUpdateLogic.reportDownloadResult(((DownloadRetHandler) this.owner).owner, ((DownloadRetHandler) this.owner).downloadInfo, ((DownloadRetHandler) this.owner).configItem, ((DownloadRetHandler) this.owner).context, ((DownloadRetHandler) this.owner).logTag);
                ((DownloadRetHandler) this.owner).callback.invoke(((DownloadRetHandler) this.owner).resultFlag.result);
                return rVar;
            // Identical to variant 0.
            case 1:
                ((DownloadRetHandler) this.owner).resultFlag.result = ConfigsUpdateLogic.reportDownloadResult(((DownloadRetHandler) this.owner).owner, ((DownloadRetHandler) this.owner).downloadInfo, ((DownloadRetHandler) this.owner).configItem, ((DownloadRetHandler) this.owner).context, ((DownloadRetHandler) this.owner).logTag);
                ((DownloadRetHandler) this.owner).callback.invoke(((DownloadRetHandler) this.owner).resultFlag.result);
                return rVar;
            // Identical to variant 0.
            case 2:
                ((DownloadRetHandler) this.owner).resultFlag.result = ConfigsUpdateLogic.reportDownloadResult(((DownloadRetHandler) this.owner).owner, ((DownloadRetHandler) this.owner).downloadInfo, ((DownloadRetHandler) this.owner).configItem, ((DownloadRetHandler) this.owner).context, ((DownloadRetHandler) this.owner).logTag);
                ((DownloadRetHandler) this.owner).callback.invoke(((DownloadRetHandler) this.owner).resultFlag.result);
                return rVar;
            default:
                // Any other variant throws NullPointerException.
                throw null;
        }
    }
}
