/*
 * Reports a request outcome: success passes the Response, failure passes nothing.
 */
package sdk.config.callback;

import sdk.common.net.Response;

/**
 * 请求结果回调
 */
public interface ConfigListener {

    void onSuccess(Response response);

    void onFailure();
}
