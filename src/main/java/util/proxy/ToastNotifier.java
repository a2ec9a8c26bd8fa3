/*
 * Shows each message as a short Android toast, holding only the application context.
 */
package util.proxy;

import android.content.Context;
import android.widget.Toast;

public class ToastNotifier implements Notifier {
    public final Context context;

    public ToastNotifier(Context context) {
        // The application context is kept so the notifier does not keep an Activity alive; the
        // argument must be non-null.
        this.context = context.getApplicationContext();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
