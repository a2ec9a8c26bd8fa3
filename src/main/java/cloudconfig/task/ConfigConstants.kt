/*
 * Holds fixed keys that are built from byte arrays when the object is first initialised: a debug
 * preview prefix and two region system-property keys. It also holds a regex that matches URLs with
 * an optional http, https or ftp scheme.
 */
package cloudconfig.task

/**
 * 常量封装
 */
object ConfigConstants {
    val vendorTagBytes = byteArrayOf(104, 101, 121, 116,97,112)
    val brandBytes = byteArrayOf(111, 112, 112, 111)
    val debugPreviewPrefix = "debug.${String(vendorTagBytes)}.cloudconfig.preview"
    val persistRegionKey = "persist.sys.${String(brandBytes)}.region"
    val romRegionMarkKey = "ro.${String(brandBytes)}.regionmark"

    val urlPattern = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?".toRegex()

}
