/*
 * Abstract FragmentArg layer that forwards the fragment and pivot name unchanged.
 */
package app.fragment.args;

import androidx.fragment.app.Fragment;

public abstract class FragmentBaseArg extends FragmentArg {

    public FragmentBaseArg(Fragment fragment, String pivotName) {
        super(fragment, pivotName);
    }
}
