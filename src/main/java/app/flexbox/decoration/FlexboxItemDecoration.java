/*
 * Adds divider spacing and drawing to items of a RecyclerView laid out by a FlexboxLayoutManager.
 * Bit 1 of dividerFlags governs dividers sized by the drawable's height (top or bottom), and bit 2
 * governs those sized by its width (left or right). getItemOffsets reserves room for a divider
 * between neighbouring items in a flex line and between flex lines. onDraw paints the divider
 * beside each attached child using the same direction rules. Both cast the layout manager to
 * FlexboxLayoutManager and need divider to be non-null whenever a flag bit is set.
 */
package app.flexbox.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

import input.InputFieldUtils;

public final class FlexboxItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = {android.R.attr.listDivider};
    public Drawable divider;
    /**
     * Flag value 1 enables height-based dividers, 2 enables width-based ones, 3 enables both and 0
     * disables both.
     */
    public int dividerFlags;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Position 0 returns here before any rect field is written, so the first item gets no
        // offset.
        int position = RecyclerView.N(view);
        if (position == 0) {
            return;
        }
        int flags = this.dividerFlags;
        // With neither bit set, every side is cleared. For example, flags 0 give 0 & 1 = 0 and 0 &
        // 2 = 0, so the rect becomes all zeros.
        if ((flags & 1) <= 0 && (flags & 2) <= 0) {
            rect.set(0, 0, 0, 0);
            return;
        }
        FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) recyclerView.getLayoutManager();
        flexboxLayoutManager.getClass();
        com.google.android.flexbox.a_2 helper = flexboxLayoutManager.h;
        // Collects only flex lines that hold at least one item, so an empty line is never treated
        // as the last line in the checks below.
        ArrayList arrayList = new ArrayList(flexboxLayoutManager.g.size());
        int size = flexboxLayoutManager.g.size();
        for (int index = 0; index < size; index++) {
            FlexLine line = (FlexLine) flexboxLayoutManager.g.get(index);
            if (line.itemCount != 0) {
                arrayList.add(line);
            }
        }
        int direction = flexboxLayoutManager.a;
        // Reads entry c[position] of helper and uses it as an index into g. A value of -1 or past
        // the end of g counts as no line, and a position outside c's bounds throws.
        int lineIndex = helper.c[position];
        // This branch covers an item that does not start its flex line, so a divider goes between
        // it and the item before it in the same line.
        if (lineIndex == -1 || lineIndex >= flexboxLayoutManager.g.size() || ((FlexLine) flexboxLayoutManager.g.get(lineIndex)).firstIndex != position) {
            if (position != 0) {
                // Skips when the last non-empty line ends at position - 1. For example, if that
                // line's lastIndex is 6, position 7 gets no in-line offset.
                if (arrayList.size() == 0 || ((FlexLine) InputFieldUtils.fromEnd(arrayList, 1)).lastIndex != position - 1) {
                    // When q1 is false, the in-line divider uses height: with bit 1 set it goes
                    // below the item when a is 3 and above it otherwise.
                    if (!flexboxLayoutManager.q1()) {
                        if ((this.dividerFlags & 1) > 0) {
                            if (direction == 3) {
                                rect.bottom = this.divider.getIntrinsicHeight();
                                rect.top = 0;
                            } else {
                                rect.top = this.divider.getIntrinsicHeight();
                                rect.bottom = 0;
                            }
                        } else {
                            rect.top = 0;
                            rect.bottom = 0;
                        }
                    } else if ((this.dividerFlags & 2) > 0) {
                        if (flexboxLayoutManager.e) {
                            rect.right = this.divider.getIntrinsicWidth();
                            rect.left = 0;
                        } else {
                            rect.left = this.divider.getIntrinsicWidth();
                            rect.right = 0;
                        }
                    } else {
                        rect.left = 0;
                        rect.right = 0;
                    }
                }
            }
        }
        if (arrayList.size() == 0 || helper.c[position] == 0) {
            return;
        }
        // Between lines, q1 true places the divider on top under bit 1. q1 false places it left or
        // right under bit 2, with e choosing the side.
        if (flexboxLayoutManager.q1()) {
            if ((this.dividerFlags & 1) > 0) {
                rect.top = this.divider.getIntrinsicHeight();
                rect.bottom = 0;
                return;
            } else {
                rect.top = 0;
                rect.bottom = 0;
                return;
            }
        }
        if ((this.dividerFlags & 2) > 0) {
            if (flexboxLayoutManager.e) {
                rect.right = this.divider.getIntrinsicWidth();
                rect.left = 0;
                return;
            } else {
                rect.left = this.divider.getIntrinsicWidth();
                rect.right = 0;
                return;
            }
        }
    }

    /**
     * Draws in two passes over every attached child, height-based dividers for bit 1 and then
     * width-based ones for bit 2. The one Drawable gets new bounds before each draw call.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int dividerBottom;
        int dividerTop;
        int dividerLeft;
        int dividerRight;
        int flags = this.dividerFlags;
        if ((flags & 1) > 0) {
            FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) recyclerView.getLayoutManager();
            int direction = flexboxLayoutManager.a;
            // These are the parent's edges widened by its padding. Under q1 they clamp the divider
            // so it never runs past them.
            int left = recyclerView.getLeft() - recyclerView.getPaddingLeft();
            int right = recyclerView.getRight() + recyclerView.getPaddingRight();
            int childCount = recyclerView.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View childAt = recyclerView.getChildAt(childIndex);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // When a is 3, the divider sits just under the child's bottom margin; otherwise it
                // sits just above the top margin. For example, a bottom of 200, bottomMargin of 8
                // and height of 2 give 208 to 210.
                if (direction == 3) {
                    dividerTop = childAt.getBottom() + params.bottomMargin;
                    dividerBottom = this.divider.getIntrinsicHeight() + dividerTop;
                } else {
                    dividerBottom = childAt.getTop() - params.topMargin;
                    dividerTop = dividerBottom - this.divider.getIntrinsicHeight();
                }
                // Under q1 the divider reaches one divider width past the child on one side, the
                // right when e is true and the left otherwise, clamped to the padded parent edge.
                // Without q1 it spans exactly the child's margin box.
                if (flexboxLayoutManager.q1()) {
                    if (flexboxLayoutManager.e) {
                        dividerRight = Math.min(this.divider.getIntrinsicWidth() + childAt.getRight() + params.rightMargin, right);
                        dividerLeft = childAt.getLeft() - params.leftMargin;
                    } else {
                        int max = Math.max((childAt.getLeft() - params.leftMargin) - this.divider.getIntrinsicWidth(), left);
                        dividerRight = params.rightMargin + childAt.getRight();
                        dividerLeft = max;
                    }
                } else {
                    dividerLeft = childAt.getLeft() - params.leftMargin;
                    dividerRight = childAt.getRight() + params.rightMargin;
                }
                this.divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                this.divider.draw(canvas);
            }
        }
        int currentFlags = this.dividerFlags;
        if ((currentFlags & 2) > 0) {
            FlexboxLayoutManager flexboxLayoutManager2 = (FlexboxLayoutManager) recyclerView.getLayoutManager();
            // Padded parent edges, used to clamp how far a vertical divider extends when q1 is
            // false.
            int top = recyclerView.getTop() - recyclerView.getPaddingTop();
            int bottom = recyclerView.getBottom() + recyclerView.getPaddingBottom();
            int childCount2 = recyclerView.getChildCount();
            int direction2 = flexboxLayoutManager2.a;
            for (int childIndex2 = 0; childIndex2 < childCount2; childIndex2++) {
                View childAt2 = recyclerView.getChildAt(childIndex2);
                RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
                // e puts the divider right of the child's right margin when true and left of its
                // left margin otherwise. For example, left 50, leftMargin 4 and width 3 give 43 to
                // 46.
                if (flexboxLayoutManager2.e) {
                    dividerLeft = childAt2.getRight() + params2.rightMargin;
                    dividerRight = this.divider.getIntrinsicWidth() + dividerLeft;
                } else {
                    dividerRight = childAt2.getLeft() - params2.leftMargin;
                    dividerLeft = dividerRight - this.divider.getIntrinsicWidth();
                }
                // Under q1 the vertical divider spans the child's margin box. Otherwise it extends
                // one divider height below the child when a is 3, or above it, clamped to bottom
                // or top.
                if (flexboxLayoutManager2.q1()) {
                    dividerTop = childAt2.getTop() - params2.topMargin;
                    dividerBottom = childAt2.getBottom() + params2.bottomMargin;
                } else if (direction2 == 3) {
                    dividerBottom = Math.min(this.divider.getIntrinsicHeight() + childAt2.getBottom() + params2.bottomMargin, bottom);
                    dividerTop = childAt2.getTop() - params2.topMargin;
                } else {
                    dividerTop = Math.max((childAt2.getTop() - params2.topMargin) - this.divider.getIntrinsicHeight(), top);
                    dividerBottom = childAt2.getBottom() + params2.bottomMargin;
                }
                this.divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                this.divider.draw(canvas);
            }
        }
    }
}
