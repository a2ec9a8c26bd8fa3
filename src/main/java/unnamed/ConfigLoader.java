package unnamed;

import app.config.update.ConfigsUpdateLogic;
import app.config.update.DownloadRetHandler;

import d.r;
import d.x.c.k_2;

/**
 * Callback with no arguments that reports a download outcome through its DownloadRetHandler.
 * Variants 0 to 2 act identically, and other values throw.
 */
public final class ConfigLoader extends k_2 implements d.x.b.a<r> {
    public final int variant;
    public final Object owner;

    public ConfigLoader(int i, Object obj) {
        super(0);
        this.variant = i;
        this.owner = obj;
    }

    @Override // d.x.b.a
    public final r b() {
        r rVar = r.a;
        switch (this.variant) {
            case 0:
                ((DownloadRetHandler) this.owner).resultFlag.result = ConfigsUpdateLogic.reportDownloadResult(((DownloadRetHandler) this.owner).owner, ((DownloadRetHandler) this.owner).downloadInfo, ((DownloadRetHandler) this.owner).configItem, ((DownloadRetHandler) this.owner).context, ((DownloadRetHandler) this.owner).logTag);
                ((DownloadRetHandler) this.owner).callback.f(((DownloadRetHandler) this.owner).resultFlag.result);
                return rVar;
            case 1:
                ((DownloadRetHandler) this.owner).resultFlag.result = ConfigsUpdateLogic.reportDownloadResult(((DownloadRetHandler) this.owner).owner, ((DownloadRetHandler) this.owner).downloadInfo, ((DownloadRetHandler) this.owner).configItem, ((DownloadRetHandler) this.owner).context, ((DownloadRetHandler) this.owner).logTag);
                ((DownloadRetHandler) this.owner).callback.f(((DownloadRetHandler) this.owner).resultFlag.result);
                return rVar;
            case 2:
                ((DownloadRetHandler) this.owner).resultFlag.result = ConfigsUpdateLogic.reportDownloadResult(((DownloadRetHandler) this.owner).owner, ((DownloadRetHandler) this.owner).downloadInfo, ((DownloadRetHandler) this.owner).configItem, ((DownloadRetHandler) this.owner).context, ((DownloadRetHandler) this.owner).logTag);
                ((DownloadRetHandler) this.owner).callback.f(((DownloadRetHandler) this.owner).resultFlag.result);
                return rVar;
            default:
                // Throwing null raises a NullPointerException for an unknown variant.
                throw null;
        }
    }
}
