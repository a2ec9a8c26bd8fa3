package app.res.widget.dialog;

import android.view.View;

import com.oplus.nearx.uikit.widget.dialog.AlertController;

/**
 * Ties the controller's configuration callbacks to the time its content is on screen; on
 * detaching it also drops the navigation-bar observer that installContent registered, and itself.
 */
public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final AlertController controller;
    public final View view;

    public AttachStateListener(AlertController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Registered again on every attach; the matching unregister on detach keeps the callbacks
        // from outliving the window.
        this.controller.context.registerComponentCallbacks(this.controller.configCallbacks);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.controller.context.unregisterComponentCallbacks(this.controller.configCallbacks);
        this.controller.context.getContentResolver().unregisterContentObserver(this.controller.observer);
        // After removing itself, a later re-attach registers nothing, so a reused view needs a new
        // listener.
        this.view.removeOnAttachStateChangeListener(this);
    }
}
