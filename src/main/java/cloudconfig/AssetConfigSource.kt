/*
 * Supplies config bytes by reading one whole file from the app's assets, through the application
 * context, each time readBytes is called.
 */
package cloudconfig

import android.content.Context
import b.a.a.b.client.BytesSource

class AssetConfigSource(
    private val assetPath: String,
    private val context: Context,
) : BytesSource {
    override fun readBytes(): ByteArray {
        val applicationContext = context.applicationContext
        val inputStream = applicationContext.assets.open(assetPath)
        val bytes = inputStream.readBytes()
        inputStream.close()
        return bytes
    }
}
