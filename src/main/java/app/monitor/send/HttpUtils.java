package app.monitor.send;

public final class HttpUtils {

    /**
     * onResponse gets the body of an HTTP 200 answer and null for any other status; onFailure
     * means no answer came.
     */
    public interface ResponseCallback {
        void onFailure();

        void onResponse(byte[] data);
    }

    public static boolean isValidResponse(byte[] data) {
        return data != null;
    }
}
