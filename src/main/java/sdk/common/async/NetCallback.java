/*
 * Implements OkHttp's Callback with empty handlers, so a finished call's failure or response
 * triggers no action.
 */
package sdk.common.async;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import java.io.IOException;

public class NetCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
