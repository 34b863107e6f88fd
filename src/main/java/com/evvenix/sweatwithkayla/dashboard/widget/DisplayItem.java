/*
 * Builds a dashboard card from the layout_dash_workout layout, with main and sub text, a
 * description block, corner and arrow icons, a top-cropped background image and a bottom line. The
 * text setters hide their view for null or empty text and show it otherwise. The background comes
 * from a drawable resource or a URL, and a sentinel value of either kind hides it instead.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class DisplayItem extends RelativeLayout {

    /**
     * Modes for setAlignMode; any other value leaves the alignment unchanged.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int CENTER = 1;

    /**
     * Background values that hide the image instead of loading it; the string is matched ignoring
     * case.
     */
    public static final String TRANSPARENT_STR = "transparent";
    public static final int TRANSPARENT = 1096;
    private TextView mMain;
    private TextView mSub;
    private TextView mSubBlock;

    private ImageView mCornerIcon;
    private ImageView mArrowIcon;

    private TopCropImageView mBackground;

    private LinearLayout mContent;

    private View mBottomLine;

    public DisplayItem(Context context) {
        super(context);
        init();
    }

    public DisplayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DisplayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DisplayItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The corner and arrow icons start hidden, the background gets a fallback image, and the
     * content starts left-aligned with its left padding.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_dash_workout, this);


        mMain = (TextView) findViewById(R.id.main_text);
        mSub = (TextView) findViewById(R.id.sub_text);
        mSubBlock = (TextView) findViewById(R.id.sub_text_description);


        mCornerIcon = (ImageView) findViewById(R.id.corner_icon);
        mCornerIcon.setVisibility(GONE);

        mArrowIcon = (ImageView) findViewById(R.id.display_item_arrow);
        mArrowIcon.setVisibility(GONE);

        mBackground = (TopCropImageView) findViewById(R.id.display_background);
        mBackground.setDefaultImageResId(R.drawable.display_sub_default_img);

        mContent = (LinearLayout) findViewById(R.id.display_item_content);

        mBottomLine = findViewById(R.id.bottom_line);

        setAlignMode(ALIGN_LEFT);
    }

    public void setAlignMode(int mode) {
        if (mode == ALIGN_LEFT) {
            mMain.setGravity(Gravity.LEFT);
            mSub.setGravity(Gravity.LEFT);
            mContent.setGravity(Gravity.LEFT);
            mContent.setPadding(getResources().getDimensionPixelSize(R.dimen.display_content_margin_left), 0, 0, 0);
        } else if (mode == CENTER) {
            mMain.setGravity(Gravity.CENTER);
            mSub.setGravity(Gravity.CENTER);
            mContent.setGravity(Gravity.CENTER);
            mContent.setPadding(0, 0, 0, 0);
        }
    }

    public void setMainText(String text) {
        fillTextView(mMain, text);
    }

    /**
     * Null or empty text hides the view without clearing its old text.
     */
    private void fillTextView(TextView textView, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Empty text is ignored, so an earlier block stays as it was.
     */
    public void setSubBlock(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mSubBlock.setVisibility(VISIBLE);
            fillTextView(mSubBlock, text);
        }
    }

    public void setSubText(CharSequence text) {
        fillTextView(mSub, text);
    }

    public void setSubText(String text) {
        fillTextView(mSub, text);
    }

    public void setMainFont(Typeface typeface) {
        mMain.setTypeface(typeface);
    }

    /**
     * The size is in pixels, not scaled units.
     */
    public void setMainSize(int size) {
        mMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSubFont(Typeface typeface) {
        mSub.setTypeface(typeface);
    }

    public void setSubSize(int size) {
        mSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setBackgroundImage(@DrawableRes int imgId) {
        if (imgId == TRANSPARENT) {
            mBackground.setVisibility(GONE);
        } else {
            mBackground.setVisibility(VISIBLE);
            mBackground.setImageResource(imgId);
        }
    }

    /**
     * Null or empty URLs are not treated as the sentinel; they show the background and are passed
     * to setImageUrl.
     */
    public void setBackgroundImage(String url) {
        if (!TextUtils.isEmpty(url) && TRANSPARENT_STR.equalsIgnoreCase(url)) {
            mBackground.setVisibility(GONE);
        } else {
            mBackground.setVisibility(VISIBLE);
            mBackground.setImageUrl(url);
        }

    }

    public void showCornerIcon() {
        mCornerIcon.setVisibility(VISIBLE);
    }
    public void showArrowIcon(boolean isShow) {
        if (isShow){
            mArrowIcon.setVisibility(VISIBLE);
        }else{
            mArrowIcon.setVisibility(GONE);
        }
        
    }

    /**
     * Hides the corner icon and blanks the main and sub text; the text visibility, the description
     * block, the arrow, the background and the bottom line are left unchanged.
     */
    public void reset() {
        mCornerIcon.setVisibility(GONE);
        mMain.setText("");
        mSub.setText("");
        mSub.setText("");
    }

    /**
     * Prepends the icon glyph and a space to the current sub text, so it must run after
     * setSubText; each call adds another icon, and false changes nothing.
     */
    public void showCompletedIcon(boolean completed) {
        if (completed) {
            CharSequence text = mSub.getText();
            mSub.setText(FontUtils.addFontAwesomeIconToText(
                    getContext(),
                    "\uf058", //icon character
                    " " + text.toString(),
                    FontUtils.getOpenSansSemiBold(getContext())
            ));
        }
    }

    /**
     * The line stays visible once shown, since nothing here hides it again.
     */
    public void showBottomLine(@ColorInt int color) {
        mBottomLine.setBackgroundColor(color);
        mBottomLine.setVisibility(VISIBLE);
    }
}
