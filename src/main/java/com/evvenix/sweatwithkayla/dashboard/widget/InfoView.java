/*
 * Information card inflated from layout_info_view, holding a top-cropped image, main and sub
 * titles and body text; each setter writes straight to its own view.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;

public class InfoView extends RelativeLayout {
    private TopCropImageView mImage;
    private TextView mMainTitle;
    private TextView mSubTitle;
    private TextView mContent;


    public InfoView(Context context) {
        super(context);
        init();
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_info_view, this);
        mImage = (TopCropImageView) findViewById(R.id.info_view_top_image);
        mMainTitle = (TextView) findViewById(R.id.info_view_main_title);
        mSubTitle = (TextView) findViewById(R.id.info_view_sub_title);
        mContent = (TextView) findViewById(R.id.info_view_content);
    }

    /**
     * The text is set as given, with no hiding for empty values.
     */
    public void setMainTitle(String text) {
        mMainTitle.setText(text);
    }

    /**
     * Only non-empty text is applied and made visible; empty or null text leaves the previous text
     * and visibility in place.
     */
    public void setSubTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            mSubTitle.setText(text);
            mSubTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Loading the image is left to TopCropImageView.setImageUrl.
     */
    public void setImage(String url) {
        mImage.setImageUrl(url);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }
}
