package app.database.sql.parser

import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * One table per class, named by the class, with a column per instance field (INTEGER, REAL, BLOB
 * or TEXT by the field's type). The classes hold no older schema, so an upgrade drops the tables
 * and creates them as the classes are now.
 */
class DefaultQueryParser : QueryParser {
    private var tables: Array<Class<*>> = emptyArray()

    fun setTables(tables: Array<Class<*>>) {
        this.tables = tables
    }

    /**
     * Table names come from simpleName, so two classes with the same simple name in different
     * packages map to one table.
     */
    override fun createStatements(): List<String> = tables.map { type ->
        "CREATE TABLE IF NOT EXISTS ${buildSelect(type)} (" +
            columns(type).joinToString(", ") { "${it.name} ${columnType(it.type)}" } + ")"
    }

    /**
     * oldVersion is not read. Every upgrade drops all tables with their rows and then recreates
     * them.
     */
    override fun upgradeStatements(oldVersion: Int): List<String> =
        tables.map { "DROP TABLE IF EXISTS ${buildSelect(it)}" } + createStatements()

    override fun buildSelect(type: Class<*>): String = type.simpleName

    private fun columns(type: Class<*>): List<Field> = type.declaredFields.filter {
        // Synthetic fields, such as an inner class's outer reference, statics and transient fields
        // get no column.
        !it.isSynthetic && !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers)
    }

    private fun columnType(type: Class<*>): String = when (type) {
        // Boolean maps to INTEGER. Char and every object type other than ByteArray fall to TEXT.
        Int::class.javaPrimitiveType, Int::class.javaObjectType, Long::class.javaPrimitiveType,
        Long::class.javaObjectType, Short::class.javaPrimitiveType, Short::class.javaObjectType,
        Byte::class.javaPrimitiveType, Byte::class.javaObjectType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaObjectType -> "INTEGER"
        Float::class.javaPrimitiveType, Float::class.javaObjectType, Double::class.javaPrimitiveType,
        Double::class.javaObjectType -> "REAL"
        ByteArray::class.java -> "BLOB"
        else -> "TEXT"
    }
}
