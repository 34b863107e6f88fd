/*
 * Draws a header view over the top of a RecyclerView and passes taps on it to the header's child
 * views. On the first onDrawOver the decoration keeps the RecyclerView and registers itself as an
 * item touch listener. Each frame it asks the listener which header position applies to the top
 * visible item, creates or rebinds a binding, measures and lays it out, then draws it at the top
 * padding or pushed up by the row below. Tap handling reads currentHeader, which only onDrawOver
 * sets, so taps are ignored until a header has been drawn.
 */
package com.evvenix.sweatwithkayla.planner

import android.graphics.Canvas
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.children

/**
 * Draws a sticky header on top of a RecyclerView
 */
class StickyHeaderDecoration(private val stickyHeaderListener: StickyHeaderListener) :
    RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    /**
     * If createHeader returns null, the previous binding is kept. The Boolean from bindHeader
     * decides whether the bound position is remembered for a forced refresh.
     */
    interface StickyHeaderListener {
        fun createHeader(position: Int, parent: RecyclerView): ViewDataBinding?
        fun shouldPushHeader(position: Int): Boolean

        /**
         * Will be called during onDrawOver, use this to configure your sticky header view
         */
        fun bindHeader(header: ViewDataBinding, position: Int): Boolean

        /**
         * Get the adapter position of the header that should currently be displayed
         */
        fun getHeaderPosition(position: Int): Int
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Assigned only when createHeader returns non-null, so every read is guarded by isInitialized.
     */
    private lateinit var header: ViewDataBinding
    private var currentHeader: View? = null
    private var stickyHeaderHeight: Int = 0
    /**
     * The last position for which bindHeader returned true. A forced refresh recreates the header
     * at this position.
     */
    private var currentHeaderPosition: Int = 0
    private var forceHeaderRefresh: Boolean = false
    private var tapDetector: GestureDetector? = null

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // The detector is built lazily because it needs a Context, which is only available from
        // the RecyclerView.
        val detector = tapDetector ?: GestureDetector(rv.context, gestureDetector).also { tapDetector = it }
        // Returns true when onSingleTapUp consumes the tap, which intercepts it so the row under
        // the header does not also handle it.
        return detector.onTouchEvent(event)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {

    }

    private val gestureDetector = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            val currentHeader = currentHeader
            if (currentHeader != null) {
                // check if user clicked on header
                val hitRect = Rect()
                // The header is laid out at 0,0 without scrolling, so its drawing rect is compared
                // directly with the event coordinates.
                currentHeader.getDrawingRect(hitRect)
                if (hitRect.contains(event.x.toInt(), event.y.toInt()) && currentHeader is ViewGroup) {
                    // check if user clicked on one of the header's child views
                    val buttonRect = Rect()
                    for (view in currentHeader.children) {
                        // Child hit rects are in the header's coordinates, which match the event
                        // coordinates because the header sits at the origin.
                        view.getHitRect(buttonRect)
                        if (buttonRect.contains(event.x.toInt(), event.y.toInt())) {
                            view.performClick()
                            return true
                        }
                    }
                    // A tap inside the header but on none of its children is still consumed.
                    return true
                }
            }
            return false
        }
    }

    /**
     * Force the current sticky header to be recreated on the next RecyclerView layout
     */
    fun invalidateHeader() {
        forceHeaderRefresh = true
        // Before the first draw there is nothing to invalidate, but the flag is still picked up by
        // that first draw.
        val recyclerView = recyclerView ?: return
        recyclerView.invalidateItemDecorations()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (recyclerView == null) {
            // The null check makes sure the touch listener is registered only once.
            recyclerView = parent
            parent.addOnItemTouchListener(this)
        }

        // Find top view under the padding
        val topChild =
            parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat()) ?: return
        var topChildAdapterPosition = parent.getChildAdapterPosition(topChild)
        if (topChildAdapterPosition == RecyclerView.NO_POSITION) return
        val headerPosition: Int
        // A forced refresh rebuilds the header at the last bound position rather than the top
        // child's position for this frame.
        if (forceHeaderRefresh) {
            forceHeaderRefresh = false
            headerPosition = currentHeaderPosition
            val createdHeader = stickyHeaderListener.createHeader(headerPosition, parent)
            if (createdHeader != null) header = createdHeader
        } else {
            headerPosition = stickyHeaderListener.getHeaderPosition(topChildAdapterPosition)
            // Without a forced refresh, a header is created only once and is then reused through
            // bindHeader.
            if (::header.isInitialized.not()) {
                val createdHeader = stickyHeaderListener.createHeader(headerPosition, parent)
                if (createdHeader != null) header = createdHeader
            }
        }
        val header1 = if (::header.isInitialized) {
            if (stickyHeaderListener.bindHeader(header, headerPosition))
                currentHeaderPosition = headerPosition
            header
        } else
            null

        currentHeader = header1?.root
        val currentHeader = currentHeader ?: return

        // Properties for the header View
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The height is UNSPECIFIED so the header takes its natural height. For example, a parent
        // width of 1080 with 16 px padding on each side gives a MATCH_PARENT child exactly 1048.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            currentHeader.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            currentHeader.layoutParams.height
        )
        currentHeader.measure(childWidth, childHeight)
        stickyHeaderHeight = currentHeader.measuredHeight
        // The header is laid out at the origin, and its on-screen position comes only from canvas
        // translation.
        currentHeader.layout(0, 0, currentHeader.measuredWidth, stickyHeaderHeight)

        // Find the child that lies across the bottom edge of the sticky header
        var viewFromBottom = currentHeader.bottom + parent.paddingTop

        // Picks the first child that straddles the header's bottom edge. For example, with a
        // header height of 100 and paddingTop 0, a child spanning 80 to 200 matches.
        var topHeader: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > viewFromBottom && child.top <= viewFromBottom) {
                // This child starts at or above the header's bottom edge and ends below it
                topHeader = child
                break
            }
        }

        // If no child crosses that edge, nothing is drawn this frame.
        if (topHeader == null) return

        if (stickyHeaderListener.shouldPushHeader(parent.getChildAdapterPosition(topHeader))) {
            viewFromBottom = parent.paddingTop
            c.save()
            c.clipRect(0, viewFromBottom, c.width, viewFromBottom + currentHeader.height)
            // The header's bottom is aligned with the pushing row's top. For example, a top of 60
            // and a height of 100 put the header at -40, and the clip leaves 60 px visible.
            c.translate(0f, (topHeader.top - currentHeader.height).toFloat())
            currentHeader.draw(c)
            c.restore()
        } else {
            // Draw the View in the top of the Canvas
            viewFromBottom = parent.paddingTop
            c.save()
            // The header is drawn in full just below the top padding.
            c.translate(0f, viewFromBottom.toFloat())
            c.translate(0f, 0f)
            currentHeader.draw(c)
            c.restore()
        }
    }
}
