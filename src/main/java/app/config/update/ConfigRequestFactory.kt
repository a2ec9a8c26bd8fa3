/*
 * Contract that adds, to event sending and error logging, the building of one TaskStat per config
 * item.
 */
package app.config.update

import app.config.proto.UpdateConfigItem
import b.a.a.b.client.ErrorLogger
import b.a.a.b.client.EventSender
import cloudconfig.task.TaskStat

interface ConfigRequestFactory : EventSender, ErrorLogger {

    fun createRequest(configItem: UpdateConfigItem): TaskStat
}
