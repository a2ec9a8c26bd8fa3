/*
 * Opens a SQLite database through the androidx support open helper, using DbConfig for the file
 * name, schema version and table classes. The query parser gets the table classes at construction.
 * It later supplies the create and upgrade SQL that the helper callback runs on first open, and
 * the table expression RowReader selects from. query opens the database and hands the row reading
 * to RowReader.
 */
package app.database

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import app.database.query.QueryParam
import app.database.sql.parser.DefaultQueryParser
import app.database.sql.parser.QueryParser
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppDatabase(context: Context,dbConfig: DbConfig){
	companion object{
		/**
		 * Built on first access under a lock, so concurrent first callers share one executor whose
		 * single thread runs tasks in submission order.
		 */
		val executorLazy:Lazy<ExecutorService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Executors.newSingleThreadExecutor() }
	}
	var config:DbConfig = dbConfig
	
	private val parser:QueryParser = DefaultQueryParser()
	private val openHelper: SupportSQLiteOpenHelper
	
	init {
		// An Activity is swapped for its application context so the long-lived helper holds no
		// reference to the Activity.
		val appContext: Context? = if (context is Activity) context.applicationContext else context
		(parser as DefaultQueryParser).setTables(this.config.dbTableClasses)
		val callback = OpenHelperCallback(this.config.version)
		if (appContext == null) {
			throw IllegalArgumentException("Must set a non-null context to create the configuration.")
		}
		// The file opens only when a database is first requested; onCreate or onUpgrade runs then.
		this.openHelper = FrameworkSQLiteOpenHelperFactory().create(
			SupportSQLiteOpenHelper.Configuration.builder(appContext).name(this.config.dbName)
				.callback(callback).noBackupDirectory(false).build())
	}
	
	inner class OpenHelperCallback(version: Int):SupportSQLiteOpenHelper.Callback(version){
		override fun onCreate(db: SupportSQLiteDatabase) {
			val createStatements = parser.createStatements()
			createStatements?.forEach { db.execSQL(it) }
		}
		
		override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
			// Same or lower versions run nothing here; for example, old 3 and new 2 returns at
			// once.
			if (oldVersion >= newVersion) return
			// Statements depend only on oldVersion; a null list runs no SQL.
			val upgradeStatements = parser.upgradeStatements(oldVersion)
			upgradeStatements?.forEach { db.execSQL(it) }
		}
		
	}
	
	fun query(queryParam: QueryParam, classType: Class<*>): List<ContentValues>? {
		return try {
			val db = openHelper.writableDatabase
			RowReader.readRows(parser, classType, db, queryParam)
		} catch (e: Exception) {
			null
		}
	}
}
