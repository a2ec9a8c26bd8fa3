/*
 * A Wire protobuf message with five optional scalar fields and a repeated PluginInfo list, on tags
 * 1 to 6 in the order they are declared. encodedSize and encode must use the same tags and types.
 * Unknown fields collected while decoding are written back last, so a message passed through this
 * class keeps fields it does not know. decode creates empty holders, hands them to
 * PluginListFieldReader, lets CommonUtils.forEachTag run over the input, and then builds the
 * message from whatever the holders contain.
 */
package app.sdk.core.plugin.proto

import app.config.proto.PluginInfo
import app.config.proto.PluginListFieldReader
import app.device.util.CommonUtils
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import kotlin.jvm.internal.Ref
import okio.ByteString

/**
 * The TapManifest of a plugin config: the plugin files it holds, each with its MD5.
 */
class PluginManifest(
  val code: String? = null,
  val count: Int? = null,
  val plugins: List<PluginInfo> = emptyList(),
  val message: String? = null,
  val enabled: Boolean? = null,
  val total: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PluginManifest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Messages are built only through the constructor. Kotlin cannot call this override, and any
   * other caller gets an AssertionError.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError()

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PluginManifest> = object : ProtoAdapter<PluginManifest>(
      FieldEncoding.LENGTH_DELIMITED, PluginManifest::class
    ) {
      // Redaction returns the same instance, so no field is masked.
      override fun redact(value: PluginManifest): PluginManifest = value

      // A null optional field or an empty list adds 0 bytes, matching encode, which writes nothing
      // for them.
      override fun encodedSize(value: PluginManifest): Int =
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.code) +
          ProtoAdapter.INT32.encodedSizeWithTag(2, value.count) +
          PluginInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.plugins) +
          ProtoAdapter.STRING.encodedSizeWithTag(4, value.message) +
          ProtoAdapter.BOOL.encodedSizeWithTag(5, value.enabled) +
          ProtoAdapter.INT32.encodedSizeWithTag(6, value.total) +
          value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: PluginManifest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
        PluginInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.plugins)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.message)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.enabled)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.total)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PluginManifest {
        // The reader object fills these holders by reference. A tag that never appears leaves its
        // holder's element null, so that field of the result stays null.
        val code = Ref.ObjectRef<String?>()
        val count = Ref.ObjectRef<Int?>()
        val plugins = mutableListOf<PluginInfo>()
        val message = Ref.ObjectRef<String?>()
        val enabled = Ref.ObjectRef<Boolean?>()
        val total = Ref.ObjectRef<Int?>()
        // The value returned is the bytes of any unknown tags met on the way, and it becomes the
        // new message's unknownFields.
        val unknownFields = CommonUtils.forEachTag(reader,
          PluginListFieldReader(code, reader, count, plugins, message, enabled, total))
        return PluginManifest(code.element, count.element, plugins, message.element, enabled.element,
          total.element, unknownFields)
      }
    }
  }
}
