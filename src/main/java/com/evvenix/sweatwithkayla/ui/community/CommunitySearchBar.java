package com.evvenix.sweatwithkayla.ui.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;

/**
 * The bar above a community list: a search icon, a filter icon and a create icon. Tapping search
 * swaps the icons for a text box (search mode) until it is cancelled; the filter icon opens and
 * closes the screen's filter panel and is highlighted while filters are applied. Everything the
 * user does goes to the SearchBarListener.
 */
public class CommunitySearchBar extends FrameLayout {

    ImageView filter;
    ViewGroup leftIcons;
    LinearLayout searchContainer;
    ImageView searchCancel;
    EditText search;
    View dummyFocus;
    ImageView searchImage;
    ImageView create;

    private SearchBarListener listener;
    private boolean filterOpen;
    private boolean filterIconActive;
    private boolean searchActive;
    private boolean searchBarOnly;

    public CommunitySearchBar(Context context) {
        super(context);
        init();
    }

    public CommunitySearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.community_search_bar, this);
        ButterKnife.bind(this);

        searchImage.setImageResource(R.drawable.search);
        filter.setImageResource(R.drawable.abc_ic_menu_overflow_material);
        create.setImageResource(R.drawable.edit_icon_24px);
        searchCancel.setImageResource(R.drawable.abc_ic_clear_material);
        dummyFocus.setFocusableInTouchMode(true);

        searchImage.setOnClickListener(v -> startSearch());
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                hideKeyboard();
                if (listener != null) {
                    listener.onSearch(search.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
        updateViews();
    }

    public void setSearchBarListener(SearchBarListener listener) {
        this.listener = listener;
    }

    public void setHint(@StringRes int hint) {
        search.setHint(hint);
    }

    public void hideCreateIcon(boolean hide) {
        create.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Shows only the search box, always open, without the filter and create icons.
     */
    public void showSearchBarOnly(boolean only) {
        searchBarOnly = only;
        if (only) {
            filter.setVisibility(GONE);
            create.setVisibility(GONE);
        }
        updateViews();
    }

    /**
     * Shows or hides the filter icon.
     */
    public void showFilter(boolean show) {
        filter.setVisibility(show && !searchBarOnly ? VISIBLE : GONE);
    }

    /**
     * Highlights the filter icon, for when filters are applied.
     */
    public void setFilterIconActive(boolean active) {
        filterIconActive = active;
        filter.setColorFilter(ContextCompat.getColor(getContext(), active ? R.color.primary_pink : R.color.text_body_secondary));
    }

    public boolean isFilterIconActivate() {
        return filterIconActive;
    }

    /**
     * Puts a restored query back in the box, in search mode, without telling the listener. An
     * empty query leaves the bar as it is.
     */
    public void initSearch(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        searchActive = true;
        search.setText(text);
        updateViews();
    }

    /**
     * Opens the filter panel, or closes it when open.
     */
    public void filter() {
        filterOpen = !filterOpen;
        if (listener != null) {
            listener.onFilterActivated(filterOpen);
        }
    }

    void cancelSearch() {
        search.setText("");
        hideKeyboard();
        searchActive = false;
        updateViews();
        showFilter(true);
        if (listener != null) {
            listener.onSearchActivated(false);
        }
    }

    void create() {
        if (listener != null) {
            listener.onCreateClicked();
        }
    }

    private void startSearch() {
        if (filterOpen) {
            filter();
        }
        searchActive = true;
        updateViews();
        search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
        }
        if (listener != null) {
            listener.onSearchActivated(true);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        }
        dummyFocus.requestFocus();
    }

    private void updateViews() {
        boolean showSearch = searchActive || searchBarOnly;
        searchContainer.setVisibility(showSearch ? VISIBLE : GONE);
        search.setVisibility(showSearch ? VISIBLE : GONE);
        searchCancel.setVisibility(showSearch ? VISIBLE : GONE);
        leftIcons.setVisibility(showSearch ? GONE : VISIBLE);
        searchImage.setVisibility(showSearch ? GONE : VISIBLE);
    }

    public interface SearchBarListener {
        void onCreateClicked();

        void onFilterActivated(boolean activated);

        void onSearchActivated(boolean activated);

        void onSearch(String searchText);
    }
}
