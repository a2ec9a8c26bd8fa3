package app.sau.update.aidl;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.sauaar.aidl.AppUpdateInfo;

/**
 * What the update app's service calls back on the binder a check hands it (UpdateManager,
 * message 2001).
 */
public interface IUpdateCallback extends IInterface {

    /** The answer to a check of packageName: the update app's offer, or null when it has none. */
    void onUpdateInfo(String packageName, AppUpdateInfo info) throws RemoteException;

    /** Receiving side: unpacks the service's calls in the order its proxy writes them. */
    abstract class UpdateCallbackStub extends Binder implements IUpdateCallback {
        static final String DESCRIPTOR = "app.sau.update.aidl.IUpdateCallback";
        /**
         * Code of the only call. Other codes go to Binder, which answers interface queries itself.
         */
        static final int TRANSACTION_onUpdateInfo = FIRST_CALL_TRANSACTION;

        public UpdateCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onUpdateInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller wrote another descriptor, so both sides
            // must keep this exact string.
            data.enforceInterface(DESCRIPTOR);
            // Read in the order the proxy writes: the string, the null marker, then the info.
            String packageName = data.readString();
            // A 0 marker stands for a null offer, as AIDL writes a nullable Parcelable.
            AppUpdateInfo info = data.readInt() != 0 ? AppUpdateInfo.CREATOR.createFromParcel(data) : null;
            onUpdateInfo(packageName, info);
            // Reply is null for one-way calls. Otherwise, success is written so the caller's
            // exception check passes.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
