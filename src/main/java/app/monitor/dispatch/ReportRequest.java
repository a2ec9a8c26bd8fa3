/*
 * Holds one report URL with its creation time and a tag. The one-argument constructor stamps the
 * current time and uses an empty tag.
 */
package app.monitor.dispatch;

public class ReportRequest {
    public final String url;
    public final long createdAt;
    public final String tag;

    public ReportRequest(String url) {
        this.tag = "";
        this.url = url;
        this.createdAt = System.currentTimeMillis();
    }

    public ReportRequest(String tag, String url, long createdAt) {
        this.tag = tag;
        this.url = url;
        this.createdAt = createdAt;
    }
}
