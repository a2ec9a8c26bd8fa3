package app.cloud.observable

import app.config.proto.QueryParams

/**
 * Turns the entities a query found into what the service method returns.
 */
interface ResultResolver {

    fun <ResultT, ReturnT> resolveResult(queryParams: QueryParams, list: List<ResultT>): ReturnT

    companion object {
        /** The whole list for a List entity type, else the first entity (null when none). */
        @JvmField
        val DEFAULT = object : ResultResolver {
            // Index 1 is the entity type. The cast is unchecked, so a ReturnT that does not match
            // fails at the caller, not here.
            @Suppress("UNCHECKED_CAST")
            override fun <ResultT, ReturnT> resolveResult(queryParams: QueryParams, list: List<ResultT>): ReturnT =
                (if (queryParams.entityTypes.getOrNull(1) == List::class.java) list else list.firstOrNull()) as ReturnT
        }
    }
}
