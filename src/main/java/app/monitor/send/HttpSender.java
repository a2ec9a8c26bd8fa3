/*
 * Runs a monitor link as a blocking GET on the caller's thread and passes the outcome to the
 * callback.
 */
package app.monitor.send;

import android.content.Context;

import app.log.Log2;
import app.update.dialog.DeviceUtils;
import sdk.common.net.NetManager;
import sdk.common.net.Request;
import sdk.common.net.Response;

/**
 * Fires a monitor link as a GET on the SDK's HTTP client.
 */
public class HttpSender implements ReportSender {

    @Override
    public void send(Context context, String url, HttpUtils.ResponseCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url = url;
        Response response = null;
        byte[] body;
        try {
            response = NetManager.getInstance().httpExecutor.execute(context, builder.build());
            // Only a 200 body is read; any other status yields null.
            body = response.code == 200 ? DeviceUtils.readStream(response.inputStream) : null;
        } catch (Exception e) {
            Log2.warn("HttpSender", "send fail: " + url, e);
            callback.onFailure();
            return;
        } finally {
            // The response is closed before the callback runs; the body is already copied into the
            // array.
            if (response != null) {
                response.close();
            }
        }
        // Reached only without an exception; a thrown send calls onFailure and returns.
        callback.onResponse(body);
    }
}
