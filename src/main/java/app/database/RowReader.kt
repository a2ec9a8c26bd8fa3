/*
 * Runs a SELECT built from a QueryParam against the table the parser gives for a class, and copies
 * each row into a ContentValues keyed by column name. readRows builds the query, walks the cursor
 * and calls copyColumn for every column of every row. It returns null when there is no cursor, no
 * rows, or any exception. The cursor is closed in every case.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import app.database.query.QueryParam
import app.database.sql.parser.QueryParser
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder

object RowReader {
    fun readRows(parser: QueryParser, type: Class<*>, db: SupportSQLiteDatabase, param: QueryParam): List<ContentValues>? {
        var cursor: Cursor? = null
        return try {
            // Each clause comes straight from param; a builder error lands in the catch and yields
            // null.
            val build = SupportSQLiteQueryBuilder.builder(parser.buildSelect(type)).apply {
                if (param.distinct) {
                    distinct()
                }
                columns(param.columns)
                selection(param.selection, param.selectionArgs)
                groupBy(param.groupBy)
                having(param.having)
                orderBy(param.orderBy)
                limit(param.limit)
            }.create()
            val query = db.query(build)
            // Kept outside the try so that finally closes it even if row copying throws.
            cursor = query
            // An empty result gives null rather than an empty list, so callers cannot tell it
            // apart from an error.
            if (query == null || !query.moveToFirst()) {
                null
            } else {
                val contentValuesList = mutableListOf<ContentValues>()
                // This is a do-while because moveToFirst already placed the cursor on row one;
                // with 3 rows, moveToNext returns true twice, then false.
                do {
                    val contentValues = ContentValues()
                    val columnCount = query.columnCount
                    for (index in 0 until columnCount) {
                        copyColumn(contentValues, query, index)
                    }
                    contentValuesList.add(contentValues)
                } while (query.moveToNext())
                contentValuesList
            }
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Chooses the ContentValues put by the cell's storage type: integers as Long, floats as
     * Double, text as String, blobs as byte arrays.
     */
    fun copyColumn(values: ContentValues, cursor: Cursor, index: Int) {
        val type = cursor.getType(index)
        val columnName = cursor.getColumnName(index)
        // Columns with no name are skipped, since they cannot serve as a key.
        if (TextUtils.isEmpty(columnName)) {
            return
        }
        // A NULL cell matches no branch, so its column is left out of values rather than stored as
        // null.
        when (type) {
            Cursor.FIELD_TYPE_INTEGER -> values.put(columnName, cursor.getLong(index))
            Cursor.FIELD_TYPE_FLOAT -> values.put(columnName, cursor.getDouble(index))
            Cursor.FIELD_TYPE_STRING -> values.put(
                columnName,
                cursor.getString(index)
            )
            Cursor.FIELD_TYPE_BLOB -> values.put(columnName, cursor.getBlob(index))
        }
    }
}
