/*
 * An unchecked exception that carries a message; the code argument is accepted but not kept.
 */
package cloudconfig.util

class ConfigException(override val message:String, code:Int):RuntimeException(message)
