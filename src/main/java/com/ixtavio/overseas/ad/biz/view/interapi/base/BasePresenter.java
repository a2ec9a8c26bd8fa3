/*
 * Holds the view through a weak reference and exposes a dynamic proxy as mView, so presenter code
 * calls the view without checking whether it is still alive; attach must run before mView or
 * detach is used.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Description: Presenter base类
 */
public class BasePresenter<T extends IView> implements IPresenter<T> {

    /**
     * View弱引用
     */
    public WeakReference<T> mWeakRef;
    /**
     * 动态代理mView对象
     */
    public T mView;

    /**
     * 绑定View
     */
    @Override
    public void attach(T view) {
        mWeakRef = new WeakReference<T>(view);
        // The proxy implements only the interfaces declared by the view's own class, not those of
        // its superclasses.
        mView = (T) Proxy.newProxyInstance(getClass().getClassLoader(), view.getClass().getInterfaces(), new PresenterInvocationHandler());
    }

    /**
     * 解除绑定View
     */
    @Override
    public void detach() {
        mWeakRef.clear();
    }

    public class PresenterInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            if (mWeakRef != null) {
                T view = mWeakRef.get();
                if (view != null) {
                    return method.invoke(view, args);
                }
                // A cleared view makes every call return null, which throws for primitive return
                // types.
                return null;
            }
            return null;
        }
    }


}
