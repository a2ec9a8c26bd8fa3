package app.device.util;

/**
 * @description 图像回调接口
 */
public interface ImageCallback<T> {
	/**
	 * 加载开始
	 * @param uri
	 */
	void onStart(String uri);

	/**
	 * 加载成功
	 * @param uri
	 * @param data
	 */
	void onSuccess(String uri, T data);

	/**
	 * 加载失败
	 * @param uri
	 * @param e
	 */
	void onFailure(String uri, Exception e);
}// end interface ImageCallback
