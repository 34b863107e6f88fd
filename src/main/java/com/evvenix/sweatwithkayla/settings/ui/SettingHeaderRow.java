/*
 * A settings header row that inflates its own layout, binds a title and a bottom divider, and
 * fills them from XML attributes. It can be created only with an AttributeSet, so it is built from
 * layout XML; setTitle can later replace the XML title.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;

public class SettingHeaderRow extends FrameLayout
{
    @BindView(R.id.title)
    TextView    title;

    @BindView(R.id.bottom_divider)
    View        bottomDivider;


    public SettingHeaderRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Inflating into this must come before ButterKnife.bind, because the bind looks up the
        // title and divider among the inflated children.
        inflate(context, R.layout.setting_header_row, this);
        ButterKnife.bind(this);
        final TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SettingHeaderRow, 0, 0);

        try
        {
            // index 1: title text, index 0: whether to draw the bottom divider
            title.setText(a.getString(R.styleable.SettingHeaderRow_shrTitle));
            // The divider is drawn unless the XML sets shrDrawDivider to false.
            boolean drawDivider = a.getBoolean(R.styleable.SettingHeaderRow_shrDrawDivider, true);
            // INVISIBLE rather than GONE keeps the divider's space, so the row height stays the
            // same either way.
            bottomDivider.setVisibility(drawDivider ? VISIBLE : INVISIBLE);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if a setter throws.
            a.recycle();
        }
    }

    public void setTitle(String title)
    {
        this.title.setText(title);
    }
}
