package app.database

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import app.database.query.QueryParam
import app.database.sql.parser.DefaultQueryParser
import app.database.sql.parser.QueryParser
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppDatabase(context: Context,dbConfig: DbConfig){
	companion object{
		/**
		 * One shared single-thread executor for all instances, created on first use.
		 */
		val executorLazy:Lazy<ExecutorService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Executors.newSingleThreadExecutor() }
	}
	var config:DbConfig = dbConfig
	
	private val parser:QueryParser = DefaultQueryParser()
	private val openHelper: k.s.a.c
	
	init {
		// An Activity context is swapped for the application context so the helper does not hold
		// the Activity.
		val appContext: Context? = if (context is Activity) context.applicationContext else context
		(parser as DefaultQueryParser).setTables(this.config.dbTableClasses)
		val callback = OpenHelperCallback(this.config.version)
		if (appContext == null) {
			throw IllegalArgumentException("Must set a non-null context to create the configuration.")
		}
		this.openHelper = k.s.a.e.c(appContext, this.config.dbName, callback, false)
	}
	
	inner class OpenHelperCallback(version: Int):k.s.a.c.a(version){
		override fun b(db: k.s.a.b_2) {
			val createStatements = parser.createStatements()
			createStatements?.forEach { (db as k.s.a.e.b_2).c.execSQL(it) }
		}
		
		override fun c(db: k.s.a.b_2, oldVersion: Int, newVersion: Int) {
			// A downgrade or same version runs nothing; only a strictly newer version applies
			// upgrade statements from oldVersion.
			if (oldVersion >= newVersion) return
			val upgradeStatements = parser.upgradeStatements(oldVersion)
			upgradeStatements?.forEach { (db as k.s.a.e.b_2).c.execSQL(it) }
		}
		
	}
	
	fun query(queryParam: QueryParam, classType: Class<*>): List<ContentValues>? {
		return try {
			// Opening the database may throw; query then returns null like a failed read.
			val db = (openHelper as k.s.a.e.c).a().a()
			RowReader.readRows(parser, classType, db, queryParam)
		} catch (e: Exception) {
			null
		}
	}
}
