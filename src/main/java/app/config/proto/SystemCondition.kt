/*
 * Represents package, version, build, channel, platform, model and region details, plus two
 * further integers, as an immutable Wire protobuf message with eleven optional fields, together
 * with the adapter that sizes, writes and reads it. Decoding creates one null holder per field and
 * passes them with the reader to SystemConditionFieldReader through CommonUtils.forEachTag. It
 * then builds the message from whatever the holders contain. Tags 1 to 11 must agree across
 * encodedSize, encode and the field reader, and each tag must map to the same adapter in all
 * three.
 */
package app.config.proto

import app.device.util.CommonUtils
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import kotlin.jvm.internal.Ref

class SystemCondition (
  val packageName: String? = null,
  val versionCode: Int? = null,
  val buildNumber: String? = null,
  val channelId: String? = null,
  val platformBrand: String? = null,
  val platformOsVersion: String? = null,
  val platformAndroidVersion: Int? = null,
  val model: String? = null,
  val regionCode: String? = null,
  val adgModel: Int? = null,
  val preview: Int? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : Message<SystemCondition, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists, so a Java caller that invokes newBuilder gets an AssertionError.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SystemCondition) return false
    // Extra unknown bytes make two messages unequal even when all eleven typed fields match.
    if (unknownFields != other.unknownFields) return false
    // The integer fields compare as nullable boxed values, so a missing versionCode is not equal
    // to versionCode 0.
    return packageName == other.packageName
        && versionCode == other.versionCode
        && buildNumber == other.buildNumber
        && channelId == other.channelId
        && platformBrand == other.platformBrand
        && platformOsVersion == other.platformOsVersion
        && platformAndroidVersion == other.platformAndroidVersion
        && model == other.model
        && regionCode == other.regionCode
        && adgModel == other.adgModel
        && preview == other.preview
  }

  override fun hashCode(): Int {
    // Cached in the base class; unknown fields are left out of the hash.
    var result = super.hashCode
    // Zero is the not-yet-cached marker, so an all-null message repeats this computation on every
    // call.
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. Only
      // adgModel = 1 gives 37 and only preview = 1 gives 1; earlier fields are multiplied by 37
      // more times, and the product wraps on Int overflow.
      result = packageName?.hashCode() ?: 0
      result = result * 37 + (versionCode?.hashCode() ?: 0)
      result = result * 37 + (buildNumber?.hashCode() ?: 0)
      result = result * 37 + (channelId?.hashCode() ?: 0)
      result = result * 37 + (platformBrand?.hashCode() ?: 0)
      result = result * 37 + (platformOsVersion?.hashCode() ?: 0)
      result = result * 37 + (platformAndroidVersion?.hashCode() ?: 0)
      result = result * 37 + (model?.hashCode() ?: 0)
      result = result * 37 + (regionCode?.hashCode() ?: 0)
      result = result * 37 + (adgModel?.hashCode() ?: 0)
      result = result * 37 + (preview?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * The labels use snake_case field names rather than the Kotlin property names, and null fields
   * are omitted, so a message with only versionCode = 3 prints SystemCondition{version_code=3}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (packageName != null) result += """package_name=${packageName}"""
    if (versionCode != null) result += """version_code=${versionCode}"""
    if (buildNumber != null) result += """build_number=${buildNumber}"""
    if (channelId != null) result += """channel_id=${channelId}"""
    if (platformBrand != null) result += """platform_brand=${platformBrand}"""
    if (platformOsVersion != null) result += """platform_os_version=${platformOsVersion}"""
    if (platformAndroidVersion != null) result +=
        """platform_android_version=${platformAndroidVersion}"""
    if (model != null) result += """model=${model}"""
    if (regionCode != null) result += """region_code=${regionCode}"""
    if (adgModel != null) result += """adg_model=${adgModel}"""
    if (preview != null) result += """preview=${preview}"""
    return result.joinToString(prefix = "SystemCondition{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SystemCondition> = object : ProtoAdapter<SystemCondition>(
      FieldEncoding.LENGTH_DELIMITED, 
      SystemCondition::class
    ) {
      // Returns a copy of all eleven typed fields without unknownFields; no typed field is
      // cleared.
      override fun redact(value: SystemCondition): SystemCondition =
        SystemCondition(value.packageName, value.versionCode, value.buildNumber, value.channelId,
          value.platformBrand, value.platformOsVersion, value.platformAndroidVersion, value.model,
          value.regionCode, value.adgModel, value.preview)

      // Must match encode byte for byte, using the same tags and adapters plus the unknown bytes.
      // A null field contributes nothing, so an empty message with no unknown bytes sizes to 0.
      override fun encodedSize(value: SystemCondition): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.packageName)
        // INT32 is used for tags 2, 7, 10 and 11. A negative value in any of them is written as a
        // ten-byte varint, and the adapter's count includes that.
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.versionCode)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.buildNumber)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.channelId)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.platformBrand)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.platformOsVersion)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.platformAndroidVersion)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.model)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.regionCode)
        size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.adgModel)
        size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.preview)
        return size
      }

      // Fields are written in ascending tag order, and a null field is skipped.
      override fun encode(writer: ProtoWriter, value: SystemCondition) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.versionCode)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.buildNumber)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channelId)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.platformBrand)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.platformOsVersion)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.platformAndroidVersion)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.regionCode)
        ProtoAdapter.INT32.encodeWithTag(writer, 10, value.adgModel)
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.preview)
        // Unknown bytes are appended after all the known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SystemCondition {
        // Every holder starts at null, so any tag missing from the input leaves that property
        // null.
        val packageName = Ref.ObjectRef<String?>()
        val versionCode = Ref.ObjectRef<Int?>()
        val buildNumber = Ref.ObjectRef<String?>()
        val channelId = Ref.ObjectRef<String?>()
        val platformBrand = Ref.ObjectRef<String?>()
        val platformOsVersion = Ref.ObjectRef<String?>()
        val platformAndroidVersion = Ref.ObjectRef<Int?>()
        val model = Ref.ObjectRef<String?>()
        val regionCode = Ref.ObjectRef<String?>()
        val adgModel = Ref.ObjectRef<Int?>()
        val preview = Ref.ObjectRef<Int?>()
        // The field reader writes into these holders as tags arrive, and the value that forEachTag
        // returns is kept as unknownFields.
        val unknownFields = CommonUtils.forEachTag(reader, SystemConditionFieldReader(packageName, reader,
            versionCode, buildNumber, channelId, platformBrand, platformOsVersion, platformAndroidVersion,
            model, regionCode, adgModel, preview))
        // The holders are read only after forEachTag returns, so each property receives the last
        // value the reader stored.
        return SystemCondition(
          packageName = packageName.element,
          versionCode = versionCode.element,
          buildNumber = buildNumber.element,
          channelId = channelId.element,
          platformBrand = platformBrand.element,
          platformOsVersion = platformOsVersion.element,
          platformAndroidVersion = platformAndroidVersion.element,
          model = model.element,
          regionCode = regionCode.element,
          adgModel = adgModel.element,
          preview = preview.element,
          unknownFields = unknownFields
        )
      }
    }
  }
}
