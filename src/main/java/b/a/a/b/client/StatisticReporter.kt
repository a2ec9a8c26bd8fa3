/*
 * Reports a statistic event by type, category, event id and string map for a context.
 */
package b.a.a.b.client

import android.content.Context

interface StatisticReporter {

    fun report(context: Context, type: Int, categoryId: String, eventId: String, variety: Map<String, String>)
}
