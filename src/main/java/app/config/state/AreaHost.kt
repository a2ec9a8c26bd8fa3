package app.config.state

import cloudconfig.CloudConfigCtrl

/**
 * The update checker: where the client asks for config updates (the full check-update URL).
 */
class AreaHost(private val url: String) {

    fun host(): String = url

    fun attach(ctrl: CloudConfigCtrl) {
        // Only logs the URL; no reference to ctrl is kept.
        ctrl.logger.i("UpdateChecker", "checking updates at [$url]")
    }
}
