package sdk.biz.report;

/**
 * Result of an error-report upload (DeviceUtils.postGzipData).
 */
public interface ReportCallback {
    /**
     * Two methods with no payload: the caller learns only whether the upload went through.
     */
    void onSuccess();

    void onFailure();
}
