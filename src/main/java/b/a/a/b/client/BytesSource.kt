/*
 * Source of raw bytes whose single read may fail with an IOException.
 */
package b.a.a.b.client

import java.io.IOException

interface BytesSource {
    @Throws(IOException::class)
    fun readBytes(): ByteArray
}
