/*
 * A LinearLayout subtype that only forwards the three standard view constructors and adds no
 * behaviour of its own.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WeatherBar extends LinearLayout {
  public WeatherBar(Context context) {
    super(context);
  }

  public WeatherBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WeatherBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
