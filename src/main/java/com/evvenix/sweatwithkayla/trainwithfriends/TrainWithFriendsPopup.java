/*
 * Full-screen dialog that hosts TrainWithFriendsFragment and passes it the source it was opened
 * with. popUp puts the source into the dialog's arguments. onPrepareContentView then inflates the
 * popup layout and adds the fragment once into its R.id.fragment container.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.TrainWithFriendsPopupBinding;
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup;

public class TrainWithFriendsPopup extends FullScreenPopup {
    public static final String TAG = "TrainWithFriendPopup";
    /**
     * Opens the popup under TAG, and the fragment uses source to pick its texts.
     */
    public static void popUp(FragmentManager fm, String source) {
        TrainWithFriendsPopup popup = new TrainWithFriendsPopup();
        Bundle bundle = new Bundle();
        bundle.putString(TrainWithFriendsFragment.ARG_SOURCE, source);
        popup.setArguments(bundle);
        popup.show(fm , TAG);
    }

    @Override
    public void onPrepareContentView(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        super.onPrepareContentView(inflater, frameLayout, savedInstanceState);
        // The layout is attached to frameLayout before the fragment is added, so the container the
        // transaction targets already exists.
        TrainWithFriendsPopupBinding.inflate(getLayoutInflater(), frameLayout, true);

        createTrainWithFriendsFragment();
        makeWhiteBarOverContent();
    }

    private void createTrainWithFriendsFragment() {
        String fragTag = "train_with_friends_popup";
        FragmentManager fm = getChildFragmentManager();
        // A fragment found by tag, such as one restored by the child fragment manager, is reused,
        // so recreation never stacks a second copy.
        Fragment fragment = fm.findFragmentByTag(fragTag);

        if (fragment == null) {
            fragment = new TrainWithFriendsFragment();

            Bundle bundle = new Bundle();
            // The source is copied from this dialog's arguments, so the popup must have been given
            // arguments, as popUp does.
            bundle.putString(TrainWithFriendsFragment.ARG_SOURCE, getArguments().getString(TrainWithFriendsFragment.ARG_SOURCE));
            fragment.setArguments(bundle);

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment, fragment, fragTag);
            // This commit does not throw when it runs after the state is saved.
            ft.commitAllowingStateLoss();
        }
    }
}
