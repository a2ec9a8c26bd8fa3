/*
 * Three no-argument hooks for start, success and failure; none carries data.
 */
package sdk.config.callback;

/**
 * 配置信息结果回调
 */
public interface ConfigCallback {
    void onStart();

    void onSuccess();

    void onFailure();
}
