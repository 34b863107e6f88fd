package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.LayoutPolicyViewBinding;

/**
 * The legal lines under a paywall: links to the terms of service, privacy policy and billing
 * terms, and below them the note that billing recurs. Each link is underlined and hands its tap to
 * the PolicyCallback; with no callback set, taps do nothing.
 */
public class PolicyView extends LinearLayout {

    private static final String SEPARATOR = "  |  ";

    private PolicyCallback policyCallback;
    private LayoutPolicyViewBinding binding;

    public PolicyView(Context context) {
        super(context);
        init();
    }

    public PolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        binding = LayoutPolicyViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        SweatTextView policyText = binding.policyText;
        policyText.setGravity(Gravity.CENTER);
        // Clickable spans only get taps through LinkMovementMethod; the transparent highlight
        // keeps a pressed link from being tinted.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);

        SpannableStringBuilder text = new SpannableStringBuilder();
        appendLink(text, getContext().getString(R.string.terms_of_service), LINK_TERMS);
        text.append(SEPARATOR);
        appendLink(text, getContext().getString(R.string.privacy_policy), LINK_PRIVACY);
        text.append(SEPARATOR);
        appendLink(text, getContext().getString(R.string.billing_terms), LINK_BILLING);
        policyText.setText(text);

        binding.bottomLine.setGravity(Gravity.CENTER);
        binding.bottomLine.setText(R.string.recurring_billing_cancel_anytime);
    }

    private static final int LINK_TERMS = 0;
    private static final int LINK_PRIVACY = 1;
    private static final int LINK_BILLING = 2;

    private void appendLink(SpannableStringBuilder builder, String label, int link) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new PolicyLinkSpan(link), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setPolicyCallback(PolicyCallback policyCallback) {
        this.policyCallback = policyCallback;
    }

    /**
     * Sets the typeface and the text size, the size in pixels.
     */
    public void setTextStyle(Typeface typeface, int textSize) {
        for (SweatTextView textView : new SweatTextView[]{binding.policyText, binding.bottomLine}) {
            textView.setTypeface(typeface);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private class PolicyLinkSpan extends ClickableSpan {
        private final int link;

        PolicyLinkSpan(int link) {
            this.link = link;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (policyCallback == null) {
                return;
            }
            switch (link) {
                case LINK_TERMS:
                    policyCallback.showTermsOfService();
                    break;
                case LINK_PRIVACY:
                    policyCallback.showPrivacyPolicy();
                    break;
                default:
                    policyCallback.showBillingTerms();
                    break;
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the view's own text colour, only underlined.
            ds.setUnderlineText(true);
        }
    }

    public interface PolicyCallback {
        void showTermsOfService();

        void showPrivacyPolicy();

        /**
         * Screens without billing terms of their own leave this as it is, and the link does
         * nothing there.
         */
        default void showBillingTerms() {
        }
    }
}
