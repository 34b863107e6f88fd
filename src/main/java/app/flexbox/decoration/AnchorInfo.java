/*
 * Holds the anchor a FlexboxLayoutManager lays out from: item position, flex line, coordinate, a
 * perpendicular coordinate and the direction flag. assignLayoutFromEnd resets the anchor to an
 * unset state and then sets layoutFromEnd from the manager's q1, b and a values. assignCoordinate
 * reads layoutFromEnd to choose the start coordinate from the manager's m object, so its result
 * depends on that flag being set first. Both static methods write straight into the instance they
 * are given.
 */
package app.flexbox.decoration;

import format.FormatUtils;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {
    public int coordinate;
    public boolean assignedFromSavedState;
    public int flexLinePosition;
    public boolean layoutFromEnd;
    public final FlexboxLayoutManager layoutManager;
    public int perpendicularCoordinate;
    public int position;
    public boolean valid;

    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.layoutManager = flexboxLayoutManager;
        this.perpendicularCoordinate = 0;
    }

    public static void assignCoordinate(AnchorInfo anchorInfo) {
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // If q1 is true or e is false, the start case uses m.k(). Otherwise the start is mirrored
        // as U() minus m.k(); for example, U() of 1080 and m.k() of 40 give 1040. Laying out from
        // the end always uses m.g().
        if (flexboxLayoutManager.q1() || !flexboxLayoutManager.e) {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? flexboxLayoutManager.m.g() : flexboxLayoutManager.m.k();
        } else {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? flexboxLayoutManager.m.g() : flexboxLayoutManager.U() - flexboxLayoutManager.m.k();
        }
    }

    public static void assignLayoutFromEnd(AnchorInfo anchorInfo) {
        // The sentinels are -1 for no position or line and Integer.MIN_VALUE for no coordinate, so
        // an unset anchor is not confused with a real one at 0.
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        if (flexboxLayoutManager.q1()) {
            int wrap = flexboxLayoutManager.b;
            // When b is 0, the flag follows a: it is true for a of 1 if q1 holds, and for a of 3
            // if it does not. Any nonzero b makes it true only when b is 2. For example, q1 true,
            // b 0 and a 1 give true, while b 1 gives false whatever a is.
            if (wrap == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.a == 1;
                return;
            } else {
                anchorInfo.layoutFromEnd = wrap == 2;
                return;
            }
        }
        int wrapMode = flexboxLayoutManager.b;
        if (wrapMode == 0) {
            anchorInfo.layoutFromEnd = flexboxLayoutManager.a == 3;
        } else {
            anchorInfo.layoutFromEnd = wrapMode == 2;
        }
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AnchorInfo{mPosition=");
        builder.append(this.position);
        builder.append(", mFlexLinePosition=");
        builder.append(this.flexLinePosition);
        builder.append(", mCoordinate=");
        builder.append(this.coordinate);
        builder.append(", mPerpendicularCoordinate=");
        builder.append(this.perpendicularCoordinate);
        builder.append(", mLayoutFromEnd=");
        builder.append(this.layoutFromEnd);
        builder.append(", mValid=");
        builder.append(this.valid);
        builder.append(", mAssignedFromSavedState=");
        return FormatUtils.appendAndClose(builder, this.assignedFromSavedState, '}');
    }
}
