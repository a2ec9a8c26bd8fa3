package sdk.common.async;

import com.heytap.nearx.okhttp3.Call;
import com.heytap.nearx.okhttp3.Callback;
import com.heytap.nearx.okhttp3.Response;
import java.io.IOException;

/**
 * Both methods return without acting. Failures and responses passed here are not handled, and the
 * response body is not read or closed here.
 */
public class NetCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
