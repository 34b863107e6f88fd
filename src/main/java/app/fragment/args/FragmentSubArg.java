/*
 * Final FragmentBaseArg subclass that reaches FragmentArg through FragmentBaseArg's forwarding
 * constructor.
 */
package app.fragment.args;

import androidx.fragment.app.Fragment;

public final class FragmentSubArg extends FragmentBaseArg {
 
    public FragmentSubArg(Fragment fragment, String pivotName) {
        super(fragment, pivotName);

    }
}
