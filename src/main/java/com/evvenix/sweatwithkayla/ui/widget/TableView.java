/*
 * Builds its rows as plain child views. Each table setter stores its value and calls refresh,
 * which removes all children and builds a divider and a row for each adapter position again.
 * createRow picks the row shape from adapter.getType, createRight builds the right-hand part, and
 * applyContent styles texts from a Content. Click and switch callbacks capture the position when
 * they are built, so refresh must be called after the adapter's data changes.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.utils.FontUtils;

/**
 * A settings-style table: one row per adapter position, separated by thin lines. Row taps go to
 * the OnTableItemClickListener (only for rows the adapter calls clickable, and only while the
 * table is enabled); switch rows report their changes through onSwitchChange.
 */
public class TableView extends LinearLayout {

    /** A single text, from getNormalContent. */
    public static final int TYPE_NORMAL = 0;
    /** The title, and on the right the dim text; a row without dim text shows an open arrow. */
    public static final int TYPE_DIM = 1;
    /** The title, and on the right the content followed by the dim text. */
    public static final int TYPE_CONTENT = 2;
    /** The title, and on the right a round image from getImageUrl. */
    public static final int TYPE_IMAGE = 3;
    /** The title, and on the right a switch showing getStatus. */
    public static final int TYPE_SWITCH = 4;
    /** The title, and on the right a text input starting with the dim text. */
    public static final int TYPE_EDIT = 5;
    /** A row of pages from getCarouselAdapter that the user swipes through. */
    public static final int TYPE_CAROUSEL = 6;

    /** Dark text on a light background. */
    public static final int STYLE_LIGHT = 0;
    /** Light text on a dark background. */
    public static final int STYLE_DARK = 1;

    private static final String OPEN_ARROW = "\u203A";

    /**
     * With no adapter, refresh leaves the table empty.
     */
    private TableViewAdapter adapter;
    private OnTableItemClickListener listener;
    /**
     * Filled only by TYPE_EDIT rows and cleared at the start of each refresh, so text typed before
     * a refresh is replaced by the adapter's value.
     */
    private final SparseArray<EditText> editTexts = new SparseArray<>();

    private int style = STYLE_LIGHT;
    private int itemHeight;
    private int titleLeft;
    private int rightMargin;
    private boolean padding;

    public TableView(Context context) {
        super(context);
        init();
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // The defaults are given in dp and turned into pixels here; the setters below take pixels
        // directly.
        itemHeight = dp(50);
        titleLeft = dp(16);
        rightMargin = dp(16);
    }

    /**
     * The cast truncates the float: at density 2.75, dp(1) is 2.75 and becomes 2.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setStyle(int style) {
        this.style = style;
        refresh();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        refresh();
    }

    /**
     * The gap between the table's left edge and the row texts.
     */
    public void setTitleLeft(int titleLeft) {
        this.titleLeft = titleLeft;
        refresh();
    }

    /**
     * The gap between the row's right-hand part and the table's right edge.
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        refresh();
    }

    /**
     * True gives the first and last rows half a row of space above and below.
     */
    public void setPadding(boolean padding) {
        this.padding = padding;
        refresh();
    }

    /**
     * Does not rebuild anything. Row callbacks read the listener field when they fire, so a
     * listener set after setAdapter still receives them.
     */
    public void setOnTableClickListener(OnTableItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(TableViewAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * The text typed in the TYPE_EDIT row at that position, or null when there is no such row.
     */
    public String getEditText(int position) {
        EditText editText = editTexts.get(position);
        // Trimmed, so an input of only spaces reads as an empty string.
        return editText == null ? null : editText.getText().toString().trim();
    }

    /**
     * Rebuilds every row from the adapter.
     */
    public void refresh() {
        removeAllViews();
        editTexts.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // itemHeight / 4 with integer division: 150 px rows give 37 px above the first row and
        // below the last. The view's own top and bottom padding are replaced, while left and right
        // are kept.
        int verticalPadding = padding ? itemHeight / 4 : 0;
        setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(style == STYLE_DARK ? 0x33FFFFFF : 0x1F000000);
                // The divider is half a dp thick and at least one pixel; at density 1, 1 / 2 = 0
                // is raised to 1. It starts at titleLeft to line up with the row texts.
                LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2));
                dividerParams.leftMargin = titleLeft;
                addView(divider, dividerParams);
            }
            // TYPE_NORMAL rows wrap their text; every other type gets the fixed itemHeight.
            addView(createRow(i), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    adapter.getType(i) == TYPE_NORMAL ? ViewGroup.LayoutParams.WRAP_CONTENT : itemHeight));
        }
    }

    private int textColor() {
        return style == STYLE_DARK ? Color.WHITE : 0xDE000000;
    }

    private int dimColor() {
        return style == STYLE_DARK ? 0xB3FFFFFF : 0x8A000000;
    }

    private View createRow(final int position) {
        int type = adapter.getType(position);
        // Carousel rows skip the title layout and never get a click listener.
        if (type == TYPE_CAROUSEL) {
            return createCarouselRow(position);
        }

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(titleLeft, 0, rightMargin, 0);

        if (type == TYPE_NORMAL) {
            TextView text = new TextView(getContext());
            applyContent(text, adapter.getNormalContent(position), textColor());
            // A quarter of itemHeight above and below keeps a wrapped text off its dividers.
            text.setPadding(0, itemHeight / 4, 0, itemHeight / 4);
            row.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            TextView title = new TextView(getContext());
            title.setText(adapter.getTitle(position));
            title.setTextColor(textColor());
            title.setTypeface(FontUtils.getOpenSansSemiBold(getContext()));
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            // Zero width with weight 1 gives the title whatever space the right-hand part leaves,
            // and the ellipsis cuts the title when that space is short.
            row.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(createRight(position, type), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Switch and edit rows handle their own touches, so the row gets no click listener.
        // isEnabled is read at tap time, so disabling the table stops clicks without a refresh.
        if (type != TYPE_SWITCH && type != TYPE_EDIT && adapter.isClickable(position)) {
            row.setOnClickListener(v -> {
                if (isEnabled() && listener != null) {
                    listener.onTableItemClick(position);
                }
            });
        }
        return row;
    }

    private View createRight(final int position, int type) {
        switch (type) {
            case TYPE_CONTENT: {
                TextView value = new TextView(getContext());
                TableViewAdapter.Content dim = adapter.getDimContent(position);
                String content = adapter.getContent(position);
                applyContent(value, dim, dimColor());
                // applyContent has already set the dim text, and this line replaces it with the
                // content followed by the dim text. A null content or dim adds nothing.
                value.setText((content == null ? "" : content) + (dim == null || dim.dim == null ? "" : dim.dim));
                return value;
            }
            case TYPE_IMAGE: {
                // Three quarters of the row height: 150 px rows give a 112 px square.
                int size = itemHeight * 3 / 4;
                FrameLayout frame = new FrameLayout(getContext());
                // While loading, a spinner of the same size takes the image's place; the row
                // changes over only on the next refresh.
                if (adapter.isLoading(position)) {
                    frame.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(size, size));
                } else {
                    CircleImageView image = new CircleImageView(getContext());
                    frame.addView(image, new FrameLayout.LayoutParams(size, size));
                    image.setImageUrl(adapter.getImageUrl(position));
                }
                return frame;
            }
            case TYPE_SWITCH: {
                SwitchCompat switchView = new SwitchCompat(getContext());
                switchView.setChecked(adapter.getStatus(position));
                // The enabled state is copied when the row is built, so enabling or disabling the
                // table reaches switches only after a refresh.
                switchView.setEnabled(isEnabled());
                // setChecked ran before this listener was attached, so building the row reports no
                // change. The listener field is read when the switch flips.
                switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (listener != null) {
                        listener.onSwitchChange(position, isChecked);
                    }
                });
                return switchView;
            }
            case TYPE_EDIT: {
                EditText editText = new EditText(getContext());
                TableViewAdapter.Content dim = adapter.getDimContent(position);
                // getDimContent must return a non-null Content for an edit row, because dim.dim is
                // read directly here.
                editText.setText(dim.dim);
                editText.setHint(adapter.getTitle(position));
                editText.setSingleLine(true);
                editText.setBackground(null);
                editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                editText.setMinWidth(dp(160));
                editText.setEnabled(isEnabled());
                applyContent(editText, dim, textColor());
                // Registered so that getEditText can read the value by position until the next
                // refresh.
                editTexts.put(position, editText);
                return editText;
            }
            default: {
                // TYPE_DIM, and any type not handled above, ends here. dim must not be null,
                // because dim.dim is read below; an empty or null dim text shows OPEN_ARROW.
                TextView dimText = new TextView(getContext());
                TableViewAdapter.Content dim = adapter.getDimContent(position);
                applyContent(dimText, dim, dimColor());
                dimText.setSingleLine(true);
                dimText.setEllipsize(TextUtils.TruncateAt.END);
                dimText.setText(TextUtils.isEmpty(dim.dim) ? OPEN_ARROW : dim.dim);
                return dimText;
            }
        }
    }

    private void applyContent(TextView textView, TableViewAdapter.Content content, int defaultColor) {
        if (content == null) {
            textView.setTextColor(defaultColor);
            return;
        }
        // A null field leaves that property as the view has it. size is in pixels and is used only
        // when positive, and a color of 0 falls back to defaultColor.
        if (content.dim != null) {
            textView.setText(content.dim);
        }
        if (content.typeface != null) {
            textView.setTypeface(content.typeface);
        }
        if (content.size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.size);
        }
        textView.setTextColor(content.color != 0 ? content.color : defaultColor);
    }

    private View createCarouselRow(int position) {
        final CarouselAdapter carouselAdapter = adapter.getCarouselAdapter(position);
        ViewPager pager = new ViewPager(getContext());
        // A generated id keeps pagers in different carousel rows apart, because views are matched
        // by id when their state is saved and restored.
        pager.setId(View.generateViewId());
        // A null carousel adapter leaves the pager empty.
        if (carouselAdapter != null) {
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return carouselAdapter.getCount();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int page) {
                    // Each page is built fresh with no view to reuse. The view itself serves as
                    // the page key, which isViewFromObject matches by identity.
                    View view = carouselAdapter.getView(page, null, container);
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
        }
        return pager;
    }

    public interface OnTableItemClickListener {
        void onTableItemClick(int position);

        void onSwitchChange(int position, boolean isOn);
    }
}
