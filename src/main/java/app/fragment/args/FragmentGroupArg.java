/*
 * Final FragmentBaseArg subclass whose constructor forwards its fragment and pivot name upward.
 */
package app.fragment.args;

import androidx.fragment.app.Fragment;

public final class FragmentGroupArg extends FragmentBaseArg {
    public FragmentGroupArg(Fragment fragment, String pivotName) {
        super(fragment, pivotName);
    }
}
