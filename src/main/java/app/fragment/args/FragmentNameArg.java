/*
 * Direct FragmentArg subclass that adds nothing beyond forwarding its fragment and pivot name.
 */
package app.fragment.args;

import androidx.fragment.app.Fragment;

public final class FragmentNameArg extends FragmentArg {

    public FragmentNameArg(Fragment fragment, String pivotName) {
        super(fragment, pivotName);
    }
}
