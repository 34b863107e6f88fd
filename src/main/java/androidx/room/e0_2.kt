/*
 * Holds a payload with a tag: 0 when built from a j1_2, 1 from a Clock.
 */
package androidx.room

import androidx.lifecycle.j1_2
import timing.Clock

public class e0_2 private constructor(
    public val a: Int,
    public val b: Any
) {

    public constructor(b: j1_2) : this(0, b)

    public constructor(clock: Clock) : this(1, clock)
}
