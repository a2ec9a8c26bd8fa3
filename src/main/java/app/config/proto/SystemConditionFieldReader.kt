/*
 * Decodes one SystemCondition field per call. Given a tag, it reads the value from the shared
 * reader with the adapter for that tag and stores it in the caller's holder, so that
 * SystemCondition's decode can collect all eleven fields.
 */
package app.config.proto

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Every holder is passed in by reference from the caller, which reads each element after decoding
 * has finished.
 */
class SystemConditionFieldReader(
  val packageName: Ref.ObjectRef<String?>,
  val reader: ProtoReader,
  val versionCode: Ref.ObjectRef<Int?>,
  val buildNumber: Ref.ObjectRef<String?>,
  val channelId: Ref.ObjectRef<String?>,
  val platformBrand: Ref.ObjectRef<String?>,
  val platformOsVersion: Ref.ObjectRef<String?>,
  val platformAndroidVersion: Ref.ObjectRef<Int?>,
  val model: Ref.ObjectRef<String?>,
  val regionCode: Ref.ObjectRef<String?>,
  val adgModel: Ref.ObjectRef<Int?>,
  val preview: Ref.ObjectRef<Int?>
) : Lambda<Unit>(1), Function1<Int, Unit> {
  operator override fun invoke(tag: Int): Unit {
  // A repeated tag overwrites the earlier value, so the last occurrence wins; a tag outside 1 to
  // 11 reads nothing here.
  when (tag) {
    1 -> packageName.element = ProtoAdapter.STRING.decode(reader)
    // Tags 2, 7, 10 and 11 use INT32 and the rest use STRING, matching the adapters that
    // SystemCondition.encode uses for the same tags.
    2 -> versionCode.element = ProtoAdapter.INT32.decode(reader)
    3 -> buildNumber.element = ProtoAdapter.STRING.decode(reader)
    4 -> channelId.element = ProtoAdapter.STRING.decode(reader)
    5 -> platformBrand.element = ProtoAdapter.STRING.decode(reader)
    6 -> platformOsVersion.element = ProtoAdapter.STRING.decode(reader)
    7 -> platformAndroidVersion.element = ProtoAdapter.INT32.decode(reader)
    8 -> model.element = ProtoAdapter.STRING.decode(reader)
    9 -> regionCode.element = ProtoAdapter.STRING.decode(reader)
    10 -> adgModel.element = ProtoAdapter.INT32.decode(reader)
    11 -> preview.element = ProtoAdapter.INT32.decode(reader)
    else -> { }
    }
  }
}
