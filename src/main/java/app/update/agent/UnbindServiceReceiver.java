/*
 * Broadcast receiver that, on the unbind action, hands the request to the manager's handler as
 * empty message 1002 instead of acting inside onReceive.
 */
package app.update.agent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Log2;

public final class UnbindServiceReceiver extends BroadcastReceiver {

    public final UpdateManager manager;

    public UnbindServiceReceiver(UpdateManager manager) {
        this.manager = manager;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a null action is simply ignored, as is any other
        // action.
        if ("com.oplusos.saujar.UNBIND_SERVICE".equals(intent.getAction())) {
            Log2.log("SauUpdateAgent", "will unbind service");
            this.manager.handler.sendEmptyMessage(1002);
        }
    }

}
