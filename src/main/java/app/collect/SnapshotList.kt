/*
 * Copies the given list once into an ArrayList and exposes that copy as a read-only random-access
 * list; serialization writes an unmodifiable view of the copy instead of this class.
 */
package app.collect

import java.io.Serializable
import java.util.Collections
import java.util.RandomAccess

class SnapshotList<T>(list: List<T>) : AbstractList<T>(), RandomAccess, Serializable {
    @JvmField
    val items: ArrayList<T> = ArrayList<T>(list)

    // Serialized as an unmodifiable view of the copied items.
    private fun writeReplace(): Any = Collections.unmodifiableList(items)

    override fun get(index: Int): T {
        return items[index]
    }

    override val size: Int
        get() = items.size

    override fun toArray(): Array<Any?> {
        return items.toTypedArray<Any?>()
    }
}
