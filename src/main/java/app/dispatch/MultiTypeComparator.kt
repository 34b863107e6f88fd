/*
 * Implements one Comparator whose ordering is fixed by the kind passed at construction. Each
 * compare call runs a single branch of the when expression, casts both arguments to the type that
 * branch expects and derives the order from that type's fields. The kind must match the elements
 * being sorted, because a mismatched element fails its cast with ClassCastException. Kind 16
 * compares lists and builds fresh instances with kinds 19 and 20 to find each list's maximum, so
 * those three branches depend on each other. Any kind outside 0 to 28 falls through to the final
 * score ordering.
 */
package app.dispatch

import keyed.IdKeyed
import keyed.NameKeyed
import keyed.TitleKeyed
import com.evvenix.sweatwithkayla.entities.ProgramInformation
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout
import com.evvenix.sweatwithkayla.planner.utils.CategoryHelper
import scheduling.ScheduledWorkout
import values.ValueHolder
import app.lazy.LabelHolder
import app.media.buffer.ScoredItem
import priority.PriorityEntry
import timestamps.TimestampedEntry
import numbering.NumberedEntry
import timed.TimedRecord
import offsets.OffsetRecord
import longkeyed.LongKeyed
import reporting.ErrorReporter
import guard.ReflectionGuard
import ranking.IndexedEntry
import ranking.ProgramSortKey
import ranking.RankedItem
import ranking.SortDirection
import ranking.SortableEntry
import chains.ComparatorChain
import chains.ComparisonResult
import chains.SortOrder
import java.util.Collections

/** Comparator whose ordering is selected by [kind]; each kind expects its own element type. */
class MultiTypeComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int = when (kind) {
        0 -> (first as ComparableName).name.compareTo((second as ComparableName).name)
        1 -> {
            val left = first as TimedRecord
            val right = second as TimedRecord
            var result = 0
            // When the guard reports ErrorReporter disabled, or the comparison throws, result
            // stays 0 and the two records compare equal; the throwable goes to the guard instead
            // of propagating.
            if (!ReflectionGuard.isDisabled(ErrorReporter::class.java)) {
                try {
                    val leftTimestamp = left.timestamp
                    // Swapped operands put later timestamps first: with left 5 and right 9,
                    // right.compareTo(left) is positive, so the left record sorts after the right.
                    // A missing left timestamp yields -1, and a missing right timestamp with a
                    // present left yields 1.
                    result = if (leftTimestamp != null) {
                        right.timestamp?.compareTo(leftTimestamp) ?: 1
                    } else {
                        -1
                    }
                } catch (throwable: Throwable) {
                    ReflectionGuard.handleThrowable(ErrorReporter::class.java, throwable)
                }
            }
            result
        }
        2 -> (first as NameKeyed).name.compareTo(
            (second as NameKeyed).name,
        )
        3 -> (first as IdKeyed).id.compareTo((second as IdKeyed).id)
        4 -> (first as TitleKeyed).title.compareTo(
            (second as TitleKeyed).title,
        )
        // Same descending timestamp ordering as kind 1, but without the guard or the exception
        // handling.
        5 -> {
            val left = first as TimedRecord
            val right = second as TimedRecord
            val leftTimestamp = left.timestamp
            if (leftTimestamp != null) {
                right.timestamp?.compareTo(leftTimestamp) ?: 1
            } else {
                -1
            }
        }
        6 -> {
            val left = first as ProgramInformation
            val right = second as ProgramInformation
            // New programs come first: a new left against a non-new right gives -1, and the
            // reverse gives 1. When both share the same isProgramNew flag, entries that are a new
            // program or macrocycle sort ahead, and otherwise they tie.
            if (!left.isProgramNew || right.isProgramNew) {
                if (!right.isProgramNew || left.isProgramNew) {
                    if (left.isNewProgramOrMacrocycle && !right.isNewProgramOrMacrocycle) -1
                    else if (right.isNewProgramOrMacrocycle && !left.isNewProgramOrMacrocycle) 1
                    else 0
                } else {
                    1
                }
            } else {
                -1
            }
        }
        7 -> {
            val left = first as TimelineWorkout
            val right = second as TimelineWorkout
            // Non-external entries come before external ones, and recommended entries before plain
            // non-external ones. Two recommended entries are ordered by category code. Two
            // external entries go by case-insensitive name, and equal names tie.
            when {
                left.isRecommendedWorkout && right.isRecommendedWorkout -> {
                    CategoryHelper.compareCategoryCodes(left.categoryCode, right.categoryCode)
                }

                !left.isExternalWorkout && right.isExternalWorkout -> -1
                !left.isExternalWorkout &&
                    !right.isExternalWorkout &&
                    !left.isRecommendedWorkout &&
                    !right.isRecommendedWorkout -> {
                    // Two plain entries sort by ascending time, with category codes breaking ties;
                    // times 300 and 120 give 180, so the second entry comes first.
                    val result = (left.time - right.time).toInt()
                    if (result == 0) {
                        CategoryHelper.compareCategoryCodes(left.categoryCode, right.categoryCode)
                    } else {
                        result
                    }
                }

                !left.isExternalWorkout && left.isRecommendedWorkout && !right.isRecommendedWorkout -> -1
                !left.isExternalWorkout && !left.isRecommendedWorkout && right.isRecommendedWorkout -> 1
                left.isExternalWorkout && right.isExternalWorkout ->
                    left.workoutName.compareTo(right.workoutName, ignoreCase = true)

                left.isExternalWorkout && !right.isExternalWorkout -> 1
                else -> -1
            }
        }
        8 -> {
            val left = first as OffsetRecord
            val right = second as OffsetRecord
            val leftOffset = left.offset
            // Offsets sort in descending order with the same null rule as the timestamp kinds: a
            // null left offset gives -1, and a null right offset gives 1.
            if (leftOffset != null) {
                right.offset?.compareTo(leftOffset) ?: 1
            } else {
                -1
            }
        }
        9 -> (first as LongKeyed).key.compareTo((second as LongKeyed).key)
        10 -> {
            val left = first as ScheduledWorkout
            val right = second as ScheduledWorkout
            val leftDate = left.delegate.state.sortKey
            val rightDate = right.delegate.state.sortKey
            // Entries that share a sort key fall back to sortIndex, so their order within one key
            // stays deterministic.
            if (leftDate == rightDate) {
                left.sortIndex().compareTo(right.sortIndex())
            } else {
                leftDate.compareTo(rightDate)
            }
        }
        11 -> {
            val left = (first as ValueHolder).value
            val right = (second as ValueHolder).value
            // Operands are swapped, so larger values sort first.
            right.compareTo(left)
        }
        12 -> {
            val left = first as LabelHolder
            val right = second as LabelHolder
            left.label.compareTo(right.label)
        }
        13 -> {
            val left = first as androidx.media3.common.b_2
            val right = second as androidx.media3.common.b_2
            // Subtracting left from right gives descending order of j.
            right.j - left.j
        }
        14 -> {
            // -1 sorts before every other value
            val left = first as Int
            val right = second as Int
            // For the values 3, -1 and 1 the result is -1, 1, 3; two values that are not the
            // sentinel compare by their difference.
            when {
                left != -1 && right == -1 -> 1
                left == -1 && right != -1 -> -1
                else -> left - right
            }
        }
        15 -> {
            // Each argument must be a non-empty list whose first element is an IndexedEntry; only
            // that first element decides the order.
            val firstRange = (first as List<*>)[0] as IndexedEntry
            val secondRange = (second as List<*>)[0] as IndexedEntry
            firstRange.index.compareTo(secondRange.index)
        }
        16 -> {
            val firstList = first as List<Any>
            val secondList = second as List<Any>
            // Collections.max throws NoSuchElementException on an empty list, so both lists need
            // at least one entry. Kind 19 picks each list's greatest key, and kind 20 picks its
            // greatest entry under the flag-dependent direction.
            val firstMaxDate = Collections.max(firstList, MultiTypeComparator(19)) as ProgramSortKey
            val secondMaxDate = Collections.max(secondList, MultiTypeComparator(19)) as ProgramSortKey
            val firstMaxSortFlag = Collections.max(firstList, MultiTypeComparator(20)) as ProgramSortKey
            val secondMaxSortFlag = Collections.max(secondList, MultiTypeComparator(20)) as ProgramSortKey
            // The chain starts from the comparison of the two maximal keys, then adds list size
            // and the kind-20 maxima as further steps.
            ComparatorChain.fromResult(ProgramSortKey.compareKeys(firstMaxDate, secondMaxDate))
                .compareInts(firstList.size, secondList.size)
                .compareWith(firstMaxSortFlag, secondMaxSortFlag, MultiTypeComparator(20))
                .result()
        }
        17 -> {
            // Each list is represented by its largest item under RankedItem's natural order, and
            // an empty list makes Collections.max throw.
            val firstMax = Collections.max(first as List<RankedItem<Any>>)
            val secondMax = Collections.max(second as List<RankedItem<Any>>)
            firstMax.compareRank(secondMax)
        }
        18 -> {
            // Only the first element of each list is compared, so both lists must be non-empty.
            val firstEntry = (first as List<Any>)[0] as SortableEntry
            val secondEntry = (second as List<Any>)[0] as SortableEntry
            firstEntry.compareEntry(secondEntry)
        }
        19 -> ProgramSortKey.compareKeys(first as ProgramSortKey, second as ProgramSortKey)
        20 -> {
            val leftRange = first as ProgramSortKey
            val rightRange = second as ProgramSortKey
            val leftStart = leftRange.secondaryKey
            // The direction comes only from the left key's flags: it is the default order when
            // that key is both preferred and supported, and reversed otherwise. primaryKey is
            // compared first, then secondaryKey.
            val sortOrder: SortOrder =
                if (leftRange.isPreferred && leftRange.isSupported) SortDirection.defaultOrder
                else SortDirection.defaultOrder.reverse()
            val rightStart = rightRange.secondaryKey
            ComparisonResult.start
                .compareWith(leftRange.primaryKey, rightRange.primaryKey, sortOrder)
                .compareWith(leftStart, rightStart, sortOrder)
                .result()
        }
        21 -> {
            val a = first as com.braze.triggers.actions.a_2
            val b = second as com.braze.triggers.actions.a_2
            // Ordering is delegated entirely to the helper.
            com.braze.triggers.utils.b_2.a(a, b)
        }
        22 -> {
            val a = first as PriorityEntry
            val b = second as PriorityEntry
            // Rank decides first and priority breaks ties; kind 23 below uses the opposite
            // precedence.
            val rankComparison = a.rank.compareAgainst(b.rank)
            if (rankComparison == 0) a.priority.compareTo(b.priority) else rankComparison
        }
        23 -> {
            val a = first as PriorityEntry
            val b = second as PriorityEntry
            val priorityComparison = a.priority.compareTo(b.priority)
            if (priorityComparison == 0) a.rank.compareAgainst(b.rank) else priorityComparison
        }
        // Swapped operands give descending Long order, while kind 25 sorts Int values ascending.
        24 -> (second as Long).compareTo(first as Long)
        25 -> (first as Int).compareTo(second as Int)
        26 -> {
            val first = first as TimestampedEntry
            val second = second as TimestampedEntry
            // Entries sort by ascending time value, and equal times fall back to comparing names.
            val timeComparison = first.time.value.compareTo(second.time.value)
            if (timeComparison == 0) first.name.compareTo(second.name) else timeComparison
        }
        27 -> {
            val firstEntry = first as NumberedEntry
            val secondEntry = second as NumberedEntry
            // Entries sort by ascending number.
            firstEntry.number.compareTo(secondEntry.number)
        }
        28 -> {
            val leftEntry = first as ScoredItem<Any>
            val rightEntry = second as ScoredItem<Any>
            // Items sort by ascending position, computed as the difference of the two positions.
            leftEntry.position - rightEntry.position
        }
        else -> {
            // Every kind not matched above, including negative kinds, orders ScoredItems by
            // ascending score.
            val leftEntry = first as ScoredItem<Any>
            val rightEntry = second as ScoredItem<Any>
            leftEntry.score.compareTo(rightEntry.score)
        }
    }
}
