/*
 * Receives the HTTP result for one ReportRequest and reports back through state shared with
 * ReportCenter: a success counter and a latch.
 */
package app.monitor.dispatch;

import app.monitor.UrlUtils;
import app.monitor.send.HttpUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportCallback implements HttpUtils.ResponseCallback {


    public final ReportCenter owner;
    public final ReportRequest request;
    public final AtomicInteger successCounter;
    public final CountDownLatch latch;

    public ReportCallback(ReportCenter owner, ReportRequest request, AtomicInteger successCount, CountDownLatch countDownLatch) {
        this.owner = owner;
        this.request = request;
        this.successCounter = successCount;
        this.latch = countDownLatch;
    }

    @Override
    public void onFailure() {
        latch.countDown();
    }

    @Override
    public void onResponse(byte[] data) {
        // For mix_in URLs a response counts only if HttpUtils.isValidResponse accepts the body,
        // while other URLs count any response. The latch is counted down once in every case, so a
        // waiter is released whether the send failed, succeeded or was rejected.
        if (UrlUtils.isMixIn(request.url)) {
            if (HttpUtils.isValidResponse(data)) {
                successCounter.incrementAndGet();
                ReportCenter.processRequest(owner, request);
            }
        } else {
            successCounter.incrementAndGet();
            ReportCenter.processRequest(owner, request);
        }
        latch.countDown();
    }
}
