/*
 * Forwards each write to a buffered delegate and adds its byte count to a public running total,
 * which callers may read or reset.
 */
package app.sink

import bytestream.BufferedByteSink
import bytestream.ByteSink
import bytestream.SegmentBuffer
import bytestream.StreamTimeout

class CountingSink(val delegate: BufferedByteSink) : ByteSink {
    var byteCount: Long = 0L

    override fun write(source: SegmentBuffer, byteCount: Long) {
        delegate.write(source, byteCount)
        // The explicit receiver is needed because the parameter shadows the property; adding after
        // the delegate call means a write that throws leaves the total unchanged.
        this.byteCount += byteCount
    }

    override fun flush() {
    }

    override fun timeout(): StreamTimeout = StreamTimeout.NONE

    override fun close() {

    }
}
