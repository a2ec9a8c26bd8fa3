/*
 * Answers a database config's queries by opening its SQLite file read-only and turning each
 * matching row into a FormBody; log() swaps in a newly reported file path, which the next query
 * reads.
 */
package app.cloud.observable

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.config.proto.CachedConfig
import app.config.proto.FormBody
import app.config.proto.QueryParams
import b.a.a.b.client.ConfigLogger
import java.io.File

/**
 * Type 1 configs: reads the rows of the config's SQLite file (table named by the config code,
 * columns data1 to data19), those matching the query's conditions.
 */
class EntityDbProvider(private val context: Context, trace: CachedConfig) : ConfigLogger<FormBody> {
    /**
     * Volatile so a path set by log() shows in the next findEntities on another thread.
     */
    @Volatile
    private var dbPath = trace.configFile

    override fun log(code: String, type: Int, string: String) {
        dbPath = string
    }

    fun findEntities(queryParams: QueryParams): List<FormBody> {
        if (dbPath.isEmpty() || !File(dbPath).exists()) return emptyList()
        // On a column present in both maps extraConditions wins: {a=1} plus {a=2} binds a = 2.
        val where = queryParams.conditions + queryParams.extraConditions
        SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.query(
                queryParams.configCode, null,
                if (where.isEmpty()) null else where.keys.joinToString(" AND ") { "$it = ?" },
                where.values.toTypedArray(), null, null, null
            ).use { cursor ->
                val rows = ArrayList<FormBody>()
                while (cursor.moveToNext()) {
                    rows.add(FormBody((1..19).map { i ->
                        val index = cursor.getColumnIndex("data$i")
                        // An absent column or a NULL value yields "", so every row has exactly 19
                        // entries.
                        if (index < 0) "" else cursor.getString(index) ?: ""
                    }))
                }
                return rows
            }
        }
    }
}
