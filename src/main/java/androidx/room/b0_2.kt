/*
 * Pairs an observer with matching table id and name arrays, throwing IllegalStateException when
 * their lengths differ, and derives d from the first name.
 */
package androidx.room

class b0_2(
    observer: k_2,
    tableIds: IntArray,
    tableNames: Array<String>,
) {
    @JvmField
    val a: k_2 = observer

    @JvmField
    val b: IntArray = tableIds

    @JvmField
    val c: Array<String> = tableNames

    @JvmField
    val d: Set<*>

    init {
        check(tableIds.size == tableNames.size)
        this.d = if (tableNames.isEmpty()) kotlin.collections.m0_2.a else kotlin.collections.u0_2.b(tableNames[0])
    }
}
