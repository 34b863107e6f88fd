/*
 * Closes a wrapped Closeable after casting it by type: 0 and 1 pick the two named classes, and any
 * other value picks a Cursor.
 */
package app.continuation

import android.database.Cursor
import bc.d_2
import java.io.Closeable
import kw.l0_2

class CloseableHolder(@JvmField val target: Closeable?, @JvmField val type: Int) : Closeable {

    /**
     * The headers list is ignored, and the body is held with type 0.
     */
    constructor(headers: ArrayList<*>, body: l0_2) : this(body, 0)

    override fun close() {
        when (type) {
            0 -> (target as l0_2).close()
            1 -> (target as d_2).close()
            else -> (target as Cursor).close()
        }
    }
}
