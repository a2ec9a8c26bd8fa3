package com.ixtavio.overseas.ad.biz.view.interapi.base;

/**
 * 控制Model与View的交互
 */
public interface IPresenter<T extends IView> {

    /**
     * 绑定View
     */
    void attach(T t);

    /**
     * 解除绑定View
     */
    void detach();

}
