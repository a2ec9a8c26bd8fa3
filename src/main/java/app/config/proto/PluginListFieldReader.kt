/*
 * Handles one field tag of a plugin-list message per call. It decodes the value from the shared
 * reader and stores it in the matching holder or list that the caller supplied.
 */
package app.config.proto

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PluginListFieldReader(
  val code: Ref.ObjectRef<String?>,
  val reader: ProtoReader,
  val count: Ref.ObjectRef<Int?>,
  val plugins: MutableList<PluginInfo>,
  val message: Ref.ObjectRef<String?>,
  val enabled: Ref.ObjectRef<Boolean?>,
  val total: Ref.ObjectRef<Int?>
) : Lambda<Any>(1), Function1<Int, Any> {
  operator override fun invoke(tag: Int): Any {
  var result: Any = Unit
  // A tag outside 1 to 6 reads nothing here and returns Unit.
  when (tag) {
    1 -> code.element = ProtoAdapter.STRING.decode(reader)
    2 -> count.element = ProtoAdapter.INT32.decode(reader)
    // Each occurrence of tag 3 appends a decoded PluginInfo, so repeated entries accumulate in
    // order; add's Boolean becomes the return value, which is why the result type is Any.
    3 -> result = plugins.add(PluginInfo.ADAPTER.decode(reader))
    4 -> message.element = ProtoAdapter.STRING.decode(reader)
    5 -> enabled.element = ProtoAdapter.BOOL.decode(reader)
    6 -> total.element = ProtoAdapter.INT32.decode(reader)
    else -> { }
    }
  return result
  }
}
