package com.oplus.nearx.cloudconfig.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.config.update.DirConfig
import cloudconfig.CloudConfigCtrl
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The process-wide connectivity receiver of the cloud-config clients that enable it: when the
 * network changes each registered client asks for updates (throttled as usual).
 */
object NetStateReceiver : BroadcastReceiver() {
    const val TAG = "NetStateReceiver"
    @Suppress("DEPRECATION")
    val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    var isRegistered = false
    val isEnabled = AtomicBoolean(false)
    val controllers = ConcurrentHashMap<CloudConfigCtrl, DirConfig>()

    override fun onReceive(context: Context, intent: Intent) {
        // While disabled the receiver may still be registered, and broadcasts are then ignored.
        if (isEnabled.get()) {
            // Iterating the keys doesn't throw if clients are added or removed during a broadcast.
            controllers.keys.forEach { it.requestUpdate(false) }
        }
    }
}
