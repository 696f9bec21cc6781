/*
 * Copies a collection into an array by walking its iterator and treating size only as a first
 * guess. Both functions grow the array by about half when the iterator yields more elements than
 * expected, and shrink or null-terminate it when it yields fewer.
 */
package unnamed

@JvmField
val EMPTY = arrayOfNulls<Any>(0)

fun <T> Collection<T>.toArray(): Array<Any?> {
    var size = this.size
    if (size == 0) {
        return EMPTY
    }

    val it = iterator()
    if (!it.hasNext()) {
        return EMPTY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by half, capped just below Int.MAX_VALUE
            size = (i * 3 + 1) ushr 1
            // If i * 3 wraps past 32 bits, the unsigned shift gives a size no larger than i. The
            // size is then pinned at the cap, or an OutOfMemoryError is thrown if i has already
            // reached it.
            if (size <= i) {
                if (i >= 0x7FFFFFFD)
                    throw OutOfMemoryError()
                size = 0x7FFFFFFD
            }
            result = result.copyOf(size)
        }
        else if (!it.hasNext()) {
            // The iterator yielded fewer elements than size reported, so the copy is trimmed to
            // the i elements actually read.
            return result.copyOf(i)
        }
    }
}

/**
 * Reuses os when it has room. Otherwise it allocates an array of os's runtime component type.
 */
fun <T> Collection<T>.toArrayInto(os: Array<T?>): Array<out T?> {
    var size = this.size

    if (size == 0) {
        if (os.isNotEmpty())
            os[0] = null
        return os
    }

    val it = iterator()
    if (!it.hasNext()) {
        if (os.isNotEmpty())
            os[0] = null
        return os
    }

    @Suppress("UNCHECKED_CAST")
    var result = if (size <= os.size) os else java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<T?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by half, capped just below Int.MAX_VALUE
            size = (i * 3 + 1) ushr 1
            if (size <= i) {
                if (i >= 0x7FFFFFFD)
                    throw OutOfMemoryError()
                size = 0x7FFFFFFD
            }
            result = result.copyOf(size)
        }
        else if (!it.hasNext()) {
            // os was filled but has spare room, so only the slot right after the last element is
            // cleared.
            if (result === os) {
                os[i] = null
                return os
            }
            return result.copyOf(i)
        }
    }
}
