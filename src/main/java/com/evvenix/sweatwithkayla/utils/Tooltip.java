package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.library.TaggedClickListener;

/**
 * Runs a tour of tooltips over a screen, one step per id from getTooltipIds. Each step shows a
 * bubble with the step's title and message next to its anchor view, with a small tip pointing at
 * the anchor's centre. A tap anywhere moves to the next step; after the last one the tour ends and
 * onTooltipFinish runs. While the tour runs, the page lock is shown so the screen under it can't
 * be used.
 *
 * Subclasses give the content and the anchor of each step. The bubble is placed under the anchor
 * (over it when there is no room below), lined up by getAlignment: 0 centres it on the anchor, 1
 * starts it at the anchor's left edge, 2 ends it just right of the anchor's centre. getOffsetX
 * moves it sideways, and adjustTooltipPosition may move or resize it last.
 */
public abstract class Tooltip {

    /**
     * The bubble's width: SMALL for short hints, LARGE (the default) for longer text.
     */
    public enum Size {
        SMALL,
        LARGE
    }

    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private final Context context;
    private final ViewGroup container;
    private final FrameLayout pageLock;

    /** Holds the bubble and its tip over the container while the tour runs. */
    private FrameLayout overlay;
    private TextView bubble;
    private View tip;

    private int[] ids;
    private int step;
    private boolean running;

    public Tooltip(Context context, ViewGroup container, FrameLayout pageLock) {
        this.context = context;
        this.container = container;
        this.pageLock = pageLock;
    }

    public abstract String getTitle(int tooltipId);

    public abstract String getMessage(int tooltipId);

    /**
     * The view the step points at; with null the bubble is centred in the container, without a
     * tip.
     */
    public abstract View getAnchorView(int tooltipId);

    public abstract int[] getTooltipIds();

    /**
     * Runs once the last step has been tapped away; not after cancel.
     */
    public abstract void onTooltipFinish();

    public Size getTooltipSize(int tooltipId) {
        return Size.LARGE;
    }

    public int getAlignment(int tooltipId) {
        return getAlignment();
    }

    /**
     * The alignment for every step, for tours that don't tell steps apart.
     */
    public int getAlignment() {
        return ALIGN_CENTER;
    }

    public int getOffsetX(int tooltipId) {
        return getOffsetX();
    }

    /**
     * The sideways offset, in pixels, for every step, for tours that don't tell steps apart.
     */
    public int getOffsetX() {
        return 0;
    }

    /**
     * Last chance to move or resize the bubble of a step, after it has been placed.
     */
    protected void adjustTooltipPosition(int tooltipId, int containerWidth, TextView tooltip) {
        adjustTooltipPosition(containerWidth, tooltip);
    }

    /**
     * The same, for tours that don't tell steps apart; the default leaves the bubble where it is.
     */
    protected void adjustTooltipPosition(int containerWidth, TextView tooltip) {
    }

    /**
     * Starts the tour at its first step. A tour that is already running starts over.
     */
    public void startTooltips() {
        removeViews();
        int[] ids = getTooltipIds();
        if (ids == null || ids.length == 0) {
            return;
        }
        this.ids = ids;
        step = 0;
        running = true;

        if (pageLock != null) {
            pageLock.setVisibility(View.VISIBLE);
            pageLock.setClickable(true);
            pageLock.setOnClickListener(new TaggedClickListener(this, 7));
        }

        overlay = new FrameLayout(context);
        overlay.setClickable(true);
        overlay.setOnClickListener(new TaggedClickListener(this, 7));
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showStep();
    }

    /**
     * Stops the tour where it is, without onTooltipFinish, and frees the screen.
     */
    public void cancel() {
        running = false;
        removeViews();
        hidePageLock();
    }

    /**
     * A tap on the tour: the next step, or the end after the last one.
     */
    public static void onTooltipClick(Tooltip tooltip) {
        tooltip.next();
    }

    private void next() {
        if (!running) {
            return;
        }
        step++;
        if (step < ids.length) {
            showStep();
        } else {
            running = false;
            removeViews();
            hidePageLock();
            onTooltipFinish();
        }
    }

    private void showStep() {
        overlay.removeAllViews();
        final int id = ids[step];
        final View anchor = getAnchorView(id);

        tip = new View(context);
        int tipSize = context.getResources().getDimensionPixelSize(R.dimen.tipSize);
        Drawable tipBackground = ContextCompat.getDrawable(context, R.drawable.tooltip_background).mutate();
        if (tipBackground instanceof GradientDrawable) {
            ((GradientDrawable) tipBackground).setCornerRadius(0);
        }
        tip.setBackground(tipBackground);
        tip.setRotation(45);
        tip.setVisibility(View.INVISIBLE);
        overlay.addView(tip, new FrameLayout.LayoutParams(tipSize, tipSize));

        bubble = new TextView(context);
        bubble.setText(buildText(getTitle(id), getMessage(id)));
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTooltipSize(id) == Size.SMALL ? 13 : 14);
        bubble.setTypeface(FontUtils.getMontSerratRegular(context));
        bubble.setGravity(Gravity.START);
        int horizontal = context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        int vertical = context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        bubble.setPadding(horizontal, vertical, horizontal, vertical);
        bubble.setBackgroundResource(R.drawable.tooltip_background);
        bubble.setVisibility(View.INVISIBLE);
        bubble.setOnClickListener(new TaggedClickListener(this, 7));
        int width = context.getResources().getDimensionPixelSize(getTooltipSize(id) == Size.SMALL ? R.dimen.tooltip_width_small : R.dimen.tooltip_width_large);
        overlay.addView(bubble, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Placed once the overlay has been laid out, so both it and the anchor have their size.
        final int shownStep = step;
        overlay.post(() -> {
            if (running && step == shownStep) {
                place(id, anchor);
            }
        });
    }

    private CharSequence buildText(String title, String message) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(message)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message);
        }
        return text;
    }

    private void place(int id, View anchor) {
        int containerWidth = container.getWidth();
        int containerHeight = overlay.getHeight();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        int arrowOffset = context.getResources().getDimensionPixelSize(R.dimen.tooltip_image_arrow_offset);
        int tipSize = tip.getLayoutParams().width;

        ViewGroup.LayoutParams params = bubble.getLayoutParams();
        if (containerWidth > 0 && params.width > containerWidth - margin * 2) {
            params.width = containerWidth - margin * 2;
            bubble.setLayoutParams(params);
        }
        bubble.measure(View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = params.width;
        int height = bubble.getMeasuredHeight();

        if (anchor == null) {
            // No anchor: the bubble sits in the middle, with no tip.
            bubble.setTranslationX((containerWidth - width) / 2f);
            bubble.setTranslationY((containerHeight - height) / 2f);
            adjustTooltipPosition(id, containerWidth, bubble);
            bubble.setVisibility(View.VISIBLE);
            return;
        }

        // The anchor's bounds in the overlay's coordinates.
        int[] overlayLocation = new int[2];
        overlay.getLocationInWindow(overlayLocation);
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int anchorLeft = anchorLocation[0] - overlayLocation[0];
        int anchorTop = anchorLocation[1] - overlayLocation[1];
        int anchorCentre = anchorLeft + anchor.getWidth() / 2;
        int anchorBottom = anchorTop + anchor.getHeight();

        float x;
        switch (getAlignment(id)) {
            case ALIGN_LEFT:
                x = anchorLeft;
                break;
            case ALIGN_RIGHT:
                x = anchorCentre + arrowOffset - width;
                break;
            default:
                x = anchorCentre - width / 2f;
                break;
        }
        x += getOffsetX(id);

        // Below the anchor, unless it would run off the bottom while there is room above.
        boolean below = anchorBottom + tipSize / 2 + height <= containerHeight || anchorTop - tipSize / 2 - height < 0;
        float y = below ? anchorBottom + tipSize / 2f : anchorTop - tipSize / 2f - height;

        bubble.setTranslationX(x);
        bubble.setTranslationY(y);
        adjustTooltipPosition(id, containerWidth, bubble);

        // The hooks may have resized the bubble; the tip goes on the edge facing the anchor,
        // under the anchor's centre but within the bubble's straight edge.
        params = bubble.getLayoutParams();
        int finalWidth = params.width > 0 ? params.width : width;
        if (params.width != width) {
            bubble.measure(params.width > 0 ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            finalWidth = bubble.getMeasuredWidth();
            height = bubble.getMeasuredHeight();
        }
        float left = bubble.getTranslationX();
        float tipX = Math.max(left + arrowOffset / 2f, Math.min(anchorCentre - tipSize / 2f, left + finalWidth - arrowOffset / 2f - tipSize));
        float tipY = below ? bubble.getTranslationY() - tipSize / 2f : bubble.getTranslationY() + height - tipSize / 2f;
        tip.setTranslationX(tipX);
        tip.setTranslationY(tipY);

        tip.setVisibility(View.VISIBLE);
        bubble.setVisibility(View.VISIBLE);
    }

    private void removeViews() {
        if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
        bubble = null;
        tip = null;
    }

    private void hidePageLock() {
        if (pageLock != null) {
            pageLock.setOnClickListener(null);
            pageLock.setClickable(false);
            pageLock.setVisibility(View.GONE);
        }
    }
}
