package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

/**
 * Class representing a card element that can be used in Pause Menu. It shows a label at the bottom,
 * and an icon in a card with background, at the top.
 */
public class PauseMenuButton extends CardView {

  @BindView(R.id.icon) AppCompatImageView icon;
  @BindView(R.id.label) TextView label;

  public PauseMenuButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public PauseMenuButton(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Inflate first: ButterKnife.bind looks up R.id.icon and R.id.label among the inflated
    // children, and every setter below dereferences those fields.
    inflate(context, R.layout.active_workout_pause_menu_button, this);
    ButterKnife.bind(this);

    //read arguments
    Theme theme = context.getTheme();
    // The numeric indexes below are positions inside R.styleable.PauseMenuButton. Adding or
    // renaming an attribute there can shift them, so each read could pick up a different
    // attribute.
    TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.PauseMenuButton, 0, 0);
    try {
      setLabel(a.getString(4));
      setLabelColor(a.getColor(5,
          getResources().getColor(R.color.sweat_black)));
      int resId = a.getResourceId(1, 0);
      // A resource id of 0 means no icon attribute was given, so the image from the layout is
      // kept.
      if (resId != 0) {
        setIconResource(resId);
      }
      setIconColor(a.getColor(3,
          getResources().getColor(R.color.white)));
      setIconBackgroundColor(a.getColor(2,
          getResources().getColor(R.color.sweat_pink)));
      setButtonColor(a.getColor(0,
          getResources().getColor(R.color.white)));
    } finally {
      // This sits in finally so the TypedArray is recycled even if one of the setters throws.
      a.recycle();
    }

    setCardElevation(getResources().getDimension(R.dimen.dimen_4dp));
    setRadius(getResources().getDimension(R.dimen.dimen_5dp));
    // Whatever background the card has at this point becomes the ripple's content. With a null
    // mask, the ripple is clipped to that content, so the card keeps its look and gains touch
    // feedback.
    Drawable content = getBackground();
    setBackground(new RippleDrawable(
        StateListCreator.createColor(getResources().getColor(R.color.ripple_color)),
        content,
        null));
  }

  /**
   * Set the text of the bottom label
   *
   * @param labelText the String that will be the label
   */
  public void setLabel(String labelText) {
    label.setText(labelText);
  }

  /**
   * Set the color of the label text
   *
   * @param labelColor ARGB int value to set
   */
  public void setLabelColor(int labelColor) {
    label.setTextColor(labelColor);
  }

  /**
   * Set the color to filter the icon (will be applied as Color.SRC_ATOP)
   *
   * @param iconColor ARGB int value to filter the icon with
   */
  public void setIconColor(int iconColor) {
    this.icon.setColorFilter(iconColor);
  }

  /**
   * Set the icon drawable to be shown on the top
   *
   * @param iconResId resource id for the drawable to load into the CardView
   */
  public void setIconResource(int iconResId) {
    this.icon.setImageResource(iconResId);
  }

  /**
   * Set the background of the icon
   *
   * @param iconBackgroundColor ARGB int value to be set as a rounded rectangle background to the icon
   */
  public void setIconBackgroundColor(int iconBackgroundColor) {
    // Each call builds a new drawable, so it replaces the previous icon background instead of
    // recolouring it.
    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    shape.setColor(iconBackgroundColor);
    shape.setCornerRadius(getResources().getDimension(R.dimen.dimen_10dp));
    this.icon.setBackgroundDrawable(shape);
  }

  /**
   * Sets the background color of the CardView
   *
   * @param buttonColor ARGB int value to set as the background of the CardView
   */
  public void setButtonColor(int buttonColor) {
    this.setCardBackgroundColor(buttonColor);
  }

  /**
   * Gives the five pause-menu buttons a white card and icon on a tile of the given color. Resume
   * gets the inverse scheme. Ids not present under root are skipped.
   */
  public static void updateButtonsWithColor(View root, int color) {
    int iconColor = root.getResources().getColor(R.color.white);
    int[] buttonIds = new int[] {
        R.id.pause_skip, R.id.pause_restart, R.id.live_chat_support, R.id.pause_settings,
        R.id.pause_end
    };
    for (int id : buttonIds) {
      PauseMenuButton button = root.findViewById(id);
      if (button != null) {
        button.setIconColor(iconColor);
        button.setIconBackgroundColor(color);
        button.setButtonColor(iconColor);
      }
    }
    // Resume is inverted: the card takes the color, the icon tile is white and the icon takes the
    // color.
    PauseMenuButton resumeButton = root.findViewById(R.id.pause_resume);
    if (resumeButton != null) {
      resumeButton.setButtonColor(color);
      resumeButton.setLabelColor(iconColor);
      resumeButton.setIconBackgroundColor(iconColor);
      resumeButton.setIconColor(color);
    }
  }
}
