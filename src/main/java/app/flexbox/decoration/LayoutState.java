/*
 * Mutable record of one layout pass: available space, infinite and recycle flags, current position
 * and flex line, offset, scrolling offset, last scroll delta and layout direction. Every field is
 * public and read or written directly; toString dumps the values for debugging.
 */
package app.flexbox.decoration;

import com.google.android.gms.internal.cast.s6;

public final class LayoutState {
    public int available;
    public boolean infinite;
    public int lastScrollDelta;
    public int layoutDirection;
    public int offset;
    public int position;
    public boolean recycleEnabled;
    public int scrollingOffset;
    public int flexLinePosition;

    public final String toString() {
        StringBuilder builder = new StringBuilder("LayoutState{mAvailable=");
        builder.append(this.available);
        builder.append(", mFlexLinePosition=");
        builder.append(this.flexLinePosition);
        builder.append(", mPosition=");
        builder.append(this.position);
        builder.append(", mOffset=");
        builder.append(this.offset);
        builder.append(", mScrollingOffset=");
        builder.append(this.scrollingOffset);
        builder.append(", mLastScrollDelta=");
        builder.append(this.lastScrollDelta);
        builder.append(", mItemDirection=");
        // Item direction has no field here, so toString always prints 1 for it.
        builder.append(1);
        builder.append(", mLayoutDirection=");
        return s6.p(builder, this.layoutDirection, '}');
    }
}
