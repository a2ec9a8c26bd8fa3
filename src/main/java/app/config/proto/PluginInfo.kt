/*
 * Represents a four-field protobuf message (a name, an MD5 string, a size and a path) as an
 * immutable Wire message, and holds the adapter that sizes, writes and reads it. Encoding goes
 * through ADAPTER.encode, and encodedSize counts the bytes for the same tags. Decoding fills four
 * null-initialised holders through a per-tag callback and then builds the object from them.
 * Whatever forEachTag returns becomes unknownFields, which equals compares and encode writes back
 * after the known fields.
 */
package app.config.proto

import app.device.util.CommonUtils
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import kotlin.jvm.internal.Ref

class PluginInfo (
  val pluginName: String? = null,
  val md5: String? = null,
  val size: Long? = null,
  val path: String? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : Message<PluginInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported, so a Java caller that reaches this method gets an AssertionError.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PluginInfo) return false
    // Unknown bytes are compared first, so two messages with equal typed values but different
    // extra bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    return pluginName == other.pluginName
        && md5 == other.md5
        && size == other.size
        && path == other.path
  }

  override fun hashCode(): Int {
    // Cached in the base class; unknown fields are left out of the hash.
    var result = super.hashCode
    // Zero marks the hash as not yet cached, so a message whose fields are all null hashes to 0
    // and recomputes on every call. For example, with only size = 5L the steps give 0, 0, then
    // 0*37+5 = 5, then 5*37+0 = 185.
    if (result == 0) {
      result = pluginName?.hashCode() ?: 0
      result = result * 37 + (md5?.hashCode() ?: 0)
      result = result * 37 + (size?.hashCode() ?: 0)
      result = result * 37 + (path?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out entirely, so a message with only size = 5 prints PluginInfo{size=5}
    // and an empty one prints PluginInfo{}.
    if (pluginName != null) result += """pluginName=${pluginName}"""
    if (md5 != null) result += """md5=${md5}"""
    if (size != null) result += """size=${size}"""
    if (path != null) result += """path=${path}"""
    return result.joinToString(prefix = "PluginInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * LENGTH_DELIMITED is the wire type a PluginInfo takes when it is nested in another message,
     * as it is under tag 3 of the plugin list.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PluginInfo> = object : ProtoAdapter<PluginInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PluginInfo::class
    ) {
      // Copies the four typed fields but not unknownFields, which fall back to ByteString.EMPTY;
      // no typed field is cleared.
      override fun redact(value: PluginInfo): PluginInfo =
        PluginInfo(value.pluginName, value.md5, value.size, value.path)

      // Must count exactly what encode writes, using the same tags and adapters plus the raw
      // unknown bytes; a null field adds no bytes.
      override fun encodedSize(value: PluginInfo): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.pluginName)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.md5)
        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.size)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.path)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PluginInfo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pluginName)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md5)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.size)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.path)
        // Unknown bytes go last, so a decoded message re-encodes its known fields first and any
        // kept extras after them.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PluginInfo {
        // Each holder starts with a null element, so a field absent from the input stays null in
        // the result.
        val pluginName = Ref.ObjectRef<String?>()
        val md5 = Ref.ObjectRef<String?>()
        val size = Ref.ObjectRef<Long?>()
        val path = Ref.ObjectRef<String?>()
        val unknownFields = CommonUtils.forEachTag(reader,
            PluginInfoFieldReader(pluginName, reader, md5, size, path))
        return PluginInfo(
          pluginName = pluginName.element,
          md5 = md5.element,
          size = size.element,
          path = path.element,
          unknownFields = unknownFields
        )
      }
    }
  }
}
