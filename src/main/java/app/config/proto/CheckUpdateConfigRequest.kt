/*
 * Carries a check-update request: a list of CheckUpdateConfigItem entries, an optional product id,
 * an optional SystemCondition and a string-to-string map of custom params. Its adapter nests other
 * adapters: field 1 is written once per item through CheckUpdateConfigItem.ADAPTER, field 3
 * through SystemCondition.ADAPTER, and field 4 through a map adapter built once with the adapter
 * object. Sizing and writing follow the field order 1 to 4 and then the unknown bytes. Decoding
 * gathers repeated records into mutable collections before building the message with read-only
 * typed properties.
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
 * No parameter has a default, so even an empty request needs emptyList(), null, null, emptyMap()
 * and ByteString.EMPTY spelled out.
 */
class CheckUpdateConfigRequest(
    val items: List<CheckUpdateConfigItem>,
    val productId: String?,
    val systemCondition: SystemCondition?,
    val customParams: Map<String, String>,
    unknownFields: ByteString,
) : Message<CheckUpdateConfigRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigRequest) return false
        return unknownFields == other.unknownFields && items == other.items && productId == other.productId && systemCondition == other.systemCondition && customParams == other.customParams
    }

    /**
     * Uses the same cached scheme as the item; an all-empty request hashes as 1 for the empty
     * list, then 37, then 1369, then 50653 after the empty map adds 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = items.hashCode()
            result = result * 37 + (productId?.hashCode() ?: 0)
            result = result * 37 + (systemCondition?.hashCode() ?: 0)
            result = result * 37 + customParams.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty collections are omitted just like null fields, and the labels use proto field
        // names, e.g. item_list for items.
        if (items.isNotEmpty()) result += "item_list=$items"
        if (productId != null) result += "product_id=$productId"
        if (systemCondition != null) result += "system_condition=$systemCondition"
        if (customParams.isNotEmpty()) result += "custom_params=$customParams"
        return result.joinToString(prefix = "CheckUpdateConfigRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigRequest> = object :
            ProtoAdapter<CheckUpdateConfigRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                CheckUpdateConfigRequest::class
            ) {
            // Writes each map entry as its own field-4 record with a string key and value; the
            // same instance serves size, encode and decode.
            private val customParamsAdapter = ProtoAdapter.newMapAdapter(
                ProtoAdapter.STRING,
                ProtoAdapter.STRING
            )

            // Keeps every declared field as it is, including items and systemCondition, and drops
            // only the unknown bytes.
            override fun redact(value: CheckUpdateConfigRequest): CheckUpdateConfigRequest =
                CheckUpdateConfigRequest(value.items, value.productId, value.systemCondition,
                    value.customParams, ByteString.EMPTY)

            override fun encodedSize(value: CheckUpdateConfigRequest): Int {
                var size = 0
                // Every item is framed with its own tag 1 and length prefix, so the size is the
                // sum of the separately framed entries; an empty list costs 0.
                size += CheckUpdateConfigItem.ADAPTER.asRepeated()
                    .encodedSizeWithTag(1, value.items)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.productId)
                size += SystemCondition.ADAPTER.encodedSizeWithTag(3, value.systemCondition)
                size += customParamsAdapter.encodedSizeWithTag(4, value.customParams)
                size += value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigRequest) {
                CheckUpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.productId)
                SystemCondition.ADAPTER.encodeWithTag(writer, 3, value.systemCondition)
                customParamsAdapter.encodeWithTag(writer, 4, value.customParams)
                writer.writeBytes(value.unknownFields)
            }

            // Tags seen several times accumulate: each tag-1 record appends one item in arrival
            // order, and each tag-4 record merges its entry, with a later duplicate key
            // overwriting the earlier value.
            override fun decode(reader: ProtoReader): CheckUpdateConfigRequest {
                val items = mutableListOf<CheckUpdateConfigItem>()
                var productId: String? = null
                var systemCondition: SystemCondition? = null
                val customParams = mutableMapOf<String, String>()
                val unknownFields: ByteString
                unknownFields =
                    CommonUtils.forEachTag(reader, { tag ->
                        when (tag) {
                            1 -> items.add(CheckUpdateConfigItem.ADAPTER.decode(reader))
                            2 -> productId = ProtoAdapter.STRING.decode(reader)
                            3 -> systemCondition = SystemCondition.ADAPTER.decode(reader)
                            4 -> customParams.putAll(customParamsAdapter.decode(reader))
                            else -> {
                            }
                        }
                    })
                return CheckUpdateConfigRequest(
                    items = items,
                    productId = productId,
                    systemCondition = systemCondition,
                    customParams = customParams,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
