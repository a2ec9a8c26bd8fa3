package app.config.proto

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * One query of a typed config service: the config code, the method's parameters, the row
 * conditions (column to value) and the types [return type, entity type, element type].
 */
data class QueryParams(
    val configCode: String,
    val params: MutableMap<String, String> = ConcurrentHashMap(),
    val conditions: MutableMap<String, String> = ConcurrentHashMap(),
    val extraConditions: MutableMap<String, String> = ConcurrentHashMap(),
    val entityTypes: List<Type> = emptyList(),
)
