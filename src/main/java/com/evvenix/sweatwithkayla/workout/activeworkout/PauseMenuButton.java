/*
 * A card-shaped pause-menu button with an icon and a label, set up from XML attributes and
 * recoloured at runtime. init inflates the button's layout into the card, binds the icon and
 * label, and applies the styled attributes with their defaults. It then sets elevation and corner
 * radius and wraps the current background in a ripple. The static updateButtonsWithColor recolours
 * a fixed set of buttons under a parent to one accent colour and gives the resume button an
 * inverted scheme.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class PauseMenuButton extends CardView {

    @BindView(R.id.label)
    TextView label;

    @BindView(R.id.icon)
    AppCompatImageView icon;

    public PauseMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PauseMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.active_workout_pause_menu_button, this);
        ButterKnife.bind(this, this);

        // Styleable indices: 0 button color, 1 icon, 2 icon background color, 3 icon color, 4 label, 5 label color
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PauseMenuButton, 0, 0);
        // Recycling in finally returns the TypedArray even if one of the setters throws.
        try {
            setLabel(a.getString(4));
            setLabelColor(a.getColor(5, getResources().getColor(R.color.sweat_black)));
            // 0 means no icon attribute was given, so the layout's own icon is kept.
            int iconRes = a.getResourceId(1, 0);
            if (iconRes != 0) setIconResource(iconRes);
            setIconColor(a.getColor(3, getResources().getColor(R.color.white)));
            setIconBackgroundColor(a.getColor(2, getResources().getColor(R.color.primary_pink)));
            setButtonColor(a.getColor(0, getResources().getColor(R.color.white)));
        } finally {
            a.recycle();
        }

        setCardElevation(getResources().getDimension(R.dimen.dimen_4dp));
        setRadius(getResources().getDimension(R.dimen.dimen_5dp));

        // The background is read after setButtonColor has run, so the ripple's content is the
        // card's coloured background.
        Drawable background = getBackground();

        // With a null mask, the ripple is masked by its content layer, so it stays within the
        // card's background shape.
        setBackground(new RippleDrawable(
                StateListCreator.createColor(getResources().getColor(R.color.ripple_color)), background, null));
    }

    /**
     * Buttons are looked up by fixed ids under parent, and an id that is not found is skipped;
     * these buttons get white cards and icons on the accent colour.
     */
    public static void updateButtonsWithColor(View parent, int color) {
        int white = parent.getResources().getColor(R.color.white);
        int[] btns = new int[] {
                R.id.pause_skip,
                R.id.pause_restart,
                R.id.live_chat_support,
                R.id.pause_settings,
                R.id.pause_end
        };
        for (int btn : btns) {
            PauseMenuButton button = parent.findViewById(btn);
            if (button != null) {
                button.setIconColor(white);
                button.setIconBackgroundColor(color);
                button.setButtonColor(white);
            }
        }

        // The resume button is inverted, with an accent card, a white label, and an accent icon on
        // a white background.
        PauseMenuButton resumeButton = parent.findViewById(R.id.pause_resume);
        if (resumeButton != null) {
            resumeButton.setButtonColor(color);
            resumeButton.setLabelColor(white);
            resumeButton.setIconBackgroundColor(white);
            resumeButton.setIconColor(color);
        }
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    public void setIconColor(int color) {
        icon.setColorFilter(color);
    }

    public void setIconResource(int resourceId) {
        icon.setImageResource(resourceId);
    }

    public void setIconBackgroundColor(int color) {
        // A new drawable is built on each call, so no two buttons share background state; its
        // corners are rounded to 10dp.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.dimen_10dp));
        icon.setBackgroundDrawable(drawable);
    }

    public void setButtonColor(int color) {
        setCardBackgroundColor(color);
    }
}
