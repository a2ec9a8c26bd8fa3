/*
 * Holds one config code and version pair as a Wire protobuf message, with its own ProtoAdapter
 * that sizes, writes and reads field 1 as a string and field 2 as an int32. Encoding walks the
 * same two fields in the same order in encodedSize and encode, then appends the unknown bytes.
 * Decoding rebuilds an instance from the tags the reader yields and keeps the bytes returned by
 * CommonUtils.forEachTag as unknownFields. The check-update request carries these items as its
 * repeated field 1.
 */
package app.config.proto

import app.device.util.CommonUtils
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

/**
 * Both fields are nullable, and a null field is left off the wire and out of toString.
 */
class CheckUpdateConfigItem constructor(
    val configCode: String? = null,
    val version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckUpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        return unknownFields == other.unknownFields && configCode == other.configCode && version == other.version
    }

    override fun hashCode(): Int {
        // The computed hash is kept in the inherited hashCode field, where zero means not yet
        // computed; e.g. configCode null and version 5 give 0*37+5 = 5, which is stored and
        // returned on later calls.
        var result = hashCode
        if (result == 0) {
            result = configCode?.hashCode() ?: 0
            result = result * 37 + (version?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (configCode != null) result += "config_code=${configCode}"
        if (version != null) result += "version=${version}"
        return result.joinToString(prefix = "CheckUpdateConfigItem{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigItem> = object : ProtoAdapter<CheckUpdateConfigItem>(
            FieldEncoding.LENGTH_DELIMITED,
            CheckUpdateConfigItem::class
        ) {
            // Copies the two declared fields and takes the default empty unknownFields, so only
            // the unrecognized bytes are dropped.
            override fun redact(value: CheckUpdateConfigItem): CheckUpdateConfigItem =
                CheckUpdateConfigItem(value.configCode, value.version)

            // Must stay in step with encode; e.g. version 5 alone costs 2 bytes (one key byte for
            // tag 2, one varint byte), and configCode "ab" adds 4 (key, length, two characters).
            override fun encodedSize(value: CheckUpdateConfigItem): Int {
                var size = 0
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.configCode)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
                size += value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigItem) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.configCode)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version)
                writer.writeBytes(value.unknownFields)
            }

            // If a tag repeats, the later value replaces the earlier one; tags other than 1 and 2
            // are not assigned to any field here.
            override fun decode(reader: ProtoReader): CheckUpdateConfigItem {
                var configCode: String? = null
                var version: Int? = null
                val unknownFields: ByteString
                unknownFields =
                    CommonUtils.forEachTag(reader, { tag ->
                        when (tag) {
                            1 -> configCode = ProtoAdapter.STRING.decode(reader)
                            2 -> version = ProtoAdapter.INT32.decode(reader)
                            else -> {
                            }
                        }
                    })
                return CheckUpdateConfigItem(
                    configCode = configCode,
                    version = version,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
