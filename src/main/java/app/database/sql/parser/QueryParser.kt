package app.database.sql.parser

/** Turns the table classes of a database into its SQL: the tables' creation, upgrade and names. */
interface QueryParser {
    /**
     * The statements that create the database's tables; the result may be null.
     */
    fun createStatements(): List<String>?

    fun upgradeStatements(oldVersion: Int): List<String>?

    /** The table a select of rows of [type] reads. */
    fun buildSelect(type: Class<*>): String
}
