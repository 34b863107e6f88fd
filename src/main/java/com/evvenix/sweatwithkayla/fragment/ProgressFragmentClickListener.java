/*
 * Maps clicks on the progress screen to ProgressFragment actions by mode. Several modes share an
 * action: 0, 5 and 9 add a photo; 1 and every mode above 10 import one; 4 and 6 show tips. Mode 3
 * navigates back, 7 deletes, 8 opens the camera directly, and 10 compares.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.view.View;

import com.evvenix.sweatwithkayla.CameraActivity;
import com.evvenix.sweatwithkayla.SweatActivity;

public final class ProgressFragmentClickListener implements View.OnClickListener {
    public final int mode;

    public ProgressFragmentClickListener(ProgressFragment progressFragment, int mode) {
        this.mode = mode;
        this.fragment = progressFragment;
    }

    public final ProgressFragment fragment;

    @Override
    public final void onClick(View v) {
        ProgressFragment progressFragment = this.fragment;
        switch (this.mode) {
            case 0:
                progressFragment.onAddPhotoClicked();
                return;
            case 1:
                progressFragment.onImportPhotoClicked();
                return;
            case 2:
                // Share and delete go through static helpers that take the fragment, while the
                // other actions are called on the fragment instance.
                ProgressFragment.onShareClicked(progressFragment);
                return;
            case 3:
                // getActivity returns null when the fragment is not attached, and back navigation
                // is then skipped. A host activity that is not a SweatActivity fails the cast.
                SweatActivity sweatActivity = (SweatActivity) progressFragment.getActivity();
                if (sweatActivity != null) {
                    sweatActivity.navigateBack();
                    return;
                }
                return;
            case 4:
                progressFragment.onShowTipsClicked();
                return;
            case 5:
                progressFragment.onAddPhotoClicked();
                return;
            case 6:
                progressFragment.onShowTipsClicked();
                return;
            case 7:
                ProgressFragment.onDeleteClicked(progressFragment);
                return;
            case 8:
                // Request code 2 identifies this camera launch when its result comes back through
                // the fragment's onActivityResult.
                progressFragment.startActivityForResult(new Intent(progressFragment.getActivity(), CameraActivity.class).putExtra("type", 1).putExtra("from", 1).putExtra("share", false).putExtra("progress", true), 2);
                return;
            case 9:
                progressFragment.onAddPhotoClicked();
                return;
            case 10:
                progressFragment.onCompareClicked();
                return;
            default:
                progressFragment.onImportPhotoClicked();
                return;
        }
    }
}
