package app.update.agent;

import android.os.Handler;

/**
 * Client of the update app's own service on the service path: its handler takes the requests
 * (2001 check, 2002 upgrade now, 2005 later, 1002 unbind) and its callback the answers. The app
 * holds neither the service's bind intent nor its interface, so none is created
 * (SauConfig.isServiceSupported).
 */
public final class UpdateManager {

    public Handler handler;

    public SauConfig.UpdateCallback callback;
}
