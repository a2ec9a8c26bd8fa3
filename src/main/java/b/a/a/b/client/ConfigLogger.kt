/*
 * Defines a sink that logs a code, a type and a text, plus a nested holder whose shared factory
 * builds a sink from cached config data and a context.
 */
package b.a.a.b.client

import android.content.Context
import app.cloud.observable.EntityDbProvider
import app.cloud.observable.FileConfigWatcher
import app.cloud.observable.ModuleFileProvider
import app.config.proto.CachedConfig

interface ConfigLogger<T> {

    fun log(code: String, type: Int, string: String)

    interface LoggerFactory<T> {
        fun create(context: Context, configTrace: CachedConfig): ConfigLogger<T>?
    }
    object LoggerHolder {

        val FACTORY: LoggerFactory<Any> = object : LoggerFactory<Any> {
            override fun create(context: Context, configTrace: CachedConfig): ConfigLogger<Any>? {
                @Suppress("UNCHECKED_CAST")
                return when(configTrace.configType) {
                    1 -> EntityDbProvider(context, configTrace)
                    2 -> FileConfigWatcher(configTrace)
                    3 -> ModuleFileProvider(configTrace)
                    else -> EntityDbProvider(context, configTrace)
                } as ConfigLogger<Any>
            }
        }
    }
}
