/*
 * Final FragmentArg subclass that forwards a fragment and label to its superclass constructor.
 */
package app.fragment.args;

import androidx.fragment.app.Fragment;

public final class FragmentLabelArg extends FragmentArg {
    public FragmentLabelArg(Fragment fragment, String label) {
        super(fragment, label);

    }
}
