/*
 * Runnable that logs and then restarts the stats report timer with the context given at
 * construction.
 */
package app.stat;

import android.content.Context;

import app.device.util.CommonUtils;
import app.log.Log2;

public final class ResumeReportTask implements Runnable {
  public Context context;

  public ResumeReportTask(StManager manager, Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    Log2.info("stdebug", "resume startReportTimer now!!!");
    CommonUtils.startReportTimer(context);
  }
}
