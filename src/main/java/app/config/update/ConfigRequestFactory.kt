package app.config.update

import app.config.proto.ConfigItem

import app.config.api.ErrorReporter
import app.config.api.EventReporter

import app.config.request.TaskListener

/**
 * Creates per-config request listeners and also reports events and errors.
 */
interface ConfigRequestFactory : EventReporter, ErrorReporter {

    fun createRequest(configItem: ConfigItem): TaskListener
}
