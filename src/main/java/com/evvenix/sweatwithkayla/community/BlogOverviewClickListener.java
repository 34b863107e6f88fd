/*
 * Dispatches clicks from the blog overview screen to its fragment, with the action picked by the
 * kind given at construction: 0 goes back, 1 opens the filter, and any other value retries loading
 * the blogs.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;

public final class BlogOverviewClickListener implements View.OnClickListener {

    public final int kind;
    public final BlogOverviewFragment fragment;

    public BlogOverviewClickListener(BlogOverviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = this.fragment.getActivity();
                // Going back only happens when the host is a NewTodayActivity; any other host is
                // replaced by null, so the cast below sees that type or null and the click does
                // nothing elsewhere.
                if (!(activity instanceof NewTodayActivity))
                    activity = null;
                SweatActivity sweatActivity = (SweatActivity) activity;
                if (sweatActivity != null)
                    sweatActivity.navigateBack();
                return;
            }
            case 1:
                BlogOverviewFragment.openFilter(this.fragment);
                return;
            default: {
                // The error state is hidden first, then the blogs are requested again.
                this.fragment.setErrorVisible(false);
                this.fragment.loadBlogs();
                return;
            }
        }
    }
}
