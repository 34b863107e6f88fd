package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The input of a TextField. It keeps the focus listener of its own field, the field's error
 * check and any listener set from outside apart, and tells each of them about focus changes; the
 * end-icon listener hears every focus and text change.
 */
public class SweatTextInputEditText extends TextInputEditText {

    private View.OnFocusChangeListener internalFocusChangeListener;
    private View.OnFocusChangeListener errorOnFocusChangeListener;
    private View.OnFocusChangeListener externalFocusChangeListener;
    private RefreshEndIconVisibilityListener refreshEndIconVisibilityListener;

    private final View.OnFocusChangeListener combinedListener = (v, hasFocus) -> {
        if (internalFocusChangeListener != null) {
            internalFocusChangeListener.onFocusChange(v, hasFocus);
        }
        if (errorOnFocusChangeListener != null) {
            errorOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
        if (externalFocusChangeListener != null) {
            externalFocusChangeListener.onFocusChange(v, hasFocus);
        }
        refreshEndIcon();
    };

    public SweatTextInputEditText(Context context) {
        super(context);
        init();
    }

    public SweatTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SweatTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnFocusChangeListener(combinedListener);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshEndIcon();
            }
        });
    }

    private void refreshEndIcon() {
        if (refreshEndIconVisibilityListener != null) {
            refreshEndIconVisibilityListener.refresh();
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // The view's own listener stays in place; this one is called from it.
        externalFocusChangeListener = listener;
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return externalFocusChangeListener;
    }

    /**
     * The listener of the field this input belongs to.
     */
    public void setInternalFocusChangeListener(View.OnFocusChangeListener listener) {
        internalFocusChangeListener = listener == combinedListener ? null : listener;
    }

    /**
     * The field's error check; null removes it.
     */
    public void setErrorOnFocusChangeListener(View.OnFocusChangeListener listener) {
        errorOnFocusChangeListener = listener;
    }

    public void setRefreshEndIconVisibilityListener(RefreshEndIconVisibilityListener listener) {
        refreshEndIconVisibilityListener = listener;
    }

    public interface RefreshEndIconVisibilityListener {
        void refresh();
    }
}
