/*
 * Builds a horizontal list row entirely in code. The constructor adds its children in a fixed
 * order: square icon, round picture, a vertical text column, value, tag and arrow. Only the label
 * is visible at first, then the MEDIUM size and any tcLabel and tcDescription from XML are
 * applied. Later setters only change text, visibility, sizes or background on those same children.
 * The two left-hand images share one place, so showing either hides the other. Backgrounds are
 * TableCellBackgroundDrawable instances, built new on each setBackgroundShape call.
 */
package com.evvenix.sweatwithkayla.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.FontUtils;

/**
 * One row of a list of options: an optional icon or round picture on the left, a label with an
 * optional description under it, and on the right an optional value, tag and arrow. Cells stacked
 * in a group take TOP, MIDDLE and BOTTOM background shapes so the group reads as one block.
 */
public class TableCell extends LinearLayout {

    public enum Size {
        SMALL,
        MEDIUM,
        LARGE
    }

    /**
     * Square icon set by showIcon, one icon side wide, with the 16dp gap after it.
     */
    private final ImageView icon;
    /**
     * Round picture loaded from a URL by showIconCircleImage, twice the icon side, for example
     * 48dp for a 24dp icon, so the row grows when it shows.
     */
    private final CircleImageView iconImage;
    private final SweatTextView label;
    private final SweatTextView description;
    private final SweatTextView value;
    private final Tag tag;
    private final ImageView rightArrow;

    public TableCell(Context context) {
        this(context, null);
    }

    public TableCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs == null) {
            // A cell made in code is a row across its list, as one in a layout is.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Padding is horizontal only; the row's height comes from setSize's minimum height and the
        // text column's 8dp margins.
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        setPadding(padding, 0, padding, 0);
        // Clickable so that the theme's selectable ripple reacts to touch. It is set as a
        // foreground, so it stays above whatever setBackgroundShape draws.
        setClickable(true);
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        // resolveAttribute leaves resourceId at 0 when the theme has no drawable for the
        // attribute, so the foreground is set only when one exists.
        if (ripple.resourceId != 0) {
            setForeground(ContextCompat.getDrawable(context, ripple.resourceId));
        }

        int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
        int gap = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);

        icon = new ImageView(context);
        icon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(gap);
        addView(icon, iconParams);

        iconImage = new CircleImageView(context);
        iconImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(iconSize * 2, iconSize * 2);
        imageParams.setMarginEnd(gap);
        addView(iconImage, imageParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        label = new SweatTextView(context);
        label.setTextColor(ContextCompat.getColor(context, R.color.text_body_primary));
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        description = new SweatTextView(context);
        description.setTextColor(ContextCompat.getColor(context, R.color.text_body_secondary));
        description.setVisibility(GONE);
        // isInEditMode is true in the layout preview, where FontUtils is not called, so the
        // preview keeps default typefaces.
        if (!isInEditMode()) {
            label.setTypeface(FontUtils.getMontSerratSemiBold(context));
            description.setTypeface(FontUtils.getMontSerratRegular(context));
        }
        texts.addView(label);
        texts.addView(description);
        // Width 0 with weight 1 gives the text column all the space the icon, value, tag and arrow
        // leave, so a long label ellipsizes instead of pushing them off the row.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        textParams.bottomMargin = textParams.topMargin;
        addView(texts, textParams);

        value = new SweatTextView(context);
        value.setTextColor(ContextCompat.getColor(context, R.color.text_body_secondary));
        value.setVisibility(GONE);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the icon gap, 8dp for a 16dp gap, separates each right-hand item from the one
        // before it.
        valueParams.setMarginStart(gap / 2);
        addView(value, valueParams);

        tag = new Tag(context);
        tag.setVisibility(GONE);
        LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.setMarginStart(gap / 2);
        addView(tag, tagParams);

        rightArrow = new ImageView(context);
        rightArrow.setImageResource(R.drawable.abc_ic_arrow_drop_right_black_24dp);
        rightArrow.setVisibility(GONE);
        LayoutParams arrowParams = new LayoutParams(iconSize, iconSize);
        arrowParams.setMarginStart(gap / 2);
        addView(rightArrow, arrowParams);

        // setSize sets the size of all three text views, so it has to come after every one of them
        // exists.
        setSize(Size.MEDIUM);

        // A cell written in a layout takes its texts from tcLabel and tcDescription.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TableCell);
        try {
            // For a cell made in code attrs is null, so both strings come back null: the label
            // stays empty and setDescription hides the description line.
            setLabel(attributes.getString(R.styleable.TableCell_tcLabel));
            setDescription(attributes.getString(R.styleable.TableCell_tcDescription));
        } finally {
            // Recycling in finally returns the TypedArray even when a setter throws.
            attributes.recycle();
        }
    }

    /**
     * Derives every size from the label size. MEDIUM gives a 48dp + 8dp = 56dp minimum height, a
     * 15sp label, a 13sp description and a 14sp value. SMALL gives 48dp and 14/12/13sp, LARGE 72dp
     * and 16/14/15sp. A null size throws NullPointerException from the switch.
     */
    public void setSize(Size size) {
        int minHeight;
        float labelSize;
        switch (size) {
            case SMALL:
                minHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
                labelSize = 14;
                break;
            case LARGE:
                minHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
                labelSize = 16;
                break;
            default:
                minHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                labelSize = 15;
                break;
        }
        setMinimumHeight(minHeight);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize - 2);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize - 1);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public String getLabel() {
        return label.getText().toString();
    }

    /**
     * An empty description hides the line.
     */
    public void setDescription(String text) {
        description.setText(text);
        // TextUtils.isEmpty treats null like an empty string, so setDescription(null) hides the
        // line too.
        description.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public String getDescription() {
        return description.getText().toString();
    }

    /**
     * 0 lets the label take as many lines as it needs.
     */
    public void setLabelMaxLines(int maxLines) {
        // Any value at or below 0, not just 0, removes the limit.
        label.setMaxLines(maxLines <= 0 ? Integer.MAX_VALUE : maxLines);
    }

    /**
     * 0 lets the description take as many lines as it needs.
     */
    public void setDescriptionMaxLines(int maxLines) {
        description.setMaxLines(maxLines <= 0 ? Integer.MAX_VALUE : maxLines);
    }

    public void showIcon(@DrawableRes int iconRes) {
        // Hiding the round picture first keeps just one of the two left-hand images showing.
        iconImage.setVisibility(GONE);
        icon.setImageResource(iconRes);
        icon.setVisibility(VISIBLE);
    }

    /**
     * A round picture from the URL in place of the icon.
     */
    public void showIconCircleImage(String url) {
        icon.setVisibility(GONE);
        iconImage.setImageUrl(url);
        iconImage.setVisibility(VISIBLE);
    }

    /**
     * An empty text hides the tag.
     */
    public void showTag(String text) {
        tag.setText(text);
        tag.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The value on the right, such as a chosen time; an empty value hides it.
     */
    public void showValue(String text) {
        value.setText(text);
        value.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void showRightArrow(boolean show) {
        rightArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackgroundShape(TableCellBackgroundDrawable.BackgroundShape shape) {
        // White fill when no colour is given.
        setBackgroundShape(shape, Color.WHITE);
    }

    public void setBackgroundShape(TableCellBackgroundDrawable.BackgroundShape shape, @ColorInt int color) {
        // Each call makes a new drawable with an 8dp corner radius and a grey divider. The divider
        // is half the screen density thick but at least 1px: 1.5px at density 3, 1px at density 1.
        setBackground(new TableCellBackgroundDrawable(shape, color,
                getResources().getDimension(R.dimen.dimen_8dp),
                ContextCompat.getColor(getContext(), R.color.background_grey),
                Math.max(1f, getResources().getDisplayMetrics().density / 2)));
    }
}
