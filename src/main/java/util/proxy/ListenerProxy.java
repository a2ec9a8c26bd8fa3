/*
 * Lets callers hold a Notifier proxy while the real notifier is only weakly referenced. bind wraps
 * the given notifier, and WeakInvocationHandler forwards each call on proxy to the current target.
 * Once unbind clears the target, or the target is collected, calls do nothing and return null.
 * bind must run before unbind or any use of proxy.
 */
package util.proxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ListenerProxy<V extends Notifier> {
    public WeakReference<V> target;
    public V proxy;

    /**
     * The proxy implements only the interfaces declared directly on the notifier's class, not
     * those of its superclasses, and uses this class's loader.
     */
    public void bind(Notifier notifier) {
        //从当前类可以看到，我们使用到了弱引用保持目标对象。在发送通知的时候会发现，所有的回调都是通过反射再转发一次。
        target = new WeakReference<>((V) notifier);
        //在函数bind中，生成了一个动态代理。
        proxy = (V) Proxy.newProxyInstance(
                getClass().getClassLoader(),
                notifier.getClass().getInterfaces(),
                new WeakInvocationHandler());
    }

    /**
     * Clears the weak reference; the proxy stays usable but forwards nothing.
     */
    public void unbind() {
        target.clear();
    }

    public class WeakInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws IllegalAccessException, InvocationTargetException {
            // Reads the outer target at call time, so after a second bind, earlier proxies forward
            // to the newest notifier.
            if (target != null) {
                Notifier object = (Notifier) target.get();
                if (object != null) {
                    // An exception thrown by the notifier arrives wrapped in
                    // InvocationTargetException, which the proxy rethrows as
                    // UndeclaredThrowableException because showMessage declares no checked
                    // exceptions.
                    return method.invoke(object, args);
                }
            }
            // For a void method such as showMessage, this means the call does nothing.
            return null;
        }
    }
}
