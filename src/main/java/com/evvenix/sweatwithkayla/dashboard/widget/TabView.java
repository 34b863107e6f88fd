/*
 * Lays out one bottom-bar tab as a vertical stack: a square icon sized from bottom_tab_icon_size
 * on top, and a centred label 3dp below it in a semi-bold font. Callers swap the icon drawable
 * with setIcon and recolour the label and the icon together with setColor.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class TabView extends LinearLayout {
  private TextView text;
  private ImageView image;

  public TabView(Context context) {
    super(context);
    init(context);
  }

  public TabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    setOrientation(VERTICAL);

    int size = context.getResources().getDimensionPixelSize(R.dimen.bottom_tab_icon_size);
    LayoutParams iconParams = new LayoutParams(size, size);
    iconParams.gravity = Gravity.CENTER;
    image = new ImageView(context);
    addView(image, 0, iconParams);

    iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    iconParams.gravity = Gravity.CENTER;
    iconParams.topMargin = ImageUtils.convertDpToPixel(getContext(), 3);
    text = new TextView(context);
    text.setTypeface(FontUtils.getOpenSansSemiBold(context));
    // The dimension is read in pixels, so the size is set with COMPLEX_UNIT_PX to keep it from
    // being scaled a second time.
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.bottom_tab_text_size));
    text.setTextColor(getResources().getColor(R.color.darker_text_color));
    addView(text, 1, iconParams);
  }

  public void setColor(int color) {
    if (text != null) {
      text.setTextColor(color);
    }
    if (image != null) {
      // SRC_ATOP keeps the icon's alpha shape but fills its visible pixels with the given colour,
      // so the icon matches the label whatever the drawable's own colours are.
      image.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
  }

  public void setIcon(Drawable imgRes) {
    if (image != null) {
      image.setImageDrawable(imgRes);
    }
  }

  public void setText(String str) {
    if (text != null) {
      text.setText(str);
    }
  }
}
