/*
 * Base contract for views; errors are reported as a code plus message.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.base;

public interface IView {
    void onError(int errorCode, String msg);
}
