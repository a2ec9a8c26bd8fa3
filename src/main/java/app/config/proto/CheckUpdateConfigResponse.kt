/*
 * Carries the answer to a check-update request: an optional error code, a list of UpdateConfigItem
 * entries, the product id and a product max version. Its adapter writes fields 1 to 4 and then the
 * unknown bytes, using UpdateConfigItem.ADAPTER once per list entry. It reads the fields back in
 * whatever order the reader yields them. Every constructor parameter has a default, so a response
 * with only some fields can be built by name; unset scalars stay null and the list stays empty.
 */
package app.config.proto

import app.device.util.CommonUtils
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

class CheckUpdateConfigResponse(
    val errorCode: Int? = null,
    val itemList: List<UpdateConfigItem> = emptyList(),
    val productId: String? = null,
    val productMaxVersion: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckUpdateConfigResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Compares unknownFields too, so two responses with the same declared fields but different
     * unrecognized bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigResponse) return false
        return unknownFields == other.unknownFields && errorCode == other.errorCode && itemList == other.itemList && productId == other.productId && productMaxVersion == other.productMaxVersion
    }

    /**
     * Example: errorCode 0, empty itemList, productId null and productMaxVersion 3 give 0, then
     * 0*37+1 = 1, then 37, then 37*37+3 = 1372, which is cached.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = errorCode?.hashCode() ?: 0
            result = result * 37 + itemList.hashCode()
            result = result * 37 + (productId?.hashCode() ?: 0)
            result = result * 37 + (productMaxVersion?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (errorCode != null) result += "error_code=$errorCode"
        if (itemList.isNotEmpty()) result += "item_list=$itemList"
        if (productId != null) result += "product_id=$productId"
        if (productMaxVersion != null) result += "product_max_version=$productMaxVersion"
        return result.joinToString(prefix = "CheckUpdateConfigResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigResponse> = object :
            ProtoAdapter<CheckUpdateConfigResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                CheckUpdateConfigResponse::class
            ) {
            // Rebuilds from the four declared fields and lets the default drop the unknown bytes;
            // list entries are passed through as they are, not redacted one by one.
            override fun redact(value: CheckUpdateConfigResponse): CheckUpdateConfigResponse =
                CheckUpdateConfigResponse(value.errorCode, value.itemList, value.productId,
                    value.productMaxVersion)

            // A non-null errorCode of 0 still costs 2 bytes (key and a zero varint), because only
            // null fields are skipped; a negative int32 costs 11, since it is sign-extended to a
            // ten-byte varint.
            override fun encodedSize(value: CheckUpdateConfigResponse): Int {
                var size = 0
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode)
                size += UpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.itemList)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.productId)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.productMaxVersion)
                size += value.unknownFields.size
                return size
            }

            // Must write exactly the bytes counted by encodedSize, because the length prefix used
            // when this message is nested comes from that total.
            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigResponse) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode)
                UpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.itemList)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.productId)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.productMaxVersion)
                writer.writeBytes(value.unknownFields)
            }

            // Each tag-2 record appends one UpdateConfigItem in arrival order, while repeated
            // scalar tags keep their last value.
            override fun decode(reader: ProtoReader): CheckUpdateConfigResponse {
                var errorCode: Int? = null
                val itemList = mutableListOf<UpdateConfigItem>()
                var productId: String? = null
                var productMaxVersion: Int? = null
                val unknownFields: ByteString
                unknownFields =
                    CommonUtils.forEachTag(reader, { tag ->
                        when (tag) {
                            1 -> errorCode = ProtoAdapter.INT32.decode(reader)
                            2 -> itemList.add(UpdateConfigItem.ADAPTER.decode(reader))
                            3 -> productId = ProtoAdapter.STRING.decode(reader)
                            4 -> productMaxVersion = ProtoAdapter.INT32.decode(reader)
                            else -> {
                            }
                        }
                    })
                return CheckUpdateConfigResponse(
                    errorCode = errorCode,
                    itemList = itemList,
                    productId = productId,
                    productMaxVersion = productMaxVersion,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
