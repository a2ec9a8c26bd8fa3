package app.update.agent;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import app.log.Log2;
import app.update.dialog.UpgradeDialog;
import com.oplus.sauaar.aidl.AppUpdateInfo;

/**
 * Client of the update app's own service on the service path: its handler takes the requests
 * (2001 check, 2002 upgrade now, 2005 install the downloaded update, 1002 unbind) and hands them to the service while it
 * is bound through this connection, its callback the answers. The app holds no bind intent for
 * that service, so nothing binds it here and SauConfig.isServiceSupported stays false.
 */
public final class UpdateManager implements Handler.Callback, ServiceConnection {

    private static final String TAG = "SauUpdateAgent";

    /**
     * Holds the application context, so this process-wide instance keeps no activity alive.
     */
    private static UpdateManager instance;

    /**
     * Bound to the main looper, so requests and posted answers run on the same thread as the
     * connection callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    /** The update app's answer for each package checked. */
    public final Map<String, AppUpdateInfo> updateInfos = new HashMap<>();

    public SauConfig.UpdateCallback callback;

    /** The offer on screen; its buttons clear it. */
    public UpgradeDialog upgradeDialog;

    /** The update app's service while it is bound. */
    public IBinder service;

    public final Context context;

    private final UpdateCallbackBinder callbackBinder = new UpdateCallbackBinder(this);

    private final UnbindServiceReceiver unbindReceiver = new UnbindServiceReceiver(this);

    private UpdateManager(Context context) {
        this.context = context;
    }

    /** One manager for the process, so a binding outlives the check that used it. */
    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With nothing bound, 1002 is dropped too, so unregisterReceiver never runs for a receiver
        // that was never registered.
        if (service == null) {
            Log2.log(TAG, "service not bound, drop " + msg.what);
            return true;
        }
        // Clearing service makes later requests drop, and lets the next connection register the
        // receiver again.
        if (msg.what == 1002) {
            context.unregisterReceiver(unbindReceiver);
            context.unbindService(this);
            service = null;
            return true;
        }
        // 2001, 2002 and 2005 go to the service as they are: the package, arg1 and the binder
        // that takes the answers.
        Parcel data = Parcel.obtain();
        try {
            data.writeString((String) msg.obj);
            data.writeInt(msg.arg1);
            data.writeStrongBinder(callbackBinder);
            // One-way, so the call returns at once with no reply parcel; answers arrive only
            // through callbackBinder.
            service.transact(msg.what, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            Log2.log(TAG, "request " + msg.what + " failed: " + e);
        } finally {
            // Runs even when transact throws, so the parcel always goes back to the pool.
            data.recycle();
        }
        return true;
    }

    /** Called by the update app through callbackBinder; the answer is handled on the main thread. */
    public void onUpdateInfo(final String packageName, final AppUpdateInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null answer removes the entry, so updateInfos holds only packages with a
                // current offer.
                if (info != null) {
                    updateInfos.put(packageName, info);
                } else {
                    updateInfos.remove(packageName);
                }
                if (callback != null) {
                    callback.onUpdateInfo(packageName, info);
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The update app asks for the unbinding when it is done; a reconnection keeps the receiver.
        if (service == null) {
            IntentFilter filter = new IntentFilter("com.oplusos.saujar.UNBIND_SERVICE");
            // RECEIVER_EXPORTED exists from API 33; the broadcast comes from the update app,
            // another process.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(unbindReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(unbindReceiver, filter);
            }
        }
        service = binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding stays and the system connects again when the update app restarts; until
        // then requests fail and are logged.
        Log2.log(TAG, "service disconnected");
    }
}
