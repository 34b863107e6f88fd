/*
 * Produces, on demand, the values a NavigationBar needs: three dimension sizes read from resources
 * as pixel Integers, a title view and a divider built by NavigationBar, and two hidden overlay
 * views that it creates and attaches itself. Each instance holds one kind and one bar, and each
 * invoke call computes the value again, with no caching here. Any kind of 5 or above adds a child
 * to the bar as a side effect, so invoking the same instance twice adds a second copy.
 */
package com.evvenix.sweatwithkayla.ui.components.navigation;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding;

import kotlin.jvm.functions.Function0;

// Lazy initializer for NavigationBar values; kind selects which value is produced.
public final class NavigationBarInitializer implements Function0 {
    public final int kind;
    public final NavigationBar navigationBar;

    /**
     * kind is not range-checked: any value other than 0 to 5, negative ones included, falls
     * through to the spinner branch.
     */
    public NavigationBarInitializer(int kind, NavigationBar navigationBar) {
        this.kind = kind;
        this.navigationBar = navigationBar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavigationBar navigationBar = this.navigationBar;
        switch (this.kind) {
            case 0:
                // getDimensionPixelSize turns the dimension into whole pixels, and the result is
                // boxed because invoke must return an Object.
                return Integer.valueOf(navigationBar.getResources().getDimensionPixelSize(R.dimen.navigation_action_button_icon_size));
            case 1:
                return Integer.valueOf(navigationBar.getResources().getDimensionPixelSize(R.dimen.navigation_button_icon_size));
            case 2:
                return NavigationBar.buildTitleView(navigationBar);
            case 3:
                return NavigationBar.buildDivider(navigationBar);
            case 4:
                return Integer.valueOf(navigationBar.getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_collapsed));
            case 5:
                // The retry layout is inflated with no parent and attached by hand below; it
                // starts GONE and fills the bar.
                GeneralRetryLayoutBinding generalRetryLayoutBinding = GeneralRetryLayoutBinding.inflate(LayoutInflater.from(navigationBar.getContext()), null, false);
                generalRetryLayoutBinding.getRoot().setVisibility(View.GONE);
                // Inserting at index 0 rather than appending puts the layout first in drawing
                // order, behind the children the bar already has.
                navigationBar.addView(generalRetryLayoutBinding.getRoot(), 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return generalRetryLayoutBinding;
            default:
                // The ContextThemeWrapper applies the Spinner_Large style to this one ProgressBar
                // without changing the bar's own theme.
                ProgressBar progressBar = new ProgressBar(new ContextThemeWrapper(navigationBar.getContext(), R.style.Spinner_Large));
                progressBar.setVisibility(View.GONE);
                // The GONE spinner sits centred at index 0, beneath later children.
                navigationBar.addView(progressBar, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return progressBar;
        }
    }
}
