package app.database.query

/**
 * The parts of one select that [app.database.AppDatabase.query] runs on a table: the values go in
 * [selectionArgs] as bind args.
 */
class QueryParam(
    val distinct: Boolean = false,
    val columns: Array<String>? = null,
    val selection: String? = null,
    val selectionArgs: Array<Any?>? = null,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: String = "",
)
