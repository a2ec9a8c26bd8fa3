/*
 * Binder stub that remote callers invoke; each onUpdateInfo is forwarded unchanged to the shared
 * UpdateManager.
 */
package app.update.agent;

import android.os.IBinder;

import app.sau.update.aidl.IUpdateCallback;
import com.oplus.sauaar.aidl.AppUpdateInfo;

public final class UpdateCallbackBinder extends IUpdateCallback.UpdateCallbackStub {

    public final UpdateManager manager;

    public UpdateCallbackBinder(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public IBinder asBinder() {
        // Returns itself, since this object is both the interface and the binder.
        return this;
    }

    @Override
    public void onUpdateInfo(String packageName, AppUpdateInfo info) {
        manager.onUpdateInfo(packageName, info);
    }

}
