/*
 * Encodes and decodes one entry of the config check-update answer as a protobuf message through
 * its Wire adapter. Tags 1 to 6 carry code, type, version, url, flag and netType, each nullable so
 * an absent field stays null, and whatever the tag loop returns as unknownFields is written back
 * after them on encode.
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
 * One config in the check-update answer: its code, type (1 database, 2 file, 3 plugin), version,
 * download url, flag (above 0 download, -2 unpublished, else deleted) and netType (1 Wi-Fi only).
 */
class UpdateConfigItem(
    val configId: String? = null,
    val configType: Int? = null,
    val version: Int? = null,
    val url: String? = null,
    val flag: Int? = null,
    val netType: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Kotlin callers build items through the constructor; newBuilder is hidden and only throws.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateConfigItem) return false
        // unknownFields count toward equality, so two items with the same six fields but different
        // extra bytes differ.
        return unknownFields == other.unknownFields && configId == other.configId && configType == other.configType &&
                version == other.version && url == other.url && flag == other.flag && netType == other.netType
    }

    override fun hashCode(): Int {
        // The result is cached in the message's hashCode field with 0 meaning not yet computed, so
        // a value that truly hashes to 0 is recomputed each call; unknownFields are left out,
        // which still gives equal items equal hashes.
        var result = hashCode
        if (result == 0) {
            result = listOf(configId, configType, version, url, flag, netType).hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String =
        "UpdateConfigItem{config_code=$configId, type=$configType, version=$version, url=$url, flag=$flag, net_type=$netType}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UpdateConfigItem> = object : ProtoAdapter<UpdateConfigItem>(
            FieldEncoding.LENGTH_DELIMITED,
            UpdateConfigItem::class
        ) {
            // Nothing is stripped for logging: the same instance comes back.
            override fun redact(value: UpdateConfigItem): UpdateConfigItem = value

            // Each field adds its tagged size and a null field adds 0, so an item holding only
            // configId "a" is 1 key byte, 1 length byte and 1 data byte, 3 bytes.
            override fun encodedSize(value: UpdateConfigItem): Int =
                ProtoAdapter.STRING.encodedSizeWithTag(1, value.configId) +
                        ProtoAdapter.INT32.encodedSizeWithTag(2, value.configType) +
                        ProtoAdapter.INT32.encodedSizeWithTag(3, value.version) +
                        ProtoAdapter.STRING.encodedSizeWithTag(4, value.url) +
                        ProtoAdapter.INT32.encodedSizeWithTag(5, value.flag) +
                        ProtoAdapter.INT32.encodedSizeWithTag(6, value.netType) +
                        value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: UpdateConfigItem) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.configId)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.configType)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.flag)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.netType)
                // Extra fields go last, after the known tags, as the bytes they were kept as.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UpdateConfigItem {
                var configId: String? = null
                var configType: Int? = null
                var version: Int? = null
                var url: String? = null
                var flag: Int? = null
                var netType: Int? = null
                // Each known tag assigns its local, so a tag seen twice keeps the last value; the
                // loop's result becomes the item's unknownFields.
                val unknownFields = CommonUtils.forEachTag(reader, { tag ->
                    when (tag) {
                        1 -> configId = ProtoAdapter.STRING.decode(reader)
                        2 -> configType = ProtoAdapter.INT32.decode(reader)
                        3 -> version = ProtoAdapter.INT32.decode(reader)
                        4 -> url = ProtoAdapter.STRING.decode(reader)
                        5 -> flag = ProtoAdapter.INT32.decode(reader)
                        6 -> netType = ProtoAdapter.INT32.decode(reader)
                        else -> {
                        }
                    }
                })
                // Fields missing from the bytes stay null here rather than 0 or "".
                return UpdateConfigItem(configId, configType, version, url, flag, netType, unknownFields)
            }
        }
    }
}
