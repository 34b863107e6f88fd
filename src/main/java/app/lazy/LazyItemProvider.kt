package app.lazy

/**
 * Serves the item count, keys and content of a lazy list from its interval content and cached
 * keys. It also renders each item with composer change flags and registers a restart lambda for
 * recomposition.
 */
class LazyItemProvider(
    val state: ListState,
    val intervals: IntervalContent,
    val itemScope: ItemScope,
    val slots: androidx.compose.foundation.lazy.layout.c_2
) {

    fun getItemCount(): Int = intervals.intervalList.b

    fun getItemKey(index: Int): Any? {
        val keys = slots.b
        // Cached keys start at offset slots.c. With c = 10, index 12 reads keys[2]. An index
        // outside the array, or a null cached key, falls back to intervals.keyAt.
        val local = index - slots.c
        val item = if (local >= 0 && local < keys.size) keys[local] else null
        // Fall back to the interval content's key when no cached key exists
        return if (item == null) {
            intervals.keyAt(index)
        } else item
    }

    fun getItemContent(index: Int): Any? {
        // Find the interval that holds the provided index
        val interval = intervals.intervalList.i(index)
        // interval.a is the interval's first global index, so index 7 in an interval starting at 5
        // gives local index 2.
        val local = index - interval.a
        // Retrieve the lambda from the interval
        val function = interval.c.c
        val invoke = (function as (Int) -> Any?).invoke(local)
        return invoke
    }

    /**
     * Equality and hashCode both depend only on intervals, so two providers with equal intervals
     * but different state compare equal.
     */
    override fun equals(other: Any?): Boolean {
        var boolVal = false
        if (this === other) {
            boolVal = true
        } else if (other is LazyItemProvider) {
            val otherIntervals = other.intervals
            val ownIntervals = this.intervals
            boolVal = ownIntervals == otherIntervals
        }
        return boolVal
    }

    override fun hashCode(): Int {
        return this.intervals.hashCode()
    }

    fun renderItem(index: Int, item: Any?, updaterE: t0.q_2, remember: Int) {
        updaterE.Y(-462424778)
        // Builds dirty flags on top of remember: 4 or 2 for the index, 0x20 or 0x10 for the item
        // and 0x100 or 0x80 for this provider, the higher value meaning composer reports a change.
        val changedIndex = (if (updaterE.d(index)) 4 else 2) or remember
        val changedItem = changedIndex or (if (updaterE.h(item)) 0x20 else 0x10)
        val dirty = changedItem or (if (updaterE.f(this)) 0x100 else 0x80)
        if (updaterE.O(dirty and 0x1, (dirty and 0x93) != 0x92)) {
            val composable = b1.l_2.c(-824725566, ItemContentLambda(this, index), updaterE)
            i0.j_2.b(
                item,
                index,
                this.state.pinnedItems,
                composable,
                updaterE,
                ((dirty shr 3) and 0x0E) or 0xC00 or ((dirty shl 3) and 0x70)
            )
        } else {
            updaterE.R()
        }

        val updaterT = updaterE.r()

        if (updaterT != null) {
            // When composer.r returns a scope, it is given a lambda that calls renderItem again
            // with the same index, item and remember.
            updaterT.d = ItemRestartLambda(this, index, item, remember)
        }
    }
}
