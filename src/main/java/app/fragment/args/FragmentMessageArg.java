/*
 * Final FragmentArg subclass whose only behavior is forwarding its fragment and pivot name.
 */
package app.fragment.args;

import androidx.fragment.app.Fragment;

public final class FragmentMessageArg extends FragmentArg {

    public FragmentMessageArg(Fragment fragment, String pivotName) {
        super(fragment, pivotName);

    }
}
