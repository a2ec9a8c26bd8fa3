/*
 * Wraps a read-only list and copies it lazily: reads go to whichever list is current, and the
 * first add, removeAt or set swaps in a private ArrayList copy that takes every later write.
 * Serialization writes an ArrayList copy, not the wrapper.
 */
package app.collect

import java.io.Serializable
import java.util.RandomAccess

class CopyOnWriteList<T>(immutableList: List<T>) : AbstractMutableList<T>(), RandomAccess, Serializable {
    // The original list; copied into an ArrayList before the first modification.
    @JvmField
    val snapshot: List<T> = immutableList

    @JvmField
    var list: List<T> = immutableList

    override fun get(index: Int): T = list[index]

    override val size: Int get() = list.size

    override fun add(index: Int, element: T) {
        // Identity check: while list is still the original, it is copied before this first write.
        if (list === snapshot)
            list = ArrayList<T>(snapshot)
        (list as ArrayList<T>).add(index, element)
    }

    override fun removeAt(index: Int): T {
        if (list === snapshot)
            list = ArrayList<T>(snapshot)
        return (list as ArrayList<T>).removeAt(index)
    }

    override fun set(index: Int, element: T): T {
        if (list === snapshot)
            list = ArrayList<T>(snapshot)
        return (list as ArrayList<T>).set(index, element)
    }

    // Serialized as a plain ArrayList copy.
    private fun writeReplace(): Any = ArrayList<T>(list)
}
