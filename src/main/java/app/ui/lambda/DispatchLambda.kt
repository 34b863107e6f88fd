/*
 * Runs one of fourteen behaviours chosen by the integer kind fixed at construction, applying the
 * two captured values first and second to the two call arguments. Most branches cast the captured
 * values and forward them, together with the composer passed as p1, to a composable function,
 * sometimes behind a guard built from the low bits of p2. Kind 10 is the large case: it measures
 * items along one main axis from a saved scroll position, fills the available space, adds pinned
 * and sticky-header items, positions everything, and hands the result back to the state object.
 * Casts are unchecked per branch, so arguments of the wrong type for the chosen kind throw
 * ClassCastException.
 */
package app.ui.lambda

import androidx.compose.ui.tooling.PreviewActivity
import androidx.lifecycle.i1_2

import b0.o_2

import app.functions.y0_2

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.dashboard.search.WorkoutFilterSubTagItem
import com.evvenix.sweatwithkayla.dashboard.search.WorkoutSearchResults
import com.evvenix.sweatwithkayla.dashboard.series.ui.CollectionWorkoutSeriesHeader
import com.evvenix.sweatwithkayla.dashboard.series.ui.CollectionWorkoutSeriesItem
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilterTag
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeFilterTagItem
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchResults
import com.evvenix.sweatwithkayla.utils.extensions.NotificationActionCallback

import d3.l_2

import flow.b3_2
import flow.i0_2
import flow.y_2

import f2.z0_2

import h1.m

import i0.j_2
import i0.m0_2
import i0.s_2
import i0.t_2
import i0.x_2
import i0.z_2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.h0_2

import q0.x0_2

import t0.d2
import t0.g1_2
import t0.i_2
import t0.n
import t0.p1_2
import t0.q_2
import t0.s1_2
import t0.x1_2
import t0.z1_2

/**
 * Two-argument callback whose behaviour is chosen by [kind].
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor so that kind comes first; the extra
     * value is not kept in any field.
     */
    constructor(first: Any?, second: Any?, extra: Int, kind: Int) : this(kind, first, second)

    /**
     * Every branch returns Unit except kind 10, which returns the measure result it also passes to
     * state.a; p1 and p2 mean different things per kind, so callers must match the argument types
     * to the kind they built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 fills an array one element per call: the shared counter in second decides the
            // slot, so repeated calls write consecutive positions, and a call after the array is
            // full throws ArrayIndexOutOfBoundsException; p1 is ignored.
            val contexts = first as Array<CoroutineContext?>
            val index = second as h0_2

            // Post-increment writes at the current counter value, then advances it: with a = 0 the
            // element goes to slot 0 and a becomes 1.
            contexts[index.a++] = p2 as CoroutineContext.Element
            Unit
        }

        1 -> {
            // Kind 1 forwards the captured modifier and content plus the composer to o_2.a with
            // i_2.w(1) as the last argument; p2 is ignored.
            val modifier = first as m
            val content = second as Function1<*, *>
            val content1 = p1 as q_2

            o_2.a(modifier, content, content1, i_2.w(1))
            Unit
        }

        2 -> {
            val firstText = first as String
            val secondText = second as String
            val composer = p1 as q_2
            val int = p2 as Int
            PreviewActivity.b

            // The guard uses only the two low bits of p2: with p2 = 2 it calls O(0, false), with
            // p2 = 3 it calls O(1, true); when O returns false nothing is rendered and R is called
            // instead.
            if (composer.O(int and 1, (int and 3) != 2)) {
                vf.b_2.l(firstText, secondText, composer)
            } else {
                composer.R()
            }
            Unit
        }

        3 -> {
            // Kind 3 passes i_2.w(9) as the last argument, where the neighbouring forwarding
            // branches pass i_2.w(1).
            val pagingState = first as ea.a_2
            val onAddToRoutineButtonClicked = second as Function2<*, *, *>
            val composer = p1 as q_2
            WorkoutSearchResults(
                pagingState,
                onAddToRoutineButtonClicked,
                composer,
                i_2.w(9)
            )
            Unit
        }

        4 -> {
            // Kinds 4 to 7 follow the same pattern as kind 1: two captured values plus the
            // composer go straight to the named composable, and p2 is ignored.
            val selectedSubTag = first as SWTWorkoutFilterSubTag
            val tagClicked = second as Function1<*, *>
            val composer = p1 as q_2
            WorkoutFilterSubTagItem(selectedSubTag, tagClicked, composer, i_2.w(1))
            Unit
        }

        5 -> {
            val modifier = first as m
            val header = second as CollectionWorkoutSeriesItem.HeaderItem
            val composer = p1 as q_2

            CollectionWorkoutSeriesHeader(modifier, header, composer, i_2.w(1))
            Unit
        }

        6 -> {
            val items = first as List<*>
            val onAddToRoutineButtonClicked = second as Function2<*, *, *>
            val composer = p1 as q_2
            RecipeSearchResults(items, onAddToRoutineButtonClicked, composer, i_2.w(1))
            Unit
        }

        7 -> {
            val selectedTag = first as RecipeFilterTag
            val onTagSelected = second as Function1<*, *>
            val composer = p1 as q_2

            RecipeFilterTagItem(selectedTag, onTagSelected, composer, i_2.w(1))
            Unit
        }

        8 -> {
            // Kind 8 stores a hint into one of two holders passed as p1 and p2; the captured side
            // selects which one.
            val hintSide = first as i0_2
            val hint = second as b3_2?
            val prepend = p1 as y_2
            val append = p2 as y_2
            // Only PREPEND routes to the p1 holder; every other side value goes to p2. A null hint
            // is still stored, clearing field a, but the l call is skipped for it.
            if (hintSide == i0_2.PREPEND) {
                prepend.a = hint
                hint?.let(prepend.b::l)
            } else {
                append.a = hint
                hint?.let(append.b::l)
            }
            Unit
        }

        9 -> {
            // Kind 9 renders one item identified by the key stored in state.a, keeping the item's
            // last known position cached in state.c so the lookup by key is done only when the
            // cache no longer matches.
            val anchor = first as t_2
            val state = second as s_2
            val itemId = state.a
            val applier = p1 as q_2
            val token = p2 as Int

            if (applier.O(token and 1, (token and 3) != 2)) {
                // anchor.b is invoked on every call, so the index checks below always run against
                // the current provider rather than one captured earlier.
                val animationSpec = anchor.b.invoke() as h0.k_2

                var index = state.c

                // The cached index is stale when it is out of range or points at another key
                if (index >= animationSpec.c() || animationSpec.d(index) != itemId) {
                    // A miss returns -1 and leaves state.c untouched, so the old cached index
                    // survives; only a successful lookup rewrites the cache.
                    index = animationSpec.d.a(itemId)
                    if (index != -1) state.c = index
                }

                if (index != -1) {
                    // Both branches call W with their own constant and then p(false), so the calls
                    // on applier stay paired the same way whether or not the item is found.
                    applier.W(-1664741271)
                    j_2.d(animationSpec, anchor.a, index, itemId, applier, 0)
                    applier.p(false)
                } else {
                    applier.W(-1668376610)
                    applier.p(false)
                }

                // A new remembered function is built only when h(state) reports a change or L
                // returns the n.a sentinel; otherwise the stored one is reused, and a newly built
                // one is saved with h0 for later calls.
                val r1 = applier.h(state)

                var rememberedValue = applier.L()

                if (r1 || rememberedValue == n.a) {
                    rememberedValue = h0.s_2(state, 1)
                    applier.h0(rememberedValue)
                }

                i_2.d(itemId, rememberedValue as Function1<*, *>, applier)
            } else {
                applier.R()
            }
            Unit
        }

        10 -> {
            // Computed once with constant arguments; in both the empty and the non-empty path it
            // decides whether the layout size is clamped a second time after the animator runs.
            val isDefaultSize = d3.k_2.a(0L, 0L)

            val _state = first as t_2
            val itemProviderLambda = second as h0.o_2
            val layoutScope = p1 as z0_2
            val lookaheadCapableConstraints = p2 as d3.a_2
            // Kind 10 measures and positions items. measurement wraps the captured state and the
            // layout scope and is passed to every item measure and arrangement call below.
            val measurement = x_2(_state, layoutScope)
            val constraints = lookaheadCapableConstraints.a
            val horizontal = itemProviderLambda.f
            val vertical = itemProviderLambda.e
            val contentOffset = itemProviderLambda.c
            val isVertical = itemProviderLambda.b
            val state = itemProviderLambda.a
            state.s.value
            // Lookahead counts as active when either the state flag is set or the scope itself
            // reports I(); this later selects where the pending scroll amount is read from.
            val lookaheadActive = state.b || layoutScope.I()
            o_2.d(constraints, if (isVertical) y0_2.Vertical else y0_2.Horizontal)

            val startPadding: Int

            // Vertical lists always take contentOffset.b as the start padding. Horizontal ones
            // take b in Ltr and a otherwise, so start and end swap in right-to-left layouts;
            // endPadding mirrors this choice.
            if (isVertical) {
                startPadding = layoutScope.X(contentOffset.b(layoutScope.layoutDirection))
            } else {
                val layoutDirection = layoutScope.layoutDirection

                startPadding = layoutScope.X(
                    if (layoutDirection == l_2.Ltr) contentOffset.b(layoutDirection) else contentOffset.a(
                        layoutDirection
                    )
                )
            }

            val endPadding = if (isVertical) {
                layoutScope.X(contentOffset.a(layoutScope.layoutDirection))
            } else {
                val layoutDirection1 = layoutScope.layoutDirection

                layoutScope.X(if (layoutDirection1 == l_2.Ltr) contentOffset.a(layoutDirection1) else contentOffset.b(layoutDirection1))
            }

            // topPadding comes from d() and the bottom part from c(); verticalPadding is their
            // sum, for example 8 + 16 = 24.
            val topPadding = layoutScope.X(contentOffset.d())
            val verticalPadding = layoutScope.X(contentOffset.c()) + topPadding
            val horizontalPadding = startPadding + endPadding
            // Only main-axis padding matters from here on: for a vertical list with top 8 and
            // bottom 16, the total is 24, the before padding is 8 and the after padding is 24 - 8
            // = 16.
            val totalMainAxisPadding = if (isVertical) verticalPadding else horizontalPadding
            val beforeContentPadding = if (isVertical) topPadding else startPadding
            val afterContentPadding = totalMainAxisPadding - beforeContentPadding
            // Negative arguments shrink the constraints by the padding on both axes, so children
            // are measured inside the padded area.
            val innerConstraints = d3.b_2.h(-horizontalPadding, constraints, -verticalPadding)
            val itemProvider = itemProviderLambda.d.invoke() as h0.k_2
            val layout = itemProvider.c
            val height = d3.a_2.h(innerConstraints)
            val width = d3.a_2.g(innerConstraints)
            // Both dimensions of the inner constraints are recorded on the provider's layout
            // before any item is measured.
            layout.a.j(height)
            layout.b.j(width)

            val spacing: Float
            if (isVertical) {
                // A missing arrangement for the active orientation reports through e0.a_2.b and
                // then always throws, so no spacing value is ever taken from the wrong axis.
                if (vertical == null) {
                    e0.a_2.b("null verticalArrangement when isVertical == true")
                    throw xr.i_2(0)
                }
                spacing = vertical.a()
            } else {
                if (horizontal == null) {
                    e0.a_2.b("null horizontalAlignment when isVertical == false")
                    throw xr.i_2(0)
                }
                spacing = horizontal.a()
            }

            val spaceBetweenProp = layoutScope.X(spacing)
            val count = itemProvider.c()
            // Main-axis space left for items after padding; it is compared against the running
            // offset below to decide when the space is filled.
            val mainAxisAvailableSize =
                if (isVertical) d3.a_2.g(constraints) - verticalPadding else d3.a_2.h(constraints) - horizontalPadding

            // The packed value puts startPadding in the high 32 bits and topPadding in the low 32
            // bits: start 4 and top 8 give 0x0000000400000008.
            val measuredItemProvider = v9.b_2(
                innerConstraints,
                itemProviderLambda.b,
                itemProvider,
                measurement,
                count,
                spaceBetweenProp,
                itemProviderLambda.i,
                itemProviderLambda.j,
                beforeContentPadding,
                afterContentPadding,
                (startPadding.toLong() shl 32) or (topPadding.toLong() and 0xffffffffL),
                itemProviderLambda.a
            )
            val childConstraints = measuredItemProvider.l
            val itemProviderForAnimator = measuredItemProvider.c as h0.k_2

            // Read the scroll position without recording state reads
            val currentSnapshot = f1.s_2.e()
            // The current snapshot's read observer is saved and a replacement snapshot entered, so
            // the scroll position reads below are not recorded; the finally block restores all
            // three even when a read throws.
            val readObserver = currentSnapshot?.e()
            val previousSnapshot = f1.s_2.h(currentSnapshot)
            var firstIndex: Int
            var scrollOffset: Int
            try {
                val scrollPosition = state.e
                val oldIndex = scrollPosition.o()
                // The saved first index is remapped through j_2.f using the saved key, so the list
                // keeps its position on the same item when items move.
                firstIndex = j_2.f(oldIndex, itemProvider, scrollPosition.d)
                if (oldIndex != firstIndex) {
                    (scrollPosition.b as z1_2).j(firstIndex)
                    val nearestRange = scrollPosition.e as i0.y_2
                    // The nearby range is recomputed only when the index changes from the one last
                    // stored. For oldIndex 75, rangeStart is 75 / 30 * 30 = 60, and the values
                    // passed on are max(60 - 100, 0) = 0 and 60 + 130 = 190.
                    if (oldIndex != nearestRange.b) {
                        nearestRange.b = oldIndex
                        // The range around the first index moves in steps of 30 items
                        val rangeStart = oldIndex / 30 * 30
                        val range = qs.k_2.h(Math.max(rangeStart - 100, 0), rangeStart + 130)
                        (nearestRange.a as d2).value = range
                    }
                }
                scrollOffset = scrollPosition.p()
            } finally {
                f1.s_2.k(currentSnapshot, previousSnapshot, readObserver)
            }

            val pinnedItems = state.r
            val beyondBoundsInfo = state.o
            val beyondBoundsItems = beyondBoundsInfo.b as v0.e_2
            val pinnedIndices: List<Int>
            // With no beyond-bounds entries and no pinned items the extra index list is empty and
            // both scans are skipped.
            if (beyondBoundsItems.c == 0 && pinnedItems.a.isEmpty()) {
                pinnedIndices = emptyList()
            } else {
                val indices = ArrayList<Int>()
                val beyondBoundsRange: IntRange
                // The beyond-bounds range spans the smallest start and the largest end over all
                // entries, with the end clamped to the last item: entries (3, 5) and (1, 4) give
                // 1..5, and with only 4 items the range becomes 1..3.
                if ((beyondBoundsInfo.b as v0.e_2).c != 0) {
                    val startCount = beyondBoundsItems.c
                    if (startCount == 0) {
                        // Cannot be reached here because the enclosing check already required a
                        // non-zero count.
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val startContent = beyondBoundsItems.a
                    var minIndex = (startContent[0] as i0.h_2).a
                    for (position in 0 until startCount) {
                        val start = (startContent[position] as i0.h_2).a
                        if (start < minIndex) {
                            minIndex = start
                        }
                    }
                    if (minIndex < 0) {
                        // A negative minimum is only reported; the value is still used as the
                        // range start.
                        e0.a_2.a("negative minIndex")
                    }
                    val endCount = beyondBoundsItems.c
                    if (endCount == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val endContent = beyondBoundsItems.a
                    var maxIndex = (endContent[0] as i0.h_2).b
                    for (position in 0 until endCount) {
                        val end = (endContent[position] as i0.h_2).b
                        if (end > maxIndex) {
                            maxIndex = end
                        }
                    }
                    val lastIndex = Math.min(maxIndex, itemProvider.c() - 1)
                    beyondBoundsRange = IntRange(minIndex, lastIndex)
                } else {
                    beyondBoundsRange = IntRange.EMPTY
                }
                val pinnedCount = pinnedItems.a.size
                for (position in 0 until pinnedCount) {
                    val pinnedItem = pinnedItems.get(position) as z_2
                    val key = pinnedItem.a
                    // Each pinned item's index is recomputed from its key; it is kept only if it
                    // falls outside the beyond-bounds range and inside 0 until count, so no index
                    // is added twice.
                    val pinnedIndex = j_2.f(pinnedItem.c, itemProvider, key)
                    val rangeFirst = beyondBoundsRange.first
                    if ((pinnedIndex > beyondBoundsRange.last || rangeFirst > pinnedIndex) && pinnedIndex >= 0 && pinnedIndex < itemProvider.c()) {
                        indices.add(pinnedIndex)
                    }
                }
                // Range indices are appended after the pinned ones, so the list is not in
                // ascending order; the two loops below filter it by position relative to the
                // visible items instead.
                for (rangeIndex in beyondBoundsRange.first..beyondBoundsRange.last) {
                    indices.add(rangeIndex)
                }
                pinnedIndices = indices
            }

            // During a non-lookahead pass while lookahead is active, the pending scroll is read
            // from the value held through state.w; otherwise from state.h.
            val scrollToBeConsumed = if (!layoutScope.I() && lookaheadActive) {
                (((state.w.c as z.h_2).b as d2).value as Number).toFloat()
            } else {
                state.h
            }
            val itemAnimator = state.n
            val isLookingAhead = layoutScope.I()
            val coroutineScope = itemProviderLambda.g
            val placementValue = state.v
            val stickyHeaders = itemProviderLambda.h
            // These checks only report; measuring continues with the same values.
            if (beforeContentPadding < 0) {
                e0.a_2.a("invalid beforeContentPadding")
            }
            if (afterContentPadding < 0) {
                e0.a_2.a("invalid afterContentPadding")
            }

            val measureResult: h0.p_2
            // With no items, an empty list goes to the animator and the layout takes its size from
            // the inner constraints only.
            if (count <= 0) {
                var layoutWidth = d3.a_2.j(innerConstraints)
                var layoutHeight = d3.a_2.i(innerConstraints)
                itemAnimator.b(
                    layoutWidth,
                    layoutHeight,
                    ArrayList<h0.q_2>(),
                    itemProviderForAnimator.d,
                    measuredItemProvider,
                    isLookingAhead,
                    lookaheadActive,
                    0,
                    0
                )
                if (!isLookingAhead) {
                    itemAnimator.a()
                    // Outside lookahead, when isDefaultSize is false, the size is recomputed from
                    // zero through the inner constraints.
                    if (!isDefaultSize) {
                        layoutWidth = d3.b_2.f(0, innerConstraints)
                        layoutHeight = d3.b_2.e(0, innerConstraints)
                    }
                }
                val placement = NotificationActionCallback(28)
                // Padding is added back and the total is passed through the outer constraints, so
                // the reported size covers the padded area.
                val layoutResult = layoutScope.p(
                    d3.b_2.f(layoutWidth + horizontalPadding, constraints),
                    d3.b_2.e(layoutHeight + verticalPadding, constraints),
                    emptyMap(),
                    placement
                )
                // The empty result has no first item, zero offsets and zero count, and reports
                // that it cannot scroll forward.
                measureResult = h0.p_2(
                    null,
                    0,
                    false,
                    0.0f,
                    layoutResult,
                    0.0f,
                    false,
                    coroutineScope,
                    measurement,
                    measuredItemProvider.l,
                    emptyList(),
                    -beforeContentPadding,
                    mainAxisAvailableSize + afterContentPadding,
                    0,
                    if (isVertical) y0_2.Vertical else y0_2.Horizontal,
                    afterContentPadding,
                    spaceBetweenProp
                )
            } else {
                // A saved index past the end snaps to the last item with offset 0: with 5 items
                // and firstIndex 7 this gives 4 and 0.
                if (firstIndex >= count) {
                    firstIndex = count - 1
                    scrollOffset = 0
                }
                // A positive scroll delta reduces the first item's offset. At index 0 the offset
                // cannot go below zero: offset 10 with delta 25 gives -15, so delta becomes 25 -
                // 15 = 10 and offset becomes 0.
                var scrollDelta = Math.round(scrollToBeConsumed)
                var currentFirstItemScrollOffset = scrollOffset - scrollDelta
                if (firstIndex == 0 && currentFirstItemScrollOffset < 0) {
                    scrollDelta += currentFirstItemScrollOffset
                    currentFirstItemScrollOffset = 0
                }
                val visibleItems = ArrayDeque<h0.q_2>()
                val beforeOffset = -beforeContentPadding
                // Negative spacing widens the area before the start: before padding 8 with spacing
                // -2 gives minOffset -10.
                val minOffset = beforeOffset + (if (spaceBetweenProp < 0) spaceBetweenProp else 0)
                var offset = currentFirstItemScrollOffset + minOffset
                var maxCrossAxis = 0

                // Measure items before the first one while the start is not filled
                while (offset < 0 && firstIndex > 0) {
                    // Each earlier item is measured and put in front, and its size n is added,
                    // until the start is covered or index 0 is reached.
                    firstIndex--
                    val item = measuredItemProvider.b(firstIndex, childConstraints)
                    visibleItems.add(0, item)
                    maxCrossAxis = Math.max(maxCrossAxis, item.o)
                    offset += item.n
                }
                // If index 0 was reached and the start is still not covered, the scroll delta is
                // cut by the shortfall so the list cannot scroll past its first item.
                if (offset < minOffset) {
                    scrollDelta -= minOffset - offset
                    offset = minOffset
                }
                currentFirstItemScrollOffset = offset - minOffset
                val maxOffset = mainAxisAvailableSize + afterContentPadding
                // A negative end limit is treated as 0, so the fill loops still measure at least
                // one item.
                val maxMainAxis = if (maxOffset < 0) 0 else maxOffset
                var currentMainAxisOffset = -currentFirstItemScrollOffset
                var index = firstIndex
                var position = 0
                var itemsDropped = false

                // Drop already measured items that end up past the end
                while (position < visibleItems.size) {
                    // Items starting at or past the end limit are removed without advancing
                    // position; index counts only the items that remain.
                    if (currentMainAxisOffset >= maxMainAxis) {
                        visibleItems.removeAt(position)
                        itemsDropped = true
                        continue
                    }
                    index++
                    currentMainAxisOffset += visibleItems[position].n
                    position++
                }

                // Measure further items until the available space is filled
                while (index < count && (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty())) {
                    val item = measuredItemProvider.b(index, childConstraints)
                    val itemSize = item.n
                    currentMainAxisOffset += itemSize
                    // An item that ends at or before minOffset has been scrolled past: it is
                    // dropped, the first index moves past it, and its size leaves the first-item
                    // offset. The last item is always kept.
                    if (currentMainAxisOffset <= minOffset && index != count - 1) {
                        firstIndex = index + 1
                        currentFirstItemScrollOffset -= itemSize
                        itemsDropped = true
                    } else {
                        maxCrossAxis = Math.max(maxCrossAxis, item.o)
                        visibleItems.addLast(item)
                    }
                    index++
                }

                var consumedDelta: Int
                if (currentMainAxisOffset < mainAxisAvailableSize) {
                    // Not enough items to fill the space: scroll back towards the start
                    val toScrollBack = mainAxisAvailableSize - currentMainAxisOffset
                    currentMainAxisOffset += toScrollBack
                    currentFirstItemScrollOffset -= toScrollBack
                    // Earlier items are measured back in while the first-item offset is still
                    // smaller than the before padding.
                    while (currentFirstItemScrollOffset < beforeContentPadding && firstIndex > 0) {
                        firstIndex--
                        val item = measuredItemProvider.b(firstIndex, childConstraints)
                        visibleItems.add(0, item)
                        maxCrossAxis = Math.max(maxCrossAxis, item.o)
                        currentFirstItemScrollOffset += item.n
                    }
                    consumedDelta = scrollDelta + toScrollBack
                    // If even index 0 cannot cover the gap, the offset is clamped to 0 and the
                    // surplus is taken out of both the consumed delta and the end offset.
                    if (currentFirstItemScrollOffset < 0) {
                        consumedDelta += currentFirstItemScrollOffset
                        currentMainAxisOffset += currentFirstItemScrollOffset
                        currentFirstItemScrollOffset = 0
                    }
                } else {
                    consumedDelta = scrollDelta
                }

                val consumedScroll: Float
                // The rounded consumed delta is used only when it has the same sign as the request
                // and is no larger: a request of 30.4 rounds to 30, a consumed delta of 20 gives
                // 20.0 and leaves 10.4 unconsumed; otherwise the whole request counts as consumed.
                if (Integer.signum(Math.round(scrollToBeConsumed)) == Integer.signum(consumedDelta)
                    && Math.abs(Math.round(scrollToBeConsumed)) >= Math.abs(consumedDelta)
                ) {
                    consumedScroll = consumedDelta.toFloat()
                } else {
                    consumedScroll = scrollToBeConsumed
                }
                val unconsumedScroll = scrollToBeConsumed - consumedScroll
                // A correction is reported only in lookahead, when more was consumed than
                // requested and nothing positive remains unconsumed.
                val scrollCorrection =
                    if (isLookingAhead && consumedDelta > scrollDelta && unconsumedScroll <= 0.0f) consumedDelta - scrollDelta + unconsumedScroll else 0.0f
                if (currentFirstItemScrollOffset < 0) {
                    e0.a_2.a("negative currentFirstItemScrollOffset")
                }
                // Captured before the loop below, so placement still starts from the original
                // first visible item even when firstItem advances.
                var visibleItemsScrollOffset = -currentFirstItemScrollOffset
                var firstItem = visibleItems.first()
                // With content padding or negative spacing, firstItem advances past items that lie
                // fully inside the offset. Sizes 30 and 40 with offset 50 skip the first item (30
                // is not above 50), leaving offset 20; 40 is above 20, so the second item becomes
                // firstItem.
                if (beforeContentPadding > 0 || spaceBetweenProp < 0) {
                    val visibleCount = visibleItems.size
                    var visiblePosition = 0
                    while (visiblePosition < visibleCount) {
                        val itemSize = visibleItems[visiblePosition].n
                        if (currentFirstItemScrollOffset == 0 || itemSize > currentFirstItemScrollOffset || visiblePosition == visibleItems.lastIndex) {
                            break
                        }
                        currentFirstItemScrollOffset -= itemSize
                        visiblePosition++
                        firstItem = visibleItems[visiblePosition]
                    }
                }

                val beyondBoundsStart = Math.max(0, firstIndex)
                var previousIndex = firstIndex - 1
                var itemsBefore: MutableList<h0.q_2>? = null
                if (beyondBoundsStart <= previousIndex) {
                    while (true) {
                        if (itemsBefore == null) {
                            itemsBefore = ArrayList()
                        }
                        itemsBefore.add(measuredItemProvider.b(previousIndex, childConstraints))
                        if (previousIndex == beyondBoundsStart) {
                            break
                        }
                        previousIndex--
                    }
                }
                // Pinned indices before the visible range are measured in reverse list order;
                // placement later puts each one further before the previous one.
                for (pinnedPosition in pinnedIndices.size - 1 downTo 0) {
                    val pinnedIndex = pinnedIndices[pinnedPosition]
                    if (pinnedIndex < beyondBoundsStart) {
                        if (itemsBefore == null) {
                            itemsBefore = ArrayList()
                        }
                        itemsBefore.add(measuredItemProvider.b(pinnedIndex, childConstraints))
                    }
                }
                val extraItemsBefore: List<h0.q_2> = itemsBefore ?: emptyList()
                for (item in extraItemsBefore) {
                    maxCrossAxis = Math.max(maxCrossAxis, item.o)
                }

                var lastIndexInRange = Math.min(visibleItems.last().a, count - 1)
                var nextIndex = visibleItems.last().a + 1
                var itemsAfter: MutableList<h0.q_2>? = null
                if (nextIndex <= lastIndexInRange) {
                    while (true) {
                        if (itemsAfter == null) {
                            itemsAfter = ArrayList()
                        }
                        itemsAfter.add(measuredItemProvider.b(nextIndex, childConstraints))
                        if (nextIndex == lastIndexInRange) {
                            break
                        }
                        nextIndex++
                    }
                }
                if (itemsAfter != null && itemsAfter.last().a > lastIndexInRange) {
                    lastIndexInRange = itemsAfter.last().a
                }
                // Pinned indices after the last visible index are measured in list order and
                // placed after the visible items.
                for (pinnedPosition in 0 until pinnedIndices.size) {
                    val pinnedIndex = pinnedIndices[pinnedPosition]
                    if (pinnedIndex > lastIndexInRange) {
                        if (itemsAfter == null) {
                            itemsAfter = ArrayList()
                        }
                        itemsAfter.add(measuredItemProvider.b(pinnedIndex, childConstraints))
                    }
                }
                val extraItemsAfter: List<h0.q_2> = itemsAfter ?: emptyList()
                for (item in extraItemsAfter) {
                    maxCrossAxis = Math.max(maxCrossAxis, item.o)
                }

                // True when firstItem is still the first visible item and no extra items were
                // added; it decides which list supplies the reported first and last indices.
                val noExtraItems = firstItem == visibleItems.first() && extraItemsBefore.isEmpty() && extraItemsAfter.isEmpty()
                var layoutWidth = d3.b_2.f(if (isVertical) maxCrossAxis else currentMainAxisOffset, innerConstraints)
                var layoutHeight = d3.b_2.e(if (isVertical) currentMainAxisOffset else maxCrossAxis, innerConstraints)
                val mainAxisLayoutSize = if (isVertical) layoutHeight else layoutWidth
                // Spare space means the items end before both the layout size and the available
                // size on the main axis; then the arrangement positions them instead of the scroll
                // offset.
                val hasSpareSpace = currentMainAxisOffset < Math.min(mainAxisLayoutSize, mainAxisAvailableSize)
                if (hasSpareSpace && visibleItemsScrollOffset != 0) {
                    e0.a_2.c("non-zero itemsScrollOffset")
                }
                val positionedItems =
                    ArrayList<h0.q_2>(extraItemsAfter.size + (extraItemsBefore.size + visibleItems.size))
                if (hasSpareSpace) {
                    // Items do not fill the space: let the arrangement place them
                    if (extraItemsBefore.isNotEmpty() || extraItemsAfter.isNotEmpty()) {
                        e0.a_2.a("no extra items")
                    }
                    val itemCount = visibleItems.size
                    // Sizes come from field m here, while every other step of this pass advances
                    // by n.
                    val sizes = IntArray(itemCount)
                    for (sizePosition in 0 until itemCount) {
                        sizes[sizePosition] = visibleItems[sizePosition].m
                    }
                    val offsets = IntArray(itemCount)
                    if (isVertical) {
                        if (vertical == null) {
                            e0.a_2.b("null verticalArrangement when isVertical == true")
                            throw xr.i_2(0)
                        }
                        vertical.c(mainAxisLayoutSize, measurement, sizes, offsets)
                    } else {
                        if (horizontal == null) {
                            e0.a_2.b("null horizontalArrangement when isVertical == false")
                            throw xr.i_2(0)
                        }
                        // The horizontal arrangement always receives Ltr here, whatever the
                        // scope's own layout direction is.
                        horizontal.b(measurement, mainAxisLayoutSize, sizes, l_2.Ltr, offsets)
                    }
                    for (offsetPosition in offsets.indices) {
                        val item = visibleItems[offsetPosition]
                        item.c(offsets[offsetPosition], layoutWidth, layoutHeight)
                        positionedItems.add(item)
                    }
                } else {
                    // Without spare space, items are placed back to back from the scroll offset:
                    // extra items before go backwards from it, visible and trailing items
                    // forwards, each advancing by its n.
                    var offsetBefore = visibleItemsScrollOffset
                    for (item in extraItemsBefore) {
                        offsetBefore -= item.n
                        item.c(offsetBefore, layoutWidth, layoutHeight)
                        positionedItems.add(item)
                    }
                    for (item in visibleItems) {
                        item.c(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                        positionedItems.add(item)
                        visibleItemsScrollOffset += item.n
                    }
                    for (item in extraItemsAfter) {
                        item.c(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                        positionedItems.add(item)
                        visibleItemsScrollOffset += item.n
                    }
                }

                itemAnimator.b(
                    layoutWidth,
                    layoutHeight,
                    positionedItems,
                    itemProviderForAnimator.d,
                    measuredItemProvider,
                    isLookingAhead,
                    lookaheadActive,
                    currentFirstItemScrollOffset,
                    currentMainAxisOffset
                )
                // Outside lookahead the size is clamped once more; if the main-axis size changes,
                // every positioned item's q field is updated to the new value.
                if (!isLookingAhead) {
                    itemAnimator.a()
                    if (!isDefaultSize) {
                        val mainAxisSizeBefore = if (isVertical) layoutHeight else layoutWidth
                        layoutWidth = d3.b_2.f(Math.max(layoutWidth, 0), innerConstraints)
                        layoutHeight = d3.b_2.e(Math.max(layoutHeight, 0), innerConstraints)
                        val mainAxisSizeAfter = if (isVertical) layoutHeight else layoutWidth
                        if (mainAxisSizeAfter != mainAxisSizeBefore) {
                            for (item in positionedItems) {
                                item.q = mainAxisSizeAfter
                            }
                        }
                    }
                }

                // An empty visible list yields index 0 for both ends.
                val firstVisibleIndex = visibleItems.firstOrNull()?.a ?: 0
                val lastVisibleIndex = visibleItems.lastOrNull()?.a ?: 0
                val headerIndexes = w.i_2.a
                val stickingItems: List<h0.q_2>
                // Sticky headers are handled only when stickyHeaders is set, something is
                // positioned, and the header index list has at least one entry.
                if (stickyHeaders != null && positionedItems.isNotEmpty() && headerIndexes.b != 0) {
                    val headerCount = headerIndexes.b
                    val headersToPin: w.t_2
                    if (lastVisibleIndex - firstVisibleIndex >= 0 && headerCount != 0) {
                        // Find the last header at or before the first visible item
                        val range = qs.k_2.h(0, headerCount)
                        var rangeIndex = range.first
                        val rangeLast = range.last
                        var candidate = -1
                        if (rangeIndex <= rangeLast) {
                            // Walks the header indices in stored order and keeps the last one not
                            // after the first visible item: headers 0, 10 and 20 with first
                            // visible item 15 give 10.
                            while (headerIndexes.c(rangeIndex) <= firstVisibleIndex) {
                                candidate = headerIndexes.c(rangeIndex)
                                if (rangeIndex == rangeLast) {
                                    break
                                }
                                rangeIndex++
                            }
                        }
                        if (candidate == -1) {
                            headersToPin = w.i_2.a
                        } else {
                            val pinnedHeaders = w.t_2(1)
                            pinnedHeaders.a(candidate)
                            headersToPin = pinnedHeaders
                        }
                    } else {
                        headersToPin = headerIndexes
                    }
                    val stickingList = ArrayList<h0.q_2>()
                    stickingItems = stickingList
                    // Collects the positioned items whose index appears among the header indices;
                    // these are the candidates for the header that follows a pinned one.
                    val visibleHeaders = ArrayList<h0.q_2>(positionedItems.size)
                    for (itemPosition in 0 until positionedItems.size) {
                        val item = positionedItems[itemPosition]
                        val itemIndex = item.a
                        val headerContent = headerIndexes.a
                        val headerSize = headerIndexes.b
                        for (headerPosition in 0 until headerSize) {
                            if (headerContent[headerPosition] == itemIndex) {
                                visibleHeaders.add(item)
                                break
                            }
                        }
                    }
                    val pinContent = headersToPin.a
                    val pinCount = headersToPin.b
                    var pinPosition = 0
                    while (pinPosition < pinCount) {
                        val headerIndex = pinContent[pinPosition]
                        val iterator = positionedItems.iterator()
                        var headerPosition = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                headerPosition = -1
                                break
                            }
                            if (iterator.next().a == headerIndex) {
                                break
                            }
                            headerPosition++
                        }
                        // A header already positioned is removed from the normal list so it is
                        // placed only once; otherwise it is measured on its own.
                        val header = if (headerPosition == -1) {
                            measuredItemProvider.b(headerIndex, childConstraints)
                        } else {
                            positionedItems.removeAt(headerPosition)
                        }
                        val headerSize = header.n
                        // A header's current main-axis offset is read from its packed position:
                        // the low 32 bits when c is true, the high 32 bits otherwise;
                        // Int.MIN_VALUE marks a header that was not positioned.
                        val currentHeaderOffset = if (headerPosition == -1) {
                            Int.MIN_VALUE
                        } else {
                            val packed = header.a(0)
                            (if (header.c) packed and 0xffffffffL else packed shr 32).toInt()
                        }
                        var nextHeader: h0.q_2? = null
                        // The first collected header with a different index is the one that can
                        // push the pinned header out.
                        for (visiblePosition in 0 until visibleHeaders.size) {
                            val candidateHeader = visibleHeaders[visiblePosition]
                            if (candidateHeader.a != headerIndex) {
                                nextHeader = candidateHeader
                                break
                            }
                        }
                        val nextHeaderOffset = if (nextHeader != null) {
                            val packed = nextHeader.a(0)
                            (if (nextHeader.c) packed and 0xffffffffL else packed shr 32).toInt()
                        } else {
                            Int.MIN_VALUE
                        }
                        // The header sticks at the before offset and is pushed up by the next
                        // header: beforeOffset -8, current -40, next at 20 with size 40 gives
                        // max(-8, -40) = -8, then min(-8, 20 - 40) = -20.
                        var headerOffset = if (currentHeaderOffset == Int.MIN_VALUE) {
                            beforeOffset
                        } else {
                            Math.max(beforeOffset, currentHeaderOffset)
                        }
                        // The next header pushes the pinned one out
                        if (nextHeaderOffset != Int.MIN_VALUE) {
                            headerOffset = Math.min(headerOffset, nextHeaderOffset - headerSize)
                        }
                        // Marked through p, placed with the final layout size, and kept separately
                        // from the normal items.
                        header.p = true
                        header.c(headerOffset, layoutWidth, layoutHeight)
                        stickingList.add(header)
                        pinPosition++
                    }
                } else {
                    stickingItems = emptyList()
                }

                // With extra or sticky items present, the reported range comes from the visible
                // items only, so pinned items outside it do not widen it.
                val firstInResultIndex: Int? = if (noExtraItems) {
                    positionedItems.firstOrNull()?.a
                } else {
                    visibleItems.firstOrNull()?.a
                }
                val lastInResultIndex: Int? = if (noExtraItems) {
                    positionedItems.lastOrNull()?.a
                } else {
                    visibleItems.lastOrNull()?.a
                }
                // Forward scrolling is possible when items remain unmeasured or the measured items
                // run past the available size.
                val canScrollForward = index < count || currentMainAxisOffset > mainAxisAvailableSize
                val placement = i1_2(placementValue, positionedItems, stickingItems, isLookingAhead)
                val layoutResult = layoutScope.p(
                    d3.b_2.f(layoutWidth + horizontalPadding, constraints),
                    d3.b_2.e(layoutHeight + verticalPadding, constraints),
                    emptyMap(),
                    placement
                )
                val firstInRange = firstInResultIndex ?: 0
                val lastInRange = lastInResultIndex ?: 0
                val visibleItemsInfo: List<h0.q_2>
                if (positionedItems.isEmpty()) {
                    visibleItemsInfo = emptyList()
                } else {
                    // Sticking items come first, followed by positioned items inside the reported
                    // index range; the combined list is passed with j_2.a to f0_2.q before it is
                    // stored in the result.
                    val infoItems = stickingItems.toMutableList()
                    for (item in positionedItems) {
                        val itemIndex = item.a
                        if (firstInRange <= itemIndex && itemIndex <= lastInRange) {
                            infoItems.add(item)
                        }
                    }
                    kotlin.collections.f0_2.q(j_2.a, infoItems)
                    visibleItemsInfo = infoItems
                }
                measureResult = h0.p_2(
                    firstItem,
                    currentFirstItemScrollOffset,
                    canScrollForward,
                    consumedScroll,
                    layoutResult,
                    scrollCorrection,
                    itemsDropped,
                    coroutineScope,
                    measurement,
                    measuredItemProvider.l,
                    visibleItemsInfo,
                    beforeOffset,
                    maxOffset,
                    count,
                    if (isVertical) y0_2.Vertical else y0_2.Horizontal,
                    afterContentPadding,
                    spaceBetweenProp
                )
            }
            // Both the empty and the filled path pass their result to state.a along with the
            // scope's I() flag, and the same object is returned to the caller.
            state.a(measureResult, layoutScope.I(), false)
            measureResult
        }

        11 -> {
            // Kind 11 uses the same two-bit guard on p2 as kind 2 and, when it passes, invokes the
            // captured composable with the anchor, the composer and 0.
            val composable = first as b1.f_2
            val anchor = second as m0_2
            val composer = p1 as q_2
            val int = p2 as Int

            if (composer.O(int and 1, (int and 3) != 2)) {
                composable.invoke(anchor, composer, 0)
            } else {
                composer.R()
            }
            Unit
        }

        12 -> {
            // Kind 12 forwards the captured values and the composer to x0_2.a with i_2.w(1), like
            // the other forwarding kinds.
            val zOrder = first as r2.h0_2
            val composable = second as b1.f_2
            val composer = p1 as q_2
            x0_2.a(zOrder, composable, composer, i_2.w(1))
            Unit
        }

        else -> {
            // Every kind outside 0 to 12, including negative values, reaches this branch, which
            // inspects the value p2 at slot p1.
            val applier = first as b1.m
            val writer = second as x1_2
            val slot = p1 as Int
            val value = p2
            // The first matching type wins, so a value of several of these types is handled only
            // once; s1_2 values and values of other types are left alone.
            when {
                value is t0.j_2 -> {
                    applier.f.b(value)
                }

                value is s1_2 -> {
                }

                value is p1_2 -> {
                    // p1_2 and g1_2 values both go through i_2.t with the writer and slot first;
                    // after that the applier receives p1_2 values, while g1_2 values get their own
                    // d() call.
                    i_2.t(writer, slot, value)
                    applier.e(value)
                }

                value is g1_2 -> {
                    i_2.t(writer, slot, value)
                    value.d()
                }
            }
            Unit
        }
    }
}
