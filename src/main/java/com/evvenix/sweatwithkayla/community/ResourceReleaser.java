package com.evvenix.sweatwithkayla.community;

import android.content.DialogInterface;

/**
 * Hands the option chosen in an article's options dialog to its screen. The variant names the
 * dialog the listener was built for; the article options are variant 2.
 */
public final class ResourceReleaser implements DialogInterface.OnClickListener {
    public final SubChapterDetailActivity activity;
    public final int variant;

    public ResourceReleaser(SubChapterDetailActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SubChapterDetailActivity.onOptionSelected(this.activity, which);
    }
}
