/*
 * Holds up to ten integer settings indexed by id, with a bit mask recording which ids hold a
 * value. The typed getters fall back to a default when their id is unset, and merge copies over
 * only the ids that the other instance has set.
 */
package http2

class Settings2 {
    // Bit i of this mask is set when values[i] holds a value.
    private var set = 0
    private val values = IntArray(SETTINGS_MAX)

    operator fun get(id: Int): Int = values[id]

    /**
     * Mask 2 is bit 1, the header table size id; when it is unset the result is -1.
     */
    fun getTableSize(): Int = if (2 and set != 0) values[SETTINGS_HEADER_TABLE_SIZE] else -1

    fun getMaxFrameSize(defaultValue: Int): Int = if (0x20 and set != 0) values[SETTINGS_MAX_FRAME_SIZE] else defaultValue

    fun getInitialWindowSize(): Int = if (128 and set != 0) values[SETTINGS_INITIAL_WINDOW_SIZE] else 65535

    fun isSet(id: Int): Boolean = set and (1 shl id) != 0

    fun getMaxConcurrentStreams(): Int = if (0x10 and set != 0) values[4] else Int.MAX_VALUE

    /**
     * Ids outside 0..9 are silently ignored; returns this so calls can be chained.
     */
    fun set(id: Int, value: Int): Settings2 {
        if (id in 0 until values.size) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int = Integer.bitCount(set)

    fun merge(other: Settings2) {
        for (i in 0 until SETTINGS_MAX) {
            if (other.isSet(i)) {
                set(i, other[i])
            }
        }
    }

    companion object {
        private const val SETTINGS_MAX = 10
        private const val SETTINGS_HEADER_TABLE_SIZE = 1
        private const val SETTINGS_MAX_FRAME_SIZE = 5
        private const val SETTINGS_INITIAL_WINDOW_SIZE = 7
    }
}
