/*
 * A RelativeLayout that inflates its own child layout and paints itself with the rectangular
 * button background, recoloured to the Facebook button colour. It exposes its label so callers can
 * set the caption from a string resource. All four constructors end in init, so the label is bound
 * however the view is created.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class FacebookButton extends RelativeLayout {
    private TextView textView;

    public FacebookButton(Context context) {
        super(context);
        init();
    }

    public FacebookButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FacebookButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FacebookButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_facebook_button, this);
        setBackgroundResource(R.drawable.general_rectangle_button);
        // Recolours the drawable that setBackgroundResource has just installed, so the background
        // must be set before this line.
        ImageUtils.changeDrawableColor(getContext(), getBackground(), getResources().getColor(R.color.login_pageb_facebook_button_color), false);
        textView = (TextView) findViewById(R.id.login_facebook_text);
    }

    /**
     * Takes a string resource id, not literal text. textView is assigned in init, which every
     * constructor runs.
     */
    public void setText(int text) {
        textView.setText(text);
    }
}
