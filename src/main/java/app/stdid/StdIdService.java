/*
 * Asks a remote binder service for an identifier string, given a package name, a signatures string
 * and extra upload info. The nested proxy wraps an IBinder: it writes the interface token and the
 * three strings into a parcel, sends one transaction, and reads back either a remote exception or
 * the result string.
 */
package app.stdid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StdIdService extends IInterface {


    /**
     * Returns the string the remote side replies with; a failed transaction or a remote exception
     * surfaces as RemoteException.
     */
    String queryStdId(String packageName, String signatures, String uploadExtraInfo) throws RemoteException;

    public static abstract class StdIdStub extends Binder implements StdIdService {

        /**
         * Base for transaction codes; the proxy adds 1, so the single call goes out as code 1.
         */
        public static final int TRANSACTION_base = 0;

        public static class StdIdProxy implements StdIdService {
            public IBinder remote;

            public StdIdProxy(IBinder impl) {
                this.remote = impl;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String queryStdId(String packageName, String signatures, String uploadExtraInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    // The token must come first and the strings must follow in this order, because
                    // the receiving side reads them back in the same sequence.
                    data.writeInterfaceToken("com.oplus.stdid.IStdID");
                    data.writeString(packageName);
                    data.writeString(signatures);
                    data.writeString(uploadExtraInfo);
                    this.remote.transact(StdIdStub.TRANSACTION_base + 1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, so the result string is read
                    // only on success.
                    reply.readException();
                    res = reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return res;
            }

        }

    }

}
