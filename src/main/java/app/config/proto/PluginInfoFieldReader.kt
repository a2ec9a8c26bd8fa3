/*
 * Decodes one field of a plugin record per call: the tag chooses which holder receives the value
 * read from the reader.
 */
package app.config.proto

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Fills the PluginInfo slot matching each tag that the decode loop passes in.
 */
class PluginInfoFieldReader(
  val pluginName: Ref.ObjectRef<String?>,
  val reader: ProtoReader,
  val md5: Ref.ObjectRef<String?>,
  val size: Ref.ObjectRef<Long?>,
  val path: Ref.ObjectRef<String?>
) : Lambda<Unit>(1), Function1<Int, Unit> {
  operator override fun invoke(tag: Int) {
    // Tags 1 name, 2 md5 and 4 path are strings, 3 size is a 64-bit integer; any other tag leaves
    // every holder untouched.
    when (tag) {
      1 -> pluginName.element = ProtoAdapter.STRING.decode(reader)
      2 -> md5.element = ProtoAdapter.STRING.decode(reader)
      3 -> size.element = ProtoAdapter.INT64.decode(reader)
      4 -> path.element = ProtoAdapter.STRING.decode(reader)
      else -> { }
    }
  }
}
