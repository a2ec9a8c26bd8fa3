/*
 * Runnable that has StManager flush stored stats through reportOnExit and only then stops the
 * CommonUtils report timer.
 */
package app.stat;

import android.content.Context;

import app.device.util.CommonUtils;

public final class ExitReportTask implements Runnable {
  public StManager me;
  public Context context;

  public ExitReportTask(StManager manager, Context context) {
    this.me = manager;
    this.context = context;
  }

  @Override
  public final void run() {
    me.reportOnExit(context);
    CommonUtils.stopReportTimer();
  }
}
