/*
 * A toolbar built entirely in code on a RelativeLayout. The left side holds a back area, a left
 * icon frame with an optional badge, and left text; a logo sits in the centre; a horizontal
 * LinearLayout on the right holds right text, a right icon, a favourite star, a profile avatar and
 * any buttons added later. The constructors run init once to build the whole view tree. After
 * that, the public setters only switch child views between visible and gone and between enabled
 * and disabled. Taps on the built-in controls go to the single TapListener field, and each handler
 * ignores the tap while that field is null. Two private dialogs switch the stored API environment
 * and a debug pending-purchase flag.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModelKt;
import com.evvenix.sweatwithkayla.ui.widget.ProfileEditor;
import com.evvenix.sweatwithkayla.ui.widget.StarView;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

/**
 * Direct children are added in this order: left icon frame, back area, logo, left text, buttons
 * layout. Later children draw on top, and where two overlap the later one receives the touch
 * first.
 */
public class NewToolBar extends RelativeLayout {

    /**
     * Capsule badge placed over the top-start corner of the left icon frame. It is created in
     * addLeftIcon and stays GONE until setLeftTag is called.
     */
    private AppCompatTextView tagView;
    /**
     * Right-side container. After init its children are, in order, rightText, rightIcon,
     * favouriteStar, profileWrapper; addButtonView inserts extra views just before profileWrapper.
     */
    private LinearLayout buttonsLayout;
    /**
     * Avatar with editing turned off, sitting inside profileWrapper; its image comes from
     * refreshProfileImage.
     */
    private ProfileEditor profile;
    private AppCompatImageView leftIcon;
    private AppCompatImageView rightIcon;
    private TextView rightText;
    private TextView leftText;
    /**
     * Holds leftIcon and tagView, plus sweatDropLayout once one is supplied; a tap on it reaches
     * onLeftIconPressed.
     */
    private FrameLayout leftIconframeLayout;
    /**
     * Filled in once at the start of init with the theme's borderless selectable background. Its
     * resourceId is reused as the ripple background for the back icon, the left icon frame, the
     * right icon and added buttons.
     */
    private TypedValue outValue = new TypedValue();
    /**
     * Touch area wider than backIcon, so taps near the left edge also count as back.
     */
    private FrameLayout backArea;
    private AppCompatImageView backIcon;

    private StarView favouriteStar;

    /**
     * Null until setTapListener is called; while it is null, taps on the built-in controls do
     * nothing.
     */
    private TapListener listener;
    /**
     * Wraps the avatar and its notification dot; its index in buttonsLayout is where added buttons
     * are inserted.
     */
    private FrameLayout profileWrapper;
    /**
     * Supplied from outside through setSweatDropIcon and null until then; setLeftIcon hides it
     * when it exists.
     */
    private FrameLayout sweatDropLayout;

    /**
     * One callback per built-in control. Buttons added through addButton use their own click
     * listener instead.
     */
    public interface TapListener {
        void onLeftIconPressed();

        void onLeftTextPressed();

        void onRightIconPressed();

        void onRightTextPressed();

        void onProfileClick();

        void onFavouriteStarClicked();

        void onBackPressed();
    }

    /**
     * Empty implementation of every callback, so a caller can override only the ones it needs.
     */
    public static class ToolbarTapListener implements TapListener {

        @Override
        public void onLeftIconPressed() {

        }

        @Override
        public void onLeftTextPressed() {

        }

        @Override
        public void onRightIconPressed() {

        }

        @Override
        public void onRightTextPressed() {

        }

        @Override
        public void onProfileClick() {

        }

        @Override
        public void onFavouriteStarClicked() {

        }

        @Override
        public void onBackPressed() {

        }
    }

    /**
     * Both constructors need an AttributeSet; a null one skips the styled-attribute read in init
     * and keeps both flags true.
     */
    public NewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NewToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returns false without changes when this exact view instance is already a child; otherwise
     * sizes it like the right icon and inserts it. Example: with children [rightText, rightIcon,
     * favouriteStar, profileWrapper], the first added button goes to index 3. profileWrapper moves
     * to 4, so the next button goes to 4 and sits to the right of the first one but still left of
     * the avatar.
     */
    private boolean addButtonView(View btn) {
        // Compares instances, not ids; addButton checks the id itself before calling this.
        if (buttonsLayout.indexOfChild(btn) != -1) { //it is already added
            return false;
        }

        int size = getResources().getDimensionPixelSize(R.dimen.toolbar_rightIcon_width);
        int height = getResources().getDimensionPixelSize(R.dimen.toolbar_rightIcon_height);
        int right = getResources().getDimensionPixelSize(R.dimen.toolbar_rightIcon_right);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                size, height);
        iconParams.rightMargin = right;

        // If profileWrapper is no longer a child, the view is appended at the end instead.
        int index = buttonsLayout.indexOfChild(profileWrapper);
        if(index == -1){
            buttonsLayout.addView(btn, buttonsLayout.getChildCount(), iconParams);
        } else {
            buttonsLayout.addView(btn, index, iconParams);
        }

        return true;
    }

    /**
     * The order matters: outValue must be resolved before addLeftIcon and backIcon read its
     * resourceId. The left icon frame is added before backArea, so backArea lies above it on the
     * left edge.
     */
    private void init(Context context, AttributeSet attrs) {

        // Resolves the theme attribute to a resource id (the last argument asks for references to
        // be followed), and later code uses that id as a background.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);

        boolean showElevation = true;
        boolean showLogo = true;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.NewToolBar, 0, 0);

            try {
                // Reads the first two entries of the NewToolBar styleable by index; an attribute
                // missing from the layout keeps the default of true.
                showElevation = a.getBoolean(0, true);
                showLogo = a.getBoolean(1, true);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }

        if (showElevation) {
            float elevation = context.getResources().getDimensionPixelSize(R.dimen.toolbar_elevation);
            setElevation(elevation);
        }

        addLeftIcon(context);
        final int leftSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_leftIcon_width);
        final int leftHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_leftIcon_height);
        final int leftLeft = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_leftIcon_left);
        final int leftHorizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_leftIcon_horizontal_padding);
        // Width is icon width plus left inset plus horizontal padding, so the whole left strip up
        // to the icon's far side can be tapped; the height equals the icon height.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                leftSize + leftLeft + leftHorizontalPadding, leftHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);

        backArea = new FrameLayout(context);
        // The left padding places the icon at the same inset as leftIcon, and the extra right
        // padding widens the tap area past the icon.
        backArea.setPadding(
                leftLeft,
                getResources().getDimensionPixelSize(R.dimen.dimen_2dp),
                leftHorizontalPadding + getResources().getDimensionPixelSize(R.dimen.dimen_4dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_2dp));
        backIcon = new AppCompatImageView(context);
        backIcon.setImageResource(R.drawable.top_back_icon);
        backIcon.setBackgroundResource(outValue.resourceId);

        backArea.addView(backIcon);
        addView(backArea, backParams);

        // Forwards a back tap only when a listener is set; it then also calls
        // backIcon.performClick.
        backArea.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackPressed();
                backIcon.performClick();
            }
        });

        final int centerHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_centerIcon_height);
        context.getResources().getDimensionPixelSize(R.dimen.toolbar_centerIcon_width);

        AppCompatImageView toolbarSweatDropImage = new AppCompatImageView(context);
        toolbarSweatDropImage.setId(R.id.toolbar_sweat_logo);


        // Dev and staging logos are scaled to 80% of the logo height. The compound assignment
        // truncates back to int: a height of 30 becomes 24, and 31 becomes 24 (from 24.8).
        int height = centerHeight;
        if (GlobalApp.isDevBuild()) {
            toolbarSweatDropImage.setImageResource(R.drawable.sweat_logo_dev);
            height *= 0.8;
        } else if (GlobalApp.isStagingBuild()) {
            toolbarSweatDropImage.setImageResource(R.drawable.sweat_logo_staging);
            height *= 0.8;
        } else {
            toolbarSweatDropImage.setImageResource(R.drawable.sweat_logo);
        }
        // The width wraps content, and with adjustViewBounds the logo's width follows the
        // drawable's aspect ratio at the fixed height.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        toolbarSweatDropImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        toolbarSweatDropImage.setAdjustViewBounds(true);

        addView(toolbarSweatDropImage, imageParams);
        // Hidden as INVISIBLE rather than GONE, the same pair of states that showSweatLogo
        // toggles.
        toolbarSweatDropImage.setVisibility(showLogo ? VISIBLE : INVISIBLE);

        buttonsLayout = new LinearLayout(context);

        // END gravity packs the buttons against the right edge when the container is wider than
        // its children.
        buttonsLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        final int right = context.getResources().getDimensionPixelSize(R.dimen.toolbar_rightIcon_right);

        final int padding = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

        rightText = new TextView(context);
        rightText.setTextSize(14);
        rightText.setTypeface(FontUtils.getMontSerratBold(context));
        rightText.setTextColor(getResources().getColor(R.color.sweat_pink));
        // The ripple uses the shared ripple colour and wraps whatever background the text view
        // already had as its content.
        RippleDrawable rd = new RippleDrawable(
                StateListCreator.createColor(getResources().getColor(R.color.ripple_color)),
                rightText.getBackground(),
                null);
        rightText.setBackground(rd);
        // There is no right padding; rightTextParams.rightMargin supplies the gap to the edge.
        rightText.setPadding(padding, padding, 0, padding);
        rightText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightTextPressed();
            }
        });

        LinearLayout.LayoutParams rightTextParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.rightMargin = right;

        buttonsLayout.addView(rightText, rightTextParams);

        leftText = new TextView(context);
        leftText.setTextSize(14);
        leftText.setTypeface(FontUtils.getMontSerratBold(context));
        leftText.setTextColor(getResources().getColor(R.color.sweat_pink));
        // Starts INVISIBLE; setLeftText later switches it between VISIBLE and GONE.
        leftText.setVisibility(View.INVISIBLE);
        // Mirrors rightText: no left padding, and leftMargin reuses the right-icon margin value so
        // both texts sit at the same inset.
        leftText.setPadding(0, padding, padding, padding);
        leftText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftTextPressed();
            }
        });

        RelativeLayout.LayoutParams leftTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTextParams.addRule(ALIGN_PARENT_LEFT);
        leftTextParams.addRule(CENTER_VERTICAL);
        leftTextParams.leftMargin = right;
        addView(leftText, leftTextParams);

        final int size = context.getResources().getDimensionPixelSize(R.dimen.toolbar_rightIcon_width);

        final int height_icon = context.getResources().getDimensionPixelSize(R.dimen.toolbar_rightIcon_height);
        // Padding of 5% of the icon height, truncated, which shrinks the drawable inside its fixed
        // box. Example: a height of 48 px gives 2 (from 2.4).
        final int expand = (int) (height_icon * 0.05f);

        rightIcon = new AppCompatImageView(context);
        rightIcon.setPadding(expand, expand, expand, expand);
        // Stays GONE until setRightIcon gets a drawable. The generated id lets callers pass
        // getRightIcon().getId() to hideButton, removeButton or setButtonColor.
        rightIcon.setVisibility(View.GONE);
        rightIcon.setId(View.generateViewId());
        rightIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightIconPressed();
            }
        });

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                size, height_icon);
        iconParams.rightMargin = right;

        buttonsLayout.addView(rightIcon, iconParams);

        // The star uses its own 48dp square with 5dp padding and a 4dp margin, not the shared
        // right-icon dimensions.
        final int starSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
        final int starHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
        final int padding_star = context.getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        final int right_star = context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);

        favouriteStar = new StarView(context);
        favouriteStar.setPadding(padding_star, padding_star, padding_star, padding_star);
        // Starts GONE. showFavouriteStar switches between VISIBLE and INVISIBLE, so once it has
        // been shown, hiding it keeps its slot.
        favouriteStar.setVisibility(View.GONE);
        favouriteStar.setId(View.generateViewId());
        favouriteStar.setEmptyStarColor(getResources().getColor(R.color.sweat_pink));
        favouriteStar.setSmallerAnimation(true);

        favouriteStar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavouriteStarClicked();
            }
        });
        LinearLayout.LayoutParams favouriteStarParams = new LinearLayout.LayoutParams(
                starSize, starHeight);
        favouriteStarParams.rightMargin = right_star;

        buttonsLayout.addView(favouriteStar, favouriteStarParams);

        final int profile_size = context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_icon_width);
        final int profile_height = context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_icon_height);
        final int profile_wrapper_size = context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_wrapper_width);
        final int profile_wrapper_height = context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_wrapper_height);

        profileWrapper = new FrameLayout(context);
        // Hidden until showProfileIcon is called.
        profileWrapper.setVisibility(View.GONE);
        profile = new ProfileEditor(context);
        profile.setEditEnabled(false);
        profile.setId(R.id.new_toolbar_profile);
        // A new ripple around the avatar's existing background. setRadius takes pixels and is only
        // called on API 23 and above, where RippleDrawable has it.
        rd = new RippleDrawable(
                StateListCreator.createColor(getResources().getColor(R.color.ripple_color)),
                profile.getBackground(),
                null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rd.setRadius(70);
        }
        profile.setBackground(rd);
        // Must run after profile has been created, because refreshProfileImage writes into it.
        refreshProfileImage();
        profile.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProfileClick();
            }
        });

        FrameLayout.LayoutParams profileParams = new FrameLayout.LayoutParams(
                profile_size, profile_height);
        // The avatar is pinned bottom-start and the notification dot top-end, so the dot overlaps
        // the avatar's corner when the wrapper is larger than the avatar.
        profileParams.gravity = Gravity.BOTTOM | Gravity.START;
        profileWrapper.addView(profile, profileParams);

        AppCompatImageView notificationIcon = new AppCompatImageView(context);
        notificationIcon.setId(R.id.profile_notification_indicator);
        notificationIcon.setImageResource(R.drawable.pink_notification_circle_bordered);
        // Invisible until showNotificationIndicator(true).
        notificationIcon.setVisibility(INVISIBLE);
        int notificationSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        FrameLayout.LayoutParams notificationParams = new FrameLayout.LayoutParams(
                notificationSize, notificationSize);
        notificationParams.gravity = Gravity.END | Gravity.TOP;
        profileWrapper.addView(notificationIcon, notificationParams);

        LinearLayout.LayoutParams profileWrapperParams = new LinearLayout.LayoutParams(
                profile_wrapper_size, profile_wrapper_height);
        profileWrapperParams.rightMargin = right;

        buttonsLayout.addView(profileWrapper, profileWrapperParams);

        // Added last, so the right-hand controls draw above the centred logo if they overlap it.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_RIGHT);
        buttonParams.addRule(CENTER_VERTICAL);

        addView(buttonsLayout, buttonParams);
    }

    /**
     * Builds a two-state text colour. A pressed state gets the colour lightened by 30% through
     * ImageUtils, and every other state gets the base colour. The pressed entry must come first
     * because the first matching state set wins and WILD_CARD matches everything.
     */
    private static ColorStateList createColor(int color) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed}, // pressed
                StateSet.WILD_CARD
        };
        int[] colors = new int[] {
                ImageUtils.lightenByPercentage(color, 0.3f),
                color
        };
        ColorStateList myList = new ColorStateList(states, colors);
        return myList;
    }

    /**
     * Shows the badge and measures it with no size limit so its width is known before layout. It
     * then sets the left margin so the badge's centre lands 4dp left of leftIcon's right edge.
     * Example: icon width 72, badge width 24, padding 8 gives 72 - 12 - 8 = 52. The result depends
     * on leftIcon having already been measured.
     */
    public void setLeftTag(String tagText) {
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(tagText);

        tagView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int padding = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        int left = leftIcon.getMeasuredWidth() - tagView.getMeasuredWidth() / 2 - padding;

        // The cast holds because tagView was added to a FrameLayout with FrameLayout.LayoutParams,
        // which extend MarginLayoutParams.
        MarginLayoutParams tagLayoutParams = (MarginLayoutParams) tagView.getLayoutParams();
        tagLayoutParams.leftMargin = left;
        tagView.setLayoutParams(tagLayoutParams);
    }

    public void hideLeftTag() {
        tagView.setVisibility(View.GONE);
    }

    /**
     * Builds the left icon frame, the fixed-size icon inside it, its click forwarding, and the
     * hidden badge. Called from init before backArea is created.
     */
    private void addLeftIcon(Context context) {
        leftIconframeLayout = new FrameLayout(context);

        final int leftSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_leftIcon_width);
        final int leftLeft = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_leftIcon_left);
        // The frame wraps its content, so its size follows the fixed-size icon, or the badge when
        // the badge is larger.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_LEFT);
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.leftMargin = leftLeft;

        addView(leftIconframeLayout, iconParams);

        final int leftHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_leftIcon_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(leftSize, leftHeight);
        leftIcon = new AppCompatImageView(context);
        leftIconframeLayout.addView(leftIcon, layoutParams);
        leftIconframeLayout.setBackgroundResource(outValue.resourceId);


        leftIconframeLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftIconPressed();
            }
        });
        final int tagHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        final int tagFont = context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                tagHeight);
        textLayoutParams.gravity = Gravity.TOP | Gravity.START;
        tagView = new AppCompatTextView(context);
        tagView.setVisibility(GONE);
        tagView.setTypeface(FontUtils.getOpenSansRegular(context));
        // The size is already in pixels, so COMPLEX_UNIT_PX stops it being scaled a second time.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagFont);
        tagView.setTextColor(Color.WHITE);
        // Minimum width equals the height, so a short label is never narrower than it is tall.
        tagView.setMinWidth(tagHeight);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.capsule_background);
        int textPadding = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        tagView.setPadding(textPadding, 0, textPadding, 0);

        leftIconframeLayout.addView(tagView, textLayoutParams);

    }

    /**
     * Hides and disables rightIcon and rightText and hides the avatar. The favourite star and any
     * added buttons are left as they are.
     */
    public void clearRightButtons() {
        rightIcon.setVisibility(View.GONE);
        rightIcon.setEnabled(false);
        rightText.setVisibility(View.GONE);
        rightText.setEnabled(false);
        hideProfileIcon();
    }

    public void hideRightText() {
        rightText.setVisibility(View.GONE);
        rightText.setEnabled(false);
    }

    public void showRightText() {
        rightText.setVisibility(View.VISIBLE);
        rightText.setEnabled(true);
    }

    /**
     * Changes only the enabled state, not visibility.
     */
    public void enableRightText(boolean enable) {
        rightText.setEnabled(enable);
    }

    /**
     * Does nothing when no view in buttonsLayout carries the id.
     */
    public void removeButton(int id) {
        View view = buttonsLayout.findViewById(id);
        if (view != null) {
            buttonsLayout.removeView(view);
        }
    }

    public void hideButton(int id) {
        View view = buttonsLayout.findViewById(id);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    /**
     * Looks the id up within buttonsLayout only, so views elsewhere in the toolbar are not found;
     * returns null on a miss.
     */
    public View getButtonView(int id) {
        return buttonsLayout.findViewById(id);
    }

    /**
     * Removes every added button, including the loading indicator, and sets the four built-in
     * views to GONE. The built-ins must then be shown again through their own setters.
     */
    public void removeAllButtons() {

        if (buttonsLayout != null) {
            // Walk backwards so removing a child does not skip the next one
            for (int i = buttonsLayout.getChildCount() - 1; i >= 0; i--) {
                View view = buttonsLayout.getChildAt(i);
                // Compares by identity, so only these four exact instances survive.
                if (view != rightText && view != profileWrapper && view != favouriteStar && view != rightIcon) {
                    buttonsLayout.removeView(view);
                } else {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * The id must belong to an ImageView, such as rightIcon or a button from addButton; any other
     * view type fails the cast.
     */
    public void setButtonColor(int id, int color) {
        ImageView view = (ImageView) buttonsLayout.findViewById(id);
        if (view != null) {
            view.setColorFilter(color);
        }
    }

    /**
     * Returns false when the image is null or the id already exists in buttonsLayout; otherwise
     * returns addButtonView's result.
     */
    public boolean addButton(Drawable image, int tint, int id, View.OnClickListener listener) {

        if (image == null || buttonsLayout.findViewById(id) != null) {
            return false;
        }

        AppCompatImageView btn = new AppCompatImageView(getContext());
        btn.setId(id);
        // This listener is the parameter, so taps on the button go straight to the caller and not
        // to the TapListener field.
        btn.setOnClickListener(listener);
        btn.setVisibility(VISIBLE);
        btn.setEnabled(true);
        // A single colour tint applied as a colour filter, so it does not change with pressed or
        // disabled state.
        btn.setColorFilter(tint);
        btn.setImageDrawable(image);
        btn.setBackgroundResource(outValue.resourceId);
        return addButtonView(btn);
    }

    /**
     * Wraps the drawable with DrawableCompat and applies the ColorStateList, so the tint follows
     * the button's state; the duplicate checks and return value match the int overload.
     */
    public boolean addButton(Drawable image, ColorStateList tint, int id, View.OnClickListener listener) {

        if (image == null || buttonsLayout.findViewById(id) != null) {
            return false;
        }
        AppCompatImageView btn = new AppCompatImageView(getContext());
        btn.setId(id);
        btn.setOnClickListener(listener);
        btn.setVisibility(VISIBLE);
        btn.setEnabled(true);
        Drawable wrappedDrawable = DrawableCompat.wrap(image);
        DrawableCompat.setTintList(wrappedDrawable, tint);
        btn.setImageDrawable(wrappedDrawable);
        btn.setBackgroundResource(outValue.resourceId);
        return addButtonView(btn);
    }

    /**
     * Sets a white background in both cases, so the view always has an opaque background for its
     * outline and shadow.
     */
    public void showElevation(boolean show) {
        float elevation = show ?
                getResources().getDimensionPixelSize(R.dimen.toolbar_elevation)
                : 0.0f;
        setElevation(elevation);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Looks the logo up by the id set in init; hiding uses INVISIBLE.
     */
    public void showSweatLogo(boolean show) {
        View view = findViewById(R.id.toolbar_sweat_logo);
        if (view != null) {
            view.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void showNotificationIndicator(boolean show) {
        View view = findViewById(R.id.profile_notification_indicator);
        if (view != null) {
            view.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Fades the logo. The underline is optional: when no descendant has that id, only the logo
     * changes.
     */
    public void setTransparency(float alpha) {
        findViewById(R.id.toolbar_sweat_logo).setAlpha(alpha);
        View view = findViewById(R.id.toolbar_underline);
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Opens the environment chooser and returns false, so the long click is not reported as
     * consumed.
     */
    private boolean onEnvironmentLongClick(final View view) {
        showEnvironmentChooser();
        return false;
    }

    private void onPendingClick(View v) {
        showPendingChooser();
    }

    /**
     * realValues and values are parallel arrays, one environment per label in the same order. The
     * dialog pre-checks the entry that matches the stored environment. On Switch it saves the
     * newly selected entry and tells the user to restart; choosing the already-checked entry saves
     * nothing.
     */
    private void showEnvironmentChooser() {
        final String[] realValues = {"https://dev-api.fitness.example", "https://staging-api.fitness.example", "https://api.fitness.example"};
        String currentValue = GlobalApp.getEnvironment();
        // If the stored environment matches none of the entries, the first entry is pre-checked.
        int index = 0;
        for (int i = 0; i < realValues.length; i++) {
            if (realValues[i].equals(currentValue)) {
                index = i;
                break;
            }
        }
        final int checkedItem = index;

        String[] values = {"Dev", "Staging", "Production"};

        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                .setSingleChoiceItems(values, checkedItem, null)
                .setPositiveButton("Switch", (dialog1, which) -> {
                    dialog1.dismiss();
                    // The single-choice listener is null, so the selection is read from the
                    // dialog's list at the moment Switch is pressed.
                    int selectedPosition = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                    if (selectedPosition != checkedItem) {
                        GlobalApp.setEnvironment(realValues[selectedPosition]);
                        new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                                .setMessage("Environment has been changed. Please kill the app from recents menu and restart")
                                .setPositiveButton("Ok", (dialog2, which1) -> dialog2.dismiss())
                                .show();
                    }
                })
                .show();
    }

    private void showPendingChooser() {
        boolean value = PaymentViewModelKt.getDebugPending();
        // Maps the flag to a list index: true is 0 ("ON") and false is 1 ("OFF"). Example: the
        // flag is false, so 1 is checked; picking ON gives 0, which differs, so
        // setDebugPending(true) is called.
        int checkedItem = !value ? 1 : 0;

        String[] values = {"ON", "OFF"};

        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                .setTitle("Pending Purchase")
                .setSingleChoiceItems(values, checkedItem, null)
                .setPositiveButton("Switch", (dialog1, which) -> {
                    dialog1.dismiss();
                    int selectedPosition = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                    if (selectedPosition != checkedItem) {
                        PaymentViewModelKt.setDebugPending(selectedPosition == 0);
                        new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                                .setMessage("Purchase Pending status has been changed.")
                                .setPositiveButton("Ok", (dialog2, which1) -> dialog2.dismiss())
                                .show();
                    }
                })
                .show();
    }

    /**
     * With removeOtherButtons set, the right icon and right text are hidden through their null
     * setters before the avatar is shown.
     */
    private void showProfileIcon(boolean removeOtherButtons) {

        if (removeOtherButtons) {
            setRightIcon(null, 0);
            setRightText(null, 0);
        }

        profileWrapper.setVisibility(View.VISIBLE);
    }

    public void showProfileIcon() {
        showProfileIcon(false);
    }

    public void hideProfileIcon() {
        profileWrapper.setVisibility(View.GONE);
    }

    /**
     * false gives INVISIBLE rather than GONE, so the star keeps its space.
     */
    public void showFavouriteStar(boolean show) {
        favouriteStar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFavouriteStar(boolean isFavourite, boolean animate) {
        favouriteStar.setStarSelected(isFavourite, animate);
    }

    /**
     * Adds the indicator only once, checked by its fixed id. It tints the indeterminate drawable
     * pink with MULTIPLY and inserts the bar left of the avatar at right-icon size.
     */
    public void showLoadingIndicator() {
        if (buttonsLayout.findViewById(R.id.toolbar_loading_indicator) != null) {
            return;
        }
        ProgressBar bar = new ProgressBar(getContext());
        bar.setIndeterminate(true);
        Drawable d = bar.getIndeterminateDrawable();
        d.setColorFilter(getResources().getColor(R.color.sweat_pink), PorterDuff.Mode.MULTIPLY);
        bar.setId(R.id.toolbar_loading_indicator);
        addButtonView(bar);
    }

    /**
     * Does nothing if the indicator is not present.
     */
    public void hideLoadingIndicator() {
        removeButton(R.id.toolbar_loading_indicator);
    }

    /**
     * A cached bitmap takes priority over the user's image URL; with neither available, the avatar
     * keeps whatever it already shows.
     */
    public void refreshProfileImage() {
        if (GlobalImage.getProfileImage() != null) {
            profile.setImageBitmap(GlobalImage.getProfileImage());
        } else if (GlobalUser.getUser() != null && GlobalUser.getUser().getImageUrl() != null) {
            profile.setImageUrl(GlobalUser.getUser().getImageUrl());
        }
    }

    /**
     * null hides and disables the text. Any other value shows and enables it and applies a colour
     * that turns 30% lighter while pressed.
     */
    public void setRightText(String text, int textColor) {

        if (text == null) {
            hideRightText();
        } else {
            showRightText();
            rightText.setTextColor(createColor(textColor));
            rightText.setText(text);
        }
    }


    /**
     * Non-null text replaces the back button and the badge. null only hides the text and does not
     * bring the back button back.
     */
    public void setLeftText(String text, int textColor) {

        if (text == null) {
            leftText.setVisibility(GONE);
            leftText.setEnabled(false);
        } else {
            hideBackButton();
            hideLeftTag();
            leftText.setVisibility(VISIBLE);
            leftText.setEnabled(true);
            leftText.setTextColor(createColor(textColor));
            leftText.setText(text);
        }
    }

    /**
     * null hides, disables and clears the icon. The tint is a plain colour filter, and the
     * borderless ripple background is reapplied on every call.
     */
    public void setRightIcon(Drawable image, int tint) {
        if (image == null) {
            rightIcon.setVisibility(View.GONE);
            rightIcon.setEnabled(false);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setEnabled(true);
            rightIcon.setColorFilter(tint);
        }
        rightIcon.setImageDrawable(image);
        rightIcon.setBackgroundResource(outValue.resourceId);
    }

    public View getCustomIcon(int id) {
        return buttonsLayout.findViewById(id);
    }

    /**
     * Returns the view even while it is GONE.
     */
    public View getRightIcon() {
        return rightIcon;
    }

    /**
     * Returns the last text set, even while the text is hidden.
     */
    public String getRightText() {
        return rightText.getText().toString();
    }

    /**
     * res 0 switches to back mode: the icon is hidden and the back area is shown and enabled. Any
     * other id shows the icon and hides and disables the back area. Both paths hide an existing
     * sweat drop layout, and the image is set last, so 0 clears it.
     */
    public void setLeftIcon(int res) {

        if(sweatDropLayout != null) {
            sweatDropLayout.setVisibility(GONE);
            sweatDropLayout.setEnabled(false);
        }

        if (res == 0) {
            leftIcon.setVisibility(View.GONE);
            leftIcon.setEnabled(false);
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setEnabled(true);
            backArea.setVisibility(View.VISIBLE);
            backArea.setEnabled(true);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setEnabled(true);
            backIcon.setVisibility(View.GONE);
            backIcon.setEnabled(false);
            backArea.setVisibility(View.GONE);
            backArea.setEnabled(false);
        }

        leftIcon.setImageResource(res);
    }

    /**
     * Changes only visibility. If setLeftIcon or setSweatDropIcon disabled backArea, it stays
     * disabled and ignores taps until setLeftIcon(0) enables it again.
     */
    public void showBackButton() {
        backIcon.setVisibility(View.VISIBLE);
        backArea.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        backIcon.setVisibility(View.GONE);
        backArea.setVisibility(View.GONE);
    }

    /**
     * Passing null stops all built-in callbacks.
     */
    public void setTapListener(TapListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the left icon view as a tooltip anchor, even when it is hidden.
     */
    public View getDropIconForTooltip() {
        return leftIcon;
    }

    public View getProfileIconForTooltip() {
        return profileWrapper;
    }

    public View getFavouriteStar() {
        return favouriteStar;
    }

    public View getButtonsLayout() {
        return buttonsLayout;
    }

    /**
     * The frame is added and stored only when no descendant of the left icon frame already has its
     * id, so a repeat call with the same view just shows the stored layout again. It then shows
     * that layout and hides and disables leftIcon, backIcon and backArea.
     */
    public void setSweatDropIcon(FrameLayout sweatDropIcon) {

        if(leftIconframeLayout.findViewById(sweatDropIcon.getId()) == null) {
            leftIconframeLayout.addView(sweatDropIcon);
            this.sweatDropLayout = sweatDropIcon;
        }

        sweatDropLayout.setVisibility(VISIBLE);
        sweatDropLayout.setEnabled(true);
        leftIcon.setVisibility(View.GONE);
        leftIcon.setEnabled(false);
        backIcon.setVisibility(View.GONE);
        backIcon.setEnabled(false);
        backArea.setVisibility(View.GONE);
        backArea.setEnabled(false);
    }
}
