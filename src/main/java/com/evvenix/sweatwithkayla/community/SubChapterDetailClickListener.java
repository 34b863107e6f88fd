/*
 * Handles the sub-chapter screen's buttons: variant 0 navigates back, and any other value opens a
 * single-choice options dialog.
 */
package com.evvenix.sweatwithkayla.community;

import android.os.Bundle;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.dialog.SimpleSingleChoiceListDialog;

public final class SubChapterDetailClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int variant;
    public final SubChapterDetailActivity activity;

    public SubChapterDetailClickListener(SubChapterDetailActivity subChapterDetailActivity, int variant) {
        this.variant = variant;
        this.activity = subChapterDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                int requestCode = SubChapterDetailActivity.REQUEST_CODE;
                this.activity.navigateBack();
                return;
            }
            default: {
                int requestCode = SubChapterDetailActivity.REQUEST_CODE;
                // A new dialog is built on each tap, with its options given through arguments
                // under the key options_array_res_id, the same key the comment options dialogs
                // use.
                SimpleSingleChoiceListDialog simpleSingleChoiceListDialog = new SimpleSingleChoiceListDialog();
                // The chosen option goes to a ResourceReleaser built with the activity and variant
                // 2.
                simpleSingleChoiceListDialog.setOptionSelectedListener(new ResourceReleaser(this.activity, 2));
                Bundle bundle = new Bundle();
                bundle.putInt("options_array_res_id", R.array.subchapter_options);
                simpleSingleChoiceListDialog.setArguments(bundle);
                simpleSingleChoiceListDialog.showDialog(this.activity.getSupportFragmentManager(), "post_options");
                return;
            }
        }
    }
}
