/*
 * Reads a multipart body from source, split by the given boundary, and lets one PartSource at a
 * time read from it. bytesToBoundary caps each read so that no byte of the next delimiter is
 * consumed.
 */
package app.continuation

import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import java.io.Closeable
import java.io.IOException

class MultipartReader(@JvmField val source: BufferedSource, boundary: String): Closeable {
    /** Two '-' followed by the boundary. */
    @JvmField val dashBoundary = Buffer().run {
        writeUtf8("--")
        writeUtf8(boundary)
        readByteString(size)
    }

    /** A CRLF, two '-', and the boundary. */
    @JvmField val crlfDashBoundary = Buffer().run {
        writeUtf8("\r\n--")
        writeUtf8(boundary)
        readByteString(size)
    }

    @JvmField val options = Options.of(
        ("\r\n--$boundary--").encodeUtf8(),
        ("\r\n").encodeUtf8(),
        ("--").encodeUtf8(),
        (" ").encodeUtf8(),
        ("\t").encodeUtf8())

    @JvmField var partCount = 0

    @JvmField var closed = false

    /**
     * The only part whose reads are allowed; clearing it makes that part's reads fail.
     */
    @JvmField var currentPart: PartSource? = null

    @JvmField var noMoreParts = false

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        closed = true
        currentPart = null
        source.close()
    }

    /**
     * Returns the maximum number of bytes that can be read without crossing a part boundary.
     */
    fun bytesToBoundary(byteCount: Long): Long {
        val bCount = crlfDashBoundary.size
        // require throws if the source ends before a full delimiter's length is buffered.
        source.require(bCount.toLong())
        val buffer = source.buffer
        val prefixLength = buffer.indexOf(crlfDashBoundary)
        val availableBytes = when {
            // With no delimiter buffered, the last bCount - 1 bytes are held back because they may
            // begin one; with boundary "ab" the delimiter is 6 bytes, so a 10-byte buffer yields
            // at most 5.
            prefixLength == -1L -> minOf(byteCount, buffer.size - bCount + 1)
            else -> minOf(byteCount, prefixLength)
        }
        return availableBytes
    }
}
