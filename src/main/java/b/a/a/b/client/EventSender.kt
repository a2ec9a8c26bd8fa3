/*
 * Sends an event with a category, an event id and a string map for a context.
 */
package b.a.a.b.client

import android.content.Context

interface EventSender {

    fun send(context: Context, categoryId: String, eventId: String, variety: Map<String, String>)
}
