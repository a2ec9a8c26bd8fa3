/*
 * Single-method contract for showing a text message to the user.
 */
package util.proxy;

public interface Notifier {
    void showMessage(String message);
}
