package com.evvenix.sweatwithkayla;

import android.os.Bundle;

import com.evvenix.sweatwithkayla.fragment.ProgressFragment;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;

/**
 * The progress photos section on a screen of its own: it hosts the progress fragment, which takes,
 * shows and compares the photos.
 */
public class ProgressActivity extends SweatActivity {

    private static final String FRAGMENT_TAG = "progress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithNavigationBar(R.layout.progress_activity, new NavigationBar.Builder()
                .title(R.string.progress)
                .titleAlwaysVisible()
                .backButton(v -> finish())
                .build(this));
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.progress_fragment_container, new ProgressFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected String getActivityName() {
        return "ViewedProgress";
    }
}
