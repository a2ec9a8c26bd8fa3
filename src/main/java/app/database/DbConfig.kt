/*
 * Holds the database file name, schema version and the table classes passed to the query parser.
 */
package app.database

class DbConfig(val dbName: String, val version: Int, val dbTableClasses: Array<Class<*>>)
