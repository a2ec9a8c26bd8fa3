/*
 * Sends statistics events to two optional SDKs: base events go to the statistics SDK and custom
 * events go to the tracking helper. Each path has its own enabled flag. The first
 * NoClassDefFoundError turns that path off for the rest of the process, and later calls return
 * false straight away. Any other throwable is swallowed, and the call still counts as a success.
 */
package cloudconfig.stats

import android.content.Context
import b.a.a.b.client.StatisticReporter
import vendor.statistics.NearMeStatistics
import vendor.statistics.event.CustomEvent
import vendor.track.EventBuilder
import vendor.track.NearxTrackHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 统计上报
 *
 */

object StatisticsReporter : StatisticReporter {
    private val initialized = AtomicBoolean(false)
    /**
     * These flags start true and are only ever set to false, when the SDK classes turn out to be
     * missing. Nothing sets them back.
     */
    private var baseEventEnabled = true
    private var customEventEnabled = true

    /** The cloud-config client's events (tag id [type]) go to the statistics SDK as base events. */
    override fun report(context: Context, type: Int, categoryId: String, eventId: String, variety: Map<String, String>) {
        reportBaseEvent(context, type, categoryId, eventId, variety)
    }

    /**
     * Returns true if the event was handed on or a non-linkage error was swallowed. Returns false
     * once base events are disabled.
     */
    fun reportBaseEvent(context: Context, tagId: Int, eventName: String, eventID: String, eventMap: Map<String, String>): Boolean {
        if (baseEventEnabled) {
            try {
                NearMeStatistics.onBaseEvent(context, tagId, CustomEvent(eventName, eventID, eventMap))
            } catch (e: NoClassDefFoundError) {
                baseEventEnabled = false
                return false
            } catch (e: Throwable) {

            }
        } else {
            return false
        }
        return true
    }

    fun reportCustomEvent(eventName: String, eventID: String, eventMap: Map<String, String>): Boolean {
        if (customEventEnabled) {
            try {
                // An uninitialised tracker gives false without disabling custom events, so a later
                // call can still succeed.
                if (!NearxTrackHelper.hasInit) {
                    return false
                }
                val event = EventBuilder(eventName, eventID)
                // Each map entry becomes one attribute on the event before it is sent.
                for ((key, value) in eventMap) {
                    event.add(key, value)
                }
                event.send()
            } catch (e: NoClassDefFoundError) {
                customEventEnabled = false
                return false
            } catch (e: Throwable) {

            }
        } else {
            return false
        }
        return true
    }
}
