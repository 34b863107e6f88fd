/*
 * Builds its three children in code from both constructors: a left line, the centred word and a
 * right line, in one horizontal row. Both lines have zero width and weight 1, so they split
 * whatever width the text leaves over equally.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;

/**
 * "—— OR ——": two lines with a word between them, separating the sign-in buttons from the email
 * form.
 */
public class LoginMethodDivider extends LinearLayout {

    private static final int LINE_COLOR = 0x33000000;

    public LoginMethodDivider(Context context) {
        super(context);
        init();
    }

    public LoginMethodDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Line thickness is the density truncated to whole pixels but at least one, so the line
        // stays visible where the density is below 1.
        int line = Math.max(1, (int) getResources().getDisplayMetrics().density);
        // 12dp converted to pixels gives the same gap on either side of the word on every screen.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        View left = new View(getContext());
        left.setBackgroundColor(LINE_COLOR);
        addView(left, new LayoutParams(0, line, 1));

        TextView text = new SweatTextView(getContext());
        text.setText(R.string.login_method_divider_or);
        text.setTextColor(0x8A000000);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = margin;
        textParams.rightMargin = margin;
        addView(text, textParams);

        View right = new View(getContext());
        right.setBackgroundColor(LINE_COLOR);
        addView(right, new LayoutParams(0, line, 1));
    }
}
