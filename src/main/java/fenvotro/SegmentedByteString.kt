/*
 * Presents bytes spread across several arrays as one ByteString without joining them. The
 * superclass gets empty data, so every method here reads through segments and directory instead.
 * For example, a 3-byte slice at index 2 of array A followed by 4 bytes at index 0 of array B
 * gives directory [3, 7, 2, 0] and size 7. Methods that walk the bytes (digest, hashCode,
 * toByteArray, rangeEquals, write) visit the slices in order. Text and encoding methods first copy
 * everything into a flat ByteString.
 */
package fenvotro

import bufferutil.SegmentUtil
import java.nio.charset.Charset
import java.security.MessageDigest

// directory holds each segment's cumulative end offset, followed by each segment's start position in its array.
class SegmentedByteString(
    @Transient internal val segments: Array<ByteArray>,
    @Transient internal val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {


    /**
     * Copies all bytes into a new flat ByteString on every call, so base64, toString, hex, string
     * and toAsciiLowercase each pay for a full copy.
     */
    private fun asByteString(): ByteString {
        return ByteString(toByteArray())
    }

    override fun base64(): String = asByteString().base64()

    /**
     * Feeds each segment's slice to the digest in order, so no flat copy is made;
     * nextSegmentOffset - pos is that segment's length.
     */
    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        var pos = 0
        for (s in segments.indices) {
            val segmentPos = directory[s + segments.size]
            val nextSegmentOffset = directory[s]
            digest.update(segments[s], segmentPos, nextSegmentOffset - pos)
            pos = nextSegmentOffset
        }
        return ByteString(digest.digest())
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other is ByteString -> other.size == size && rangeEquals(0, other, 0, size)
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = 1
        // A hash of 0 means not yet computed, so a string whose hash really is 0 is recomputed on
        // every call; any other cached value is returned directly.
        if (hash != 0) return hash
        var pos = 0
        for (s in segments.indices) {
            val segmentPos = directory[s + segments.size]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            var i = segmentPos
            val limit = i + (nextSegmentOffset - pos)
            while (i < limit) {
                result = 31 * result + segment[i].toInt()
                i++
            }
            pos = nextSegmentOffset
        }
        hash = result
        return result
    }

    /**
     * The total length is the last cumulative end offset, which is 7 in the [3, 7, 2, 0] example.
     */
    override fun size(): Int {
        return directory[segments.size - 1]
    }

    override fun toString(): String = asByteString().toString()

    override fun hex(): String = asByteString().hex()

    override fun internalArray(): ByteArray = toByteArray()

    override fun getByte(pos: Int): Byte {
        Util.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val segment = SegmentUtil.segment(this, pos)
        // Turns pos into an index in the segment's own array. With [3, 7, 2, 0], pos 5 falls in
        // segment 1, which has offset 3 and start 0, so the byte read is segments[1][2].
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segment + segments.size]
        return segments[segment][pos - segmentOffset + segmentPos]
    }


    override fun rangeEquals(
        offset: Int,
        other: ByteString,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Only this side's range is checked here; each slice is handed to the other ByteString's
        // ByteArray overload, which checks its own range.
        if (offset < 0 || offset > size - byteCount) return false
        val limit = offset + byteCount
        var currentOffset = offset
        var otherOffset = otherOffset
        var segmentIndex = SegmentUtil.segment(this, offset)
        while (currentOffset < limit) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segmentIndex + segments.size]
            // Each iteration compares bytes only up to the end of the current segment. With [3, 7,
            // 2, 0], offset 2 and byteCount 3 compare 1 byte from segment 0, then 2 bytes from
            // segment 1.
            val byteCountForThisIteration =
                Math.min(limit, segmentOffset + segmentSize) - currentOffset
            if (!other.rangeEquals(
                    otherOffset,
                    segments[segmentIndex],
                    segmentPos + (currentOffset - segmentOffset),
                    byteCountForThisIteration
                )
            ) {
                return false
            }
            otherOffset += byteCountForThisIteration
            currentOffset += byteCountForThisIteration
            ++segmentIndex
        }
        return true
    }


    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Both ranges are checked before any segment lookup, so an out-of-range request returns
        // false instead of throwing.
        if (offset < 0
            || offset > size - byteCount
            || otherOffset < 0
            || otherOffset > other.size - byteCount
        ) return false
        val limit = offset + byteCount
        var currentOffset = offset
        var otherOffset = otherOffset
        var segmentIndex = SegmentUtil.segment(this, offset)
        while (currentOffset < limit) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segmentIndex + segments.size]

            val byteCountForThisIteration =
                Math.min(limit, segmentOffset + segmentSize) - currentOffset

            if (!Util.arrayRangeEquals(
                    segments[segmentIndex],
                    segmentPos + (currentOffset - segmentOffset),
                    other,
                    otherOffset,
                    byteCountForThisIteration
                )
            ) {
                return false
            }
            otherOffset += byteCountForThisIteration
            currentOffset += byteCountForThisIteration
            ++segmentIndex
        }
        return true
    }


    /**
     * Joins every segment's slice into a new array of size bytes. internalArray returns this fresh
     * copy too, so writes to it never reach the segments.
     */
    override fun toByteArray(): ByteArray {
        val result = ByteArray(size)
        var resultOffset = 0
        var pos = 0
        for (s in segments.indices) {
            val segmentPos = directory[s + segments.size]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            val byteCount = nextSegmentOffset - pos
            segment.copyInto(result,resultOffset,segmentPos,segmentPos+byteCount)
            resultOffset += byteCount
            pos = nextSegmentOffset
        }
        return result
    }

    override fun string(charset: Charset): String {
        return asByteString().string(charset)
    }

    override fun toAsciiLowercase(): ByteString {
        return asByteString().toAsciiLowercase()
    }

    /**
     * Appends the range to buffer by wrapping the existing arrays in Segment objects instead of
     * copying bytes; each iteration covers the part of the range that lies in one segment.
     */
    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        var offset = offset
        val endOffset = offset + byteCount
        var segmentIndex = SegmentUtil.segment(this, offset)
        while (offset < endOffset) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentLimit = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segmentIndex + segments.size]
            val byteCountForThisIteration =
                Math.min(endOffset, segmentOffset + segmentLimit) - offset
            val posInArray = segmentPos + (offset - segmentOffset)
            // The new Segment points into this string's own array and is marked shared and not
            // owned.
            val tail = Segment(
                data = segments[segmentIndex], pos = posInArray, limit = posInArray + byteCountForThisIteration, shared = true, owner = false
            )
            // An empty buffer gets a one-element circular list whose head links to itself;
            // otherwise the new segment is pushed after head.prev, the current last segment.
            if (buffer.head == null) {
                tail.prev = tail
                tail.next = tail
                buffer.head = tail
            } else {

                buffer.head!!.prev!!.push(tail)
            }
            offset += byteCountForThisIteration
            ++segmentIndex
        }
        // The buffer's size grows once, by the full byteCount, after all segments are linked.
        buffer.size = buffer.size + byteCount
    }

}
