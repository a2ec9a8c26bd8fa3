/*
 * StatisticReporter that sends nothing: each report call only writes one fixed debug line,
 * whatever its arguments.
 */
package b.a.a.b.client

import android.content.Context
import common.log.Logger

class DefaultStatisticHandler(context: Context, private val logger: Logger):
    StatisticReporter {
    override fun report(context: Context, type: Int, categoryId: String, eventId: String, map: Map<String, String>) {
        logger.d("SampleStatisticHandler", "使用默认统计数据上报模块")
    }
}
