/*
 * Wraps one ReportRequest so that ReportCenter.processRequest can be run for it as a Runnable.
 */
package app.monitor.dispatch;

public class ReportRunnable implements Runnable {
    public final ReportCenter owner;
    public final ReportRequest request;

    public ReportRunnable(ReportCenter owner, ReportRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        ReportCenter.processRequest(owner, request);
    }
}
