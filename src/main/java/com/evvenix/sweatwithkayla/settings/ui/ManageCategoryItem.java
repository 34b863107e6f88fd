/*
 * Compound settings row that inflates its own layout, binds its icon, name, count, progress bar
 * and divider, and styles them from XML attributes. All three constructors funnel into init, which
 * applies the attributes only when the view is inflated from XML. Callers then fill in count, name
 * and progress through the setters.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.ProgressBar;

public class ManageCategoryItem extends FrameLayout {

    @BindView(R.id.category_icon)
    AppCompatImageView categoryIcon;

    @BindView(R.id.category_name)
    TextView categoryName;

    @BindView(R.id.category_count)
    TextView categoryCount;

    @BindView(R.id.category_progress)
    ProgressBar categoryProgress;

    @BindView(R.id.top_divider)
    View topDivider;

    public ManageCategoryItem(@NonNull Context context) {
        super(context);
        init(null);
    }

    public ManageCategoryItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ManageCategoryItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.manage_category_item, this);
        ButterKnife.bind(this, this);
        // Views created in code keep the layout's defaults.
        if (attrs == null) return;

        // Attributes are read through the theme so themed values resolve; the array is recycled in
        // finally even if a setter throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ManageCategoryItem, 0, 0);
        try {
            // Styleable indices: 0 color, 1 icon, 2 name, 3 progress drawable, 4 top divider visible
            categoryIcon.setImageResource(a.getResourceId(R.styleable.ManageCategoryItem_mciIcon, 0));
            categoryName.setText(a.getString(R.styleable.ManageCategoryItem_mciName));
            // The divider shows unless mciTopDivider is explicitly false.
            topDivider.setVisibility(a.getBoolean(R.styleable.ManageCategoryItem_mciTopDivider, true) ? VISIBLE : GONE);
            // One colour, defaulting to sweat_pink, tints both the name and the count text.
            int color = a.getColor(R.styleable.ManageCategoryItem_mciColor, getResources().getColor(R.color.sweat_pink));
            categoryName.setTextColor(color);
            categoryCount.setTextColor(color);
            categoryProgress.setProgressForegroundDrawable(a.getDrawable(R.styleable.ManageCategoryItem_mciProgressDrawable));
        } finally {
            a.recycle();
        }
    }

    public void setCategoryCount(String value) {
        categoryCount.setText(value);
    }

    public void setCategoryName(String value){
        categoryName.setText(value);
    }

    /**
     * animate chooses between an animated change and an immediate jump to value on the same bar.
     */
    public void setCategoryProgress(int value, boolean animate) {
        if (animate) {
            categoryProgress.animateToProgress(value);
        } else {
            categoryProgress.setProgress(value);
        }
    }
}
