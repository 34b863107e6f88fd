/*
 * Exposes one part of a MultipartReader as an okio Source that ends where the reader's next
 * delimiter starts.
 */
package app.continuation

import okio.Buffer
import okio.Source
import okio.Timeout

class PartSource(@JvmField val reader: MultipartReader) : Source {

    override fun close() {
        if (reader.currentPart == this) {
            reader.currentPart = null
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount < 0L) throw IllegalArgumentException("byteCount < 0: $byteCount");
        // Reads fail once another part has become current or this one was closed.
        if (reader.currentPart != this) throw IllegalStateException("closed")

        val maxByteCount = reader.bytesToBoundary(byteCount)

        // A zero limit, when the delimiter starts at the buffer head or byteCount is 0, is
        // reported as the end of the part.
        return if (maxByteCount == 0L) {
            -1L // Source is exhausted.
        } else {
            reader.source.read(sink, maxByteCount)
        }
    }

    override fun timeout(): Timeout {
        return reader.source.timeout()
    }
}
