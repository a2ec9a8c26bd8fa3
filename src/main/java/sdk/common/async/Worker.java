/*
 * A Runnable with an empty run method; executing it does nothing.
 */
package sdk.common.async;

public class Worker implements Runnable {
    @Override
    public void run() {
    }
}
