/*
 * Runnable that starts the periodic report timer and then, only on a Wi-Fi connection, asks the
 * SDK core's upload task to report its queued logs. The upload is skipped with a debug log when
 * the core has no context or config, or when the log switch for its context is closed. Exceptions
 * from the Wi-Fi check and the upload are caught and logged rather than thrown.
 */
package app.stat;

import android.content.Context;

import app.device.util.CommonUtils;
import app.stat.util.ReportEngine;
import app.update.dialog.DeviceUtils;
import sdk.core.SdkCore;
import sdk.core.upload.UploadManager;
import sdk.core.upload.UploadTask;
import app.log.Log2;
import sdkcommon.log.setting.SwitchUtils;

public final class ReportErrorTask implements Runnable {
  public StManager me;

  public ReportErrorTask(StManager manager) {
    this.me = manager;
  }

  @Override
  public final void run() {
    Log2.info("stdebug", "init startReportTimer now!!!");
    // The timer is started before the Wi-Fi check, so it runs even when nothing is uploaded.
    CommonUtils.startReportTimer(me.mContext);
    ReportEngine engine = ReportEngine.getInstance(me.mContext);
    try {
      Context engineContext = engine.context;
      byte[] emptyBytes = CommonUtils.EMPTY_BYTES;
      // The network type name is matched against WIFI ignoring case; any other type, including a
      // null name, counts as not Wi-Fi.
      boolean isWifi = "WIFI".equalsIgnoreCase(DeviceUtils.getNetTypeName(engineContext));
      boolean wifiReady;
      if (!isWifi) {
        Log2.debug("ReportErrorEngine", "is not wifi");
        wifiReady = false;
      } else {
        Log2.debug("ReportErrorEngine", "is wifi");
        wifiReady = true;
      }
      if (wifiReady) {
        SdkCore core = SdkCore.getInstance();
        Context coreContext = core.context;
        if (!(coreContext != null && core.config != null)) {
          Log2.debug(SdkCore.TAG, "reportCacheIfNeed, but had not init yet");
        } else if (!SwitchUtils.isLogSwitchOpen(coreContext)) {
          Log2.debug(SdkCore.TAG,
                  "log buried point switch is closed, cannot upload log buried point");
        } else {
          // A null upload task is skipped silently.
          UploadTask uploadTask = UploadManager.getInstance().uploadTask;
          if (uploadTask != null) {
            uploadTask.report();
          }
        }
      } else {
        Log2.debug("ReportErrorEngine", "is not wifi");
      }
    } catch (Exception e) {
      Log2.error("ReportErrorEngine", "report all error Exception", e);
    }
  }
}
